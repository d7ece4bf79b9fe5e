/*
 * Base for tile-sprite buttons. A touch down enlarges the button and darkens it, and a release
 * restores it and calls actionUp. An update handler undoes the pressed look once more than 150 ms
 * pass without a down or move event. Subclasses decide through isSingleShot whether only the first
 * release acts. attachAndRegisterOn both attaches the button and registers it for touches.
 */
package fi.zentanex.robgalaxy.sprite;

import fi.zentanex.robgalaxy.Stock;

import org.andengine.engine.handler.IUpdateHandler;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.sprite.TiledSprite;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.texture.region.TiledTextureRegion;

public abstract class ActionButton extends TiledSprite {
	
	private boolean isTapped = false;
	/**
	 * Set on the first release. When isSingleShot is true, later touches skip the switch but are
	 * still reported as handled.
	 */
	private boolean handledAtLeastOnce = false;

	final float modColor = 0.7f;
	
	public ActionButton(float pX, float pY,
			TiledTextureRegion pTiledTextureRegion) {
		super(pX, pY, pTiledTextureRegion, Stock.getVertexBufferObjectManager());
		registerUpdateHandler();
	}

	/**
	 * Time in ms of the last down or move event. Moves refresh it, so dragging keeps the pressed
	 * look.
	 */
	private long tappedTime;

	private void registerUpdateHandler() {
		ActionButton button = this;
		
		registerUpdateHandler(new IUpdateHandler() {
			@Override
			public void reset() {
			}

			@Override
			public void onUpdate(float pSecondsElapsed) {				

				// Example: a down at 1000 ms with no moves reverts at the first update after 1150
				// ms.
				if (ActionButton.this.isTapped && tappedTime + 150 < System.currentTimeMillis()) {

					isTapped = false;
					button.setScale(1);
					button.setColor(1,1,1,1f);
				}
			}
		});
	}

	@Override
	public boolean onAreaTouched(final TouchEvent pSceneTouchEvent,
			final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
	
		boolean handled = true;
		
		if(!handledAtLeastOnce || !isSingleShot()) {
			switch (pSceneTouchEvent.getAction()) {
	
			case TouchEvent.ACTION_DOWN:			
				isTapped = true;
				tappedTime = System.currentTimeMillis();
				this.setScale(1.5f);
				this.setColor(modColor, modColor, modColor, 1f);				
				break;
			case TouchEvent.ACTION_UP:
				handledAtLeastOnce = true;
				this.setScale(1);		
				this.setColor(1,1,1,1f);
				actionUp();
				break;
			case TouchEvent.ACTION_MOVE:
				tappedTime = System.currentTimeMillis();
				break;
			// Actions other than down, up and move are reported as unhandled.
			default:
				handled = false;
				break;
			}
		}
		return handled;
	}
	
	public abstract void actionUp();
	
	public abstract boolean isSingleShot();
	
	public void attachAndRegisterOn(Scene scene) {
		scene.attachChild(this);
		scene.registerTouchArea(this);
	}


}
