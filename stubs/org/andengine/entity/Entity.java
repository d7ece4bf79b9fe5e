// Stand-in for AndEngine's Entity: written from the game's callers.
package org.andengine.entity;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import org.andengine.engine.handler.IUpdateHandler;
import org.andengine.entity.modifier.IEntityModifier;
import org.andengine.util.color.Color;

/**
 * A node of the entity tree. Its position is its top-left corner in its parent's coordinates;
 * rotation (degrees, clockwise with y down) and scale turn about its centre (width/2, height/2).
 */
public class Entity implements IEntity {
	private float mX, mY, mRotation, mScaleX = 1, mScaleY = 1;
	private float mRed = 1, mGreen = 1, mBlue = 1, mAlpha = 1;
	private boolean mVisible = true, mCullingEnabled;
	private int mZIndex;
	private IEntity mParent;
	private final List<IEntity> mChildren = new ArrayList<IEntity>();
	private final List<IUpdateHandler> mUpdateHandlers = new ArrayList<IUpdateHandler>();
	private final List<IEntityModifier> mEntityModifiers = new ArrayList<IEntityModifier>();

	public Entity() {
	}

	public Entity(float pX, float pY) {
		mX = pX;
		mY = pY;
	}

	public float getX() { return mX; }
	public float getY() { return mY; }
	public void setX(float pX) { mX = pX; }
	public void setY(float pY) { mY = pY; }

	public void setPosition(float pX, float pY) {
		setX(pX);
		setY(pY);
	}

	public float getWidth() { return 0; }
	public float getHeight() { return 0; }

	public float getRotation() { return mRotation; }
	public void setRotation(float pRotation) { mRotation = pRotation; }
	public float getScaleX() { return mScaleX; }
	public float getScaleY() { return mScaleY; }
	public void setScale(float pScale) { setScale(pScale, pScale); }

	public void setScale(float pScaleX, float pScaleY) {
		mScaleX = pScaleX;
		mScaleY = pScaleY;
	}

	public float getRed() { return mRed; }
	public float getGreen() { return mGreen; }
	public float getBlue() { return mBlue; }
	public float getAlpha() { return mAlpha; }

	public void setColor(float pRed, float pGreen, float pBlue) {
		mRed = pRed;
		mGreen = pGreen;
		mBlue = pBlue;
	}

	public void setColor(float pRed, float pGreen, float pBlue, float pAlpha) {
		setColor(pRed, pGreen, pBlue);
		mAlpha = pAlpha;
	}

	public void setColor(Color pColor) {
		setColor(pColor.getRed(), pColor.getGreen(), pColor.getBlue(), pColor.getAlpha());
	}

	public void setAlpha(float pAlpha) { mAlpha = pAlpha; }

	public boolean isVisible() { return mVisible; }
	public void setVisible(boolean pVisible) { mVisible = pVisible; }
	// Nothing is drawn, so culling is only remembered.
	public boolean isCullingEnabled() { return mCullingEnabled; }
	public void setCullingEnabled(boolean pCullingEnabled) { mCullingEnabled = pCullingEnabled; }

	public IEntity getParent() { return mParent; }
	public void setParent(IEntity pParent) { mParent = pParent; }

	/**
	 * Attaching calls no onAttached() on the child here, unlike AndEngine, which calls it right
	 * after setting the parent.
	 */
	public void attachChild(IEntity pEntity) {
		if (pEntity.getParent() != null) {
			throw new IllegalStateException("Entity already has a parent: " + pEntity);
		}
		mChildren.add(pEntity);
		pEntity.setParent(this);
	}

	/**
	 * Detaching, here and in detachChildren(), calls no onDetached() on the child, unlike
	 * AndEngine, which calls it once the child is removed.
	 */
	public boolean detachChild(IEntity pEntity) {
		if (!mChildren.remove(pEntity)) {
			return false;
		}
		pEntity.setParent(null);
		return true;
	}

	public boolean detachSelf() {
		return mParent != null && mParent.detachChild(this);
	}

	public void detachChildren() {
		for (IEntity child : mChildren) {
			child.setParent(null);
		}
		mChildren.clear();
	}

	public int getChildCount() { return mChildren.size(); }
	public IEntity getChildByIndex(int pIndex) { return mChildren.get(pIndex); }
	public int getZIndex() { return mZIndex; }
	public void setZIndex(int pZIndex) { mZIndex = pZIndex; }

