/*
 * Wraps one GoogleApiClient created with the helper: a sign-in request starts a connection on it,
 * and the signed-in state is read back from whether that client is connected.
 */
package cybetro.android.game.tiny.world.google.service;

import com.google.android.gms.common.api.GoogleApiClient;

/**
 * Holds the games-service client; the player is signed in once that client is connected.
 */
public class GameHelper {
	private final GoogleApiClient apiClient;

	public GameHelper() {
		apiClient = new GoogleApiClient();
	}

	public boolean isSignedIn() {
		return apiClient.isConnected();
	}

	public GoogleApiClient getApiClient() {
		return apiClient;
	}

	// The player asked to sign in
	public void beginUserInitiatedSignIn() {
		apiClient.connect();
	}
}
