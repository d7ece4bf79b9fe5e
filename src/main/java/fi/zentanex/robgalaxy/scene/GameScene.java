/*
 * Builds the playing scene for the current level from a TMX map and drives it through a
 * replaceable GameState. createScene loads the map and sets the camera bounds. It then adds, in
 * draw order, the parallax background, terrain layers 0 and 1 with physics grounds, bugaboos,
 * camera regions, Rob, the items from layer 2, and the front layers 3 and optionally 4. A single
 * static instance is reused, so each build resets the score, the diamond flag, physics and the
 * HUD. Updates and touches go to whatever state activate last stored, so a state must be set
 * before the first update or touch arrives.
 */
package fi.zentanex.robgalaxy.scene;

import android.os.SystemClock;

import com.badlogic.gdx.math.Vector2;

import fi.zentanex.robgalaxy.Assets;
import fi.zentanex.robgalaxy.MainActivity;
import fi.zentanex.robgalaxy.Rob;
import fi.zentanex.robgalaxy.RobStates;
import fi.zentanex.robgalaxy.Stock;
import fi.zentanex.robgalaxy.Utils;
import fi.zentanex.robgalaxy.bugaboo.BugabooFactory;
import fi.zentanex.robgalaxy.camera.CameraControl;
import fi.zentanex.robgalaxy.camera.CameraControlEntry;
import fi.zentanex.robgalaxy.ground.GroundFactory;
import fi.zentanex.robgalaxy.item.ItemFactory;
import fi.zentanex.robgalaxy.sprite.ActionButton;

import org.andengine.engine.camera.hud.HUD;
import org.andengine.engine.handler.IUpdateHandler;
import org.andengine.entity.scene.IOnSceneTouchListener;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.scene.background.ParallaxBackground;
import org.andengine.entity.sprite.Sprite;
import org.andengine.extension.tmx.TMXLayer;
import org.andengine.extension.tmx.TMXLoader;
import org.andengine.extension.tmx.TMXObject;
import org.andengine.extension.tmx.TMXObjectGroup;
import org.andengine.extension.tmx.TMXTileSet;
import org.andengine.extension.tmx.TMXTiledMap;
import org.andengine.extension.tmx.util.exception.TMXLoadException;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.texture.ITexture;
import org.andengine.opengl.texture.TextureOptions;
import org.andengine.util.debug.Debug;

public class GameScene extends ManagedScene {

    /**
     * Created when the class loads; getScene reuses it, so fields such as hud and gameState carry
     * over between levels.
     */
    public static GameScene currentScene = new GameScene();
    public static CameraControl cameraControl;

	public Rob rob = Rob.INSTANCE;

    Vector2 endPoint;
	private Scene scene;
	/**
	 * Wall-clock milliseconds taken at the end of createScene.
	 */
	long creationTime;

	private GameState gameState;

	/**
	 * One HUD for the instance's lifetime; createScene clears it before adding buttons, or old
	 * buttons would stack up.
	 */
	protected final HUD hud = new HUD();

	ScoreDisplayElement scoreElement;
	private TMXTiledMap mTMXTiledMap;
	ParallaxBackground parallax;

	public static Scene getScene() {
		return currentScene.createScene();
	}

	/**
	 * Unloads every tileset and layer texture and detaches the layers. It does nothing but null
	 * the field when no map is loaded.
	 */
	public static void clearTiledMap() {
		if (currentScene.mTMXTiledMap!=null) {
			for (TMXTileSet tmxTileSet : currentScene.mTMXTiledMap.getTMXTileSets()) {
				ITexture texture = tmxTileSet.getTexture();
				if (texture != null) {
					texture.unload();
				}
			}
			for (TMXLayer tmxLayer : currentScene.mTMXTiledMap.getTMXLayers()) {
				ITexture texture = tmxLayer.getTexture();
				if (texture != null) {
					texture.unload();
				}
				tmxLayer.detachChildren();
				tmxLayer.detachSelf();
			}
		}
		currentScene.mTMXTiledMap = null;
	}

