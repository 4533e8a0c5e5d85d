// Stand-in for AndEngine's FontFactory: makes a font from a TrueType file in the app's assets, under the base path set.
package org.andengine.opengl.font;

import android.content.res.AssetManager;
import android.graphics.Typeface;

import org.andengine.opengl.texture.ITexture;

public class FontFactory {
	private static String sAssetBasePath = "";

	public static void setAssetBasePath(final String pAssetBasePath) {
		sAssetBasePath = pAssetBasePath;
	}

	/**
	 * The font manager argument is ignored here, while AndEngine's factory hands it to the font.
	 */
	public static Font createFromAsset(final FontManager pFontManager, final ITexture pTexture, final AssetManager pAssetManager, final String pAssetPath, final float pSize, final boolean pAntiAlias, final int pColor) {
		return new Font(pTexture, Typeface.createFromAsset(pAssetManager, sAssetBasePath + pAssetPath), pSize, pAntiAlias, pColor);
	}
}
