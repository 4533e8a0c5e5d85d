// Stand-in for AndEngine's Entity (GLES2, anchor-centre): a node of the scene graph. Nothing is drawn; position,
// rotation, scale, colour, children, update handlers and entity modifiers are kept and updated as the engine does.
package org.andengine.entity;

import java.util.ArrayList;

import org.andengine.engine.handler.IUpdateHandler;
import org.andengine.entity.modifier.IEntityModifier;

public class Entity implements IEntity {
	protected Entity mParent;
	private final ArrayList<Entity> mChildren = new ArrayList<Entity>();
	private final ArrayList<IUpdateHandler> mUpdateHandlers = new ArrayList<IUpdateHandler>();
	private final ArrayList<IEntityModifier> mEntityModifiers = new ArrayList<IEntityModifier>();

	protected float mX;
	protected float mY;
	protected float mWidth;
	protected float mHeight;
	private float mRotation;
	private float mScaleX = 1;
	private float mScaleY = 1;
	private float mScaleCenterX = 0.5f;
	private float mScaleCenterY = 0.5f;
	private float mRed = 1, mGreen = 1, mBlue = 1, mAlpha = 1;
	private boolean mIgnoreUpdate;
	private boolean mDisposed;

	public Entity() {
		this(0, 0);
	}

	public Entity(final float pX, final float pY) {
		this(pX, pY, 0, 0);
	}

	public Entity(final float pX, final float pY, final float pWidth, final float pHeight) {
		this.mX = pX;
		this.mY = pY;
		this.mWidth = pWidth;
		this.mHeight = pHeight;
	}

	// Position, size and transformation
	public float getX() { return this.mX; }
	public float getY() { return this.mY; }
	public float getWidth() { return this.mWidth; }
	public float getHeight() { return this.mHeight; }
	public float getWidthScaled() { return this.getWidth() * this.mScaleX; }

	public void setPosition(final float pX, final float pY) {
		this.mX = pX;
		this.mY = pY;
	}

	public void setPosition(final IEntity pOtherEntity) {
		this.setPosition(pOtherEntity.getX(), pOtherEntity.getY());
	}

	public float getRotation() { return this.mRotation; }
	public void setRotation(final float pRotation) { this.mRotation = pRotation; }

	public float getScaleX() { return this.mScaleX; }
	public float getScaleY() { return this.mScaleY; }

	public void setScale(final float pScale) {
		this.setScale(pScale, pScale);
	}

	public void setScale(final float pScaleX, final float pScaleY) {
		this.mScaleX = pScaleX;
		this.mScaleY = pScaleY;
	}

	/** The scale centre is relative to the entity's size: 0 is the left or bottom edge, 1 the right or top. */
	public void setScaleCenterX(final float pScaleCenterX) { this.mScaleCenterX = pScaleCenterX; }
	public void setScaleCenterY(final float pScaleCenterY) { this.mScaleCenterY = pScaleCenterY; }

	// Colour
	public void setColor(final float pRed, final float pGreen, final float pBlue) {
		this.mRed = pRed;
		this.mGreen = pGreen;
		this.mBlue = pBlue;
	}

	public void setAlpha(final float pAlpha) { this.mAlpha = pAlpha; }
	public float getRed() { return this.mRed; }
	public float getGreen() { return this.mGreen; }
	public float getBlue() { return this.mBlue; }

	// Scene graph
	public Entity getParent() { return this.mParent; }
	public boolean hasParent() { return this.mParent != null; }
	public int getChildCount() { return this.mChildren.size(); }
	public Entity getChildByIndex(final int pIndex) { return this.mChildren.get(pIndex); }

	public void attachChild(final Entity pEntity) {
		if (pEntity.mParent != null) {
			throw new IllegalStateException("pEntity already has a parent!");
		}
		this.mChildren.add(pEntity);
		pEntity.mParent = this;
	}

	public boolean detachChild(final Entity pEntity) {
		if (this.mChildren.remove(pEntity)) {
			pEntity.mParent = null;
			return true;
		}
		return false;
	}

	public boolean detachSelf() {
		return this.mParent != null && this.mParent.detachChild(this);
	}

	public void detachChildren() {
		for (final Entity child : this.mChildren) {
			child.mParent = null;
		}
		this.mChildren.clear();
	}

	public void dispose() {
		if (this.mDisposed) {
			throw new IllegalStateException("Entity already disposed");
		}
		this.mDisposed = true;
	}

	// Updates
	public void setIgnoreUpdate(final boolean pIgnoreUpdate) { this.mIgnoreUpdate = pIgnoreUpdate; }

