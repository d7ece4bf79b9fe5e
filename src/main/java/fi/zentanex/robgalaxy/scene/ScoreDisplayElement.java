/*
 * Shows the score as a diamond icon at (900, 50) with a number beside it, starting at 0; addToHud
 * attaches it to a HUD, and update must be called to refresh the number from Stock.getScore().
 */
package fi.zentanex.robgalaxy.scene;

import fi.zentanex.robgalaxy.Assets;
import fi.zentanex.robgalaxy.Stock;
import fi.zentanex.robgalaxy.sprite.PngNumber;

import org.andengine.engine.camera.hud.HUD;
import org.andengine.entity.sprite.AnimatedSprite;

public class ScoreDisplayElement {

	AnimatedSprite scoreDiamondIcon;
	final PngNumber scoreDiamondCount;

	public ScoreDisplayElement () {
		scoreDiamondIcon = new AnimatedSprite(900, 50, Assets.stageClearRegion[5],
				Stock.getVertexBufferObjectManager());
		scoreDiamondCount = new PngNumber(90, 0, Assets.stageClearRegion[4],
				Stock.getVertexBufferObjectManager());
		scoreDiamondIcon.attachChild(scoreDiamondCount);
		scoreDiamondCount.setInt(0);
	}

	public void addToHud (HUD scoreHud) {
		scoreHud.attachChild(scoreDiamondIcon);
	}

	public void update () {
		scoreDiamondCount.setInt(Stock.getScore());
	}
}
