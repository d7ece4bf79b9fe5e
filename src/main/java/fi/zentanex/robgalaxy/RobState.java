package fi.zentanex.robgalaxy;

public interface RobState {

	/** All activation logic (sprite, texture, logic reset) */
	public abstract void activateOn(Rob rob);

	/** Return true if Rob is dying and Game Over should commence */
	public abstract boolean isDead();

	/** Update Rob's velocity */
	public abstract void updateVelocity(Rob rob);

	/** Fire rising state activation */
	public abstract void touchDownAction(Rob rob);

	/** Implement falling state stuff like Spin Attack If a state is transitional and should be changed to another state, do it here */
	public abstract void touchUpAction(Rob rob);

	/** Decide if state should be changed to another state */
	public abstract void changeStateIfNeeded();

	/**
	 * When true, Rob.activate refuses every change; only forceActivate leaves the state.
	 */
	public boolean isFinal();

	/**
	 * Called through Rob.readyToRun to let the state decide whether to switch.
	 */
	public void readyToRun(Rob rob);

}
