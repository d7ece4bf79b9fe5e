// Stand-in for AndEngine's DelayModifier: written from the game's callers.
package org.andengine.entity.modifier;

import org.andengine.entity.IEntity;

public class DelayModifier extends DurationEntityModifier {
	public DelayModifier(float pDuration) {
		super(pDuration, null);
	}

	@Override
	protected void onProgress(IEntity pEntity, float pProgress) {
	}
}
