// Stand-in for AndEngine's TextureOptions: how a texture is filtered (nothing is drawn).
package org.andengine.opengl.texture;

public class TextureOptions {
	/**
	 * Carries no settings, unlike AndEngine's, which holds GL filter and wrap values.
	 */
	public static final TextureOptions BILINEAR_PREMULTIPLYALPHA = new TextureOptions();
}
