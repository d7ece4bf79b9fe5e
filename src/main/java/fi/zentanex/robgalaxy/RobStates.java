/*
 * Holds one shared instance of each Rob state; Rob.activate compares states by reference, so these
 * single instances must be the ones used.
 */
package fi.zentanex.robgalaxy;

public class RobStates {
	
	public static final RobState BURNING = new BurningRobState();
	public static final RobState STOPPED = new StoppedRobState();
	public static final RobState RUNNING = new RunningRobState();
	public static final RobState FLYING = new FlyingRobState(); 
	public static final RobState LANDING = new LandingRobState(); 
	public static final RobState ON_LIFT = new LiftRobState(); 
}
