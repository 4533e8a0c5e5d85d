/*
 * Checks lost suitcases. A suitcase body moved onto the planet's ground is lost and its sprite
 * scaled to 0. After the fourth loss, the GAME OVER texts and a restart sprite are attached to
 * recButtons and the banner is visible. lose() checks that suitcases 1 to n are gone and the rest
 * remain, so calls must go in order from 1 to 4. After game over the drive button no longer stays
 * pressed and the van no longer turns.
 */
package cybetro.android.game.tiny.world;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.view.KeyEvent;
import android.view.View;

import com.badlogic.gdx.physics.box2d.Body;

import org.andengine.entity.Entity;
import org.andengine.entity.scene.Scene;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Suitcases that hit the ground are lost; the fourth lost ends the game. */
@RunWith(RobolectricTestRunner.class)
public class SuitcaseTest {
	private static float scale(final GameDriver pGame, final String pField) {
		return ((Entity) pGame.field(pField)).getScaleX();
	}

	private static void assertGameOverShown(final GameDriver pGame) {
		assertEquals("GAME", pGame.text("textGame"));
		assertEquals("OVER", pGame.text("textOver"));
		assertSame(pGame.field("recButtons"), ((Entity) pGame.field("textGame")).getParent());
		assertSame(pGame.field("recButtons"), ((Entity) pGame.field("spriteOverRestart")).getParent());
		assertEquals(View.VISIBLE, pGame.banner());
	}

	@Test
	public void drivingFastLosesTheSuitcasesUntilGameOver() {
		final GameDriver game = GameDriver.loaded(1);
		game.play();
		game.hold("spriteButtonDroite");
		// Holds right for up to 30 s; textGame stays null until game over, so its creation marks
		// the end.
		assertTrue(game.runUntil(() -> game.field("textGame") != null, 30));
		game.run(1);
		assertGameOverShown(game);
		for (int i = 1; i <= 4; i++) {
			assertEquals(0, scale(game, "spriteValise" + i), 0);
		}
	}

	/** Puts a suitcase down beside the van, onto the planet's ground, and checks that it and those before it are lost. */
	private static void lose(final GameDriver pGame, final int pSuitcase) {
		final float cx = pGame.field("centreX"), cy = pGame.field("centreY");
		((Body) pGame.field("bodyValise" + pSuitcase)).setTransform((cx + 174) / 64, (cy + 479) / 64, 0);
		pGame.run(1);
		for (int i = 1; i <= 4; i++) {
			// Suitcases up to pSuitcase must be gone and later ones untouched: lose(game, 2)
			// expects scales 0, 0, 1, 1.
			assertEquals("suitcase " + i, i <= pSuitcase ? 0 : 1, scale(pGame, "spriteValise" + i), 0);
		}
	}

	@Test
	public void onlyTheFourthLostSuitcaseEndsTheGameAndStopsTheVan() {
		final GameDriver game = GameDriver.loaded(1);
		game.play();
		for (int i = 1; i <= 3; i++) {
			lose(game, i);
		}
		// Three losses are not enough: textGame is still null.
		assertNull(game.field("textGame"));
		game.hold("spriteButtonDroite");
		game.run(0.1);
		// The drive button still shrinks to 0.9 when held, so driving still works before the
		// fourth loss.
		assertEquals(0.9f, scale(game, "spriteButtonDroite"), 0);
		game.release("spriteButtonDroite");

		lose(game, 4);
		assertGameOverShown(game);
		final float spin = ((Entity) game.field("spriteOverRestart")).getRotation();
		final float turned = game.turned();
		game.hold("spriteButtonDroite");
		game.run(0.5);
		// With the finger held after game over, the restart sprite keeps spinning and the drive
		// button goes back to scale 1 instead of staying pressed.
		assertNotEquals(spin, ((Entity) game.field("spriteOverRestart")).getRotation(), 1);
		game.run(0.5);
		assertEquals(1, scale(game, "spriteButtonDroite"), 0);
		// The angle stays within 1 degree, so the van does not move.
		assertEquals(turned, game.turned(), 1);
	}

	@Test
	public void afterGameOverThePauseMenuOpensClosesAndOpensAgain() {
		final GameDriver game = GameDriver.loaded(1);
		game.play();
		for (int i = 1; i <= 4; i++) {
			lose(game, i);
		}
		for (int i = 0; i < 3; i++) {
			// Three Menu presses open, close and open again, each consumed, ending with the pause
			// menu shown.
			assertTrue(game.key(KeyEvent.KEYCODE_MENU));
		}
		assertSame(game.field("mPauseScene"), ((Scene) game.field("mSceneJeu")).getChildScene());
	}
}
