package fi.zentanex.robgalaxy;

/**
 * Drives the rob while it is rising: activation starts a liftoff animation and an upward kick, a
 * held touch keeps adding upward velocity for a limited time, and releasing the touch or starting
 * to fall hands over to the landing state. flyEndTime bounds that boost window, and lastUpdateTime
 * gives each boost its elapsed-time step.
 */
public class FlyingRobState extends AbstractRobState {

	private final long animationSpeed = 100;
	private int[] LIFTOFF = new int[] { 0, 1, 2, 3, 4, 5, 6 };
	private long[] LIFTOFF_DURA = new long[] { animationSpeed, animationSpeed, animationSpeed, animationSpeed, animationSpeed, animationSpeed,
			animationSpeed };

	/**
	 * -1 marks "no boost window", so stillFlying is false until a touch-down sets a real end time.
	 */
	private long flyEndTime = -1;
	private long lastUpdateTime = 0;

	@Override
	public void activateOn(Rob rob) {
		rob.onGround = false;
		rob.setCurrentSprite(rob.jumpSprite);
		rob.currentSprite.animate(LIFTOFF_DURA, LIFTOFF, false);
        
        // Forward speed is kept, but it is raised to the jump minimum when the rob is moving
        // slower.
        float minXVelocity = Math.max(rob.body.getLinearVelocity().x, RobJumpModel.ROB_JUMP.jumpStartMinVelocityX());
		rob.body.setLinearVelocity(minXVelocity, RobJumpModel.ROB_JUMP.jumpStartVelocityY());
		// Calling touchDownAction opens the boost window at once, so a touch that started the jump
		// counts as held.
		rob.getState().touchDownAction(rob);
	}

	@Override
	public void changeStateIfNeeded() {
		// Once the rob starts falling, switch to landing
		if (Rob.INSTANCE.body.getLinearVelocity().y > 0.1f) {
			Rob.INSTANCE.activate(RobStates.LANDING);
		}

	}

	@Override
	public void touchDownAction(Rob rob) {
		flyEndTime = System.currentTimeMillis() + RobJumpModel.MAXIMUM_FLY_TIME;
		lastUpdateTime = System.currentTimeMillis();
		rob.body.setLinearVelocity(rob.body.getLinearVelocity().x, RobJumpModel.ROB_JUMP.jumpStartVelocityY());
	}

	@Override
	public void touchUpAction(Rob rob) {
		flyEndTime = -1;
		rob.activate(RobStates.LANDING);
	}

	@Override
	public void updateVelocity(Rob rob) {
		if (stillFlying()) {
			// The boost scales with the milliseconds since the previous update, which keeps the
			// added lift independent of frame rate.
			float deltaVy = RobJumpModel.ROB_JUMP.jumpExtensionVelocityY(System.currentTimeMillis()-lastUpdateTime);
			float minXVelocity = Math.max(rob.body.getLinearVelocity().x, RobJumpModel.ROB_JUMP.jumpStartMinVelocityX());
			rob.body.setLinearVelocity(minXVelocity, rob.body.getLinearVelocity().y + deltaVy);
		}
		// This is updated even outside the window, so a later window never measures a stale, large
		// gap.
		lastUpdateTime = System.currentTimeMillis();
	}

	private boolean stillFlying() {
		return System.currentTimeMillis() < flyEndTime;
	}

}
