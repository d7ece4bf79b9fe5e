package fi.zentanex.robgalaxy;

import org.andengine.entity.sprite.AnimatedSprite;

/**
 * Handles the falling part of a jump: it plays the landing frames, switches the rob to running
 * once its feet or the ground register contact, and allows one mid-air spin per landing. The spin
 * chains three animations through completion listeners and changes the vertical velocity once.
 * spinUsed is reset on every activation, so each new fall gets one spin.
 */
public class LandingRobState extends AbstractRobState {
	private final long animationSpeed = 100;
	private boolean spinUsed = false;

	private long[] LANDING_DURA = new long[] { animationSpeed, animationSpeed, animationSpeed, animationSpeed, animationSpeed, animationSpeed };
	private int[] LANDING = new int[] { 7, 8, 9, 10, 11, 12 };

	private long[] LANDING_SPIN_DURA_1 = new long[] { 50, 50, 50, 50 };
	private int[] LANDING_SPIN_1 = new int[] { 10, 9, 8, 7 };

	// --- rotate...
	private long[] LANDING_SPIN_DURA_2 = new long[] { 50, 50, 50, 50, 50, 50, 50, 50 };
	/**
	 * Second spin stage, played on the spin sprite after the reversed landing frames.
	 */
	private int[] LANDING_SPIN_2 = new int[] { 0, 1, 2, 3, 4, 5, 6, 7 };

	@Override
	public void activateOn(Rob rob) {
		spinUsed = false;
		rob.setCurrentSprite(rob.jumpSprite);
		rob.currentSprite.animate(LANDING_DURA, LANDING, false);
	}

	@Override
	public void readyToRun(Rob rob) {
		// Either foot contact or ground contact ends the landing, but onGround is set only when
		// the ground itself is touched.
		if (!rob.feetTouching.isEmpty() || rob.touchingGround) {
			if (rob.touchingGround) {
				Rob.INSTANCE.onGround = true;
			}
			// Zeroing notRunTime lets the time check in AbstractRobState.updateVelocity pass at
			// once.
			rob.notRunTime = 0;
			rob.activate(RobStates.RUNNING);
		}
	}

	@Override
	public void touchDownAction(final Rob rob) {
		if (!spinUsed) {
			// Plays landing frames 10 to 7 in reverse at 50 ms each, then the spin sprite's eight
			// frames, then restarts the normal landing frames on the jump sprite.
			rob.currentSprite.animate(LANDING_SPIN_DURA_1, LANDING_SPIN_1, false, new AnimatedSprite.IAnimationListener() {
				@Override
				public void onAnimationStarted(AnimatedSprite pAnimatedSprite, int pInitialLoopCount) {
				}

				@Override
				public void onAnimationLoopFinished(AnimatedSprite pAnimatedSprite, int pRemainingLoopCount, int pInitialLoopCount) {
				}

				@Override
				public void onAnimationFrameChanged(AnimatedSprite pAnimatedSprite, int pOldFrameIndex, int pNewFrameIndex) {
				}

				@Override
				public void onAnimationFinished(AnimatedSprite pAnimatedSprite) {
					rob.setCurrentSprite(rob.spinSprite);
					rob.currentSprite.animate(LANDING_SPIN_DURA_2, LANDING_SPIN_2, false, new AnimatedSprite.IAnimationListener() {
						@Override
						public void onAnimationStarted(AnimatedSprite pAnimatedSprite, int pInitialLoopCount) {
						}

						@Override
						public void onAnimationLoopFinished(AnimatedSprite pAnimatedSprite, int pRemainingLoopCount, int pInitialLoopCount) {
						}

						@Override
						public void onAnimationFrameChanged(AnimatedSprite pAnimatedSprite, int pOldFrameIndex, int pNewFrameIndex) {
						}
						@Override
						public void onAnimationFinished(AnimatedSprite pAnimatedSprite) {
							rob.setCurrentSprite(rob.jumpSprite);
							rob.currentSprite.animate(LANDING_DURA, LANDING, false);
						}
					});
				}
			});
			float spinningVy = rob.body.getLinearVelocity().y + RobJumpModel.ROB_JUMP.spinExtraVelocityY();
			// A positive sum is replaced by 0.8 times the extra. For example, if the extra were
			// -8, a vy of 10 gives a sum of 2, so vy becomes -6.4, while a vy of 5 gives -3, which
			// is kept.
			rob.body.setLinearVelocity(rob.body.getLinearVelocity().x, ((spinningVy > 0) ? RobJumpModel.ROB_JUMP.spinExtraVelocityY() * 0.8f : spinningVy));
			spinUsed = true;
			Assets.spinSound.play();
		}
	}
}
