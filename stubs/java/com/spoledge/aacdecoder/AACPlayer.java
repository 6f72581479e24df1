package com.spoledge.aacdecoder;

import java.io.InputStream;
import java.net.URL;

/** Stand-in for the AAC decoder and audio output: reads and drops the stream. */
public class AACPlayer {
	private final PlayerCallback callback;
	private volatile boolean stopped;

	/**
	 * Both buffer capacities are ignored here, whereas the real player sizes its buffers by them.
	 */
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
				callback.playerStopped(0);
			}
		}.start();
	}

	public void stop() {
		stopped = true;
	}
}
