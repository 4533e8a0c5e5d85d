// Stand-in for AndEngine's IEntity (anchor-centre): what the Box2D extension and the camera read of an entity.
package org.andengine.entity;

public interface IEntity {
	float getX();

	float getY();

	void setPosition(float pX, float pY);

	float getRotation();

	void setRotation(float pRotation);

	float getWidth();

	float getHeight();

	float getScaleX();

	float getScaleY();

	/** The entity's centre in scene space, as a new array {x, y}. */
	float[] getSceneCenterCoordinates();
}
