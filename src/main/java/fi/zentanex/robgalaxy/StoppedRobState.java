/*
 * Standing state: halts horizontal motion, loops a breathing animation, and starts running on
 * touch down.
 */
package fi.zentanex.robgalaxy;

public class StoppedRobState extends AbstractRobState {

	private long[] STANDING_DURATIONS = { 120, 120, 120, 120, 120, 120, 120, 120};
	private int[] STANDING_FRAMES =  {0, 1, 3, 4, 5, 4, 3, 1};

	@Override
	public void activateOn(Rob rob) {
		rob.setCurrentSprite(rob.breathSprite);
		rob.body.setLinearVelocity(0, 0);
		rob.currentSprite.animate(STANDING_DURATIONS, STANDING_FRAMES, true);
	}

	@Override
	public void updateVelocity(Rob rob) {
		// Keeps the vertical speed so Rob still falls while stopped.
		rob.body.setLinearVelocity(0, rob.body.getLinearVelocity().y);
	}
	
	@Override
	public void touchDownAction(Rob rob) {
		rob.activate(RobStates.RUNNING);
	}

}
