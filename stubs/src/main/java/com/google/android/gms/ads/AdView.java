// Stand-in for Google Play services' AdView: a banner view that loads no real ad.
package com.google.android.gms.ads;

import android.content.Context;
import android.view.View;

public class AdView extends View {
	private String adUnitId;
	private AdSize adSize;

	public AdView(Context context) {
		super(context);
	}

	public void setAdUnitId(String adUnitId) {
		this.adUnitId = adUnitId;
	}

	/**
	 * loadAd here accepts a missing ad size or unit id, whereas Google Play services throws
	 * IllegalStateException in that case.
	 */
	public void setAdSize(AdSize adSize) {
		this.adSize = adSize;
	}

	// No network: nothing is loaded and the banner stays empty
	public void loadAd(AdRequest adRequest) {
	}

	// Takes the width it is given and the banner's height, like a smart banner
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		if (adSize == null) {
			super.onMeasure(widthMeasureSpec, heightMeasureSpec);
			return;
		}
		setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec),
				resolveSize(adSize.getHeightInPixels(getContext()), heightMeasureSpec));
	}
}
