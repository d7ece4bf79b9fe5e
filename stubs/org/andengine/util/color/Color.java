// Stand-in for AndEngine's Color: written from the game's callers.
package org.andengine.util.color;

public class Color {
	/**
	 * Immutable here; AndEngine's Color has setters.
	 */
	private final float red, green, blue, alpha;

	public Color(float pRed, float pGreen, float pBlue) {
		this(pRed, pGreen, pBlue, 1);
	}

	public Color(float pRed, float pGreen, float pBlue, float pAlpha) {
		red = pRed;
		green = pGreen;
		blue = pBlue;
		alpha = pAlpha;
	}

	public float getRed() {
		return red;
	}

	public float getGreen() {
		return green;
	}

	public float getBlue() {
		return blue;
	}

	public float getAlpha() {
		return alpha;
	}
}
