// Stand-in for AndEngine's SequenceEntityModifier: runs its modifiers one after the other, handing on the time left.
package org.andengine.entity.modifier;

import org.andengine.entity.Entity;

public class SequenceEntityModifier implements IEntityModifier {
	private final IEntityModifier[] mModifiers;
	private int mCurrent;

	public SequenceEntityModifier(final IEntityModifier... pModifiers) {
		this.mModifiers = pModifiers;
	}

	@Override
	public float onUpdate(final float pSecondsElapsed, final Entity pEntity) {
		float used = 0;
		while (this.mCurrent < this.mModifiers.length) {
			final IEntityModifier current = this.mModifiers[this.mCurrent];
			used += current.onUpdate(pSecondsElapsed - used, pEntity);
			if (!current.isFinished()) {
				break;
			}
			this.mCurrent++;
		}
		return used;
	}

	@Override
	public boolean isFinished() { return this.mCurrent >= this.mModifiers.length; }

	@Override
	public void reset() {
		this.mCurrent = 0;
		for (final IEntityModifier modifier : this.mModifiers) {
			modifier.reset();
		}
	}
}
