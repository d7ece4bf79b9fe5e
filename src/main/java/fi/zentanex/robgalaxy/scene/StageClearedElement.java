/*
 * Puts the stage-cleared overlay on a HUD. It adds a "clear" sprite, a score sprite with the
 * current score drawn beside it in digit images, and a five-slot diamond row for the levels of
 * world 1. Each piece is turned -20 degrees, and each call adds a new set of children.
 */
package fi.zentanex.robgalaxy.scene;

import fi.zentanex.robgalaxy.Assets;
import fi.zentanex.robgalaxy.Stock;
import fi.zentanex.robgalaxy.sprite.OegyDiamondsProgress;
import fi.zentanex.robgalaxy.sprite.PngNumber;

import org.andengine.engine.camera.hud.HUD;
import org.andengine.entity.sprite.AnimatedSprite;

public class StageClearedElement {

	
	public void addToHud(HUD hud) {

		AnimatedSprite clear = new AnimatedSprite(400, 350, Assets.stageClearRegion[0],
				Stock.getVertexBufferObjectManager());	
		clear.setRotation(-20);
		
		AnimatedSprite score = new AnimatedSprite(500, 550, Assets.stageClearRegion[1],
				Stock.getVertexBufferObjectManager());	
		score.setRotation(-20);
		
		// As a child of the score sprite, the number sits 30 px past the label's right edge and
		// turns with it.
		PngNumber bigNumber = new PngNumber(score.getWidth() + 30, 0, Assets.stageClearRegion[3], Stock.getVertexBufferObjectManager());		
		bigNumber.setInt(Stock.getScore());
		
		score.attachChild(bigNumber);
		
		hud.attachChild(clear);
		hud.attachChild(score);
		
		OegyDiamondsProgress odp = new OegyDiamondsProgress(500, 780, 
				Stock.getActivity().getLevelsByWorld(1));
		odp.setRotation(-20);
		hud.attachChild(odp);
	}
	
}
