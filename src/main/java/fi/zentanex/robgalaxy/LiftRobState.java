package fi.zentanex.robgalaxy;

import com.badlogic.gdx.physics.box2d.joints.WeldJoint;

/**
 * Holds the rob on a lift: it plays a looping breathing animation and forces a steady upward
 * velocity. A touch releases it by destroying the weld joint kept in the body's user data and
 * launching it into flight.
 */
public class LiftRobState extends AbstractRobState {
	private long[] STANDING_DURATIONS = { 120, 120, 120, 120, 120, 120, 120, 120 };
	private int[] STANDING_FRAMES = new int[] { 0, 1, 3, 4, 5, 4, 3, 1 };

	@Override
	public void activateOn(Rob rob) {
		rob.setCurrentSprite(rob.breathSprite);
		rob.body.setLinearVelocity(0, rob.body.getLinearVelocity().y);
		rob.currentSprite.animate(STANDING_DURATIONS, STANDING_FRAMES, true);
	}

	@Override
	public void touchDownAction(Rob rob) {
		Rob.INSTANCE.body.setFixedRotation(true);
		// The body's user data must hold the WeldJoint that attaches the rob to the lift, or this
		// cast fails.
		Stock.mPhysicsWorld.destroyJoint((WeldJoint) rob.body.getUserData());
		rob.activate(RobStates.FLYING);
		// This is set after FLYING is activated, so it replaces the launch velocity that state's
		// activation applied.
		Rob.INSTANCE.body.setLinearVelocity(6, -20);
	}

	@Override
	public void updateVelocity(Rob rob) {
		rob.body.setLinearVelocity(0, -4);

	}

}
