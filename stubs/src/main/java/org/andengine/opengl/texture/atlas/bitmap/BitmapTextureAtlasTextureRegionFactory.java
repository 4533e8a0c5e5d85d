// Stand-in for AndEngine's BitmapTextureAtlasTextureRegionFactory: reads an image from the app's assets (under the
// base path set), places it on an atlas, and gives the region it takes, at the image's own size (tiles split it).
package org.andengine.opengl.texture.atlas.bitmap;

import android.content.Context;
import android.graphics.BitmapFactory;

import java.io.IOException;
import java.io.InputStream;

import org.andengine.opengl.texture.region.TextureRegion;
import org.andengine.opengl.texture.region.TiledTextureRegion;

public class BitmapTextureAtlasTextureRegionFactory {
	private static String sAssetBasePath = "";

	public static void setAssetBasePath(final String pAssetBasePath) {
		sAssetBasePath = pAssetBasePath;
	}

	public static TextureRegion createFromAsset(final BitmapTextureAtlas pAtlas, final Context pContext, final String pAssetPath, final int pX, final int pY) {
		final int[] size = readImageSize(pContext, pAssetPath);
		// Only the placement is checked; the image is not kept on the atlas, where AndEngine's
		// factory adds the image source to it.
		pAtlas.addImage(pX, pY, size[0], size[1]);
		return new TextureRegion(pAtlas, pX, pY, size[0], size[1]);
	}

	public static TiledTextureRegion createTiledFromAsset(final BitmapTextureAtlas pAtlas, final Context pContext, final String pAssetPath, final int pX, final int pY, final int pTileColumns, final int pTileRows) {
		final int[] size = readImageSize(pContext, pAssetPath);
		pAtlas.addImage(pX, pY, size[0], size[1]);
		return new TiledTextureRegion(pAtlas, pX, pY, size[0], size[1], pTileColumns, pTileRows);
	}

	private static int[] readImageSize(final Context pContext, final String pAssetPath) {
		final BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		try (InputStream in = pContext.getAssets().open(sAssetBasePath + pAssetPath)) {
			BitmapFactory.decodeStream(in, null, options);
		} catch (final IOException e) {
			throw new IllegalArgumentException("Failed loading image asset: " + sAssetBasePath + pAssetPath, e);
		}
		if (options.outWidth <= 0 || options.outHeight <= 0) {
			throw new IllegalArgumentException("Not an image asset: " + sAssetBasePath + pAssetPath);
		}
		return new int[] { options.outWidth, options.outHeight };
	}
}
