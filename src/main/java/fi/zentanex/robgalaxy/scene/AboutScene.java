/*
 * Builds the about screen: a full-screen background image and a back button that returns to the
 * main menu. The camera is reset each time the screen is built.
 */
package fi.zentanex.robgalaxy.scene;

import fi.zentanex.robgalaxy.Assets;
import fi.zentanex.robgalaxy.Stock;
import fi.zentanex.robgalaxy.camera.CameraControl;
import fi.zentanex.robgalaxy.sprite.ActionButton;

import org.andengine.entity.scene.Scene;
import org.andengine.entity.scene.background.SpriteBackground;
import org.andengine.entity.sprite.Sprite;

public class AboutScene extends ManagedScene {
	/**
	 * Built when the class loads, which runs the constructor, so Assets and Stock must already be
	 * set up by then.
	 */
	private static final AboutScene INSTANCE = new AboutScene();

	public static Scene getScene() {
		Scene scene = new AboutScene();

		Sprite aboutSprite = new Sprite(0,0, Assets.aboutRegion, Stock.getVertexBufferObjectManager());
		SpriteBackground bg = new SpriteBackground(aboutSprite);

		scene.setBackground(bg);
		// BackButton
		createBackButton().attachAndRegisterOn(scene);
		
		// Resets the camera so the background is shown from its origin.
		CameraControl.reset();
		
		return scene;
	}

	public AboutScene() {
		Sprite aboutSprite = new Sprite(0,0, Assets.aboutRegion, Stock.getVertexBufferObjectManager());
		SpriteBackground bg = new SpriteBackground(aboutSprite);
		setBackground(bg);
		//BackButton
		createBackButton().attachAndRegisterOn(this);
		CameraControl.reset();
	}


	/**
	 * Shared by both build paths. It is single-shot, and releasing it swaps straight to a freshly
	 * built main menu rather than waiting for the next update.
	 */
	protected static ActionButton createBackButton() {
		return new ActionButton(80f, 900f, Assets.mapRegion[1]) {
			@Override
			public boolean isSingleShot() {
				return true;
			}
			@Override
			public void actionUp() {
				SceneManager.getInstance().changeScene(MainMenuScene.getScene());
			}
		};
	}
	
}
