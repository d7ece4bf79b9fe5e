/*
 * Gameplay state. Each frame it updates the score display and moves the camera chase point, and it
 * switches to StageClearedState once Rob's x reaches endPoint.x. Touches go to Rob's current
 * state.
 */
package fi.zentanex.robgalaxy.scene;

import fi.zentanex.robgalaxy.RobStates;

public class StagePlayState extends AbstractGameState {

	@Override
	public void activateOn(GameScene scene) { 
		GameScene.cameraControl.stagePlayFocus(scene.rob.area);
	}

	@Override
	public void onUpdate(GameScene scene) {
		scene.scoreElement.update();	
		
		// The camera stops following while Rob is STOPPED, and while he burns, when it focuses on
		// him.
		if(scene.rob.getState() != RobStates.STOPPED && !scene.rob.getState().isFinal()) {
			GameScene.cameraControl.updateChasePoint(scene.rob.area);
		}

		// Written as "not less than", so an x equal to endPoint.x also counts as reached.
		if(!(scene.rob.area.getX() < scene.endPoint.x)) {
			
			scene.activate(new StageClearedState());
		}
	}

	@Override
	boolean onActionUp(GameScene gameScene) {
		// Both touch handlers return true, so the touch counts as handled whatever Rob's state
		// does with it.
		gameScene.rob.getState().touchUpAction(gameScene.rob);		
		return true;
	}

	@Override
	boolean onActionDown(GameScene gameScene) {
		gameScene.rob.getState().touchDownAction(gameScene.rob);

		return true;
	}

}
