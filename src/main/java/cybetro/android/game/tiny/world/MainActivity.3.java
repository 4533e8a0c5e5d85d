package cybetro.android.game.tiny.world;
import android.content.Intent;
import android.net.Uri;
import android.view.MotionEvent;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.physics.box2d.joints.PrismaticJoint;
import com.badlogic.gdx.physics.box2d.joints.RevoluteJoint;
import com.google.android.gms.games.Games;
import java.util.Random;

import cybetro.android.game.tiny.world.google.service.GBaseGameActivity;
import org.andengine.engine.camera.Camera;
import org.andengine.engine.handler.IUpdateHandler;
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
import org.andengine.extension.physics.box2d.PhysicsFactory;
import org.andengine.extension.physics.box2d.PhysicsWorld;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.font.Font;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.texture.region.TiledTextureRegion;
import org.andengine.util.modifier.ease.EaseBackOut;
import org.andengine.util.modifier.ease.EaseSineInOut;

/**
 * Game activity for a driving game around a circular world. Gravity is re-aimed every frame toward
 * the world centre, and the camera and HUD turn with it.
 */
public class MainActivity extends GBaseGameActivity implements IOnSceneTouchListener {

	private Camera mCamera;
	private float cameraHeight;
	private float cameraWidth;
	private float hauteurAds;

	private PhysicsWorld mPhysicsWorld;
	private Body bodyBloc;

	private Font fontText;

	private ITextureRegion textureButtonCaniballs;
	private ITextureRegion textureButtonClass;
	private ITextureRegion textureButtonPlay;
	private TiledTextureRegion textureButtons;
	private TiledTextureRegion textureDis;
	private ITextureRegion textureFleur;
	private ITextureRegion textureNuage;
	private ITextureRegion textureTitre;

	private Entity entityBack;
	private Entity entityTerre;

	private Rectangle recFond;
	private Rectangle recFront;

	private Rectangle recCapteur;

	private Sprite recFleur1;
	private Sprite recFleur2;
	private Sprite recFleur3;

	private Scene mSceneJeu;
	private Scene mPauseScene;

	private Scene sceneCampagne;
	private Rectangle recButtonsPause;
	private Rectangle recButtons;

	private Sprite spriteButtonPlay;
	private Sprite spriteButtonDroite;
	private Sprite spriteButtonGauche;
	private AnimatedSprite spriteButtonQuit;
	private AnimatedSprite spriteButtonRestart;
	private AnimatedSprite spriteButtonPause;
	private AnimatedSprite spriteButtonSound;
	private AnimatedSprite spriteButtonFace;
	private Sprite spriteButtonCaniballs;
	private Sprite spriteButtonClass;
	private Sprite spriteTitre;
	private Sprite spriteVan;

	private Text textBestScore;
	private Text textScore;
	private AnimatedSprite spriteBestScore;
	private AnimatedSprite spriteScore;

	private boolean jouerMusic=true;

	private int meilleureDistance=0;

	private float centreX=0;
	private float centreY=0;

	private RevoluteJoint jointAxeArriere;
	private RevoluteJoint jointAxeAvant;

	private PrismaticJoint jointVoitureArriere;
	private PrismaticJoint jointVoitureAvant;

	private int positionSuivante =0;
	private int solSuivant=0;

	private Vector2 vecPhyE=new Vector2(0,0);
	private boolean clickGauche=false;
	private boolean clickDroite=false;

	private Vector2 vector1;
	private Vector2 vector2;
	private Vector2 vector3;
	private Vector2 vector4;
	private Vector2 vector5;

	private float distanceX=0;
	private float distanceY=0;
	private float birdAngle=0;
	private float a=0;
	private float b=0;

	private float rotation = 0;
	private float ancienAngle=0;
	private float angleMouvement=0;
	private boolean plusDeJus=false;
	private boolean restart=false;
	private int oRotation=0;

	private  int score=0;
	private  int oScore=0;
	private  int nScore=0;

	private Random rand = new Random();

	private int quelPay=0;
	private int ancienPay=3;

	private int max=0;
	private int min=0;
	private int ecart=0;

	private int positionFond=0;
	private int positionFront=0;

