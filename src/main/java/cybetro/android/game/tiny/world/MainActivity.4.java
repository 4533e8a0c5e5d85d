package cybetro.android.game.tiny.world;

import android.annotation.SuppressLint;
import android.content.SharedPreferences;
import android.os.Handler;
import android.view.KeyEvent;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.Contact;
import com.badlogic.gdx.physics.box2d.ContactImpulse;
import com.badlogic.gdx.physics.box2d.ContactListener;
import com.badlogic.gdx.physics.box2d.Manifold;
import com.google.android.gms.ads.InterstitialAd;
import com.vungle.publisher.AdConfig;
import com.vungle.publisher.VunglePub;

import cybetro.android.game.tiny.world.google.service.GBaseGameActivity;

import org.andengine.audio.music.Music;
import org.andengine.engine.camera.Camera;
import org.andengine.entity.Entity;
import org.andengine.entity.modifier.LoopEntityModifier;
import org.andengine.entity.modifier.RotationModifier;
import org.andengine.entity.modifier.ScaleModifier;
import org.andengine.entity.primitive.Rectangle;
import org.andengine.entity.scene.IOnSceneTouchListener;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.text.Text;
import org.andengine.extension.physics.box2d.PhysicsConnector;
import org.andengine.extension.physics.box2d.PhysicsWorld;
import org.andengine.input.touch.TouchEvent;
import org.andengine.util.modifier.ease.EaseBackOut;
import org.andengine.util.modifier.ease.EaseSineInOut;

public class MainActivity extends GBaseGameActivity implements IOnSceneTouchListener{

	//
	// Lancement de la musique
	//
	private boolean jouerMusic=true;

	//
	// Retient le meilleur score
	//
	private int meilleureDistance= 0;

	//
	// Camera
	//
	private Camera mCamera;
	private float cameraWidth,cameraHeight,hauteurAds;

	private InterstitialAd interstitial; 

	// Affichage des pub
	private boolean jouerPub = true;
	final VunglePub vunglePub = VunglePub.getInstance();

	// Lancement des pubs
	final Handler adsHandler = new Handler();

	final Runnable showAdsRunnable = new Runnable() {
		@Override
		public void run() {
			showAds();
		}
	};

	final Runnable unshowAdsRunnable = new Runnable() {
		@Override
		public void run() {
			unshowAds();
		}
	};


	//
	// Scenes
	//
	private Scene mSceneJeu;

	//
	// Scene et sprite pause
	//
	private Scene mPauseScene;
	private Text textGame;
	private Text textOver;
	private AnimatedSprite spriteButtonFace,spriteOverRestart;
	private Sprite spriteButtonGauche,spriteButtonDroite,spriteButtonCaniballs,spriteButtonPlay,spriteButtonClass, spriteTitre;
	private AnimatedSprite spriteButtonRestart,spriteButtonSound,spriteButtonQuit,spriteButtonPause;
	private Rectangle recButtons,recButtonsPause;
	private Sprite recFleur1,recFleur2,recFleur3;

	//
	// Score actuel et meilleur score
	//
	private int score = 0;
	private Text textScore;
	private Text textBestScore;
	private AnimatedSprite spriteScore;
	private AnimatedSprite spriteBestScore;

	//
	// Musique + son
	//
	private Music mMusic;  

	//
	// Physique de la scene jeu
	//
	private PhysicsWorld mPhysicsWorld;
	
	private boolean plusDeJus=false;

	private boolean restart=false;


