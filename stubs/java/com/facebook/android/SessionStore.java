package com.facebook.android;

import android.content.Context;
import android.content.SharedPreferences;

/** Stand-in for the SDK's session store. */
public class SessionStore {

	public static boolean save(Facebook session, Context context) {
		// Saves only the token, whereas the SDK sample store also keeps its expiry time.
		return prefs(context).edit().putString("access_token", session.getAccessToken()).commit();
	}

	public static boolean restore(Facebook session, Context context) {
		session.setAccessToken(prefs(context).getString("access_token", null));
		return session.isSessionValid();
	}

	public static void clear(Context context) {
		prefs(context).edit().clear().commit();
	}

	private static SharedPreferences prefs(Context context) {
		return context.getSharedPreferences("facebook-session", Context.MODE_PRIVATE);
	}
}
