// Stand-in for Google Play services' GoogleApiClient: the connection to the games service.
package com.google.android.gms.common.api;

public class GoogleApiClient {
	private volatile boolean connected;

	// Signing in is not rebuilt: connecting simply succeeds
	public void connect() {
		// The client connects at once here; Google Play services connects asynchronously and
		// reports the result through callbacks.
		connected = true;
	}

	public boolean isConnected() {
		return connected;
	}
}
