/*
 * Running state: plays the run animation, switches to FLYING on touch down, and drops to LANDING
 * when readyToRun finds no tracked foot contact and onGround false.
 */
package fi.zentanex.robgalaxy;

public class RunningRobState extends AbstractRobState {

	/**
	 * Frames play 0 to 7, then 9, then 8, at 100 ms each, looping.
	 */
	private int[] WALK_TO_RIGHT = { 0, 1, 2, 3, 4, 5, 6, 7, 9 ,8};
	private final long animationSpeed = 100L;


	private long[] WALK_TO_RIGHT_DURA = { animationSpeed, animationSpeed, animationSpeed, animationSpeed, animationSpeed, animationSpeed,
			animationSpeed, animationSpeed, animationSpeed, animationSpeed };

	@Override
	public void activateOn(Rob rob) {
		rob.setCurrentSprite(rob.runSprite);
		rob.currentSprite.animate(WALK_TO_RIGHT_DURA, WALK_TO_RIGHT, true);
	}

	@Override
	public void readyToRun(Rob rob) {
		if(rob.feetTouching.isEmpty() && !rob.onGround) {
			// no feet on the ground - fly!
			rob.activate(RobStates.LANDING);
		}
	}
	
	@Override
	public void touchDownAction(Rob rob) {
		rob.activate(RobStates.FLYING);
	}
}
