package cybetro.android.game.tiny.world;
import java.util.Random;

import cybetro.android.game.tiny.world.google.service.GBaseGameActivity;
import org.andengine.entity.Entity;
import org.andengine.entity.primitive.Rectangle;
import org.andengine.entity.scene.IOnSceneTouchListener;
import org.andengine.entity.sprite.Sprite;
import org.andengine.opengl.texture.region.ITextureRegion;

public class MainActivity extends GBaseGameActivity implements IOnSceneTouchListener
{

private Entity entityTerre;
private Rectangle recFond, recFront;
/**
 * textureTerre holds the corner texture at [0] and the edge texture at [1]. textureFond and
 * textureFront are indexed by quelPay.
 */
private ITextureRegion[] textureTerre = new ITextureRegion[2], textureFond = new ITextureRegion[16], textureFront = new ITextureRegion[16];

private float centreX=0, centreY=0;
private int positionSuivante=0, solSuivant=0;
/**
 * Three entries each, indexed by solSuivant.
 */
private Sprite[] spriteTerreCoin = new Sprite[3], spriteTerreGauche = new Sprite[3], spriteTerreDroite = new Sprite[3]; 
private Sprite[] spriteFond = new Sprite[3];
private int positionFond=0;
private float angleFond=0;
private float positionXfond=0;
private float positionYfond=0;
private float angleFond2=0;
private float positionXfond2=0;
private float positionYfond2=0;
private Sprite[] spriteFront0 = new Sprite[3], spriteFront1 = new Sprite[3];
private int positionFront=0;
private Random rand = new Random();
private int quelPay=0, max=0, min=0, ecart=0, decoFront=0;


	/*
	 * Builds the next ground segment: places the background and terrain sprites,
	 * colours the terrain according to quelPay, then adds the front decorations.
	 */
	public void creationSol()
	{
		// Advance the background slot by 3 within 1..16, wrapping past 16. For example, 15+3=18
		// does not fit, so it becomes 15-16+3=2. Because 3 and 16 share no factor, a run starting
		// at 0 visits all 16 slots before repeating.
		if(positionFond+3<16+1) positionFond+=3; else positionFond=positionFond-16+3;
			// Each slot sits on a ring of radius about 553 around the origin (107, 543 gives about
			// 553.4), with rotation (2k-1)*11.25 degrees for slot k. Slot 16 is 348.75 degrees, so
			// the sprites face outward all the way round.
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
		
		
		// quelPay indexes textureFond, which has 16 entries. Only values 0..11 also get a terrain
		// colour below. solSuivant must be 0..2 to fit the three-entry sprite arrays. Each sprite
		// gets its own deepCopy of the texture region.
		spriteFond[solSuivant] = new Sprite(positionXfond, positionYfond, 500, 250, textureFond[quelPay].deepCopy(), getVertexBufferObjectManager());
		spriteFond[solSuivant].setRotation(angleFond);			
		// A new sprite is attached on every call. The array keeps only the latest sprite per
		// solSuivant slot, while earlier ones stay attached to recFond.
		recFond.attachChild(spriteFond[solSuivant]);
			
		// positionSuivante 0..3 picks the quadrant around (centreX, centreY) where the L-shaped
		// ground is built. It uses three 250-unit tiles centred at offsets of 125 and 375: a
		// corner tile plus one edge tile along each side.
		if(positionSuivante==0)
		{
		
			// Quadrant 0 covers +x,+y. The corner tile goes at (+375,+375), with edges at
			// (+125,+375) and (+375,+125).
			spriteTerreCoin[solSuivant] = new Sprite(centreX+375, centreY+375, 250, 250, textureTerre[0].deepCopy(), getVertexBufferObjectManager());
			entityTerre.attachChild(spriteTerreCoin[solSuivant]);
			spriteTerreGauche[solSuivant] = new Sprite(centreX+125, centreY+375, 250, 250, textureTerre[1].deepCopy(), getVertexBufferObjectManager());
			entityTerre.attachChild(spriteTerreGauche[solSuivant]);
			// The flip followed by the 90 degree turn orients the shared edge texture to run along
			// the other arm of the L.
			spriteTerreDroite[solSuivant] = new Sprite(centreX+375, centreY+125, 250, 250, textureTerre[1].deepCopy(), getVertexBufferObjectManager());
			spriteTerreDroite[solSuivant].setFlippedHorizontal(true);
			spriteTerreDroite[solSuivant].setRotation(90);
			entityTerre.attachChild(spriteTerreDroite[solSuivant]);
	
		}
	
		else if(positionSuivante==1)
		{
	
			// Quadrant 1 covers +x,-y. It uses the same tile layout as quadrant 0, turned 90
			// degrees.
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
	
			// Quadrant 2 covers -x,-y. It uses the same layout turned 180 degrees.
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
	
			// Quadrant 3 covers -x,+y. This corner is produced by a horizontal flip rather than a
			// rotation.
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



		
		// The terrain tint depends on quelPay, with the same RGB applied to all three tiles. For a
		// value outside 0..11 the tiles keep their default colour.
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


		

		// The road is built after the terrain tiles and before the front decorations, and it may
		// use the same fields.
		creationRoute();
				
		
		// Same wrap rule as positionFond, but the step is 5. Since 5 and 16 share no factor, all
		// 16 front slots are also visited. Both counters advance on every call, so the background
		// and front rings drift apart.
		if(positionFront+5<16+1) positionFront+=5; else positionFront=positionFront-16+5;	

		
			// The second decoration always takes the first decoration's angle and position from
			// the previous slot, one 22.5 degree step behind. Slot 1 wraps to slot 16's values, so
			// the pair sits on two neighbouring points of the ring of radius about 533.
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
			
			// max, min and ecart are shared fields and are overwritten on every call.
			max=5;
			min=0;
			ecart=max-min;
			// nextInt(5) returns 0..4, so decoFront is 0..4. The arithmetic with min only matters
			// if min or max change. Values 0-2 show both decorations, giving a 3 in 5 chance.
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
				// The +10000 offset keeps the sprite attached and stored in spriteFront1, but
				// places it outside the visible ring.
				spriteFront1[solSuivant] = new Sprite(positionXfond2+10000, positionYfond2+10000, 100, 100, textureFront[quelPay].deepCopy(), getVertexBufferObjectManager());
				spriteFront1[solSuivant].setRotation(angleFond2);			
				recFront.attachChild(spriteFront1[solSuivant]);		
			}
			
			else if(decoFront==4)
			{
				// Same off-ring placement as above, applied to the first decoration instead of the
				// second.
				spriteFront0[solSuivant] = new Sprite(positionXfond+10000, positionYfond+10000, 100, 100, textureFront[quelPay].deepCopy(), getVertexBufferObjectManager());
				spriteFront0[solSuivant].setRotation(angleFond);			
				recFront.attachChild(spriteFront0[solSuivant]);
				spriteFront1[solSuivant] = new Sprite(positionXfond2, positionYfond2, 100, 100, textureFront[quelPay].deepCopy(), getVertexBufferObjectManager());
				spriteFront1[solSuivant].setRotation(angleFond2);			
				recFront.attachChild(spriteFront1[solSuivant]);
			}
			
		
	}

}