	/**
	 * Toggles pause: a child scene on the game scene means the pause menu is showing, so it is
	 * removed; otherwise it is built and shown.
	 */
	public void gestionPause(){
		if (mSceneJeu.hasChildScene()) {
			//
			// Supression de la pause
			//
			spriteButtonGauche.clearEntityModifiers();
			spriteButtonDroite.clearEntityModifiers();
			spriteButtonPause.clearEntityModifiers();

			spriteTitre.setScale(0.0f);
			spriteButtonPlay.setScale(0.0f);
			spriteButtonRestart.setScale(0.0f);
			spriteButtonSound.setScale(0.0f);
			spriteButtonCaniballs.setScale(0.0f);
			spriteButtonQuit.setScale(0.0f);
			spriteButtonClass.setScale(0.0f);		
			spriteButtonFace.setScale(0.0f);
			spriteBestScore.setScale(0.0f);

			spriteButtonGauche.registerEntityModifier(new ScaleModifier(0.3f, 0, 1, EaseBackOut.getInstance()));
			spriteButtonDroite.registerEntityModifier(new ScaleModifier(0.3f, 0, 1, EaseBackOut.getInstance()));
			spriteButtonPause.registerEntityModifier(new ScaleModifier(0.2f, 0, 1, EaseBackOut.getInstance()));

			// Removing the child scene resumes updates of the game scene, which setChildScene
			// below had suspended.
			mSceneJeu.clearChildScene();

			// Ad calls go through the Handler so they run on the UI thread that created it.
			if (jouerPub) {adsHandler.post(unshowAdsRunnable);}

			textScore.setPosition(-mCamera.getWidth()/2 + textScore.getWidthScaled()/2 + 34, mCamera.getHeight()/2 + 3);
			spriteScore.setPosition(-mCamera.getWidth()/2 + 18, mCamera.getHeight()/2 + 4);
		} else {

			// Suppression du texte
			if (plusDeJus && textGame != null) {
				textGame.detachSelf();
				textGame.dispose();
				textOver.detachSelf();
				textOver.dispose();
				mSceneJeu.unregisterTouchArea(spriteOverRestart);
				spriteOverRestart.clearEntityModifiers();
				spriteOverRestart.detachSelf();
				spriteOverRestart.dispose();	
			}
			//Mise a jour du meilleur score
			if (score > meilleureDistance) {
				meilleureDistance = score;
			}
			//
			// Debut de la pause
			//
			spriteTitre.clearEntityModifiers();
			spriteButtonPlay.clearEntityModifiers();
			spriteButtonRestart.clearEntityModifiers();
			spriteButtonSound.clearEntityModifiers();
			spriteButtonCaniballs.clearEntityModifiers();
			spriteButtonQuit.clearEntityModifiers();
			spriteButtonClass.clearEntityModifiers();
			spriteButtonFace.clearEntityModifiers();
			spriteBestScore.clearEntityModifiers();

			if (jouerPub) {adsHandler.post(showAdsRunnable);}

			recButtonsPause.setRotation(recButtons.getRotation());
			recButtonsPause.setPosition(recButtons);
			
			spriteTitre.registerEntityModifier(new ScaleModifier(0.3f, 0, 1, EaseBackOut.getInstance()));
			spriteButtonPlay.registerEntityModifier(new ScaleModifier(0.2f, 0, 1, EaseBackOut.getInstance()));
			spriteButtonRestart.registerEntityModifier(new ScaleModifier(0.2F,0,1,EaseBackOut.getInstance()));
			spriteButtonSound.registerEntityModifier(new ScaleModifier(0.2f, 0, 1, EaseBackOut.getInstance()));
			spriteButtonCaniballs.registerEntityModifier(new ScaleModifier(0.2f, 0, 1, EaseBackOut.getInstance()));
			spriteButtonQuit.registerEntityModifier(new ScaleModifier(0.3f,0,1,EaseBackOut.getInstance()));
			spriteButtonClass.registerEntityModifier(new ScaleModifier(0.4f, 0, 1, EaseBackOut.getInstance()));
			spriteButtonFace.registerEntityModifier(new ScaleModifier(0.3f, 0, 1, EaseBackOut.getInstance()));
			spriteBestScore.registerEntityModifier(new ScaleModifier(0.3f, 0, 1, EaseBackOut.getInstance()));
			
			recFleur1.registerEntityModifier(new LoopEntityModifier(new RotationModifier(4, 0, 360, EaseSineInOut.getInstance())));
			recFleur2.registerEntityModifier(new LoopEntityModifier(new RotationModifier(4.5f, 0, 360, EaseSineInOut.getInstance())));
			recFleur3.registerEntityModifier(new LoopEntityModifier(new RotationModifier(3.5f, 0, -360, EaseSineInOut.getInstance())));

			spriteButtonGauche.setScale(0.0f);
			spriteButtonDroite.setScale(0.0f);
			spriteButtonPause.setScale(0.0f);

			// Shown as modal for draw, update and touch so the game underneath freezes and ignores
			// input while paused.
			mSceneJeu.setChildScene(mPauseScene, false, true, true);
			textBestScore.setText(""+meilleureDistance);
			textBestScore.setPosition(textBestScore.getWidthScaled()/2 + 28, 12);

			// Shifts the score up by the ad banner height converted from screen pixels to scene
			// units; e.g. hauteurAds=50, screen 1000x500, scene height 250: 50*(500*500/1000)/500
			// = 25 units.
			textScore.setPosition(-mCamera.getWidth()/2 + textScore.getWidthScaled()/2 + 34, mCamera.getHeight()/2 + 3 - (hauteurAds*((500*cameraHeight)/cameraWidth))/cameraHeight); 
			spriteScore.setPosition(-mCamera.getWidth()/2 + 18, mCamera.getHeight()/2 + 4 - (hauteurAds*((500*cameraHeight)/cameraWidth))/cameraHeight);	
		}
	}
	
