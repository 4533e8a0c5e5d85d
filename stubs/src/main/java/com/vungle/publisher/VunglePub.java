// Stand-in for Vungle's VunglePub: plays video ads of no length.
package com.vungle.publisher;

import android.content.Context;

public class VunglePub {
	private static final VunglePub INSTANCE = new VunglePub();

	private volatile EventListener[] eventListeners = new EventListener[0];

	private VunglePub() {
	}

	public static VunglePub getInstance() {
		return INSTANCE;
	}

	// No ads to fetch, so there is nothing to set up
	public void init(Context context, String appId) {
	}

	public void setEventListeners(EventListener... eventListeners) {
		this.eventListeners = eventListeners.clone();
	}

	public void onPause() {
	}

	public void onResume() {
	}

	// The ad starts, is viewed in full at once and ends; each event goes to every listener in turn
	public void playAd(AdConfig adConfig) {
		// Every event arrives before playAd returns; Vungle's SDK delivers them later, while the
		// video plays.
		final EventListener[] listeners = eventListeners;
		for (EventListener listener : listeners) {
			listener.onAdStart();
		}
		for (EventListener listener : listeners) {
			listener.onVideoView(true, 0, 0);
		}
		for (EventListener listener : listeners) {
			listener.onAdEnd(true);
		}
	}
}
