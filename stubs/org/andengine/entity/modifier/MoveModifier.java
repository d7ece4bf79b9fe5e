// Stand-in for AndEngine's MoveModifier: written from the game's callers.
package org.andengine.entity.modifier;

import org.andengine.entity.IEntity;

public class MoveModifier extends DurationEntityModifier {
	private final float fromX, toX, fromY, toY;

	public MoveModifier(float pDuration, float pFromX, float pToX, float pFromY, float pToY) {
		this(pDuration, pFromX, pToX, pFromY, pToY, null);
	}

	public MoveModifier(float pDuration, float pFromX, float pToX, float pFromY, float pToY,
			IEntityModifierListener pListener) {
		super(pDuration, pListener);
		fromX = pFromX;
		toX = pToX;
		fromY = pFromY;
		toY = pToY;
	}

	@Override
	protected void onProgress(IEntity pEntity, float pProgress) {
		pEntity.setPosition(lerp(fromX, toX, pProgress), lerp(fromY, toY, pProgress));
	}
}
