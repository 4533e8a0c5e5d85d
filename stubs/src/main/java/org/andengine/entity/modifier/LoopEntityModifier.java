// Stand-in for AndEngine's LoopEntityModifier: runs its modifier over and over, for ever.
package org.andengine.entity.modifier;

import org.andengine.entity.Entity;

public class LoopEntityModifier implements IEntityModifier {
	private final IEntityModifier mModifier;

	public LoopEntityModifier(final IEntityModifier pModifier) {
		this.mModifier = pModifier;
	}

	@Override
	public float onUpdate(final float pSecondsElapsed, final Entity pEntity) {
		float used = 0;
		while (used < pSecondsElapsed) {
			final float step = this.mModifier.onUpdate(pSecondsElapsed - used, pEntity);
			used += step;
			if (!this.mModifier.isFinished()) {
				break;
			}
			this.mModifier.reset();
			if (step <= 0) {
				break;
			}
		}
		return used;
	}

	@Override
	public boolean isFinished() { return false; }

	@Override
	public void reset() { this.mModifier.reset(); }
}
