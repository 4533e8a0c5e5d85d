// Stand-in for AndEngine's ScreenOrientation: the orientation the activity asks Android for.
package org.andengine.engine.options;

import android.content.pm.ActivityInfo;

public enum ScreenOrientation {
	/**
	 * This stub has only LANDSCAPE_SENSOR; AndEngine also has LANDSCAPE_FIXED, PORTRAIT_FIXED and
	 * PORTRAIT_SENSOR.
	 */
	LANDSCAPE_SENSOR(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);

	final int mActivityInfo;

	ScreenOrientation(final int pActivityInfo) {
		this.mActivityInfo = pActivityInfo;
	}

	public int getActivityInfo() { return this.mActivityInfo; }
}
