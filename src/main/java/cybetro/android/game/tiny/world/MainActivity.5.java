package cybetro.android.game.tiny.world;
import android.os.Handler;
import android.view.MotionEvent;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.physics.box2d.PolygonShape;
import com.badlogic.gdx.physics.box2d.joints.PrismaticJoint;
import com.badlogic.gdx.physics.box2d.joints.PrismaticJointDef;
import com.badlogic.gdx.physics.box2d.joints.RevoluteJoint;
import com.badlogic.gdx.physics.box2d.joints.RevoluteJointDef;

import cybetro.android.game.tiny.world.google.service.GBaseGameActivity;
import org.andengine.entity.modifier.LoopEntityModifier;
import org.andengine.entity.modifier.RotationModifier;
import org.andengine.entity.modifier.ScaleModifier;
import org.andengine.entity.modifier.SequenceEntityModifier;
import org.andengine.entity.primitive.Rectangle;
import org.andengine.entity.scene.IOnSceneTouchListener;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.text.Text;
import org.andengine.extension.physics.box2d.PhysicsConnector;
import org.andengine.extension.physics.box2d.PhysicsFactory;
import org.andengine.extension.physics.box2d.PhysicsWorld;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.font.Font;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.texture.region.TiledTextureRegion;
import org.andengine.util.modifier.ease.EaseBackOut;

/**
 * Game screen. Physics sizes are in metres at 64 pixels per metre, so every pixel value here is
 * divided by 64 and every PhysicsConnector gets 64.
 */
public class MainActivity extends GBaseGameActivity implements IOnSceneTouchListener{

	final Handler adsHandler = new Handler();
	
	private float centreX = 0;
	private float centreY = 0;
	
	private Font fontText;
	private Text textGame;
	private Text textOver;
	private Rectangle recButtons;
	private Sprite spriteButtonDroite;
	private Sprite spriteButtonGauche;
	private Sprite spriteVan;
	private TiledTextureRegion textureValise;
	private TiledTextureRegion textureButtons;
	private ITextureRegion textureRoue;
	private ITextureRegion textureVan;
	private Body bodyValise1;
	private Body bodyValise2;
	private Body bodyValise3;
	private Body bodyValise4;
	private AnimatedSprite spriteValise1;
	private AnimatedSprite spriteValise2;
	private AnimatedSprite spriteValise3;
	private AnimatedSprite spriteValise4;
	private PhysicsConnector phyValise1;
	private PhysicsConnector phyValise2;
	private PhysicsConnector phyValise3;
	private PhysicsConnector phyValise4;
	private AnimatedSprite spriteOverRestart;
	private PhysicsWorld mPhysicsWorld;
	private Scene mSceneJeu;
	
	private RevoluteJoint jointAxeArriere;
	private RevoluteJoint jointAxeAvant;
	private PrismaticJoint jointVoitureArriere;
	private PrismaticJoint jointVoitureAvant;
	private boolean jouerPub = true;
	
