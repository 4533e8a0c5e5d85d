// Stand-in for AndEngine's TiledTextureRegion: a texture rectangle split into equal tiles, columns by rows.
package org.andengine.opengl.texture.region;

import org.andengine.opengl.texture.ITexture;

/**
 * Width and height stay the whole image's, not one tile's as in AndEngine.
 */
public class TiledTextureRegion extends TextureRegion {
	private final int mTileColumns, mTileRows;

	public TiledTextureRegion(final ITexture pTexture, final float pX, final float pY, final float pWidth, final float pHeight, final int pTileColumns, final int pTileRows) {
		super(pTexture, pX, pY, pWidth, pHeight);
		this.mTileColumns = pTileColumns;
		this.mTileRows = pTileRows;
	}

	public int getTileCount() { return this.mTileColumns * this.mTileRows; }

	@Override
	public TiledTextureRegion deepCopy() {
		return new TiledTextureRegion(this.mTexture, this.mX, this.mY, this.mWidth, this.mHeight, this.mTileColumns, this.mTileRows);
	}
}
