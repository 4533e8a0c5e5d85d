/*
 * Checks the leaderboard button with 4321 stored under meilleureDistance. The first tap starts no
 * activity. The second starts an activity for result whose intent carries the R.string.leaderboard
 * id and 4321 as the best score.
 */
package cybetro.android.game.tiny.world;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.google.android.gms.games.leaderboard.Leaderboards;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

/** The leaderboard button. */
@RunWith(RobolectricTestRunner.class)
public class LeaderboardTest {
	@Test
	public void theFirstTapSignsInAndTheNextSubmitsTheBestDistanceAndOpensTheLeaderboard() {
		GameDriver.settings().edit().putInt("meilleureDistance", 4321).commit();
		final GameDriver game = GameDriver.loaded();
		final ShadowActivity android = shadowOf(game.activity);
		game.tap("spriteButtonClass");
		// Both queues are empty, so the first tap opened no screen of either kind.
		assertNull(android.getNextStartedActivity());
		assertNull(android.getNextStartedActivityForResult());

		game.tap("spriteButtonClass");
		final ShadowActivity.IntentForResult started = android.getNextStartedActivityForResult();
		assertNotNull(started);
		final Intent intent = started.intent;
		assertEquals(game.activity.getString(R.string.leaderboard), intent.getStringExtra(Leaderboards.EXTRA_LEADERBOARD_ID));
		// The default -1 fails the test if the extra is missing; the stored int is expected to
		// arrive as a long extra.
		assertEquals(4321, intent.getLongExtra(Leaderboards.EXTRA_BEST_SCORE, -1));
	}
}
