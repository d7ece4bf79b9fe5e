// Stand-in for AndEngine's IModifier: written from the game's callers.
package org.andengine.util.modifier;

public interface IModifier<T> {
	/** Advances the modifier; returns the seconds of pSecondsElapsed it used up. */
	float onUpdate(float pSecondsElapsed, T pItem);
	boolean isFinished();
	void reset();
	boolean isAutoUnregisterWhenFinished();
}
