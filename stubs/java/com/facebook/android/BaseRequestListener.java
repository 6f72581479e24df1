package com.facebook.android;

import android.util.Log;

import java.io.IOException;

/** Stand-in for the SDK's request listener base. */
public abstract class BaseRequestListener implements AsyncFacebookRunner.RequestListener {

	@Override
	public void onIOException(IOException e) {
		Log.e("Facebook", "Request failed", e);
	}
}
