package fi.zentanex.robgalaxy.bugaboo;

import org.andengine.entity.scene.Scene;
import org.andengine.extension.tmx.TMXObject;
import org.andengine.util.debug.Debug;

public class BugabooFactory {

	/**
	 * The object's type names the Bugaboo class. A type that names no class is logged and skipped.
	 */
	public static void handleBugaboo(TMXObject bugaboo, Scene scene) {
		try {
			Bugaboo.getInstance(bugaboo.getType()).addBugaboo(bugaboo, scene);
		} catch (ReflectiveOperationException e) {
			Debug.e("Unknown bugaboo type: " + bugaboo.getType(), e);
		}
	}
}
