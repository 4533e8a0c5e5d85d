// Stand-in for AndEngine's PhysicsFactory (Box2D extension): fixture defs, and box or circle bodies shaped on an entity.
package org.andengine.extension.physics.box2d;

import org.andengine.entity.IEntity;

import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.CircleShape;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.physics.box2d.PolygonShape;
import com.badlogic.gdx.physics.box2d.Shape;

public final class PhysicsFactory {
	// pixels per metre when no ratio is given
	public static final float PIXEL_TO_METER_RATIO_DEFAULT = 32.0f;

	private PhysicsFactory() {
	}

	public static FixtureDef createFixtureDef(final float pDensity, final float pElasticity, final float pFriction) {
		final FixtureDef def = new FixtureDef();
		def.density = pDensity;
		def.restitution = pElasticity;
		def.friction = pFriction;
		return def;
	}

	public static Body createBoxBody(final PhysicsWorld pWorld, final IEntity pEntity, final BodyDef.BodyType pType, final FixtureDef pFixtureDef) {
		return createBoxBody(pWorld, pEntity, pType, pFixtureDef, PIXEL_TO_METER_RATIO_DEFAULT);
	}

	public static Body createBoxBody(final PhysicsWorld pWorld, final IEntity pEntity, final BodyDef.BodyType pType, final FixtureDef pFixtureDef, final float pRatio) {
		final PolygonShape shape = new PolygonShape();
		shape.setAsBox(pEntity.getWidth() * pEntity.getScaleX() / 2 / pRatio, pEntity.getHeight() * pEntity.getScaleY() / 2 / pRatio);
		return createBody(pWorld, pEntity, pType, pFixtureDef, pRatio, shape);
	}

	public static Body createCircleBody(final PhysicsWorld pWorld, final IEntity pEntity, final BodyDef.BodyType pType, final FixtureDef pFixtureDef, final float pRatio) {
		final CircleShape shape = new CircleShape();
		shape.setRadius(pEntity.getWidth() * pEntity.getScaleX() / 2 / pRatio);
		return createBody(pWorld, pEntity, pType, pFixtureDef, pRatio, shape);
	}

	// body at the entity's scene centre, angle from its rotation, one fixture of the given shape
	private static Body createBody(final PhysicsWorld pWorld, final IEntity pEntity, final BodyDef.BodyType pType, final FixtureDef pFixtureDef, final float pRatio, final Shape pShape) {
		final float[] centre = pEntity.getSceneCenterCoordinates();
		final BodyDef bodyDef = new BodyDef();
		bodyDef.type = pType;
		bodyDef.position.set(centre[0] / pRatio, centre[1] / pRatio);
		bodyDef.angle = (float) -Math.toRadians(pEntity.getRotation());
		final Body body = pWorld.createBody(bodyDef);
		pFixtureDef.shape = pShape;
		body.createFixture(pFixtureDef);
		// Box2D copied the shape: free it, and leave no disposed shape in the shared def
		pFixtureDef.shape = null;
		pShape.dispose();
		return body;
	}
}
