// Stand-in for AndEngine's Scene: written from the game's callers.
package org.andengine.entity.scene;

import java.util.ArrayList;
import java.util.List;

import org.andengine.entity.Entity;
import org.andengine.entity.scene.background.Background;
import org.andengine.input.touch.TouchEvent;

/**
 * The root of an entity tree, with a background, touch areas, a touch listener and an optional
 * child scene shown over it. A child with modal update freezes this scene's own update; a child
 * with modal touch keeps touches from reaching it.
 */
public class Scene extends Entity {
	private Background mBackground = new Background(0, 0, 0);
	private boolean mBackgroundEnabled = true;
	private Scene mChildScene;
	private boolean mChildSceneModalDraw, mChildSceneModalUpdate, mChildSceneModalTouch;
	private final List<ITouchArea> mTouchAreas = new ArrayList<ITouchArea>();
	private IOnSceneTouchListener mOnSceneTouchListener;

	public Background getBackground() { return mBackground; }
	public void setBackground(Background pBackground) { mBackground = pBackground; }
	public boolean isBackgroundEnabled() { return mBackgroundEnabled; }
	public void setBackgroundEnabled(boolean pEnabled) { mBackgroundEnabled = pEnabled; }

	public Scene getChildScene() { return mChildScene; }

	public void setChildScene(Scene pChildScene) {
		setChildScene(pChildScene, false, false, false);
	}

	public void setChildScene(Scene pChildScene, boolean pModalDraw, boolean pModalUpdate, boolean pModalTouch) {
		mChildScene = pChildScene;
		mChildSceneModalDraw = pModalDraw;
		mChildSceneModalUpdate = pModalUpdate;
		mChildSceneModalTouch = pModalTouch;
	}

	/** Whether the child scene hides this one (nothing of this scene would be drawn). */
	public boolean isChildSceneModalDraw() { return mChildScene != null && mChildSceneModalDraw; }

	public void clearChildScene() { mChildScene = null; }

	public void registerTouchArea(ITouchArea pTouchArea) { mTouchAreas.add(pTouchArea); }
	public boolean unregisterTouchArea(ITouchArea pTouchArea) { return mTouchAreas.remove(pTouchArea); }
	public void clearTouchAreas() { mTouchAreas.clear(); }
	public void setOnSceneTouchListener(IOnSceneTouchListener pListener) { mOnSceneTouchListener = pListener; }

	@Override
	public void onUpdate(float pSecondsElapsed) {
		final Scene child = mChildScene;
		if (child == null || !mChildSceneModalUpdate) {
			super.onUpdate(pSecondsElapsed);
		}
		if (child != null) {
			child.onUpdate(pSecondsElapsed);
		}
	}

	/**
	 * A touch in this scene's coordinates: the child scene first (a modal-touch child stops it
	 * there), then the touch areas under it, last registered first, until one returns true with
	 * the point in its local coordinates; then the touch listener. Returns whether it was taken.
	 */
	public boolean onSceneTouchEvent(TouchEvent pSceneTouchEvent) {
		final Scene child = mChildScene;
		if (child != null) {
			final boolean modal = mChildSceneModalTouch;
			if (child.onSceneTouchEvent(pSceneTouchEvent)) {
				return true;
			}
			if (modal) {
				return false;
			}
		}
		final float x = pSceneTouchEvent.getX(), y = pSceneTouchEvent.getY();
		final List<ITouchArea> areas = new ArrayList<ITouchArea>(mTouchAreas);
		for (int i = areas.size() - 1; i >= 0; i--) {
			final ITouchArea area = areas.get(i);
			if (mTouchAreas.contains(area) && area.contains(x, y)) {
				final float[] local = area.convertSceneToLocalCoordinates(x, y);
				if (area.onAreaTouched(pSceneTouchEvent, local[0], local[1])) {
					return true;
				}
			}
		}
		return mOnSceneTouchListener != null && mOnSceneTouchListener.onSceneTouchEvent(this, pSceneTouchEvent);
	}
}
