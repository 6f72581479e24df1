/*
 * Plays a stream from the static url with Android's MediaPlayer, starting playback as soon as the
 * screen opens. initPlayer sets the source and a prepared listener that starts playback. play
 * prepares asynchronously and stop halts it, and each also updates the progress bar and buttons.
 * The player is stopped on pause and released on destroy.
 */
package com.bravetor.haberciTrabzonspor.activity;

import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ProgressBar;

import com.bravetor.haberciTrabzonspor.R;

public class RadioViewOld extends BaseActivity {

	public static String url;
	private ProgressBar progressBar;
	private Button playbtn;
	private Button stopbtn;
	
	private MediaPlayer mediaPlayer = null;

	/** Called when the activity is first created. */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.radioview);

		// With no url set, no player or views are created and nothing plays.
		if (url != null) {
			getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
			
			progressBar = (ProgressBar)findViewById(R.id.progress);
			playbtn = (Button)findViewById(R.id.playbtn);
			stopbtn = (Button)findViewById(R.id.stopbtn);
			initPlayer();
			play(null);
		}
	}

	/**
	 * Releases any earlier player before creating a new one. Setup errors are only printed, which
	 * can leave the player without a source.
	 */
	private void initPlayer() {
		if (mediaPlayer != null) {
			mediaPlayer.release();
		}
		mediaPlayer = new MediaPlayer();
		try {
			mediaPlayer.setDataSource(url);
			mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
			// Playback starts only from this listener, after asynchronous preparation finishes.
			mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
				public void onPrepared(MediaPlayer mp) {
					mp.start();
				}
			});
			
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	
	public void play(View target) {
		try {
			
			// The isPlaying check keeps a second tap from preparing a player that is already
			// running.
			if (!mediaPlayer.isPlaying()) {
				// prepareAsync() returns at once and the prepared listener starts playback. It also
				// takes a stopped player back to prepared so playback works again.
				mediaPlayer.prepareAsync();
				progressBar.setVisibility(View.VISIBLE);
				playbtn.setEnabled(false);
				stopbtn.setEnabled(true);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	protected void onPause() {
		// Pausing only stops playback; the player object is kept until onDestroy releases it.
		stop(null);
		super.onPause();
	}

	@Override
	protected void onDestroy() {
		if (mediaPlayer != null) {
			mediaPlayer.release();
		}
		super.onDestroy();
	}

	public void stop(View target) {
		try {
			
			// stop() leaves the player stopped, and play() can restart it through prepareAsync().
			mediaPlayer.stop();
			progressBar.setVisibility(View.INVISIBLE);
			playbtn.setEnabled(true);
			stopbtn.setEnabled(false);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
		
}
