package com.spoledge.aacdecoder;

import java.io.InputStream;
import java.net.URL;

/**
 * Stand-in for the AAC stream decoder and audio output (a device): it connects to the stream for
 * real, reads and drops the bytes until stop() or the end, and drives the callback.
 */
public class AACPlayer {
	private final PlayerCallback callback;
	private volatile boolean stopped;

	public AACPlayer(PlayerCallback callback, int audioBufferCapacityMs, int decodeBufferCapacityMs) {
		this.callback = callback;
	}

	public void playAsync(final String url) {
		new Thread() {
			@Override
			public void run() {
				try (InputStream in = new URL(url).openStream()) {
					callback.playerStarted();
					byte[] buffer = new byte[4096];
					while (!stopped && in.read(buffer) != -1) {
					}
				} catch (Exception e) {
					callback.playerException(e);
				}
				// Nothing is decoded, so no decoding performance (in percent) is measured.
				callback.playerStopped(0);
			}
		}.start();
	}

	public void stop() {
		stopped = true;
	}
}
