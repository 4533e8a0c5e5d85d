/*
 * Runs a driving game in which a van carrying four suitcases circles a round static body. Gravity
 * is re-aimed every frame from the van toward the world centre, and the camera and controls turn
 * with it. Startup runs onCreateEngineOptions, onCreateResources and onCreateScene, then a
 * one-shot timer calls loadRessources, loadScenes and lancementJeu. loadScenes builds the physics
 * world, the van, three ground segments and a per-frame handler that drives, scores and calls
 * mouvementGeneral to rebuild the segment behind the van. A contact listener drops each suitcase
 * that hits ground; after the fourth, lancementFin shows game over and gestionRestart rebuilds
 * everything through loadScenes.
 */
package cybetro.android.game.tiny.world;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Process;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.FrameLayout.LayoutParams;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.Contact;
import com.badlogic.gdx.physics.box2d.ContactImpulse;
import com.badlogic.gdx.physics.box2d.ContactListener;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.physics.box2d.Manifold;
import com.badlogic.gdx.physics.box2d.PolygonShape;
import com.badlogic.gdx.physics.box2d.joints.PrismaticJoint;
import com.badlogic.gdx.physics.box2d.joints.PrismaticJointDef;
import com.badlogic.gdx.physics.box2d.joints.RevoluteJoint;
import com.badlogic.gdx.physics.box2d.joints.RevoluteJointDef;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.games.Games;
import com.vungle.publisher.AdConfig;
import com.vungle.publisher.EventListener;
import com.vungle.publisher.VunglePub;

import java.io.IOException;
import java.util.Random;

import cybetro.android.game.tiny.world.google.service.GBaseGameActivity;

import org.andengine.audio.music.Music;
import org.andengine.audio.music.MusicFactory;
import org.andengine.engine.Engine;
import org.andengine.engine.LimitedFPSEngine;
import org.andengine.engine.camera.Camera;
import org.andengine.engine.handler.IUpdateHandler;
import org.andengine.engine.handler.timer.ITimerCallback;
import org.andengine.engine.handler.timer.TimerHandler;
import org.andengine.engine.options.EngineOptions;
import org.andengine.engine.options.ScreenOrientation;
import org.andengine.engine.options.resolutionpolicy.RatioResolutionPolicy;
import org.andengine.entity.Entity;
import org.andengine.entity.modifier.LoopEntityModifier;
import org.andengine.entity.modifier.ParallelEntityModifier;
import org.andengine.entity.modifier.RotationModifier;
import org.andengine.entity.modifier.ScaleModifier;
import org.andengine.entity.modifier.SequenceEntityModifier;
import org.andengine.entity.primitive.Rectangle;
import org.andengine.entity.scene.IOnSceneTouchListener;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.scene.background.Background;
import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.text.Text;
import org.andengine.extension.physics.box2d.FixedStepPhysicsWorld;
import org.andengine.extension.physics.box2d.PhysicsConnector;
import org.andengine.extension.physics.box2d.PhysicsFactory;
import org.andengine.extension.physics.box2d.PhysicsWorld;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.font.Font;
import org.andengine.opengl.font.FontFactory;
import org.andengine.opengl.texture.ITexture;
import org.andengine.opengl.texture.TextureOptions;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlasTextureRegionFactory;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.texture.region.TiledTextureRegion;
import org.andengine.opengl.view.RenderSurfaceView;
import org.andengine.util.debug.Debug;
import org.andengine.util.modifier.ease.EaseBackOut;
import org.andengine.util.modifier.ease.EaseSineInOut;

/**
 * Serves as both the AndEngine activity and the scene touch listener. onSceneTouchEvent always
 * returns false, so only touch areas registered on a scene react to touches.
 */
public class MainActivity extends GBaseGameActivity implements IOnSceneTouchListener{
	/**
	 * Filled in onCreateEngineOptions with the longer side of the display, whatever the device
	 * orientation. It is also used to convert the banner height into camera units.
	 */
	private float cameraWidth;// Largeur de l'écran
	private float cameraHeight;// Hauteur de l'écran
	private float hauteurFinale=0;// Hauteur de la fenêtre du jeu (500 * ratio écran)
	private Camera mCamera;// Caméra
	private Font fontText;// Police de caractères
	/**
	 * Name of the private preferences file that holds the keys meilleureDistance, jouerMusic and
	 * jouerPub, which are read at startup and written by the sauvegarde methods and savePubs.
	 */
	public static final String PREFS_DONNEES = "donneesScoreYeux";// Préférences
	/**
	 * Read from preferences at startup and toggled by gestionSon. When false the music keeps
	 * playing at volume 0, and the video ads started in gestionRestart play with sound disabled.
	 */
	private boolean jouerMusic = true;
	
	// Score meilleure distance
	private int meilleureDistance=0;
	
	// Publicités
	private AdView adView;// Bandeau haut de l'écran
	/**
	 * adRequest loads the banner in setupAd. adRequestInter is built in inter and used later by
	 * loadInter for the interstitial.
	 */
	private AdRequest adRequest, adRequestInter;// Requête de demande de pub
	private InterstitialAd interstitial;// Publicité interstitielle
	/**
	 * Read from preferences. When false, no banner is shown, hauteurAds stays 0 so the score HUD
	 * is never shifted, restarts skip the ad counter, and a first launch with no best distance
	 * shows the sceneCampagne message instead of the pause menu.
	 */
	private boolean jouerPub=true;
	final VunglePub vunglePub = VunglePub.getInstance();
	/**
	 * Built while the activity is constructed, so it posts to the main thread. showAdsRunnable and
	 * unshowAdsRunnable go through it because the banner view may only be changed on the UI
	 * thread, while the game code calls them from engine callbacks.
	 */
	final Handler adsHandler = new Handler();
	
	// Taille de l'écran et des différentes images
	private int tailleEcran=1;
	
	// Voiture
	private static final float CAR_FORWARDS_SPEED = 33;
	/**
	 * Motor speeds for the two wheel revolute joints. The per-frame handler chooses forward,
	 * reverse or stop from clickDroite and clickGauche.
	 */
	private static final float CAR_REVERSE_SPEED = -20;
	private static final float CAR_STOP_SPEED = 0;
	/**
	 * Maximum motor torque while a button is held. The smaller CAR_TORQUE_STOP is used with no
	 * button held, so the zero-speed motor holds the wheels back with less torque.
	 */
	private static final float CAR_TORQUE_AVANCE = 0.18f;
	private static final float CAR_TORQUE_STOP = 0.055f;
	/**
	 * Road polygon vertices in blocRoute are written directly in metres at this ratio. For
	 * example, -1.53125 m is -98 px and 1.390625 m is 89 px against a 240 px wide sprite.
	 */
	private static final float taillePhy = 64;
	
	/**
	 * Static 50x50 box tagged as ground that mouvementGeneral teleports to one corner of the world
	 * each time the sensor is reached.
	 */
	private Body bodyBloc;
	/**
	 * The four suitcase bodies. lancementValise compares the body from a contact against these
	 * references to know which suitcase to remove.
	 */
	private Body bodyValise1;
	private Body bodyValise2;
	private Body bodyValise3;
	private Body bodyValise4;
	private Entity entityBack;
	/**
	 * Layer attached after creationCamion has added the van, so every ground, road and roadside
	 * sprite placed in it is drawn over the van and the suitcases.
	 */
	private Entity entityTerre;
	private FrameLayout frameLayout;
	/**
	 * Banner height in pixels, set by setupAd only when ads are on and otherwise 0. It is
	 * multiplied by 500 and divided by cameraWidth to get camera units when the score HUD is
	 * shifted down under the banner.
	 */
	private float hauteurAds;
	/**
	 * Wheel-to-axle revolute joints that carry the drive motors; the per-frame handler sets their
	 * speed and torque every frame.
	 */
	private RevoluteJoint jointAxeArriere;
	private RevoluteJoint jointAxeAvant;
	/**
	 * Chassis-to-axle prismatic joints that act as suspension. The per-frame handler retunes their
	 * motor force and speed from the current translation every frame.
	 */
	private PrismaticJoint jointVoitureArriere;
	private PrismaticJoint jointVoitureAvant;
	private BitmapTextureAtlas mBitmapTextureAtlasButtonCaniballs;
	private BitmapTextureAtlas mBitmapTextureAtlasButtonClass;
	private BitmapTextureAtlas mBitmapTextureAtlasButtonPlay;
	private BitmapTextureAtlas mBitmapTextureAtlasButtons;
	private BitmapTextureAtlas mBitmapTextureAtlasDis;
	private BitmapTextureAtlas mBitmapTextureAtlasFleur;
	private BitmapTextureAtlas mBitmapTextureAtlasNuage;
	private BitmapTextureAtlas mBitmapTextureAtlasRoue;
	private BitmapTextureAtlas mBitmapTextureAtlasTitre;
	private BitmapTextureAtlas mBitmapTextureAtlasValise;
	private BitmapTextureAtlas mBitmapTextureAtlasVan;
	private Music mMusic;
	/**
	 * Built once on the first loadScenes call and kept across restarts. It is shown as a child
	 * scene of mSceneJeu, and gestionPause uses the presence of a child scene to tell paused from
	 * running.
	 */
	private Scene mPauseScene;
	/**
	 * Replaced by a new world on every loadScenes call, including each restart.
	 */
	private PhysicsWorld mPhysicsWorld;
	private Scene mSceneJeu;
	private Scene mSplashScene;
	private PhysicsConnector phyValise1;
	private PhysicsConnector phyValise2;
	private PhysicsConnector phyValise3;
	private PhysicsConnector phyValise4;
	private Rectangle recButtons;
	private Rectangle recButtonsPause;
	/**
	 * Never attached to a scene, so it is not drawn; only its geometry is tested by collidesWith
	 * in the per-frame handler. mouvementGeneral moves it a quarter turn around the world each
	 * time the van touches it.
	 */
	private Rectangle recCapteur;
	private Sprite recFleur1;
	private Sprite recFleur2;
	private Sprite recFleur3;
	/**
	 * Pivots at the world centre for background and foreground decorations. The game loop rotates
	 * them by plus and minus angleMouvement, so the two layers slide in opposite directions.
	 */
	private Rectangle recFond;
	private Rectangle recFront;
	/**
	 * Non-null only while the one-time message overlay is up. Every game and pause button checks
	 * that it is null, so all of them are inert while the overlay shows.
	 */
	private Scene sceneCampagne;
	private AnimatedSprite spriteBestScore;
	private Sprite spriteButtonCaniballs;
	private Sprite spriteButtonClass;
	private Sprite spriteButtonDroite;
	private AnimatedSprite spriteButtonFace;
	private Sprite spriteButtonGauche;
	private AnimatedSprite spriteButtonPause;
	private Sprite spriteButtonPlay;
	private AnimatedSprite spriteButtonQuit;
	private AnimatedSprite spriteButtonRestart;
	private AnimatedSprite spriteButtonSound;
	private AnimatedSprite spriteOverRestart;
	private AnimatedSprite spriteScore;
	private Sprite spriteTitre;
	private AnimatedSprite spriteValise1;
	private AnimatedSprite spriteValise2;
	private AnimatedSprite spriteValise3;
	private AnimatedSprite spriteValise4;
	private Sprite spriteVan;
	private Text textBestScore;
	private Text textGame;
	private Text textOver;
	private Text textScore;
	private ITextureRegion textureButtonCaniballs;
	private ITextureRegion textureButtonClass;
	private ITextureRegion textureButtonPlay;
	private TiledTextureRegion textureButtons;
	private TiledTextureRegion textureDis;
	private ITextureRegion textureFleur;
	private ITextureRegion textureNuage;
	private ITextureRegion textureRoue;
	private ITextureRegion textureTitre;
	private TiledTextureRegion textureValise;
	private ITextureRegion textureVan;
	private Vector2 vector1;
	private Vector2 vector2;
	private Vector2 vector3;
	private Vector2 vector4;
	private Vector2 vector5;
	private Vector2[] verticesSol;
	
	// Images du décor
	private BitmapTextureAtlas[] mBitmapTextureAtlasTerre = new BitmapTextureAtlas[2];
	/**
	 * Index 0 holds the corner ground image and index 1 the straight piece used on both sides of
	 * each corner.
	 */
	private ITextureRegion[] textureTerre = new ITextureRegion[2];
	/**
	 * loadRessources fills indices 0 to 11 of the fond, back and front arrays. That matches
	 * quelPay, which is always drawn from 0 to 11 and used to index them.
	 */
	private BitmapTextureAtlas[] mBitmapTextureAtlasFond = new BitmapTextureAtlas[12];
	private ITextureRegion[] textureFond = new ITextureRegion[16];
	private BitmapTextureAtlas[] mBitmapTextureAtlasBack = new BitmapTextureAtlas[12];
	private TiledTextureRegion[] textureBack = new TiledTextureRegion[16];
	/**
	 * loadRessources fills indices 0 to 12, and blocRoute uses textureRoute 0 to 12 across route
	 * codes 0 to 31.
	 */
	private BitmapTextureAtlas[] mBitmapTextureAtlasRoute = new BitmapTextureAtlas[40];
	private ITextureRegion[] textureRoute = new ITextureRegion[20];
	private BitmapTextureAtlas[] mBitmapTextureAtlasFront = new BitmapTextureAtlas[12];
	private ITextureRegion[] textureFront = new ITextureRegion[16];
	/**
	 * World centre in scene coordinates. It is set only on the first loadScenes call, 530 below
	 * the camera centre, so the van built 530 above it starts in the middle of the screen.
	 */
	private float centreX=0;
	private float centreY=0;
	/**
	 * Quadrant 0 to 3 of the next ground segment. creationSol uses it to place the corner sprites,
	 * and creationRoute uses it to choose the road block coordinates.
	 */
	private int positionSuivante=0;
	/**
	 * Which of the three segment slots (0 to 2) is being replaced. Slot s owns index s of the
	 * ground, fond and front arrays, and indices 3s to 3s+2 of the road, body and roadside arrays.
	 */
	private int solSuivant=0;
	private Sprite[] spriteTerreCoin = new Sprite[3];
	private Sprite[] spriteTerreGauche = new Sprite[3];
	private Sprite[] spriteTerreDroite = new Sprite[3];
	/**
	 * Nine road sprites, three per slot. The matching bodies are kept in bodyRoute at the same
	 * index.
	 */
	private Sprite[] spriteTerrePhy = new Sprite[9];
	private AnimatedSprite[] spriteBack = new AnimatedSprite[9];
	private Sprite[] spriteFond = new Sprite[3];
	/**
	 * Background slot 1 to 16 around the world, advanced by 3 in creationSol. angleFond and the
	 * position fields are scratch values filled from it and then reused for the front decorations.
	 */
	private int positionFond=0;
	private float angleFond=0;
	private float positionXfond=0;
	private float positionYfond=0;
	private float angleFond2=0;
	private float positionXfond2=0;
	private float positionYfond2=0;
	private Sprite[] spriteFront0 = new Sprite[3];
	private Sprite[] spriteFront1 = new Sprite[3];
	/**
	 * Front decoration slot 1 to 16, advanced by 5 in creationSol with the same wrap rule as
	 * positionFond.
	 */
	private int positionFront=0;
	
	// Contrôles
	private boolean clickGauche=false;
	private boolean clickDroite=false;
	/**
	 * Vector from the van to the world centre in pixels, recomputed every frame to aim gravity and
	 * derive rotation.
	 */
	private float distanceX=0;
	private float distanceY=0;
	private float angleCentre=0;
	/**
	 * The van's heading around the world in degrees, kept in [0, 360). It is 0 at the start
	 * position and is applied to the camera and the HUD.
	 */
	private float rotation=0;
	/**
	 * The previous frame's rotation, used to get the per-frame turn that moves angleMouvement.
	 */
	private float ancienAngle=0;
	/**
	 * Accumulated parallax angle, changed by a quarter of each frame's turn. It rotates the
	 * background, foreground and clouds.
	 */
	private float angleMouvement=0;
	/**
	 * True once the last suitcase is lost. It stops the motors in the per-frame handler and makes
	 * the Play button restart instead of resume.
	 */
	private boolean plusDeJus=false;
	/**
	 * False until the first restart. While it is false, loadScenes also sets the world centre and
	 * builds the pause scene.
	 */
	private boolean restart=false;
	/**
	 * Integer heading from the previous frame, used to add each frame's whole-degree turn to
	 * nScore.
	 */
	private int oRotation=0;
	
	// Score
	private int score=0;
	/**
	 * nScore is the net whole degrees travelled and goes down when reversing. oScore is its
	 * highest value so far, and score only follows nScore when it sets a new high, so ground
	 * covered twice counts once.
	 */
	private int oScore=0;
	private int nScore=0;
	/**
	 * Guard that blocks a second suitcase removal until the queued one has run.
	 */
	private boolean valiseEnCours=false;
	/**
	 * Suitcases still on board. It is reset to 4 on restart, and reaching 0 triggers lancementFin.
	 */
	private int nombreValise=4;
	private Random rand = new Random();
	
	// Génération de la route
	private int quelPay=0;
	/**
	 * Landscape of the previous segment, so consecutive segments never repeat. It starts at 3, so
	 * the first segment is never landscape 3.
	 */
	private int ancienPay=3;
	/**
	 * Scratch bounds for random draws: rand.nextInt(ecart) + min gives values from min to max - 1.
	 */
	private int max=0;
	private int min=0;
	private int ecart=0;
	/**
	 * Route codes chosen for the three blocks A, B and C of the segment being built; blocRoute
	 * maps each code to an image and a collision shape.
	 */
	private int quelleRoute=0;
	private int quelleRouteA=0;
	private int quelleRouteB=0;
	private int quelleRouteC=0;
	/**
	 * Centres and sprite angles of road blocks A, B and C, set by creationRoute from
	 * positionSuivante.
	 */
	private float blocAx=0;
	private float blocBx=0;
	private float blocCx=0;
	private float blocAy=0;
	private float blocBy=0;
	private float blocCy=0;
	private float blocAr=0;
	private float blocBr=0;
	private float blocCr=0;
	/**
	 * Per-block physics objects indexed like spriteTerrePhy. mouvementGeneral destroys three of
	 * the bodies before the slot is rebuilt.
	 */
	private BodyDef[] bodyDef = new BodyDef[9];
	private Body[] bodyRoute = new Body[9];
	private PolygonShape[] poly1 = new PolygonShape[9];
	private PolygonShape[] poly2 = new PolygonShape[9];
	private PolygonShape[] poly3 = new PolygonShape[9];
	private FixtureDef[] solFixture = new FixtureDef[9];
	private int decoBack=0;
	private int decoFront=0;
	/**
	 * Restart counter that drives the interstitial and video ad schedule in gestionRestart.
	 */
	private int compteurInter=0;
	/**
	 * Reused every frame for the gravity vector instead of allocating a new one.
	 */
	private Vector2 vecPhyE = new Vector2(0, 0);
	
	/**
	 * Posted to adsHandler so the banner is changed on the UI thread.
	 */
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
	
	// Relance la musique après une vidéo publicitaire
	private final EventListener vungleListener = new EventListener() {
		@Override
		public void onVideoView(boolean isCompletedView, int watchedMillis, int videoDurationMillis) {
			// Restarts the music when the ad SDK reports a video view; the other listener
			// callbacks do nothing.
			mMusic.play();
		}
		
		@Override
		public void onAdEnd(boolean arg0) {
		}
		
		@Override
		public void onAdPlayableChanged(boolean arg0) {
		}
		
		@Override
		public void onAdStart() {
		}
		
		@Override
		public void onAdUnavailable(String arg0) {
		}
	};
	
	// Contrôle et initialisation du moteur
	@SuppressLint("NewApi")
	@Override
	public EngineOptions onCreateEngineOptions() {
		// Initialisation de la pub
		vunglePub.init(this, "YOUR_VUNGLE_APP_ID");
		// Registers vungleListener so the music resumes after the video ads that gestionRestart
		// plays.
		vunglePub.setEventListeners(vungleListener);
		
		
		final DisplayMetrics mDM = new DisplayMetrics();
		// On API 19 and above, getRealMetrics includes the area of the system bars. That matches
		// the full-screen immersive mode set by dimSoftButtonsIfPossible; older versions fall back
		// to getMetrics.
		if (Build.VERSION.SDK_INT >= 19) getWindowManager().getDefaultDisplay().getRealMetrics(mDM);
		else getWindowManager().getDefaultDisplay().getMetrics(mDM);
		// The sizes are swapped when the metrics are portrait, so cameraWidth is always the long
		// side of the landscape screen.
		if (mDM.widthPixels<mDM.heightPixels){
			this.cameraWidth = mDM.heightPixels;// récupère la largeur de l'écran
			this.cameraHeight = mDM.widthPixels;// récupère la hauteur de l'écran
		}
		else {
			this.cameraWidth = mDM.widthPixels;// récupère la largeur de l'écran
			this.cameraHeight = mDM.heightPixels;// récupère la hauteur de l'écran
		}
		// Keeps the screen's aspect ratio with a fixed width of 500. For example, a 1920x1080
		// screen gives 1080 * 500 / 1920 = 281.25 and an 800x480 screen gives 300.
		hauteurFinale=(cameraHeight*500)/cameraWidth;// calcul la hauteur du jeu en fonction des proportions de l'écran
		// Game coordinates are 500 units wide on every device. RatioResolutionPolicy keeps this
		// aspect ratio, so the view is scaled without being stretched.
		this.mCamera = new Camera(0, 0, 500, hauteurFinale);// mise en place de la fenêtre du jeu
		// Mise en route du moteur
		final EngineOptions engineOptions = new EngineOptions(true, ScreenOrientation.LANDSCAPE_SENSOR, new RatioResolutionPolicy(500, hauteurFinale), this.mCamera);
		
		// Choisi la taille des images à charger
		if(this.cameraWidth>1100) tailleEcran=3;
		else if(this.cameraWidth>490) tailleEcran=2;
		else tailleEcran=1;
		
		// Active le multitouch
		engineOptions.getTouchOptions().setNeedsMultiTouch(true);
		
		// Préférences lancement musique
		engineOptions.getAudioOptions().setNeedsMusic(true);
		
		// Préférences dithering ou multisampling
		engineOptions.getRenderOptions().setDithering(true);
		// Asks the GL config chooser for multisampling; dithering is set on the line before.
		engineOptions.getRenderOptions().getConfigChooserOptions().setRequestedMultiSampling(true);

		// Définit la priorité du processeur
		engineOptions.setUpdateThreadPriority(Process.THREAD_PRIORITY_URGENT_DISPLAY);

		// Commence par charger la meilleure distance et les préférences
		SharedPreferences savMeilleureDistance = getSharedPreferences(PREFS_DONNEES, MODE_PRIVATE);
		// Defaults apply on first launch: best distance 0, music on and ads on.
		meilleureDistance = savMeilleureDistance.getInt("meilleureDistance", 0);
		jouerMusic = savMeilleureDistance.getBoolean("jouerMusic", true);
		jouerPub = savMeilleureDistance.getBoolean("jouerPub", true);
	
		return engineOptions;
	}
	
	/**
	 * Persists only jouerPub. commit writes synchronously, so the value is stored when the call
	 * returns.
	 */
	public void savePubs(){
		SharedPreferences enregistrementDonnees = getSharedPreferences(PREFS_DONNEES, MODE_PRIVATE);
		SharedPreferences.Editor scoreEditor = enregistrementDonnees.edit();
		scoreEditor.putBoolean("jouerPub", jouerPub);
		scoreEditor.commit();
	}
	
	@Override
	public Engine onCreateEngine(final EngineOptions pEngineOptions) {
		// Caps updates at 60 per second, matching the 60 steps per second of the physics world
		// built in loadScenes.
		return new LimitedFPSEngine(pEngineOptions, 60);
	}

