/*
 * Builds a fresh main menu on each call: a tiled background and four buttons stacked at y 260,
 * 450, 640 and 810, each centred horizontally. Each button carries a SceneManager action constant
 * for new game, level select, about or quit. Every button is both attached for drawing and
 * registered as a touch area.
 */
package fi.zentanex.robgalaxy.scene;

import fi.zentanex.robgalaxy.Assets;
import fi.zentanex.robgalaxy.MainMenuButton;
import fi.zentanex.robgalaxy.Stock;

import org.andengine.entity.scene.Scene;
import org.andengine.entity.scene.background.SpriteBackground;
import org.andengine.entity.sprite.TiledSprite;
import org.andengine.opengl.texture.region.TiledTextureRegion;

public class MainMenuScene extends ManagedScene {

	public static Scene getScene() {

		final Scene scene = new Scene();

		//background
		final TiledSprite bgSprite = new TiledSprite(0, 0, Assets.menuBackgroundRegion, Stock.getVertexBufferObjectManager());
		final SpriteBackground bg = new SpriteBackground(bgSprite);
		scene.setBackground(bg);

		//new game
		MainMenuButton newGameButton = new MainMenuButton(getCenterX(Assets.menuRegion[0]), 260f, Assets.menuRegion[0], SceneManager.ACTION_TO_PROLOGUE);
		//level select
		MainMenuButton loadButton = new MainMenuButton(getCenterX(Assets.menuRegion[3]), 450f, Assets.menuRegion[3], SceneManager.ACTION_LOAD);
		//about
		MainMenuButton aboutButton = new MainMenuButton(getCenterX(Assets.menuRegion[1]), 640f, Assets.menuRegion[1], SceneManager.ACTION_ABOUT);
		//exit
		MainMenuButton exitButton = new MainMenuButton(getCenterX(Assets.menuRegion[2]), 810f, Assets.menuRegion[2], SceneManager.ACTION_QUIT);


		addButton(scene, newGameButton);
		addButton(scene, loadButton);
		addButton(scene, aboutButton);
		addButton(scene, exitButton);

		return scene;
	}

	private static void addButton(Scene scene, MainMenuButton mmb) {
		scene.attachChild(mmb);
		// Without registration the button would be drawn but would get no touches.
		scene.registerTouchArea(mmb);
	}

	private static float getCenterX(TiledTextureRegion txr) {
		// Centres a region on x 960; for example, a 400 px wide region starts at x 560.
		return (960f-(txr.getWidth()/2));
	}
}
