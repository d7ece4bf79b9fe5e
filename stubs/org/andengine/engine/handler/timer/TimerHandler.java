// Stand-in for AndEngine's TimerHandler: written from the game's callers.
package org.andengine.engine.handler.timer;

import org.andengine.engine.handler.IUpdateHandler;

/** Calls its callback once, on the first update at which its time has passed. */
public class TimerHandler implements IUpdateHandler {
	private final float mTimerSeconds;
	private final ITimerCallback mCallback;
	private float mElapsed;
	private boolean mFired;

	public TimerHandler(float pTimerSeconds, ITimerCallback pCallback) {
		mTimerSeconds = pTimerSeconds;
		mCallback = pCallback;
	}

	@Override
	public void onUpdate(float pSecondsElapsed) {
		if (mFired) {
			return;
		}
		mElapsed += pSecondsElapsed;
		if (mElapsed >= mTimerSeconds) {
			mFired = true;
			mCallback.onTimePassed(this);
		}
	}

	@Override
	public void reset() {
		mElapsed = 0;
		mFired = false;
	}
}
