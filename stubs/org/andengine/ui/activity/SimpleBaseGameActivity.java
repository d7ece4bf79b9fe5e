// Stand-in for AndEngine's SimpleBaseGameActivity: written from the game's callers.
package org.andengine.ui.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import org.andengine.audio.music.MusicManager;
import org.andengine.audio.sound.SoundManager;
import org.andengine.engine.Engine;
import org.andengine.engine.options.EngineOptions;
import org.andengine.entity.scene.Scene;
import org.andengine.opengl.font.FontManager;
import org.andengine.opengl.texture.TextureManager;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

/**
 * On create: the engine from the game's options, a plain content view whose touches go to the
 * engine, the game's resources, then its scene, and the engine starts. Resume and pause start
 * and stop the engine through onResumeGame and onPauseGame.
 */
public abstract class SimpleBaseGameActivity extends Activity {
	protected Engine mEngine;

	public abstract EngineOptions onCreateEngineOptions();

	protected abstract void onCreateResources();

	protected abstract Scene onCreateScene();

	@Override
	protected void onCreate(Bundle pSavedInstanceState) {
		super.onCreate(pSavedInstanceState);
		mEngine = new Engine(onCreateEngineOptions());
		final View view = new View(this);
		view.setOnTouchListener(mEngine);
		// The view is the surface: as many pixels as the camera is wide and high at zoom 1.
		setContentView(view, new ViewGroup.LayoutParams((int) mEngine.getCamera().getWidth(), (int) mEngine.getCamera().getHeight()));
		onCreateResources();
		mEngine.setScene(onCreateScene());
		mEngine.start();
	}

	@Override
	protected void onResume() {
		super.onResume();
		onResumeGame();
	}

	@Override
	protected void onPause() {
		super.onPause();
		onPauseGame();
	}

	public void onResumeGame() {
		mEngine.start();
	}

	public void onPauseGame() {
		mEngine.stop();
	}

	public Engine getEngine() { return mEngine; }
	public TextureManager getTextureManager() { return mEngine.getTextureManager(); }
	public FontManager getFontManager() { return mEngine.getFontManager(); }
	public MusicManager getMusicManager() { return mEngine.getMusicManager(); }
	public SoundManager getSoundManager() { return mEngine.getSoundManager(); }
	public VertexBufferObjectManager getVertexBufferObjectManager() { return mEngine.getVertexBufferObjectManager(); }

	public void runOnUpdateThread(Runnable pRunnable) {
		mEngine.runOnUpdateThread(pRunnable);
	}
}
