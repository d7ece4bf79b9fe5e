/*
 * Turns a map pickup into a sprite that tests, every sixth frame, whether it overlaps Rob's hit
 * area, and reacts once on contact. On a hit the update handler removes itself, and the texture
 * region decides the outcome. The big-diamond region plays a large effect and a sound, sets
 * Stock.bigDiamond and removes the sprite. The shadow region plays the basic effect and sound but
 * leaves the sprite in place, and any other region adds one point and removes the sprite. Each
 * effect is a separate one-shot animation attached to the item's parent.
 */
package fi.zentanex.robgalaxy.item;

import fi.zentanex.robgalaxy.Assets;
import fi.zentanex.robgalaxy.Rob;
import fi.zentanex.robgalaxy.Stock;

import org.andengine.engine.handler.IUpdateHandler;
import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.opengl.texture.region.TiledTextureRegion;

public class Item extends AnimatedSprite {

	public Item(float pX, float pY,
			TiledTextureRegion pTiledTextureRegion) {
		super(pX, pY, pTiledTextureRegion, Stock.getVertexBufferObjectManager());
		registerUpdateHandler();
	}

	private void registerUpdateHandler() {
		registerUpdateHandler(new IUpdateHandler() {
			// Starts at 5 so the very first update already checks; after that the count climbs 0
			// to 5 between checks.
			int checked = 5;
			public void reset() {
			}
			public void onUpdate(float pSecondsElapsed) {
				// Collision is checked only on every sixth update
				if (checked==5) {
					checked = 0;
					// Passes the handler itself so checkCollides can unregister it.
					checkCollides(this);
				} else {
					checked++;
				}

			}
		});
	}

	private void checkCollides(IUpdateHandler pUpdateHandler) {
		if (this.collidesWith(Rob.INSTANCE.hitArea)) {
			// Removed first so a sprite that stays attached, such as the shadow, cannot be
			// collected a second time.
			unregisterUpdateHandler(pUpdateHandler);
			// Compared by reference; ItemFactory assigns this region to tile ID 10.
			if (this.getTiledTextureRegion()==Assets.itemsRegion[10]) {
				//The big diamond
				oegyDiamondEffect();
				Assets.oegyDiamondSound.play();
				Stock.bigDiamond=true;
				this.setVisible(false);
				this.detachSelf();
			} else if (this.getTiledTextureRegion()==Assets.oegyDiamondShadowRegion) {
					this.diamondCollectBasicEffect();
					Assets.sound[0].play();
			} else {
				this.diamondCollectBasicEffect();
				Assets.sound[0].play();
				Stock.addScore(1);
				this.setVisible(false);
				this.detachSelf();
			}
		}
	}

	/**
	 * Ten frames of 100 ms play once, about one second, and the effect is then hidden. It must run
	 * while the item still has a parent, so before detachSelf.
	 */
	private void diamondCollectBasicEffect() {
		final AnimatedSprite diamondCollectBasicSprite = new AnimatedSprite(this.getX(), this.getY(), Assets.diamondCollectBasicRegion, Stock.getVertexBufferObjectManager());
		this.getParent().attachChild(diamondCollectBasicSprite);
		long frameDurations[] = {100, 100, 100, 100, 100, 100, 100, 100, 100, 100};
		diamondCollectBasicSprite.animate(frameDurations, 0, frameDurations.length-1, false, new IAnimationListener() {
			public void onAnimationStarted(AnimatedSprite pAnimatedSprite, int pInitialLoopCount) {
			}
			public void onAnimationLoopFinished(AnimatedSprite pAnimatedSprite, int pRemainingLoopCount, int pInitialLoopCount) {	
			}
			public void onAnimationFrameChanged(AnimatedSprite pAnimatedSprite, int pOldFrameIndex, int pNewFrameIndex) {
			}
			public void onAnimationFinished(AnimatedSprite pAnimatedSprite) {
				pAnimatedSprite.setVisible(false);
			}
		});		
	}

	private void oegyDiamondEffect() {
		// Placed 900 px above the item; fourteen frames of 100 ms give 1.4 s.
		final AnimatedSprite oegyDiamondFxSprite = new AnimatedSprite(this.getX(), this.getY()-900f, Assets.oegyDiamondFxRegion, Stock.getVertexBufferObjectManager());
		this.getParent().attachChild(oegyDiamondFxSprite);
		long frameDurations[] = {100, 100, 100, 100, 100, 100, 100, 100, 100, 100, 100, 100, 100, 100};
		oegyDiamondFxSprite.animate(frameDurations, 0, frameDurations.length-1, false, new IAnimationListener() {
			public void onAnimationStarted(AnimatedSprite pAnimatedSprite, int pInitialLoopCount) {
			}
			public void onAnimationLoopFinished(AnimatedSprite pAnimatedSprite, int pRemainingLoopCount, int pInitialLoopCount) {	
			}
			public void onAnimationFrameChanged(AnimatedSprite pAnimatedSprite, int pOldFrameIndex, int pNewFrameIndex) {
			}
			public void onAnimationFinished(AnimatedSprite pAnimatedSprite) {
				pAnimatedSprite.setVisible(false);
			}
		});		
	}

}
