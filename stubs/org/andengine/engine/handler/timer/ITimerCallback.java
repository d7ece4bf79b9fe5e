// Stand-in for AndEngine's ITimerCallback: written from the game's callers.
package org.andengine.engine.handler.timer;

public interface ITimerCallback {
	void onTimePassed(TimerHandler pTimerHandler);
}