	private int compteurInter=0;
	
	/**
	 * Rebuilds the game scene and physics from scratch; the best score is saved before score is
	 * reset.
	 */
	public void gestionRestart(){
		if (jouerPub) {	
			// Counter cycles ads across restarts: loads the interstitial on the 1st, shows it on
			// the 3rd, plays a video ad on the 6th and starts over.
			compteurInter++;
			if (compteurInter == 1) {loadInter();}

			else if (compteurInter == 3) {
				// Interstitial display must happen on the UI thread.
				runOnUiThread(new Runnable() {
					public void run() {
						interstitial.show();
					}
				});
			}
			else if (compteurInter >= 6) {
				compteurInter=0;
				AdConfig overrideConfig = new AdConfig();
				// Video ad sound follows the music setting.
				if (!jouerMusic) {overrideConfig.setSoundEnabled(false);} else {overrideConfig.setSoundEnabled(true);}
				vunglePub.playAd(overrideConfig);	
			}
		}

		restart=true;
		//Efface les sprites
		mSceneJeu.clearTouchAreas();
		mSceneJeu.clearUpdateHandlers();
		mSceneJeu.detachChildren();
		mSceneJeu.detachSelf();
		mSceneJeu.dispose();
		//Efface la physique
		mPhysicsWorld.clearForces();
		mPhysicsWorld.clearPhysicsConnectors();  
		// Physics connectors must be cleared before loadScenes recreates bodies, or stale
		// connectors would drive disposed sprites.
		mPhysicsWorld.reset();
		sauvegardeScore();
		score = 0;
		// Nettoie la memoire
		System.gc();
		
		//Reaffiche les autres scenes
		loadScenes();
		
		//Remet a zero les sprites ou les scenes
		
		// Debut de la restitution des textures
		spriteButtonGauche.clearEntityModifiers();
		spriteButtonDroite.clearEntityModifiers();
		spriteButtonPause.clearEntityModifiers();

		spriteButtonGauche.registerEntityModifier(new ScaleModifier(0.3f, 0, 1, EaseBackOut.getInstance()));
		spriteButtonDroite.registerEntityModifier(new ScaleModifier(0.3f, 0, 1, EaseBackOut.getInstance()));
		spriteButtonPause.registerEntityModifier(new ScaleModifier(0.3f, 0, 1, EaseBackOut.getInstance()));

		spriteTitre.setScale(0.0f);
		spriteButtonPlay.setScale(0.0f);
		spriteButtonRestart.setScale(0.0f);
		spriteButtonSound.setScale(0.0f);
		spriteButtonCaniballs.setScale(0.0f);
		spriteButtonQuit.setScale(0.0f);
		spriteButtonClass.setScale(0.0f);		
		spriteButtonFace.setScale(0.0f);		
		spriteBestScore.setScale(0.0f);
		// Fin de la restitution des textures

		mEngine.setScene(mSceneJeu);
		// Must match the number of suitcase bodies recreated by loadScenes.
		nombreValise=4;
		plusDeJus=false;

		//Position des score actuel et meilleurs

		textScore.setPosition(-mCamera.getWidth()/2 + textScore.getWidthScaled()/2 + 34, mCamera.getHeight()/2 + 3);
		spriteScore.setPosition(-mCamera.getWidth()/2 + 18, mCamera.getHeight()/2 + 4);

		if (jouerPub) {adsHandler.post(unshowAdsRunnable);}
	}

