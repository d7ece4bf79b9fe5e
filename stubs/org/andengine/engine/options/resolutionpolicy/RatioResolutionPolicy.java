// Stand-in for AndEngine's RatioResolutionPolicy: written from the game's callers.
package org.andengine.engine.options.resolutionpolicy;

/** Nothing is rendered, so the surface ratio is only remembered. */
public class RatioResolutionPolicy {
	private final float mRatio;

	public RatioResolutionPolicy(float pWidthRatio, float pHeightRatio) {
		mRatio = pWidthRatio / pHeightRatio;
	}
}
