// Stand-in for AndEngine's HUD: written from the game's callers.
package org.andengine.engine.camera.hud;

import org.andengine.entity.scene.Scene;

/** A scene over the camera's scene, drawn and touched in screen coordinates; it has no background. */
public class HUD extends Scene {
	public HUD() {
		setBackgroundEnabled(false);
	}
}
