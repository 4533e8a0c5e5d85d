// Stand-in for Vungle's AdConfig: options for playing one video ad.
package com.vungle.publisher;

public class AdConfig {
	private boolean soundEnabled = true;

	public void setSoundEnabled(boolean soundEnabled) {
		this.soundEnabled = soundEnabled;
	}
}
