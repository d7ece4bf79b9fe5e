// Stand-in for AndEngine's SpriteBackground: written from the game's callers.
package org.andengine.entity.scene.background;

import org.andengine.entity.sprite.Sprite;

/** A sprite drawn behind the scene, fixed to the screen, over black. */
public class SpriteBackground extends Background {
	private final Sprite mSprite;

	public SpriteBackground(Sprite pSprite) {
		super(0, 0, 0);
		mSprite = pSprite;
	}

	public Sprite getSprite() {
		return mSprite;
	}
}
