// Stand-in for AndEngine's MusicFactory: makes a music from a file in the app's assets, under the base path set.
package org.andengine.audio.music;

import android.content.Context;

import java.io.IOException;

public class MusicFactory {
	private static String sAssetBasePath = "";

	public static void setAssetBasePath(final String pAssetBasePath) {
		sAssetBasePath = pAssetBasePath;
	}

	/** Fails with an IOException when the asset is missing. */
	public static Music createMusicFromAsset(final MusicManager pMusicManager, final Context pContext, final String pAssetPath) throws IOException {
		// The stub only checks that the asset opens; AndEngine also prepares a MediaPlayer on it
		// and adds the music to the manager.
		pContext.getAssets().open(sAssetBasePath + pAssetPath).close();
		return new Music();
	}
}
