// Stand-in for AndEngine's ScaleModifier: written from the game's callers.
package org.andengine.entity.modifier;

import org.andengine.entity.IEntity;

public class ScaleModifier extends DurationEntityModifier {
	private final float from, to;

	public ScaleModifier(float pDuration, float pFromScale, float pToScale) {
		super(pDuration, null);
		from = pFromScale;
		to = pToScale;
	}

	@Override
	protected void onProgress(IEntity pEntity, float pProgress) {
		pEntity.setScale(lerp(from, to, pProgress));
	}
}