	// Builds the game scene, the pause scene and the per-frame update handler.
	public void loadScenes()
	{
		mSceneJeu = new Scene();
		mSceneJeu.setBackground(new Background(0.36078431372f, 0.67058823529f, 0.80000000000f));
		mSceneJeu.setOnSceneTouchListener(this);
		mSceneJeu.setTouchAreaBindingOnActionDownEnabled(true);
		mSceneJeu.setTouchAreaBindingOnActionMoveEnabled(true);

		// On a restart the old centre is kept, so the rebuilt world lines up with positions that
		// are already stored.
		if(restart==false)
		{
			// The world centre sits 530 units below the camera centre. Every terrain, sensor and
			// gravity calculation below is relative to it.
			centreX=mCamera.getCenterX();
			centreY=mCamera.getCenterY()-530.0f;
		}
		vector1=new Vector2();
		vector2=new Vector2();
		vector3=new Vector2();
		vector4=new Vector2();
		vector5=new Vector2();

		Vector2 vecPhy=new Vector2(0,0);

		// Fixed step of 60 per second with at most 1 step per update, starting with zero gravity.
		// The update handler sets gravity every frame before it has any effect.
		mPhysicsWorld = new FixedStepPhysicsWorld(60, 1, vecPhy, true, 10, 4);
		mPhysicsWorld.setContinuousPhysics(false);
		mSceneJeu.registerUpdateHandler(mPhysicsWorld);
		mPhysicsWorld.setContactListener(createContactListener());

		//-------------------------GESTION  JEU-------------------------
		//-------------------------DEBUT MAIN SCENE-------------------------
		//-------------------------NUAGES-------------------------
		final Rectangle recNuages = new Rectangle(centreX, centreY, 2, 2, getVertexBufferObjectManager());
		mSceneJeu.attachChild(recNuages);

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
		// Each cloud wobbles through ±5 degrees around its own base angle while squashing and
		// stretching in X. That is 8 steps of 0.136 s, about 1.09 s per loop.
		recNuage3.registerEntityModifier(new LoopEntityModifier(new SequenceEntityModifier(
				new ParallelEntityModifier(new RotationModifier(0.136f, 265, 270), new ScaleModifier(0.136f,1.0f,0.95f,1.0f,1.0f)),
				new ParallelEntityModifier(new RotationModifier(0.136f, 270, 275), new ScaleModifier(0.136f,0.95f,1.0f,1.0f,1.0f)),
				new ScaleModifier(0.136f,1.0f,1.05f,1.0f,1.0f), new ScaleModifier(0.136f,1.05f,1.0f,1.0f,1.0f),
				new ParallelEntityModifier(new RotationModifier(0.136f, 275, 270), new ScaleModifier(0.136f,1.0f,0.95f,1.0f,1.0f)),
				new ParallelEntityModifier(new RotationModifier(0.136f, 270, 265), new ScaleModifier(0.136f,0.95f,1.0f,1.0f,1.0f)),
				new ScaleModifier(0.136f,1.0f,1.05f,1.0f,1.0f), new ScaleModifier(0.136f,1.05f,1.0f,1.0f,1.0f))));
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
		recFond.setIgnoreUpdate(true);

		// positionFond and positionFront are reassigned before each creationSol call below. This
		// first value is overwritten before it is used.
		positionFond=2;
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

		// 998x998 circle at the centre, the planet surface. The 64 is the pixels-per-metre ratio;
		// it must match every setTransform division below.
		final Rectangle recWorldPhy = new Rectangle(centreX, centreY, 998, 998, getVertexBufferObjectManager());
		final Body bodyWallGlobe = PhysicsFactory.createCircleBody(mPhysicsWorld, recWorldPhy, BodyDef.BodyType.StaticBody, wallFixtureDefWorld,64);
		bodyWallGlobe.setUserData("sol");

		// Four thick static walls 1100 units from the centre box the world in, 2200 long and 100
		// thick.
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

		// A small static block on the planet edge, rotated 0.785 rad, which is 45 degrees.
		final Rectangle recBodyBloc = new Rectangle(centreX, centreY, 50, 50, getVertexBufferObjectManager());
		bodyBloc = PhysicsFactory.createBoxBody(mPhysicsWorld,recBodyBloc, BodyDef.BodyType.StaticBody, wallFixtureDefWorld,64);
		bodyBloc.setUserData("sol");
		// setTransform takes metres, so pixels are divided by 64. Example: centreX-380 at
		// centreX=400 gives 20/64 ≈ 0.31 m.
		bodyBloc.setTransform((centreX-380)/64, (centreY+380)/64, 0.785f);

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
			// nextInt(12) returns 0..11. ecart must stay positive, or nextInt throws.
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

		// Resets the placement counters to their starting values after the initial generation.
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
		// Scale 0 hides the driving buttons until another part of the game shows them.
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
		spriteButtonPause.setCurrentTileIndex(2);
		recButtons.attachChild(spriteButtonPause);
		mSceneJeu.registerTouchArea(spriteButtonPause);
		spriteButtonPause.setScale(0.0f);

		// Shifts the score down by the ad banner height, converted to the 500-wide design scale.
		// Example: hauteurAds 50 gives 50*500/cameraWidth units.
		spriteScore = new AnimatedSprite((-mCamera.getWidth()/2)+18, (mCamera.getHeight()/2)+4-((hauteurAds)*(500*cameraHeight/cameraWidth)/cameraHeight), 24, 24, textureDis.deepCopy(), getVertexBufferObjectManager());
		spriteScore.setCurrentTileIndex(0);
		recButtons.attachChild(spriteScore);

		// The 20-character buffer and the digit string size the glyph buffer. Scores longer than
		// 20 characters would not fit.
		textScore = new Text(1, 101, fontText, "0123456789", 20, getVertexBufferObjectManager());
		textScore.setText("0");
		textScore.setScale(0.4f);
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

		// Starting angle from the van to the centre. Seeding ancienAngle and oRotation here keeps
		// the first frame from registering a large jump.
		distanceX = centreX - spriteVan.getX();
		distanceY = centreY - spriteVan.getY();
		birdAngle = (float) Math.atan2(distanceY, distanceX);
		rotation = (float) -(Math.toDegrees(birdAngle) + 90);
		oRotation=(int)rotation;
		ancienAngle=rotation;
		// Sensor rectangle at 45 degrees, 420 units out along the diagonal. It has no physics body
		// and is only tested with collidesWith in the update handler.
		recCapteur=new Rectangle(centreX + 420, centreY + 420, 10, 200, getVertexBufferObjectManager());
		recCapteur.setRotation(45);
		//-------------------------FIN CHARGEMENT PHYSIQUE-------------------------
		//-------------------------PREPARATION GAMEPAUSE	------------------------
		if(restart==false)
		{
			mPauseScene = new Scene();
			mPauseScene.setBackgroundEnabled(false);

			recButtonsPause= new Rectangle(mCamera.getCenterX(), mCamera.getCenterY(), 2, 2, getVertexBufferObjectManager());
			recButtonsPause.setAlpha(0);
			mPauseScene.attachChild(recButtonsPause);

			spriteBestScore = new AnimatedSprite((-mCamera.getWidth()/2)+18, (mCamera.getHeight()/2)-25-((hauteurAds)*(500*cameraHeight/cameraWidth)/cameraHeight), 24, 24, textureDis.deepCopy(), getVertexBufferObjectManager());
			spriteBestScore.setScaleCenterX(0.0f);
			spriteBestScore.setCurrentTileIndex(1);
			recButtonsPause.attachChild(spriteBestScore);

			textBestScore = new Text(1, 101, fontText, "0123456789", 20, getVertexBufferObjectManager());
			textBestScore.setText(""+meilleureDistance);
			textBestScore.setScale(0.4f);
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

			recFleur1.registerEntityModifier(new LoopEntityModifier(new RotationModifier(4, 0, 360, EaseSineInOut.getInstance())));
			recFleur2.registerEntityModifier(new LoopEntityModifier(new RotationModifier(4.5f, 0, 360, EaseSineInOut.getInstance())));
			recFleur3.registerEntityModifier(new LoopEntityModifier(new RotationModifier(3.5f, 0, -360, EaseSineInOut.getInstance())));

			//-------------------------DEBUT BOUTON DE PLAY -------------------------
			spriteButtonPlay = new Sprite(1, (-mCamera.getHeight()/2)+59, 70, 70, textureButtonPlay.deepCopy(), getVertexBufferObjectManager()) {
				@Override
				public boolean onAreaTouched(final TouchEvent pSceneTouchEvent,final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
					if(pSceneTouchEvent.getAction() == MotionEvent.ACTION_DOWN && mSceneJeu!=null && sceneCampagne==null)
					{
						// Play resumes while fuel remains. After plusDeJus is set it restarts the
						// run.
						if(plusDeJus==false)
						{
							gestionPause();
						}
						else
						{
							gestionRestart();
						}

						// UI visibility must be changed on the Android UI thread, not the engine
						// thread.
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
			spriteButtonPlay.setScaleCenterY(0.0f);
			recButtonsPause.attachChild(spriteButtonPlay);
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
						// The score is submitted each time the leaderboard opens, because only
						// meilleureDistance is sent. When not signed in, a tap starts sign-in
						// instead.
						if (getGameHelper().isSignedIn())
						{
							Games.Leaderboards.submitScore(getGameHelper().getApiClient(),getString(R.string.leaderboard),meilleureDistance);
							startActivityForResult(Games.Leaderboards.getLeaderboardIntent(getGameHelper().getApiClient(),getString(R.string.leaderboard)), 0);
						} 
						else
						{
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
			// The sound icon tile follows jouerMusic: tile 0 means on, tile 1 means off.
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
			spriteButtonFace.setCurrentTileIndex(3);
			recButtonsPause.attachChild(spriteButtonFace);
			mPauseScene.registerTouchArea(spriteButtonFace);
			//-------------------------ENDBOUTON DE FACE -------------------------

			//-------------------------FIN BOUTON DE GAMEPAUSE -------------------------
		}

		mSceneJeu.registerUpdateHandler(new IUpdateHandler()
		{
			@Override
			public void reset()
			{

			}

			@Override
			public void onUpdate(float pSecondsElapsed)
			{
				// Touching the sensor advances the world through mouvementGeneral, which shifts
				// terrain generation.
				if(spriteVan.collidesWith(recCapteur))
				{
					mouvementGeneral();
				}
				distanceX = (centreX - spriteVan.getX());
				distanceY = (centreY - spriteVan.getY());
				// gravity points from the van towards the centre of the world
				birdAngle = (float) Math.atan2(distanceY, distanceX);
				// Gravity magnitude is 10 and always points from the van to the centre.
				a = (float) (10.0 * Math.cos(birdAngle));
				b = (float) (10.0 * Math.sin(birdAngle));

				vecPhyE.x=a;
				vecPhyE.y=b;
				mPhysicsWorld.setGravity(vecPhyE);

				// Normalises the display angle to 0..360 so it can be compared frame to frame.
				if((float) -(Math.toDegrees(birdAngle) + 90)<0)
				{
					rotation = (float) (-(Math.toDegrees(birdAngle) + 90)+360);
				}
				else
				{
					rotation = (float) -(Math.toDegrees(birdAngle) + 90);
				}

				// A change of more than 300 degrees means the angle wrapped past 0/360. The wrap
				// is snapped to a multiple of 90 near the current value instead of being counted
				// as a full turn.
				if((ancienAngle-rotation)>300)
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
						angleMouvement = (angleMouvement-((360+(ancienAngle-rotation))/4));
					}
				}
				else
				{
					// Normal frames move the layers by a quarter of the angle change. Example: a
					// change of -8 degrees adds 2 to angleMouvement.
					angleMouvement = (angleMouvement-((ancienAngle-rotation)/4));
				}
				ancienAngle = rotation;

				recFront.setRotation(-angleMouvement);  
				recFond.setRotation(angleMouvement);  

				recNuages.setRotation(angleMouvement*2);

				mCamera.setRotation(rotation);
				recButtons.setRotation(rotation);
				recButtons.setPosition(spriteVan);

				// Same wrap handling for the score. Example: going from 359 to 2 gives a
				// difference of 357, so nScore drops by 360-357=3, the true signed step.
				if((oRotation-(int)rotation)>300)
				{
					nScore=(int)(nScore-(360-(oRotation-(int)rotation)));
				}
				else if((oRotation-(int)rotation)<-300)
				{
					nScore=(int)(nScore-(360+(oRotation-(int)rotation)));
				}
				else
				{
					nScore=nScore-(oRotation-(int)rotation);
				}

				// The score only records a new high. Driving backwards lowers nScore but never the
				// displayed score.
				if(nScore>oScore)
				{
					score=nScore;
					oScore=nScore;
				}

				oRotation=(int)rotation;

				textScore.setText(""+score);
				// This position drops the hauteurAds offset that was used at creation.
				textScore.setPosition((-mCamera.getWidth()/2)+(textScore.getWidthScaled()/2)+34, (mCamera.getHeight()/2)+3);

				if(plusDeJus==false)
				{
					if(clickDroite==true)
					{ 
						// Exact float compare against 1.0 and 0.9. This works only because these
						// values are always set exactly, never animated.
						if(spriteButtonDroite.getScaleX()==1.0f)
						{ 
							spriteButtonDroite.setScale(0.9f); 
						} 

						jointAxeArriere.enableMotor(true);
						jointAxeArriere.setMotorSpeed(33);
						jointAxeArriere.setMaxMotorTorque(0.18f);
						jointAxeAvant.enableMotor(true);
						jointAxeAvant.setMotorSpeed(33);
						jointAxeAvant.setMaxMotorTorque(0.18f);
					}
					else if(clickGauche==true)
					{ 
						if(spriteButtonGauche.getScaleX()==1.0f)
						{ 
							spriteButtonGauche.setScale(0.9f); 
						}
						// Pressing left while the wheels still spin forward first brakes to speed
						// 0. Only then does it reverse at -20.
						if(jointAxeArriere.getMotorSpeed()>0)
						{
							jointAxeArriere.enableMotor(true);
							jointAxeArriere.setMotorSpeed(0);
							jointAxeArriere.setMaxMotorTorque(0.18f);
							jointAxeAvant.enableMotor(true);
							jointAxeAvant.setMotorSpeed(0);
							jointAxeAvant.setMaxMotorTorque(0.18f);
						}
						else
						{
							jointAxeArriere.enableMotor(true);
							jointAxeArriere.setMotorSpeed(-20);
							jointAxeArriere.setMaxMotorTorque(0.18f);
							jointAxeAvant.enableMotor(true);
							jointAxeAvant.setMotorSpeed(-20);
							jointAxeAvant.setMaxMotorTorque(0.18f);
						}
					}
					else
					{ 
						if(spriteButtonDroite.getScaleX()==0.9f)
						{ 
							spriteButtonGauche.setScale(1.0f); 
							spriteButtonDroite.setScale(1.0f); 
						}

						// With no input the motors stay enabled at speed 0 with low torque, acting
						// as a light brake.
						jointAxeArriere.setMotorSpeed(0);
						jointAxeArriere.setMaxMotorTorque(0.055f);
						jointAxeAvant.setMotorSpeed(0);
						jointAxeAvant.setMaxMotorTorque(0.055f);
					}
				}
				else
				{
					if(spriteButtonDroite.getScaleX()==0.9f)
					{ 
						spriteButtonGauche.setScale(1.0f); 
						spriteButtonDroite.setScale(1.0f); 
					}

					jointAxeArriere.setMotorSpeed(0);
					jointAxeArriere.setMaxMotorTorque(0.055f);
					jointAxeAvant.setMotorSpeed(0);
					jointAxeAvant.setMaxMotorTorque(0.055f);
				}

				// Suspension spring. Force grows with the square of the translation, and the speed
				// is pulled back by 8 times the translation, damped by 0.4 each frame. Example: a
				// translation of 0.1 gives a force of 40+4=44.
				jointVoitureArriere.setMaxMotorForce((float)(40+Math.abs(400*(Math.pow(jointVoitureArriere.getJointTranslation(),2)))));
				jointVoitureArriere.setMotorSpeed((float)((jointVoitureArriere.getMotorSpeed()-8*jointVoitureArriere.getJointTranslation())*0.4));

				jointVoitureAvant.setMaxMotorForce((float)(40+Math.abs(400*(Math.pow(jointVoitureAvant.getJointTranslation(),2)))));
				jointVoitureAvant.setMotorSpeed((float)((jointVoitureAvant.getMotorSpeed()-8*jointVoitureAvant.getJointTranslation())*0.4));
			}
		});
	}

}
