// Stand-in for AndEngine's TouchEvent: one pointer's touch, at a point in scene space; the action is MotionEvent's.
package org.andengine.input.touch;

import android.view.MotionEvent;

public class TouchEvent {
	private final float mX, mY;
	private final int mAction;
	private final int mPointerID;

	public TouchEvent(final float pX, final float pY, final int pAction, final int pPointerID) {
		this.mX = pX;
		this.mY = pY;
		this.mAction = pAction;
		this.mPointerID = pPointerID;
	}

	public float getX() { return this.mX; }
	public float getY() { return this.mY; }
	public int getAction() { return this.mAction; }
	public int getPointerID() { return this.mPointerID; }
	public boolean isActionDown() { return this.mAction == MotionEvent.ACTION_DOWN; }
}
