// Stand-in for AndEngine's LoopEntityModifier: written from the game's callers.
package org.andengine.entity.modifier;

import org.andengine.entity.IEntity;

/** Repeats its modifier pLoopCount times, or forever when the count is negative. */
public class LoopEntityModifier implements IEntityModifier {
	private final IEntityModifier modifier;
	private final int loopCount;
	private final IEntityModifierListener listener;
	private int loopsDone;
	private boolean started, finished;

	public LoopEntityModifier(IEntityModifier pModifier) {
		this(pModifier, -1, null);
	}

	public LoopEntityModifier(IEntityModifier pModifier, int pLoopCount, IEntityModifierListener pListener) {
		modifier = pModifier;
		loopCount = pLoopCount;
		listener = pListener;
	}

	@Override
	public float onUpdate(float pSecondsElapsed, IEntity pEntity) {
		if (finished) {
			return 0;
		}
		if (!started) {
			started = true;
			if (listener != null) {
				listener.onModifierStarted(this, pEntity);
			}
		}
		float used = 0;
		while (true) {
			float step = modifier.onUpdate(pSecondsElapsed - used, pEntity);
			used += step;
			if (!modifier.isFinished()) {
				break;
			}
			loopsDone++;
			if (loopCount >= 0 && loopsDone >= loopCount) {
				finished = true;
				if (listener != null) {
					listener.onModifierFinished(this, pEntity);
				}
				break;
			}
			modifier.reset();
			if (step <= 0 || used >= pSecondsElapsed) {
				break;
			}
		}
		return used;
	}

	@Override
	public boolean isFinished() {
		return finished;
	}

	@Override
	public void reset() {
		loopsDone = 0;
		started = false;
		finished = false;
		modifier.reset();
	}

	/**
	 * Fixed at true in this stub, whereas AndEngine's modifiers start out true but can be switched
	 * off with setAutoUnregisterWhenFinished.
	 */
	@Override
	public boolean isAutoUnregisterWhenFinished() {
		return true;
	}
}
