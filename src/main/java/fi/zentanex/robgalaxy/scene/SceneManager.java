/*
 * Central switch between screens, shared through one static instance. changeScene takes an action
 * id, dims the Android system bars on the UI thread, then either swaps the child scene of
 * MainActivity.mainScene or, for levels, clears the old game state and builds the new one on the
 * update thread. changeSceneOnUpdate defers the same switch to the update thread, and setPause
 * lays a modal overlay over the current child scene.
 */
package fi.zentanex.robgalaxy.scene;

import android.view.View;

import fi.zentanex.robgalaxy.MainActivity;
import fi.zentanex.robgalaxy.Stock;
import fi.zentanex.robgalaxy.camera.CameraControl;

import org.andengine.engine.camera.hud.HUD;
import org.andengine.entity.primitive.Rectangle;
import org.andengine.entity.scene.IOnSceneTouchListener;
import org.andengine.entity.scene.Scene;
import org.andengine.input.touch.TouchEvent;

public class SceneManager {

	/**
	 * Action ids for changeScene; any id without a case, ACTION_QUIT included, finishes the
	 * activity.
	 */
	public static final int ACTION_START_LEVEL 			= 1;
	public static final int ACTION_LOAD 				= 2;
	public static final int ACTION_ABOUT 				= 3;
	public static final int ACTION_QUIT 				= 4;
	public static final int ACTION_TO_MAP 				= 5;
	public static final int ACTION_TO_PROLOGUE 			= 6;
	public static final int ACTION_TO_MORE_PLANETS 		= 7;

	private static final SceneManager INSTANCE = new SceneManager();

	public static SceneManager getInstance() {
		return INSTANCE;
	}

	/**
	 * Defers the switch to the update thread, for callers such as touch handlers.
	 */
	public void changeSceneOnUpdate(final int actionId) {
		Stock.getActivity().runOnUpdateThread(new Runnable() {

			@Override
			public void run() {
				changeScene(actionId);
			}
		});
	}

	public static void changeScene(int actionId) {
		Stock.getActivity().runOnUiThread(new Runnable() {

			@Override
			public void run() {
				Stock.getActivity().findViewById(android.R.id.content).getRootView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LOW_PROFILE);
			}
		});

		switch (actionId) {
		case ACTION_START_LEVEL:
			resetGameScene();
			CameraControl.reset();
			// The loading scene shows first; the posted task builds the game scene hidden,
			// activates its ready state, and only then replaces the loading scene with it.
			MainActivity.mainScene.setChildScene(SplashScene.getLoadingScene());

			Stock.getActivity().runOnUpdateThread(new Runnable() {

				@Override
				public void run() {
					final Scene gs = GameScene.getScene();
					gs.setVisible(false);
					GameScene.currentScene.activate(new StageReadyState());
					MainActivity.mainScene.clearChildScene();
					MainActivity.mainScene.detachChildren();
					MainActivity.mainScene.setChildScene(gs);
				}
			});

			break;
		case ACTION_LOAD:
			getInstance().changeScene(MapScene.getScene());
			break;
		case ACTION_ABOUT: // AboutUs
			getInstance().changeScene(AboutScene.getScene());
			break;
		case ACTION_TO_MAP:
			getInstance().changeScene(MapScene.getScene());
			break;
		case ACTION_TO_PROLOGUE:
			getInstance().changeScene(PrologueScene.getScene());
			break;
		case ACTION_TO_MORE_PLANETS:
			resetGameScene();
			// The zoom change limit is raised to 1000 so the reset to zoom factor 1 is not slowed.
			MainActivity.camera.setMaxZoomFactorChange(1000);
			MainActivity.camera.setZoomFactor(1);
			getInstance().changeScene(SplashScene.getMorePlanetsScene());
			break;
		default:
			Stock.getActivity().finish();
		}
	}

	/**
	 * Leaves the main scene empty and the camera bounded to one screen so the next scene starts
	 * from a blank state; HUD cleanup runs only when the camera has a HUD.
	 */
	public static void resetGameScene() {
		Stock.clearPhysics();
		MainActivity.mainScene.clearTouchAreas();
		MainActivity.mainScene.clearChildScene();
		MainActivity.mainScene.detachChildren();
		MainActivity.camera.setBoundsEnabled(true);
		MainActivity.camera.setBounds(0, 0, MainActivity.CAMERA_WIDTH, MainActivity.CAMERA_HEIGHT);
		HUD hud = MainActivity.camera.getHUD();
		if (hud != null) {
			MainActivity.camera.getHUD().reset();
			MainActivity.camera.getHUD().clearChildScene();
			MainActivity.camera.getHUD().clearTouchAreas();
			MainActivity.camera.getHUD().detachChildren();
			MainActivity.camera.getHUD().detachSelf();
		}
		GameScene.clearTiledMap();
	}

/**
 * Only swaps the child scene; unlike resetGameScene, children and touch areas of mainScene stay as
 * they are.
 */
public void changeScene(Scene scene) {
		MainActivity.mainScene.clearChildScene();
		MainActivity.mainScene.setChildScene(scene);
	}


	/**
	 * Requires mainScene to have a child scene. The current HUD is swapped for one with a 30%
	 * black overlay; any touch on the pause scene restores the saved HUD and removes the pause
	 * scene.
	 */
	public void setPause()
	{
		final HUD hudBackup = MainActivity.camera.getHUD();
		HUD pauseHUD = new HUD();
		MainActivity.camera.setHUD(pauseHUD);
		Scene pauseScene = new Scene();
		pauseScene.setBackgroundEnabled(false);
		pauseScene.setOnSceneTouchListener(new IOnSceneTouchListener() {

			@Override
			public boolean onSceneTouchEvent(final Scene pScene, final TouchEvent pSceneTouchEvent) {
				MainActivity.camera.setHUD(hudBackup);
				MainActivity.mainScene.getChildScene().clearChildScene();
				return true;
			}
		});

		Rectangle pauseScreen = new Rectangle(0, 0, MainActivity.CAMERA_WIDTH, MainActivity.CAMERA_HEIGHT,
				Stock.getVertexBufferObjectManager());
		pauseScreen.setColor(0, 0, 0, 0.3f);
		pauseHUD.attachChild(pauseScreen);
		// The scene beneath keeps drawing, but its updates and touches are blocked while paused.
		MainActivity.mainScene.getChildScene().setChildScene(pauseScene, false, true, true);
	}

}
