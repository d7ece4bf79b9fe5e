// Stand-in for AndEngine's AlphaModifier: written from the game's callers.
package org.andengine.entity.modifier;

import org.andengine.entity.IEntity;

public class AlphaModifier extends DurationEntityModifier {
	private final float from, to;

	public AlphaModifier(float pDuration, float pFromAlpha, float pToAlpha) {
		super(pDuration, null);
		from = pFromAlpha;
		to = pToAlpha;
	}

	@Override
	protected void onProgress(IEntity pEntity, float pProgress) {
		pEntity.setAlpha(lerp(from, to, pProgress));
	}
}
