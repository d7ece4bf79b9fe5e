/*
 * Contract for a game-scene state: setup on activation, a per-frame update and touch handling.
 */
package fi.zentanex.robgalaxy.scene;

import org.andengine.input.touch.TouchEvent;

public interface GameState {

	void activateOn(GameScene scene);

	void onUpdate(GameScene scene);

	boolean onSceneTouchEvent(GameScene scene, TouchEvent pSceneTouchEvent);

}
