package cybetro.android.game.tiny.world;

import android.annotation.SuppressLint;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Build;
import android.os.Handler;
import android.os.Process;
import android.util.DisplayMetrics;
import android.widget.FrameLayout;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.physics.box2d.PolygonShape;
import com.badlogic.gdx.physics.box2d.joints.PrismaticJoint;
import com.badlogic.gdx.physics.box2d.joints.RevoluteJoint;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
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
import org.andengine.engine.handler.timer.ITimerCallback;
import org.andengine.engine.handler.timer.TimerHandler;
import org.andengine.engine.options.EngineOptions;
import org.andengine.engine.options.ScreenOrientation;
import org.andengine.engine.options.resolutionpolicy.RatioResolutionPolicy;
import org.andengine.entity.Entity;
import org.andengine.entity.primitive.Rectangle;
import org.andengine.entity.scene.IOnSceneTouchListener;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.scene.background.Background;
import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.text.Text;
import org.andengine.extension.physics.box2d.PhysicsConnector;
import org.andengine.extension.physics.box2d.PhysicsWorld;
import org.andengine.opengl.font.Font;
import org.andengine.opengl.font.FontFactory;
import org.andengine.opengl.texture.ITexture;
import org.andengine.opengl.texture.TextureOptions;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlasTextureRegionFactory;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.texture.region.TiledTextureRegion;
import org.andengine.util.debug.Debug;

public class MainActivity extends GBaseGameActivity implements IOnSceneTouchListener{
	private float cameraWidth;// Largeur de l'écran
	private float cameraHeight;// Hauteur de l'écran
	private float largeurFinale=0;// Largeur de la fenêtre de l'écran (500 * ratio écran)
	private Camera mCamera;// Caméra
	private Font fontText;// Police de caractères
	public static final String PREFS_DONNEES = "donneesScoreYeux";// Préférences
	private boolean jouerMusic = true;
	
	// Score meilleure distance
	private int meilleureDistance=0;
	
	// Publicités
	private AdView adView;// Bandeau haut de l'écran
	private AdRequest adRequest, adRequestInter;// Requête de demande de pub
	private InterstitialAd interstitial;// Publicité interstitielle
	private boolean jouerPub=true;
	final VunglePub vunglePub = VunglePub.getInstance();
	final Handler adsHandler = new Handler();
	
	// Taille de l'écran et des différentes images
	private int tailleEcran=1;
	
	// Voiture
	private static final float CAR_FORWARDS_SPEED = 33;
	private static final float CAR_REVERSE_SPEED = -20;
	private static final float CAR_STOP_SPEED = 0;
	private static final float CAR_TORQUE_AVANCE = 0.18f;
	private static final float CAR_TORQUE_STOP = 0.055f;
	private static final float taillePhy = 64;
	
	private Body bodyBloc;
	private Body bodyValise1;
	private Body bodyValise2;
	private Body bodyValise3;
	private Body bodyValise4;
	private Entity entityBack;
	private Entity entityTerre;
	private FrameLayout frameLayout;
	private float hauteurAds;
	private RevoluteJoint jointAxeArriere;
	private RevoluteJoint jointAxeAvant;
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
	private Scene mPauseScene;
	private PhysicsWorld mPhysicsWorld;
	private Scene mSceneJeu;
	private Scene mSplashScene;
	private PhysicsConnector phyValise1;
	private PhysicsConnector phyValise2;
	private PhysicsConnector phyValise3;
	private PhysicsConnector phyValise4;
	private Rectangle recButtons;
	private Rectangle recButtonsPause;
	private Rectangle recCapteur;
	private Sprite recFleur1;
	private Sprite recFleur2;
	private Sprite recFleur3;
	private Rectangle recFond;
	private Rectangle recFront;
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
	private ITextureRegion[] textureTerre = new ITextureRegion[2];
	private BitmapTextureAtlas[] mBitmapTextureAtlasFond = new BitmapTextureAtlas[12];
	private ITextureRegion[] textureFond = new ITextureRegion[16];
	private BitmapTextureAtlas[] mBitmapTextureAtlasBack = new BitmapTextureAtlas[12];
	private TiledTextureRegion[] textureBack = new TiledTextureRegion[16];
	private BitmapTextureAtlas[] mBitmapTextureAtlasRoute = new BitmapTextureAtlas[40];
	private ITextureRegion[] textureRoute = new ITextureRegion[20];
	private BitmapTextureAtlas[] mBitmapTextureAtlasFront = new BitmapTextureAtlas[12];
	private ITextureRegion[] textureFront = new ITextureRegion[16];
	private float centreX=0;
	private float centreY=0;
	private int positionSuivante=0;
	private int solSuivant=0;
	private Sprite[] spriteTerreCoin = new Sprite[3];
	private Sprite[] spriteTerreGauche = new Sprite[3];
	private Sprite[] spriteTerreDroite = new Sprite[3];
	private Sprite[] spriteTerrePhy = new Sprite[9];
	private AnimatedSprite[] spriteBack = new AnimatedSprite[9];
	private Sprite[] spriteFond = new Sprite[3];
	private int positionFond=0;
	private float angleFond=0;
	private float positionXfond=0;
	private float positionYfond=0;
	private float angleFond2=0;
	private float positionXfond2=0;
	private float positionYfond2=0;
	private Sprite[] spriteFront0 = new Sprite[3];
	private Sprite[] spriteFront1 = new Sprite[3];
	private int positionFront=0;
	
