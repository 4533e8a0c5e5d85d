// Stand-in for AndEngine's ITouchArea: an area of a scene that takes touches.
package org.andengine.entity.scene;

import org.andengine.input.touch.TouchEvent;

public interface ITouchArea {
	/** Whether the point, in scene space, lies on the area. */
	boolean contains(float pX, float pY);

	/** The point in the area's own space, or null where it has none. */
	float[] convertSceneCoordinatesToLocalCoordinates(float pX, float pY);

	boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY);
}
