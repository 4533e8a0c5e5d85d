/*
 * Checks the two ways to quit: the pause menu's Quit button after a drive, and Back while the menu
 * shown at load is up. Both must stop the music and finish the activity. The button path must also
 * have stored the driven score under meilleureDistance.
 */
package cybetro.android.game.tiny.world;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.KeyEvent;

import org.andengine.audio.music.Music;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Quit, by the button and by Back. */
@RunWith(RobolectricTestRunner.class)
public class QuitTest {
	@Test
	public void theQuitButtonSavesTheBestDistanceStopsTheMusicAndFinishes() {
		final GameDriver game = GameDriver.loaded();
		game.tap("spriteButtonPlay");
		final int score = game.drive(1.5);
		assertTrue(score > 0);
		game.tap("spriteButtonPause");
		game.run(0.5);
		game.tap("spriteButtonQuit");

		assertEquals(score, GameDriver.settings().getInt("meilleureDistance", -1));
		assertEquals(Music.State.STOPPED, ((Music) game.field("mMusic")).getState());
		assertTrue(game.activity.isFinishing());
	}

	@Test
	public void backWhileThePauseMenuIsUpQuits() {
		final GameDriver game = GameDriver.loaded();
		// Right after loading the pause menu is already up, so Back quits here, whereas during
		// play it only opens the menu.
		assertTrue(game.key(KeyEvent.KEYCODE_BACK));
		assertEquals(Music.State.STOPPED, ((Music) game.field("mMusic")).getState());
		assertTrue(game.activity.isFinishing());
	}
}
