/*
 * Builds the full-screen picture scenes shown outside gameplay: a splash, a loading screen, a
 * "more planets" screen and a logo intro. Three of them go through getScene, which attaches one
 * background sprite at the origin and starts the given track, so building such a scene also starts
 * its music. The two lazy fields wrap the same getScene calls as getSplashScene and
 * getLoadingScene. getMorePlanetsScene also schedules a move to the map three seconds after it is
 * built.
 */
package fi.zentanex.robgalaxy.scene;

import fi.zentanex.robgalaxy.Assets;
import fi.zentanex.robgalaxy.MainActivity;
import fi.zentanex.robgalaxy.Stock;

import org.andengine.engine.handler.timer.ITimerCallback;
import org.andengine.engine.handler.timer.TimerHandler;
import org.andengine.entity.modifier.AlphaModifier;
import org.andengine.entity.modifier.ColorModifier;
import org.andengine.entity.modifier.DelayModifier;
import org.andengine.entity.modifier.SequenceEntityModifier;
import org.andengine.entity.primitive.Rectangle;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.sprite.Sprite;
import org.andengine.opengl.texture.region.ITextureRegion;

public class SplashScene extends ManagedScene {
	
	/**
	 * Lazy holder whose create override builds the loading picture, passing null as the music
	 * argument.
	 */
	public static final LazyResource<Scene> LOADING_SCENE = new LazyResource<Scene>() {

		@Override
		Scene create() {
			return getScene(Assets.loadingRegion, null);
		}
	};
	/**
	 * Lazy holder built the same way as getSplashScene, so creating it starts the main theme.
	 */
	public static final LazyResource<Scene> SPLASH_SCENE = new LazyResource<Scene>() {

		@Override
		Scene create() {
			return getScene(Assets.splashRegion, "main-theme.mp3");
		}
	};

	public static Scene getSplashScene() {
		return getScene(Assets.splashRegion, "main-theme.mp3");
	}

	public static Scene getLoadingScene() {
		return getScene(Assets.loadingRegion, null);
	}

	/**
	 * The timer is registered on the engine here, so the three seconds count from when the scene
	 * is built, not from when it is shown.
	 */
	public static Scene getMorePlanetsScene() {
		
		// After 3 seconds, asks SceneManager for the map. The handler unregisters itself so it
		// fires only once.
		Stock.getActivity().getEngine().registerUpdateHandler(new TimerHandler(3, new ITimerCallback() {
		    public void onTimePassed(final TimerHandler th) {
		    		Stock.getActivity().getEngine().unregisterUpdateHandler(th);    		
		    		SceneManager.getInstance().changeSceneOnUpdate(SceneManager.ACTION_TO_MAP);
		    }}));
		
		return getScene(Assets.morePlanetsRegion, null);
	}
	
	/**
	 * A black rectangle covers the camera, with the logo on top at z-index 1. Two sequences run
	 * side by side: colour and alpha each rise from 0 to 1 over 1.5 s, hold for 1.5 s, then fall
	 * back over 0.5 s. The logo is visible for about 3.5 s in all, and nothing here schedules the
	 * next scene.
	 */
	public static Scene getLogoScene() {
		
		Scene mScene = new Scene();
		
		Rectangle background = new Rectangle(0, 0, MainActivity.CAMERA_WIDTH, MainActivity.CAMERA_HEIGHT, Stock.getVertexBufferObjectManager());
		background.setColor(0,0,0);
		mScene.attachChild(background);
	    
		
		final Sprite logoSprite = new Sprite(0, 0, Assets.logoRegion, Stock.getVertexBufferObjectManager()); 
		logoSprite.setAlpha(0);
		// The colour starts at black, so the ColorModifier brightens the logo in step with the
		// alpha fade.
		logoSprite.setColor(0, 0, 0, 0);
		logoSprite.setZIndex(1);
		logoSprite.registerEntityModifier(new SequenceEntityModifier(
	    		new ColorModifier(1.5f, 0, 1, 0, 1, 0, 1), 
	    		new DelayModifier(1.5f),
	    		new ColorModifier(0.5f, 1, 0, 1, 0, 1, 0)));
		
		logoSprite.registerEntityModifier(new SequenceEntityModifier(
	    		new AlphaModifier(1.5f, 0, 1), 
	    		new DelayModifier(1.5f),
	    		new AlphaModifier(0.5f, 1, 0)));

		mScene.attachChild(logoSprite);
		
		return mScene;
	}
	
	/**
	 * One sprite at (0, 0) at its region's own size. Playback starts as soon as the scene is
	 * built, not when it is attached.
	 */
	public static Scene getScene(ITextureRegion background, String music) {
		
		Scene mScene = new Scene();
		
		Sprite splashSprite = new Sprite(0, 0, background, Stock.getVertexBufferObjectManager());   
		mScene.attachChild(splashSprite);
		MainActivity.playMusic(music, 0, 0, 0.8f);
			
		return mScene;
	}
}
