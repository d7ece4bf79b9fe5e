/*
 * A rectangle carrying a text label. It grows to 1.5× on touch down and shrinks back once 150 ms
 * pass without a down or move event. On touch up it requests the start-level scene.
 */
package fi.zentanex.robgalaxy;

import fi.zentanex.robgalaxy.scene.SceneManager;

import org.andengine.engine.handler.IUpdateHandler;
import org.andengine.entity.primitive.Rectangle;
import org.andengine.entity.text.Text;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class TextButton extends Rectangle {
	
	private long tappedTime;
	private boolean isTapped = false;

	public TextButton(final float pX, final float pY, final float pWidth,
			final float pHeight, final Text text,
			final VertexBufferObjectManager vertexBufferObjectManager) {
		super(pX, pY, pWidth, pHeight, vertexBufferObjectManager);
		registerUpdateHandler();
		addText(text);
	}
	
	private void addText(final Text text) {
		attachChild(text);
	}

	private void registerUpdateHandler() {
		final TextButton button = this;
		this.registerUpdateHandler(new IUpdateHandler() {

			@Override
			public void reset() {
			}

			@Override
			public void onUpdate(float pSecondsElapsed) {
				if (isTapped) {
					// For example, with the last touch at 1000 ms, the button returns to scale 1
					// on the first frame after 1150. Move events refresh tappedTime, so a moving
					// finger keeps it enlarged.
					if (tappedTime+150 < System.currentTimeMillis()) {
						isTapped = false;
						button.setScale(1);
						
					}
				}
			}

		});
	}
	
	@Override
	public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
		switch (pSceneTouchEvent.getAction()) {
			case TouchEvent.ACTION_DOWN:
				setScale(1.5f);
				isTapped = true;
				tappedTime = System.currentTimeMillis();
				return true;
			case TouchEvent.ACTION_UP:
				SceneManager.getInstance().changeSceneOnUpdate(SceneManager.ACTION_START_LEVEL);
				return true;
			case TouchEvent.ACTION_MOVE:
				tappedTime = System.currentTimeMillis();
				return true;
				
		}
		
		// Other actions are left unhandled.
		return false;

	
	}
	
	public void center() {
		// Centres horizontally on x 960; for example, width 400 gives x 760. The y position is
		// kept.
		setPosition(960-getWidth()/2, getY());
	}
}
