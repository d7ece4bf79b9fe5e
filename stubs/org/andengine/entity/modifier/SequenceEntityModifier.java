// Stand-in for AndEngine's SequenceEntityModifier: written from the game's callers.
package org.andengine.entity.modifier;

import org.andengine.entity.IEntity;

/** Runs its parts one after another; time left over when a part ends goes on to the next. */
public class SequenceEntityModifier implements IEntityModifier {
	private final IEntityModifier[] parts;
	private int current;

	public SequenceEntityModifier(IEntityModifier... pModifiers) {
		parts = pModifiers;
	}

	@Override
	public float onUpdate(float pSecondsElapsed, IEntity pEntity) {
		float used = 0;
		while (current < parts.length) {
			used += parts[current].onUpdate(pSecondsElapsed - used, pEntity);
			if (!parts[current].isFinished()) {
				break;
			}
			current++;
		}
		return used;
	}

	@Override
	public boolean isFinished() {
		return current >= parts.length;
	}

	@Override
	public void reset() {
		current = 0;
		for (IEntityModifier part : parts) {
			part.reset();
		}
	}

	@Override
	public boolean isAutoUnregisterWhenFinished() {
		return true;
	}
}
