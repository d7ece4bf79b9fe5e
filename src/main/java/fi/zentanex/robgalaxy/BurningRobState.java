/*
 * Stages the rob's burning death: when the state is activated it fades in a tilted death caption
 * on the camera HUD, shrinks and fades the rob's sprite, and plays a one-shot fire animation
 * centred over it, along with a sound and the death music. The rob is held still while this runs.
 * The state is final, and it reports the rob as dead only after the fire animation is past a given
 * frame and the player has tapped.
 */
package fi.zentanex.robgalaxy;

import fi.zentanex.robgalaxy.scene.GameScene;

import org.andengine.entity.modifier.AlphaModifier;
import org.andengine.entity.modifier.ColorModifier;
import org.andengine.entity.modifier.ScaleModifier;
import org.andengine.entity.sprite.AnimatedSprite;

public class BurningRobState extends AbstractRobState {

	private AnimatedSprite death;
	private boolean tappedForDeath = false;
	private AnimatedSprite fire;

	@Override
	public void activateOn(Rob rob) {
		// The caption is centred on the point (960, 540), the middle of the 1920x1080 camera, and
		// starts fully transparent.
		death = new AnimatedSprite(960 - Assets.deathText.getWidth() / 2, 540 - Assets.deathText.getHeight() / 2, Assets.deathText,
				Stock.getVertexBufferObjectManager());
		death.setRotation(-20);
		death.setAlpha(0);
		death.setColor(0f, 0f, 0f, 0f);
		// Both modifiers run for 0.7 s, taking the caption from transparent black to opaque white.
		death.registerEntityModifier(new ColorModifier(0.7f, 0f, 1f, 0f, 1f, 0f, 1f));
		death.registerEntityModifier(new AlphaModifier(0.7f, 0, 1));

		fire = new AnimatedSprite(0, 0, Assets.fireDeathRegion, Stock.getVertexBufferObjectManager());

		tappedForDeath = false;

		MainActivity.camera.getHUD().attachChild(death);
		GameScene.cameraControl.stageClearedFocus(rob.area);

		rob.currentSprite.registerEntityModifier(new ColorModifier(0.5f, 1, 0, 1, 0, 1, 0));
		rob.currentSprite.registerEntityModifier(new ScaleModifier(0.5f, 1, 0));
		// The fire must be placed before it is attached; this reads the sprite's position at the
		// moment of activation.
		positionToCenter(rob.currentSprite, fire);

		fire.reset();
		fire.detachSelf();
		// The fire joins the rob sprite's parent, so it shares the rob's coordinate space and
		// stays on screen after the rob sprite has shrunk.
		rob.currentSprite.getParent().attachChild(fire);
		fire.animate(50, false);
		Assets.fireDeathSound.play();

		MainActivity.playMusic("death.mp3", null, null, null);
	}

	/**
	 * Aligns the centres of the two sprites; for example, a rob at x=100 with width 80 has its
	 * centre at 140, so fire 200 wide is placed at x=40.
	 */
	private void positionToCenter(RobSprite rob, AnimatedSprite fire) {
		float centerX = (rob.getX() + rob.getWidth() / 2);
		float centerY = (rob.getY() + rob.getHeight() / 2);
		fire.setX(centerX - fire.getWidth() / 2);
		fire.setY(centerY - fire.getHeight() / 2);
	}

	@Override
	public boolean isFinal() {
		return true;
	}

	@Override
	public boolean isDead() {
		// Both conditions are needed, so a tap made before the fire reaches tile 14 counts but has
		// no effect until the animation gets there.
		return (fire != null && (fire.getCurrentTileIndex() > 13) && tappedForDeath);
	}

	@Override
	public void updateVelocity(Rob rob) {
		rob.body.setLinearVelocity(0, 0);
	}

	@Override
	public void touchDownAction(Rob rob) {
		tappedForDeath = true;
	}

}
