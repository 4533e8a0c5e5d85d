/*
 * Checks Restart from the pause menu after a two-second drive. The engine must show a new scene
 * with no menu over it and an INVISIBLE banner, as in play. The driven score must be stored under
 * meilleureDistance and textScore must read 0.
 */
package cybetro.android.game.tiny.world;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;

import org.andengine.entity.scene.Scene;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Restart from the pause menu. */
@RunWith(RobolectricTestRunner.class)
public class RestartTest {
	@Test
	public void restartRebuildsTheWorldSavesTheBestDistanceAndResetsTheScore() {
		final GameDriver game = GameDriver.loaded();
		game.tap("spriteButtonPlay");
		final int score = game.drive(2);
		final Scene before = game.activity.getEngine().getScene();
		game.tap("spriteButtonPause");
		game.run(0.5);
		game.tap("spriteButtonRestart");
		game.run(0.5);

		final Scene after = game.activity.getEngine().getScene();
		assertNotSame(before, after);
		assertNull(after.getChildScene());
		assertEquals(View.INVISIBLE, ((View) game.field("adView")).getVisibility());
		assertEquals(score, GameDriver.settings().getInt("meilleureDistance", -1));
		assertEquals("0", game.text("textScore"));
		// the new world drives again, its distance counted from 0
		final int again = game.drive(1);
		// A one-second drive from 0 must score above 0 yet below the two-second score, so the old
		// distance was not carried over.
		assertTrue(again > 0 && again < score);
	}
}
