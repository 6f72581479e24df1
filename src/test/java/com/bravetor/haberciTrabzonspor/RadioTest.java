/*
 * Tests the two radio screens. RadioView plays on a background thread, so it is driven by its
 * buttons, the back key and pausing, and waitFor polls its views while draining the looper. An
 * unopenable URL must leave it stopped. RadioViewOld is checked against ShadowMediaPlayer, whose
 * registered media info lets it reach the started state.
 */
package com.bravetor.haberciTrabzonspor;

import static org.junit.Assert.*;

import android.view.KeyEvent;
import android.view.View;

import com.bravetor.haberciTrabzonspor.activity.*;

import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowMediaPlayer.State;
import org.robolectric.shadows.util.DataSource;

public class RadioTest extends ServerTest {

	@Test
	public void playsAndStopsByButtonBackAndPause() throws Exception {
		RadioView.url = "http://radyo.example/radio/ts";
		ActivityController<RadioView> controller = Robolectric.buildActivity(RadioView.class).setup();
		RadioView radio = controller.get();
		View play = radio.findViewById(R.id.playbtn), stop = radio.findViewById(R.id.stopbtn);
		// Playing means play is hidden and stop and the progress view are shown. Stopped checks
		// only the two buttons.
		BooleanSupplier playing = () -> !play.isShown() && stop.isShown() && radio.findViewById(R.id.progress).isShown();
		BooleanSupplier stopped = () -> play.isShown() && !stop.isShown();
		play.performClick();
		waitFor(playing);
		stop.performClick();
		waitFor(stopped);
		play.performClick();
		waitFor(playing);
		// The back key must be consumed, returning true, and it must stop playback.
		assertTrue(radio.onKeyDown(KeyEvent.KEYCODE_BACK, null));
		waitFor(stopped);
		play.performClick();
		waitFor(playing);
		// Pausing the activity must stop playback as well.
		controller.pause();
		waitFor(stopped);
	}

	@Test
	public void unopenableStreamStaysStopped() throws Exception {
		RadioView.url = "http://radyo.example/yok";
		RadioView radio = Robolectric.buildActivity(RadioView.class).setup().get();
		radio.start(null);
		// There is no state change to wait for, so a fixed delay lets the background open attempt
		// fail before the looper is drained.
		Thread.sleep(500);
		idle();
		assertTrue(radio.findViewById(R.id.playbtn).isShown() && !radio.findViewById(R.id.stopbtn).isShown());
	}

	@Test
	public void oldPlayerPlaysOnCreateAndSwitchesButtons() {
		RadioViewOld.url = "http://radyo.example/radio/ts";
		// MediaInfo(1000, 3000) gives this URL a 1000 ms duration and a 3000 ms preparation delay,
		// so preparing ends only once the looper has advanced 3 seconds.
		ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(RadioViewOld.url), new ShadowMediaPlayer.MediaInfo(1000, 3000));
		ShadowMediaPlayer[] player = new ShadowMediaPlayer[1];
		// The create listener captures the shadow of the player that the activity creates, since
		// the test has no other handle on it.
		ShadowMediaPlayer.setCreateListener((mediaPlayer, shadow) -> player[0] = shadow);
		RadioViewOld radio = Robolectric.buildActivity(RadioViewOld.class).setup().get();
		View play = radio.findViewById(R.id.playbtn), stop = radio.findViewById(R.id.stopbtn);
		assertTrue(!play.isEnabled() && stop.isEnabled() && radio.findViewById(R.id.progress).isShown());
		assertEquals(State.PREPARING, player[0].getState());
		// Advances the paused looper by the 3-second preparation delay, which moves the player
		// from PREPARING to STARTED.
		ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
		assertEquals(State.STARTED, player[0].getState());
		radio.stop(null);
		assertTrue(play.isEnabled() && !stop.isEnabled());
		radio.play(null);
		assertTrue(!play.isEnabled() && stop.isEnabled());
	}
}
