package com.spoledge.aacdecoder;

/** Stand-in for the AAC decoder's callback. */
public interface PlayerCallback {
	void playerStarted();

	void playerPCMFeedBuffer(boolean bufferingStarted, int bufferSize, int inputBufferSize);

	void playerStopped(int perf);

	void playerException(Throwable t);
}
