/*
 * Tile sprite that remembers the digit it was made for. PngNumber reads getNumber when clearing,
 * to return each sprite to its own digit's pool.
 */
package fi.zentanex.robgalaxy.sprite;

import org.andengine.entity.sprite.TiledSprite;
import org.andengine.opengl.texture.region.TiledTextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class NumberSprite extends TiledSprite {

	private int number;
	
	public NumberSprite(int number, int pX, int pY, TiledTextureRegion pTiledTextureRegion,
			VertexBufferObjectManager pTiledSpriteVertexBufferObject) {
		super(pX, pY, pTiledTextureRegion, pTiledSpriteVertexBufferObject);
		this.number = number;
	}

	public int getNumber() {
		return number;
	}
	
	

}
