/*
 * Derives run speed and jump launch speed from a wanted jump distance and height under constant
 * gravity, treating a jump as a rise followed by an equal fall.
 */
package fi.zentanex.robgalaxy;

public class RobJumpModel {
	
	public static final RobJumpModel ROB_JUMP = new RobJumpModel(15f, 6f, Stock.PHYSICS_GRAVITY);

	// ** jump model
	private final float jumpVelocity;
	private final float runVelocity;
	private final float gravity;
	static final long MAXIMUM_FLY_TIME = 2000;
	
	public RobJumpModel(float jumpDistance, float jumpHeight, float gravity) {
		this.gravity = gravity;
		// For ROB_JUMP the rise time is sqrt(12/39.2266) ≈ 0.553 and the whole jump ≈ 1.106. That
		// gives jumpVelocity ≈ -21.70 (negative is against gravity) and runVelocity ≈ 15/1.106 ≈
		// 13.56.
		final float jumpVerticalTime = (float) Math.sqrt(2*jumpHeight/gravity)
			, jumpHorizontalTime = jumpVerticalTime*2;
		this.jumpVelocity = -gravity*jumpVerticalTime;
		this.runVelocity = jumpDistance/jumpHorizontalTime;
	}
	
	/**
	 * Standard velocity for a run state
	 */
	public float standardVelocityX() {
		return runVelocity;
	}

	/**
	 * Suggested velocity when jump starts.
	 */
	public float jumpStartVelocityY() {
		return jumpVelocity;
	}
	
	public float jumpStartMinVelocityX() {
		return runVelocity/4;
	}
	
	public float jumpExtensionVelocityY(float impulsePeriod) {
		return jumpStartVelocityY()*2/MAXIMUM_FLY_TIME*impulsePeriod;
	}
	
	public float gravity() {
		return gravity;
	}

	public float spinExtraVelocityY() {
		return jumpStartVelocityY() ;
	}

}
