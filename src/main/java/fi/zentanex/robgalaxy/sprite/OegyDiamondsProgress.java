/*
 * Draws a row of five slots for the first five levels in the list. Levels with status 1 get a
 * diamond; all others, and slots past the end of the list, get an empty frame. The 1x1 rectangle
 * only groups the children.
 */
package fi.zentanex.robgalaxy.sprite;

import fi.zentanex.robgalaxy.Assets;
import fi.zentanex.robgalaxy.Stock;
import fi.zentanex.robgalaxy.db.Level;

import java.util.ArrayList;

import org.andengine.entity.primitive.Rectangle;
import org.andengine.entity.sprite.TiledSprite;

public class OegyDiamondsProgress extends Rectangle{

	private final int PADDING = 30;
	private final int FRAME_WIDTH = 4;
	
	public OegyDiamondsProgress(float pX, float pY, ArrayList<Level> levels) {
		super(pX, pY, 1, 1, Stock.getVertexBufferObjectManager());
		drawDiamonds(levels);
	}

	private void drawDiamonds(ArrayList<Level> levels) {
				
		// Slot x is i times the frame width plus 30; with a 100 px frame that gives 30, 130, 230
		// and so on. Diamonds sit 8 px lower than frames.
		for(int i=0; i < 5; i++) {
			
			if(i < levels.size() && levels.get(i).getStatus() == 1) {				
				TiledSprite d = new TiledSprite(
						i * Assets.stageClearRegion[6].getWidth() + PADDING, 
						8, 
						Assets.stageClearRegion[7], 
						Stock.getVertexBufferObjectManager());
				attachChild(d);
			} else {
				TiledSprite frame = new TiledSprite(
						i * Assets.stageClearRegion[6].getWidth() + PADDING, 
						0, 
						Assets.stageClearRegion[6], 
						Stock.getVertexBufferObjectManager());
				attachChild(frame);
			}
		}
	}
}
