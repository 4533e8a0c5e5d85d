/*
 * Checks the jouerPub setting through the pause menu's Restart button. With ads on, music paused
 * before each restart must stay paused until the sixth restart plays it again. With jouerPub false
 * and a saved meilleureDistance, the pause menu is already up at load, the music stays paused over
 * six restarts, and the banner view is GONE. The restart helper opens the menu first when no child
 * scene is shown, then waits half a second around the Restart tap.
 */
package cybetro.android.game.tiny.world;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;

import android.view.View;

import org.andengine.audio.music.Music;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The ads setting: the restart ad cycle with ads on, the ad-free path with a best distance saved. */
@RunWith(RobolectricTestRunner.class)
public class AdsTest {
	@Test
	public void theSixthRestartPlaysAVideoAdAfterWhichTheMusicPlaysAgain() {
		final GameDriver game = GameDriver.loaded();
		final Music music = game.field("mMusic");
		for (int restart = 1; restart <= 6; restart++) {
			music.pause();
			restart(game);
			// The expected value is restart == 6, so restarts 1 to 5 must leave the music paused
			// and only the sixth plays it again.
			assertEquals("music playing after restart " + restart, restart == 6, music.isPlaying());
		}
	}

	@Test
	public void withAdsOffAndABestDistanceThePauseMenuOpensAtOnceWithNoBannerNorAdCycle() {
		// commit() writes synchronously, so both values are stored before loaded() starts the
		// activity that reads them.
		GameDriver.settings().edit().putBoolean("jouerPub", false).putInt("meilleureDistance", 5).commit();
		final GameDriver game = GameDriver.loaded();
		assertSame(game.field("mPauseScene"), game.activity.getEngine().getScene().getChildScene());
		final Music music = game.field("mMusic");
		for (int restart = 1; restart <= 6; restart++) {
			music.pause();
			restart(game);
		}
		assertFalse(music.isPlaying());
		game.tap("spriteButtonPause");
		game.run(0.5);
		assertEquals(View.GONE, ((View) game.field("adView")).getVisibility());
	}

	/** Restarts from the pause menu (opening it first when the game runs), as a player does. */
	private static void restart(final GameDriver pGame) {
		// With no child scene the game is running, so Pause must open the menu before Restart can
		// be tapped.
		if (!pGame.activity.getEngine().getScene().hasChildScene()) {
			pGame.tap("spriteButtonPause");
		}
		pGame.run(0.5);
		pGame.tap("spriteButtonRestart");
		pGame.run(0.5);
	}
}
