// Stand-in for Google Play services' InterstitialAd: a full-screen ad that shows nothing real.
package com.google.android.gms.ads;

import android.content.Context;

public class InterstitialAd {
	private String adUnitId;
	private volatile boolean loaded;

	public InterstitialAd(Context context) {
	}

	public void setAdUnitId(String adUnitId) {
		this.adUnitId = adUnitId;
	}

	public void loadAd(AdRequest adRequest) {
		// The ad counts as loaded at once here; Google Play services loads asynchronously and
		// reports through an AdListener.
		loaded = true;
	}

	// Nothing is displayed; a loaded ad is used up
	public void show() {
		loaded = false;
	}
}
