package fi.zentanex.robgalaxy;

public class AbstractRobState implements RobState {

	@Override
	public boolean isDead() {
		return false;
	}

	@Override
	public void activateOn(Rob rob) {
		// For overriding
	}

	/**
	 * Rob is ready to be running on a surface.
	 */
	@Override
	public void readyToRun(Rob rob) {
		// For overriding
	}

	@Override
	public boolean isFinal() {
		return false;
	}

	@Override
	public void touchDownAction(Rob rob) {
		// For overriding
	}

	@Override
	public void touchUpAction(Rob rob) {
		// For overriding
	}


	@Override
	public void updateVelocity(Rob rob) {
		// Forward speed is set to the standard running speed only once notRunTime has passed.
		// Before then the current speed is kept. Vertical speed is always kept.
		if ( rob.notRunTime < System.currentTimeMillis()) {
			rob.body.setLinearVelocity(RobJumpModel.ROB_JUMP.standardVelocityX(), rob.body.getLinearVelocity().y);
		}
	}

	@Override
	public void changeStateIfNeeded() {
		// Default does nothing
	}

}
