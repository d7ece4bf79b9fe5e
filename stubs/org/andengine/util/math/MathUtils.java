// Stand-in for AndEngine's MathUtils: written from the game's callers.
package org.andengine.util.math;

public class MathUtils {
	public static float atan2(float pY, float pX) {
		return (float) Math.atan2(pY, pX);
	}
}