	@Override
	public void onCreateResources(OnCreateResourcesCallback pOnCreateResourcesCallback)throws IOException {
		
		// Endroit où sont stockées les images
		BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("gfx/");

		// Image du titre
		mBitmapTextureAtlasTitre = new BitmapTextureAtlas(this.getTextureManager(), tailleEcran*280,tailleEcran*160, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		// tailleEcran (1, 2 or 3, chosen from the screen width above 490 and 1100 px) picks the
		// image set and multiplies the atlas size. For example, a 1920 px wide screen loads
		// titre-3.png into an 840x480 atlas.
		this.textureTitre=BitmapTextureAtlasTextureRegionFactory.createFromAsset(mBitmapTextureAtlasTitre, this, "titre-"+tailleEcran+".png", 0, 0);
		mBitmapTextureAtlasTitre.load();
		
		
		// Police d'écriture
		final ITexture pointFontTextureText=new BitmapTextureAtlas(this.getTextureManager(), 512, 512, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		FontFactory.setAssetBasePath("font/");
		// Loaded at size 90 and shown elsewhere with setScale between 0.3 and 0.7, so the glyphs
		// are drawn from a larger source.
		this.fontText = FontFactory.createFromAsset(this.getFontManager(), pointFontTextureText, this.getAssets(), "ghoul.ttf", 90, true, Color.WHITE);
	    fontText.load();
		
		// Musique
		MusicFactory.setAssetBasePath("mfx/");
		// On an IOException the error is only logged and mMusic is left null.
		try {
            this.mMusic = MusicFactory.createMusicFromAsset(this.mEngine.getMusicManager(), this, "TWmusic.ogg");
            this.mMusic.setLooping(true);
        } catch (final IOException e) {
            Debug.e(e);
        }
		// The track is always started; the saved preference only chooses volume 1 or 0, so
		// toggling the sound never stops or restarts playback.
		if(jouerMusic) this.mMusic.setVolume(1);
		else this.mMusic.setVolume(0);

		pOnCreateResourcesCallback.onCreateResourcesFinished();
	}

	@Override
	public void onCreateScene(OnCreateSceneCallback pOnCreateSceneCallback) {
		// Création de la scene Splash
		this.mSplashScene = new Scene();
		mSplashScene.setBackground(new Background(0.36078432f, 0.67058825f, 0.8f));
		
		// Titre
		final Sprite spriteTitre = new Sprite(this.mCamera.getCenterX()-11, this.mCamera.getCenterY()+3, 280, 150, this.textureTitre, this.getVertexBufferObjectManager());
		mSplashScene.attachChild(spriteTitre);
		// setIgnoreUpdate skips the per-frame update for splash items that never change.
		spriteTitre.setIgnoreUpdate(true);
		
		
		// Texte de l'auteur
		final Text textMoi = new Text(this.mCamera.getWidth()-88, 13, this.fontText, "Paul Renard", 16, this.getVertexBufferObjectManager());
		// The credit text is scaled to 0.3 of the 90-point font and sits 88 units in from the
		// right edge and 13 up.
		textMoi.setScale(0.3f);
		mSplashScene.attachChild(textMoi);
		textMoi.setIgnoreUpdate(true);

		// A 1 ms timer defers the heavy loading to the first engine updates, after
		// onCreateSceneFinished has put the splash on screen. The handler unregisters itself
		// first, so loading runs only once.
		mEngine.registerUpdateHandler(new TimerHandler(0.001f, new ITimerCallback() {
		      @Override
				public void onTimePassed(final TimerHandler pTimerHandler) {
		    	  mEngine.unregisterUpdateHandler(pTimerHandler);
		    	  loadRessources();
		    	  loadScenes();
		    	  lancementJeu();
		      }
		}));
		pOnCreateSceneCallback.onCreateSceneFinished(this.mSplashScene);
	}

	@Override
	public void onPopulateScene(Scene pScene,OnPopulateSceneCallback pOnPopulateSceneCallback) {
		// Nothing is populated here; all game content is built by loadScenes from the startup
		// timer.
		pOnPopulateSceneCallback.onPopulateSceneFinished();
	}
	
	/**
	 * Switches from the splash to the game scene and chooses the first overlay. With ads on, it
	 * shows the banner, prepares the interstitial and opens the pause menu. With ads off, a player
	 * with no saved best distance gets the sceneCampagne message and everyone else gets the pause
	 * menu.
	 */
	public void lancementJeu(){
		mEngine.setScene(mSceneJeu);
		// The splash is detached and disposed, so it cannot be shown again.
		mSplashScene.detachChildren();
		mSplashScene.detachSelf();
		mSplashScene.dispose();
		mMusic.play();
		
		if(jouerPub) {
			adsHandler.post(showAdsRunnable);
			inter();
			// The game opens paused: the control buttons were created at scale 0 and only grow
			// when gestionPause resumes the game.
			mSceneJeu.setChildScene(mPauseScene, false, true, true);
		}
		else{
			if(meilleureDistance==0) lancementMessageCampagne();
			else mSceneJeu.setChildScene(mPauseScene, false, true, true);
		}
	}

	//Ressources
	public void loadRessources(){
		// Loads every image atlas for the chosen tailleEcran. It runs from the startup timer
		// before loadScenes, which needs all of these regions.
		int i;
		//loading terre
		for(i = 0 ; i < 2 ; i ++){
			mBitmapTextureAtlasTerre[i] = new BitmapTextureAtlas(getTextureManager(), tailleEcran * 200, tailleEcran * 200, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
			if(i != 1){
				textureTerre[i] = BitmapTextureAtlasTextureRegionFactory.createFromAsset(mBitmapTextureAtlasTerre[i], this, "terreCoin0-"+tailleEcran+".png", 0, 0);
			}
			if(i == 1){
				textureTerre[i] = BitmapTextureAtlasTextureRegionFactory.createFromAsset(mBitmapTextureAtlasTerre[i], this, "terreMilieu0-"+tailleEcran+".png", 0, 0);
			}
			mBitmapTextureAtlasTerre[i].load();
		}
		//loading fond
		for(i = 0 ; i < 12 ; i ++){
			// Twelve backgrounds, one per landscape index quelPay 0 to 11. File names follow
			// fondN-S.png, where S is the size tier.
			mBitmapTextureAtlasFond[i] = new BitmapTextureAtlas(getTextureManager(),  tailleEcran * 250,  tailleEcran * 125, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
			textureFond[i] = BitmapTextureAtlasTextureRegionFactory.createFromAsset(mBitmapTextureAtlasFond[i], this, "fond"+i+"-"+tailleEcran+".png", 0, 0);
			mBitmapTextureAtlasFond[i].load();
		}
		//loading back
		for(i = 0 ; i < 12 ; i ++){
			mBitmapTextureAtlasBack[i] = new BitmapTextureAtlas(getTextureManager(), tailleEcran * 200, tailleEcran * 100, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
			// Each roadside image is split into two tiles side by side; blocRoute picks tile 0 or
			// 1 at random.
			textureBack[i] = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(mBitmapTextureAtlasBack[i], this, "back"+i+"-"+tailleEcran+".png", 0, 0, 2, 1);
			mBitmapTextureAtlasBack[i].load();
		}
		//loading route
		for(i = 0 ; i < 13 ; i ++){
			// Thirteen road images, route0 to route12. blocRoute maps pairs of route codes onto
			// them, flipping the sprite for some odd codes.
			mBitmapTextureAtlasRoute[i] = new BitmapTextureAtlas(getTextureManager(),  tailleEcran * 240, tailleEcran * 80, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
			textureRoute[i] = BitmapTextureAtlasTextureRegionFactory.createFromAsset(mBitmapTextureAtlasRoute[i], this, "route"+i+"-"+tailleEcran+".png", 0, 0);
			mBitmapTextureAtlasRoute[i].load();
		}
		//loading front(decor premier plan)
		for(i = 0 ; i < 12 ; i ++){
			mBitmapTextureAtlasFront[i] = new BitmapTextureAtlas(getTextureManager(),tailleEcran * 100,tailleEcran * 100, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
			textureFront[i] = BitmapTextureAtlasTextureRegionFactory.createFromAsset(mBitmapTextureAtlasFront[i], this, "front"+i+"-"+tailleEcran+".png", 0, 0);
			mBitmapTextureAtlasFront[i].load();
		}
		//loading button play	
		mBitmapTextureAtlasButtonPlay = new BitmapTextureAtlas(getTextureManager(),tailleEcran * 70,tailleEcran * 70, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		textureButtonPlay = BitmapTextureAtlasTextureRegionFactory.createFromAsset(mBitmapTextureAtlasButtonPlay, this, "buttonPlay-"+tailleEcran+".png", 0,0);
		mBitmapTextureAtlasButtonPlay.load();
		//loading button class
		mBitmapTextureAtlasButtonClass = new BitmapTextureAtlas(getTextureManager(), tailleEcran * 60, tailleEcran * 60, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		textureButtonClass = BitmapTextureAtlasTextureRegionFactory.createFromAsset(mBitmapTextureAtlasButtonClass, this, "buttonClass-"+tailleEcran+".png", 0, 0);
		mBitmapTextureAtlasButtonClass.load();
		//loading caniballs
		mBitmapTextureAtlasButtonCaniballs = new BitmapTextureAtlas(getTextureManager(), tailleEcran * 60, tailleEcran * 60, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		textureButtonCaniballs = BitmapTextureAtlasTextureRegionFactory.createFromAsset(mBitmapTextureAtlasButtonCaniballs, this, "caniballs-"+tailleEcran+".png", 0, 0);
		mBitmapTextureAtlasButtonCaniballs.load();
		//loading van
		mBitmapTextureAtlasVan = new BitmapTextureAtlas(getTextureManager(), tailleEcran * 62, tailleEcran * 46, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		textureVan = BitmapTextureAtlasTextureRegionFactory.createFromAsset(mBitmapTextureAtlasVan, this, "van-"+tailleEcran+".png", 0, 0);
		mBitmapTextureAtlasVan.load();
		//loading roue
		mBitmapTextureAtlasRoue = new BitmapTextureAtlas(getTextureManager(), tailleEcran * 19, tailleEcran * 19, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		textureRoue = BitmapTextureAtlasTextureRegionFactory.createFromAsset(mBitmapTextureAtlasRoue, this, "roue-"+tailleEcran+".png", 0, 0);
		mBitmapTextureAtlasRoue.load();
		//loading valise
		mBitmapTextureAtlasValise = new BitmapTextureAtlas(getTextureManager(), tailleEcran * 11, tailleEcran * 12, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		// A 1x1 tiled region, so the suitcases can be AnimatedSprites.
		textureValise = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(mBitmapTextureAtlasValise, this, "valise-"+tailleEcran+".png", 0, 0,1,1);
		mBitmapTextureAtlasValise.load();
		//loading buttons
		mBitmapTextureAtlasButtons = new BitmapTextureAtlas(getTextureManager(), tailleEcran * 180, tailleEcran * 120, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		// A 3x2 tile sheet. The code uses tiles 0 and 1 for the sound button on and off, 2 for
		// pause, 3 for spriteButtonFace, 4 for quit and 5 for both restart buttons.
		textureButtons = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(mBitmapTextureAtlasButtons, this, "buttons-"+tailleEcran+".png", 0, 0,3,2);
		mBitmapTextureAtlasButtons.load();
		//loading dis 
		mBitmapTextureAtlasDis = new BitmapTextureAtlas(getTextureManager(), tailleEcran * 48, tailleEcran * 24, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		// Two tiles: tile 0 sits beside the current score and tile 1 beside the best score.
		textureDis = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(mBitmapTextureAtlasDis, this, "dis-"+tailleEcran+".png", 0, 0,2,1);
		mBitmapTextureAtlasDis.load();
		//loading nuage 
		mBitmapTextureAtlasNuage = new BitmapTextureAtlas(getTextureManager(), tailleEcran * 20, tailleEcran * 10, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		textureNuage = BitmapTextureAtlasTextureRegionFactory.createFromAsset(mBitmapTextureAtlasNuage, this, "nuage-"+tailleEcran+".png", 0, 0);
		mBitmapTextureAtlasNuage.load();
		//loading fleur 
		mBitmapTextureAtlasFleur = new BitmapTextureAtlas(getTextureManager(), tailleEcran * 40, tailleEcran * 40, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		textureFleur = BitmapTextureAtlasTextureRegionFactory.createFromAsset(mBitmapTextureAtlasFleur, this, "fleur-"+tailleEcran+".png", 0, 0);
		mBitmapTextureAtlasFleur.load();
		}

	// Builds the game scene, the pause scene and the per-frame update handler.
	public void loadScenes()
	{
		// Called once at startup and again by gestionRestart. When restart is true, it keeps the
		// world centre and the existing pause scene but rebuilds everything else, including a
		// fresh physics world and new HUD buttons.
		mSceneJeu = new Scene();
		mSceneJeu.setBackground(new Background(0.36078431372f, 0.67058823529f, 0.80000000000f));
		mSceneJeu.setOnSceneTouchListener(this);
		// Touch-area binding on down and move keeps a touch routed to the area where it started,
		// even after the finger slides off. A held drive button therefore still receives MOVE and
		// the final UP.
		mSceneJeu.setTouchAreaBindingOnActionDownEnabled(true);
		mSceneJeu.setTouchAreaBindingOnActionMoveEnabled(true);

		if(restart==false)
		{
			centreX=mCamera.getCenterX();
			centreY=mCamera.getCenterY()-530.0f;
		}
		// Five vectors reused by blocRoute to write the vertices of every road polygon.
		vector1=new Vector2();
		vector2=new Vector2();
		vector3=new Vector2();
		vector4=new Vector2();
		vector5=new Vector2();

		// Runs 60 fixed steps per second and at most 1 step per update, allows bodies to sleep,
		// and uses 10 velocity and 4 position iterations. Gravity starts at zero because the game
		// loop points it at the centre every frame.
		mPhysicsWorld = new FixedStepPhysicsWorld(60, 1, new Vector2(0, 0), true, 10, 4);
		mPhysicsWorld.setContinuousPhysics(false);
		mSceneJeu.registerUpdateHandler(mPhysicsWorld);
		// The listener turns a suitcase hitting ground into a lost suitcase through
		// lancementValise.
		mPhysicsWorld.setContactListener(createContactListener());

		//-------------------------GESTION  JEU-------------------------
		//-------------------------DEBUT MAIN SCENE-------------------------
		//-------------------------NUAGES-------------------------
		final Rectangle recNuages = new Rectangle(centreX, centreY, 2, 2, getVertexBufferObjectManager());
		mSceneJeu.attachChild(recNuages);

		// Four clouds sit 640 units out on the axes and four sit at 430 on both axes, about 608
		// out on the diagonals. Each gets its own deepCopy of the region.
		final Sprite recNuage3 = new Sprite(-639, 1, 40, 20, textureNuage.deepCopy(), getVertexBufferObjectManager());
		recNuage3.setAlpha(0.6f);
		recNuage3.setRotation(-15.0f);
		recNuages.attachChild(recNuage3);
		final Sprite recNuage2 = new Sprite(1, 641, 40, 20, textureNuage.deepCopy(), getVertexBufferObjectManager());
		recNuage2.setAlpha(0.6f);
		recNuage2.setRotation(1.0f);
		recNuages.attachChild(recNuage2);
		final Sprite recNuage1 = new Sprite(1, -639, 40, 20, textureNuage.deepCopy(), getVertexBufferObjectManager());
		recNuage1.setAlpha(0.6f);
		recNuage1.setRotation(13.0f);
		recNuages.attachChild(recNuage1);
		final Sprite recNuage0 = new Sprite(641, 1, 40, 20, textureNuage.deepCopy(), getVertexBufferObjectManager());
		recNuage0.setAlpha(0.6f);
		recNuage0.setRotation(-15.0f);
		recNuages.attachChild(recNuage0);
		// Each cloud loops through eight steps of 0.136 s, about 1.09 s per cycle. It swings 5
		// degrees either side of its base angle while only its X scale pulses between 0.95 and
		// 1.05.
		recNuage3.registerEntityModifier(new LoopEntityModifier(new SequenceEntityModifier(
				new ParallelEntityModifier(new RotationModifier(0.136f, 265, 270), new ScaleModifier(0.136f,1.0f,0.95f,1.0f,1.0f)),
				new ParallelEntityModifier(new RotationModifier(0.136f, 270, 275), new ScaleModifier(0.136f,0.95f,1.0f,1.0f,1.0f)),
				new ScaleModifier(0.136f,1.0f,1.05f,1.0f,1.0f), new ScaleModifier(0.136f,1.05f,1.0f,1.0f,1.0f),
				new ParallelEntityModifier(new RotationModifier(0.136f, 275, 270), new ScaleModifier(0.136f,1.0f,0.95f,1.0f,1.0f)),
				new ParallelEntityModifier(new RotationModifier(0.136f, 270, 265), new ScaleModifier(0.136f,0.95f,1.0f,1.0f,1.0f)),
				new ScaleModifier(0.136f,1.0f,1.05f,1.0f,1.0f), new ScaleModifier(0.136f,1.05f,1.0f,1.0f,1.0f))));
		// The axis clouds have base angles 270, 0, 90 and 180, a quarter turn apart like their
		// positions.
		recNuage2.registerEntityModifier(new LoopEntityModifier(new SequenceEntityModifier(
				new ParallelEntityModifier(new RotationModifier(0.136f, -5, 0), new ScaleModifier(0.136f,1.0f,0.95f,1.0f,1.0f)),
				new ParallelEntityModifier(new RotationModifier(0.136f, 0, 5), new ScaleModifier(0.136f,0.95f,1.0f,1.0f,1.0f)),
				new ScaleModifier(0.136f,1.0f,1.05f,1.0f,1.0f), new ScaleModifier(0.136f,1.05f,1.0f,1.0f,1.0f),
				new ParallelEntityModifier(new RotationModifier(0.136f, 5, 0), new ScaleModifier(0.136f,1.0f,0.95f,1.0f,1.0f)),
				new ParallelEntityModifier(new RotationModifier(0.136f, 0, -5), new ScaleModifier(0.136f,0.95f,1.0f,1.0f,1.0f)),
				new ScaleModifier(0.136f,1.0f,1.05f,1.0f,1.0f), new ScaleModifier(0.136f,1.05f,1.0f,1.0f,1.0f))));
		recNuage0.registerEntityModifier(new LoopEntityModifier(new SequenceEntityModifier(
				new ParallelEntityModifier(new RotationModifier(0.136f, 85, 90), new ScaleModifier(0.136f,1.0f,0.95f,1.0f,1.0f)),
				new ParallelEntityModifier(new RotationModifier(0.136f, 90, 95), new ScaleModifier(0.136f,0.95f,1.0f,1.0f,1.0f)),
				new ScaleModifier(0.136f,1.0f,1.05f,1.0f,1.0f), new ScaleModifier(0.136f,1.05f,1.0f,1.0f,1.0f),
				new ParallelEntityModifier(new RotationModifier(0.136f, 95, 90), new ScaleModifier(0.136f,1.0f,0.95f,1.0f,1.0f)),
				new ParallelEntityModifier(new RotationModifier(0.136f, 90, 85), new ScaleModifier(0.136f,0.95f,1.0f,1.0f,1.0f)),
				new ScaleModifier(0.136f,1.0f,1.05f,1.0f,1.0f), new ScaleModifier(0.136f,1.05f,1.0f,1.0f,1.0f))));
		recNuage1.registerEntityModifier(new LoopEntityModifier(new SequenceEntityModifier(
				new ParallelEntityModifier(new RotationModifier(0.136f, 175, 180), new ScaleModifier(0.136f,1.0f,0.95f,1.0f,1.0f)),
				new ParallelEntityModifier(new RotationModifier(0.136f, 180, 185), new ScaleModifier(0.136f,0.95f,1.0f,1.0f,1.0f)),
				new ScaleModifier(0.136f,1.0f,1.05f,1.0f,1.0f), new ScaleModifier(0.136f,1.05f,1.0f,1.0f,1.0f),
				new ParallelEntityModifier(new RotationModifier(0.136f, 185, 180), new ScaleModifier(0.136f,1.0f,0.95f,1.0f,1.0f)),
				new ParallelEntityModifier(new RotationModifier(0.136f, 180, 175), new ScaleModifier(0.136f,0.95f,1.0f,1.0f,1.0f)),
				new ScaleModifier(0.136f,1.0f,1.05f,1.0f,1.0f), new ScaleModifier(0.136f,1.05f,1.0f,1.0f,1.0f))));
		// The four diagonal clouds are mirrored and wobble around 315, 225, 135 and 45 degrees.
		final Sprite recNuage33 = new Sprite(-430, 430, 40, 20, textureNuage.deepCopy(), getVertexBufferObjectManager());
		recNuage33.setAlpha(0.6f);
		recNuage33.setRotation(-15.0f);
		recNuage33.setFlippedHorizontal(true);
		recNuages.attachChild(recNuage33);
		final Sprite recNuage22 = new Sprite(-430, -430, 40, 20, textureNuage.deepCopy(), getVertexBufferObjectManager());
		recNuage22.setAlpha(0.6f);
		recNuage22.setRotation(-15.0f);
		recNuage22.setFlippedHorizontal(true); // Changing Orientation
		recNuages.attachChild(recNuage22);
		final Sprite recNuage11 = new Sprite(430, -430, 40, 20, textureNuage.deepCopy(), getVertexBufferObjectManager());
		recNuage11.setAlpha(0.6f);
		recNuage11.setRotation(-15.0f);
		recNuage11.setFlippedHorizontal(true); // Changing Orientation
		recNuages.attachChild(recNuage11);
		final Sprite recNuage00 = new Sprite(431, 431, 40, 20, textureNuage.deepCopy(), getVertexBufferObjectManager());
		recNuage00.setAlpha(0.6f);
		recNuage00.setRotation(-15.0f);
		recNuage00.setFlippedHorizontal(true); // Changing Orientation
		recNuages.attachChild(recNuage00);
		recNuage00.registerEntityModifier(new LoopEntityModifier(new SequenceEntityModifier(
				new ParallelEntityModifier(new RotationModifier(0.136f, 40, 45), new ScaleModifier(0.136f,1.0f,0.95f,1.0f,1.0f)),
				new ParallelEntityModifier(new RotationModifier(0.136f, 45, 50), new ScaleModifier(0.136f,0.95f,1.0f,1.0f,1.0f)),
				new ScaleModifier(0.136f,1.0f,1.05f,1.0f,1.0f), new ScaleModifier(0.136f,1.05f,1.0f,1.0f,1.0f),
				new ParallelEntityModifier(new RotationModifier(0.136f, 50, 45), new ScaleModifier(0.136f,1.0f,0.95f,1.0f,1.0f)),
				new ParallelEntityModifier(new RotationModifier(0.136f, 45, 40), new ScaleModifier(0.136f,0.95f,1.0f,1.0f,1.0f)),
				new ScaleModifier(0.136f,1.0f,1.05f,1.0f,1.0f), new ScaleModifier(0.136f,1.05f,1.0f,1.0f,1.0f))));
		recNuage11.registerEntityModifier(new LoopEntityModifier(new SequenceEntityModifier(
				new ParallelEntityModifier(new RotationModifier(0.136f, 130, 135), new ScaleModifier(0.136f,1.0f,0.95f,1.0f,1.0f)),
				new ParallelEntityModifier(new RotationModifier(0.136f, 135, 140), new ScaleModifier(0.136f,0.95f,1.0f,1.0f,1.0f)),
				new ScaleModifier(0.136f,1.0f,1.05f,1.0f,1.0f), new ScaleModifier(0.136f,1.05f,1.0f,1.0f,1.0f),
				new ParallelEntityModifier(new RotationModifier(0.136f, 140, 135), new ScaleModifier(0.136f,1.0f,0.95f,1.0f,1.0f)),
				new ParallelEntityModifier(new RotationModifier(0.136f, 135, 130), new ScaleModifier(0.136f,0.95f,1.0f,1.0f,1.0f)),
				new ScaleModifier(0.136f,1.0f,1.05f,1.0f,1.0f), new ScaleModifier(0.136f,1.05f,1.0f,1.0f,1.0f))));
		recNuage22.registerEntityModifier(new LoopEntityModifier(new SequenceEntityModifier(
				new ParallelEntityModifier(new RotationModifier(0.136f, 220, 225), new ScaleModifier(0.136f,1.0f,0.95f,1.0f,1.0f)),
				new ParallelEntityModifier(new RotationModifier(0.136f, 225, 230), new ScaleModifier(0.136f,0.95f,1.0f,1.0f,1.0f)),
				new ScaleModifier(0.136f,1.0f,1.05f,1.0f,1.0f), new ScaleModifier(0.136f,1.05f,1.0f,1.0f,1.0f),
				new ParallelEntityModifier(new RotationModifier(0.136f, 230, 225), new ScaleModifier(0.136f,1.0f,0.95f,1.0f,1.0f)),
				new ParallelEntityModifier(new RotationModifier(0.136f, 225, 220), new ScaleModifier(0.136f,0.95f,1.0f,1.0f,1.0f)),
				new ScaleModifier(0.136f,1.0f,1.05f,1.0f,1.0f), new ScaleModifier(0.136f,1.05f,1.0f,1.0f,1.0f))));
		recNuage33.registerEntityModifier(new LoopEntityModifier(new SequenceEntityModifier(
				new ParallelEntityModifier(new RotationModifier(0.136f, 310, 315), new ScaleModifier(0.136f,1.0f,0.95f,1.0f,1.0f)),
				new ParallelEntityModifier(new RotationModifier(0.136f, 315, 320), new ScaleModifier(0.136f,0.95f,1.0f,1.0f,1.0f)),
				new ScaleModifier(0.136f,1.0f,1.05f,1.0f,1.0f), new ScaleModifier(0.136f,1.05f,1.0f,1.0f,1.0f),
				new ParallelEntityModifier(new RotationModifier(0.136f, 320, 315), new ScaleModifier(0.136f,1.0f,0.95f,1.0f,1.0f)),
				new ParallelEntityModifier(new RotationModifier(0.136f, 315, 310), new ScaleModifier(0.136f,0.95f,1.0f,1.0f,1.0f)),
				new ScaleModifier(0.136f,1.0f,1.05f,1.0f,1.0f), new ScaleModifier(0.136f,1.05f,1.0f,1.0f,1.0f))));
		//-------------------------ENDNUAGES-------------------------

		//-------------------------PAYSAGES-------------------------
		recFond= new Rectangle(centreX, centreY, 2, 2, getVertexBufferObjectManager());
		mSceneJeu.attachChild(recFond);
		// setIgnoreUpdate skips this pivot's update pass; its rotation is set directly by the game
		// loop.
		recFond.setIgnoreUpdate(true);

		positionFond=2;
		// Attached before the van, so anything placed in it would draw behind the van.
		entityBack=new Entity();
		mSceneJeu.attachChild(entityBack);

		//-------------------------PLAYER-------------------------
		creationCamion();
		//-------------------------ENDPLAYER-------------------------
		entityTerre=new Entity();
		mSceneJeu.attachChild(entityTerre);
		entityTerre.setIgnoreUpdate(true);
		//-------------------------GESTION  JEU-------------------------
		//-------------------------DEBUT ALLTERRAIN	-------------------------
		final FixtureDef wallFixtureDefWorld = PhysicsFactory.createFixtureDef(8, 0, 1);
		wallFixtureDefWorld.filter.groupIndex = -2;

		// 998x998 circle at the centre, the planet surface. taillePhy (64) is the pixels-per-metre
		// ratio; every setTransform division below uses it too.
		final Rectangle recWorldPhy = new Rectangle(centreX, centreY, 998, 998, getVertexBufferObjectManager());
		// 998 / 2 = 499 px radius, about 7.8 m at 64 px per metre.
		final Body bodyWallGlobe = PhysicsFactory.createCircleBody(mPhysicsWorld, recWorldPhy, BodyDef.BodyType.StaticBody, wallFixtureDefWorld,taillePhy);
		// The tag "sol" marks ground for the contact listener; a suitcase pressing on any body
		// with this tag is lost.
		bodyWallGlobe.setUserData("sol");

		// Four static bars, 100 thick and 2200 long, centred 1100 from the world centre on each
		// side, enclose the play area.
		final Rectangle recSol0 = new Rectangle(centreX-1100, centreY, 100, 2200, getVertexBufferObjectManager());
		final Body bodyRecSol0 = PhysicsFactory.createBoxBody(mPhysicsWorld,recSol0, BodyDef.BodyType.StaticBody, wallFixtureDefWorld);
		bodyRecSol0.setUserData("sol");

		final Rectangle recSol1 = new Rectangle(centreX+1100, centreY, 100, 2200, getVertexBufferObjectManager());
		final Body bodyRecSol1= PhysicsFactory.createBoxBody(mPhysicsWorld,recSol1, BodyDef.BodyType.StaticBody, wallFixtureDefWorld);
		bodyRecSol1.setUserData("sol");

		final Rectangle recSol2 = new Rectangle(centreX, centreY+1100, 2200, 100, getVertexBufferObjectManager());
		final Body bodyRecSol2= PhysicsFactory.createBoxBody(mPhysicsWorld,recSol2, BodyDef.BodyType.StaticBody, wallFixtureDefWorld);
		bodyRecSol2.setUserData("sol");

		final Rectangle recSol3 = new Rectangle(centreX, centreY-1100, 2200, 100, getVertexBufferObjectManager());
		final Body bodyRecSol3= PhysicsFactory.createBoxBody(mPhysicsWorld,recSol3, BodyDef.BodyType.StaticBody, wallFixtureDefWorld);
		bodyRecSol3.setUserData("sol");

		// Static 50x50 box tagged as ground, positioned by setTransform below and by every
		// mouvementGeneral call.
		final Rectangle recBodyBloc = new Rectangle(centreX, centreY, 50, 50, getVertexBufferObjectManager());
		bodyBloc = PhysicsFactory.createBoxBody(mPhysicsWorld,recBodyBloc, BodyDef.BodyType.StaticBody, wallFixtureDefWorld,taillePhy);
		bodyBloc.setUserData("sol");
		// setTransform takes metres, so pixels are divided by taillePhy (64). Example: centreX-380 at
		// centreX=400 gives 20/64 ≈ 0.31 m.
		bodyBloc.setTransform((centreX-380)/taillePhy, (centreY+380)/taillePhy, 0.785f);

		//-------------------------FIN ALLTERRAIN	-------------------------
		//-------------------------GESTION  JEU-------------------------
		//-------------------------RECTANGLEFRONT-------------------------
		recFront= new Rectangle(centreX, centreY, 2, 2, getVertexBufferObjectManager());
		mSceneJeu.attachChild(recFront);
		positionFront=4;
		//-------------------------ENDRECTANGLEFRONT-------------------------

		//-------------------------ALL CREATION SOL-------------------------
		positionSuivante=2;
		solSuivant=2;
		positionFond=9;
		positionFront=5;
		do
		{
			max=12;
			min=0;
			ecart=max-min;
			// Draws a landscape from 0 to 11 that differs from the previous one; the loop repeats
			// until it does.
			quelPay=rand.nextInt(ecart)+min;	
		}while(quelPay==ancienPay);
		ancienPay=quelPay;
		creationSol();

		positionSuivante=3;
		solSuivant=1;
		positionFond=12;
		positionFront=10;
		do
		{
			max=12;
			min=0;
			ecart=max-min;
			quelPay=rand.nextInt(ecart)+min;
		}while(quelPay==ancienPay);
		ancienPay=quelPay;
		creationSol();

		positionSuivante=0;
		solSuivant=0;
		positionFond=15;
		positionFront=15;
		do
		{
			max=12;
			min=0;
			ecart=max-min;
			quelPay=rand.nextInt(ecart)+min;	
		}while(quelPay==ancienPay);
		ancienPay=quelPay;
		creationSol();

		// The counters are reset after building. positionFond 2 and positionFront 4 are the values
		// the first mouvementGeneral call advances from, to 5 and 9.
		positionSuivante=0;
		solSuivant=0;
		positionFond=2;
		positionFront=4;

		//-------------------------GESTION  JEU-------------------------
		//-------------------------ALL BOUTON  -------------------------
		//-------------------------BOUTON  GESTION	-------------------------
		recButtons= new Rectangle(mCamera.getCenterX(), mCamera.getCenterY(), 2, 2, getVertexBufferObjectManager());
		recButtons.setAlpha(0);
		mSceneJeu.attachChild(recButtons);

		//-------------------------ALL CAMERA  -------------------------
		final Rectangle recCamera= new Rectangle(1, 20, 2, 2, getVertexBufferObjectManager());
		recCamera.setAlpha(0);
		recButtons.attachChild(recCamera);
		mCamera.setChaseEntity(recCamera);

		//-------------------------DEBUT BOUTON DE GAUCHE -------------------------
		spriteButtonGauche = new Sprite((-mCamera.getWidth()/2)+41, (-mCamera.getHeight()/2)+59, 70, 70, textureButtonPlay.deepCopy(), getVertexBufferObjectManager()) {
			@Override
			public boolean onAreaTouched(final TouchEvent pSceneTouchEvent,final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
				// DOWN and MOVE keep clickGauche set, while UP, OUTSIDE and CANCEL clear it. Any
				// other action, or any action while mSceneJeu is null or the message overlay is
				// up, returns false so the touch is not consumed.
				if(pSceneTouchEvent.getAction() == MotionEvent.ACTION_DOWN && mSceneJeu!=null && sceneCampagne==null)
				{
					clickGauche=true;
				}
				else if(pSceneTouchEvent.getAction() == MotionEvent.ACTION_MOVE && mSceneJeu!=null && sceneCampagne==null)
				{
					clickGauche=true;
				}
				else if(pSceneTouchEvent.getAction() == MotionEvent.ACTION_UP && mSceneJeu!=null && sceneCampagne==null)
				{
					clickGauche=false;
				}
				else if(pSceneTouchEvent.getAction() == MotionEvent.ACTION_OUTSIDE && mSceneJeu!=null && sceneCampagne==null)
				{
					clickGauche=false;
				}	 
				else if(pSceneTouchEvent.getAction() == MotionEvent.ACTION_CANCEL && mSceneJeu!=null && sceneCampagne==null)
				{
					clickGauche=false;
				}
				else
				{
					return false;
				}

				return true;
			}
		};
		spriteButtonGauche.setFlippedHorizontal(true);
		recButtons.attachChild(spriteButtonGauche);
		mSceneJeu.registerTouchArea(spriteButtonGauche);
		// Starts at scale 0. gestionPause and gestionRestart grow it to 1 with an EaseBackOut
		// animation.
		spriteButtonGauche.setScale(0.0f);

		//-------------------------DEBUT BOUTON DE DROITE -------------------------
		spriteButtonDroite = new Sprite((mCamera.getWidth()/2)-39, (-mCamera.getHeight()/2)+59, 70, 70, textureButtonPlay.deepCopy(), getVertexBufferObjectManager()) {
			@Override
			public boolean onAreaTouched(final TouchEvent pSceneTouchEvent,final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
				if(pSceneTouchEvent.getAction() == MotionEvent.ACTION_DOWN && mSceneJeu!=null && sceneCampagne==null)
				{
					clickDroite=true;
				}
				else if(pSceneTouchEvent.getAction() == MotionEvent.ACTION_MOVE && mSceneJeu!=null && sceneCampagne==null)
				{
					clickDroite=true;
				}
				else if(pSceneTouchEvent.getAction() == MotionEvent.ACTION_UP && mSceneJeu!=null && sceneCampagne==null)
				{
					clickDroite=false;
				}
				else if(pSceneTouchEvent.getAction() == MotionEvent.ACTION_OUTSIDE && mSceneJeu!=null && sceneCampagne==null)
				{
					clickDroite=false;
				}	
				else if(pSceneTouchEvent.getAction() == MotionEvent.ACTION_CANCEL && mSceneJeu!=null && sceneCampagne==null)
				{
					clickDroite=false;
				}
				else
				{
					return false;
				}
				return true;
			}
		};
		recButtons.attachChild(spriteButtonDroite);
		mSceneJeu.registerTouchArea(spriteButtonDroite);
		// onKeyDown reads this button's X scale: 0 means the pause menu is showing, so Back quits
		// instead of pausing.
		spriteButtonDroite.setScale(0.0f);

		//-------------------------DEBUT BOUTON DE PAUSE -------------------------
		spriteButtonPause = new AnimatedSprite(1, (-mCamera.getHeight()/2)+54, 60, 60, textureButtons.deepCopy(), getVertexBufferObjectManager()) {
			@Override
			public boolean onAreaTouched(final TouchEvent pSceneTouchEvent,final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
				if(pSceneTouchEvent.getAction() == MotionEvent.ACTION_DOWN && mSceneJeu!=null && sceneCampagne==null)
				{
					gestionPause();
				}
				else if(pSceneTouchEvent.getAction() == MotionEvent.ACTION_MOVE && mSceneJeu!=null && sceneCampagne==null)
				{

				}
				else if(pSceneTouchEvent.getAction() == MotionEvent.ACTION_UP && mSceneJeu!=null && sceneCampagne==null)
				{

				}
				else if(pSceneTouchEvent.getAction() == MotionEvent.ACTION_OUTSIDE && mSceneJeu!=null && sceneCampagne==null)
				{

				}	 
				else if(pSceneTouchEvent.getAction() == MotionEvent.ACTION_CANCEL && mSceneJeu!=null && sceneCampagne==null)
				{

				}
				else
				{
					return false;
				}
				return true;
			}
		};
		// Tile 2 of the button sheet is the pause icon.
		spriteButtonPause.setCurrentTileIndex(2);
		recButtons.attachChild(spriteButtonPause);
		mSceneJeu.registerTouchArea(spriteButtonPause);
		spriteButtonPause.setScale(0.0f);

		// The Y position subtracts the banner height in camera units, which reduces to hauteurAds
		// * 500 / cameraWidth once the cameraHeight factors cancel. For example, a 100 px banner
		// on a 1920 px wide screen lowers the icon by about 26 units.
		spriteScore = new AnimatedSprite((-mCamera.getWidth()/2)+18, (mCamera.getHeight()/2)+4-((hauteurAds)*(500*cameraHeight/cameraWidth)/cameraHeight), 24, 24, textureDis.deepCopy(), getVertexBufferObjectManager());
		spriteScore.setCurrentTileIndex(0);
		recButtons.attachChild(spriteScore);

		// Created with the ten digits, so the text buffer is sized for up to 20 characters, then
		// reset to 0.
		textScore = new Text(1, 101, fontText, "0123456789", 20, getVertexBufferObjectManager());
		textScore.setText("0");
		textScore.setScale(0.4f);
		// Text is positioned by its centre, so adding half the scaled width keeps the left edge 34
		// units from the screen's left edge as the number grows.
		textScore.setPosition((-mCamera.getWidth()/2)+(textScore.getWidthScaled()/2)+34, (mCamera.getHeight()/2)+3-((hauteurAds)*(500*cameraHeight/cameraWidth)/cameraHeight));
		recButtons.attachChild(textScore);

		//-------------------------DEBUT CHARGEMENT PHYSIQUE-------------------------
		//PHYSICS
		if(restart==true)
		{
			angleMouvement=0;
			oScore=0;
			nScore=0;
			score=0;
		}

		// The van starts at distance (0, -530) from the centre, so atan2 gives -90 degrees and
		// rotation = -(-90 + 90) = 0, which means an unrotated camera.
		distanceX = centreX - spriteVan.getX();
		distanceY = centreY - spriteVan.getY();
		angleCentre = (float) Math.atan2(distanceY, distanceX);
		rotation = (float) -(Math.toDegrees(angleCentre) + 90);
		oRotation=(int)rotation;
		ancienAngle=rotation;
		// A 10x200 sensor 420 units out on both axes, turned 45 degrees. The van touching it
		// triggers mouvementGeneral.
		recCapteur=new Rectangle(centreX + 420, centreY + 420, 10, 200, getVertexBufferObjectManager());
		recCapteur.setRotation(45);
		//-------------------------FIN CHARGEMENT PHYSIQUE-------------------------
		//-------------------------PREPARATION GAMEPAUSE	------------------------
		if(restart==false)
		{
			mPauseScene = new Scene();
			// The background is disabled, so the game scene stays visible behind the pause menu.
			mPauseScene.setBackgroundEnabled(false);

			// Pause-menu root. gestionPause aligns it with recButtons' position and rotation each
			// time the menu opens.
			recButtonsPause= new Rectangle(mCamera.getCenterX(), mCamera.getCenterY(), 2, 2, getVertexBufferObjectManager());
			recButtonsPause.setAlpha(0);
			mPauseScene.attachChild(recButtonsPause);

			spriteBestScore = new AnimatedSprite((-mCamera.getWidth()/2)+18, (mCamera.getHeight()/2)-25-((hauteurAds)*(500*cameraHeight/cameraWidth)/cameraHeight), 24, 24, textureDis.deepCopy(), getVertexBufferObjectManager());
			// With scale centre X 0, the best-score icon grows from its left edge when
			// gestionPause animates it in.
			spriteBestScore.setScaleCenterX(0.0f);
			spriteBestScore.setCurrentTileIndex(1);
			recButtonsPause.attachChild(spriteBestScore);

			textBestScore = new Text(1, 101, fontText, "0123456789", 20, getVertexBufferObjectManager());
			textBestScore.setText(""+meilleureDistance);
			textBestScore.setScale(0.4f);
			// textBestScore is a child of spriteBestScore, so the offset of 28 is measured from
			// the icon, not from the screen.
			textBestScore.setPosition((textBestScore.getWidthScaled()/2)+28,12);
			spriteBestScore.attachChild(textBestScore);

			//-------------------------DEBUT BOUTON DE TITRE -------------------------
			spriteTitre = new Sprite(-10, 23,  280, 150, textureTitre, getVertexBufferObjectManager());
			recButtonsPause.attachChild(spriteTitre);

			recFleur1 = new Sprite(210, 130,  60, 60, textureFleur.deepCopy(), getVertexBufferObjectManager());
			spriteTitre.attachChild(recFleur1);
			recFleur2 = new Sprite(-35, 90,  50, 50, textureFleur.deepCopy(), getVertexBufferObjectManager());
			spriteTitre.attachChild(recFleur2);
			recFleur3 = new Sprite(270, -35,  40, 40, textureFleur.deepCopy(), getVertexBufferObjectManager());
			spriteTitre.attachChild(recFleur3);

			// Each flower spins continuously with an ease-in-out over 4, 4.5 and 3.5 seconds; the
			// third turns the other way.
			recFleur1.registerEntityModifier(new LoopEntityModifier(new RotationModifier(4, 0, 360, EaseSineInOut.getInstance())));
			recFleur2.registerEntityModifier(new LoopEntityModifier(new RotationModifier(4.5f, 0, 360, EaseSineInOut.getInstance())));
			recFleur3.registerEntityModifier(new LoopEntityModifier(new RotationModifier(3.5f, 0, -360, EaseSineInOut.getInstance())));

			//-------------------------DEBUT BOUTON DE PLAY -------------------------
			spriteButtonPlay = new Sprite(1, (-mCamera.getHeight()/2)+59, 70, 70, textureButtonPlay.deepCopy(), getVertexBufferObjectManager()) {
				@Override
				public boolean onAreaTouched(final TouchEvent pSceneTouchEvent,final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
					if(pSceneTouchEvent.getAction() == MotionEvent.ACTION_DOWN && mSceneJeu!=null && sceneCampagne==null)
					{
						// Play resumes the game. After game over (plusDeJus: all four suitcases lost)
						// it restarts the run.
						if(plusDeJus==false)
						{
							gestionPause();
						}
						else
						{
							gestionRestart();
						}

						// System UI flags must be set on the UI thread, so the immersive mode is
						// reapplied through runOnUiThread after leaving the menu.
						runOnUiThread(new Runnable() {
							@Override
							public void run() {
								dimSoftButtonsIfPossible();
							}
						});
					}
					else if(pSceneTouchEvent.getAction() == MotionEvent.ACTION_MOVE && mSceneJeu!=null && sceneCampagne==null)
					{

					}
					else if(pSceneTouchEvent.getAction() == MotionEvent.ACTION_UP && mSceneJeu!=null && sceneCampagne==null)
					{

					}
					else if(pSceneTouchEvent.getAction() == MotionEvent.ACTION_OUTSIDE && mSceneJeu!=null && sceneCampagne==null)
					{

					}	 
					else if(pSceneTouchEvent.getAction() == MotionEvent.ACTION_CANCEL && mSceneJeu!=null && sceneCampagne==null)
					{

					}
					else
					{
						return false;
					}
					return true;
				}
			};
			// With scale centre Y 0, the button grows upward from its bottom edge when the pause
			// menu animates in.
			spriteButtonPlay.setScaleCenterY(0.0f);
			recButtonsPause.attachChild(spriteButtonPlay);
			// Registered on the pause scene, which is the only scene receiving touches while it is
			// shown modally.
			mPauseScene.registerTouchArea(spriteButtonPlay);
			//-------------------------ENDBOUTON DE PLAY -------------------------

			//-------------------------DEBUT BOUTON DE RESTART -------------------------
			spriteButtonRestart = new AnimatedSprite((mCamera.getWidth()/2)-34, (-mCamera.getHeight()/2)+54, 60, 60, textureButtons.deepCopy(), getVertexBufferObjectManager()) {
				@Override
				public boolean onAreaTouched(final TouchEvent pSceneTouchEvent,final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
					if(pSceneTouchEvent.getAction() == MotionEvent.ACTION_DOWN && mSceneJeu!=null && sceneCampagne==null)
					{
						gestionRestart();
						runOnUiThread(new Runnable() {
							@Override
							public void run() {
								dimSoftButtonsIfPossible();
							}
						});
					}
					else if(pSceneTouchEvent.getAction() == MotionEvent.ACTION_MOVE && mSceneJeu!=null && sceneCampagne==null)
					{

					}
					else if(pSceneTouchEvent.getAction() == MotionEvent.ACTION_UP && mSceneJeu!=null && sceneCampagne==null)
					{

					}
					else if(pSceneTouchEvent.getAction() == MotionEvent.ACTION_OUTSIDE && mSceneJeu!=null && sceneCampagne==null)
					{

					}	 
					else if(pSceneTouchEvent.getAction() == MotionEvent.ACTION_CANCEL && mSceneJeu!=null && sceneCampagne==null)
					{

					}
					else
					{
						return false;
					}

					return true;
				}
			};
			// Tile 5 of the button sheet, the same tile used by the game-over restart button.
			spriteButtonRestart.setCurrentTileIndex(5);
			spriteButtonRestart.setScaleCenterY(0.0f);
			recButtonsPause.attachChild(spriteButtonRestart);
			mPauseScene.registerTouchArea(spriteButtonRestart);

			//-------------------------DEBUT BOUTON DE QUITTER -------------------------
			spriteButtonQuit = new AnimatedSprite((mCamera.getWidth()/2)-34, (-mCamera.getHeight()/2)+119, 60, 60, textureButtons.deepCopy(), getVertexBufferObjectManager()) {
				@Override
				public boolean onAreaTouched(final TouchEvent pSceneTouchEvent,final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
					if(pSceneTouchEvent.getAction() == MotionEvent.ACTION_DOWN && mSceneJeu!=null && sceneCampagne==null)
					{
						gestionQuit();
					}
					else if(pSceneTouchEvent.getAction() == MotionEvent.ACTION_MOVE && mSceneJeu!=null && sceneCampagne==null)
					{

					}
					else if(pSceneTouchEvent.getAction() == MotionEvent.ACTION_UP && mSceneJeu!=null && sceneCampagne==null)
					{

					}
					else if(pSceneTouchEvent.getAction() == MotionEvent.ACTION_OUTSIDE && mSceneJeu!=null && sceneCampagne==null)
					{

					}	 
					else if(pSceneTouchEvent.getAction() == MotionEvent.ACTION_CANCEL && mSceneJeu!=null && sceneCampagne==null)
					{

					}
					else
					{
						return false;
					}

					return true;
				}
			};
			spriteButtonQuit.setCurrentTileIndex(4);
			spriteButtonQuit.setScaleCenterY(0.0f);
			recButtonsPause.attachChild(spriteButtonQuit);
			mPauseScene.registerTouchArea(spriteButtonQuit);
			//-------------------------ENDBOUTON DE QUITTER -------------------------

			//-------------------------DEBUT BOUTON DE CLASSEMENT -------------------------
			spriteButtonClass = new Sprite((mCamera.getWidth()/2)-34, (-mCamera.getHeight()/2)+184, 60, 60, textureButtonClass, getVertexBufferObjectManager()) {
				@Override
				public boolean onAreaTouched(final TouchEvent pSceneTouchEvent,final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
					if(pSceneTouchEvent.getAction() == MotionEvent.ACTION_DOWN && mSceneJeu!=null && sceneCampagne==null)
					{
						if (getGameHelper().isSignedIn())
						{
							// The best distance is submitted before the leaderboard opens, so the
							// board includes it.
							Games.Leaderboards.submitScore(getGameHelper().getApiClient(),getString(R.string.leaderboard),meilleureDistance);
							startActivityForResult(Games.Leaderboards.getLeaderboardIntent(getGameHelper().getApiClient(),getString(R.string.leaderboard)), 0);
						} 
						else
						{
							// Not signed in, so a user-initiated sign-in starts instead; the
							// player taps again once signed in.
							getGameHelper().beginUserInitiatedSignIn();
						}
					}
					else if(pSceneTouchEvent.getAction() == MotionEvent.ACTION_MOVE && mSceneJeu!=null && sceneCampagne==null)
					{

					}
					else if(pSceneTouchEvent.getAction() == MotionEvent.ACTION_UP && mSceneJeu!=null && sceneCampagne==null)
					{

					}
					else if(pSceneTouchEvent.getAction() == MotionEvent.ACTION_OUTSIDE && mSceneJeu!=null && sceneCampagne==null)
					{

					}	 
					else if(pSceneTouchEvent.getAction() == MotionEvent.ACTION_CANCEL && mSceneJeu!=null && sceneCampagne==null)
					{

					}
					else
					{
						return false;
					}

					return true;
				}
			};
			spriteButtonClass.setScaleCenterY(0.0f);
			recButtonsPause.attachChild(spriteButtonClass);
			mPauseScene.registerTouchArea(spriteButtonClass);
			//-------------------------ENDBOUTON DE CLASSEMENT -------------------------

			//-------------------------DEBUT BOUTON DE CANIBALLS -------------------------
			spriteButtonCaniballs = new Sprite((-mCamera.getWidth()/2)+101, (-mCamera.getHeight()/2)+54, 50, 50, textureButtonCaniballs, getVertexBufferObjectManager()) {
				@Override
				public boolean onAreaTouched(final TouchEvent pSceneTouchEvent,final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
					if(pSceneTouchEvent.getAction() == MotionEvent.ACTION_DOWN && mSceneJeu!=null && sceneCampagne==null)
					{
						Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.example.othergame"));
						startActivity(browserIntent);
					}
					else if(pSceneTouchEvent.getAction() == MotionEvent.ACTION_MOVE && mSceneJeu!=null && sceneCampagne==null)
					{

					}
					else if(pSceneTouchEvent.getAction() == MotionEvent.ACTION_UP && mSceneJeu!=null && sceneCampagne==null)
					{

					}
					else if(pSceneTouchEvent.getAction() == MotionEvent.ACTION_OUTSIDE && mSceneJeu!=null && sceneCampagne==null)
					{

					}	 
					else if(pSceneTouchEvent.getAction() == MotionEvent.ACTION_CANCEL && mSceneJeu!=null && sceneCampagne==null)
					{

					}
					else
					{
						return false;
					}

					return true;
				}
			};
			// Tilted 3 degrees.
			spriteButtonCaniballs.setRotation(3);
			recButtonsPause.attachChild(spriteButtonCaniballs);
			spriteButtonCaniballs.setScaleCenterY(0.0f);
			mPauseScene.registerTouchArea(spriteButtonCaniballs);
			//-------------------------ENDBOUTON DE CANIBALLS -------------------------

			//-------------------------DEBUT BOUTON DE SOUND -------------------------
			spriteButtonSound = new AnimatedSprite((-mCamera.getWidth()/2)+36, (-mCamera.getHeight()/2)+54, 60, 60, textureButtons.deepCopy(), getVertexBufferObjectManager()) {
				@Override
				public boolean onAreaTouched(final TouchEvent pSceneTouchEvent,final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
					if(pSceneTouchEvent.getAction() == MotionEvent.ACTION_DOWN && mSceneJeu!=null && sceneCampagne==null)
					{
						// A 0.3 s bounce from 0.8 to 1.0 acknowledges the press before the toggle
						// runs.
						this.registerEntityModifier(new ScaleModifier(0.3f, 0.8f, 1.0f,EaseBackOut.getInstance()));
						gestionSon();
					}
					else if(pSceneTouchEvent.getAction() == MotionEvent.ACTION_MOVE && mSceneJeu!=null && sceneCampagne==null)
					{

					}
					else if(pSceneTouchEvent.getAction() == MotionEvent.ACTION_UP && mSceneJeu!=null && sceneCampagne==null)
					{

					}
					else if(pSceneTouchEvent.getAction() == MotionEvent.ACTION_OUTSIDE && mSceneJeu!=null && sceneCampagne==null)
					{

					}	 
					else if(pSceneTouchEvent.getAction() == MotionEvent.ACTION_CANCEL && mSceneJeu!=null && sceneCampagne==null)
					{

					}
					else
					{
						return false;
					}

					return true;
				}
			};
			// The starting tile follows the saved preference: tile 0 for sound on, tile 1 for off.
			if(jouerMusic)
			{
				spriteButtonSound.setCurrentTileIndex(0);
			}
			else
			{
				spriteButtonSound.setCurrentTileIndex(1);
			}
			recButtonsPause.attachChild(spriteButtonSound);
			spriteButtonSound.setScaleCenterY(0.0f);
			mPauseScene.registerTouchArea(spriteButtonSound);
			//-------------------------ENDBOUTON DE SOUND -------------------------

			//-------------------------DEBUT BOUTON DE FACE -------------------------
			spriteButtonFace = new AnimatedSprite((-mCamera.getWidth()/2)+36, (-mCamera.getHeight()/2)+119, 60, 60, textureButtons.deepCopy(), getVertexBufferObjectManager()) {
				@Override
				public boolean onAreaTouched(final TouchEvent pSceneTouchEvent,final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
					if(pSceneTouchEvent.getAction() == MotionEvent.ACTION_DOWN && mSceneJeu!=null && sceneCampagne==null)
					{
						Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.facebook.com/ExampleGamePage"));
						startActivity(browserIntent);
					}
					else if(pSceneTouchEvent.getAction() == MotionEvent.ACTION_MOVE && mSceneJeu!=null && sceneCampagne==null)
					{

					}
					else if(pSceneTouchEvent.getAction() == MotionEvent.ACTION_UP && mSceneJeu!=null && sceneCampagne==null)
					{

					}
					else if(pSceneTouchEvent.getAction() == MotionEvent.ACTION_OUTSIDE && mSceneJeu!=null && sceneCampagne==null)
					{

					}	 
					else if(pSceneTouchEvent.getAction() == MotionEvent.ACTION_CANCEL && mSceneJeu!=null && sceneCampagne==null)
					{

					}
					else
					{
						return false;
					}

					return true;
				}
			};
			spriteButtonFace.setScaleCenterY(0.0f);
			// Tile 3 of the button sheet.
			spriteButtonFace.setCurrentTileIndex(3);
			recButtonsPause.attachChild(spriteButtonFace);
			mPauseScene.registerTouchArea(spriteButtonFace);
			//-------------------------ENDBOUTON DE FACE -------------------------

			//-------------------------FIN BOUTON DE GAMEPAUSE -------------------------
		}

		// Per-frame game loop. It is registered after mPhysicsWorld on the same scene, so in each
		// scene update it runs after the physics step.
		mSceneJeu.registerUpdateHandler(new IUpdateHandler()
		{
			@Override
			public void reset()
			{

			}

			@Override
			public void onUpdate(float pSecondsElapsed)
			{
				// When the van touches the sensor, mouvementGeneral recycles the ground behind it.
				// The sensor moves a quarter turn on straight away, so this fires once per quarter
				// lap.
				if(spriteVan.collidesWith(recCapteur))
				{
					mouvementGeneral();
				}
				distanceX = (centreX - spriteVan.getX());
				distanceY = (centreY - spriteVan.getY());
				// gravity points from the van towards the centre of the world
				angleCentre = (float) Math.atan2(distanceY, distanceX);
				// The magnitude is always 10. For example, with the van at distance (0, -530) from
				// the centre the vector is (0, -10).
				vecPhyE.x = (float) (10.0 * Math.cos(angleCentre));
				vecPhyE.y = (float) (10.0 * Math.sin(angleCentre));
				mPhysicsWorld.setGravity(vecPhyE);

				// -(angle + 90) lies in [-270, 90); negative results get 360 added, so rotation
				// stays in [0, 360).
				if((float) -(Math.toDegrees(angleCentre) + 90)<0)
				{
					rotation = (float) (-(Math.toDegrees(angleCentre) + 90)+360);
				}
				else
				{
					rotation = (float) -(Math.toDegrees(angleCentre) + 90);
				}

				// A jump of more than 300 degrees between frames means rotation crossed the 0/360
				// seam; the van did not actually turn that far.
				if((ancienAngle-rotation)>300)
				{
					// At a seam crossing, angleMouvement is snapped by its absolute value: under
					// 10 to 0, under 100 to 90, under 190 to 180, under 280 to 270 and under 370
					// to 0. Only larger values take the wrapped quarter step.
					if(angleMouvement<10 && angleMouvement>-10)
					{
						angleMouvement=0;
					}
					else if(angleMouvement<100 && angleMouvement>-100)
					{
						angleMouvement=90;
					}
					else if(angleMouvement<190 && angleMouvement>-190)
					{
						angleMouvement=180;
					}
					else if(angleMouvement<280 && angleMouvement>-280)
					{
						angleMouvement=270;
					}
					else if(angleMouvement<370 && angleMouvement>-370)
					{
						angleMouvement=0;
					}
					else
					{
						// Wrapped step: crossing from 359 to 1 gives a difference of 358, so (360
						// - 358) / 4 = 0.5 is subtracted.
						angleMouvement = (angleMouvement-(((360-(ancienAngle-rotation)))/4));
					}
				}
				else if((ancienAngle-rotation)<-300)
				{
					if(angleMouvement<10 && angleMouvement>-10)
					{
						angleMouvement=0;
					}
					else if(angleMouvement<100 && angleMouvement>-100)
					{
						angleMouvement=90;
					}
					else if(angleMouvement<190 && angleMouvement>-190)
					{
						angleMouvement=180;
					}
					else if(angleMouvement<280 && angleMouvement>-280)
					{
						angleMouvement=270;
					}
					else if(angleMouvement<370 && angleMouvement>-370)
					{
						angleMouvement=0;
					}
					else
					{
						// The same wrapped step for crossing the other way: from 1 to 359 the
						// difference is -358, so (360 - 358) / 4 = 0.5 is subtracted.
						angleMouvement = (angleMouvement-((360+(ancienAngle-rotation))/4));
					}
				}
				else
				{
					// Away from the seam the layers move a quarter of the van's turn. For example,
					// turning from 30 to 34 degrees adds (34 - 30) / 4 = 1 to angleMouvement.
					angleMouvement = (angleMouvement-((ancienAngle-rotation)/4));
				}
				ancienAngle = rotation;

				// Foreground and background turn opposite ways by angleMouvement and the clouds by
				// twice it, so the layers move at different rates against the ground.
				recFront.setRotation(-angleMouvement);  
				recFond.setRotation(angleMouvement);  

				recNuages.setRotation(angleMouvement*2);

				// Camera and HUD share the van's heading, so the world appears to turn while the
				// controls stay upright on screen.
				mCamera.setRotation(rotation);
				recButtons.setRotation(rotation);
				recButtons.setPosition(spriteVan);

				// Same wrap handling for the score. Example: going from 359 to 2 gives a
				// difference of 357, so nScore grows by 360-357=3, the true signed step.
				if((oRotation-(int)rotation)>300)
				{
					nScore=nScore+(360-(oRotation-(int)rotation));
				}
				else if((oRotation-(int)rotation)<-300)
				{
					// The other seam direction: going from 2 to 359 gives a difference of -357, so
					// nScore drops by 360 - 357 = 3.
					nScore=nScore-(360+(oRotation-(int)rotation));
				}
				else
				{
					// Normal step: from 40 to 43 the difference is -3, so nScore rises by 3.
					nScore=nScore-(oRotation-(int)rotation);
				}

				// score only moves when nScore passes its previous maximum. For example, after
				// reaching 200, backing down to 150 and driving on, score stays at 200 until
				// nScore goes past 200.
				if(nScore>oScore)
				{
					score=nScore;
					oScore=nScore;
				}

				oRotation=(int)rotation;

				textScore.setText(""+score);
				// No banner offset is applied here. The pause menu is shown with modal update, so
				// this loop does not run while the banner-shifted layout is in use.
				textScore.setPosition((-mCamera.getWidth()/2)+(textScore.getWidthScaled()/2)+34, (mCamera.getHeight()/2)+3);

				// Right has priority over left. Left first brakes: while the rear motor speed is
				// positive it sets speed 0, and on the next frame it finds 0 and reverses at -20,
				// so going from forward to left brakes for one frame.
				if(plusDeJus==false)
				{
					if(clickDroite==true)
					{ 
						// The pressed scale of 0.9 is only applied when the scale is exactly 1, so
						// a button still growing in from 0 is left alone.
						if(spriteButtonDroite.getScaleX()==1.0f)
						{ 
							spriteButtonDroite.setScale(0.9f); 
						} 

						jointAxeArriere.enableMotor(true);
						jointAxeArriere.setMotorSpeed(CAR_FORWARDS_SPEED);
						jointAxeArriere.setMaxMotorTorque(CAR_TORQUE_AVANCE);
						jointAxeAvant.enableMotor(true);
						jointAxeAvant.setMotorSpeed(CAR_FORWARDS_SPEED);
						jointAxeAvant.setMaxMotorTorque(CAR_TORQUE_AVANCE);
					}
					else if(clickGauche==true)
					{ 
						if(spriteButtonGauche.getScaleX()==1.0f)
						{ 
							spriteButtonGauche.setScale(0.9f); 
						}
						if(jointAxeArriere.getMotorSpeed()>0)
						{
							jointAxeArriere.enableMotor(true);
							jointAxeArriere.setMotorSpeed(CAR_STOP_SPEED);
							jointAxeArriere.setMaxMotorTorque(CAR_TORQUE_AVANCE);
							jointAxeAvant.enableMotor(true);
							jointAxeAvant.setMotorSpeed(CAR_STOP_SPEED);
							jointAxeAvant.setMaxMotorTorque(CAR_TORQUE_AVANCE);
						}
						else
						{
							jointAxeArriere.enableMotor(true);
							jointAxeArriere.setMotorSpeed(CAR_REVERSE_SPEED);
							jointAxeArriere.setMaxMotorTorque(CAR_TORQUE_AVANCE);
							jointAxeAvant.enableMotor(true);
							jointAxeAvant.setMotorSpeed(CAR_REVERSE_SPEED);
							jointAxeAvant.setMaxMotorTorque(CAR_TORQUE_AVANCE);
						}
					}
					else
					{ 
						// When both buttons are released, the pressed scale goes back to 1.
						if(spriteButtonDroite.getScaleX()==0.9f || spriteButtonGauche.getScaleX()==0.9f)
						{ 
							spriteButtonGauche.setScale(1.0f); 
							spriteButtonDroite.setScale(1.0f); 
						}

						// With no button held, the motors stay enabled at speed 0 but with the
						// weaker CAR_TORQUE_STOP.
						jointAxeArriere.setMotorSpeed(CAR_STOP_SPEED);
						jointAxeArriere.setMaxMotorTorque(CAR_TORQUE_STOP);
						jointAxeAvant.setMotorSpeed(CAR_STOP_SPEED);
						jointAxeAvant.setMaxMotorTorque(CAR_TORQUE_STOP);
					}
				}
				else
				{
					// After game over the controls are ignored. The pressed scale is cleared and
					// the motors hold speed 0 with the weaker torque.
					if(spriteButtonDroite.getScaleX()==0.9f)
					{ 
						spriteButtonGauche.setScale(1.0f); 
						spriteButtonDroite.setScale(1.0f); 
					}

					jointAxeArriere.setMotorSpeed(CAR_STOP_SPEED);
					jointAxeArriere.setMaxMotorTorque(CAR_TORQUE_STOP);
					jointAxeAvant.setMotorSpeed(CAR_STOP_SPEED);
					jointAxeAvant.setMaxMotorTorque(CAR_TORQUE_STOP);
				}

				// Each prismatic joint acts like a spring. Motor force grows with the square of
				// the translation t (40 + 400t²), and the speed is pulled back against t by (speed
				// - 8t) * 0.4. For example, t = 0.02 m gives force 40.16 and, from speed 0, a new
				// speed of -0.064.
				jointVoitureArriere.setMaxMotorForce((float)(40+Math.abs(400*(Math.pow(jointVoitureArriere.getJointTranslation(),2)))));
				jointVoitureArriere.setMotorSpeed((float)((jointVoitureArriere.getMotorSpeed()-8*jointVoitureArriere.getJointTranslation())*0.4));

				jointVoitureAvant.setMaxMotorForce((float)(40+Math.abs(400*(Math.pow(jointVoitureAvant.getJointTranslation(),2)))));
				jointVoitureAvant.setMotorSpeed((float)((jointVoitureAvant.getMotorSpeed()-8*jointVoitureAvant.getJointTranslation())*0.4));
			}
		});
	}

	/**
	 * Toggles between running and paused, using whether mSceneJeu has a child scene. It is called
	 * from the pause and play buttons, the Back and Menu keys, and onPauseGame.
	 */
	public void gestionPause(){
		if (mSceneJeu.hasChildScene()) {
			//
			// Supression de la pause
			//
			spriteButtonGauche.clearEntityModifiers();
			spriteButtonDroite.clearEntityModifiers();
			spriteButtonPause.clearEntityModifiers();

			// Pause widgets are shrunk to 0, so the next pause can animate them in from nothing.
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

			// Removing the child scene lets the game scene update and receive touches again.
			mSceneJeu.clearChildScene();

			if (jouerPub) {adsHandler.post(unshowAdsRunnable);}

			// The score HUD moves back to the top edge because the banner is hidden while playing.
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
				textGame = null;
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

			// The pause root copies the HUD's rotation and position, so the menu lines up with the
			// rotated camera.
			recButtonsPause.setRotation(recButtons.getRotation());
			recButtonsPause.setPosition(recButtons);
			
			// The widgets pop in over 0.2 to 0.4 s with an overshooting ease.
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

			// The controls are hidden at scale 0; onKeyDown reads the right button's scale of 0 as
			// "menu showing".
			spriteButtonGauche.setScale(0.0f);
			spriteButtonDroite.setScale(0.0f);
			spriteButtonPause.setScale(0.0f);

			// Modal update and touch: while this child scene is set, the game scene is not updated
			// or touched, so physics and the game loop freeze. With modal draw off, the game is
			// still drawn behind the menu.
			mSceneJeu.setChildScene(mPauseScene, false, true, true);
			textBestScore.setText(""+meilleureDistance);
			textBestScore.setPosition(textBestScore.getWidthScaled()/2 + 28, 12);

			// The HUD is shifted below the banner shown by showAdsRunnable.
			textScore.setPosition(-mCamera.getWidth()/2 + textScore.getWidthScaled()/2 + 34, mCamera.getHeight()/2 + 3 - (hauteurAds*((500*cameraHeight)/cameraWidth))/cameraHeight); 
			spriteScore.setPosition(-mCamera.getWidth()/2 + 18, mCamera.getHeight()/2 + 4 - (hauteurAds*((500*cameraHeight)/cameraWidth))/cameraHeight);	
		}
	}

	/**
	 * Counts restarts while ads are on: the 1st loads the interstitial, the 3rd shows it, and the
	 * 6th plays a video ad and resets the count. The cycle then starts again with a load on the
	 * next restart.
	 */
	public void gestionRestart(){
		if (jouerPub) {	
			compteurInter++;
			if (compteurInter == 1) {loadInter();}

			else if (compteurInter == 3) {
				runOnUiThread(new Runnable() {
					public void run() {
						interstitial.show();
					}
				});
			}
			else if (compteurInter >= 6) {
				compteurInter=0;
				AdConfig overrideConfig = new AdConfig();
				// The video ad's sound follows the player's music setting.
				if (!jouerMusic) {overrideConfig.setSoundEnabled(false);} else {overrideConfig.setSoundEnabled(true);}
				vunglePub.playAd(overrideConfig);	
			}
		}

		// Setting restart makes loadScenes keep the world centre and reuse the existing pause
		// scene.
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
		mPhysicsWorld.reset();
		// The score is saved before it is zeroed, so a run ended by restart still counts toward
		// the best distance.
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
		// Four suitcases again, and plusDeJus is cleared so the motors respond to the buttons.
		nombreValise=4;
		plusDeJus=false;

		//Position des score actuel et meilleurs

		textScore.setPosition(-mCamera.getWidth()/2 + textScore.getWidthScaled()/2 + 34, mCamera.getHeight()/2 + 3);
		spriteScore.setPosition(-mCamera.getWidth()/2 + 18, mCamera.getHeight()/2 + 4);

		if (jouerPub) {adsHandler.post(unshowAdsRunnable);}
	}

	/**
	 * Saves the best distance, stops the music and finishes the activity; onDestroy saves once
	 * more and then ends the process.
	 */
	public void gestionQuit(){
		sauvegardeScore();                                 
		if (mMusic != null) {mMusic.stop();}
		finish();
	}

	/**
	 * The sound button's tile holds the state: tile 0 means on. Each call flips the tile, the
	 * volume and jouerMusic, then saves the setting.
	 */
	public void gestionSon(){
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

	/**
	 * Stores only the music flag, with a synchronous commit.
	 */
	public void sauvegardeSon() {
		SharedPreferences enregistrementDonnees = getSharedPreferences(PREFS_DONNEES, MODE_PRIVATE);
		SharedPreferences.Editor scoreEditor = enregistrementDonnees.edit();
		scoreEditor.putBoolean("jouerMusic", jouerMusic);
		scoreEditor.commit(); 
	}

	/**
	 * Updates meilleureDistance before writing, so it can be called at any point in a run; the
	 * stored value never goes below the in-memory best.
	 */
	public void sauvegardeScore() {
		if (score > meilleureDistance) {
			meilleureDistance = score;
		} 
		SharedPreferences enregistrementDonnees = getSharedPreferences(PREFS_DONNEES, MODE_PRIVATE);
		SharedPreferences.Editor scoreEditor = enregistrementDonnees.edit();
		scoreEditor.putInt("meilleureDistance", meilleureDistance); 
		scoreEditor.commit(); 
	}

	/**
	 * Saves the best distance and pauses the music whenever the activity goes to the background. A
	 * game that is running (no child scene) is also switched to the pause menu, so it resumes
	 * paused.
	 */
	@Override
	public void onPauseGame() {
		super.onPauseGame();
		vunglePub.onPause();
		sauvegardeScore();
		if (mMusic != null) {mMusic.pause();}
		// The null checks cover calls made before the startup timer has built the game scene.
		if (mSceneJeu != null && mMusic != null && !mSceneJeu.hasChildScene()) {gestionPause();
		}
	} 

	@Override
	public void onResumeGame() {
		super.onResumeGame();
		vunglePub.onResume();
		// Music restarts on every resume, and the immersive mode is reapplied on the UI thread.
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
		// Once the game has finished loading, the process is ended with System.exit after the best
		// distance is saved.
		if(isGameLoaded()){System.exit(0);}
	}

	@Override
	public boolean onKeyDown(final int pKeyCode, final KeyEvent pEvent) {

		boolean retour;

		// Back quits from the pause menu (right button at scale 0) and pauses a running game. Both
		// Back and Menu return true, so the system does not close the activity itself.
		if(pKeyCode == KeyEvent.KEYCODE_BACK && pEvent.getAction() == KeyEvent.ACTION_DOWN) {
			if (spriteButtonDroite != null) {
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
		return false;
	}

	/**
	 * Builds the physics contact listener; only postSolve does anything.
	 */
	private ContactListener createContactListener()
	{
		return new ContactListener()
		{
			
			public void beginContact(Contact pContact) {}

			public void endContact(Contact pContact) {}

			public void preSolve(Contact pContact, Manifold pOldManifold) {}
           
			
			public void postSolve(Contact pContact, ContactImpulse pImpulse)
			{
				// The tags are compared by reference against the literals set on the bodies, and
				// both fixture orders are handled. A positive normal impulse means the suitcase
				// and the ground actually pushed against each other.
				if (pContact.getFixtureA().getBody().getUserData() == "valise" && pContact.getFixtureB().getBody().getUserData() == "sol")
	               	{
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
		};
	}

	public void lancementValise(final Body bodyValise) {
		
		// valiseEnCours blocks further contacts until the queued removal runs, so solver callbacks
		// over several steps cannot remove suitcases twice. The removal is deferred with
		// runOnUpdateThread because Box2D bodies cannot be destroyed while the world is stepping.
		if (!valiseEnCours)
		{
			valiseEnCours=true;		
			if (bodyValise == bodyValise1) {
				runOnUpdateThread(new Runnable() {
					public void run() {
				// Destroying the body and unregistering its connector leaves the sprite in place,
				// frozen where it was, and mouvementValise then shrinks it away.
				mPhysicsWorld.destroyBody(bodyValise1);
				mPhysicsWorld.unregisterPhysicsConnector(phyValise1);
						mouvementValise(spriteValise1);
						valiseEnCours=false;
						nombreValise=nombreValise - 1;
						
						// The count goes 4, 3, 2, 1, 0; the removal that reaches 0 sets plusDeJus
						// and shows game over.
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

	/**
	 * Shrinks both axes from 1 to 0 over 0.5 s; the sprite stays attached to the scene.
	 */
	public void mouvementValise(Entity spriteValise) {
		spriteValise.registerEntityModifier(new ScaleModifier(0.5f,1,0,1,0));
	}

	/* Cette méthode affiche l'interface du Game & Over.
	 */
	public void lancementFin(){
		
		// The control buttons go back to scale 1, clearing any held 0.9 state.
		this.spriteButtonGauche.setScale(1.0f);
		this.spriteButtonDroite.setScale(1.0f);
		
		// GAME and OVER are attached to the HUD, so they turn with the camera. Each scales in and
		// then rocks between two angles forever.
		this.textGame = new Text(-93, 31, fontText, "GAME", 5, getVertexBufferObjectManager());
		this.textGame.setRotation(-20);
		this.recButtons.attachChild(textGame);
		this.textGame.registerEntityModifier(new SequenceEntityModifier(new ScaleModifier(0.2f, 0.0f, 0.6f, EaseBackOut.getInstance()), new LoopEntityModifier(new SequenceEntityModifier(new RotationModifier(0.7f, -20, -10, EaseBackOut.getInstance()), new RotationModifier(0.6f, -10, -20, EaseBackOut.getInstance())))));

		this.textOver = new Text(15, 1, this.fontText, "OVER", 5, getVertexBufferObjectManager());
		this.textOver.setRotation(5);
		this.textOver.setScale(0.7f);
		this.recButtons.attachChild(this.textOver);
		this.textOver.registerEntityModifier(new SequenceEntityModifier(new ScaleModifier(0.4f, 0.0f, 0.6f, EaseBackOut.getInstance()), new LoopEntityModifier(new SequenceEntityModifier(new RotationModifier(0.5f, 5, 15, EaseBackOut.getInstance()), new RotationModifier(0.4f, 15, 5, EaseBackOut.getInstance())))));

		// Registered on the game scene, not the pause scene. gestionRestart disposes of it with
		// the scene, and gestionPause removes it if the player opens the menu instead.
		this.spriteOverRestart = new AnimatedSprite(109, 11, 60, 60, this.textureButtons.deepCopy(), getVertexBufferObjectManager()){
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY){
				boolean estTouche = false;
				// DOWN restarts. The other listed actions are consumed, and anything else returns
				// false.
				if(pSceneTouchEvent.getAction() == MotionEvent.ACTION_DOWN) {
					estTouche = true;
					gestionRestart();
					
					MainActivity.this.runOnUiThread(new Runnable(){
						@Override
						public void run(){
							dimSoftButtonsIfPossible();
						}
					});
				}
				else if((pSceneTouchEvent.getAction() == MotionEvent.ACTION_MOVE) || (pSceneTouchEvent.getAction() == MotionEvent.ACTION_UP) || (pSceneTouchEvent.getAction() == MotionEvent.ACTION_CANCEL) || (pSceneTouchEvent.getAction() == MotionEvent.ACTION_OUTSIDE)){
					estTouche = true;
				}
				return estTouche;
			}
		};
		this.spriteOverRestart.setCurrentTileIndex(5);
		this.recButtons.attachChild(this.spriteOverRestart);
		this.mSceneJeu.registerTouchArea(this.spriteOverRestart);
		this.spriteOverRestart.registerEntityModifier(new SequenceEntityModifier(new ScaleModifier(0.6f, 0, 1.0f, EaseBackOut.getInstance()), new LoopEntityModifier(new RotationModifier(1.0f, 0, -360, EaseBackOut.getInstance()) ) ) );
	
		// The banner shows during game over; gestionRestart hides it again.
		if(jouerPub){
			adsHandler.post(showAdsRunnable);
		}
	}

	/* Cette méthode crée le camion.
	 * Cela crée les valises, les roues, les axes et la voiture.
	 */
	public void creationCamion(){
		// The van starts 530 above the world centre, which is the camera centre at startup.
		// Suitcases, wheels and body are all placed relative to x and y.
		float x = this.centreX;
		float y = this.centreY + 530;
		
		// Suitcases sit 18 above the body centre at x offsets +15, +3, -9 and -21, 12 apart. Their
		// 9 px wide boxes span x-25.5 to x+19.5, between the chassis posts at x-29 to x-27 and
		// x+22 to x+24.
		BodyDef bodyDefValise4 = new BodyDef();
    	bodyDefValise4.type = BodyDef.BodyType.DynamicBody;
    	bodyDefValise4.position.x = (x + 15) / taillePhy;
    	bodyDefValise4.position.y = (y + 18) / taillePhy;
    	
		this.bodyValise4 = this.mPhysicsWorld.createBody(bodyDefValise4);

		PolygonShape polyValise4 = new PolygonShape();
    	
		Vector2[] verticesValise4 = {new Vector2(-4.5f/taillePhy, 4f/taillePhy), //	0
				new Vector2(-4.5f/taillePhy, -5f/taillePhy), // 1
				new Vector2(4.5f/taillePhy, -5f/taillePhy), // 2
				new Vector2(4.5f/taillePhy, 4f/taillePhy)}; //		3
    	
		polyValise4.set(verticesValise4);

		FixtureDef fixtureValise4 = new FixtureDef();
		fixtureValise4.density = 0.7f;
		fixtureValise4.friction = 1f;
		fixtureValise4.restitution = 0.2f;
		// Each suitcase has its own negative group (-4 to -7), so suitcases collide with each
		// other, with the van parts in group -1 and with the ground in group -2.
		fixtureValise4.filter.groupIndex = -4;
		fixtureValise4.shape = polyValise4; 
		
		this.bodyValise4.createFixture(fixtureValise4);
		
		polyValise4.dispose();
		// The "valise" tag is what the contact listener looks for.
		this.bodyValise4.setUserData("valise");
		
		this.spriteValise4 = new AnimatedSprite(x+15, y+18, 11, 12, this.textureValise.deepCopy(), getVertexBufferObjectManager());
		
		// The connector copies the body's position and rotation to the sprite after every physics
		// step, converting metres to pixels with taillePhy.
		this.phyValise4 = new PhysicsConnector(this.spriteValise4, this.bodyValise4, true, true, taillePhy);
		this.mPhysicsWorld.registerPhysicsConnector(this.phyValise4);
		this.mSceneJeu.attachChild(this.spriteValise4);
		
		BodyDef bodyDefValise3 = new BodyDef();
    	bodyDefValise3.type = BodyDef.BodyType.DynamicBody;
    	bodyDefValise3.position.x = (x + 3) / taillePhy;
    	bodyDefValise3.position.y = (y + 18) / taillePhy;
    	
		this.bodyValise3 = this.mPhysicsWorld.createBody(bodyDefValise3);

		PolygonShape polyValise3 = new PolygonShape();
    	
		Vector2[] verticesValise3 = {new Vector2(-4.5f/taillePhy, 4f/taillePhy), //	0
				new Vector2(-4.5f/taillePhy, -5f/taillePhy), // 1
				new Vector2(4.5f/taillePhy, -5f/taillePhy), // 2
				new Vector2(4.5f/taillePhy, 4f/taillePhy)}; //		3
    	
		polyValise3.set(verticesValise3);

		FixtureDef fixtureValise3 = new FixtureDef();
		fixtureValise3.density = 0.7f;
		fixtureValise3.friction = 1f;
		fixtureValise3.restitution = 0.2f;
		fixtureValise3.filter.groupIndex = -5;
		fixtureValise3.shape = polyValise3; 
		
		this.bodyValise3.createFixture(fixtureValise3);
		
		polyValise3.dispose();
		this.bodyValise3.setUserData("valise");
		
		this.spriteValise3 = new AnimatedSprite(x+3, y+18, 11, 12, this.textureValise.deepCopy(), getVertexBufferObjectManager());
		
		this.phyValise3 = new PhysicsConnector(this.spriteValise3, this.bodyValise3, true, true, taillePhy);
		this.mPhysicsWorld.registerPhysicsConnector(this.phyValise3);
		this.mSceneJeu.attachChild(this.spriteValise3);
		
		BodyDef bodyDefValise2 = new BodyDef();
    	bodyDefValise2.type = BodyDef.BodyType.DynamicBody;
    	bodyDefValise2.position.x = (x - 9) / taillePhy;
    	bodyDefValise2.position.y = (y + 18) / taillePhy;
    	
		this.bodyValise2 = this.mPhysicsWorld.createBody(bodyDefValise2);

		PolygonShape polyValise2 = new PolygonShape();
    	
		Vector2[] verticesValise2 = {new Vector2(-4.5f/taillePhy, 4f/taillePhy), //	0
				new Vector2(-4.5f/taillePhy, -5f/taillePhy), // 1
				new Vector2(4.5f/taillePhy, -5f/taillePhy), // 2
				new Vector2(4.5f/taillePhy, 4f/taillePhy)}; //		3
    	
		polyValise2.set(verticesValise2);

		FixtureDef fixtureValise2 = new FixtureDef();
		fixtureValise2.density = 0.7f;
		fixtureValise2.friction = 1f;
		fixtureValise2.restitution = 0.2f;
		fixtureValise2.filter.groupIndex = -6;
		fixtureValise2.shape = polyValise2; 
		
		this.bodyValise2.createFixture(fixtureValise2);
		
		polyValise2.dispose();
		this.bodyValise2.setUserData("valise");
		
		this.spriteValise2 = new AnimatedSprite(x-9, y+18, 11, 12, this.textureValise.deepCopy(), getVertexBufferObjectManager());
		
		this.phyValise2 = new PhysicsConnector(this.spriteValise2, this.bodyValise2, true, true, taillePhy);
		this.mPhysicsWorld.registerPhysicsConnector(this.phyValise2);
		this.mSceneJeu.attachChild(this.spriteValise2);
		
		BodyDef bodyDefValise1 = new BodyDef();
    	bodyDefValise1.type = BodyDef.BodyType.DynamicBody;
    	bodyDefValise1.position.x = (x - 21) / taillePhy;
    	bodyDefValise1.position.y = (y + 18) / taillePhy;
    	
		this.bodyValise1 = this.mPhysicsWorld.createBody(bodyDefValise1);

		PolygonShape polyValise1 = new PolygonShape();
    	
		Vector2[] verticesValise1 = {new Vector2(-4.5f/taillePhy, 4f/taillePhy), //	0
				new Vector2(-4.5f/taillePhy, -5f/taillePhy), // 1
				new Vector2(4.5f/taillePhy, -5f/taillePhy), // 2
				new Vector2(4.5f/taillePhy, 4f/taillePhy)}; //		3
    	
		polyValise1.set(verticesValise1);

		FixtureDef fixtureValise1 = new FixtureDef();
		fixtureValise1.density = 0.7f;
		fixtureValise1.friction = 1f;
		fixtureValise1.restitution = 0.2f;
		fixtureValise1.filter.groupIndex = -7;
		fixtureValise1.shape = polyValise1; 
		
		this.bodyValise1.createFixture(fixtureValise1);
		
		polyValise1.dispose();
		this.bodyValise1.setUserData("valise");
		
		this.spriteValise1 = new AnimatedSprite(x-21, y+18, 11, 12, this.textureValise.deepCopy(), getVertexBufferObjectManager());
		
		this.phyValise1 = new PhysicsConnector(this.spriteValise1, this.bodyValise1, true, true, taillePhy);
		this.mPhysicsWorld.registerPhysicsConnector(this.phyValise1);
		this.mSceneJeu.attachChild(this.spriteValise1);
		
		/* ***** VOITURE *****
		 */
		
		FixtureDef fixtureMatos = new FixtureDef();
		fixtureMatos.density = 0.7f;
		fixtureMatos.friction = 1f;
		fixtureMatos.restitution = 0.2f;
		
		// Wheels share group -1 with the chassis and axle boxes, so the van's own parts never
		// collide with each other.
		FixtureDef roueFixture = new FixtureDef();
		roueFixture.density = 0.5f;
		roueFixture.friction = 0.75f;
		roueFixture.restitution = 0.2f;
		roueFixture.filter.groupIndex = -1;
		
		// Wheels are 19 px circles centred 24 below the body, at x-18.5 and x+18. The rectangle
		// driven by physics is transparent and carries the wheel sprite as a child centred at
		// (9.5, 9.5), so the image turns with the body.
		Rectangle recRoueA = new Rectangle(x - 18.5f, y - 24, 19, 19, this.getVertexBufferObjectManager());
		Body bodyRoueArriere = PhysicsFactory.createCircleBody(this.mPhysicsWorld, recRoueA, BodyDef.BodyType.DynamicBody, roueFixture, taillePhy);
		PhysicsConnector connectorRoueArriere = new PhysicsConnector(recRoueA, bodyRoueArriere, true, true, taillePhy);
		this.mPhysicsWorld.registerPhysicsConnector(connectorRoueArriere);
		recRoueA.setAlpha(0);
		this.mSceneJeu.attachChild(recRoueA);
		
		Sprite spriteRoueArriere = new Sprite(9.5f, 9.5f, 19, 19, this.textureRoue.deepCopy(), this.getVertexBufferObjectManager());
		recRoueA.attachChild(spriteRoueArriere);

		Rectangle recRoueAv = new Rectangle(x + 18, y - 24, 19, 19, this.getVertexBufferObjectManager());
		Body bodyRoueAvant = PhysicsFactory.createCircleBody(this.mPhysicsWorld, recRoueAv, BodyDef.BodyType.DynamicBody, roueFixture, taillePhy);
		PhysicsConnector connectorRoueAvant = new PhysicsConnector(recRoueAv, bodyRoueAvant, true, true, taillePhy);
		this.mPhysicsWorld.registerPhysicsConnector(connectorRoueAvant);
		recRoueAv.setAlpha(0);
		this.mSceneJeu.attachChild(recRoueAv);
		
		Sprite spriteRoueAvant = new Sprite(9.5f, 9.5f, 19, 19, this.textureRoue.deepCopy(), this.getVertexBufferObjectManager());
		recRoueAv.attachChild(spriteRoueAvant);

		// La caisse
		
		BodyDef bodyDef = new BodyDef();
    	bodyDef.type = BodyDef.BodyType.DynamicBody;
    	bodyDef.position.x = x / taillePhy;
    	bodyDef.position.y = y / taillePhy;
    	Body bodyVoiture = this.mPhysicsWorld.createBody(bodyDef);
		
    	PolygonShape poly4 = new PolygonShape();
		
		// The body is built from four fixtures: a 60 wide floor from y-19 to y-5, a cab from y-5
		// to y+11 with a sloped front edge (x+30 down to x+25), and two 2 wide posts from y+11 to
		// y+20.
		Vector2[] vertices4 = {new Vector2(-29f/taillePhy, -5f/taillePhy), //	0
				new Vector2(-30f/taillePhy, -19f/taillePhy), // 1
				new Vector2(30f/taillePhy, -19f/taillePhy), // 2
				new Vector2(30f/taillePhy, -5f/taillePhy)}; //		3

		poly4.set(vertices4);

		FixtureDef fixtureAvant4 = new FixtureDef();
		// The floor is denser than the other parts (1.4 against 0.5), which puts more of the
		// body's mass low.
		fixtureAvant4.density = 1.4f;
		fixtureAvant4.friction = 0.9f;
		fixtureAvant4.restitution = 0.03f;
		fixtureAvant4.filter.groupIndex = -1;
		fixtureAvant4.shape = poly4; 
		
		bodyVoiture.createFixture(fixtureAvant4);
		poly4.dispose();

		PolygonShape poly3 = new PolygonShape();
		
		Vector2[] vertices3 = {new Vector2(-29f/taillePhy, 11f/taillePhy), //	0
				new Vector2(-29f/taillePhy, -5f/taillePhy), // 1
				new Vector2(30f/taillePhy, -5f/taillePhy), // 2
				new Vector2(25f/taillePhy, 11f/taillePhy)}; //		3

		poly3.set(vertices3);

		FixtureDef fixtureAvant = new FixtureDef();
		fixtureAvant.density = 0.5f;
		fixtureAvant.friction = 0.9f;
		fixtureAvant.restitution = 0.03f;
		fixtureAvant.filter.groupIndex = -1;
		fixtureAvant.shape = poly3; 
		
		bodyVoiture.createFixture(fixtureAvant);
		poly3.dispose();
		
		PolygonShape poly2 = new PolygonShape();
		
		Vector2[] vertices2 = {new Vector2(-29f/taillePhy, 20f/taillePhy), //	0
				new Vector2(-29f/taillePhy, 11f/taillePhy), // 1
				new Vector2(-27f/taillePhy, 11f/taillePhy), // 2
				new Vector2(-27f/taillePhy, 20f/taillePhy)}; //		3

		poly2.set(vertices2);

		FixtureDef fixtureArriere = new FixtureDef();
		fixtureArriere.density = 0.5f;
		fixtureArriere.friction = 0.9f;
		fixtureArriere.restitution = 0.03f;
		fixtureArriere.filter.groupIndex = -1;
		fixtureArriere.shape = poly2; 
		
		bodyVoiture.createFixture(fixtureArriere);
		poly2.dispose();
		
		PolygonShape poly = new PolygonShape();
		
		Vector2[] vertices = {new Vector2(22f/taillePhy, 20f/taillePhy), //	0
				new Vector2(22f/taillePhy, 11f/taillePhy), // 1
				new Vector2(24f/taillePhy, 11f/taillePhy), // 2
				new Vector2(24f/taillePhy, 20f/taillePhy)}; //		3

		poly.set(vertices);

		FixtureDef fixtureBase = new FixtureDef();
		fixtureBase.density = 0.5f;
		fixtureBase.friction = 0.9f;
		fixtureBase.restitution = 0.03f;
		fixtureBase.filter.groupIndex = -1;
		fixtureBase.shape = poly; 
		
		bodyVoiture.createFixture(fixtureBase);
		poly.dispose();
		
		this.spriteVan = new Sprite(x, y, 62, 46, this.textureVan, this.getVertexBufferObjectManager());
		// The van sprite follows the compound body. Its position is also what the game loop uses
		// for gravity, heading and the sensor test.
		this.mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(this.spriteVan, bodyVoiture, true, true, taillePhy));
		this.mSceneJeu.attachChild(spriteVan);
		
		/* ***** LES ROUES VERS LA VOITURE *****
		 */
		
		
		FixtureDef axeFixture = new FixtureDef();
		axeFixture.density = 0.2f;
		axeFixture.friction = 3f;
		axeFixture.restitution = 0.3f;
		axeFixture.filter.groupIndex = -1;
		
		Rectangle recRoueArriere = new Rectangle(x - 18.5f, y - 24, 8, 8, this.getVertexBufferObjectManager());
		Body bodyRecRoueArriere = PhysicsFactory.createBoxBody(this.mPhysicsWorld, recRoueArriere, BodyDef.BodyType.DynamicBody, axeFixture, taillePhy);
		PhysicsConnector connectorRecRoueArriere = new PhysicsConnector(recRoueArriere, bodyRecRoueArriere, true, true, taillePhy);
		this.mPhysicsWorld.registerPhysicsConnector(connectorRecRoueArriere);

		Rectangle recRoueAvant = new Rectangle(x + 18, y - 24, 8, 8, this.getVertexBufferObjectManager());
		Body bodyRecRoueAvant = PhysicsFactory.createBoxBody(this.mPhysicsWorld, recRoueAvant, BodyDef.BodyType.DynamicBody, axeFixture, taillePhy);
		PhysicsConnector connectorRecRoueAvant = new PhysicsConnector(recRoueAvant, bodyRecRoueAvant, true, true, taillePhy);
		this.mPhysicsWorld.registerPhysicsConnector(connectorRecRoueAvant);
		
		/* ***** LES AXES ROUES ET PETIT RECTANGLE*****
		 */
		
		RevoluteJointDef finalJointAxeArriere = new RevoluteJointDef();
		
		// The revolute anchor is the wheel's own centre, so the wheel spins in place on its axle
		// box.
		finalJointAxeArriere.initialize(bodyRoueArriere, bodyRecRoueArriere, bodyRoueArriere.getWorldCenter());
		finalJointAxeArriere.enableMotor = true;
		
		this.jointAxeArriere = (RevoluteJoint) mPhysicsWorld.createJoint(finalJointAxeArriere);
		
		RevoluteJointDef finalJointAxeAvant = new RevoluteJointDef();
		
		finalJointAxeAvant.initialize(bodyRoueAvant, bodyRecRoueAvant, bodyRoueAvant.getWorldCenter());
		finalJointAxeAvant.enableMotor = true;
		
		this.jointAxeAvant = (RevoluteJoint) mPhysicsWorld.createJoint(finalJointAxeAvant);
		
		/* ***** LES JOINTS DANS LE "CHASSIS" ET LES RECTANGLES
		 */
		
		PrismaticJointDef finalJointVoitureAxeDef = new PrismaticJointDef();
		
		// Translation limits are in metres: -0.03125 and 0.015625 are -2 px and +1 px at 64 px per
		// metre, so each axle travels 2 px one way and 1 px the other.
		finalJointVoitureAxeDef.lowerTranslation = -0.03125f;
		finalJointVoitureAxeDef.upperTranslation = 0.015625f;
		finalJointVoitureAxeDef.enableLimit = true;
		finalJointVoitureAxeDef.enableMotor = true;
		
		// 60 degrés en radians
		final double angle = Math.PI / 3;
		final float cosValue = (float) Math.cos(angle);
		final float sinValue = (float) Math.sin(angle);
		
		// The axes point 60 degrees below horizontal and outward: (-0.5, -0.866) for the rear and
		// (0.5, -0.866) for the front. The same definition is reinitialised for the second joint,
		// keeping its limits and motor flag.
		finalJointVoitureAxeDef.initialize(bodyVoiture, bodyRecRoueArriere, bodyRecRoueArriere.getWorldCenter(), new Vector2(-cosValue, -sinValue)); // bodyArrière basé sur le milieu du rectangle
		this.jointVoitureArriere = (PrismaticJoint) mPhysicsWorld.createJoint(finalJointVoitureAxeDef);
		finalJointVoitureAxeDef.initialize(bodyVoiture, bodyRecRoueAvant, bodyRecRoueAvant.getWorldCenter(), new Vector2(cosValue, -sinValue)); // bodyAvant basé sur le milieu du rectangle
		this.jointVoitureAvant = (PrismaticJoint) mPhysicsWorld.createJoint(finalJointVoitureAxeDef);
	}

	/**
	 * Called by the game loop when the van touches the sensor. It moves the sensor and bodyBloc a
	 * quarter turn on, picks the slot to recycle, detaches that slot's sprites, and queues a
	 * runnable that destroys its road bodies and builds the replacement with creationSol.
	 */
	public void mouvementGeneral() {

		// The sensor's rotation encodes its corner: 45 moves it to (+420, -420) at 135, 135 to
		// (-420, -420) at 225, 225 to (-420, +420) at 315, and anything else back to (+420, +420)
		// at 45. positionSuivante becomes 1, 2, 3 and 0 in step.
		if (recCapteur.getRotation() == 45) {
			recCapteur.setPosition(centreX + 420, centreY - 420);
			recCapteur.setRotation(135);
			positionSuivante = 1;

			// Divide by taillePhy to convert pixels to physics metres; 0.785 rad is about 45 degrees. The
			// block goes on the corner opposite the new sensor, e.g. sensor at (+420, -420), block
			// at (-380, +380).
			bodyBloc.setTransform((centreX - 380) / taillePhy,
					(centreY + 380) / taillePhy, 0.785F);
		} else if (recCapteur.getRotation() == 135) {
			recCapteur.setPosition(centreX - 420, centreY - 420);
			recCapteur.setRotation(225);
			positionSuivante = 2;

			bodyBloc.setTransform((centreX + 380) / taillePhy,
					(centreY + 380) / taillePhy, 0.785F);
		} else if (recCapteur.getRotation() == 225) {
			recCapteur.setPosition(centreX - 420, centreY + 420);
			recCapteur.setRotation(315);
			positionSuivante = 3;

			bodyBloc.setTransform((centreX + 380) / taillePhy,
					(centreY - 380) / taillePhy, 0.785F);
		} else {
			recCapteur.setPosition(centreX + 420, centreY + 420);
			recCapteur.setRotation(45);
			positionSuivante = 0;

			bodyBloc.setTransform((centreX - 380) / taillePhy,
					(centreY - 380) / taillePhy, 0.785F);
		}

		// On sait quel sol on va enlever
		if (spriteVan.collidesWith(spriteTerreCoin[0])) {
			solSuivant = 2;
		} else if (spriteVan.collidesWith(spriteTerreCoin[2])) {
			solSuivant = 1;
		} else {
			solSuivant = 0;
		}

		// Paysage aléatoire, différent du précédent
		do {

			max = 12;
			min = 0;
			ecart = max - min;
			quelPay = rand.nextInt(ecart) + min;
		} while (quelPay == ancienPay);

		ancienPay = quelPay;

		// Destruction des sprites du sol à remplacer
		spriteFond[solSuivant].detachSelf();
		spriteFond[solSuivant].dispose();

		spriteTerreCoin[solSuivant].detachSelf();
		spriteTerreCoin[solSuivant].dispose();

		spriteTerreGauche[solSuivant].detachSelf();
		spriteTerreGauche[solSuivant].dispose();

		spriteTerreDroite[solSuivant].detachSelf();
		spriteTerreDroite[solSuivant].dispose();

		// Each slot s owns road sprite and roadside indices 3s to 3s+2.
		if (solSuivant == 0) {

			spriteTerrePhy[0].detachSelf();
			spriteTerrePhy[0].dispose();
			spriteTerrePhy[1].detachSelf();
			spriteTerrePhy[1].dispose();
			spriteTerrePhy[2].detachSelf();
			spriteTerrePhy[2].dispose();

			spriteBack[0].detachSelf();
			spriteBack[0].dispose();
			spriteBack[1].detachSelf();
			spriteBack[1].dispose();
			spriteBack[2].detachSelf();
			spriteBack[2].dispose();
		} else if (solSuivant == 1) {

			spriteTerrePhy[3].detachSelf();
			spriteTerrePhy[3].dispose();
			spriteTerrePhy[4].detachSelf();
			spriteTerrePhy[4].dispose();
			spriteTerrePhy[5].detachSelf();
			spriteTerrePhy[5].dispose();

			spriteBack[3].detachSelf();
			spriteBack[3].dispose();
			spriteBack[4].detachSelf();
			spriteBack[4].dispose();
			spriteBack[5].detachSelf();
			spriteBack[5].dispose();
		} else if (solSuivant == 2) {

			spriteTerrePhy[6].detachSelf();
			spriteTerrePhy[6].dispose();
			spriteTerrePhy[7].detachSelf();
			spriteTerrePhy[7].dispose();
			spriteTerrePhy[8].detachSelf();
			spriteTerrePhy[8].dispose();

			spriteBack[6].detachSelf();
			spriteBack[6].dispose();
			spriteBack[7].detachSelf();
			spriteBack[7].dispose();
			spriteBack[8].detachSelf();
			spriteBack[8].dispose();
		}

		spriteFront0[solSuivant].detachSelf();
		spriteFront0[solSuivant].dispose();

		spriteFront1[solSuivant].detachSelf();
		spriteFront1[solSuivant].dispose();

		// Body destruction is queued with runOnUpdateThread so it runs outside the current physics
		// step. The runnable then calls creationSol, which reads positionSuivante, solSuivant and
		// quelPay as set above.
		runOnUpdateThread(new Runnable() {
			@Override
			public void run() {
				if (solSuivant == 0) {
					mPhysicsWorld.destroyBody(bodyRoute[0]);
					mPhysicsWorld.destroyBody(bodyRoute[1]);
					mPhysicsWorld.destroyBody(bodyRoute[2]);
				} else if (solSuivant == 1) {
					mPhysicsWorld.destroyBody(bodyRoute[3]);
					mPhysicsWorld.destroyBody(bodyRoute[4]);
					mPhysicsWorld.destroyBody(bodyRoute[5]);
				} else if (solSuivant == 2) {
					mPhysicsWorld.destroyBody(bodyRoute[6]);
					mPhysicsWorld.destroyBody(bodyRoute[7]);
					mPhysicsWorld.destroyBody(bodyRoute[8]);
				}

				// Ramasse-miettes une fois par tour complet
				if (positionSuivante == 0) {
					System.gc();
				}
				creationSol();

			}
		});
	}

	/*
	 * Builds the next ground segment: places the background and terrain sprites,
	 * colours the terrain according to quelPay, then adds the front decorations.
	 */
	public void creationSol()
	{
		// Advances three slots within 1 to 16 and wraps past 16. For example, 14 + 3 = 17 is not
		// below 17, so it becomes 14 - 16 + 3 = 1, and 15 becomes 2.
		if(positionFond+3<16+1) positionFond+=3; else positionFond=positionFond-16+3;
			// Background slot k sits at angle (2k - 1) * 11.25 degrees on a circle of about 553
			// units around the world centre. For example, slot 2 is at 33.75 degrees and (307,
			// 460).
			if(positionFond==1){angleFond=45f/4;positionXfond=107;positionYfond=543;}
			else if(positionFond==2){angleFond=3*45f/4;positionXfond=307;positionYfond=460;}
			else if(positionFond==3){angleFond=5*45f/4;positionXfond=460;positionYfond=307;}
			else if(positionFond==4){angleFond=7*45f/4;positionXfond=543;positionYfond=107;}
			else if(positionFond==5){angleFond=9*45f/4;positionXfond=543;positionYfond=-107;}
			else if(positionFond==6){angleFond=11*45f/4;positionXfond=460;positionYfond=-307;}
			else if(positionFond==7){angleFond=13*45f/4;positionXfond=307;positionYfond=-460;}
			else if(positionFond==8){angleFond=15*45f/4;positionXfond=107;positionYfond=-543;}
			else if(positionFond==9){angleFond=17*45f/4;positionXfond=-107;positionYfond=-543;}
			else if(positionFond==10){angleFond=19*45f/4;positionXfond=-307;positionYfond=-460;}
			else if(positionFond==11){angleFond=21*45f/4;positionXfond=-460;positionYfond=-307;}
			else if(positionFond==12){angleFond=23*45f/4;positionXfond=-543;positionYfond=-107;}
			else if(positionFond==13){angleFond=25*45f/4;positionXfond=-543;positionYfond=107;}
			else if(positionFond==14){angleFond=27*45f/4;positionXfond=-460;positionYfond=307;}
			else if(positionFond==15){angleFond=29*45f/4;positionXfond=-307;positionYfond=460;}
			else if(positionFond==16){angleFond=31*45f/4;positionXfond=-107;positionYfond=543;}
		
		
		// The background for landscape quelPay goes into the slot being rebuilt, inside recFond,
		// which the game loop rotates.
		spriteFond[solSuivant] = new Sprite(positionXfond, positionYfond, 500, 250, textureFond[quelPay].deepCopy(), getVertexBufferObjectManager());
		spriteFond[solSuivant].setRotation(angleFond);			
		recFond.attachChild(spriteFond[solSuivant]);
			
		// Each quadrant gets a 250x250 corner piece 375 out on both axes and two straight pieces
		// beside it at 125 and 375, rotated or flipped to join up. Quadrant 0 is (+,+), 1 is
		// (+,-), 2 is (-,-) and 3 is (-,+).
		if(positionSuivante==0)
		{
		
			spriteTerreCoin[solSuivant] = new Sprite(centreX+375, centreY+375, 250, 250, textureTerre[0].deepCopy(), getVertexBufferObjectManager());
			entityTerre.attachChild(spriteTerreCoin[solSuivant]);
			spriteTerreGauche[solSuivant] = new Sprite(centreX+125, centreY+375, 250, 250, textureTerre[1].deepCopy(), getVertexBufferObjectManager());
			entityTerre.attachChild(spriteTerreGauche[solSuivant]);
			spriteTerreDroite[solSuivant] = new Sprite(centreX+375, centreY+125, 250, 250, textureTerre[1].deepCopy(), getVertexBufferObjectManager());
			spriteTerreDroite[solSuivant].setFlippedHorizontal(true);
			spriteTerreDroite[solSuivant].setRotation(90);
			entityTerre.attachChild(spriteTerreDroite[solSuivant]);
	
		}
	
		else if(positionSuivante==1)
		{
	
			spriteTerreCoin[solSuivant] = new Sprite(centreX+375, centreY-375, 250, 250, textureTerre[0].deepCopy(), getVertexBufferObjectManager());
			spriteTerreCoin[solSuivant].setRotation(90);
			entityTerre.attachChild(spriteTerreCoin[solSuivant]);
			spriteTerreGauche[solSuivant] = new Sprite(centreX+375, centreY-125, 250, 250, textureTerre[1].deepCopy(), getVertexBufferObjectManager());
			spriteTerreGauche[solSuivant].setRotation(90);
			entityTerre.attachChild(spriteTerreGauche[solSuivant]);
			spriteTerreDroite[solSuivant] = new Sprite(centreX+125, centreY-375, 250, 250, textureTerre[1].deepCopy(), getVertexBufferObjectManager());
			spriteTerreDroite[solSuivant].setFlippedVertical(true);
			entityTerre.attachChild(spriteTerreDroite[solSuivant]);
	
		}
	
		else if(positionSuivante==2)
		{
	
			spriteTerreCoin[solSuivant] = new Sprite(centreX-375, centreY-375, 250, 250, textureTerre[0].deepCopy(), getVertexBufferObjectManager());
			spriteTerreCoin[solSuivant].setRotation(180);
			entityTerre.attachChild(spriteTerreCoin[solSuivant]);
			spriteTerreGauche[solSuivant] = new Sprite(centreX-125, centreY-375, 250, 250, textureTerre[1].deepCopy(), getVertexBufferObjectManager());
			spriteTerreGauche[solSuivant].setRotation(-180);
			entityTerre.attachChild(spriteTerreGauche[solSuivant]);
			spriteTerreDroite[solSuivant] = new Sprite(centreX-375, centreY-125, 250, 250, textureTerre[1].deepCopy(), getVertexBufferObjectManager());
			spriteTerreDroite[solSuivant].setFlippedHorizontal(true);
			spriteTerreDroite[solSuivant].setRotation(-90);
			entityTerre.attachChild(spriteTerreDroite[solSuivant]);
	
		}
	
		else if(positionSuivante==3)
		{
	
			spriteTerreCoin[solSuivant] = new Sprite(centreX-375, centreY+375, 250, 250, textureTerre[0].deepCopy(), getVertexBufferObjectManager());
			spriteTerreCoin[solSuivant].setFlippedHorizontal(true);
			entityTerre.attachChild(spriteTerreCoin[solSuivant]);
			spriteTerreGauche[solSuivant] = new Sprite(centreX-375, centreY+125, 250, 250, textureTerre[1].deepCopy(), getVertexBufferObjectManager());
			spriteTerreGauche[solSuivant].setRotation(-90);
			entityTerre.attachChild(spriteTerreGauche[solSuivant]);
			spriteTerreDroite[solSuivant] = new Sprite(centreX-125, centreY+375, 250, 250, textureTerre[1].deepCopy(), getVertexBufferObjectManager());
			spriteTerreDroite[solSuivant].setFlippedHorizontal(true);
			entityTerre.attachChild(spriteTerreDroite[solSuivant]);
	
		}



		
		// The ground pieces are tinted by landscape index; quelPay is never above 11, so one
		// branch always applies.
		if(quelPay==0)
		{
			spriteTerreCoin[solSuivant].setColor(0.54509807f, 0.3647059f, 0.34901962f);
			spriteTerreGauche[solSuivant].setColor(0.54509807f, 0.3647059f, 0.34901962f);
			spriteTerreDroite[solSuivant].setColor(0.54509807f, 0.3647059f, 0.34901962f);
		}
		
		else if(quelPay==1)
		{
			spriteTerreCoin[solSuivant].setColor(0.39607844f, 0.6156863f, 0f);
			spriteTerreGauche[solSuivant].setColor(0.39607844f, 0.6156863f, 0f);
			spriteTerreDroite[solSuivant].setColor(0.39607844f, 0.6156863f, 0f);
		}
		
		else if(quelPay==2)
		{
			spriteTerreCoin[solSuivant].setColor(0.8666667f, 0.627451f, 0.039215688f);
			spriteTerreGauche[solSuivant].setColor(0.8666667f, 0.627451f, 0.039215688f);
			spriteTerreDroite[solSuivant].setColor(0.8666667f, 0.627451f, 0.039215688f);
		}
		
		else if(quelPay==3)
		{
			spriteTerreCoin[solSuivant].setColor(0f, 0.6117647f, 0.6f);
			spriteTerreGauche[solSuivant].setColor(0f, 0.6117647f, 0.6f);
			spriteTerreDroite[solSuivant].setColor(0f, 0.6117647f, 0.6f);
		}
		
		else if(quelPay==4)
		{
			spriteTerreCoin[solSuivant].setColor(0.8784314f, 0.3137255f, 0.1254902f);
			spriteTerreGauche[solSuivant].setColor(0.8784314f, 0.3137255f, 0.1254902f);
			spriteTerreDroite[solSuivant].setColor(0.8784314f, 0.3137255f, 0.1254902f);
		}
		
		else if(quelPay==5)
		{
			spriteTerreCoin[solSuivant].setColor(0.92156863f, 0.54901963f, 0.078431375f);
			spriteTerreGauche[solSuivant].setColor(0.92156863f, 0.54901963f, 0.078431375f);
			spriteTerreDroite[solSuivant].setColor(0.92156863f, 0.54901963f, 0.078431375f);
		}
		
		else if(quelPay==6)
		{
			spriteTerreCoin[solSuivant].setColor(0.36078432f, 0.3019608f, 0.28235295f);
			spriteTerreGauche[solSuivant].setColor(0.36078432f, 0.3019608f, 0.28235295f);
			spriteTerreDroite[solSuivant].setColor(0.36078432f, 0.3019608f, 0.28235295f);
		}
		
		else if(quelPay==7)
		{
			spriteTerreCoin[solSuivant].setColor(0.14509805f, 0.50980395f, 0.5686275f);
			spriteTerreGauche[solSuivant].setColor(0.14509805f, 0.50980395f, 0.5686275f);
			spriteTerreDroite[solSuivant].setColor(0.14509805f, 0.50980395f, 0.5686275f);
		}
		
		else if(quelPay==8)
		{
			spriteTerreCoin[solSuivant].setColor(0.8235294f, 0.7294118f, 0.5372549f);
			spriteTerreGauche[solSuivant].setColor(0.8235294f, 0.7294118f, 0.5372549f);
			spriteTerreDroite[solSuivant].setColor(0.8235294f, 0.7294118f, 0.5372549f);
		}
		
		else if(quelPay==9)
		{
			spriteTerreCoin[solSuivant].setColor(0.105882354f, 0.43137255f, 0.5686275f);
			spriteTerreGauche[solSuivant].setColor(0.105882354f, 0.43137255f, 0.5686275f);
			spriteTerreDroite[solSuivant].setColor(0.105882354f, 0.43137255f, 0.5686275f);
		}
		
		else if(quelPay==10)
		{
			spriteTerreCoin[solSuivant].setColor(0.5803922f, 0.37254903f, 0.17254902f);
			spriteTerreGauche[solSuivant].setColor(0.5803922f, 0.37254903f, 0.17254902f);
			spriteTerreDroite[solSuivant].setColor(0.5803922f, 0.37254903f, 0.17254902f);
		}
		
		else if(quelPay==11)
		{
			spriteTerreCoin[solSuivant].setColor(0.5764706f, 0.42352942f, 0.78039217f);
			spriteTerreGauche[solSuivant].setColor(0.5764706f, 0.42352942f, 0.78039217f);
			spriteTerreDroite[solSuivant].setColor(0.5764706f, 0.42352942f, 0.78039217f);
		}


		

		// Called after quelPay and the slot are set, so the road blocks share this segment's
		// landscape tint.
		creationRoute();
				
		
		// Advances five slots with the same wrap: for example, 14 becomes 14 - 16 + 5 = 3.
		if(positionFront+5<16+1) positionFront+=5; else positionFront=positionFront-16+5;	

		
			// Front slot k puts the first decoration at (k - 1) * 22.5 degrees and the second one
			// slot earlier, both on a circle of about 533 units. Slot 1 pairs with slot 16.
			if(positionFront==1){angleFond=0;positionXfond=1;positionYfond=533;
								 angleFond2=45f/2*15;positionXfond2=-202;positionYfond2=492;}
			else if(positionFront==2){angleFond=45f/2;positionXfond=204;positionYfond=492;
				 angleFond2=0;positionXfond2=1;positionYfond2=533;}
			else if(positionFront==3){angleFond=45f/2*2;positionXfond=376;positionYfond=376;
				 angleFond2=45f/2;positionXfond2=204;positionYfond2=492;}
			else if(positionFront==4){angleFond=45f/2*3;positionXfond=492;positionYfond=204;
				 angleFond2=45f/2*2;positionXfond2=376;positionYfond2=376;}
			else if(positionFront==5){angleFond=45f/2*4;positionXfond=533;positionYfond=1;
				 angleFond2=45f/2*3;positionXfond2=492;positionYfond2=204;}
			else if(positionFront==6){angleFond=45f/2*5;positionXfond=492;positionYfond=-202;
				 angleFond2=45f/2*4;positionXfond2=533;positionYfond2=1;}
			else if(positionFront==7){angleFond=45f/2*6;positionXfond=376;positionYfond=-374;
				 angleFond2=45f/2*5;positionXfond2=492;positionYfond2=-202;}
			else if(positionFront==8){angleFond=45f/2*7;positionXfond=204;positionYfond=-490;
				 angleFond2=45f/2*6;positionXfond2=376;positionYfond2=-374;}
			else if(positionFront==9){angleFond=45f/2*8;positionXfond=1;positionYfond=-531;
				 angleFond2=45f/2*7;positionXfond2=204;positionYfond2=-490;}
			else if(positionFront==10){angleFond=45f/2*9;positionXfond=-202;positionYfond=-490;
				 angleFond2=45f/2*8;positionXfond2=1;positionYfond2=-531;}
 			else if(positionFront==11){angleFond=45f/2*10;positionXfond=-374;positionYfond=-374;
				 angleFond2=45f/2*9;positionXfond2=-202;positionYfond2=-490;}
			else if(positionFront==12){angleFond=45f/2*11;positionXfond=-490;positionYfond=-202;
				 angleFond2=45f/2*10;positionXfond2=-374;positionYfond2=-374;}
			else if(positionFront==13){angleFond=45f/2*12;positionXfond=-531;positionYfond=1;
				 angleFond2=45f/2*11;positionXfond2=-490;positionYfond2=-202;}
			else if(positionFront==14){angleFond=45f/2*13;positionXfond=-490;positionYfond=204;
				 angleFond2=45f/2*12;positionXfond2=-531;positionYfond2=1;}
			else if(positionFront==15){angleFond=45f/2*14;positionXfond=-374;positionYfond=376;
				 angleFond2=45f/2*13;positionXfond2=-490;positionYfond2=204;}
			else if(positionFront==16){angleFond=45f/2*15;positionXfond=-202;positionYfond=492;
				 angleFond2=45f/2*14;positionXfond2=-374;positionYfond2=376;}
			
			// Draws 0 to 4: values 0 to 2 (three in five) show both decorations, 3 and 4 show one
			// of them.
			max=5;
			min=0;
			ecart=max-min;
			decoFront=rand.nextInt(ecart)+min;

			
			// 0-2: both decorations shown; 3 or 4: one of them is moved far off-screen
			if(decoFront==0||decoFront==1||decoFront==2)
			{
				spriteFront0[solSuivant] = new Sprite(positionXfond, positionYfond, 100, 100, textureFront[quelPay].deepCopy(), getVertexBufferObjectManager());
				spriteFront0[solSuivant].setRotation(angleFond);			
				recFront.attachChild(spriteFront0[solSuivant]);
				spriteFront1[solSuivant] = new Sprite(positionXfond2, positionYfond2, 100, 100, textureFront[quelPay].deepCopy(), getVertexBufferObjectManager());
				spriteFront1[solSuivant].setRotation(angleFond2);			
				recFront.attachChild(spriteFront1[solSuivant]);
			}
			
			else if(decoFront==3)
			{
				spriteFront0[solSuivant] = new Sprite(positionXfond, positionYfond, 100, 100, textureFront[quelPay].deepCopy(), getVertexBufferObjectManager());
				spriteFront0[solSuivant].setRotation(angleFond);			
				recFront.attachChild(spriteFront0[solSuivant]);
				spriteFront1[solSuivant] = new Sprite(positionXfond2+10000, positionYfond2+10000, 100, 100, textureFront[quelPay].deepCopy(), getVertexBufferObjectManager());
				spriteFront1[solSuivant].setRotation(angleFond2);			
				recFront.attachChild(spriteFront1[solSuivant]);		
			}
			
			else if(decoFront==4)
			{
				spriteFront0[solSuivant] = new Sprite(positionXfond+10000, positionYfond+10000, 100, 100, textureFront[quelPay].deepCopy(), getVertexBufferObjectManager());
				spriteFront0[solSuivant].setRotation(angleFond);			
				recFront.attachChild(spriteFront0[solSuivant]);
				spriteFront1[solSuivant] = new Sprite(positionXfond2, positionYfond2, 100, 100, textureFront[quelPay].deepCopy(), getVertexBufferObjectManager());
				spriteFront1[solSuivant].setRotation(angleFond2);			
				recFront.attachChild(spriteFront1[solSuivant]);
			}
			
		
	}

	//____________________________Création de la route
		public void creationRoute(){
			
			// Block centres sit about 522 units from the world centre. For example, (199, 482.5)
			// has length √(199² + 482.5²) ≈ 522; the blocks lie at 22.5, 45 and 67.5 degrees into
			// the quadrant, and each sprite is turned to match.
			if (positionSuivante==0){
				blocAx=centreX+199f;
				blocAy=centreY+482.5f;
				blocAr=22.5f;
				blocBx=centreX+369f;
				blocBy=centreY+369f;
				blocBr=45f;
				blocCx=centreX+482.5f;
				blocCy=centreY+199f;
				blocCr=67.5f;
			}
			else if (positionSuivante==1){
				blocAx=centreX+482.5f;
				blocAy=centreY-199f;
				blocAr=112.5f;
				blocBx=centreX+369f;
				blocBy=centreY-369f;
				blocBr=135f;
				blocCx=centreX+199f;
				blocCy=centreY-482.5f;
				blocCr=157.5f;
			}
			else if (positionSuivante==2){
				blocAx=centreX-199f;blocAy=centreY-482.5f;blocAr=202.5f;blocBx=centreX-369f;blocBy=centreY-369f;blocBr=225f;blocCx=centreX-482.5f;blocCy=centreY-199f;blocCr=247.5f;
			}
			else if (positionSuivante==3){
				blocAx=centreX-482.5f;blocAy=centreY+199f;blocAr=292.5f;blocBx=centreX-369f;blocBy=centreY+369f;blocBr=315f;blocCx=centreX-199f;blocCy=centreY+482.5f;blocCr=337.5f;
			}
			//définir la route suivante
			
			
			if (score<10){
				quelleRouteA=0;
				quelleRouteB=0;
				quelleRouteC=0;
			}
			else if (score<360){
				max=8;min=4;ecart=max-min;quelleRoute=rand.nextInt(ecart)+min;if (quelleRoute==6||quelleRoute==7){quelleRoute=16;};quelleRouteA=quelleRoute;
				max=8;min=4;ecart=max-min;quelleRoute=rand.nextInt(ecart)+min;if (quelleRoute==6||quelleRoute==7){quelleRoute=16;};quelleRouteB=quelleRoute;
				max=8;min=4;ecart=max-min;quelleRoute=rand.nextInt(ecart)+min;if (quelleRoute==6||quelleRoute==7){quelleRoute=16;};quelleRouteC=quelleRoute;
			}
			else if (score<720){
				max=18;min=0;ecart=max-min;quelleRoute=rand.nextInt(ecart)+min;quelleRouteA=quelleRoute;
				max=18;min=0;ecart=max-min;quelleRoute=rand.nextInt(ecart)+min;quelleRouteB=quelleRoute;
				max=18;min=0;ecart=max-min;quelleRoute=rand.nextInt(ecart)+min;quelleRouteC=quelleRoute;
			}
			else if (score<1080){
				max=18;min=2;ecart=max-min;quelleRoute=rand.nextInt(ecart)+min;quelleRouteA=quelleRoute;
				max=18;min=2;ecart=max-min;quelleRoute=rand.nextInt(ecart)+min;quelleRouteB=quelleRoute;
				max=18;min=2;ecart=max-min;quelleRoute=rand.nextInt(ecart)+min;quelleRouteC=quelleRoute;
			}
			else if (score<1440){
				max=28;min=2;ecart=max-min;quelleRoute=rand.nextInt(ecart)+min;quelleRouteA=quelleRoute;
				max=28;min=2;ecart=max-min;quelleRoute=rand.nextInt(ecart)+min;quelleRouteB=quelleRoute;
				max=28;min=2;ecart=max-min;quelleRoute=rand.nextInt(ecart)+min;quelleRouteC=quelleRoute;
			}
			else {
				max=32;min=2;ecart=max-min;quelleRoute=rand.nextInt(ecart)+min;quelleRouteA=quelleRoute;
				max=32;min=2;ecart=max-min;quelleRoute=rand.nextInt(ecart)+min;quelleRouteB=quelleRoute;
				max=32;min=2;ecart=max-min;quelleRoute=rand.nextInt(ecart)+min;quelleRouteC=quelleRoute;
			}
			// création de la route suivante
			if (solSuivant==0){
				// Slot 0 gets indices 0 to 2, slot 1 gets 3 to 5 and slot 2 gets 6 to 8, in block
				// order A, B, C.
				blocRoute(quelleRouteA,0,blocAx,blocAy,blocAr);
				blocRoute(quelleRouteB,1,blocBx,blocBy,blocBr);
				blocRoute(quelleRouteC,2,blocCx,blocCy,blocCr);
			}
			
			else if (solSuivant==1){
				blocRoute(quelleRouteA,3,blocAx,blocAy,blocAr);
				blocRoute(quelleRouteB,4,blocBx,blocBy,blocBr);
				blocRoute(quelleRouteC,5,blocCx,blocCy,blocCr);
			}
			else if (solSuivant==2){
				blocRoute(quelleRouteA,6,blocAx,blocAy,blocAr);
				blocRoute(quelleRouteB,7,blocBx,blocBy,blocBr);
				blocRoute(quelleRouteC,8,blocCx,blocCy,blocCr);
			}
			
		}

	/**
	 * Builds one road block: a 240x80 sprite for the route code, and a static ground body with one
	 * to three polygons in metres around the block centre. It then applies a tint from quelPay and
	 * adds a roadside sprite. Codes 13, 15 and 21 to 31 flip the sprite on odd codes and use
	 * mirrored polygons.
	 */
	public void blocRoute(int route,int idBloc,float x,float y,float rotation){
		
		// Codes 0 to 5 use textureRoute 0. Their body keeps the far-away position and is never
		// moved onto the sprite.
		if ((route==0)||(route==1)||(route==2)||(route==3)||(route==4)||(route==5)){

			spriteTerrePhy[idBloc] = new Sprite(x, y, 240, 80, textureRoute[0].deepCopy(), getVertexBufferObjectManager());
			spriteTerrePhy[idBloc].setRotation(rotation);
			entityTerre.attachChild(spriteTerrePhy[idBloc]);
			//physique: this body is parked far away from the sprite
			
			bodyDef[idBloc] = new BodyDef();

			bodyDef[idBloc].type = BodyDef.BodyType.StaticBody;
			bodyDef[idBloc].position.x = (centreX+10000)/taillePhy;
			bodyDef[idBloc].position.y = (centreY+10000)/taillePhy;
				
			bodyRoute[idBloc] = mPhysicsWorld.createBody(bodyDef[idBloc]);
			bodyRoute[idBloc].setUserData("sol");
			
			poly1[idBloc] = new PolygonShape();
			// The five vertices are in metres. For example, -1.53125 m is -98 px and 1.390625 m is
			// 89 px, against the sprite's half width of 120 px.
			vector1.x = -0.375f;vector1.y = -0.1875f;
			vector2.x = -1.53125f;vector2.y = -0.53125f;
			vector3.x = 1.390625f;vector3.y = -0.53125f;
			vector4.x = 0.71875f;vector4.y = -0.234375f;
			vector5.x = 0.09375f;vector5.y = -0.109375f;
			verticesSol = new Vector2[] { vector1, vector2, vector3, vector4, vector5 };
			poly1[idBloc].set(verticesSol);
				
			solFixture[idBloc] = new FixtureDef();
			solFixture[idBloc].density = 0;
			solFixture[idBloc].friction = 0.5f;
			solFixture[idBloc].restitution = 0.2f;

			solFixture[idBloc].filter.groupIndex = -2;
				
				
			solFixture[idBloc].shape = poly1[idBloc];
			bodyRoute[idBloc].createFixture(solFixture[idBloc]);
			poly1[idBloc].dispose(); 
		}
		else if ((route==6)||(route==7)){
			spriteTerrePhy[idBloc] = new Sprite(x, y, 240, 80, textureRoute[1].deepCopy(), getVertexBufferObjectManager());
			spriteTerrePhy[idBloc].setRotation(rotation);
			entityTerre.attachChild(spriteTerrePhy[idBloc]);
			

			//physique
			
			bodyDef[idBloc] = new BodyDef();

			bodyDef[idBloc].type = BodyDef.BodyType.StaticBody;
			bodyDef[idBloc].position.x = x/taillePhy;
			bodyDef[idBloc].position.y = y/taillePhy;
				
			bodyRoute[idBloc] = mPhysicsWorld.createBody(bodyDef[idBloc]);
			bodyRoute[idBloc].setUserData("sol");
			
			poly1[idBloc] = new PolygonShape();
			vector1.x = -1.1875f;vector1.y = -0.421875f;
			vector2.x = 1.1875f;vector2.y = -0.4375f;
			vector3.x = 0.734375f;vector3.y = -0.234375f;
			vector4.x = 0.125f;vector4.y = -0.125f;
			vector5.x = -0.375f;vector5.y = -0.1875f;
			verticesSol = new Vector2[] { vector1, vector2, vector3, vector4, vector5 };
			poly1[idBloc].set(verticesSol);

				
			solFixture[idBloc] = new FixtureDef();
			solFixture[idBloc].density = 0;
			solFixture[idBloc].friction = 0.5f;
			solFixture[idBloc].restitution = 0.2f;
			solFixture[idBloc].filter.groupIndex = -2;
			solFixture[idBloc].shape = poly1[idBloc];
			bodyRoute[idBloc].createFixture(solFixture[idBloc]);
			poly1[idBloc].dispose(); 

			// The sprite angle is negated and converted to radians. For example, a 45 degree block
			// gets -45 × π / 180 ≈ -0.785 rad.
			bodyRoute[idBloc].setTransform(x/taillePhy, y/taillePhy, (float)(-rotation*Math.PI/180));
			
		}
		else if ((route==8)||(route==9)){
			spriteTerrePhy[idBloc] = new Sprite(x, y, 240, 80, textureRoute[2].deepCopy(), getVertexBufferObjectManager());
			spriteTerrePhy[idBloc].setRotation(rotation);
			entityTerre.attachChild(spriteTerrePhy[idBloc]);

			//physique
			
			bodyDef[idBloc] = new BodyDef();

			bodyDef[idBloc].type = BodyDef.BodyType.StaticBody;
			bodyDef[idBloc].position.x = x/taillePhy;
			bodyDef[idBloc].position.y = y/taillePhy;
				
			bodyRoute[idBloc] = mPhysicsWorld.createBody(bodyDef[idBloc]);
			bodyRoute[idBloc].setUserData("sol");
			
			poly1[idBloc] = new PolygonShape();
			vector1.x = -0.609375f;vector1.y = -0.375f;
			vector2.x = 0.609375f;vector2.y = -0.375f;
			vector3.x = 0;vector3.y = -0.234375f;
			verticesSol = new Vector2[] { vector1, vector2, vector3 };
			poly1[idBloc].set(verticesSol);
			
			solFixture[idBloc] = new FixtureDef();
			solFixture[idBloc].density = 0;
			solFixture[idBloc].friction = 0.5f;
			solFixture[idBloc].restitution = 0.2f;
			solFixture[idBloc].filter.groupIndex = -2;
			solFixture[idBloc].shape = poly1[idBloc];
			bodyRoute[idBloc].createFixture(solFixture[idBloc]);
			poly1[idBloc].dispose(); 
			
			bodyRoute[idBloc].setTransform(x/taillePhy, y/taillePhy, (float)(-rotation*Math.PI/180));
		}
		else if ((route==10)||(route==11)){
			spriteTerrePhy[idBloc] = new Sprite(x, y, 240, 80, textureRoute[3].deepCopy(), getVertexBufferObjectManager());
			spriteTerrePhy[idBloc].setRotation(rotation);
			entityTerre.attachChild(spriteTerrePhy[idBloc]);

			//physique
			
			bodyDef[idBloc] = new BodyDef();

			bodyDef[idBloc].type = BodyDef.BodyType.StaticBody;
			bodyDef[idBloc].position.x = x/taillePhy;
			bodyDef[idBloc].position.y = y/taillePhy;
				
			bodyRoute[idBloc] = mPhysicsWorld.createBody(bodyDef[idBloc]);
			bodyRoute[idBloc].setUserData("sol");
			
			poly1[idBloc] = new PolygonShape();
			vector1.x = -0.9375f;vector1.y = -0.40625f;
			vector2.x = 0.9375f;vector2.y = -0.40625f;
			vector3.x = 0.34375f;vector3.y = -0.28125f;
			vector4.x = -0.34375f;vector4.y = -0.28125f;
			verticesSol = new Vector2[] { vector1, vector2, vector3, vector4 };
			poly1[idBloc].set(verticesSol);
			
			solFixture[idBloc] = new FixtureDef();
			solFixture[idBloc].density = 0;
			solFixture[idBloc].friction = 0.5f;
			solFixture[idBloc].restitution = 0.2f;
			solFixture[idBloc].filter.groupIndex = -2;
			solFixture[idBloc].shape = poly1[idBloc];
			bodyRoute[idBloc].createFixture(solFixture[idBloc]);
			poly1[idBloc].dispose(); 
			
			bodyRoute[idBloc].setTransform(x/taillePhy, y/taillePhy, (float)(-rotation*Math.PI/180));
		}
		else if ((route==12)||(route==13)){
			spriteTerrePhy[idBloc] = new Sprite(x, y, 240, 80, textureRoute[4].deepCopy(), getVertexBufferObjectManager());
			spriteTerrePhy[idBloc].setRotation(rotation);
			if (route==13){
				spriteTerrePhy[idBloc].setFlippedHorizontal(true);
			}
			entityTerre.attachChild(spriteTerrePhy[idBloc]);

			//physique
			
			bodyDef[idBloc] = new BodyDef();

			bodyDef[idBloc].type = BodyDef.BodyType.StaticBody;
			bodyDef[idBloc].position.x = x/taillePhy;
			bodyDef[idBloc].position.y = y/taillePhy;
				
			bodyRoute[idBloc] = mPhysicsWorld.createBody(bodyDef[idBloc]);
			bodyRoute[idBloc].setUserData("sol");
			
			poly1[idBloc] = new PolygonShape();
			if (route==12){
				vector1.x = -1.25f;vector1.y = -0.4375f;
				vector2.x = 1.28125f;vector2.y = -0.453125f;
				vector3.x = 0.65625f;vector3.y = -0.28125f;
				vector4.x = -0.453125f;vector4.y = -0.21875f;
				verticesSol = new Vector2[] { vector1, vector2, vector3, vector4 };
				poly1[idBloc].set(verticesSol);
			}
			else{
				vector1.x = -1.234375f;vector1.y = -0.4375f;
				vector2.x = 1.28125f;vector2.y = -0.4375f;
				vector3.x = 0.453125f;vector3.y = -0.21875f;
				vector4.x = -0.546875f;vector4.y = -0.265625f;
				verticesSol = new Vector2[] { vector1, vector2, vector3, vector4 };
				poly1[idBloc].set(verticesSol);
			}
			
			solFixture[idBloc] = new FixtureDef();
			solFixture[idBloc].density = 0;
			solFixture[idBloc].friction = 0.5f;
			solFixture[idBloc].restitution = 0.2f;
			solFixture[idBloc].filter.groupIndex = -2;
			solFixture[idBloc].shape = poly1[idBloc];
			bodyRoute[idBloc].createFixture(solFixture[idBloc]);
			poly1[idBloc].dispose(); 
			
			bodyRoute[idBloc].setTransform(x/taillePhy, y/taillePhy, (float)(-rotation*Math.PI/180));
		}
		else if ((route==14)||(route==15)){
			spriteTerrePhy[idBloc] = new Sprite(x, y, 240, 80, textureRoute[5].deepCopy(), getVertexBufferObjectManager());
			spriteTerrePhy[idBloc].setRotation(rotation);
			if (route==15){
				spriteTerrePhy[idBloc].setFlippedHorizontal(true);
			}
			entityTerre.attachChild(spriteTerrePhy[idBloc]);

			//physique
			
			bodyDef[idBloc] = new BodyDef();

			bodyDef[idBloc].type = BodyDef.BodyType.StaticBody;
			bodyDef[idBloc].position.x = x/taillePhy;
			bodyDef[idBloc].position.y = y/taillePhy;
				
			bodyRoute[idBloc] = mPhysicsWorld.createBody(bodyDef[idBloc]);
			bodyRoute[idBloc].setUserData("sol");
			
			poly1[idBloc] = new PolygonShape();
			if (route==14){
				vector1.x = -1.25f;vector1.y = -0.4375f;
				vector2.x = 1.390625f;vector2.y = -0.46875f;
				vector3.x = 1.015625f;vector3.y = -0.328125f;
				vector4.x = -0.9375f;vector4.y = -0.359375f;
				verticesSol = new Vector2[] { vector1, vector2, vector3, vector4 };
				poly1[idBloc].set(verticesSol);
			}
			else{
				vector1.x = -1.34375f;vector1.y = -0.453125f;
				vector2.x = 1.296875f;vector2.y = -0.453125f;
				vector3.x = 0.953125f;vector3.y = -0.34375f;
				vector4.x = -0.984375f;vector4.y = -0.328125f;
				verticesSol = new Vector2[] { vector1, vector2, vector3, vector4 };
				poly1[idBloc].set(verticesSol);
			}
			solFixture[idBloc] = new FixtureDef();
			solFixture[idBloc].density = 0;
			solFixture[idBloc].friction = 0.5f;
			solFixture[idBloc].restitution = 0.2f;
			solFixture[idBloc].filter.groupIndex = -2;
			solFixture[idBloc].shape = poly1[idBloc];
			bodyRoute[idBloc].createFixture(solFixture[idBloc]);
			poly1[idBloc].dispose(); 
			
			bodyRoute[idBloc].setTransform(x/taillePhy, y/taillePhy, (float)(-rotation*Math.PI/180));
		}
		else if ((route==16)||(route==17)){
			spriteTerrePhy[idBloc] = new Sprite(x, y, 240, 80, textureRoute[6].deepCopy(), getVertexBufferObjectManager());
			spriteTerrePhy[idBloc].setRotation(rotation);
			entityTerre.attachChild(spriteTerrePhy[idBloc]);

			//physique
			
			bodyDef[idBloc] = new BodyDef();

			bodyDef[idBloc].type = BodyDef.BodyType.StaticBody;
			bodyDef[idBloc].position.x = x/taillePhy;
			bodyDef[idBloc].position.y = y/taillePhy;
				
			bodyRoute[idBloc] = mPhysicsWorld.createBody(bodyDef[idBloc]);
			bodyRoute[idBloc].setUserData("sol");
			
			poly1[idBloc] = new PolygonShape();
			vector1.x = -0.875f;vector1.y = -0.34375f;
			vector2.x = -1.359375f;vector2.y = -0.46875f;
			vector3.x = -0.875f;vector3.y = -0.5f;
			verticesSol = new Vector2[] { vector1, vector2, vector3 };
			poly1[idBloc].set(verticesSol);
			
			solFixture[idBloc] = new FixtureDef();
			solFixture[idBloc].density = 0;
			solFixture[idBloc].friction = 0.5f;
			solFixture[idBloc].restitution = 0.2f;
			solFixture[idBloc].filter.groupIndex = -2;
			solFixture[idBloc].shape = poly1[idBloc];
			bodyRoute[idBloc].createFixture(solFixture[idBloc]);
			poly1[idBloc].dispose(); 
			
			poly2[idBloc] = new PolygonShape();
			vector1.x = -0.875f;vector1.y = -0.34375f;
			vector2.x = 0.875f;vector2.y = -0.34375f;
			vector3.x = 0.4375f;vector3.y = -0.1875f;
			vector4.x = 0.0f;vector4.y = -0.125f;
			vector5.x = -0.4375f;vector5.y = -0.1875f;
			verticesSol = new Vector2[] { vector1, vector2, vector3, vector4, vector5 };
			poly2[idBloc].set(verticesSol);
			
			solFixture[idBloc] = new FixtureDef();
			solFixture[idBloc].density = 0;
			solFixture[idBloc].friction = 0.5f;
			solFixture[idBloc].restitution = 0.2f;
			solFixture[idBloc].filter.groupIndex = -2;
			solFixture[idBloc].shape = poly2[idBloc];
			bodyRoute[idBloc].createFixture(solFixture[idBloc]);
			poly2[idBloc].dispose(); 
			
			poly3[idBloc] = new PolygonShape();
			vector1.x = 0.875f;vector1.y = -0.34375f;
			vector2.x = 0.875f;vector2.y = -0.5f;
			vector3.x = 1.359375f;vector3.y = -0.46875f;
			verticesSol = new Vector2[] { vector1, vector2, vector3 };
			poly3[idBloc].set(verticesSol);
			
			solFixture[idBloc] = new FixtureDef();
			solFixture[idBloc].density = 0;
			solFixture[idBloc].friction = 0.5f;
			solFixture[idBloc].restitution = 0.2f;
			solFixture[idBloc].filter.groupIndex = -2;
			solFixture[idBloc].shape = poly3[idBloc];
			bodyRoute[idBloc].createFixture(solFixture[idBloc]);
			poly3[idBloc].dispose(); 
			
			bodyRoute[idBloc].setTransform(x/taillePhy, y/taillePhy, (float)(-rotation*Math.PI/180));
		}
		else if ((route==18)||(route==19)){
			spriteTerrePhy[idBloc] = new Sprite(x, y, 240, 80, textureRoute[1].deepCopy(), getVertexBufferObjectManager());
			spriteTerrePhy[idBloc].setRotation(rotation);
			spriteTerrePhy[idBloc].setFlippedHorizontal(true);
			entityTerre.attachChild(spriteTerrePhy[idBloc]);

			//physique
			
			bodyDef[idBloc] = new BodyDef();

			bodyDef[idBloc].type = BodyDef.BodyType.StaticBody;
			bodyDef[idBloc].position.x = x/taillePhy;
			bodyDef[idBloc].position.y = y/taillePhy;
				
			bodyRoute[idBloc] = mPhysicsWorld.createBody(bodyDef[idBloc]);
			bodyRoute[idBloc].setUserData("sol");
			
			poly1[idBloc] = new PolygonShape();
			vector1.x = -1.171875f;vector1.y = -0.4375f;
			vector2.x = 1.234375f;vector2.y = -0.453125f;
			vector3.x = 0.375f;vector3.y = -0.1875f;
			vector4.x = -0.140625f;vector4.y = -0.125f;
			vector5.x = -0.6875f;vector5.y = -0.203125f;
			verticesSol = new Vector2[] { vector1, vector2, vector3, vector4, vector5 };
			poly1[idBloc].set(verticesSol);
			
			solFixture[idBloc] = new FixtureDef();
			solFixture[idBloc].density = 0;
			solFixture[idBloc].friction = 0.5f;
			solFixture[idBloc].restitution = 0.2f;
			solFixture[idBloc].filter.groupIndex = -2;
			solFixture[idBloc].shape = poly1[idBloc];
			bodyRoute[idBloc].createFixture(solFixture[idBloc]);
			poly1[idBloc].dispose(); 
			
			bodyRoute[idBloc].setTransform(x/taillePhy, y/taillePhy, (float)(-rotation*Math.PI/180));
		}
		else if ((route==20)||(route==21)){
			spriteTerrePhy[idBloc] = new Sprite(x, y, 240, 80, textureRoute[7].deepCopy(), getVertexBufferObjectManager());
			spriteTerrePhy[idBloc].setRotation(rotation);	
			if (route==21){
				spriteTerrePhy[idBloc].setFlippedHorizontal(true);
			}
			entityTerre.attachChild(spriteTerrePhy[idBloc]);

			//physique
			
			bodyDef[idBloc] = new BodyDef();

			bodyDef[idBloc].type = BodyDef.BodyType.StaticBody;
			bodyDef[idBloc].position.x = x/taillePhy;
			bodyDef[idBloc].position.y = y/taillePhy;
				
			bodyRoute[idBloc] = mPhysicsWorld.createBody(bodyDef[idBloc]);
			bodyRoute[idBloc].setUserData("sol");
			
			poly1[idBloc] = new PolygonShape();
			if (route==20){
				vector1.x = -1.4375f;vector1.y = -0.46875f;
				vector2.x = -0.40625f;vector2.y = -0.359375f;
				vector3.x = -0.84375f;vector3.y = -0.265625f;
				verticesSol = new Vector2[] { vector1,  vector2, vector3 };
				poly1[idBloc].set(verticesSol);
			}
			else{
				vector1.x = 0.40625f;vector1.y = -0.359375f;
				vector2.x = 1.5f;vector2.y = -0.5f;
				vector3.x = 0.84375f;vector3.y = -0.265625f;
				verticesSol = new Vector2[] {vector1,  vector2, vector3  };
				poly1[idBloc].set(verticesSol);
			}
			
			solFixture[idBloc] = new FixtureDef();
			solFixture[idBloc].density = 0;
			solFixture[idBloc].friction = 0.5f;
			solFixture[idBloc].restitution = 0.2f;
			solFixture[idBloc].filter.groupIndex = -2;
			solFixture[idBloc].shape = poly1[idBloc];
			bodyRoute[idBloc].createFixture(solFixture[idBloc]);
			poly1[idBloc].dispose(); 
			
			bodyRoute[idBloc].setTransform(x/taillePhy, y/taillePhy, (float)(-rotation*Math.PI/180));
		}
		else if ((route==22)||(route==23)){
			spriteTerrePhy[idBloc] = new Sprite(x, y, 240, 80, textureRoute[8].deepCopy(), getVertexBufferObjectManager());
			spriteTerrePhy[idBloc].setRotation(rotation);	
			if (route==23){
				spriteTerrePhy[idBloc].setFlippedHorizontal(true);
			}
			entityTerre.attachChild(spriteTerrePhy[idBloc]);

			//physique
			
			bodyDef[idBloc] = new BodyDef();

			bodyDef[idBloc].type = BodyDef.BodyType.StaticBody;
			bodyDef[idBloc].position.x = x/taillePhy;
			bodyDef[idBloc].position.y = y/taillePhy;
				
			bodyRoute[idBloc] = mPhysicsWorld.createBody(bodyDef[idBloc]);
			bodyRoute[idBloc].setUserData("sol");
			
			poly1[idBloc] = new PolygonShape();
			if (route==22){
				vector1.x = -1.1875f;vector1.y = -0.4375f;
				vector2.x = 0.796875f;vector2.y = -0.375f;
				vector3.x = -0.21875f;vector3.y = -0.125f;
				verticesSol = new Vector2[] { vector1, vector2, vector3  };
				poly1[idBloc].set(verticesSol);
			}
			else{
				vector1.x = -0.796875f;vector1.y = -0.375f;
				vector2.x = 1.1875f;vector2.y = -0.4375f;
				vector3.x = 0.21875f;vector3.y = -0.125f;
				verticesSol = new Vector2[] {vector1,  vector2, vector3  };
				poly1[idBloc].set(verticesSol);
			}
			
			solFixture[idBloc] = new FixtureDef();
			solFixture[idBloc].density = 0;
			solFixture[idBloc].friction = 0.5f;
			solFixture[idBloc].restitution = 0.2f;
			solFixture[idBloc].filter.groupIndex = -2;
			solFixture[idBloc].shape = poly1[idBloc];
			bodyRoute[idBloc].createFixture(solFixture[idBloc]);
			poly1[idBloc].dispose(); 
			
			bodyRoute[idBloc].setTransform(x/taillePhy, y/taillePhy, (float)(-rotation*Math.PI/180));
		}
		else if ((route==24)||(route==25)){
			spriteTerrePhy[idBloc] = new Sprite(x, y, 240, 80, textureRoute[9].deepCopy(), getVertexBufferObjectManager());
			spriteTerrePhy[idBloc].setRotation(rotation);	
			if (route==25){
				spriteTerrePhy[idBloc].setFlippedHorizontal(true);
			}
			entityTerre.attachChild(spriteTerrePhy[idBloc]);

			//physique
			
			bodyDef[idBloc] = new BodyDef();

			bodyDef[idBloc].type = BodyDef.BodyType.StaticBody;
			bodyDef[idBloc].position.x = x/taillePhy;
			bodyDef[idBloc].position.y = y/taillePhy;
				
			bodyRoute[idBloc] = mPhysicsWorld.createBody(bodyDef[idBloc]);
			bodyRoute[idBloc].setUserData("sol");
			
			poly1[idBloc] = new PolygonShape();
			if (route==24){
				vector1.x = -1.34375f;vector1.y = -0.46875f;
				vector2.x = 0.078125f;vector2.y = -0.3125f;
				vector3.x = -0.796875f;vector3.y = -0.25f;
				verticesSol = new Vector2[] { vector1,  vector2, vector3  };
				poly1[idBloc].set(verticesSol);
			}
			else{
				vector1.x = -1.546875f;vector1.y = -0.5f;
				vector2.x = -0.078125f;vector2.y = -0.3125f;
				vector3.x = -1.109375f;vector3.y = -0.3125f;
				verticesSol = new Vector2[] { vector1,  vector2, vector3  };
				poly1[idBloc].set(verticesSol);
			}
			
			solFixture[idBloc] = new FixtureDef();
			solFixture[idBloc].density = 0;
			solFixture[idBloc].friction = 0.5f;
			solFixture[idBloc].restitution = 0.2f;
			solFixture[idBloc].filter.groupIndex = -2;
			solFixture[idBloc].shape = poly1[idBloc];
			bodyRoute[idBloc].createFixture(solFixture[idBloc]);
			poly1[idBloc].dispose(); 												
	
			poly2[idBloc] = new PolygonShape();
			
			if (route==24){
				vector1.x = 0.078125f;vector1.y = -0.3125f;
				vector2.x = 1.5625f;vector2.y = -0.5f;
				vector3.x = 1.109375f;vector3.y = -0.3125f;
				verticesSol = new Vector2[] { vector1,  vector2, vector3  };
				poly2[idBloc].set(verticesSol);
			}
			else{
				vector1.x = -0.078125f;vector1.y = -0.3125f;
				vector2.x = 1.34375f;vector2.y = -0.46875f;
				vector3.x = 0.8125f;vector3.y = -0.25f;
				verticesSol = new Vector2[] { vector1,  vector2, vector3  };
				poly2[idBloc].set(verticesSol);
			}
			
			solFixture[idBloc] = new FixtureDef();
			solFixture[idBloc].density = 0;
			solFixture[idBloc].friction = 0.5f;
			solFixture[idBloc].restitution = 0.2f;
			solFixture[idBloc].filter.groupIndex = -2;
			solFixture[idBloc].shape = poly2[idBloc];
			bodyRoute[idBloc].createFixture(solFixture[idBloc]);
			poly2[idBloc].dispose(); 
			
			bodyRoute[idBloc].setTransform(x/taillePhy, y/taillePhy, (float)(-rotation*Math.PI/180));
		
		}
		else if ((route==26)||(route==27)){
			spriteTerrePhy[idBloc] = new Sprite(x, y, 240, 80, textureRoute[10].deepCopy(), getVertexBufferObjectManager());
			spriteTerrePhy[idBloc].setRotation(rotation);	
			if (route==27){
				spriteTerrePhy[idBloc].setFlippedHorizontal(true);
			}
			entityTerre.attachChild(spriteTerrePhy[idBloc]);

			//physique
			
			bodyDef[idBloc] = new BodyDef();

			bodyDef[idBloc].type = BodyDef.BodyType.StaticBody;
			bodyDef[idBloc].position.x = x/taillePhy;
			bodyDef[idBloc].position.y = y/taillePhy;
				
			bodyRoute[idBloc] = mPhysicsWorld.createBody(bodyDef[idBloc]);
			bodyRoute[idBloc].setUserData("sol");
			
			poly1[idBloc] = new PolygonShape();
			if (route==26){
				vector1.x = -1.625f;vector1.y = -0.5f;
				vector2.x = 1.59375f;vector2.y = -0.515625f;
				vector3.x = 0.46875f;vector3.y = -0.140625f;
				vector4.x = -0.75f;vector4.y = -0.21875f;
				verticesSol = new Vector2[] { vector1, vector2, vector3, vector4 };
				poly1[idBloc].set(verticesSol);
			}
			else{																
				vector1.x = -1.5625f;vector1.y = -0.5f;
				vector2.x = 1.625f;vector2.y = -0.515625f;
				vector3.x = 0.8125f;vector3.y = -0.234375f;
				vector4.x = -0.46875f;vector4.y = -0.140625f;
				verticesSol = new Vector2[] { vector1, vector2, vector3, vector4 };
				poly1[idBloc].set(verticesSol);
			}
			
			solFixture[idBloc] = new FixtureDef();
			solFixture[idBloc].density = 0;
			solFixture[idBloc].friction = 0.5f;
			solFixture[idBloc].restitution = 0.2f;
			solFixture[idBloc].filter.groupIndex = -2;
			solFixture[idBloc].shape = poly1[idBloc];
			bodyRoute[idBloc].createFixture(solFixture[idBloc]);
			poly1[idBloc].dispose(); 
			
			bodyRoute[idBloc].setTransform(x/taillePhy, y/taillePhy, (float)(-rotation*Math.PI/180));
		}
		else if ((route==28)||(route==29)){
			spriteTerrePhy[idBloc] = new Sprite(x, y, 240, 80, textureRoute[11].deepCopy(), getVertexBufferObjectManager());
			spriteTerrePhy[idBloc].setRotation(rotation);	
			if (route==29){
				spriteTerrePhy[idBloc].setFlippedHorizontal(true);
			}
			entityTerre.attachChild(spriteTerrePhy[idBloc]);

			//physique
			
			bodyDef[idBloc] = new BodyDef();

			bodyDef[idBloc].type = BodyDef.BodyType.StaticBody;
			bodyDef[idBloc].position.x = x/taillePhy;
			bodyDef[idBloc].position.y = y/taillePhy;
				
			bodyRoute[idBloc] = mPhysicsWorld.createBody(bodyDef[idBloc]);
			bodyRoute[idBloc].setUserData("sol");
			
			poly1[idBloc] = new PolygonShape();
			if (route==28){
				vector1.x = -0.90625f;vector1.y = -0.40625f;
				vector2.x = -0.4375f;vector2.y = -0.390625f;
				vector3.x = -0.453125f;vector3.y = -0.296875f;
			}
			else{
				vector1.x = -1.546875f;vector1.y = -0.5f;
				vector2.x = 0.109375f;vector2.y = -0.203125f;
				vector3.x = -0.109375f;vector3.y = -0.046875f;
			}
			verticesSol = new Vector2[] { vector1, vector2, vector3 };
			poly1[idBloc].set(verticesSol);
			
			solFixture[idBloc] = new FixtureDef();
			solFixture[idBloc].density = 0;
			solFixture[idBloc].friction = 0.5f;
			solFixture[idBloc].restitution = 0.2f;
			solFixture[idBloc].filter.groupIndex = -2;
			solFixture[idBloc].shape = poly1[idBloc];
			bodyRoute[idBloc].createFixture(solFixture[idBloc]);
			poly1[idBloc].dispose(); 	
			
			poly2[idBloc] = new PolygonShape();
			if (route==28){
				vector1.x = -0.4375f;vector1.y = -0.296875f;
				vector2.x = -0.109375f;vector2.y = -0.265625f;
				vector3.x = -0.109375f;vector3.y = -0.203125f;
			}
			else{
				vector1.x = -0.109375f;vector1.y = -0.046875f;
				vector2.x = -0.109375f;vector2.y = -0.25f;
				vector3.x = 0.4375f;vector3.y = -0.3125f;
			}
			verticesSol = new Vector2[] {vector1, vector2, vector3};
			poly2[idBloc].set(verticesSol);
			
			solFixture[idBloc] = new FixtureDef();
			solFixture[idBloc].density = 0;
			solFixture[idBloc].friction = 0.5f;
			solFixture[idBloc].restitution = 0.2f;
			solFixture[idBloc].filter.groupIndex = -2;
			solFixture[idBloc].shape = poly2[idBloc];
			bodyRoute[idBloc].createFixture(solFixture[idBloc]);
			poly2[idBloc].dispose();
			
			poly3[idBloc] = new PolygonShape();
			if (route==28){
				vector1.x = -0.109375f;vector1.y = -0.203125f;
				vector2.x = 1.546875f;vector2.y = -0.5f;															
				vector3.x = 0.109375f;vector3.y = -0.046875f;
			}
			else{
				vector1.x = 0.4375f;vector1.y = -0.3125f;
				vector2.x = 0.4375f;vector2.y = -0.40625f;
				vector3.x = 1.4375f;vector3.y = -0.484375f;
			}
			verticesSol = new Vector2[] { vector1, vector2, vector3};
			poly3[idBloc].set(verticesSol);
			
			solFixture[idBloc] = new FixtureDef();
			solFixture[idBloc].density = 0;
			solFixture[idBloc].friction = 0.5f;
			solFixture[idBloc].restitution = 0.2f;
			solFixture[idBloc].filter.groupIndex = -2;
			solFixture[idBloc].shape = poly3[idBloc];
			bodyRoute[idBloc].createFixture(solFixture[idBloc]);
			poly3[idBloc].dispose(); 
			
			bodyRoute[idBloc].setTransform(x/taillePhy, y/taillePhy, (float)(-rotation*Math.PI/180));
		}
		else if ((route==30)||(route==31)){
			spriteTerrePhy[idBloc] = new Sprite(x, y, 240, 80, textureRoute[12].deepCopy(), getVertexBufferObjectManager());
			spriteTerrePhy[idBloc].setRotation(rotation);	
			if (route==31){
				spriteTerrePhy[idBloc].setFlippedHorizontal(true);
			}
			entityTerre.attachChild(spriteTerrePhy[idBloc]);

			//physique
			
			bodyDef[idBloc] = new BodyDef();

			bodyDef[idBloc].type = BodyDef.BodyType.StaticBody;
			bodyDef[idBloc].position.x = x/taillePhy;
			bodyDef[idBloc].position.y = y/taillePhy;
				
			bodyRoute[idBloc] = mPhysicsWorld.createBody(bodyDef[idBloc]);
			bodyRoute[idBloc].setUserData("sol");																
			
			poly1[idBloc] = new PolygonShape();																																
			if(route==30){
				vector1.x = -0.5f;vector1.y = -0.359375f;
				vector2.x = 1.734375f;vector2.y = -0.546875f;
				vector3.x = 1.109375f;vector3.y = -0.234375f;
				vector4.x = 0.390625f;vector4.y = -0.140625f;
				verticesSol = new Vector2[] { vector1, vector2, vector3, vector4 };
				poly1[idBloc].set(verticesSol);
			}
			else{
				vector1.x = -1.671875f;vector1.y = -0.515625f;
				vector2.x = 0.5f;vector2.y = -0.359375f;
				vector3.x = -0.375f;vector3.y = -0.140625f;
				vector4.x = -1.046875f;vector4.y = -0.21875f;																
				verticesSol = new Vector2[] { vector1, vector2, vector3, vector4 };
				poly1[idBloc].set(verticesSol);
			}
			solFixture[idBloc] = new FixtureDef();
			solFixture[idBloc].density = 0;
			solFixture[idBloc].friction = 0.5f;
			solFixture[idBloc].restitution = 0.2f;
			solFixture[idBloc].filter.groupIndex = -2;
			solFixture[idBloc].shape = poly1[idBloc];
			bodyRoute[idBloc].createFixture(solFixture[idBloc]);
			poly1[idBloc].dispose();
			
			bodyRoute[idBloc].setTransform(x/taillePhy, y/taillePhy, (float)(-rotation*Math.PI/180));
		}
		
		// Road sprites get their own tint per landscape, separate from the ground colours in
		// creationSol.
		if (quelPay==0){
			spriteTerrePhy[idBloc].setColor(205.0f/255, 207.0f/255, 196.0f/255);
		}
		else{
			if (quelPay==1){
				spriteTerrePhy[idBloc].setColor(151.0f/255, 212.0f/255, 20.0f/255);
			}
			else{
				if (quelPay==2){
					spriteTerrePhy[idBloc].setColor(221.0f/255, 160.0f/255, 10.0f/255);
				}
				else{
					if (quelPay==3){
						spriteTerrePhy[idBloc].setColor(213.0f/255, 171.0f/255, 0/255.0f);
					}
					else{
						if (quelPay==4){
							spriteTerrePhy[idBloc].setColor(252.0f/255, 140.0f/255, 46.0f/255);
						}
						else{
							if (quelPay==5){
								spriteTerrePhy[idBloc].setColor(235.0f/255, 140.0f/255, 20.0f/255);
							}
							else{
								if (quelPay==6){
									spriteTerrePhy[idBloc].setColor(182.0f/255, 71.0f/255, 68.0f/255);
								}
								else{
									if (quelPay==7){
										spriteTerrePhy[idBloc].setColor(174.0f/255, 136.0f/255, 81.0f/255);
									}
									else{
										if (quelPay==8){
											spriteTerrePhy[idBloc].setColor(210.0f/255, 186.0f/255, 137.0f/255);
										}
										else{
											if (quelPay==9){
												spriteTerrePhy[idBloc].setColor(170.0f/255, 194.0f/255, 198.0f/255);
											}
											else{
												if (quelPay==10){
													spriteTerrePhy[idBloc].setColor(236.0f/255, 187.0f/255, 36.0f/255);
												}
												else{
													if (quelPay==11){
														spriteTerrePhy[idBloc].setColor(147.0f/255, 108.0f/255, 199.0f/255);
													}
												}
											}
										}
									}
								}
							}
						}
					}
				}
			}
		}
		
		
		// The first draw (0 to 2) shows the roadside sprite at the block for 0 or 1 (two in three)
		// and parks it 10000 away for 2. The second draw picks tile 1 for 0 (one in three) and
		// tile 0 otherwise.
		max=3;
		min=0;
		ecart=max-min;
		decoBack=rand.nextInt(ecart)+min;

		if ((decoBack==0)||(decoBack==1)){
			spriteBack[idBloc] = new AnimatedSprite(x, y, 100, 100, textureBack[quelPay].deepCopy(), getVertexBufferObjectManager());
			spriteBack[idBloc].setRotation(rotation);
			entityTerre.attachChild(spriteBack[idBloc]);
		}
		else{
			// The parked sprite is left unrotated because it is far off screen anyway.
			spriteBack[idBloc] = new AnimatedSprite(x+10000, y+10000, 100, 100, textureBack[quelPay].deepCopy(), getVertexBufferObjectManager());
			entityTerre.attachChild(spriteBack[idBloc]);
		}
		max=3;
		min=0;
		ecart=max-min;
		decoBack=rand.nextInt(ecart)+min;
		if(decoBack==0){
			spriteBack[idBloc].setCurrentTileIndex(1);
		}
		else{
			spriteBack[idBloc].setCurrentTileIndex(0);
		}
	}

	/**
	 * Runs on the main thread through adsHandler. The banner starts GONE in setupAd, so this is
	 * what first makes it appear.
	 */
	private void showAds() {
		adView.setVisibility(View.VISIBLE);
		adView.setEnabled(true);
		adView.refreshDrawableState();
	}

	/**
	 * INVISIBLE keeps the banner's layout space, unlike the GONE it starts with.
	 */
	private void unshowAds() {
		adView.setVisibility(View.INVISIBLE);
		adView.setEnabled(false);
	}

	/**
	 * Replaces the engine's default content view with a FrameLayout holding the render surface
	 * and, on top, the banner from setupAd, so the ad overlays the game.
	 */
	@SuppressLint("NewApi") @Override
	protected void onSetContentView() {
		runOnUiThread(new Runnable() {
			public void run() {
				dimSoftButtonsIfPossible();
			}
		});

		this.frameLayout = new FrameLayout(this);

		final FrameLayout.LayoutParams frameLayoutLayoutParams =
				new FrameLayout.LayoutParams(FrameLayout.LayoutParams.FILL_PARENT,
						FrameLayout.LayoutParams.FILL_PARENT);

		mRenderSurfaceView = new RenderSurfaceView(this);
		// The engine renders into this view, which fills the layout and is centred.
		mRenderSurfaceView.setRenderer(mEngine, this);

		final FrameLayout.LayoutParams surfaceViewLayoutParams =
				new FrameLayout.LayoutParams(FrameLayout.LayoutParams.FILL_PARENT,
						FrameLayout.LayoutParams.FILL_PARENT);
		surfaceViewLayoutParams.gravity = Gravity.CENTER;
		this.frameLayout.addView(this.mRenderSurfaceView, surfaceViewLayoutParams);

		setupAd();

		setContentView(this.frameLayout, frameLayoutLayoutParams);
	}

	/**
	 * The banner starts GONE while it loads, and showAds later makes it visible. hauteurAds is
	 * measured only when ads are on, so with ads off the HUD offset stays 0.
	 */
	protected void setupAd() {

		adView = new AdView(this);

		adView.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/BANNER_AD_UNIT_ID");
		adView.setAdSize(AdSize.SMART_BANNER);
		adRequest = new AdRequest.Builder().build();
		adView.loadAd(adRequest);
		adView.setVisibility(View.GONE);
		adView.setBackgroundColor(Color.TRANSPARENT);

		if (jouerPub) {
			hauteurAds = (AdSize.SMART_BANNER.getHeightInPixels(this));
		}


		// The banner wraps its content and is pinned to the top right, above the render surface.
		final LayoutParams bannerViewLayoutParams = new FrameLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
				Gravity.TOP | Gravity.RIGHT);

		this.frameLayout.addView(adView, bannerViewLayoutParams);

	}

	/**
	 * Creates the interstitial and its request without loading them; gestionRestart loads it on
	 * the first counted restart and shows it on the third.
	 */
	public void inter() {

		interstitial = new InterstitialAd(this);

		interstitial.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/INTERSTITIAL_AD_UNIT_ID");
		adRequestInter = new AdRequest.Builder().build();

	}

	/**
	 * Ad loading is posted to the UI thread because it is called from engine callbacks.
	 */
	public void loadInter() {
		runOnUiThread(new Runnable() {
			public void run() {
				interstitial.loadAd(adRequestInter);
			}
		});
	}

	/**
	 * API 19 and above uses sticky immersive mode, which hides the status and navigation bars
	 * until the user swipes. API 14 to 18 only dims them with LOW_PROFILE, and older versions do
	 * nothing.
	 */
	@SuppressLint("NewApi") private void dimSoftButtonsIfPossible() {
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

	/**
	 * Shows a one-time overlay when ads are off and no best distance exists: a 440x180 panel with
	 * three text lines and a button. Because sceneCampagne is non-null meanwhile, every other
	 * button ignores touches.
	 */
	public void lancementMessageCampagne() {
		this.sceneCampagne = new Scene();
		this.sceneCampagne.setBackgroundEnabled(false);

		final Rectangle recFond = new Rectangle(mCamera.getCenterX(), mCamera.getCenterY(), 440,
				180, getVertexBufferObjectManager());
		this.sceneCampagne.attachChild(recFond);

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

		final Sprite spriteButtonCampagne = new Sprite(220, 38, 60, 60,
				this.textureButtonPlay.deepCopy(), getVertexBufferObjectManager()) {
			@Override
			public boolean onAreaTouched(final TouchEvent pSceneTouchEvent,
					final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
				// Only ACTION_DOWN tears the overlay down; every touch returns true, so the button
				// consumes it either way.
				if (pSceneTouchEvent.isActionDown() && sceneCampagne != null) {
					sceneCampagne.unregisterTouchArea(this);
					this.detachSelf();
					this.dispose();
					recFond.detachChildren();
					recFond.detachSelf();
					recFond.dispose();
					// Setting the pause menu as the child replaces the overlay as mSceneJeu's
					// child scene, and clearing sceneCampagne re-enables the other buttons.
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
