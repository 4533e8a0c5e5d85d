// Stand-in for Google Play services' AdSize: the size of a banner ad.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.DisplayMetrics;

public final class AdSize {
	// Full screen width; height depends on the screen height
	public static final AdSize SMART_BANNER = new AdSize();

	private AdSize() {
	}

	// Smart banner height: 32dp for screens up to 400dp high, 50dp up to 720dp, 90dp above
	public int getHeightInPixels(Context context) {
		final DisplayMetrics metrics = context.getResources().getDisplayMetrics();
		final float screenHeightDp = metrics.heightPixels / metrics.density;
		final int heightDp;
		if (screenHeightDp <= 400) {
			heightDp = 32;
		} else if (screenHeightDp <= 720) {
			heightDp = 50;
		} else {
			heightDp = 90;
		}
		return Math.round(heightDp * metrics.density);
	}
}
