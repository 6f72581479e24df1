package com.facebook.android;

import java.io.IOException;
import java.net.URL;
import java.util.Scanner;

/** Stand-in for the SDK's request runner. */
public class AsyncFacebookRunner {
	private final Facebook facebook;

	public AsyncFacebookRunner(Facebook facebook) {
		this.facebook = facebook;
	}

	public void request(final String path, final RequestListener listener) {
		new Thread() {
			@Override
			public void run() {
				try (Scanner scanner = new Scanner(new URL("http://graph.facebook.com/" + path + "?access_token=" + facebook.getAccessToken()).openStream(), "UTF-8")) {
					listener.onComplete(scanner.useDelimiter("\\A").next());
				} catch (IOException e) {
					// The SDK sends FileNotFoundException and MalformedURLException to separate
					// callbacks, but this stub routes every IOException here.
					listener.onIOException(e);
				}
			}
		}.start();
	}

	public interface RequestListener {
		void onComplete(String response);

		void onIOException(IOException e);
	}
}
