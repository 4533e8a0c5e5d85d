package cybetro.android.game.tiny.world;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.physics.box2d.PolygonShape;
import java.util.Random;

import cybetro.android.game.tiny.world.google.service.GBaseGameActivity;
import org.andengine.entity.Entity;
import org.andengine.entity.scene.IOnSceneTouchListener;
import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.entity.sprite.Sprite;
import org.andengine.extension.physics.box2d.PhysicsWorld;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.texture.region.TiledTextureRegion;

public class MainActivity extends GBaseGameActivity implements IOnSceneTouchListener {
	
	/**
	 * The parent entity that every road and decoration sprite is attached to.
	 */
	private Entity entityTerre;
	
	/**
	 * One animated background texture per quelPay value.
	 */
	private TiledTextureRegion[] textureBack = new TiledTextureRegion[16];
	/**
	 * Road textures. blocRoute reads indexes 0 to 12.
	 */
	private ITextureRegion[] textureRoute = new ITextureRegion[20];
	
	/**
	 * Reference point used only to park the bodies of routes 0 to 5 far away.
	 */
	private float centreX = 0;
	private float centreY = 0;
		
	private Sprite[] spriteTerrePhy = new Sprite[9];
	private AnimatedSprite[] spriteBack = new AnimatedSprite[9];
	
	private Random rand = new Random();
	/**
	 * Selects the road tint and the background texture. Must be set before blocRoute runs.
	 */
	private int quelPay = 0;
	private int max = 0;
	private int min = 0;
	private int ecart = 0;
	
	/**
	 * These per-block arrays are all indexed by idBloc, from 0 to 8.
	 */
	private BodyDef[] bodyDef = new BodyDef[9];
	private Body[] bodyRoute = new Body[9];

	private PolygonShape[]  poly1 = new PolygonShape[9];
	private PolygonShape[]  poly2 = new PolygonShape[9];
	private PolygonShape[]  poly3 = new PolygonShape[9];
	private FixtureDef[] solFixture = new FixtureDef[9];
	private PhysicsWorld mPhysicsWorld;
	/**
	 * Scratch vertices shared by every shape. Their values only matter until the next set() call.
	 */
	private Vector2 vector1;
	private Vector2 vector2;
	private Vector2 vector3;
	private Vector2 vector4;
	private Vector2 vector5;
	private Vector2[] verticesSol;
	
	
	/**
	 * Random result from 0 to 2, reused for two independent draws in blocRoute.
	 */
	private int decoBack = 0;
	
