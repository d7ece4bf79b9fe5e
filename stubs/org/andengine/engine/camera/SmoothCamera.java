// Stand-in for AndEngine's SmoothCamera: written from the game's callers.
package org.andengine.engine.camera;

/**
 * A camera whose centre moves toward its target at most at the max velocities (scene units per
 * second, per axis) and whose zoom factor moves toward its target at most maxZoomFactorChange per
 * second.
 */
public class SmoothCamera extends Camera {
	private float mMaxVelocityX, mMaxVelocityY, mMaxZoomFactorChange;
	private float mTargetCenterX, mTargetCenterY, mTargetZoomFactor = 1;

	public SmoothCamera(float pX, float pY, float pWidth, float pHeight, float pMaxVelocityX, float pMaxVelocityY, float pMaxZoomFactorChange) {
		super(pX, pY, pWidth, pHeight);
		mMaxVelocityX = pMaxVelocityX;
		mMaxVelocityY = pMaxVelocityY;
		mMaxZoomFactorChange = pMaxZoomFactorChange;
		mTargetCenterX = getCenterX();
		mTargetCenterY = getCenterY();
	}

	public void setMaxVelocityX(float pMaxVelocityX) { mMaxVelocityX = pMaxVelocityX; }
	public void setMaxVelocityY(float pMaxVelocityY) { mMaxVelocityY = pMaxVelocityY; }

	public void setMaxVelocity(float pMaxVelocityX, float pMaxVelocityY) {
		mMaxVelocityX = pMaxVelocityX;
		mMaxVelocityY = pMaxVelocityY;
	}

	public void setMaxZoomFactorChange(float pMaxZoomFactorChange) { mMaxZoomFactorChange = pMaxZoomFactorChange; }

	/** Sets the target; the centre moves there on the following updates. */
	@Override
	public void setCenter(float pCenterX, float pCenterY) {
		mTargetCenterX = pCenterX;
		mTargetCenterY = pCenterY;
	}

	public void setCenterDirect(float pCenterX, float pCenterY) {
		mTargetCenterX = pCenterX;
		mTargetCenterY = pCenterY;
		super.setCenter(pCenterX, pCenterY);
	}

	/** Sets the target; the zoom factor moves there on the following updates. */
	public void setZoomFactor(float pZoomFactor) { mTargetZoomFactor = pZoomFactor; }

	public void setZoomFactorDirect(float pZoomFactor) {
		mTargetZoomFactor = mZoomFactor = pZoomFactor;
		applyBounds();
	}

	@Override
	public void onUpdate(float pSecondsElapsed) {
		super.onUpdate(pSecondsElapsed);
		mZoomFactor = approach(mZoomFactor, mTargetZoomFactor, mMaxZoomFactorChange * pSecondsElapsed);
		mCenterX = approach(mCenterX, mTargetCenterX, mMaxVelocityX * pSecondsElapsed);
		mCenterY = approach(mCenterY, mTargetCenterY, mMaxVelocityY * pSecondsElapsed);
		applyBounds();
	}

	private static float approach(float pValue, float pTarget, float pMaxStep) {
		return pValue + Math.max(-pMaxStep, Math.min(pMaxStep, pTarget - pValue));
	}
}
