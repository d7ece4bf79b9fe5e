// Stand-in base for AndEngine's timed entity modifiers: written from the game's callers.
package org.andengine.entity.modifier;

import org.andengine.entity.IEntity;

/** Runs for a fixed duration, hands its subclass the progress (0..1) and calls its listener. */
abstract class DurationEntityModifier implements IEntityModifier {
	private final float duration;
	private final IEntityModifierListener listener;
	private float elapsed;
	private boolean started, finished;

	DurationEntityModifier(float pDuration, IEntityModifierListener pListener) {
		duration = Math.max(0, pDuration);
		listener = pListener;
	}

	protected abstract void onProgress(IEntity pEntity, float pProgress);

	protected void onStarted(IEntity pEntity) {
	}

	protected void onFinished(IEntity pEntity) {
	}

	@Override
	public float onUpdate(float pSecondsElapsed, IEntity pEntity) {
		if (finished) {
			return 0;
		}
		if (!started) {
			started = true;
			onStarted(pEntity);
			if (listener != null) {
				listener.onModifierStarted(this, pEntity);
			}
		}
		float left = duration - elapsed;
		float used = Math.max(0, Math.min(pSecondsElapsed, left));
		elapsed = pSecondsElapsed >= left ? duration : elapsed + used;
		boolean done = elapsed >= duration;
		onProgress(pEntity, done ? 1 : elapsed / duration);
		if (done) {
			finished = true;
			onFinished(pEntity);
			if (listener != null) {
				listener.onModifierFinished(this, pEntity);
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
		elapsed = 0;
		started = false;
		finished = false;
	}

	/**
	 * Always true in this stub, unlike AndEngine, whose modifiers start with this true but let
	 * setAutoUnregisterWhenFinished turn it off.
	 */
	@Override
	public boolean isAutoUnregisterWhenFinished() {
		return true;
	}

	static float lerp(float pFrom, float pTo, float pProgress) {
		return pFrom + (pTo - pFrom) * pProgress;
	}
}
