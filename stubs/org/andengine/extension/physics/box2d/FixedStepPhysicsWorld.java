// Stand-in for AndEngine's Box2D FixedStepPhysicsWorld: written from the game's callers.
package org.andengine.extension.physics.box2d;

import com.badlogic.gdx.math.Vector2;

public class FixedStepPhysicsWorld extends PhysicsWorld {
	private final float mTimeStep;
	private final int mMaxStepsPerUpdate;
	private float mUnsteppedSeconds;

	public FixedStepPhysicsWorld(int pStepsPerSecond, Vector2 pGravity, boolean pAllowSleep, int pVelocityIterations, int pPositionIterations) {
		super(pGravity, pAllowSleep, pVelocityIterations, pPositionIterations);
		mTimeStep = 1f / pStepsPerSecond;
		// At most a quarter second of physics per update, so a long stall cannot snowball.
		mMaxStepsPerUpdate = Math.max(1, pStepsPerSecond / 4);
	}

	@Override
	protected void step(float pSecondsElapsed) {
		mUnsteppedSeconds += pSecondsElapsed;
		int steps = 0;
		while (mUnsteppedSeconds >= mTimeStep && steps < mMaxStepsPerUpdate) {
			mWorld.step(mTimeStep, mVelocityIterations, mPositionIterations);
			mUnsteppedSeconds -= mTimeStep;
			steps++;
		}
		if (steps == mMaxStepsPerUpdate)
			mUnsteppedSeconds = 0;
	}

	@Override
	public void reset() {
		mUnsteppedSeconds = 0;
	}
}
