package com.bravetor.haberciTrabzonspor;

import static org.junit.Assert.*;

import android.view.View;
import android.widget.TextView;

import com.bravetor.haberciTrabzonspor.activity.Register;
import com.facebook.android.Facebook;
import com.facebook.android.SessionStore;

import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;

public class RegisterTest extends ServerTest {

	private static List<String> savedUsers() throws Exception {
		List<String> users = new ArrayList<String>();
		for (String line : Files.readAllLines(LOG.toPath())) {
			if (line.startsWith("saveUser ")) {
				JSONObject user = new JSONObject(line.substring(9));
				users.add(user.getString("name") + "|" + user.getString("location") + "|" + user.getString("fid"));
			}
		}
		return users;
	}

	private static Register start() {
		return Robolectric.buildActivity(Register.class).setup().get();
	}

	private static String text(Register register) {
		return ((TextView) register.findViewById(R.id.txt)).getText().toString();
	}

	@Test
	public void loginSavesProfileAndFinishes() throws Exception {
		Register register = start();
		View login = register.findViewById(R.id.login);
		login.performClick();
		assertEquals(View.INVISIBLE, login.getVisibility());
		assertTrue(text(register).startsWith("Lütfen bekleyiniz"));
		waitFor(register::isFinishing);
		List<String> users = savedUsers();
		assertEquals("Ali Yılmaz|Trabzon|1001", users.get(users.size() - 1));
	}

	@Test
	public void profileResponses() throws Exception {
		int saved = savedUsers().size();
		Register register = start();
		register.new MeRequestListener().onComplete("{\"id\": \"7\"}");
		assertTrue(register.isFinishing());
		assertEquals(saved, savedUsers().size());
		start().new MeRequestListener().onComplete("{\"id\": \"7\", \"name\": \"Veli\"}");
		assertEquals("Veli| |7", savedUsers().get(saved));
	}

	@Test
	public void logoutClearsSavedSession() {
		Register register = start();
		Facebook session = new Facebook(Register.APP_ID);
		session.setAccessToken("token");
		SessionStore.save(session, register);
		register = start();
		register.findViewById(R.id.login).performClick();
		assertEquals("Lütfen tekrar deneyin.. ", text(register));
		assertFalse(SessionStore.restore(session, register));
	}
}
