// Stand-in for AndEngine's RenderSurfaceView: the view the game is shown in (nothing is rendered). It sizes itself
// by the engine's resolution policy, tells its listener once it is on a window, and hands its touches to the engine.
package org.andengine.opengl.view;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;

import org.andengine.engine.Engine;

public class RenderSurfaceView extends View {
	private Engine mEngine;
	private IRendererListener mRendererListener;

	public RenderSurfaceView(final Context pContext) {
		super(pContext);
	}

	public void setRenderer(final Engine pEngine, final IRendererListener pRendererListener) {
		this.mEngine = pEngine;
		this.mRendererListener = pRendererListener;
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		if (this.mRendererListener != null) {
			// Called on attach, on the UI thread, while AndEngine's view tells its listener from
			// the GL thread once the surface is created.
			this.mRendererListener.onSurfaceCreated();
		}
	}

	@Override
	protected void onMeasure(final int pWidthMeasureSpec, final int pHeightMeasureSpec) {
		if (this.mEngine == null) {
			super.onMeasure(pWidthMeasureSpec, pHeightMeasureSpec);
			return;
		}
		final int[] size = this.mEngine.getEngineOptions().getResolutionPolicy().measure(pWidthMeasureSpec, pHeightMeasureSpec);
		this.setMeasuredDimension(size[0], size[1]);
	}

	@Override
	public boolean onTouchEvent(final MotionEvent pMotionEvent) {
		return this.mEngine != null && this.mEngine.onTouch(pMotionEvent, this.getWidth(), this.getHeight());
	}
}
