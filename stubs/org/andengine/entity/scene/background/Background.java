// Stand-in for AndEngine's Background: written from the game's callers.
package org.andengine.entity.scene.background;

/** A scene's clear colour. */
public class Background {
	private final float mRed, mGreen, mBlue;

	public Background(float pRed, float pGreen, float pBlue) {
		mRed = pRed;
		mGreen = pGreen;
		mBlue = pBlue;
	}

	public float getRed() { return mRed; }
	public float getGreen() { return mGreen; }
	public float getBlue() { return mBlue; }
}
