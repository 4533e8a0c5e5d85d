/*
 * Checks the pause menu, set as the child scene of mSceneJeu. Play removes the menu, shrinks its
 * sprites to 0, grows the drive and pause buttons to 1, hides the banner and lets the scene
 * animate again. The pause button opens the menu over a frozen world with the best distance filled
 * in. Back and Menu open it too during play.
 */
package cybetro.android.game.tiny.world;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.view.KeyEvent;
import android.view.View;

import org.andengine.audio.music.Music;
import org.andengine.entity.Entity;
import org.andengine.entity.scene.Scene;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Play closes the pause menu, the pause button and the keys open it over the frozen game. */
@RunWith(RobolectricTestRunner.class)
public class PauseTest {
	private static float scale(final GameDriver pGame, final String pField) {
		return ((Entity) pGame.field(pField)).getScaleX();
	}

	private static Scene menu(final GameDriver pGame) {
		return ((Scene) pGame.field("mSceneJeu")).getChildScene();
	}

	@Test
	public void playClosesPauseMenuAndGameRunsAgain() {
		final GameDriver game = GameDriver.loaded();
		// The first child of the game scene's first child serves as the cloud; under the menu its
		// rotation stays at -15, which marks the world as frozen.
		final Entity cloud = ((Scene) game.field("mSceneJeu")).getChildByIndex(0).getChildByIndex(0);
		game.run(0.5);
		assertEquals(-15, cloud.getRotation(), 0);

		game.play();
		assertNull(menu(game));
		for (final String shrunk : new String[] { "spriteTitre", "spriteButtonPlay", "spriteButtonRestart", "spriteBestScore" }) {
			// The message names the sprite, so a failing assert says which one did not shrink.
			assertEquals(shrunk, 0, scale(game, shrunk), 0);
		}
		for (final String grown : new String[] { "spriteButtonGauche", "spriteButtonDroite", "spriteButtonPause" }) {
			assertEquals(grown, 1, scale(game, grown), 0);
		}
		// INVISIBLE rather than GONE: during play the banner keeps its layout space.
		assertEquals(View.INVISIBLE, game.banner());
		assertNotEquals(-15, cloud.getRotation(), 0);
	}

	@Test
	public void pauseButtonOpensMenuOverFrozenGameWithBestDistance() {
		final GameDriver game = GameDriver.loaded(1);
		game.play();
		game.hold("spriteButtonDroite");
		// Drives at least 20 degrees so the score is above zero before pausing.
		assertTrue(game.runUntil(() -> game.turned() > 20 && game.turned() < 180, 4));
		game.release("spriteButtonDroite");
		game.tap("spriteButtonPause");
		assertSame(game.field("mPauseScene"), menu(game));
		final String score = game.text("textScore");
		assertTrue(Integer.parseInt(score) >= 20);
		// With no earlier best, opening the menu must show the current score as the best distance
		// at once.
		assertEquals(score, game.text("textBestScore"));
		final float turned = game.turned();
		// A second of frozen time must change neither the angle nor the score, while the banner
		// and the Play button come in.
		game.run(1);
		assertEquals(View.VISIBLE, game.banner());
		assertEquals(1, scale(game, "spriteButtonPlay"), 0);
		assertEquals(0, scale(game, "spriteButtonDroite"), 0);
		assertEquals(turned, game.turned(), 0);
		assertEquals(score, game.text("textScore"));
	}

	@Test
	public void backAndMenuKeysInPlayOpenPauseMenu() {
		final GameDriver game = GameDriver.loaded();
		game.play();
		// onKeyDown returns true, so the key is consumed and Back does not finish the activity;
		// the music keeps playing under the menu.
		assertTrue(game.key(KeyEvent.KEYCODE_BACK));
		assertSame(game.field("mPauseScene"), menu(game));
		assertFalse(game.activity.isFinishing());
		assertTrue(((Music) game.field("mMusic")).isPlaying());

		// Half a second lets the menu finish growing before Play is tapped again.
		game.run(0.5);
		game.play();
		assertNull(menu(game));
		assertTrue(game.key(KeyEvent.KEYCODE_MENU));
		assertSame(game.field("mPauseScene"), menu(game));
	}
}
