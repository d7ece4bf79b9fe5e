package fi.zentanex.robgalaxy;

import org.andengine.engine.handler.IUpdateHandler;
import org.andengine.entity.sprite.TiledSprite;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.texture.region.TiledTextureRegion;

/**
 * Gives a tile-based sprite a pressed look: a touch-down shows tile 1, and an update handler
 * restores tile 0 once 150 ms pass without a fresh down or move. A move refreshes the timestamp,
 * so dragging a finger over the button keeps it pressed. A touch-up only consumes the event and
 * does not trigger anything.
 */
public class ImageButton extends TiledSprite {

	private boolean isTapped = false;
	private long tappedTime;

	public ImageButton(final float pX, final float pY, final TiledTextureRegion pTiledTextureRegion) {
		super(pX, pY, pTiledTextureRegion, Stock.getVertexBufferObjectManager());
		registerUpdateHandler();
	}
	
	private void registerUpdateHandler() {
		final ImageButton button = this;
		registerUpdateHandler(new IUpdateHandler() {
			
			@Override
			public void reset() {			
				
			}	
			@Override
			public void onUpdate(float pSecondsElapsed) {
				// For example, with a press at t=1000 ms and no moves, the button returns to tile
				// 0 on the first update after t=1150.
				if (isTapped && tappedTime + 150 < System.currentTimeMillis() ) {
					isTapped = false;
					button.setCurrentTileIndex(0);
				}
			}
		});
	}

	@Override
	public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
		switch(pSceneTouchEvent.getAction()) {
		case TouchEvent.ACTION_DOWN:
			setCurrentTileIndex(1);
			isTapped = true;
			tappedTime = System.currentTimeMillis();
			return true;
		case TouchEvent.ACTION_UP:
			return true;
		case TouchEvent.ACTION_MOVE:
			tappedTime = System.currentTimeMillis();
			return true;
		default:
			return false;
		}
	}
}
