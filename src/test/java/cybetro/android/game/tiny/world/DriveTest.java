/*
 * Drives the van with the left and right buttons on a game seeded with 1. It checks the views that
 * follow the camera rotation and the distance shown in textScore. Each test holds a button and
 * waits with runUntil for turned() to enter an angle window, then reverses. A one-element peak
 * array tracks the largest angle so far, so a condition can tell when the angle starts falling.
 * The last test writes 500 into score, oScore and nScore by reflection.
 */
package cybetro.android.game.tiny.world;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.andengine.entity.Entity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Driving round the planet and the distance score, across the top (0/360) too. */
@RunWith(RobolectricTestRunner.class)
public class DriveTest {
	private static float rotation(final GameDriver pGame, final String pField) {
		return ((Entity) pGame.field(pField)).getRotation();
	}

	private static int score(final GameDriver pGame) {
		return Integer.parseInt(pGame.text("textScore"));
	}

	@Test
	public void rightDrivesForwardAndLeftBrakesThenReverses() {
		final GameDriver game = GameDriver.loaded(1);
		game.play();
		game.hold("spriteButtonDroite");
		// Waits up to 4 s for an angle between 30 and 180 degrees; while held, the pressed button
		// is expected shrunk to 0.9.
		assertTrue(game.runUntil(() -> game.turned() > 30 && game.turned() < 180, 4));
		assertEquals(0.9f, ((Entity) game.field("spriteButtonDroite")).getScaleX(), 0);
		final float turned = game.turned();
		assertEquals(turned, rotation(game, "recButtons"), 0);
		// Background and foreground turn at a quarter of the camera angle in opposite directions,
		// within 1 degree: for example, turned 60 gives recFond 15 and recFront -15.
		assertEquals(turned / 4, rotation(game, "recFond"), 1);
		assertEquals(-turned / 4, rotation(game, "recFront"), 1);

		game.release("spriteButtonDroite");
		game.hold("spriteButtonGauche");
		final float[] peak = { turned };
		// The assignment inside the condition updates peak on every poll, so the wait ends once
		// the angle is 10 degrees under its highest value, that is, once braking has turned into
		// reversing.
		assertTrue(game.runUntil(() -> game.turned() < (peak[0] = Math.max(peak[0], game.turned())) - 10, 4));
		game.release("spriteButtonGauche");
		// A short run lets the released button scale back to 1.
		game.run(0.1);
		assertEquals(1, ((Entity) game.field("spriteButtonDroite")).getScaleX(), 0);
	}

	@Test
	public void scoreCountsDegreesForwardAndNeverDropsGoingBack() {
		final GameDriver game = GameDriver.loaded(1);
		game.play();
		game.hold("spriteButtonDroite");
		assertTrue(game.runUntil(() -> game.turned() > 30 && game.turned() < 180, 4));
		game.release("spriteButtonDroite");
		game.hold("spriteButtonGauche");
		assertTrue(game.runUntil(() -> game.turned() < 20, 5));
		// Backing under 20 degrees after passing 30 must keep the score at the forward maximum,
		// which is at least 30.
		final int best = score(game);
		assertTrue(best >= 30);
		game.release("spriteButtonGauche");
		game.hold("spriteButtonDroite");
		assertTrue(game.runUntil(() -> game.turned() > best + 10, 5));
		// Once the van is 10 degrees past the old best, the score again equals the angle within
		// 1.5 degrees.
		assertEquals(game.turned(), score(game), 1.5);
	}

	@Test
	public void crossingTheTopForwardAddsTheDegreesAndBackKeepsTheScore() {
		final GameDriver game = GameDriver.loaded(1);
		game.play();
		game.hold("spriteButtonDroite");
		assertTrue(game.runUntil(() -> game.turned() > 15 && game.turned() < 90, 3));
		game.release("spriteButtonDroite");
		game.hold("spriteButtonGauche");
		final float[] peak = { 0 };
		// Reversing starts here; peak begins at 0 and rises with the angle until the van has moved
		// back by 3 degrees.
		assertTrue(game.runUntil(() -> game.turned() < (peak[0] = Math.max(peak[0], game.turned())) - 3, 3));
		for (final String field : new String[] { "score", "oScore", "nScore" }) {
			game.set(field, 500);
		}
		// oRotation is read as an int once reversing has begun; the later forward leg counts its
		// degrees from this value.
		final int from = game.field("oRotation");
		// Reversing on past 0 shows an angle between 180 and 340, and the score must stay at the
		// forced 500.
		assertTrue(game.runUntil(() -> game.turned() > 180 && game.turned() < 340, 5));
		assertEquals(500, score(game));
		game.release("spriteButtonGauche");
		game.hold("spriteButtonDroite");
		assertTrue(game.runUntil(() -> game.turned() > from + 10 && game.turned() < 180, 6));
		// Forward gain is measured from oRotation: for example, from 12 to 40 degrees the score
		// must read 500 + 40 - 12 = 528.
		assertEquals(500 + (int) game.turned() - from, score(game));
	}
}