	/**
	 * Saves before finish so the best score survives quitting.
	 */
	public void gestionQuit(){
		sauvegardeScore();                                 
		if (mMusic != null) {mMusic.stop();}
		finish();
	}

	public void gestionSon(){
		// Tile 0 means sound on, tile 1 means muted; music is muted by volume rather than stopped
		// so it stays in sync with playback.
		if (spriteButtonSound.getCurrentTileIndex() == 0) {
			spriteButtonSound.setCurrentTileIndex(1);
			jouerMusic=false;
			mMusic.setVolume(0.0f);
			sauvegardeSon();
		} else {
			spriteButtonSound.setCurrentTileIndex(0);
			jouerMusic=true;
			mMusic.setVolume(1.0f);
			sauvegardeSon();
		}
	}

	@SuppressLint("WorldReadableFiles")
	public void sauvegardeSon() {
		SharedPreferences enregistrementDonnees = getSharedPreferences("donneesScoreYeux", MODE_WORLD_READABLE);
		SharedPreferences.Editor scoreEditor = enregistrementDonnees.edit();
		scoreEditor.putBoolean("jouerMusic", jouerMusic);
		scoreEditor.commit(); 
	}

	@SuppressLint("WorldReadableFiles")
	public void sauvegardeScore() {
		// Keeps the stored value a running maximum; saving a lower score never overwrites a better
		// one.
		if (score > meilleureDistance) {
			meilleureDistance = score;
		} 
		SharedPreferences enregistrementDonnees = getSharedPreferences("donneesScoreYeux", MODE_WORLD_READABLE);
		SharedPreferences.Editor scoreEditor = enregistrementDonnees.edit();
		scoreEditor.putInt("meilleureDistance", meilleureDistance); 
		scoreEditor.commit(); 
	}

	@Override
	public void onPauseGame() {
		super.onPauseGame();
		vunglePub.onPause();
		sauvegardeScore();
		if (mMusic != null) {mMusic.pause();}
		// Auto-pauses only when the game is running and not already paused, since gestionPause
		// toggles and would otherwise unpause.
		if (mSceneJeu != null && mMusic != null && !mSceneJeu.hasChildScene()) {gestionPause();
		}
	} 

	@Override
	public void onResumeGame() {
		super.onResumeGame();
		vunglePub.onResume();
		mMusic.play();
		System.gc();
		runOnUiThread(new Runnable() {
			public void run() {
				dimSoftButtonsIfPossible();
			}
		});
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		sauvegardeScore();
		// Kills the process once the game has loaded so no engine state outlives the activity.
		if(isGameLoaded()){System.exit(0);}
	}

	@Override
	public boolean onKeyDown(final int pKeyCode, final KeyEvent pEvent) {

		boolean retour;

		if(pKeyCode == KeyEvent.KEYCODE_BACK && pEvent.getAction() == KeyEvent.ACTION_DOWN) {
			if (spriteButtonDroite != null) {
				// A zero-scaled right button means the pause menu is up, so Back quits; during
				// play Back opens the pause menu.
				if(spriteButtonDroite.getScaleX()==0) {gestionQuit();
				} else {
					gestionPause();
					dimSoftButtonsIfPossible();
				}
			}
			retour = true;
		} else if(pKeyCode == KeyEvent.KEYCODE_MENU && pEvent.getAction() == KeyEvent.ACTION_DOWN) {
			if (mSceneJeu != null) {
				gestionPause();
				dimSoftButtonsIfPossible();
			}
			retour = true;	
		} else {
			retour = super.onKeyDown(pKeyCode, pEvent);
		}
		return retour;
	}

	@Override
	public boolean onSceneTouchEvent(Scene pScene, TouchEvent pSceneTouchEvent) {
		// Returns false so touches fall through to the registered touch areas.
		return false;
	}

	//Lance la physique de la scene jeu
	private Body bodyValise1,bodyValise2,bodyValise3,bodyValise4;
	private PhysicsConnector phyValise1,phyValise2,phyValise3,phyValise4;
	private AnimatedSprite spriteValise1,spriteValise2,spriteValise3,spriteValise4;

