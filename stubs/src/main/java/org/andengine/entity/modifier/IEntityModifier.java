// Stand-in for AndEngine's IEntityModifier: a change of an entity over time.
package org.andengine.entity.modifier;

import org.andengine.entity.Entity;

public interface IEntityModifier {
	/** Advances the modifier by up to pSecondsElapsed and returns the seconds it used. */
	float onUpdate(float pSecondsElapsed, Entity pEntity);

	boolean isFinished();

	/** Starts the modifier over. */
	void reset();
}
