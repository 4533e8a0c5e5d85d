// Stand-in for AndEngine's Scene: the root of what the camera shows, with its background, a child scene over it
// (whose modal flags stop this scene's updates and touches), touch areas with binding, and a scene touch listener.
package org.andengine.entity.scene;

import android.util.SparseArray;
import android.view.MotionEvent;

import java.util.ArrayList;

import org.andengine.entity.Entity;
import org.andengine.entity.scene.background.Background;
import org.andengine.input.touch.TouchEvent;

public class Scene extends Entity {
	private Background mBackground;
	private boolean mBackgroundEnabled = true;
	private Scene mParentScene;
	private Scene mChildScene;
	private boolean mChildSceneModalDraw, mChildSceneModalUpdate, mChildSceneModalTouch;
	private final ArrayList<ITouchArea> mTouchAreas = new ArrayList<ITouchArea>();
	private final SparseArray<ITouchArea> mBoundTouchAreas = new SparseArray<ITouchArea>();
	private boolean mTouchAreaBindingOnActionDownEnabled;
	private boolean mTouchAreaBindingOnActionMoveEnabled;
	private IOnSceneTouchListener mOnSceneTouchListener;

	public void setBackground(final Background pBackground) { this.mBackground = pBackground; }
	public Background getBackground() { return this.mBackground; }
	/**
	 * The flag is only stored, since nothing is drawn; in AndEngine a scene with its background
	 * disabled skips drawing it.
	 */
	public void setBackgroundEnabled(final boolean pEnabled) { this.mBackgroundEnabled = pEnabled; }

	// Child scene
	public void setChildScene(final Scene pChildScene, final boolean pModalDraw, final boolean pModalUpdate, final boolean pModalTouch) {
		pChildScene.mParentScene = this;
		this.mChildScene = pChildScene;
		// The modal-draw flag is stored but never read, as nothing is drawn; in AndEngine it stops
		// this scene being drawn under its child scene.
		this.mChildSceneModalDraw = pModalDraw;
		this.mChildSceneModalUpdate = pModalUpdate;
		this.mChildSceneModalTouch = pModalTouch;
	}

	public void clearChildScene() { this.mChildScene = null; }
	public boolean hasChildScene() { return this.mChildScene != null; }
	public Scene getChildScene() { return this.mChildScene; }

	@Override
	public boolean detachSelf() {
		if (this.mParentScene != null) {
			if (this.mParentScene.mChildScene == this) {
				this.mParentScene.clearChildScene();
			}
			this.mParentScene = null;
		}
		return super.detachSelf();
	}

	@Override
	protected void onManagedUpdate(final float pSecondsElapsed) {
		final Scene childScene = this.mChildScene;
		if (childScene == null || !this.mChildSceneModalUpdate) {
			super.onManagedUpdate(pSecondsElapsed);
		}
		if (childScene != null) {
			childScene.onUpdate(pSecondsElapsed);
		}
	}

	// Touch
	public void setOnSceneTouchListener(final IOnSceneTouchListener pListener) { this.mOnSceneTouchListener = pListener; }
	public void setTouchAreaBindingOnActionDownEnabled(final boolean pEnabled) { this.mTouchAreaBindingOnActionDownEnabled = pEnabled; }
	public void setTouchAreaBindingOnActionMoveEnabled(final boolean pEnabled) { this.mTouchAreaBindingOnActionMoveEnabled = pEnabled; }
	public void registerTouchArea(final ITouchArea pTouchArea) { this.mTouchAreas.add(pTouchArea); }

	public boolean unregisterTouchArea(final ITouchArea pTouchArea) {
		return this.mTouchAreas.remove(pTouchArea);
	}

	public void clearTouchAreas() {
		this.mTouchAreas.clear();
		this.mBoundTouchAreas.clear();
	}

	/** The child scene first (a modal one ends it there), then a bound area, then the areas last registered first, then the listener. */
	public boolean onSceneTouchEvent(final TouchEvent pSceneTouchEvent) {
		final Scene childScene = this.mChildScene;
		if (childScene != null && (childScene.onSceneTouchEvent(pSceneTouchEvent) || this.mChildSceneModalTouch)) {
			return true;
		}
		final int action = pSceneTouchEvent.getAction();
		final int pointer = pSceneTouchEvent.getPointerID();
		final boolean ends = action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL || action == MotionEvent.ACTION_OUTSIDE;
		final ITouchArea bound = this.mBoundTouchAreas.get(pointer);
		if (bound != null && action != MotionEvent.ACTION_DOWN) {
			if (ends) {
				this.mBoundTouchAreas.remove(pointer);
			}
			if (this.mTouchAreas.contains(bound)) {
				return this.onAreaTouchEvent(bound, pSceneTouchEvent);
			}
		}
		// Over a copy, since an area's action may change the list.
		final ITouchArea[] areas = this.mTouchAreas.toArray(new ITouchArea[0]);
		for (int i = areas.length - 1; i >= 0; i--) {
			final ITouchArea area = areas[i];
			if (area.contains(pSceneTouchEvent.getX(), pSceneTouchEvent.getY()) && this.onAreaTouchEvent(area, pSceneTouchEvent)) {
				if ((action == MotionEvent.ACTION_DOWN && this.mTouchAreaBindingOnActionDownEnabled)
						|| (action == MotionEvent.ACTION_MOVE && this.mTouchAreaBindingOnActionMoveEnabled)) {
					this.mBoundTouchAreas.put(pointer, area);
				}
				return true;
			}
		}
		return this.mOnSceneTouchListener != null && this.mOnSceneTouchListener.onSceneTouchEvent(this, pSceneTouchEvent);
	}

	private boolean onAreaTouchEvent(final ITouchArea pTouchArea, final TouchEvent pSceneTouchEvent) {
		final float[] local = pTouchArea.convertSceneCoordinatesToLocalCoordinates(pSceneTouchEvent.getX(), pSceneTouchEvent.getY());
		return pTouchArea.onAreaTouched(pSceneTouchEvent, local == null ? 0 : local[0], local == null ? 0 : local[1]);
	}
}
