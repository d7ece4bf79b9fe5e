/*
 * Shows an int as a row of digit sprites drawn from ten NumberPools. setInt first returns every
 * current digit sprite to its pool, then draws the new digits from left to right.
 */
package fi.zentanex.robgalaxy.sprite;

import org.andengine.entity.primitive.Rectangle;
import org.andengine.entity.sprite.TiledSprite;
import org.andengine.opengl.texture.region.TiledTextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class PngNumber extends Rectangle{

	private NumberPool[] numberPools = new NumberPool[10];
	private TiledTextureRegion pngNumbers;
	
	public PngNumber(float pX, float pY, TiledTextureRegion pngNumbers,
			VertexBufferObjectManager vertexBufferObjectManager) {
		super(pX, pY, 0, 0, vertexBufferObjectManager);
		
		for(int i=0; i<10; i++) {
			numberPools[i] = new NumberPool(i, pngNumbers);
		}
		
		this.pngNumbers = pngNumbers;
	}

	public void setInt(int number) {
		
		// Example: 205 becomes '2', '0', '5', and each char is parsed into the digit index for its
		// pool and tile.
		char[] arr = String.valueOf(number).toCharArray();
		
		 clearAll();
		 drawNew(arr);
	}
	
	private void drawNew(char[] arr) {
		
		for(int i=0; i<arr.length; i++) {
			int index =  Integer.parseInt(String.valueOf(arr[i]));
			TiledSprite numberImage = numberPools[index].obtainPoolItem();
			// Each digit goes at i times its own tile's width, so with 40 px tiles the digits of
			// 205 sit at 0, 40 and 80.
			numberImage.setX(i * pngNumbers.getWidth(index));
			numberImage.setCurrentTileIndex(index);
			attachChild(numberImage);
		}
	}
	
	private void clearAll() {
		// Walk backwards so detaching does not shift the remaining children
		for(int i=getChildCount() - 1; i >= 0; i--) {
			// The cast holds because drawNew is the only place that attaches children here.
			NumberSprite sprite = (NumberSprite) getChildByIndex(i);
			numberPools[sprite.getNumber()].recyclePoolItem(sprite);
			sprite.detachSelf();
		}
	}

}
