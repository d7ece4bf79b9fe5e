/*
 * GenericPool of NumberSprites for a single digit; PngNumber keeps ten of them, one for each digit
 * from 0 to 9. A new sprite is made only when the pool has none to hand out.
 */
package fi.zentanex.robgalaxy.sprite;

import fi.zentanex.robgalaxy.Stock;

import org.andengine.opengl.texture.region.TiledTextureRegion;
import org.andengine.util.adt.pool.GenericPool;

public class NumberPool extends GenericPool<NumberSprite>{
	
	private int number;
	private TiledTextureRegion numberRegion;
	
	public NumberPool(int number, TiledTextureRegion numberRegion) {
		this.number = number;
		this.numberRegion = numberRegion;
	}
	
	@Override
	protected NumberSprite onAllocatePoolItem() {
		
		NumberSprite numberSprite = new NumberSprite(number, 0, 0, numberRegion, Stock.getVertexBufferObjectManager());
		// The tile index equals the digit, so the region's tiles are read in order 0 to 9.
		numberSprite.setCurrentTileIndex(number);
		return numberSprite;
	}

}
