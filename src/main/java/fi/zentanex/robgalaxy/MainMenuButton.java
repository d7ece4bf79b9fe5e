package fi.zentanex.robgalaxy;

import fi.zentanex.robgalaxy.scene.SceneManager;

import org.andengine.engine.handler.IUpdateHandler;
import org.andengine.entity.sprite.TiledSprite;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.texture.region.TiledTextureRegion;

/**
 * Menu button, rotated -20 degrees, that shows tile 1 while pressed and asks SceneManager to
 * change scene on touch-up, passing the id given at construction. Like ImageButton, its update
 * handler restores tile 0 once 150 ms pass without a new down or move. A touch-up also clears the
 * pressed state at once, before the scene change is requested.
 */
public class MainMenuButton extends TiledSprite {

	private boolean isTapped = false;
	private long tappedTime;
	private int actionId = 0;

	public MainMenuButton(final float pX, final float pY, final TiledTextureRegion pTiledTextureRegion, int id) {
		super(pX, pY, pTiledTextureRegion, Stock.getVertexBufferObjectManager());
		this.actionId = id;
		registerUpdateHandler();
		setRotation(-20);
	}

	private void registerUpdateHandler() {
		final MainMenuButton button = this;
		registerUpdateHandler(new IUpdateHandler() {

			@Override
			public void reset() {

			}

			@Override
			public void onUpdate(float pSecondsElapsed) {
				// This path handles touches that never deliver an up event to this button, such as
				// a drag that leaves it.
				if (isTapped && tappedTime + 150 < System.currentTimeMillis()) {
					isTapped = false;
					button.setCurrentTileIndex(0);
				}
			}
		});
	}

	@Override
	public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
		switch (pSceneTouchEvent.getAction()) {
		case TouchEvent.ACTION_DOWN:
			setCurrentTileIndex(1);
			isTapped = true;
			tappedTime = System.currentTimeMillis();
			return true;
		case TouchEvent.ACTION_UP:
			isTapped = false;
			setCurrentTileIndex(0);
			// The scene change is only queued with the action id; the change itself is made by
			// SceneManager on a later update.
			SceneManager.getInstance().changeSceneOnUpdate(actionId);
			return true;
		case TouchEvent.ACTION_MOVE:
			tappedTime = System.currentTimeMillis();
			return true;
		default:
			return false;
		}
	}
}
