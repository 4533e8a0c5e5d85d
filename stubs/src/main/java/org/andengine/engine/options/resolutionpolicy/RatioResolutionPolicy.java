// Stand-in for AndEngine's RatioResolutionPolicy: the render surface takes the largest size of the given ratio
// that fits the room it is given.
package org.andengine.engine.options.resolutionpolicy;

import android.view.View.MeasureSpec;

public class RatioResolutionPolicy {
	private final float mRatio;

	public RatioResolutionPolicy(final float pWidthRatio, final float pHeightRatio) {
		this.mRatio = pWidthRatio / pHeightRatio;
	}

	/** The measured {width, height} for the given measure specs. */
	public int[] measure(final int pWidthMeasureSpec, final int pHeightMeasureSpec) {
		// Only the sizes are read here; AndEngine throws unless both specs are EXACTLY, a mode
		// this stub ignores.
		final int width = MeasureSpec.getSize(pWidthMeasureSpec);
		final int height = MeasureSpec.getSize(pHeightMeasureSpec);
		if (width / (float) height < this.mRatio) {
			return new int[] { width, Math.round(width / this.mRatio) };
		}
		return new int[] { Math.round(height * this.mRatio), height };
	}
}