	/**
	 * Returns null if the map fails to load; the error is only logged. The bounds cover the whole
	 * map: for example, 150 columns of 64 px give a width of 9600.
	 */
	public Scene createScene() {
		scene = new Scene();
		Stock.setScore(0);
		Stock.bigDiamond=false;
		Stock.clearPhysics();
		try {
			loadTiledMap();
		} catch (final TMXLoadException tmxle) {
			Debug.e(tmxle);
			return null;
		}

		MainActivity.camera.setBoundsEnabled(true);
		MainActivity.camera.setBounds(0, 0,
				mTMXTiledMap.getTileColumns() * mTMXTiledMap.getTileWidth(),
				mTMXTiledMap.getTileRows() * mTMXTiledMap.getTileHeight());

		//parallax bg
		createParallax();

		//terrain
		createTerrain();

		//bugaboos
		TMXObjectGroup bugaboosGroup = Utils.getObjectGroupByName("bugaboos", mTMXTiledMap);
		if (bugaboosGroup != null) {
			for (final TMXObject bugaboo : bugaboosGroup.getTMXObjects()) {
				BugabooFactory.handleBugaboo(bugaboo, scene);
			}
		}

		TMXObjectGroup cameraGroup = Utils.getObjectGroupByName("camera", mTMXTiledMap);
		if (cameraGroup != null) {
			for (final TMXObject region : cameraGroup.getTMXObjects()) {
				new CameraControlEntry(region).addToScene(scene);
			}
		}

		// The defaults apply when the map has no "end" or "start" object group.
		endPoint=readPoint(new Vector2(8900f, 692f), "end");
		Vector2 spawnPoint=readPoint(new Vector2(960f, 692f), "start");

		//rob
		createRob(spawnPoint, scene);

		//items
		ItemFactory.draw(0, mTMXTiledMap.getTMXLayers().get(2), scene);

		// The map must have at least four layers; a fifth, when present, is drawn above everything
		// else.
		TMXLayer terrainFrontLayer = mTMXTiledMap.getTMXLayers().get(3);
		scene.attachChild(terrainFrontLayer);
		TMXLayer terrainFrontTopLayer = null;
		if (mTMXTiledMap.getTMXLayers().size()>4) {
			terrainFrontTopLayer = mTMXTiledMap.getTMXLayers().get(4);
		}
		if (terrainFrontTopLayer!=null) {
			scene.attachChild(terrainFrontTopLayer);
		}

		hud.reset();
		hud.detachChildren();
		hud.clearTouchAreas();
		createBackButton().attachAndRegisterOn(hud);
		createRestartButton().attachAndRegisterOn(hud);
		createPauseButton().attachAndRegisterOn(hud);
		scoreElement = new ScoreDisplayElement();
		scoreElement.addToHud(hud);

		scene.registerUpdateHandler(new IUpdateHandler() {
			boolean renderedOnce = false;
			public void reset() {
			}

			public void onUpdate(float pSecondsElapsed) {
				// The scene is shown, and its music started, on the second update while hidden
				if (!scene.isVisible()) {
					if (renderedOnce) {
						final int level = Stock.getCurrentLevel();
						// The current level number keys four parallel maps: track, start point,
						// loop point and volume.
						MainActivity.playMusic(Assets.levelMusicMap.get(level), Assets.levelMusicStartPoints.get(level), Assets.levelMusicLoopPoints.get(level), Assets.levelMusicVolumes.get(level));
						scene.setVisible(true);
						// The HUD is set on the camera only here, so the buttons appear together
						// with the scene.
						MainActivity.camera.setHUD(hud);
					}
					else {
						renderedOnce=true;
					}
				}
				gameState.onUpdate(GameScene.this);
				// Feeds the camera's centre X to the background; the sky entity has factor 0 and
				// stays put, while the second layer scrolls at -0.8.
				parallax.setParallaxValue(MainActivity.camera.getCenterX());
			}
		});

		// The physics world is stepped by this scene's updates.
		scene.registerUpdateHandler(Stock.mPhysicsWorld);

		// Touch events older than 100 ms are consumed without handling
		scene.setOnSceneTouchListener(new IOnSceneTouchListener() {
			public boolean onSceneTouchEvent(final Scene pScene, final TouchEvent pSceneTouchEvent) {
				// Event times use the same uptime clock as SystemClock.uptimeMillis. An event 40
				// ms old reaches the state, while one 150 ms old returns true without reaching it.
				if (SystemClock.uptimeMillis() - pSceneTouchEvent.getMotionEvent().getEventTime() < 100L)
					return gameState.onSceneTouchEvent(GameScene.this, pSceneTouchEvent);
				else
					return true;
			}
		});

		creationTime=System.currentTimeMillis();
		return scene;
	}

	/**
	 * Stores the state before calling activateOn; every later update and touch goes to the stored
	 * state.
	 */
	public void activate(GameState state) {
		gameState = state;
		state.activateOn(this);
	}

	/**
	 * Single-shot; the switch to the map happens on the next update, not during the touch.
	 */
	private static ActionButton createBackButton() {
		return new ActionButton(80f, 900f, Assets.mapRegion[1]) {
			@Override
			public boolean isSingleShot() {
				return true;
			}
			@Override
			public void actionUp() {
				SceneManager.getInstance().changeSceneOnUpdate(SceneManager.ACTION_TO_MAP);
			}
		};
	}

