package fi.zentanex.robgalaxy.ground;

import org.andengine.entity.scene.Scene;
import org.andengine.extension.physics.box2d.PhysicsWorld;
import org.andengine.extension.tmx.TMXObject;
import org.andengine.util.debug.Debug;

public class GroundFactory {

	/**
	 * The object's type names the Ground class. A type that names no class is logged and skipped.
	 */
	public static void handleGround(TMXObject ground, Scene scene, PhysicsWorld world) {
		try {
			Ground.getInstance(ground.getType()).addNewGround(ground, scene, world);
		} catch (ReflectiveOperationException e) {
			Debug.e("Unknown ground type: " + ground.getType(), e);
		}
	}
}
