// Stand-in for AndEngine's BitmapTextureAtlas: a texture that images are placed on; an image must fit inside it.
package org.andengine.opengl.texture.atlas.bitmap;

import org.andengine.opengl.texture.ITexture;
import org.andengine.opengl.texture.TextureManager;
import org.andengine.opengl.texture.TextureOptions;

public class BitmapTextureAtlas implements ITexture {
	private final int mWidth, mHeight;

	/**
	 * The texture manager and options are dropped, while AndEngine's atlas keeps both.
	 */
	public BitmapTextureAtlas(final TextureManager pTextureManager, final int pWidth, final int pHeight, final TextureOptions pTextureOptions) {
		this.mWidth = pWidth;
		this.mHeight = pHeight;
	}

	@Override
	public int getWidth() { return this.mWidth; }

	@Override
	public int getHeight() { return this.mHeight; }

	/** Nothing is drawn, so there is nothing to upload. */
	@Override
	public void load() {
	}

	/** Checks that an image of the given size, placed at the given point, lies within the atlas. */
	void addImage(final int pX, final int pY, final int pWidth, final int pHeight) {
		if (pX < 0 || pY < 0 || pX + pWidth > this.mWidth || pY + pHeight > this.mHeight) {
			throw new IllegalArgumentException("Supplied image (" + pWidth + "x" + pHeight + " at " + pX + "," + pY
					+ ") must not exceed bounds of Texture (" + this.mWidth + "x" + this.mHeight + ").");
		}
	}
}
