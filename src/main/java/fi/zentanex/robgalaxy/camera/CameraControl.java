/*
 * Moves an invisible 10×10 chase rectangle for a SmoothCamera to follow and sets the camera's
 * speed and zoom limits. Per-area settings come from CameraControlEntry objects through apply,
 * while the stage*Focus methods set fixed values for the ready, play and cleared stages.
 * updateChasePoint places the rectangle at the sprite plus the baseline offsets plus the current
 * entry's offsets. The chase rectangle is static, so every instance shares it and each
 * construction replaces it.
 */
package fi.zentanex.robgalaxy.camera;

import fi.zentanex.robgalaxy.MainActivity;
import fi.zentanex.robgalaxy.Stock;

import org.andengine.engine.camera.SmoothCamera;
import org.andengine.engine.camera.hud.HUD;
import org.andengine.entity.primitive.Rectangle;

public class CameraControl {

	/**
	 * Baseline distance from the tracked sprite to the chase point, added in the constructor and
	 * in updateChasePoint.
	 */
	public static float BASELINE_CAMERA_X_OFFSET = 600f;
	public static float BASELINE_CAMERA_Y_OFFSET = 50f;
	private final SmoothCamera camera;
	private static Rectangle chasePoint;
	private CameraControlEntry currentEntry;
	
	/**
	 * The chase point starts at the sprite's position shifted by the baseline offsets, with no
	 * entry offsets yet.
	 */
	public CameraControl(SmoothCamera camera, Rectangle initSprite) {
		this.camera = camera;
		CameraControl.chasePoint = new Rectangle(initSprite.getX()+BASELINE_CAMERA_X_OFFSET, initSprite.getY()+BASELINE_CAMERA_Y_OFFSET, 10, 10, Stock.getVertexBufferObjectManager());
	}

	/**
	 * Compares by reference, so when the same entry is applied every frame the camera limits and
	 * zoom are written only once.
	 */
	public void apply(CameraControlEntry entry) {
		if (currentEntry != entry){
			camera.setMaxVelocityX(entry.getxSpeed());
			camera.setMaxVelocityY(entry.getySpeed());
			camera.setMaxZoomFactorChange(entry.getZoomSpeed());
			camera.setZoomFactor(entry.getZoom());
			currentEntry=entry;
		}
	}

	public CameraControlEntry getCurrentEntry() {
		return currentEntry;
	}
	
	public void updateChasePoint(Rectangle sprite){
		// With a sprite at (100, 200) and an entry offset of (50, -20), the point goes to
		// (600+100+50, 50+200-20) = (750, 230); with no entry both extra terms are 0.
		chasePoint.setPosition(BASELINE_CAMERA_X_OFFSET+sprite.getX() + (currentEntry!=null?currentEntry.getxOffset():0),
								BASELINE_CAMERA_Y_OFFSET+sprite.getY() + (currentEntry!=null?currentEntry.getyOffset():0));
	}
	
	public Rectangle getChasePoint(){
		return chasePoint;
	}
	
	public void stageReadyFocus(Rectangle sprite){
		// Clearing the entry makes the next apply call reconfigure the camera even if it passes
		// the entry that was active before.
		currentEntry = null;
		MainActivity.camera.setMaxVelocity(10000f, 10000f);
		MainActivity.camera.setMaxZoomFactorChange(100);
		MainActivity.camera.setZoomFactor(1.6f);
		// Puts the point 300 to the right of the sprite, which replaces the 600 baseline, while
		// keeping the vertical baseline.
		chasePoint.setPosition(sprite.getX()+300, BASELINE_CAMERA_Y_OFFSET+ sprite.getY());
	}

	public void stagePlayFocus(Rectangle sprite){
		MainActivity.camera.setMaxVelocity(600f, 4000f);
		MainActivity.camera.setMaxZoomFactorChange(0.4f);
		MainActivity.camera.setZoomFactor(1f);
		// Unlike stageReadyFocus, this keeps currentEntry, so its offsets still shift the chase
		// point.
		updateChasePoint(sprite);
	}


	
	public void stageClearedFocus(Rectangle sprite){
		MainActivity.camera.setMaxVelocity(200f, 200f);
		MainActivity.camera.setMaxZoomFactorChange(0.4f);
		MainActivity.camera.setZoomFactor(1.5f);
		// Puts the point 220 to the left of the sprite.
		chasePoint.setPosition(sprite.getX()-220, BASELINE_CAMERA_Y_OFFSET+ sprite.getY());
	}
	/**
	 * Static, so it changes only the shared MainActivity.camera: it restores zoom 1, installs an
	 * empty HUD and limits the bounds to one screen.
	 */
	public static void reset(){
		MainActivity.camera.setMaxZoomFactorChange(100);
		MainActivity.camera.setZoomFactor(1);
		MainActivity.camera.setHUD(new HUD());
		MainActivity.camera.setBounds(0, 0, MainActivity.CAMERA_WIDTH, MainActivity.CAMERA_HEIGHT);
	}
}
