/*
 * Tests the Register screen against the stub sign-in SDK and the local server. The server's log
 * records each saveUser call as "saveUser|" followed by the fields, so savedUsers lists every save
 * so far.
 */
package com.bravetor.haberciTrabzonspor;

import static org.junit.Assert.*;

import android.view.View;
import android.widget.TextView;

import com.bravetor.haberciTrabzonspor.activity.Register;
import com.facebook.android.Facebook;
import com.facebook.android.SessionStore;

import java.nio.file.Files;
import java.util.List;
import java.util.stream.Collectors;

import org.junit.Test;
import org.robolectric.Robolectric;

public class RegisterTest extends ServerTest {

	private static List<String> savedUsers() throws Exception {
		// substring(9) drops the 9-character "saveUser|" prefix, so "saveUser|Veli| |7" gives
		// "Veli| |7".
		return Files.readAllLines(LOG.toPath()).stream().filter(line -> line.startsWith("saveUser|")).map(line -> line.substring(9)).collect(Collectors.toList());
	}

	private static Register start() {
		return Robolectric.buildActivity(Register.class).setup().get();
	}

	private static String text(Register register) {
		return ((TextView) register.findViewById(R.id.txt)).getText().toString();
	}

	@Test
	public void loginSavesProfileAndFinishes() throws Exception {
		// A screen that has been created and then destroyed. Its text must stay empty while the
		// other screen logs in.
		Register closed = Robolectric.buildActivity(Register.class).setup().destroy().get();
		Register register = start();
		View login = register.findViewById(R.id.login);
		// Counts the saves before the click, so the new one is found at index saved whatever
		// earlier tests logged.
		int saved = savedUsers().size();
		login.performClick();
		assertEquals(View.INVISIBLE, login.getVisibility());
		assertTrue(text(register).startsWith("Lütfen bekleyiniz"));
		assertEquals("", text(closed));
		// Polls the log for up to 5 seconds, because the save is made off the main thread.
		for (int i = 0; i < 100 && savedUsers().size() == saved; i++) {
			Thread.sleep(50);
		}
		assertEquals("Ali Yılmaz|Trabzon|1001", savedUsers().get(saved));
		waitFor(register::isFinishing);
	}

	@Test
	public void profileResponses() throws Exception {
		int saved = savedUsers().size();
		Register register = start();
		// A profile with no name must finish the screen without saving anything.
		register.new MeRequestListener().onComplete("{\"id\": \"7\"}");
		assertTrue(register.isFinishing());
		assertEquals(saved, savedUsers().size());
		start().new MeRequestListener().onComplete("{\"id\": \"7\", \"name\": \"Veli\"}");
		// A missing location is expected to reach the server as a single space.
		assertEquals("Veli| |7", savedUsers().get(saved));
	}

	@Test
	public void logoutClearsSavedSession() {
		Register register = start();
		Facebook session = new Facebook(Register.APP_ID);
		session.setAccessToken("token");
		// Stores a token so that the next Register screen restores a valid session, and its login
		// tap then logs out.
		SessionStore.save(session, register);
		register = start();
		register.findViewById(R.id.login).performClick();
		assertEquals("Lütfen tekrar deneyin.. ", text(register));
		// A failed restore shows that the logout cleared the stored token.
		assertFalse(SessionStore.restore(session, register));
	}
}
