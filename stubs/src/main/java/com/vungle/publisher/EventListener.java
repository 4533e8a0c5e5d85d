// Stand-in for Vungle's EventListener: told what happens while a video ad plays.
package com.vungle.publisher;

public interface EventListener {
	void onVideoView(boolean isCompletedView, int watchedMillis, int videoDurationMillis);

	void onAdEnd(boolean wasCompletedView);

	void onAdPlayableChanged(boolean isAdPlayable);

	void onAdStart();

	void onAdUnavailable(String reason);
}
