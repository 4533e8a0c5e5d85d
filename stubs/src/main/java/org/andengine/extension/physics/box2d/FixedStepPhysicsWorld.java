// Stand-in for AndEngine's FixedStepPhysicsWorld (Box2D extension): steps the world in fixed slices of time.
package org.andengine.extension.physics.box2d;

import com.badlogic.gdx.math.Vector2;

public class FixedStepPhysicsWorld extends PhysicsWorld {
	private final float mTimeStep;
	private final int mMaximumStepsPerUpdate;
	private float mAccumulated;

	public FixedStepPhysicsWorld(final int pStepsPerSecond, final int pMaximumStepsPerUpdate, final Vector2 pGravity, final boolean pAllowSleep, final int pVelocityIterations, final int pPositionIterations) {
		super(pGravity, pAllowSleep, pVelocityIterations, pPositionIterations);
		this.mTimeStep = 1.0f / pStepsPerSecond;
		this.mMaximumStepsPerUpdate = pMaximumStepsPerUpdate;
	}

	@Override
	public void onUpdate(final float pSecondsElapsed) {
		this.mAccumulated += pSecondsElapsed;
		int steps = 0;
		while (this.mAccumulated >= this.mTimeStep && steps < this.mMaximumStepsPerUpdate) {
			this.mWorld.step(this.mTimeStep, this.mVelocityIterations, this.mPositionIterations);
			this.mAccumulated -= this.mTimeStep;
			steps++;
		}
		// cap reached: drop the excess so it does not pile up
		if (this.mAccumulated >= this.mTimeStep) {
			// AndEngine's FixedStepPhysicsWorld keeps this backlog for later updates; this stub
			// throws it away.
			this.mAccumulated = 0;
		}
		this.updateConnectors();
	}

	@Override
	public void reset() {
		this.mAccumulated = 0;
	}
}
