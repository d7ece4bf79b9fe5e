package fi.zentanex.robgalaxy;

import android.database.Cursor;
import android.view.KeyEvent;
import android.view.View;

import fi.zentanex.robgalaxy.db.DBAdapter;
import fi.zentanex.robgalaxy.db.Level;
import fi.zentanex.robgalaxy.scene.MainMenuScene;
import fi.zentanex.robgalaxy.scene.SceneManager;
import fi.zentanex.robgalaxy.scene.SplashScene;

import java.util.ArrayList;

import org.andengine.audio.music.MusicFactory;
import org.andengine.audio.sound.SoundFactory;
import org.andengine.engine.camera.SmoothCamera;
import org.andengine.engine.handler.timer.ITimerCallback;
import org.andengine.engine.handler.timer.TimerHandler;
import org.andengine.engine.options.EngineOptions;
import org.andengine.engine.options.ScreenOrientation;
import org.andengine.engine.options.resolutionpolicy.RatioResolutionPolicy;
import org.andengine.entity.scene.Scene;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlasTextureRegionFactory;
import org.andengine.ui.activity.SimpleBaseGameActivity;

/**
 * Game activity that sets up a 1920x1080 landscape camera and audio, loads the splash assets, and
 * builds a root scene that moves from logo to splash to main menu on timers. It owns a shared
 * MusicPlayer reached through playMusic, and it forwards pause and resume to the music player and
 * SceneManager. Its level, moon and diamond accessors each open the DBAdapter, run one query or
 * update, and close it again. dba must be created before initStock, because initStock counts
 * stored levels.
 */
public class MainActivity extends SimpleBaseGameActivity {
	public static final float CAMERA_WIDTH = 1920;
	public static final float CAMERA_HEIGHT = 1080;
	public static SmoothCamera camera;
	public static Scene mainScene;
	private static DBAdapter dba;

	private static MusicPlayer musicPlayer = new MusicPlayer();

	public static boolean turn = false;

	/**
	 * A null name stops and releases the current music; any other name replaces it.
	 */
	public static void playMusic(String name, Integer startPointMs, Integer loopPointMs, Float volume) {
		if (name == null) {
			musicPlayer.clear();
		} else {
			musicPlayer.play(name, startPointMs, loopPointMs, volume);
		}
	}

	@Override
	public EngineOptions onCreateEngineOptions() {
		// SmoothCamera with maximum speeds of 20000 on each axis and a zoom factor change of 10.
		camera = new SmoothCamera(0, 0, CAMERA_WIDTH, CAMERA_HEIGHT, 20000, 20000, 10);
		camera.setBoundsEnabled(true);
		// RatioResolutionPolicy keeps the 16:9 aspect on any screen, and the sensor orientation
		// allows either landscape side.
		final EngineOptions engineOptions = new EngineOptions(true, ScreenOrientation.LANDSCAPE_SENSOR, new RatioResolutionPolicy(CAMERA_WIDTH, CAMERA_HEIGHT),
				camera);
		engineOptions.getAudioOptions().setNeedsMusic(true);
		engineOptions.getAudioOptions().setNeedsSound(true);
		return engineOptions;
	}

	@Override
	protected void onCreateResources() {
		// The base paths must be set before any asset is created, since later loads use names
		// relative to these folders.
		SoundFactory.setAssetBasePath("audio/");
		MusicFactory.setAssetBasePath("audio/");
		BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("images/");
		// Logo on separate memory, then it can be shown first
		Assets.onSplash(this, getFontManager(), getTextureManager(), getMusicManager(), getSoundManager());
	}

	@SuppressWarnings("deprecation")
	private void initStock() {
		Stock.setCurrentLevel(1);
		Stock.setVertexBufferObjectManager(getVertexBufferObjectManager());
		Stock.setActivity(this);
		Stock.setContext(this);
		// maxLevel is the number of stored level rows plus one; for example, three stored rows
		// give 4.
		Stock.maxLevel = getPastLevelsCount() + 1;
	}

	@Override
	protected Scene onCreateScene() {
		// View flags may only be changed on Android's UI thread, while this method runs on the
		// engine's thread.
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				findViewById(android.R.id.content).getRootView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LOW_PROFILE);
			}
		});

		dba = new DBAdapter(this);
		initStock();
		mainScene = new Scene();
		mainScene.setChildScene(SplashScene.getLogoScene());
		// Each timer unregisters itself so it fires once. After 3.5 s the splash scene is shown,
		// and a second 0.01 s timer defers the full resource load to a later update before
		// switching to the main menu.
		mEngine.registerUpdateHandler(new TimerHandler(3.5f, new ITimerCallback() {
			public void onTimePassed(final TimerHandler th) {
				MainActivity.this.mEngine.unregisterUpdateHandler(th);
				SceneManager.getInstance().changeScene(SplashScene.getSplashScene());
				mEngine.registerUpdateHandler(new TimerHandler(0.01f, new ITimerCallback() {
					public void onTimePassed(final TimerHandler th) {
						MainActivity.this.mEngine.unregisterUpdateHandler(th);
						Assets.onLoadResources(MainActivity.this, getFontManager(), getTextureManager(), getMusicManager(), getSoundManager());
						SceneManager.getInstance().changeScene(MainMenuScene.getScene());
					}
				}));
			}
		}));
		return mainScene;
	}

	public void addDiamonds(int d) {
		// The current total is read first, through its own open/close cycle, and then written
		// back; for example, 40 stored plus 5 gives 45.
		int allDiamonds = getStoredDiamonds()+d;
		dba.open();
		dba.updateDiamonds(allDiamonds);
		dba.close();
	}
	
	public int getStoredDiamonds() {
		dba.open();
		Cursor setup = dba.getSetup();
		// The value is read from column index 3 of the setup cursor's current row.
		int allDiamonds = setup.getInt(3);
		setup.close();
		dba.close();
		return allDiamonds;
	}
	
	public int getPastLevelsCount() {
		dba.open();
		Cursor levels = dba.getLevels();
		int pastLevels = levels.getCount();
		levels.close();
		dba.close();
		return pastLevels;
	}
	
	public void updateLevel(Level level) {
		dba.open();
		// An id of -1 or less means the level has no stored row yet, so it is inserted rather than
		// updated.
		if (level.getId() > -1) {
			dba.updateLevel(level);
		} else {
			dba.insertNewLevel(level);
		}
		dba.close();
	}
	
	public Level getLevel(int lvl) {
		dba.open();
		Level level = dba.getLevel(lvl);
		dba.close();
		return level;
	}
	
	public int getMoonCount(int world) {
		dba.open();
		int moons = dba.getMoonCount(world);
		dba.close();
		return moons;
	}
	
	public ArrayList<Level> getLevelsByWorld(int world) {
		dba.open();
		ArrayList<Level> levels = dba.getLevelsByWorld(world);
		dba.close();
		return levels;
	}
	
	@Override
	public void onResumeGame() {
		musicPlayer.resume();
		super.onResumeGame();
	}

	@Override
	public void onPauseGame() {
		musicPlayer.pause();
		// Scene pausing is requested before the engine's own pause runs.
		SceneManager.getInstance().setPause();
		super.onPauseGame();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The power key is consumed after the scene is paused, so it does not reach the default
		// handling.
		if (event.getKeyCode() == KeyEvent.KEYCODE_POWER) {
			SceneManager.getInstance().setPause();
			return true;
		} else {
			return super.onKeyDown(keyCode, event);
		}
	}
}
