/*
 * Checks pause and resume of the activity. A game already under the pause menu keeps the menu and
 * pauses the music. A running game is put under the menu and its score saved to meilleureDistance.
 * Resuming plays the music and sets the hide-navigation, fullscreen and immersive-sticky flags on
 * the decor view.
 */
package cybetro.android.game.tiny.world;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.view.View;

import org.andengine.audio.music.Music;
import org.andengine.entity.scene.Scene;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The app goes to the background and comes back. */
@RunWith(RobolectricTestRunner.class)
public class LifecycleTest {
	/**
	 * Mask of the three flags; the final assert compares only these bits, so other flags on the
	 * decor view do not matter.
	 */
	private static final int HIDDEN_BARS = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;

	@Test
	public void leavingSavesAndPausesComingBackPlaysTheMusicAndHidesTheBars() {
		final GameDriver game = GameDriver.loaded();
		final Music music = game.field("mMusic");
		final Scene menu = game.field("mPauseScene");
		// a paused game stays paused
		game.controller.pause();
		assertEquals(Music.State.PAUSED, music.getState());
		game.controller.resume();
		assertSame(menu, game.activity.getEngine().getScene().getChildScene());

		// a running game pauses itself
		game.tap("spriteButtonPlay");
		final int score = game.drive(1.5);
		game.controller.pause();
		assertSame(menu, game.activity.getEngine().getScene().getChildScene());
		assertEquals(Music.State.PAUSED, music.getState());
		assertEquals(score, GameDriver.settings().getInt("meilleureDistance", -1));

		final View decor = game.activity.getWindow().getDecorView();
		// Clearing the flags first proves that resume sets them again, rather than them being left
		// over from the start.
		decor.setSystemUiVisibility(0);
		game.controller.resume();
		assertTrue(music.isPlaying());
		assertEquals(HIDDEN_BARS, decor.getSystemUiVisibility() & HIDDEN_BARS);
	}
}
