// Stand-in for AndEngine's TouchEvent: written from the game's callers.
package org.andengine.input.touch;

import android.view.MotionEvent;

/** A touch in the coordinates of whoever receives it (screen for the HUD, scene for a scene). */
public class TouchEvent {
	public static final int ACTION_DOWN = MotionEvent.ACTION_DOWN;
	public static final int ACTION_UP = MotionEvent.ACTION_UP;
	public static final int ACTION_MOVE = MotionEvent.ACTION_MOVE;

	private final float mX, mY;
	private final int mAction;
	private final MotionEvent mMotionEvent;

	public TouchEvent(float pX, float pY, int pAction, MotionEvent pMotionEvent) {
		mX = pX;
		mY = pY;
		mAction = pAction;
		mMotionEvent = pMotionEvent;
	}

	public float getX() {
		return mX;
	}

	public float getY() {
		return mY;
	}

	public int getAction() {
		return mAction;
	}

	public boolean isActionDown() {
		return mAction == ACTION_DOWN;
	}

	public boolean isActionUp() {
		return mAction == ACTION_UP;
	}

	public boolean isActionMove() {
		return mAction == ACTION_MOVE;
	}

	public MotionEvent getMotionEvent() {
		return mMotionEvent;
	}
}
