package cybetro.android.game.tiny.world;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.os.Build;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.FrameLayout.LayoutParams;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import cybetro.android.game.tiny.world.google.service.GBaseGameActivity;
import org.andengine.engine.camera.Camera;
import org.andengine.entity.primitive.Rectangle;
import org.andengine.entity.scene.IOnSceneTouchListener;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.text.Text;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.font.Font;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.view.RenderSurfaceView;

public class MainActivity extends GBaseGameActivity implements IOnSceneTouchListener {

	private Camera mCamera;
	// ===========================================================
	// TEXT
	// ===========================================================

	private Font fontText;

	private ITextureRegion textureButtonPlay;

	// INTERSTITIAL
	private InterstitialAd interstitial;
	private AdRequest adRequestInter;

	// BANNIERE
	private AdView adView;
	private AdRequest adRequest;

	// SCENE
	private Scene mSceneJeu;
	private Scene sceneCampagne;
	private Scene mPauseScene;

	private FrameLayout frameLayout;

	private boolean jouerPub = true;
	private float hauteurAds;

	private void showAds() {
		adView.setVisibility(View.VISIBLE);
		adView.setEnabled(true);
		adView.refreshDrawableState();
	}
	private void unshowAds() {
		adView.setVisibility(View.INVISIBLE);
		adView.setEnabled(false);
	}

	@SuppressLint("NewApi") @Override
	protected void onSetContentView() {
		// System UI flags must be set on the UI thread, which this callback may not be running on.
		runOnUiThread(new Runnable() {
			public void run() {
				dimSoftButtonsIfPossible();
			}
		});

		this.frameLayout = new FrameLayout(this);

		final FrameLayout.LayoutParams frameLayoutLayoutParams =
				new FrameLayout.LayoutParams(FrameLayout.LayoutParams.FILL_PARENT,
						FrameLayout.LayoutParams.FILL_PARENT);

		// The render surface is added before the banner so the banner, added last, is drawn on top
		// of the game.
		mRenderSurfaceView = new RenderSurfaceView(this);
		mRenderSurfaceView.setRenderer(mEngine, this);

		final android.widget.FrameLayout.LayoutParams surfaceViewLayoutParams =
				new FrameLayout.LayoutParams(FrameLayout.LayoutParams.FILL_PARENT,
						FrameLayout.LayoutParams.FILL_PARENT);
		surfaceViewLayoutParams.gravity = Gravity.CENTER;
		this.frameLayout.addView(this.mRenderSurfaceView, surfaceViewLayoutParams);

		// Needs frameLayout to exist already, since the banner view is added to it.
		setupAd();

		setContentView(this.frameLayout, frameLayoutLayoutParams);
	}

	protected void setupAd() {

		adView = new AdView(this);

		adView.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/BANNER_AD_UNIT_ID");
		adView.setAdSize(AdSize.SMART_BANNER);
		adRequest = new AdRequest.Builder().build();
		adView.loadAd(adRequest);
		// The banner starts GONE and takes no layout space until showAds makes it visible.
		adView.setVisibility(View.GONE);
		adView.setBackgroundColor(Color.TRANSPARENT);

		// hauteurAds is only set when jouerPub is true; otherwise it stays 0.
		if (jouerPub) {
			hauteurAds = (AdSize.SMART_BANNER.getHeightInPixels(this));
		}


		final LayoutParams bannerViewLayoutParams = new FrameLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
				Gravity.TOP | Gravity.RIGHT);

		this.frameLayout.addView(adView, bannerViewLayoutParams);

	}

	/**
	 * Must run before loadInter, which uses the interstitial and request built here.
	 */
	public void inter() {

		interstitial = new InterstitialAd(this);

		interstitial.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/INTERSTITIAL_AD_UNIT_ID");
		adRequestInter = new AdRequest.Builder().build();

	}

	public void loadInter() {
		// Ad loading is posted to the UI thread so this can be called from the game thread.
		runOnUiThread(new Runnable() {
			public void run() {
				interstitial.loadAd(adRequestInter);
			}
		});
	}

	@SuppressLint("NewApi") private void dimSoftButtonsIfPossible() {
		// Sticky immersive mode needs API 19; older devices from API 14 only get low-profile
		// dimming.
		if ((Build.VERSION.SDK_INT >= 19) && (getWindow().getDecorView() != null)) {
			getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE
					| View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
					| View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
					| View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
					| View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
					| View.SYSTEM_UI_FLAG_FULLSCREEN);
		} else if ((Build.VERSION.SDK_INT >= 14) && (getWindow().getDecorView() != null)) {
			getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LOW_PROFILE);
		}
	}

	public void lancementMessageCampagne() {
		this.sceneCampagne = new Scene();
		this.sceneCampagne.setBackgroundEnabled(false);

		// Centred on the camera, so the message sits mid-screen whatever the camera size.
		final Rectangle recFond = new Rectangle(mCamera.getCenterX(), mCamera.getCenterY(), 440,
				180, getVertexBufferObjectManager());
		this.sceneCampagne.attachChild(recFond);

		// Text children are placed in the rectangle's local space: x 220 is the centre of the 440
		// wide box, y runs from 160 down to 38 for the button.
		Text text1 = new Text(220, 160, this.fontText, "Congrats ! You've unlocked the", 54,
				getVertexBufferObjectManager());
		text1.setScale(0.4f);
		text1.setColor(0.36078432f, 0.67058825f, 0.8f);
		recFond.attachChild(text1);

		Text text2 = new Text(220, 125, this.fontText, "ad-free version of TINY WORLD", 54,
				getVertexBufferObjectManager());
		text2.setScale(0.4f);
		text2.setColor(0.36078432f, 0.67058825f, 0.8f);
		recFond.attachChild(text2);

		Text text3 = new Text(220, 90, this.fontText, "thanks to App of the Day", 60,
				getVertexBufferObjectManager());
		text3.setScale(0.4f);
		text3.setColor(0.36078432f, 0.67058825f, 0.8f);
		recFond.attachChild(text3);

		// Uses a deep copy of the play texture region so tinting or disposing this button leaves
		// the shared region used elsewhere untouched.
		final Sprite spriteButtonCampagne = new Sprite(220, 38, 60, 60,
				this.textureButtonPlay.deepCopy(), getVertexBufferObjectManager()) {
			@Override
			public boolean onAreaTouched(final TouchEvent pSceneTouchEvent,
					final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
				// Only the first down event acts; sceneCampagne is nulled at the end, so a second
				// touch after teardown does nothing but still reports the event as handled.
				if (pSceneTouchEvent.isActionDown() && sceneCampagne != null) {
					sceneCampagne.unregisterTouchArea(this);
					this.detachSelf();
					this.dispose();
					recFond.detachChildren();
					recFond.detachSelf();
					recFond.dispose();
					// Swaps the pause scene in as the child before this scene is disposed, so the
					// game scene never points at a disposed child.
					mSceneJeu.setChildScene(mPauseScene, false, true, true);
					sceneCampagne.detachSelf();
					sceneCampagne.dispose();
					sceneCampagne = null;
				}
				return true;
			};
		};

		this.sceneCampagne.registerTouchArea(spriteButtonCampagne);
		spriteButtonCampagne.setColor(0.36078432f, 0.67058825f, 0.8f);
		recFond.attachChild(spriteButtonCampagne);

		mSceneJeu.setChildScene(this.sceneCampagne, false, true, true);
	}
}
