/*
 * Gives every AndEngine game activity built on it one GameHelper, created along with the activity
 * and shared through its getter.
 */
package cybetro.android.game.tiny.world.google.service;

import org.andengine.ui.activity.BaseGameActivity;

/**
 * AndEngine game activity with a games-service helper.
 */
public abstract class GBaseGameActivity extends BaseGameActivity {
	private final GameHelper gameHelper = new GameHelper();

	public GameHelper getGameHelper() {
		return gameHelper;
	}
}
