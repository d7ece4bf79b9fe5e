// Stand-in for AndEngine's ColorModifier: written from the game's callers.
package org.andengine.entity.modifier;

import org.andengine.entity.IEntity;

public class ColorModifier extends DurationEntityModifier {
	private final float fromRed, toRed, fromGreen, toGreen, fromBlue, toBlue;

	public ColorModifier(float pDuration, float pFromRed, float pToRed, float pFromGreen, float pToGreen,
			float pFromBlue, float pToBlue) {
		super(pDuration, null);
		fromRed = pFromRed;
		toRed = pToRed;
		fromGreen = pFromGreen;
		toGreen = pToGreen;
		fromBlue = pFromBlue;
		toBlue = pToBlue;
	}

	@Override
	protected void onProgress(IEntity pEntity, float pProgress) {
		pEntity.setColor(lerp(fromRed, toRed, pProgress), lerp(fromGreen, toGreen, pProgress),
				lerp(fromBlue, toBlue, pProgress));
	}
}
