// Stand-in for AndEngine's PhysicsConnector (Box2D extension): copies a body's position and angle onto an entity.
package org.andengine.extension.physics.box2d;

import org.andengine.entity.IEntity;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;

public class PhysicsConnector {
	private final IEntity mEntity;
	private final Body mBody;
	private final boolean mUpdatePosition;
	private final boolean mUpdateRotation;
	private final float mPixelToMeterRatio;

	public PhysicsConnector(final IEntity pEntity, final Body pBody, final boolean pUpdatePosition, final boolean pUpdateRotation, final float pPixelToMeterRatio) {
		this.mEntity = pEntity;
		this.mBody = pBody;
		this.mUpdatePosition = pUpdatePosition;
		this.mUpdateRotation = pUpdateRotation;
		this.mPixelToMeterRatio = pPixelToMeterRatio;
	}

	// called by PhysicsWorld after each update
	void onUpdate() {
		if (this.mUpdatePosition) {
			final Vector2 position = this.mBody.getPosition();
			this.mEntity.setPosition(position.x * this.mPixelToMeterRatio, position.y * this.mPixelToMeterRatio);
		}
		if (this.mUpdateRotation) {
			// Box2D: radians, counter-clockwise; entity: degrees, clockwise
			this.mEntity.setRotation((float) -Math.toDegrees(this.mBody.getAngle()));
		}
	}
}
