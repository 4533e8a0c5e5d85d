// Stand-in for AndEngine's BaseGameActivity: an activity that asks the game for its engine options and engine, goes
// full screen, sets its content view, creates the game once the render surface is there (resources, scene,
// population), and runs the engine only while the created game is resumed.
package org.andengine.ui.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

import java.io.IOException;

import org.andengine.engine.Engine;
import org.andengine.engine.options.EngineOptions;
import org.andengine.entity.scene.Scene;
import org.andengine.opengl.font.FontManager;
import org.andengine.opengl.texture.TextureManager;
import org.andengine.opengl.vbo.VertexBufferObjectManager;
import org.andengine.opengl.view.IRendererListener;
import org.andengine.opengl.view.RenderSurfaceView;

public abstract class BaseGameActivity extends Activity implements IRendererListener {
	protected Engine mEngine;
	protected RenderSurfaceView mRenderSurfaceView;
	private boolean mGameCreated;
	private boolean mGamePaused = true;
	private boolean mResumed;

	public interface OnCreateResourcesCallback {
		void onCreateResourcesFinished();
	}

	public interface OnCreateSceneCallback {
		void onCreateSceneFinished(Scene pScene);
	}

	public interface OnPopulateSceneCallback {
		void onPopulateSceneFinished();
	}

	public abstract EngineOptions onCreateEngineOptions();

	public abstract void onCreateResources(OnCreateResourcesCallback pOnCreateResourcesCallback) throws IOException;

	public abstract void onCreateScene(OnCreateSceneCallback pOnCreateSceneCallback);

	public abstract void onPopulateScene(Scene pScene, OnPopulateSceneCallback pOnPopulateSceneCallback);

	public Engine onCreateEngine(final EngineOptions pEngineOptions) {
		return new Engine(pEngineOptions);
	}

	@Override
	protected void onCreate(final Bundle pSavedInstanceState) {
		super.onCreate(pSavedInstanceState);
		this.mEngine = this.onCreateEngine(this.onCreateEngineOptions());
		final EngineOptions engineOptions = this.mEngine.getEngineOptions();
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		if (engineOptions.isFullscreen()) {
			this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
		}
		this.setRequestedOrientation(engineOptions.getScreenOrientation().getActivityInfo());
		this.onSetContentView();
	}

	protected void onSetContentView() {
		this.mRenderSurfaceView = new RenderSurfaceView(this);
		this.mRenderSurfaceView.setRenderer(this.mEngine, this);
		this.setContentView(this.mRenderSurfaceView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
	}

	@Override
	public void onSurfaceCreated() {
		// Once the game is created, a new surface only resumes it; AndEngine's activity also
		// reloads its resources then.
		if (!this.mGameCreated) {
			this.onCreateGame();
		}
		if (this.mGameCreated && this.mResumed && this.mGamePaused) {
			this.onResumeGame();
		}
	}

	private void onCreateGame() {
		// The callbacks run on the thread that calls them, here the UI thread; AndEngine creates
		// the game on its GL thread.
		try {
			this.onCreateResources(new OnCreateResourcesCallback() {
				@Override
				public void onCreateResourcesFinished() {
					BaseGameActivity.this.onCreateScene(new OnCreateSceneCallback() {
						@Override
						public void onCreateSceneFinished(final Scene pScene) {
							BaseGameActivity.this.mEngine.setScene(pScene);
							BaseGameActivity.this.onPopulateScene(pScene, new OnPopulateSceneCallback() {
								@Override
								public void onPopulateSceneFinished() {
									BaseGameActivity.this.mGameCreated = true;
								}
							});
						}
					});
				}
			});
		} catch (final IOException e) {
			throw new IllegalStateException("The game's resources failed to load", e);
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		this.mResumed = true;
		if (this.mGameCreated && this.mGamePaused) {
			this.onResumeGame();
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Only the engine is stopped here; AndEngine's activity also pauses its GL view and
		// releases its wake lock.
		this.mResumed = false;
		if (this.mGameCreated && !this.mGamePaused) {
			this.onPauseGame();
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Only the engine is stopped; AndEngine's activity also destroys the engine and calls
		// onDestroyResources and onGameDestroyed.
		this.mEngine.stop();
	}

	public void onResumeGame() {
		this.mEngine.start();
		this.mGamePaused = false;
	}

	public void onPauseGame() {
		this.mGamePaused = true;
		this.mEngine.stop();
	}

	public boolean isGameLoaded() { return this.mGameCreated; }
	public Engine getEngine() { return this.mEngine; }
	public TextureManager getTextureManager() { return this.mEngine.getTextureManager(); }
	public FontManager getFontManager() { return this.mEngine.getFontManager(); }
	public VertexBufferObjectManager getVertexBufferObjectManager() { return this.mEngine.getVertexBufferObjectManager(); }

	public void runOnUpdateThread(final Runnable pRunnable) {
		this.mEngine.runOnUpdateThread(pRunnable);
	}
}
