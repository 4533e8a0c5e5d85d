// Stand-in for AndEngine's Sprite: a rectangle showing a texture region, which it may flip (nothing is drawn).
package org.andengine.entity.sprite;

import org.andengine.entity.shape.RectangularShape;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class Sprite extends RectangularShape {
	private final ITextureRegion mTextureRegion;
	private boolean mFlippedHorizontal;
	private boolean mFlippedVertical;

	public Sprite(final float pX, final float pY, final float pWidth, final float pHeight, final ITextureRegion pTextureRegion, final VertexBufferObjectManager pVertexBufferObjectManager) {
		super(pX, pY, pWidth, pHeight);
		this.mTextureRegion = pTextureRegion;
	}

	public ITextureRegion getTextureRegion() { return this.mTextureRegion; }
	/**
	 * Flip flags are only stored, as nothing is drawn; AndEngine's Sprite mirrors its texture with
	 * them.
	 */
	public void setFlippedHorizontal(final boolean pFlippedHorizontal) { this.mFlippedHorizontal = pFlippedHorizontal; }
	public void setFlippedVertical(final boolean pFlippedVertical) { this.mFlippedVertical = pFlippedVertical; }
}