	private static ActionButton createRestartButton() {
		return new ActionButton(200f, 900f, Assets.buttons[1]) {
			// Captured when the HUD is built, so a restart reloads that level even if Stock's
			// current level changes later.
			int level = Stock.getCurrentLevel();
			// Lets each restart button trigger only one restart.
			boolean restarted = false;

			@Override
			public void actionUp() {
				if (!restarted) {
					restarted = true;
					Stock.setCurrentLevel(level);
					SceneManager.getInstance().changeSceneOnUpdate(SceneManager.ACTION_START_LEVEL);
				}
			}
			@Override
			public boolean isSingleShot() {
				return true;
			}
		};
	}

	/**
	 * Top-right button. It is not single-shot, so it can be pressed repeatedly.
	 */
	private ActionButton createPauseButton() {

		return new ActionButton(1740f, 40f, Assets.buttons[0]) {
			@Override
			public void actionUp() {
				SceneManager.getInstance().setPause();
			}
			@Override
			public boolean isSingleShot() {
				return false;
			}
		};
	}

	private void loadTiledMap() throws TMXLoadException {
		MainActivity activity = Stock.getActivity();
		final TMXLoader tmxLoader = new TMXLoader(activity.getAssets(), activity.getEngine().getTextureManager(), TextureOptions.BILINEAR_PREMULTIPLYALPHA, Stock.getVertexBufferObjectManager());
		// The asset name comes from the level number; for example, level 3 loads "level3.tmx".
		mTMXTiledMap = tmxLoader.loadFromAsset("level"+Stock.getCurrentLevel()+".tmx");
	}

	/**
	 * Layers 0 and 1 are attached in that order, so layer 1 draws over layer 0. Each object in the
	 * "grounds" group becomes physics ground.
	 */
	private void createTerrain() {
		TMXLayer terrainLayerBg = mTMXTiledMap.getTMXLayers().get(0);
		scene.attachChild(terrainLayerBg);
		TMXLayer terrainLayer = mTMXTiledMap.getTMXLayers().get(1);
		scene.attachChild(terrainLayer);
		TMXObjectGroup grounds = Utils.getObjectGroupByName("grounds", mTMXTiledMap);
		if (grounds != null) {
			for (final TMXObject ground : grounds.getTMXObjects()) {
				GroundFactory.handleGround(ground, scene, Stock.mPhysicsWorld);
			}
		}
	}

	private void createParallax() {

		// The map property "bg" selects the static back image.
		final Sprite spritebg = new Sprite(0, 0, Assets.backGrounds.get(Utils.getMapPropertyValueByName("bg", mTMXTiledMap)), Stock.getVertexBufferObjectManager());
		// The three arguments are the red, green and blue clear colour behind the sprites.
		parallax = new ParallaxBackground(0.398f,0.598f, 1f);
		parallax.attachParallaxEntity(new ParallaxBackground.ParallaxEntity(0, spritebg));

		String bgParallaxName = Utils.getMapPropertyValueByName("bg-parallax", mTMXTiledMap);
		String parallaxYstr = Utils.getMapPropertyValueByName("bg-parallaxY", mTMXTiledMap);

		// Used when "bg-parallaxY" is missing or empty; otherwise the property must parse as a
		// float.
		float parallaxY = 600;

		if (parallaxYstr!=null && !"".equals(parallaxYstr)) {
			parallaxY=Float.parseFloat(parallaxYstr);
		}

		final Sprite spritebg2 = new Sprite(0,parallaxY, Assets.backGrounds.get(bgParallaxName), Stock.getVertexBufferObjectManager());

		parallax.attachParallaxEntity(new ParallaxBackground.ParallaxEntity(-0.8f, spritebg2));
		scene.setBackground(parallax);
	}

	/**
	 * Overwrites the given vector with each object's position in turn, so the last object in the
	 * group wins. Without the group, the vector is returned unchanged.
	 */
	private Vector2 readPoint(Vector2 point, String groupName) {
		TMXObjectGroup group = Utils.getObjectGroupByName(groupName, mTMXTiledMap);
		if (group!=null ) {
			for (final TMXObject object : group.getTMXObjects()) {
				point.x = object.getX();
				point.y = object.getY();
			}
		}
		return point;
	}

	/**
	 * Rob is a singleton reused across scenes, so it is respawned, attached to this scene, forced
	 * into STOPPED and made visible.
	 */
	private void createRob(Vector2 spawnpoint, Scene scene) {
		rob.spawnAt(spawnpoint);
		scene.attachChild(rob.area);
		rob.forceActivate(RobStates.STOPPED);
		Rob.INSTANCE.area.setVisible(true);
	}

}
