package cybetro.android.game.tiny.world;

import com.badlogic.gdx.physics.box2d.Body;
import java.util.Random;

import cybetro.android.game.tiny.world.google.service.GBaseGameActivity;
import org.andengine.entity.primitive.Rectangle;
import org.andengine.entity.scene.IOnSceneTouchListener;
import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.entity.sprite.Sprite;
import org.andengine.extension.physics.box2d.PhysicsWorld;

public class MainActivity extends GBaseGameActivity implements IOnSceneTouchListener {

	// Monde physique
	private PhysicsWorld mPhysicsWorld;

	// Capteur et ses positions possibles
	private Rectangle recCapteur;

	// Position en cours
	private float centreX = 0;
	private float centreY = 0;

	private int positionSuivante = 0;
	private int solSuivant = 0;

	// Sprite voiture
	private Sprite spriteVan;

	// Sprite sol en cours
	private Sprite[] spriteTerreCoin = new Sprite[3];

	private Sprite[] spriteTerreGauche = new Sprite[3];
	private Sprite[] spriteTerreDroite = new Sprite[3];

	private Sprite[] spriteTerrePhy = new Sprite[9];

	private AnimatedSprite[] spriteBack = new AnimatedSprite[9];

	private Sprite[] spriteFond = new Sprite[3];
	private Sprite[] spriteFront0 = new Sprite[3];
	private Sprite[] spriteFront1 = new Sprite[3];

	// Bloc
	private Body bodyBloc;

	// Tirage aléatoire du paysage
	private Random rand = new Random();
	private int quelPay = 0;
	private int ancienPay = 3;

	private int max = 0;
	private int min = 0;
	private int ecart = 0;

	private Body[] bodyRoute = new Body[9];

	// --------------------------------------------
	// METHODS
	// --------------------------------------------

	public void mouvementGeneral() {

		// Exact float comparison works because rotation is only ever set to 45, 135, 225 or 315
		// here; any other value, including the initial one, falls to the last branch and restarts
		// the cycle at 45.
		if (recCapteur.getRotation() == 45) {
			recCapteur.setPosition(centreX + 420, centreY - 420);
			recCapteur.setRotation(135);
			positionSuivante = 1;

			// Divide by 64 to convert pixels to physics metres; 0.785 rad is about 45 degrees. The
			// block goes on the corner opposite the new sensor, e.g. sensor at (+420, -420), block
			// at (-380, +380).
			bodyBloc.setTransform((centreX - 380) / 64.0F,
					(centreY + 380) / 64.0F, 0.785F);
		} else if (recCapteur.getRotation() == 135) {
			recCapteur.setPosition(centreX - 420, centreY - 420);
			recCapteur.setRotation(225);
			positionSuivante = 2;

			bodyBloc.setTransform((centreX + 380) / 64.0F,
					(centreY + 380) / 64.0F, 0.785F);
		} else if (recCapteur.getRotation() == 225) {
			recCapteur.setPosition(centreX - 420, centreY + 420);
			recCapteur.setRotation(315);
			positionSuivante = 3;

			bodyBloc.setTransform((centreX + 380) / 64.0F,
					(centreY - 380) / 64.0F, 0.785F);
		} else {
			recCapteur.setPosition(centreX + 420, centreY + 420);
			recCapteur.setRotation(45);
			positionSuivante = 0;

			bodyBloc.setTransform((centreX - 380) / 64.0F,
					(centreY - 380) / 64.0F, 0.785F);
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
			// Draws 0 to 11, since nextInt excludes ecart (12); the initial ancienPay of 3 blocks
			// 3 on the first draw.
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

		// Each slot owns three physics sprites, three animated backs and three bodies: slot n uses
		// indices 3n to 3n+2.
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

		// The slot index is read when the runnable runs, not now; a second call before it runs
		// would change solSuivant and destroy another slot's bodies.
		runOnUpdateThread(new Runnable() {
			@Override
			public void run() {
				if (solSuivant == 0) {
					// Bodies are destroyed on the update thread so the physics step is not running
					// while they are removed.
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
				// The slot is rebuilt only after its old bodies are gone.
				creationSol();

			}
		});
	}

}
