// Stand-in for AndEngine's Camera: written from the game's callers.
package org.andengine.engine.camera;

import org.andengine.engine.camera.hud.HUD;
import org.andengine.entity.IEntity;
import org.andengine.entity.shape.IShape;

/**
 * The part of the scene shown on the surface: a rectangle of the camera's size divided by the zoom
 * factor around its centre. With bounds enabled the centre is kept so that rectangle stays inside
 * the bounds (centred on them when it is larger); they start as the camera's first rectangle.
 */
public class Camera {
	private final float mSurfaceWidth, mSurfaceHeight;
	protected float mCenterX, mCenterY, mZoomFactor = 1;
	private float mBoundsXMin, mBoundsYMin, mBoundsXMax, mBoundsYMax;
	private boolean mBoundsEnabled;
	private IEntity mChaseEntity;
	private HUD mHUD;

	public Camera(float pX, float pY, float pWidth, float pHeight) {
		mSurfaceWidth = pWidth;
		mSurfaceHeight = pHeight;
		mCenterX = pX + pWidth / 2;
		mCenterY = pY + pHeight / 2;
		setBounds(pX, pY, pX + pWidth, pY + pHeight);
	}

	public float getCenterX() { return mCenterX; }
	public float getCenterY() { return mCenterY; }
	public float getZoomFactor() { return mZoomFactor; }
	/** The visible width in scene units. */
	public float getWidth() { return mSurfaceWidth / mZoomFactor; }
	public float getHeight() { return mSurfaceHeight / mZoomFactor; }
	public float getXMin() { return mCenterX - getWidth() / 2; }
	public float getXMax() { return mCenterX + getWidth() / 2; }
	public float getYMin() { return mCenterY - getHeight() / 2; }
	public float getYMax() { return mCenterY + getHeight() / 2; }

	public void setCenter(float pCenterX, float pCenterY) {
		mCenterX = pCenterX;
		mCenterY = pCenterY;
		applyBounds();
	}

	public void setBounds(float pXMin, float pYMin, float pXMax, float pYMax) {
		mBoundsXMin = pXMin;
		mBoundsYMin = pYMin;
		mBoundsXMax = pXMax;
		mBoundsYMax = pYMax;
	}

	public void setBoundsEnabled(boolean pBoundsEnabled) { mBoundsEnabled = pBoundsEnabled; }

	protected void applyBounds() {
		if (mBoundsEnabled) {
			mCenterX = clamp(mCenterX, mBoundsXMin, mBoundsXMax, getWidth());
			mCenterY = clamp(mCenterY, mBoundsYMin, mBoundsYMax, getHeight());
		}
	}

	private static float clamp(float pCenter, float pMin, float pMax, float pSize) {
		if (pMax - pMin <= pSize) {
			return (pMin + pMax) / 2;
		}
		return Math.max(pMin + pSize / 2, Math.min(pMax - pSize / 2, pCenter));
	}

	public void setChaseEntity(IEntity pChaseEntity) { mChaseEntity = pChaseEntity; }
	public HUD getHUD() { return mHUD; }
	public void setHUD(HUD pHUD) { mHUD = pHUD; }

	/** Heads for the chase entity's scene centre, if there is one. */
	public void onUpdate(float pSecondsElapsed) {
		if (mChaseEntity != null) {
			final float[] center = mChaseEntity.getSceneCenterCoordinates();
			setCenter(center[0], center[1]);
		}
		applyBounds();
	}

	/** A point of the surface (screen pixels) in scene coordinates. */
	public float[] getSceneCoordinates(float pSurfaceX, float pSurfaceY) {
		return new float[] { getXMin() + pSurfaceX / mZoomFactor, getYMin() + pSurfaceY / mZoomFactor };
	}

	/** Whether the shape's scene outline overlaps the visible rectangle. */
	public boolean isRectangularShapeVisible(IShape pShape) {
		final float[] v = pShape.getSceneVertices();
		float minX = Float.POSITIVE_INFINITY, maxX = Float.NEGATIVE_INFINITY, minY = minX, maxY = maxX;
		for (int i = 0; i < v.length; i += 2) {
			minX = Math.min(minX, v[i]);
			maxX = Math.max(maxX, v[i]);
			minY = Math.min(minY, v[i + 1]);
			maxY = Math.max(maxY, v[i + 1]);
		}
		return maxX >= getXMin() && minX <= getXMax() && maxY >= getYMin() && minY <= getYMax();
	}
}
