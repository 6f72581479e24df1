package com.facebook.android;

import android.app.Activity;
import android.content.Intent;

/** Stand-in for the sign-in SDK: authorize grants a token at once. */
public class Facebook {
	private final String appId;
	private String accessToken;

	public Facebook(String appId) {
		this.appId = appId;
	}

	public String getAccessToken() {
		return accessToken;
	}

	public void setAccessToken(String token) {
		accessToken = token;
	}

	public boolean isSessionValid() {
		return accessToken != null;
	}

	public void authorize(Activity activity, DialogListener listener) {
		accessToken = appId + "-" + System.currentTimeMillis();
		listener.onComplete();
	}

	/**
	 * Empty here. The real SDK completes a single sign-on login from this activity result.
	 */
	public void authorizeCallback(int requestCode, int resultCode, Intent data) {
	}

	public interface DialogListener {
		void onComplete();

		void onError(String message);
	}
}
