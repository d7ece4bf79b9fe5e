/*
 * Animated stone that, on every sixth update, passes itself to Rob.INSTANCE for a right-contact
 * check and a collision check, then calls readyToRun. The counter starts at 5, so the first update
 * already checks.
 */
package fi.zentanex.robgalaxy.sprite;

import fi.zentanex.robgalaxy.Rob;

import org.andengine.engine.handler.IUpdateHandler;
import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.opengl.texture.region.ITiledTextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class StoneSprite extends AnimatedSprite {


	public StoneSprite(float pX, float pY,
			ITiledTextureRegion pTiledTextureRegion,
			VertexBufferObjectManager vertexBufferObjectManager) {
		super(pX, pY, pTiledTextureRegion, vertexBufferObjectManager);

		registerUpdateHandler();
	}
	
	private void registerUpdateHandler() {
		registerUpdateHandler(new IUpdateHandler() {
			
			// Collision checks run only on every sixth update
			int checked = 5;
			@Override
			public void reset() {}
			
			@Override
			public void onUpdate(float pSecondsElapsed) {
				// The checks fire on updates 1, 7, 13 and so on; the counter is reset to 0 before
				// they run.
				if(checked == 5) {
					checked = 0;
					Rob.INSTANCE.checkRightContact(StoneSprite.this);
					Rob.INSTANCE.stoneCollision(StoneSprite.this);
					Rob.INSTANCE.readyToRun();
				} else {
					checked++;
				}
				
			}
		});
	}
	
}