	/* Cette méthode affiche l'interface du Game & Over.
	 */
	public void lancementFin(){
		
		// The side buttons may have been scaled during play, so they are set back to their normal
		// size here.
		this.spriteButtonGauche.setScale(1.0f);
		this.spriteButtonDroite.setScale(1.0f);
		
		// The last number is the text's character capacity. "GAME" and "OVER" fit into 5.
		this.textGame = new Text(-93, 31, fontText, "GAME", 5, getVertexBufferObjectManager());
		this.textGame.setRotation(-20);
		this.recButtons.attachChild(textGame);
		// The text first grows in from scale 0, then rocks between two angles forever.
		this.textGame.registerEntityModifier(new SequenceEntityModifier(new ScaleModifier(0.2f, 0.0f, 0.6f, EaseBackOut.getInstance()), new LoopEntityModifier(new SequenceEntityModifier(new RotationModifier(0.7f, -20, -10, EaseBackOut.getInstance()), new RotationModifier(0.6f, -10, -20, EaseBackOut.getInstance())))));

		this.textOver = new Text(15, 1, this.fontText, "OVER", 5, getVertexBufferObjectManager());
		this.textOver.setRotation(5);
		this.textOver.setScale(0.7f);
		this.recButtons.attachChild(this.textOver);
		this.textOver.registerEntityModifier(new SequenceEntityModifier(new ScaleModifier(0.4f, 0.0f, 0.6f, EaseBackOut.getInstance()), new LoopEntityModifier(new SequenceEntityModifier(new RotationModifier(0.5f, 5, 15, EaseBackOut.getInstance()), new RotationModifier(0.4f, 15, 5, EaseBackOut.getInstance())))));

		// Tile 5 of a separate copy of the buttons texture is used, so the other buttons keep
		// their own tiles.
		this.spriteOverRestart = new AnimatedSprite(109, 11, 60, 60, this.textureButtons.deepCopy(), getVertexBufferObjectManager()){
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY){
				boolean estTouche = false;
				// Restart runs only on ACTION_DOWN. Move, up, cancel and outside still return
				// true, so the rest of the gesture is used up here and does not reach the scene's
				// touch listener.
				if(pSceneTouchEvent.getAction() == MotionEvent.ACTION_DOWN) {
					estTouche = true;
					gestionRestart();
					
					// Touches are handled off the Android UI thread, so the soft-button call is
					// sent to it.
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
		// Without registering the touch area, onAreaTouched would never be called.
		this.mSceneJeu.registerTouchArea(this.spriteOverRestart);
		this.spriteOverRestart.registerEntityModifier(new SequenceEntityModifier(new ScaleModifier(0.6f, 0, 1.0f, EaseBackOut.getInstance()), new LoopEntityModifier(new RotationModifier(1.0f, 0, -360, EaseBackOut.getInstance()) ) ) );
	
		// The ads call goes through adsHandler, so showAds runs on the thread that built the
		// activity rather than inside this call.
		if(jouerPub){
			adsHandler.post(showAdsRunnable);
		}
	}
	
	/**
	 * This is a field so that it can be posted to adsHandler.
	 */
	final Runnable showAdsRunnable = new Runnable(){
		@Override
		public void run() {
			showAds();
		}
	};
	
	/* Cette méthode crée le camion.
	 * Cela crée les valises, les roues, les axes et la voiture.
	 */
	public void creationCamion(){
		float x = this.centreX;
		// Everything is placed relative to this point. The suitcases sit 18 px above it and the
		// wheels 24 px below it.
		float y = this.centreY + 530;
		
		BodyDef bodyDefValise4 = new BodyDef();
    	bodyDefValise4.type = BodyDef.BodyType.DynamicBody;
    	bodyDefValise4.position.x = (x + 15) / 64;
    	bodyDefValise4.position.y = (y + 18) / 64;
    	
		this.bodyValise4 = this.mPhysicsWorld.createBody(bodyDefValise4);

		PolygonShape polyValise4 = new PolygonShape();
    	
		// The corners run counter-clockwise, as Box2D polygons expect. The box is 9 × 9 px,
		// shifted 0.5 px down from the body centre.
		Vector2[] verticesValise4 = {new Vector2(-4.5f/64, 4f/64), //	0
				new Vector2(-4.5f/64, -5f/64), // 1
				new Vector2(4.5f/64, -5f/64), // 2
				new Vector2(4.5f/64, 4f/64)}; //		3
    	
		polyValise4.set(verticesValise4);

		FixtureDef fixtureValise4 = new FixtureDef();
		fixtureValise4.density = 0.7f;
		fixtureValise4.friction = 1f;
		fixtureValise4.restitution = 0.2f;
		// A negative group index stops fixtures of that same group from colliding. Each suitcase
		// gets its own value (-4 to -7), so the suitcases still hit each other and the van, which
		// is in group -1.
		fixtureValise4.filter.groupIndex = -4;
		fixtureValise4.shape = polyValise4; 
		
		this.bodyValise4.createFixture(fixtureValise4);
		
		// The fixture keeps its own copy of the shape, so the shape can be disposed right after
		// createFixture.
		polyValise4.dispose();
		// The "valise" user data tag marks these bodies as suitcases.
		this.bodyValise4.setUserData("valise");
		
		// deepCopy gives each suitcase its own tiled region, so changing one sprite's tile does
		// not change the others.
		this.spriteValise4 = new AnimatedSprite(x+15, y+18, 11, 12, this.textureValise.deepCopy(), getVertexBufferObjectManager());
		
		this.phyValise4 = new PhysicsConnector(this.spriteValise4, this.bodyValise4, true, true, 64);
		this.mPhysicsWorld.registerPhysicsConnector(this.phyValise4);
		this.mSceneJeu.attachChild(this.spriteValise4);
		
		BodyDef bodyDefValise3 = new BodyDef();
    	bodyDefValise3.type = BodyDef.BodyType.DynamicBody;
    	bodyDefValise3.position.x = (x + 3) / 64;
    	bodyDefValise3.position.y = (y + 18) / 64;
    	
		this.bodyValise3 = this.mPhysicsWorld.createBody(bodyDefValise3);

		PolygonShape polyValise3 = new PolygonShape();
    	
		Vector2[] verticesValise3 = {new Vector2(-4.5f/64, 4f/64), //	0
				new Vector2(-4.5f/64, -5f/64), // 1
				new Vector2(4.5f/64, -5f/64), // 2
				new Vector2(4.5f/64, 4f/64)}; //		3
    	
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
		
		this.phyValise3 = new PhysicsConnector(this.spriteValise3, this.bodyValise3, true, true, 64);
		this.mPhysicsWorld.registerPhysicsConnector(this.phyValise3);
		this.mSceneJeu.attachChild(this.spriteValise3);
		
		BodyDef bodyDefValise2 = new BodyDef();
    	bodyDefValise2.type = BodyDef.BodyType.DynamicBody;
    	bodyDefValise2.position.x = (x - 9) / 64;
    	bodyDefValise2.position.y = (y + 18) / 64;
    	
		this.bodyValise2 = this.mPhysicsWorld.createBody(bodyDefValise2);

		PolygonShape polyValise2 = new PolygonShape();
    	
		Vector2[] verticesValise2 = {new Vector2(-4.5f/64, 4f/64), //	0
				new Vector2(-4.5f/64, -5f/64), // 1
				new Vector2(4.5f/64, -5f/64), // 2
				new Vector2(4.5f/64, 4f/64)}; //		3
    	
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
		
		this.phyValise2 = new PhysicsConnector(this.spriteValise2, this.bodyValise2, true, true, 64);
		this.mPhysicsWorld.registerPhysicsConnector(this.phyValise2);
		this.mSceneJeu.attachChild(this.spriteValise2);
		
		BodyDef bodyDefValise1 = new BodyDef();
    	bodyDefValise1.type = BodyDef.BodyType.DynamicBody;
    	bodyDefValise1.position.x = (x - 21) / 64;
    	bodyDefValise1.position.y = (y + 18) / 64;
    	
		this.bodyValise1 = this.mPhysicsWorld.createBody(bodyDefValise1);

		PolygonShape polyValise1 = new PolygonShape();
    	
		Vector2[] verticesValise1 = {new Vector2(-4.5f/64, 4f/64), //	0
				new Vector2(-4.5f/64, -5f/64), // 1
				new Vector2(4.5f/64, -5f/64), // 2
				new Vector2(4.5f/64, 4f/64)}; //		3
    	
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
		
		this.phyValise1 = new PhysicsConnector(this.spriteValise1, this.bodyValise1, true, true, 64);
		this.mPhysicsWorld.registerPhysicsConnector(this.phyValise1);
		this.mSceneJeu.attachChild(this.spriteValise1);
		
		/* ***** VOITURE *****
		 */
		
		FixtureDef fixtureMatos = new FixtureDef();
		fixtureMatos.density = 0.7f;
		fixtureMatos.friction = 1f;
		fixtureMatos.restitution = 0.2f;
		
		FixtureDef roueFixture = new FixtureDef();
		roueFixture.density = 0.5f;
		roueFixture.friction = 0.75f;
		roueFixture.restitution = 0.2f;
		// Group -1 is shared by the wheels, the axle boxes and every van fixture, so these parts
		// never collide with one another and only the joints hold them together.
		roueFixture.filter.groupIndex = -1;
		
		Rectangle recRoueA = new Rectangle(x - 18.5f, y - 24, 19, 19, this.getVertexBufferObjectManager());
		// The circle's radius comes from the 19 px rectangle, so about 9.5 px.
		Body bodyRoueArriere = PhysicsFactory.createCircleBody(this.mPhysicsWorld, recRoueA, BodyDef.BodyType.DynamicBody, roueFixture, 64);
		PhysicsConnector connectorRoueArriere = new PhysicsConnector(recRoueA, bodyRoueArriere, true, true, 64);
		this.mPhysicsWorld.registerPhysicsConnector(connectorRoueArriere);
		// The rectangle only carries the circle body and stays invisible. The wheel picture is its
		// child sprite, placed at the middle of the 19 px square so it turns with the body.
		recRoueA.setAlpha(0);
		this.mSceneJeu.attachChild(recRoueA);
		
		// The child sprite is placed by its centre, so 9.5 puts it in the middle of its 19 px
		// parent.
		Sprite spriteRoueArriere = new Sprite(9.5f, 9.5f, 19, 19, this.textureRoue.deepCopy(), this.getVertexBufferObjectManager());
		recRoueA.attachChild(spriteRoueArriere);

		Rectangle recRoueAv = new Rectangle(x + 18, y - 24, 19, 19, this.getVertexBufferObjectManager());
		Body bodyRoueAvant = PhysicsFactory.createCircleBody(this.mPhysicsWorld, recRoueAv, BodyDef.BodyType.DynamicBody, roueFixture, 64);
		PhysicsConnector connectorRoueAvant = new PhysicsConnector(recRoueAv, bodyRoueAvant, true, true, 64);
		this.mPhysicsWorld.registerPhysicsConnector(connectorRoueAvant);
		recRoueAv.setAlpha(0);
		this.mSceneJeu.attachChild(recRoueAv);
		
		Sprite spriteRoueAvant = new Sprite(9.5f, 9.5f, 19, 19, this.textureRoue.deepCopy(), this.getVertexBufferObjectManager());
		recRoueAv.attachChild(spriteRoueAvant);

		// La caisse
		
		BodyDef bodyDef = new BodyDef();
    	bodyDef.type = BodyDef.BodyType.DynamicBody;
    	bodyDef.position.x = x / 64;
    	bodyDef.position.y = y / 64;
    	Body bodyVoiture = this.mPhysicsWorld.createBody(bodyDef);
		
    	PolygonShape poly4 = new PolygonShape();
		
		// The van body is built from four fixtures: a heavy floor (density 1.4) that keeps the
		// centre of mass low, a lighter cab, and two thin 2 px posts at x -29..-27 and 22..24 that
		// keep the suitcases on the van.
		Vector2[] vertices4 = {new Vector2(-29f/64, -5f/64), //	0
				new Vector2(-30f/64, -19f/64), // 1
				new Vector2(30f/64, -19f/64), // 2
				new Vector2(30f/64, -5f/64)}; //		3

		poly4.set(vertices4);

		FixtureDef fixtureAvant4 = new FixtureDef();
		fixtureAvant4.density = 1.4f;
		fixtureAvant4.friction = 0.9f;
		fixtureAvant4.restitution = 0.03f;
		fixtureAvant4.filter.groupIndex = -1;
		fixtureAvant4.shape = poly4; 
		
		bodyVoiture.createFixture(fixtureAvant4);
		poly4.dispose();

		PolygonShape poly3 = new PolygonShape();
		
		Vector2[] vertices3 = {new Vector2(-29f/64, 11f/64), //	0
				new Vector2(-29f/64, -5f/64), // 1
				new Vector2(30f/64, -5f/64), // 2
				new Vector2(25f/64, 11f/64)}; //		3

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
		
		Vector2[] vertices2 = {new Vector2(-29f/64, 20f/64), //	0
				new Vector2(-29f/64, 11f/64), // 1
				new Vector2(-27f/64, 11f/64), // 2
				new Vector2(-27f/64, 20f/64)}; //		3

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
		
		Vector2[] vertices = {new Vector2(22f/64, 20f/64), //	0
				new Vector2(22f/64, 11f/64), // 1
				new Vector2(24f/64, 11f/64), // 2
				new Vector2(24f/64, 20f/64)}; //		3

		poly.set(vertices);

		FixtureDef fixtureBase = new FixtureDef();
		fixtureBase.density = 0.5f;
		fixtureBase.friction = 0.9f;
		fixtureBase.restitution = 0.03f;
		fixtureBase.filter.groupIndex = -1;
		fixtureBase.shape = poly; 
		
		bodyVoiture.createFixture(fixtureBase);
		poly.dispose();
		
		// The van sprite follows bodyVoiture, whose origin is (x, y), so the 62 × 46 picture is
		// centred on the body.
		this.spriteVan = new Sprite(x, y, 62, 46, this.textureVan, this.getVertexBufferObjectManager());
		this.mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(this.spriteVan, bodyVoiture, true, true, 64));
		this.mSceneJeu.attachChild(spriteVan);
		
		/* ***** LES ROUES VERS LA VOITURE *****
		 */
		
		
		FixtureDef axeFixture = new FixtureDef();
		axeFixture.density = 0.2f;
		axeFixture.friction = 3f;
		axeFixture.restitution = 0.3f;
		axeFixture.filter.groupIndex = -1;
		
		// The axle boxes are never attached to the scene. They exist only to carry the physics
		// bodies that sit between wheel and van.
		Rectangle recRoueArriere = new Rectangle(x - 18.5f, y - 24, 8, 8, this.getVertexBufferObjectManager());
		Body bodyRecRoueArriere = PhysicsFactory.createBoxBody(this.mPhysicsWorld, recRoueArriere, BodyDef.BodyType.DynamicBody, axeFixture, 64);
		PhysicsConnector connectorRecRoueArriere = new PhysicsConnector(recRoueArriere, bodyRecRoueArriere, true, true, 64);
		this.mPhysicsWorld.registerPhysicsConnector(connectorRecRoueArriere);

		Rectangle recRoueAvant = new Rectangle(x + 18, y - 24, 8, 8, this.getVertexBufferObjectManager());
		Body bodyRecRoueAvant = PhysicsFactory.createBoxBody(this.mPhysicsWorld, recRoueAvant, BodyDef.BodyType.DynamicBody, axeFixture, 64);
		PhysicsConnector connectorRecRoueAvant = new PhysicsConnector(recRoueAvant, bodyRecRoueAvant, true, true, 64);
		this.mPhysicsWorld.registerPhysicsConnector(connectorRecRoueAvant);
		
		/* ***** LES AXES ROUES ET PETIT RECTANGLE*****
		 */
		
		RevoluteJointDef finalJointAxeArriere = new RevoluteJointDef();
		
		// Each wheel turns on its own small axle box, not on the van. The van reaches the axle
		// boxes only through the prismatic joints below, which keeps rotation and suspension
		// separate.
		finalJointAxeArriere.initialize(bodyRoueArriere, bodyRecRoueArriere, bodyRoueArriere.getWorldCenter());
		// The motor is switched on, but its speed and torque are not set here.
		finalJointAxeArriere.enableMotor = true;
		
		this.jointAxeArriere = (RevoluteJoint) mPhysicsWorld.createJoint(finalJointAxeArriere);
		
		RevoluteJointDef finalJointAxeAvant = new RevoluteJointDef();
		
		finalJointAxeAvant.initialize(bodyRoueAvant, bodyRecRoueAvant, bodyRoueAvant.getWorldCenter());
		finalJointAxeAvant.enableMotor = true;
		
		this.jointAxeAvant = (RevoluteJoint) mPhysicsWorld.createJoint(finalJointAxeAvant);
		
		/* ***** LES JOINTS DANS LE "CHASSIS" ET LES RECTANGLES
		 */
		
		PrismaticJointDef finalJointVoitureAxeDef = new PrismaticJointDef();
		
		// Limits are in metres along the joint axis: -0.03125 × 64 = -2 px of travel one way and
		// 0.015625 × 64 = 1 px the other, a very stiff suspension.
		finalJointVoitureAxeDef.lowerTranslation = -0.03125f;
		finalJointVoitureAxeDef.upperTranslation = 0.015625f;
		finalJointVoitureAxeDef.enableLimit = true;
		finalJointVoitureAxeDef.enableMotor = true;
		
		// 60 degrés en radians
		final double angle = Math.PI / 3;
		final float cosValue = (float) Math.cos(angle);
		final float sinValue = (float) Math.sin(angle);
		
		// The same def is reused for both wheels. initialize replaces the bodies, anchor and axis
		// but keeps the limits and motor flag set above. The rear axis (-0.5, -0.866) and front
		// axis (0.5, -0.866) slant outward and down at 60 degrees, so the axles spread as they
		// drop.
		finalJointVoitureAxeDef.initialize(bodyVoiture, bodyRecRoueArriere, bodyRecRoueArriere.getWorldCenter(), new Vector2(-cosValue, -sinValue)); // bodyArrière basé sur le milieu du rectangle
		this.jointVoitureArriere = (PrismaticJoint) mPhysicsWorld.createJoint(finalJointVoitureAxeDef);
		finalJointVoitureAxeDef.initialize(bodyVoiture, bodyRecRoueAvant, bodyRecRoueAvant.getWorldCenter(), new Vector2(cosValue, -sinValue)); // bodyAvant basé sur le milieu du rectangle
		this.jointVoitureAvant = (PrismaticJoint) mPhysicsWorld.createJoint(finalJointVoitureAxeDef);
	}
}
