/*
 * Checks the meilleureDistance setting in three cases. Pausing the activity after a drive stores
 * the shown score, and a fresh load shows it in textBestScore. A smaller score leaves a stored
 * 9999 untouched through the menu and a restart. A sound tap is still saved when the app targets
 * Android 7 (N).
 */
package cybetro.android.game.tiny.world;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.Build;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The best distance, saved and shown. */
@RunWith(RobolectricTestRunner.class)
public class BestDistanceTest {
	@Test
	public void theBestDistanceSavedWhenTheAppPausesIsShownAtTheNextStart() {
		final GameDriver game = GameDriver.loaded();
		game.tap("spriteButtonPlay");
		final int score = game.drive(1.5);
		assertTrue(score > 0);
		// controller.pause() runs the activity's onPause, which is where the score is expected to
		// be written.
		game.controller.pause();
		assertEquals(score, GameDriver.settings().getInt("meilleureDistance", -1));

		// A second GameDriver starts a new activity that reads the same settings, so the saved
		// score must appear there.
		assertEquals("" + score, GameDriver.loaded().text("textBestScore"));
	}

	@Test
	public void aLowerScoreNeverLowersTheBestDistance() {
		GameDriver.settings().edit().putInt("meilleureDistance", 9999).commit();
		final GameDriver game = GameDriver.loaded();
		game.tap("spriteButtonPlay");
		assertTrue(game.drive(1) > 0);
		game.tap("spriteButtonPause");
		game.run(0.5);
		assertEquals("9999", game.text("textBestScore"));
		game.tap("spriteButtonRestart");
		assertEquals(9999, GameDriver.settings().getInt("meilleureDistance", -1));
	}

	/** Apps that target Android 7 or later may not open world-readable settings: the game still starts and saves. */
	@Test
	public void theGameStartsAndSavesWhereWorldReadableSettingsAreRefused() {
		RuntimeEnvironment.getApplication().getApplicationInfo().targetSdkVersion = Build.VERSION_CODES.N;
		GameDriver.loaded().tap("spriteButtonSound");
		// The default true makes the test pass only if the tap really stored false for jouerMusic.
		assertFalse(GameDriver.settings().getBoolean("jouerMusic", true));
	}
}