	// Contrôles
	private boolean clickGauche=false;
	private boolean clickDroite=false;
	private float distanceX=0;
	private float distanceY=0;
	private float birdAngle=0;
	private float a=0;
	private float b=0;
	private float rotation=0;
	private float ancienAngle=0;
	private float angleMouvement=0;
	private boolean plusDeJus=false;
	private boolean restart=false;
	private int oRotation=0;
	
	// Score
	private int score=0;
	private int oScore=0;
	private int nScore=0;
	private boolean valiseEnCours=false;
	private int nombreValise=4;
	private Random rand = new Random();
	
	// Génération de la route
	private int quelPay=0;
	private int ancienPay=3;
	private int max=0;
	private int min=0;
	private int ecart=0;
	private int quelleRoute=0;
	private int quelleRouteA=0;
	private int quelleRouteB=0;
	private int quelleRouteC=0;
	private float blocAx=0;
	private float blocBx=0;
	private float blocCx=0;
	private float blocAy=0;
	private float blocBy=0;
	private float blocCy=0;
	private float blocAr=0;
	private float blocBr=0;
	private float blocCr=0;
	private BodyDef[] bodyDef = new BodyDef[9];
	private Body[] bodyRoute = new Body[9];
	private PolygonShape[] poly1 = new PolygonShape[9];
	private PolygonShape[] poly2 = new PolygonShape[9];
	private PolygonShape[] poly3 = new PolygonShape[9];
	private FixtureDef[] solFixture = new FixtureDef[9];
	private int decoBack=0;
	private int decoFront=0;
	private int compteurInter=0;
	private Vector2 vecPhyE = new Vector2(0, 0);
	