	/** Stable sort by z-index: equal z-indices keep their attach order. */
	public void sortChildren() {
		mChildren.sort(Comparator.comparingInt(IEntity::getZIndex));
	}

	public void registerEntityModifier(IEntityModifier pEntityModifier) { mEntityModifiers.add(pEntityModifier); }
	public boolean unregisterEntityModifier(IEntityModifier pEntityModifier) { return mEntityModifiers.remove(pEntityModifier); }
	public void clearEntityModifiers() { mEntityModifiers.clear(); }
	public void registerUpdateHandler(IUpdateHandler pUpdateHandler) { mUpdateHandlers.add(pUpdateHandler); }
	public boolean unregisterUpdateHandler(IUpdateHandler pUpdateHandler) { return mUpdateHandlers.remove(pUpdateHandler); }
	public void clearUpdateHandlers() { mUpdateHandlers.clear(); }

	/**
	 * Runs the update handlers and the modifiers (visible or not), drops finished modifiers that
	 * unregister themselves, then updates the children. Whatever is (un)registered or detached
	 * meanwhile takes effect at once.
	 */
	@Override
	public void onUpdate(float pSecondsElapsed) {
		for (IUpdateHandler handler : new ArrayList<IUpdateHandler>(mUpdateHandlers)) {
			if (mUpdateHandlers.contains(handler)) {
				handler.onUpdate(pSecondsElapsed);
			}
		}
		for (IEntityModifier modifier : new ArrayList<IEntityModifier>(mEntityModifiers)) {
			if (mEntityModifiers.contains(modifier)) {
				modifier.onUpdate(pSecondsElapsed, this);
				if (modifier.isFinished() && modifier.isAutoUnregisterWhenFinished()) {
					mEntityModifiers.remove(modifier);
				}
			}
		}
		for (IEntity child : new ArrayList<IEntity>(mChildren)) {
			if (child.getParent() == this) {
				child.onUpdate(pSecondsElapsed);
			}
		}
	}

	/** Back to visible, unrotated, unscaled and white; restarts the handlers and modifiers, then the children. */
	@Override
	public void reset() {
		mVisible = true;
		mRotation = 0;
		mScaleX = mScaleY = 1;
		mRed = mGreen = mBlue = mAlpha = 1;
		for (IUpdateHandler handler : new ArrayList<IUpdateHandler>(mUpdateHandlers)) {
			handler.reset();
		}
		for (IEntityModifier modifier : new ArrayList<IEntityModifier>(mEntityModifiers)) {
			modifier.reset();
		}
		for (IEntity child : new ArrayList<IEntity>(mChildren)) {
			child.reset();
		}
	}

	/** This entity's local point in its parent's coordinates. */
	protected float[] toParent(float pX, float pY) {
		final float cx = getWidth() / 2, cy = getHeight() / 2;
		final double a = Math.toRadians(mRotation);
		final float cos = (float) Math.cos(a), sin = (float) Math.sin(a);
		final float dx = (pX - cx) * mScaleX, dy = (pY - cy) * mScaleY;
		return new float[] { mX + cx + dx * cos - dy * sin, mY + cy + dx * sin + dy * cos };
	}

	/** A point of the parent's coordinates in this entity's local ones. */
	protected float[] fromParent(float pX, float pY) {
		final float cx = getWidth() / 2, cy = getHeight() / 2;
		final double a = Math.toRadians(mRotation);
		final float cos = (float) Math.cos(a), sin = (float) Math.sin(a);
		final float dx = pX - mX - cx, dy = pY - mY - cy;
		return new float[] { cx + (dx * cos + dy * sin) / mScaleX, cy + (-dx * sin + dy * cos) / mScaleY };
	}

	public float[] convertLocalToSceneCoordinates(float pX, float pY) {
		float[] p = toParent(pX, pY);
		return mParent == null ? p : mParent.convertLocalToSceneCoordinates(p[0], p[1]);
	}

	public float[] convertSceneToLocalCoordinates(float pX, float pY) {
		final float[] p = mParent == null ? new float[] { pX, pY } : mParent.convertSceneToLocalCoordinates(pX, pY);
		return fromParent(p[0], p[1]);
	}

	public float[] getSceneCenterCoordinates() {
		return convertLocalToSceneCoordinates(getWidth() / 2, getHeight() / 2);
	}
}
