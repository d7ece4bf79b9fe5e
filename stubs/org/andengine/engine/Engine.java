// Stand-in for AndEngine's Engine: written from the game's callers.
package org.andengine.engine;

import java.util.ArrayList;
import java.util.List;

import android.view.MotionEvent;
import android.view.View;

import org.andengine.audio.music.MusicManager;
import org.andengine.audio.sound.SoundManager;
import org.andengine.engine.camera.Camera;
import org.andengine.engine.camera.hud.HUD;
import org.andengine.engine.handler.IUpdateHandler;
import org.andengine.engine.options.EngineOptions;
import org.andengine.entity.scene.Scene;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.font.FontManager;
import org.andengine.opengl.texture.TextureManager;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

/**
 * Runs the game with no threads of its own: the host calls onUpdate for each step and hands it
 * the touches of the activity's view (in surface pixels, the camera's size). Nothing is drawn.
 */
public class Engine implements View.OnTouchListener {
	private final Camera mCamera;
	private Scene mScene;
	private boolean mRunning;
	private final List<IUpdateHandler> mUpdateHandlers = new ArrayList<IUpdateHandler>();
	private final List<Runnable> mUpdateThreadRunnables = new ArrayList<Runnable>();
	private final TextureManager mTextureManager = new TextureManager();
	private final FontManager mFontManager = new FontManager();
	private final MusicManager mMusicManager = new MusicManager();
	private final SoundManager mSoundManager = new SoundManager();
	private final VertexBufferObjectManager mVertexBufferObjectManager = new VertexBufferObjectManager();

	public Engine(EngineOptions pEngineOptions) {
		mCamera = pEngineOptions.getCamera();
	}

	public Camera getCamera() { return mCamera; }
	public Scene getScene() { return mScene; }
	public void setScene(Scene pScene) { mScene = pScene; }
	public TextureManager getTextureManager() { return mTextureManager; }
	public FontManager getFontManager() { return mFontManager; }
	public MusicManager getMusicManager() { return mMusicManager; }
	public SoundManager getSoundManager() { return mSoundManager; }
	public VertexBufferObjectManager getVertexBufferObjectManager() { return mVertexBufferObjectManager; }

	public void start() { mRunning = true; }
	public void stop() { mRunning = false; }
	public boolean isRunning() { return mRunning; }

	public void registerUpdateHandler(IUpdateHandler pUpdateHandler) { mUpdateHandlers.add(pUpdateHandler); }
	public void unregisterUpdateHandler(IUpdateHandler pUpdateHandler) { mUpdateHandlers.remove(pUpdateHandler); }

	/** Queues the runnable for the start of the next step. */
	public void runOnUpdateThread(Runnable pRunnable) {
		mUpdateThreadRunnables.add(pRunnable);
	}

	/**
	 * One step, if running: the queued runnables, the engine's update handlers, the scene, the
	 * camera and its HUD, all with the elapsed seconds.
	 */
	public void onUpdate(long pNanosecondsElapsed) {
		if (!mRunning) {
			return;
		}
		final float seconds = pNanosecondsElapsed / 1e9f;
		final List<Runnable> runnables = new ArrayList<Runnable>(mUpdateThreadRunnables);
		mUpdateThreadRunnables.clear();
		for (Runnable runnable : runnables) {
			runnable.run();
		}
		for (IUpdateHandler handler : new ArrayList<IUpdateHandler>(mUpdateHandlers)) {
			if (mUpdateHandlers.contains(handler)) {
				handler.onUpdate(seconds);
			}
		}
		if (mScene != null) {
			mScene.onUpdate(seconds);
		}
		mCamera.onUpdate(seconds);
		final HUD hud = mCamera.getHUD();
		if (hud != null) {
			hud.onUpdate(seconds);
		}
	}

	/**
	 * A touch of the view, if running: the camera's HUD first in screen coordinates, then, if it
	 * did not take it, the scene at the point of the camera's view under the touch.
	 */
	@Override
	public boolean onTouch(View pView, MotionEvent pMotionEvent) {
		if (!mRunning) {
			return false;
		}
		final float x = pMotionEvent.getX(), y = pMotionEvent.getY();
		final int action = pMotionEvent.getActionMasked();
		final HUD hud = mCamera.getHUD();
		if (hud != null && hud.onSceneTouchEvent(new TouchEvent(x, y, action, pMotionEvent))) {
			return true;
		}
		if (mScene != null) {
			final float[] scene = mCamera.getSceneCoordinates(x, y);
			mScene.onSceneTouchEvent(new TouchEvent(scene[0], scene[1], action, pMotionEvent));
		}
		return true;
	}
}
