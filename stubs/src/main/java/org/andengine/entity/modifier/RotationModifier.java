// Stand-in for AndEngine's RotationModifier: turns an entity from one angle to another, in degrees.
package org.andengine.entity.modifier;

import org.andengine.entity.Entity;
import org.andengine.util.modifier.ease.IEaseFunction;

public class RotationModifier extends DoubleValueSpanEntityModifier {
	public RotationModifier(final float pDuration, final float pFromRotation, final float pToRotation) {
		this(pDuration, pFromRotation, pToRotation, null);
	}

	public RotationModifier(final float pDuration, final float pFromRotation, final float pToRotation, final IEaseFunction pEaseFunction) {
		super(pDuration, pFromRotation, pToRotation, pFromRotation, pToRotation, pEaseFunction);
	}

	@Override
	protected void onSetValues(final Entity pEntity, final float pRotation, final float pUnused) {
		pEntity.setRotation(pRotation);
	}
}
