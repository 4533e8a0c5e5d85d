// Stand-in for AndEngine's PhysicsWorld (Box2D extension): a Box2D world stepped as an update handler, moving its connectors.
package org.andengine.extension.physics.box2d;

import java.util.concurrent.CopyOnWriteArrayList;

import org.andengine.engine.handler.IUpdateHandler;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.ContactListener;
import com.badlogic.gdx.physics.box2d.Joint;
import com.badlogic.gdx.physics.box2d.JointDef;
import com.badlogic.gdx.physics.box2d.World;

public class PhysicsWorld implements IUpdateHandler {
	protected final World mWorld;
	protected final int mVelocityIterations;
	protected final int mPositionIterations;
	// copy-on-write: connectors may be (un)registered while the list is walked
	private final CopyOnWriteArrayList<PhysicsConnector> mConnectors = new CopyOnWriteArrayList<PhysicsConnector>();

	public PhysicsWorld(final Vector2 pGravity, final boolean pAllowSleep, final int pVelocityIterations, final int pPositionIterations) {
		this.mWorld = new World(pGravity, pAllowSleep);
		this.mVelocityIterations = pVelocityIterations;
		this.mPositionIterations = pPositionIterations;
	}

	@Override
	public void onUpdate(final float pSecondsElapsed) {
		// Unlike AndEngine's PhysicsWorld, which first runs the runnables posted to it, this only
		// steps the world and then moves the connectors.
		this.mWorld.step(pSecondsElapsed, this.mVelocityIterations, this.mPositionIterations);
		this.updateConnectors();
	}

	// moves every registered entity to its body
	protected void updateConnectors() {
		for (final PhysicsConnector connector : this.mConnectors) {
			connector.onUpdate();
		}
	}

	@Override
	public void reset() {
		// nothing accumulated here
	}

	public void setGravity(final Vector2 pGravity) {
		this.mWorld.setGravity(pGravity);
	}

	public void setContactListener(final ContactListener pListener) {
		this.mWorld.setContactListener(pListener);
	}

	public void setContinuousPhysics(final boolean pEnabled) {
		this.mWorld.setContinuousPhysics(pEnabled);
	}

	public Body createBody(final BodyDef pDef) {
		return this.mWorld.createBody(pDef);
	}

	// not allowed inside a step (Box2D rule): callers defer it
	public void destroyBody(final Body pBody) {
		this.mWorld.destroyBody(pBody);
	}

	public Joint createJoint(final JointDef pDef) {
		return this.mWorld.createJoint(pDef);
	}

	public void clearForces() {
		this.mWorld.clearForces();
	}

	public void registerPhysicsConnector(final PhysicsConnector pConnector) {
		this.mConnectors.add(pConnector);
	}

	public void unregisterPhysicsConnector(final PhysicsConnector pConnector) {
		this.mConnectors.remove(pConnector);
	}

	public void clearPhysicsConnectors() {
		this.mConnectors.clear();
	}
}