	/**
	 * Builds one road block in slot idBloc (0 to 8, the size of every per-block array): a 240x80
	 * sprite at (x, y), rotated by rotation degrees, plus a static Box2D body. It also adds a
	 * background decoration sprite in the same slot. Routes come in pairs that share one texture,
	 * and the odd member of most pairs is the mirrored version. Every route from 0 to 31 has a
	 * branch. vector1 to vector5, entityTerre and mPhysicsWorld must already exist before this is
	 * called.
	 */
	public void blocRoute(int route,int idBloc,float x,float y,float rotation){
		
		// Routes 0 to 5 all draw textureRoute[0]. Their body is placed from centreX/centreY plus
		// 10000, not from x/y. It gets no setTransform afterwards, so it never moves to the sprite
		// or takes its rotation.
		if ((route==0)||(route==1)||(route==2)||(route==3)||(route==4)||(route==5)){

			// deepCopy gives each sprite its own texture region object, so changes to one region
			// do not affect the others.
			spriteTerrePhy[idBloc] = new Sprite(x, y, 240, 80, textureRoute[0].deepCopy(), getVertexBufferObjectManager());
			spriteTerrePhy[idBloc].setRotation(rotation);
			entityTerre.attachChild(spriteTerrePhy[idBloc]);
			//physique: this body is parked far away from the sprite
			
			bodyDef[idBloc] = new BodyDef();

			bodyDef[idBloc].type = BodyDef.BodyType.StaticBody;
			// 10000 px divided by 64 puts the body about 156 m away from the centre point.
			bodyDef[idBloc].position.x = (centreX+10000)/64.0f;
			bodyDef[idBloc].position.y = (centreY+10000)/64.0f;
				
			bodyRoute[idBloc] = mPhysicsWorld.createBody(bodyDef[idBloc]);
			// The "sol" tag is what lets contact handling tell that a fixture belongs to road
			// ground.
			bodyRoute[idBloc].setUserData("sol");
			
			poly1[idBloc] = new PolygonShape();
			// Vertices are in metres, relative to the body origin, at 64 px per metre. The 240x80
			// sprite is 3.75 by 1.25 m, so x must stay within plus or minus 1.875 and y within
			// plus or minus 0.625. For example, -0.53125 m is -34 px.
			vector1.x = -0.375f;vector1.y = -0.1875f;
			vector2.x = -1.53125f;vector2.y = -0.53125f;
			vector3.x = 1.390625f;vector3.y = -0.53125f;
			vector4.x = 0.71875f;vector4.y = -0.234375f;
			vector5.x = 0.09375f;vector5.y = -0.109375f;
			// verticesSol holds references to the shared vector fields. set() reads their current
			// values, so the vectors can be overwritten for the next shape straight after this
			// call.
			verticesSol = new Vector2[] { vector1, vector2, vector3, vector4, vector5 };
			poly1[idBloc].set(verticesSol);
				
			solFixture[idBloc] = new FixtureDef();
			// Density 0 is fine here because a static body has no mass.
			solFixture[idBloc].density = 0;
			solFixture[idBloc].friction = 0.5f;
			solFixture[idBloc].restitution = 0.2f;

			// Fixtures that share a negative group index never collide with each other. Every road
			// fixture uses -2, so road pieces ignore each other and anything else in group -2, but
			// they still collide with other bodies.
			solFixture[idBloc].filter.groupIndex = -2;
				
				
			// Assign the shape before createFixture. The fixture definition is read at creation
			// time.
			solFixture[idBloc].shape = poly1[idBloc];
			bodyRoute[idBloc].createFixture(solFixture[idBloc]);
			// The fixture keeps its own copy of the shape in Box2D, so the native PolygonShape can
			// be freed here. After this, the poly arrays only hold disposed shapes and must not be
			// reused.
			poly1[idBloc].dispose(); 
		}
		else if ((route==6)||(route==7)){
			// The body starts at the sprite's position, which is converted to metres below.
			spriteTerrePhy[idBloc] = new Sprite(x, y, 240, 80, textureRoute[1].deepCopy(), getVertexBufferObjectManager());
			spriteTerrePhy[idBloc].setRotation(rotation);
			entityTerre.attachChild(spriteTerrePhy[idBloc]);
			

			//physique
			
			bodyDef[idBloc] = new BodyDef();

			bodyDef[idBloc].type = BodyDef.BodyType.StaticBody;
			// Converts pixels to metres at 64 px per metre. For example, x = 320 becomes 5.0 m.
			bodyDef[idBloc].position.x = x/64.0f;
			bodyDef[idBloc].position.y = y/64.0f;
				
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

			// BodyDef's angle is never set, so the rotation is applied here. Degrees become
			// radians with the sign flipped, which matches the sprite's rotation direction. For
			// example, 90 degrees becomes about -1.5708 rad.
			bodyRoute[idBloc].setTransform(x/64.0f, y/64.0f, (float)(-rotation*Math.PI/180));
			
		}
		else if ((route==8)||(route==9)){
			// Routes 8 and 9 share one triangle. The sprite and the polygon are used as-is, with
			// no flipping for route 9.
			spriteTerrePhy[idBloc] = new Sprite(x, y, 240, 80, textureRoute[2].deepCopy(), getVertexBufferObjectManager());
			spriteTerrePhy[idBloc].setRotation(rotation);
			entityTerre.attachChild(spriteTerrePhy[idBloc]);

			//physique
			
			bodyDef[idBloc] = new BodyDef();

			bodyDef[idBloc].type = BodyDef.BodyType.StaticBody;
			bodyDef[idBloc].position.x = x/64.0f;
			bodyDef[idBloc].position.y = y/64.0f;
				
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
			
			bodyRoute[idBloc].setTransform(x/64.0f, y/64.0f, (float)(-rotation*Math.PI/180));
		}
		else if ((route==10)||(route==11)){
			// Routes 10 and 11 share one symmetric trapezoid, so neither the sprite nor the body
			// is flipped.
			spriteTerrePhy[idBloc] = new Sprite(x, y, 240, 80, textureRoute[3].deepCopy(), getVertexBufferObjectManager());
			spriteTerrePhy[idBloc].setRotation(rotation);
			entityTerre.attachChild(spriteTerrePhy[idBloc]);

			//physique
			
			bodyDef[idBloc] = new BodyDef();

			bodyDef[idBloc].type = BodyDef.BodyType.StaticBody;
			bodyDef[idBloc].position.x = x/64.0f;
			bodyDef[idBloc].position.y = y/64.0f;
				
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
			
			bodyRoute[idBloc].setTransform(x/64.0f, y/64.0f, (float)(-rotation*Math.PI/180));
		}
		else if ((route==12)||(route==13)){
			spriteTerrePhy[idBloc] = new Sprite(x, y, 240, 80, textureRoute[4].deepCopy(), getVertexBufferObjectManager());
			spriteTerrePhy[idBloc].setRotation(rotation);
			// The sprite is flipped for the odd route. The collision polygon is not mirrored from
			// the sprite, so a separate hand-made vertex set is chosen below.
			if (route==13){
				spriteTerrePhy[idBloc].setFlippedHorizontal(true);
			}
			entityTerre.attachChild(spriteTerrePhy[idBloc]);

			//physique
			
			bodyDef[idBloc] = new BodyDef();

			bodyDef[idBloc].type = BodyDef.BodyType.StaticBody;
			bodyDef[idBloc].position.x = x/64.0f;
			bodyDef[idBloc].position.y = y/64.0f;
				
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
			
			bodyRoute[idBloc].setTransform(x/64.0f, y/64.0f, (float)(-rotation*Math.PI/180));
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
			bodyDef[idBloc].position.x = x/64.0f;
			bodyDef[idBloc].position.y = y/64.0f;
				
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
			
			bodyRoute[idBloc].setTransform(x/64.0f, y/64.0f, (float)(-rotation*Math.PI/180));
		}
		else if ((route==16)||(route==17)){
			spriteTerrePhy[idBloc] = new Sprite(x, y, 240, 80, textureRoute[6].deepCopy(), getVertexBufferObjectManager());
			spriteTerrePhy[idBloc].setRotation(rotation);
			entityTerre.attachChild(spriteTerrePhy[idBloc]);

			//physique
			
			bodyDef[idBloc] = new BodyDef();

			bodyDef[idBloc].type = BodyDef.BodyType.StaticBody;
			bodyDef[idBloc].position.x = x/64.0f;
			bodyDef[idBloc].position.y = y/64.0f;
				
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
			
			// Starts at the same point (-0.875, -0.34375) as the first piece, so the pieces meet
			// with no gap.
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
			
			// This mirrors the first wedge across x = 0.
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
			
			bodyRoute[idBloc].setTransform(x/64.0f, y/64.0f, (float)(-rotation*Math.PI/180));
		}
		else if ((route==18)||(route==19)){
			spriteTerrePhy[idBloc] = new Sprite(x, y, 240, 80, textureRoute[1].deepCopy(), getVertexBufferObjectManager());
			spriteTerrePhy[idBloc].setRotation(rotation);
			spriteTerrePhy[idBloc].setFlippedHorizontal(true);
			entityTerre.attachChild(spriteTerrePhy[idBloc]);

			//physique
			
			bodyDef[idBloc] = new BodyDef();

			bodyDef[idBloc].type = BodyDef.BodyType.StaticBody;
			bodyDef[idBloc].position.x = x/64.0f;
			bodyDef[idBloc].position.y = y/64.0f;
				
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
			
			bodyRoute[idBloc].setTransform(x/64.0f, y/64.0f, (float)(-rotation*Math.PI/180));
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
			bodyDef[idBloc].position.x = x/64.0f;
			bodyDef[idBloc].position.y = y/64.0f;
				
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
			
			bodyRoute[idBloc].setTransform(x/64.0f, y/64.0f, (float)(-rotation*Math.PI/180));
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
			bodyDef[idBloc].position.x = x/64.0f;
			bodyDef[idBloc].position.y = y/64.0f;
				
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
			
			bodyRoute[idBloc].setTransform(x/64.0f, y/64.0f, (float)(-rotation*Math.PI/180));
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
			bodyDef[idBloc].position.x = x/64.0f;
			bodyDef[idBloc].position.y = y/64.0f;
				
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
	
			// This second triangle shares the point (plus or minus 0.078125, -0.3125) with the
			// first one, so together they form one continuous two-slope surface.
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
			
			bodyRoute[idBloc].setTransform(x/64.0f, y/64.0f, (float)(-rotation*Math.PI/180));
		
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
			bodyDef[idBloc].position.x = x/64.0f;
			bodyDef[idBloc].position.y = y/64.0f;
				
			bodyRoute[idBloc] = mPhysicsWorld.createBody(bodyDef[idBloc]);
			bodyRoute[idBloc].setUserData("sol");
			
			poly1[idBloc] = new PolygonShape();
			// The two vertex sets are near mirrors of each other, matching the flipped sprite of
			// route 27.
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
			
			bodyRoute[idBloc].setTransform(x/64.0f, y/64.0f, (float)(-rotation*Math.PI/180));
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
			bodyDef[idBloc].position.x = x/64.0f;
			bodyDef[idBloc].position.y = y/64.0f;
				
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
			// The array is built after the if/else, so both branches feed it the same three shared
			// vectors.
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
			
			bodyRoute[idBloc].setTransform(x/64.0f, y/64.0f, (float)(-rotation*Math.PI/180));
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
			bodyDef[idBloc].position.x = x/64.0f;
			bodyDef[idBloc].position.y = y/64.0f;
				
			bodyRoute[idBloc] = mPhysicsWorld.createBody(bodyDef[idBloc]);
			bodyRoute[idBloc].setUserData("sol");																
			
			poly1[idBloc] = new PolygonShape();																																
			// Route 31's polygon is the near mirror of route 30's, matching its flipped sprite.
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
			
			bodyRoute[idBloc].setTransform(x/64.0f, y/64.0f, (float)(-rotation*Math.PI/180));
		}
		
		// Tints the road by quelPay, the range 0 to 11. Each channel is divided by 255 to get the
		// 0 to 1 range that setColor expects. For example, 205/255 is about 0.804. Any other
		// quelPay leaves the sprite's current colour unchanged.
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
		
		
		// ecart = 3 - 0 = 3, so nextInt returns 0, 1 or 2. decoBack is then 0 to 2.
		max=3;
		min=0;
		ecart=max-min;
		decoBack=rand.nextInt(ecart)+min;

		// Values 0 and 1, a 2 in 3 chance, place the decoration on the block with the same
		// rotation.
		if ((decoBack==0)||(decoBack==1)){
			// textureBack is indexed by quelPay and holds 16 entries. quelPay must stay within 0
			// to 15 here, or the index is out of bounds.
			spriteBack[idBloc] = new AnimatedSprite(x, y, 100, 100, textureBack[quelPay].deepCopy(), getVertexBufferObjectManager());
			spriteBack[idBloc].setRotation(rotation);
			entityTerre.attachChild(spriteBack[idBloc]);
		}
		else{
			// A value of 2 still creates and attaches the sprite, but 10000 px away and unrotated.
			// The slot is filled either way, so later code can use spriteBack[idBloc] without a
			// null check.
			spriteBack[idBloc] = new AnimatedSprite(x+10000, y+10000, 100, 100, textureBack[quelPay].deepCopy(), getVertexBufferObjectManager());
			entityTerre.attachChild(spriteBack[idBloc]);
		}
		max=3;
		min=0;
		ecart=max-min;
		// A second, independent draw from 0 to 2. Only 0, a 1 in 3 chance, shows tile 1. Otherwise
		// tile 0 is shown.
		decoBack=rand.nextInt(ecart)+min;
		if(decoBack==0){
			spriteBack[idBloc].setCurrentTileIndex(1);
		}
		else{
			spriteBack[idBloc].setCurrentTileIndex(0);
		}
	}

}
