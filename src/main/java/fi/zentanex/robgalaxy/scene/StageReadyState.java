/*
 * State before the stage starts. On activation it makes a fresh CameraControl for Rob, attaches
 * its hidden chase rectangle beside Rob, points the camera at it and shows a "ready" text on the
 * HUD. The first touch down while Rob is on screen removes the text, passes the touch to Rob,
 * starts gravity and switches to StagePlayState.
 */
package fi.zentanex.robgalaxy.scene;

import fi.zentanex.robgalaxy.Assets;
import fi.zentanex.robgalaxy.MainActivity;
import fi.zentanex.robgalaxy.Stock;
import fi.zentanex.robgalaxy.camera.CameraControl;

import org.andengine.entity.primitive.Rectangle;
import org.andengine.entity.sprite.AnimatedSprite;

public class StageReadyState extends AbstractGameState {

	/**
	 * Centred on (960, 540) by subtracting half the text size from each coordinate.
	 */
	final AnimatedSprite ready = new AnimatedSprite(960-Assets.readyText.getWidth()/2 ,
			540-Assets.readyText.getHeight()/2, Assets.readyText, Stock.getVertexBufferObjectManager());	
	
	public StageReadyState() {
		ready.setRotation(-20);
	}
	
	@Override
	public void activateOn(GameScene scene) {

		// Replaces the shared static CameraControl that the play and cleared states read later.
		GameScene.cameraControl = new CameraControl(MainActivity.camera,
				scene.rob.area);
		
		Rectangle chasePoint = GameScene.cameraControl.getChasePoint();
		// Attached to Rob's parent so the chase point shares Rob's coordinate space. It is hidden
		// because it only steers the camera.
		scene.rob.area.getParent().attachChild(GameScene.cameraControl.getChasePoint());
		chasePoint.setVisible(false);
		
		MainActivity.camera.setChaseEntity(chasePoint);
		// Snaps the camera to the chase point instead of panning there from its last position.
		MainActivity.camera.setCenterDirect(chasePoint.getX(), chasePoint.getY());
		GameScene.cameraControl.stageReadyFocus(scene.rob.area);
		scene.hud.attachChild(ready);
	}
	
	@Override
	boolean onActionUp(GameScene gameScene) {
		return false;
	}

	@Override
	boolean onActionDown(GameScene gameScene) {
		// Touches are ignored until the camera shows Rob, but they are still reported as handled.
		if (MainActivity.camera.isRectangularShapeVisible(gameScene.rob.area)) {
			ready.detachSelf();		
			gameScene.rob.getState().touchDownAction(gameScene.rob);
			Stock.startGravity();
			gameScene.activate(new StagePlayState());	
		}
		
		return true;
	}

}
