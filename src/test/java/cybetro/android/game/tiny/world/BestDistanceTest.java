package cybetro.android.game.tiny.world;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.MotionEvent;

import org.andengine.entity.Entity;
import org.andengine.entity.text.Text;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Job 11: the best distance, saved and shown. */
@RunWith(RobolectricTestRunner.class)
public class BestDistanceTest {
	@Test
	public void theBestDistanceSavedWhenTheAppPausesIsShownAtTheNextStart() {
		final GameDriver game = GameDriver.loaded();
		game.tap("spriteButtonPlay");
		final int score = drive(game, 1.5);
		assertTrue(score > 0);
		game.controller.pause();
		assertEquals(score, GameDriver.settings().getInt("meilleureDistance", -1));

		assertEquals("" + score, bestShown(GameDriver.loaded()));
	}

	@Test
	public void aLowerScoreNeverLowersTheBestDistance() {
		GameDriver.settings().edit().putInt("meilleureDistance", 9999).commit();
		final GameDriver game = GameDriver.loaded();
		game.tap("spriteButtonPlay");
		assertTrue(drive(game, 1) > 0);
		game.tap("spriteButtonPause");
		game.run(0.5);
		assertEquals("9999", bestShown(game));
		game.tap("spriteButtonRestart");
		assertEquals(9999, GameDriver.settings().getInt("meilleureDistance", -1));
	}

	/** Lets the drive buttons grow in, holds the right one for some seconds and gives the score shown. */
	private static int drive(final GameDriver pGame, final double pSeconds) {
		final Entity right = pGame.field("spriteButtonDroite");
		pGame.run(0.5);
		pGame.touch(right, MotionEvent.ACTION_DOWN);
		pGame.run(pSeconds);
		pGame.touch(right, MotionEvent.ACTION_UP);
		return Integer.parseInt(((Text) pGame.field("textScore")).getText().toString());
	}

	private static String bestShown(final GameDriver pGame) {
		return ((Text) pGame.field("textBestScore")).getText().toString();
	}
}
