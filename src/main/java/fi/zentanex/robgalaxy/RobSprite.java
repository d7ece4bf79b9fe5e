/*
 * Animated sprite using Stock's shared vertex buffer manager, hidden from construction so that
 * Rob.setCurrentSprite alone decides which one shows.
 */
package fi.zentanex.robgalaxy;

import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.opengl.texture.region.TiledTextureRegion;

public class RobSprite extends AnimatedSprite {

	public RobSprite(float pX, float pY,
			TiledTextureRegion pTiledTextureRegion) {
		super(pX, pY, pTiledTextureRegion, Stock.getVertexBufferObjectManager());
		setVisible(false);
	}

}
