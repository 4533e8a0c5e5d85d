// Stand-in for AndEngine's DoubleValueSpanEntityModifier: takes two values from their start to their end over a
// duration, through an ease function, and leaves exactly the end values when done.
package org.andengine.entity.modifier;

import org.andengine.entity.Entity;
import org.andengine.util.modifier.ease.EaseLinear;
import org.andengine.util.modifier.ease.IEaseFunction;

public abstract class DoubleValueSpanEntityModifier implements IEntityModifier {
	private final float mDuration;
	private final float mFromA, mToA, mFromB, mToB;
	private final IEaseFunction mEaseFunction;
	private float mSecondsElapsed;
	private boolean mFinished;

	public DoubleValueSpanEntityModifier(final float pDuration, final float pFromA, final float pToA, final float pFromB, final float pToB, final IEaseFunction pEaseFunction) {
		this.mDuration = pDuration;
		this.mFromA = pFromA;
		this.mToA = pToA;
		this.mFromB = pFromB;
		this.mToB = pToB;
		this.mEaseFunction = pEaseFunction == null ? EaseLinear.getInstance() : pEaseFunction;
	}

	protected abstract void onSetValues(Entity pEntity, float pValueA, float pValueB);

	/**
	 * This stub tells no listener when the modifier starts or finishes, unlike AndEngine's
	 * duration modifiers, which notify their modifier listeners on the first update and again on
	 * finishing.
	 */
	@Override
	public float onUpdate(final float pSecondsElapsed, final Entity pEntity) {
		if (this.mFinished) {
			return 0;
		}
		final float used = Math.min(pSecondsElapsed, this.mDuration - this.mSecondsElapsed);
		this.mSecondsElapsed += used;
		if (this.mSecondsElapsed >= this.mDuration) {
			this.mFinished = true;
			this.onSetValues(pEntity, this.mToA, this.mToB);
		} else {
			final float percentage = this.mEaseFunction.getPercentage(this.mSecondsElapsed, this.mDuration);
			this.onSetValues(pEntity, this.mFromA + (this.mToA - this.mFromA) * percentage, this.mFromB + (this.mToB - this.mFromB) * percentage);
		}
		return used;
	}

	@Override
	public boolean isFinished() { return this.mFinished; }

	@Override
	public void reset() {
		this.mSecondsElapsed = 0;
		this.mFinished = false;
	}
}
