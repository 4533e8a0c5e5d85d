// Stand-in for AndEngine's Camera: the part of the scene on screen, its centre following a chase entity, turned by
// its rotation; it maps a point of the render surface to the scene point under it.
package org.andengine.engine.camera;

import org.andengine.entity.Entity;
import org.andengine.entity.IEntity;

public class Camera {
	private float mCenterX, mCenterY;
	private final float mWidth, mHeight;
	private float mRotation;
	private IEntity mChaseEntity;

	public Camera(final float pX, final float pY, final float pWidth, final float pHeight) {
		this.mWidth = pWidth;
		this.mHeight = pHeight;
		this.mCenterX = pX + pWidth / 2;
		this.mCenterY = pY + pHeight / 2;
	}

	public float getCenterX() { return this.mCenterX; }
	public float getCenterY() { return this.mCenterY; }
	public float getWidth() { return this.mWidth; }
	public float getHeight() { return this.mHeight; }
	public float getRotation() { return this.mRotation; }
	public void setRotation(final float pRotation) { this.mRotation = pRotation; }
	public void setChaseEntity(final IEntity pChaseEntity) { this.mChaseEntity = pChaseEntity; }

	public void setCenter(final float pCenterX, final float pCenterY) {
		this.mCenterX = pCenterX;
		this.mCenterY = pCenterY;
	}

	/**
	 * This only follows the chase entity; AndEngine's camera also updates its HUD at this point,
	 * and this stub has no HUD.
	 */
	public void onUpdate(final float pSecondsElapsed) {
		if (this.mChaseEntity != null) {
			final float[] center = this.mChaseEntity.getSceneCenterCoordinates();
			this.setCenter(center[0], center[1]);
		}
	}

	/** The scene point under a surface pixel (origin top-left, y down), the camera turned the way entities turn. */
	public float[] getSceneCoordinatesFromSurface(final float pSurfaceX, final float pSurfaceY, final int pSurfaceWidth, final int pSurfaceHeight) {
		final float x = (pSurfaceX / pSurfaceWidth - 0.5f) * this.mWidth;
		final float y = (0.5f - pSurfaceY / pSurfaceHeight) * this.mHeight;
		final float[] turned = Entity.rotateClockwise(x, y, this.mRotation);
		return new float[] { this.mCenterX + turned[0], this.mCenterY + turned[1] };
	}
}
