// Stand-in for AndEngine's FadeInModifier: written from the game's callers.
package org.andengine.entity.modifier;

public class FadeInModifier extends AlphaModifier {
	public FadeInModifier(float pDuration) {
		super(pDuration, 0, 1);
	}
}