	/**
	 * showAds and unshowAds change Android views, so they run through adsHandler instead of
	 * directly on the engine update thread.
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
	@SuppressLint({ "WorldReadableFiles", "NewApi" })
	@Override
	public EngineOptions onCreateEngineOptions() {
		// Initialisation de la pub
		vunglePub.init(this, "YOUR_VUNGLE_APP_ID");
		vunglePub.setEventListeners(vungleListener);
		
		
		final DisplayMetrics mDM = new DisplayMetrics();
		// From API 19 on, getRealMetrics also counts the system bars, so the ratio uses the full
		// physical screen.
		if (Build.VERSION.SDK_INT >= 19) getWindowManager().getDefaultDisplay().getRealMetrics(mDM);
		else getWindowManager().getDefaultDisplay().getMetrics(mDM);
		// In portrait the two sides are swapped so cameraWidth is always the longer side, because
		// the game only runs in landscape.
		if (mDM.widthPixels<mDM.heightPixels){
			this.cameraWidth = mDM.heightPixels;// récupère la largeur de l'écran
			this.cameraHeight = mDM.widthPixels;// récupère la hauteur de l'écran
		}
		else {
			this.cameraWidth = mDM.widthPixels;// récupère la largeur de l'écran
			this.cameraHeight = mDM.heightPixels;// récupère la hauteur de l'écran
		}
		// Game width is fixed at 500 units and the height follows the screen ratio, e.g. a
		// 1920x1080 screen gives 1080*500/1920 = 281.25 units of height.
		largeurFinale=(cameraHeight*500)/cameraWidth;// calcul la largeur du jeu en fonction des proportions de l'écran
		this.mCamera = new Camera(0, 0, 500, largeurFinale);// mise en place de la fenêtre du jeu
		// Mise en route du moteur
		final EngineOptions engineOptions = new EngineOptions(true, ScreenOrientation.LANDSCAPE_SENSOR, new RatioResolutionPolicy(500, largeurFinale), this.mCamera);
		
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
		engineOptions.getRenderOptions().getConfigChooserOptions().setRequestedMultiSampling(true);

		// Définit la priorité du processeur
		engineOptions.setUpdateThreadPriority(Process.THREAD_PRIORITY_URGENT_DISPLAY);

		// Commence par charger la meilleure distance et les préférences
		SharedPreferences savMeilleureDistance = getSharedPreferences(PREFS_DONNEES, MODE_WORLD_READABLE);
		meilleureDistance = savMeilleureDistance.getInt("meilleureDistance", 0);
		jouerMusic = savMeilleureDistance.getBoolean("jouerMusic", true);
		jouerPub = savMeilleureDistance.getBoolean("jouerPub", true);
	
		return engineOptions;
	}
	
	@SuppressLint("WorldReadableFiles")
	public void savePubs(){
		SharedPreferences enregistrementDonnees = getSharedPreferences(PREFS_DONNEES, MODE_WORLD_READABLE);
		SharedPreferences.Editor scoreEditor = enregistrementDonnees.edit();
		scoreEditor.putBoolean("jouerPub", jouerPub);
		scoreEditor.commit();
	}
	
	@Override
	public Engine onCreateEngine(final EngineOptions pEngineOptions) {
		// The update rate is capped at 60 frames per second, so each update step stays no shorter
		// than one sixtieth of a second.
		return new LimitedFPSEngine(pEngineOptions, 60);
	}

	@Override
	public void onCreateResources(OnCreateResourcesCallback pOnCreateResourcesCallback)throws IOException {
		
		// Endroit où sont stockées les images
		BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("gfx/");

		// Image du titre
		mBitmapTextureAtlasTitre = new BitmapTextureAtlas(this.getTextureManager(), tailleEcran*280,tailleEcran*160, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		this.textureTitre=BitmapTextureAtlasTextureRegionFactory.createFromAsset(mBitmapTextureAtlasTitre, this, "titre-"+tailleEcran+".png", 0, 0);
		mBitmapTextureAtlasTitre.load();
		
		
		// Police d'écriture
		final ITexture pointFontTextureText=new BitmapTextureAtlas(this.getTextureManager(), 512, 512, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		FontFactory.setAssetBasePath("font/");
		this.fontText = FontFactory.createFromAsset(this.getFontManager(), pointFontTextureText, this.getAssets(), "ghoul.ttf", 90, true, Color.WHITE);
	    fontText.load();
		
		// Musique
		MusicFactory.setAssetBasePath("mfx/");
		// If loading fails, the exception is only logged and mMusic stays null. The setVolume call
		// just after, and every later play, then throw.
		try {
            this.mMusic = MusicFactory.createMusicFromAsset(this.mEngine.getMusicManager(), this, "TWmusic.ogg");
            this.mMusic.setLooping(true);
        } catch (final IOException e) {
            Debug.e(e);
        }
		// Music is always loaded and looped. Turning it off only sets the volume to 0, so play and
		// pause calls work the same either way.
		if(jouerMusic) this.mMusic.setVolume(1);
		else this.mMusic.setVolume(0);

		pOnCreateResourcesCallback.onCreateResourcesFinished();
	}

	@Override
	public void onCreateScene(OnCreateSceneCallback pOnCreateSceneCallback) {
		// Création de la scene Splash
		this.mSplashScene = new Scene();
		// Background colour components are in the 0..1 range, not 0..255.
		mSplashScene.setBackground(new Background(0.36078432f, 0.67058825f, 0.8f));
		
		// Titre
		final Sprite spriteTitre = new Sprite(this.mCamera.getCenterX()-11, this.mCamera.getCenterY()+3, 280, 150, this.textureTitre, this.getVertexBufferObjectManager());
		mSplashScene.attachChild(spriteTitre);
		spriteTitre.setIgnoreUpdate(true);
		
		
		// Texte de l'auteur
		final Text textMoi = new Text(this.mCamera.getWidth()-88, 13, this.fontText, "Paul Renard", 16, this.getVertexBufferObjectManager());
		textMoi.setScale(0.3f);
		mSplashScene.attachChild(textMoi);
		textMoi.setIgnoreUpdate(true);

		// The 0.001 s timer lets the splash scene render once before the heavy loading, which runs
		// on the update thread. The handler unregisters itself first so the loading runs only
		// once.
		mEngine.registerUpdateHandler(new TimerHandler(0.001f, new ITimerCallback() {
		      @Override
				public void onTimePassed(final TimerHandler pTimerHandler) {
		    	  mEngine.unregisterUpdateHandler(pTimerHandler);
		    	  loadRessources();
		    	  loadScenes();
		    	  lancementJeu();
		      }
		}));
		// The splash scene is handed to the engine at once, and the game scene replaces it later
		// in lancementJeu.
		pOnCreateSceneCallback.onCreateSceneFinished(this.mSplashScene);
	}

	@Override
	public void onPopulateScene(Scene pScene,OnPopulateSceneCallback pOnPopulateSceneCallback) {
		pOnPopulateSceneCallback.onPopulateSceneFinished();
	}
	
	public void lancementJeu(){
		// The game scene is set before the splash scene is freed, so the engine never keeps
		// drawing a disposed scene.
		mEngine.setScene(mSceneJeu);
		mSplashScene.detachChildren();
		mSplashScene.detachSelf();
		mSplashScene.dispose();
		mMusic.play();
		
		// With ads on, the banner is shown through adsHandler on the thread that created this
		// activity, an interstitial is prepared, and the game opens on the pause scene. With ads
		// off, the campaign message is shown only while no best distance has been saved yet, that
		// is when it is 0.
		if(jouerPub) {
			adsHandler.post(showAdsRunnable);
			inter();
			// The pause scene is attached as a modal child scene, so the game scene under it
			// neither updates nor takes touch input until it is cleared.
			mSceneJeu.setChildScene(mPauseScene, false, true, true);
		}
		else{
			if(meilleureDistance==0) lancementMessageCampagne();
			else mSceneJeu.setChildScene(mPauseScene, false, true, true);
		}
	}
}
