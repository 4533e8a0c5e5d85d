/*
 * Runs the game for three seconds of game time and prints to standard output the scene shown, what
 * covers it, whether the banner is visible and every visible text. print() names scenes by
 * comparing them with the activity's scene fields. texts() walks the entity tree depth first and
 * prunes any branch scaled to zero on either axis.
 */
package cybetro.android.game.tiny.world;

import android.view.View;

import org.andengine.entity.Entity;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.text.Text;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Starts the game as Android does, lets it run three seconds of game time and prints what the screen holds.
 * Not part of the test run: start it with mvn -B -q test -Dtest=Launcher -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner.class)
public class Launcher {
	@Test
	public void launch() {
		final GameDriver game = new GameDriver();
		// The three seconds include the first engine update that replaces the splash, so no
		// separate load step is needed.
		game.run(3);
		print(game);
	}

	/** Prints the scene shown, what is over it, the banner and the texts on screen. */
	static void print(final GameDriver game) {
		final Scene scene = game.activity.getEngine().getScene();
		final Scene child = scene.getChildScene();
		final Entity textGame = game.field("textGame");
		final View adView = game.field("adView");
		System.out.println("Scene: " + name(game, scene));
		// A textGame entity attached to a parent wins and is reported as game over even when a
		// child scene is also set; otherwise the child scene is named, or nothing.
		System.out.println("Over it: " + (textGame != null && textGame.hasParent() ? "game over" : child == null ? "nothing" : name(game, child)));
		// A null adView, or any visibility other than VISIBLE, is reported as hidden.
		System.out.println("Banner: " + (adView != null && adView.getVisibility() == View.VISIBLE ? "visible" : "hidden"));
		printTexts(game, scene);
		if (child != null) printTexts(game, child);
	}

	private static String name(final GameDriver pGame, final Scene pScene) {
		// The checks compare identity against each scene field; a scene that matches none is
		// reported as unknown.
		if (pScene == pGame.field("mSplashScene")) return "splash";
		if (pScene == pGame.field("mSceneJeu")) return "game";
		if (pScene == pGame.field("mPauseScene")) return "pause menu";
		if (pScene == pGame.field("sceneCampagne")) return "campaign message";
		return "unknown scene";
	}

	private static void printTexts(final GameDriver pGame, final Scene pScene) {
		final StringBuilder texts = new StringBuilder();
		texts(pScene, texts);
		System.out.println("Texts on the " + name(pGame, pScene) + ":" + (texts.length() == 0 ? " none" : texts));
	}

	/** Adds the texts under an entity, skipping those scaled to 0 (or under a parent scaled to 0). */
	private static void texts(final Entity pEntity, final StringBuilder pTexts) {
		// A zero scale on either axis hides the whole subtree, so its children are never visited.
		if (pEntity.getScaleX() == 0 || pEntity.getScaleY() == 0) return;
		if (pEntity instanceof Text) pTexts.append(" \"").append(((Text) pEntity).getText()).append('"');
		for (int i = 0; i < pEntity.getChildCount(); i++) texts(pEntity.getChildByIndex(i), pTexts);
	}
}
