// Stand-in for AndEngine's RectangularShape: an entity with a size that can be touched and tested for collisions.
package org.andengine.entity.shape;

import org.andengine.entity.Entity;
import org.andengine.entity.scene.ITouchArea;
import org.andengine.input.touch.TouchEvent;

public abstract class RectangularShape extends Entity implements ITouchArea {
	public RectangularShape(final float pX, final float pY, final float pWidth, final float pHeight) {
		super(pX, pY, pWidth, pHeight);
	}

	@Override
	public boolean contains(final float pX, final float pY) {
		final float[] local = this.convertSceneCoordinatesToLocalCoordinates(pX, pY);
		return local != null && local[0] >= 0 && local[0] <= this.getWidth() && local[1] >= 0 && local[1] <= this.getHeight();
	}

	@Override
	public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
		return false;
	}

	/** Whether the two shapes, each a rectangle turned as it is in scene space, overlap. */
	public boolean collidesWith(final RectangularShape pOtherShape) {
		final float[] a = this.getSceneCorners();
		final float[] b = pOtherShape.getSceneCorners();
		return !RectangularShape.separated(a, b) && !RectangularShape.separated(b, a);
	}

	private float[] getSceneCorners() {
		final float w = this.getWidth(), h = this.getHeight();
		final float[] corners = new float[8];
		final float[][] local = { { 0, 0 }, { w, 0 }, { w, h }, { 0, h } };
		for (int i = 0; i < 4; i++) {
			final float[] scene = this.convertLocalCoordinatesToSceneCoordinates(local[i][0], local[i][1]);
			corners[2 * i] = scene[0];
			corners[2 * i + 1] = scene[1];
		}
		return corners;
	}

	/** Separating-axis test along the edge normals of the first rectangle. */
	private static boolean separated(final float[] pA, final float[] pB) {
		for (int i = 0; i < 2; i++) {
			final float axisX = -(pA[2 * i + 3] - pA[2 * i + 1]);
			final float axisY = pA[2 * i + 2] - pA[2 * i];
			float minA = Float.MAX_VALUE, maxA = -Float.MAX_VALUE, minB = Float.MAX_VALUE, maxB = -Float.MAX_VALUE;
			for (int j = 0; j < 4; j++) {
				final float projectionA = pA[2 * j] * axisX + pA[2 * j + 1] * axisY;
				final float projectionB = pB[2 * j] * axisX + pB[2 * j + 1] * axisY;
				minA = Math.min(minA, projectionA);
				maxA = Math.max(maxA, projectionA);
				minB = Math.min(minB, projectionB);
				maxB = Math.max(maxB, projectionB);
			}
			if (maxA < minB || maxB < minA) {
				return true;
			}
		}
		return false;
	}
}
