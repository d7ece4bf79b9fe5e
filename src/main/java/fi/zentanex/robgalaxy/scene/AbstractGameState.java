/*
 * Base state that sends touch down and touch up to two abstract handlers and leaves activation and
 * per-frame updates empty.
 */
package fi.zentanex.robgalaxy.scene;

import android.view.MotionEvent;

import org.andengine.input.touch.TouchEvent;

public abstract class AbstractGameState implements GameState {
	public void activateOn(GameScene scene) {
	
	}

	public void onUpdate(GameScene scene){
		
	}

	public boolean onSceneTouchEvent(GameScene scene, TouchEvent pSceneTouchEvent) {
	    // Any other action, such as move or cancel, returns false and is not consumed.
	    return ( (pSceneTouchEvent.getAction()==MotionEvent.ACTION_DOWN) ?
			onActionDown(scene)
			: ( (pSceneTouchEvent.getAction()==MotionEvent.ACTION_UP) ?
					onActionUp(scene) : false
			)
	    );
	}

	abstract boolean onActionDown(GameScene scene);
	abstract boolean onActionUp(GameScene scene);


}
