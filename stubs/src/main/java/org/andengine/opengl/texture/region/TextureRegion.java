// Stand-in for AndEngine's TextureRegion: a rectangle of a texture.
package org.andengine.opengl.texture.region;

import org.andengine.opengl.texture.ITexture;

public class TextureRegion implements ITextureRegion {
	protected final ITexture mTexture;
	protected final float mX, mY, mWidth, mHeight;

	public TextureRegion(final ITexture pTexture, final float pX, final float pY, final float pWidth, final float pHeight) {
		this.mTexture = pTexture;
		this.mX = pX;
		this.mY = pY;
		this.mWidth = pWidth;
		this.mHeight = pHeight;
	}

	@Override
	public float getWidth() { return this.mWidth; }

	@Override
	public float getHeight() { return this.mHeight; }

	public ITexture getTexture() { return this.mTexture; }

	@Override
	public TextureRegion deepCopy() {
		return new TextureRegion(this.mTexture, this.mX, this.mY, this.mWidth, this.mHeight);
	}
}