	private boolean valiseEnCours=false;
	private int nombreValise = 4;
	
	/**
	 * Only postSolve reacts; the other callbacks are intentionally empty so contacts resolve
	 * normally.
	 */
	private ContactListener createContactListener()
	{
		ContactListener contactListener = new ContactListener()
		{
			
			public void beginContact(Contact pContact) {}

			public void endContact(Contact pContact) {}

			public void preSolve(Contact pContact, Manifold pOldManifold) {}
           
			
			public void postSolve(Contact pContact, ContactImpulse pImpulse)
			{
				// Reference comparison with ==: matches only when the body's user data is the same
				// String instance as the literal, which holds for interned constants set elsewhere
				// with these literals.
				if (pContact.getFixtureA().getBody().getUserData() == "valise" && pContact.getFixtureB().getBody().getUserData() == "sol")
	               	{
	           			// Only a positive normal impulse counts as a real hit; a resting or
	           			// separating contact reports zero and must not launch a suitcase.
	           			if (pImpulse.getNormalImpulses()[0] > 0)
	           			{
	           				lancementValise(pContact.getFixtureA().getBody());
	           			}
	               	}
	               	else if (pContact.getFixtureA().getBody().getUserData() == "sol" && pContact.getFixtureB().getBody().getUserData() == "valise")
	               	{
	           			if (pImpulse.getNormalImpulses()[0] > 0)
	           			{
	           				lancementValise(pContact.getFixtureB().getBody());
	           			}
	               }
			}
			}
		;

		return contactListener;

	}
	
	public void lancementValise(final Body bodyValise) {
		
		// Guards against several contacts in one step queuing removals before the first runnable
		// runs; cleared again only inside the update-thread runnable.
		if (!valiseEnCours)
		{
			valiseEnCours=true;		
			if (bodyValise == bodyValise1) {
				// Box2D bodies cannot be destroyed during a world step (postSolve runs inside it),
				// so destruction is deferred to the update thread.
				runOnUpdateThread(new Runnable() {
					public void run() {
				mPhysicsWorld.destroyBody(bodyValise1);
				mPhysicsWorld.unregisterPhysicsConnector(phyValise1);
						mouvementValise(spriteValise1);
						valiseEnCours=false;
						// Four suitcases start (nombreValise is reset to 4 on restart); when the
						// count reaches zero the run ends through lancementFin.
						nombreValise=nombreValise - 1;
						
						if (nombreValise <= 0) {
							plusDeJus=true;
							lancementFin();
				} } }
						);}
			if (bodyValise == bodyValise2) {
				runOnUpdateThread(new Runnable() {
					public void run() {
				mPhysicsWorld.destroyBody(bodyValise2);
				mPhysicsWorld.unregisterPhysicsConnector(phyValise2);
						mouvementValise(spriteValise2);
						valiseEnCours=false;
						nombreValise=nombreValise - 1;
						
						if (nombreValise <= 0) {
							plusDeJus=true;
							lancementFin();
				} } }
						);}
			if (bodyValise == bodyValise3) {
				runOnUpdateThread(new Runnable() {
					public void run() {
				mPhysicsWorld.destroyBody(bodyValise3);
				mPhysicsWorld.unregisterPhysicsConnector(phyValise3);
						mouvementValise(spriteValise3);
						valiseEnCours=false;
						nombreValise=nombreValise - 1;
						
						if (nombreValise <= 0) {
							plusDeJus=true;
							lancementFin();
				} } }
						);}
			if (bodyValise == bodyValise4) {
				runOnUpdateThread(new Runnable() {
					public void run() {
				mPhysicsWorld.destroyBody(bodyValise4);
				mPhysicsWorld.unregisterPhysicsConnector(phyValise4);
						mouvementValise(spriteValise4);
						valiseEnCours=false;
						nombreValise=nombreValise - 1;
						
						if (nombreValise <= 0) {
							plusDeJus=true;
							lancementFin();
				} } }
						);}
		}
		
	}
	
	public void mouvementValise(Entity spriteValise) {
		// Shrinks the sprite from scale 1 to 0 over half a second; the body is already gone, so
		// this is only the visual exit.
		spriteValise.registerEntityModifier(new ScaleModifier(0.5f,1,0,1,0));
	}

}
