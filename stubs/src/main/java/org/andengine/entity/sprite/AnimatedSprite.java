// Stand-in for AndEngine's AnimatedSprite: a sprite showing one tile of a tiled texture region.
package org.andengine.entity.sprite;

import org.andengine.opengl.texture.region.TiledTextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class AnimatedSprite extends Sprite {
	/**
	 * Only a tile index is kept; AndEngine's AnimatedSprite can also cycle its tiles over time.
	 */
	private int mCurrentTileIndex;

	public AnimatedSprite(final float pX, final float pY, final float pWidth, final float pHeight, final TiledTextureRegion pTiledTextureRegion, final VertexBufferObjectManager pVertexBufferObjectManager) {
		super(pX, pY, pWidth, pHeight, pTiledTextureRegion, pVertexBufferObjectManager);
	}

	public int getCurrentTileIndex() { return this.mCurrentTileIndex; }

	public void setCurrentTileIndex(final int pCurrentTileIndex) {
		if (pCurrentTileIndex < 0 || pCurrentTileIndex >= ((TiledTextureRegion) this.getTextureRegion()).getTileCount()) {
			throw new IndexOutOfBoundsException("Tile " + pCurrentTileIndex);
		}
		this.mCurrentTileIndex = pCurrentTileIndex;
	}
}
