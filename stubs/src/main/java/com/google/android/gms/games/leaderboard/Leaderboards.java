// Stand-in for Google Play services' Leaderboards: keeps submitted scores in memory, per leaderboard.
package com.google.android.gms.games.leaderboard;

import android.content.Intent;

import com.google.android.gms.common.api.GoogleApiClient;

import java.util.HashMap;
import java.util.Map;

public class Leaderboards {
	public static final String ACTION_VIEW_LEADERBOARD_SCORES = "com.google.android.gms.games.VIEW_LEADERBOARD_SCORES";
	public static final String EXTRA_LEADERBOARD_ID = "com.google.android.gms.games.LEADERBOARD_ID";
	public static final String EXTRA_BEST_SCORE = "com.google.android.gms.games.BEST_SCORE";

	// Best score submitted to each leaderboard id
	private final Map<String, Long> bestScores = new HashMap<String, Long>();

	public synchronized void submitScore(GoogleApiClient apiClient, String leaderboardId, long score) {
		final Long best = bestScores.get(leaderboardId);
		// A higher score always wins here. Google Play services also has smaller-is-better
		// leaderboards and keeps scores on its servers, not in memory.
		if (best == null || score > best) {
			bestScores.put(leaderboardId, score);
		}
	}

	// The leaderboard screen, with the best score kept for it (none if nothing was submitted)
	public synchronized Intent getLeaderboardIntent(GoogleApiClient apiClient, String leaderboardId) {
		final Intent intent = new Intent(ACTION_VIEW_LEADERBOARD_SCORES);
		intent.putExtra(EXTRA_LEADERBOARD_ID, leaderboardId);
		final Long best = bestScores.get(leaderboardId);
		if (best != null) {
			intent.putExtra(EXTRA_BEST_SCORE, best.longValue());
		}
		return intent;
	}
}
