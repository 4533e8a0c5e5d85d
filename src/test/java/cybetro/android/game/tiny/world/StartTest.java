/*
 * Checks start-up. Before any clock advance the splash scene is shown. One 0.1 s step replaces it
 * with the game scene under the pause menu and leaves the splash detached and empty. It also
 * starts looping music at full volume, with the banner visible and both scores at 0. A second test
 * saves jouerPub false through savePubs. The next start must then show the campaign message, with
 * the banner GONE, until its button leads to the pause menu.
 */
package cybetro.android.game.tiny.world;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.view.View;

import org.andengine.audio.music.Music;
import org.andengine.entity.Entity;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.text.Text;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The start, the splash, the loaded game and what opens over it. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {
	private static Scene shown(final GameDriver pGame) {
		return pGame.activity.getEngine().getScene();
	}

	@Test
	public void startShowsSplashThenLoadsGameUnderPauseMenu() {
		final GameDriver game = new GameDriver();
		final Scene splash = shown(game);
		assertSame(game.field("mSplashScene"), splash);
		assertEquals(0.8f, splash.getBackground().getBlue(), 0.01f);
		assertTrue(splash.getChildByIndex(0) instanceof Sprite);
		assertEquals("Paul Renard", ((Text) splash.getChildByIndex(1)).getText());

		game.run(0.1);
		final Scene play = shown(game);
		assertSame(game.field("mSceneJeu"), play);
		assertSame(game.field("mPauseScene"), play.getChildScene());
		// Detached and childless means the splash was removed and emptied, not just covered.
		assertFalse(splash.hasParent() || splash.getChildCount() > 0);
		final Music music = game.field("mMusic");
		assertTrue(music.isPlaying() && music.isLooping());
		assertEquals(1, music.getVolume(), 0);
		assertEquals(View.VISIBLE, game.banner());
		assertEquals("0", game.text("textBestScore"));
		assertEquals("0", game.text("textScore"));
	}

	@Test
	public void adFreeFirstStartShowsCampaignMessageThenPauseMenu() {
		final GameDriver first = GameDriver.loaded();
		// The field is written directly and then saved, so only the next start sees the change.
		first.set("jouerPub", false);
		first.activity.savePubs();
		final GameDriver game = GameDriver.loaded();
		final Scene message = shown(game).getChildScene();
		assertSame(game.field("sceneCampagne"), message);
		final Entity box = message.getChildByIndex(0);
		// Children are found by index: the box's second child is the message text, and its fourth
		// is the button tapped below.
		assertEquals("ad-free version of TINY WORLD", ((Text) box.getChildByIndex(1)).getText());
		assertEquals(View.GONE, game.banner());

		game.tap(box.getChildByIndex(3));
		assertSame(game.field("mPauseScene"), shown(game).getChildScene());
		// The campaign scene field is set back to null once the message is closed.
		assertNull(game.field("sceneCampagne"));
		// After the menu has grown in, the banner must still be GONE.
		game.run(0.5);
		assertEquals(View.GONE, game.banner());
	}
}
