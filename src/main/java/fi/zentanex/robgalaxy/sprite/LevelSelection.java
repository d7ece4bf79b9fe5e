/*
 * Map tile for one level. Levels -1 and lower are drawn dim and see-through, get no update handler
 * and refuse every touch. Other levels act like a button: a down enlarges to 1.4 and darkens the
 * tile, and moves keep it pressed. A release stores the level as current and asks SceneManager to
 * start it. The update handler clears the pressed look 150 ms after the last down or move.
 */
package fi.zentanex.robgalaxy.sprite;

import fi.zentanex.robgalaxy.Stock;
import fi.zentanex.robgalaxy.scene.SceneManager;

import org.andengine.engine.handler.IUpdateHandler;
import org.andengine.entity.sprite.TiledSprite;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.texture.region.TiledTextureRegion;

public class LevelSelection extends TiledSprite {

	private boolean isTapped = false;

	final float modColor = 0.7f;
	/**
	 * Level number handed to Stock on release. A negative value marks the tile as locked.
	 */
	private int level;
	
	public LevelSelection(float pX, float pY, int level,
			TiledTextureRegion pTiledTextureRegion) {
		super(pX, pY, pTiledTextureRegion, Stock.getVertexBufferObjectManager());
		
		this.level = level;
		if(level > -1) {
			registerUpdateHandler();
		} else {
			// Every channel, alpha included, is set to 0.2, so the locked tile is both dark and
			// faint.
			this.setColor(.2f,.2f,.2f,.2f);
		}

	}

	private long tappedTime;

	private void registerUpdateHandler() {
		LevelSelection selection = this;
		
		registerUpdateHandler(new IUpdateHandler() {
			@Override
			public void reset() {
			}

			@Override
			public void onUpdate(float pSecondsElapsed) {				

				// Same 150 ms timeout as ActionButton, measured from the last down or move.
				if (LevelSelection.this.isTapped && tappedTime + 150 < System.currentTimeMillis()) {

					isTapped = false;
					selection.setScale(1);
					selection.setColor(1,1,1,1f);
				}
			}
		});
	}

	@Override
	public boolean onAreaTouched(final TouchEvent pSceneTouchEvent,
			final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
	
		boolean handled = true;
		
		if(level > -1) {
			switch (pSceneTouchEvent.getAction()) {

			case TouchEvent.ACTION_DOWN:			
				isTapped = true;
				tappedTime = System.currentTimeMillis();
				this.setScale(1.4f);
				this.setColor(modColor, modColor, modColor, 1f);				
				break;
			// Release selects the level and asks to start it. Undoing the pressed look is left to
			// the update handler.
			case TouchEvent.ACTION_UP:
				Stock.setCurrentLevel(level);
				SceneManager.getInstance().changeSceneOnUpdate(SceneManager.ACTION_START_LEVEL);
				break;
			case TouchEvent.ACTION_MOVE:
				tappedTime = System.currentTimeMillis();
				break;
			default:
				handled = false;
				break;
			}
		} else {
			// Locked tiles report every touch as unhandled.
			handled = false;
		}
		return handled;
	}
	

}