	public void registerUpdateHandler(final IUpdateHandler pUpdateHandler) { this.mUpdateHandlers.add(pUpdateHandler); }
	public boolean unregisterUpdateHandler(final IUpdateHandler pUpdateHandler) { return this.mUpdateHandlers.remove(pUpdateHandler); }
	public void clearUpdateHandlers() { this.mUpdateHandlers.clear(); }

	public void registerEntityModifier(final IEntityModifier pEntityModifier) { this.mEntityModifiers.add(pEntityModifier); }
	public void clearEntityModifiers() { this.mEntityModifiers.clear(); }

	public void onUpdate(final float pSecondsElapsed) {
		if (!this.mIgnoreUpdate) {
			this.onManagedUpdate(pSecondsElapsed);
		}
	}

	/** Modifiers, then update handlers, then children; each list may change while it is walked. */
	protected void onManagedUpdate(final float pSecondsElapsed) {
		for (final IEntityModifier modifier : this.mEntityModifiers.toArray(new IEntityModifier[0])) {
			if (this.mEntityModifiers.contains(modifier)) {
				modifier.onUpdate(pSecondsElapsed, this);
				if (modifier.isFinished()) {
					this.mEntityModifiers.remove(modifier);
				}
			}
		}
		for (final IUpdateHandler handler : this.mUpdateHandlers.toArray(new IUpdateHandler[0])) {
			if (this.mUpdateHandlers.contains(handler)) {
				handler.onUpdate(pSecondsElapsed);
			}
		}
		for (final Entity child : this.mChildren.toArray(new Entity[0])) {
			if (child.mParent == this) {
				child.onUpdate(pSecondsElapsed);
			}
		}
	}

	// Coordinates: a local point has its origin at the entity's bottom-left corner; y grows upward; rotation is
	// clockwise in degrees about the centre; scale is about the scale centre. An entity without parent is in scene space.
	public float[] convertLocalCoordinatesToSceneCoordinates(final float pX, final float pY) {
		final float[] point = this.convertLocalToParent(pX, pY);
		return this.mParent == null ? point : this.mParent.convertLocalCoordinatesToSceneCoordinates(point[0], point[1]);
	}

	/** The local point at a scene point, or null where the entity (or a parent) is scaled to nothing. */
	public float[] convertSceneCoordinatesToLocalCoordinates(final float pX, final float pY) {
		final float[] point = this.mParent == null ? new float[] { pX, pY } : this.mParent.convertSceneCoordinatesToLocalCoordinates(pX, pY);
		return point == null ? null : this.convertParentToLocal(point[0], point[1]);
	}

	public float[] getSceneCenterCoordinates() {
		return this.convertLocalCoordinatesToSceneCoordinates(this.getWidth() / 2, this.getHeight() / 2);
	}

	private float[] convertLocalToParent(final float pX, final float pY) {
		final float w = this.getWidth(), h = this.getHeight();
		final float scaleCenterX = this.mScaleCenterX * w, scaleCenterY = this.mScaleCenterY * h;
		final float scaledX = scaleCenterX + (pX - scaleCenterX) * this.mScaleX - w / 2;
		final float scaledY = scaleCenterY + (pY - scaleCenterY) * this.mScaleY - h / 2;
		final float[] rotated = Entity.rotateClockwise(scaledX, scaledY, this.mRotation);
		return new float[] { this.mX + rotated[0], this.mY + rotated[1] };
	}

	private float[] convertParentToLocal(final float pX, final float pY) {
		// AndEngine returns no null here; it maps the point through the inverse scale even when a
		// scale is zero.
		if (this.mScaleX == 0 || this.mScaleY == 0) {
			return null;
		}
		final float w = this.getWidth(), h = this.getHeight();
		final float[] unrotated = Entity.rotateClockwise(pX - this.mX, pY - this.mY, -this.mRotation);
		final float scaleCenterX = this.mScaleCenterX * w, scaleCenterY = this.mScaleCenterY * h;
		return new float[] { scaleCenterX + (unrotated[0] + w / 2 - scaleCenterX) / this.mScaleX,
				scaleCenterY + (unrotated[1] + h / 2 - scaleCenterY) / this.mScaleY };
	}

	public static float[] rotateClockwise(final float pX, final float pY, final float pDegrees) {
		final double radians = Math.toRadians(pDegrees);
		final float cos = (float) Math.cos(radians), sin = (float) Math.sin(radians);
		return new float[] { pX * cos + pY * sin, -pX * sin + pY * cos };
	}
}
