/*
 * Holds one camera-control area read from a TMX map object: its rectangle and the offset, zoom and
 * speed values to apply. Once attached with addToScene, a hidden rectangle checks each frame
 * whether Rob overlaps it. When Rob does, it passes itself to GameScene.cameraControl.apply, and
 * CameraControl then reads the getters.
 */
package fi.zentanex.robgalaxy.camera;

import fi.zentanex.robgalaxy.Rob;
import fi.zentanex.robgalaxy.Stock;
import fi.zentanex.robgalaxy.Utils;
import fi.zentanex.robgalaxy.scene.GameScene;

import org.andengine.engine.handler.IUpdateHandler;
import org.andengine.entity.IEntity;
import org.andengine.entity.primitive.Rectangle;
import org.andengine.extension.tmx.TMXObject;

public class CameraControlEntry {
	private float xOffset;
	private float yOffset;
	private float zoom;
	private float xSpeed;
	private float ySpeed;
	private float zoomSpeed;
	private Rectangle rect;


	/**
	 * Any property missing from the TMX object falls back to a default: offsets 0, zoom 1, axis
	 * speeds 10000 and zoom speed 10.
	 */
	public CameraControlEntry(TMXObject cameraControlEntry) {
		xOffset = Utils.getPropertyFloatValueByName("xOffset",cameraControlEntry,0);
		yOffset = Utils.getPropertyFloatValueByName("yOffset",cameraControlEntry,0);
		zoom = Utils.getPropertyFloatValueByName("zoom",cameraControlEntry,1);
		xSpeed = Utils.getPropertyFloatValueByName("xSpeed",cameraControlEntry,10000);	
		ySpeed = Utils.getPropertyFloatValueByName("ySpeed",cameraControlEntry,10000);	
		zoomSpeed = Utils.getPropertyFloatValueByName("zoomSpeed",cameraControlEntry,10);	
		// The trigger area takes the TMX object's position and size.
		rect = new Rectangle(cameraControlEntry.getX(), cameraControlEntry.getY(), cameraControlEntry.getWidth(),
				 cameraControlEntry.getHeight(), Stock.getVertexBufferObjectManager());
		
		
	}

	/**
	 * Returns this so that construction and attachment can be chained.
	 */
	public CameraControlEntry addToScene(IEntity scene) {
		this.rect.registerUpdateHandler(new IUpdateHandler() {

			@Override
			public void reset() {
			}

			@Override
			public void onUpdate(float pSecondsElapsed) {
				// Runs every frame while Rob overlaps the area. The repeated apply calls cost
				// nothing because apply ignores the entry that is already current.
				if (rect.collidesWith(Rob.INSTANCE.area)) {
					GameScene.cameraControl.apply(CameraControlEntry.this);
				}
			}

		});
		// Hidden because it serves only for collision checks; it must still be attached so that
		// its update handler runs.
		rect.setVisible(false);
		scene.attachChild(rect);
		return this;
	}


	public float getxOffset() {
		return xOffset;
	}

    public float getyOffset() {
		return yOffset;
	}

	public float getZoom() {
		return zoom;
	}

	public float getxSpeed() {
		return xSpeed;
	}

	public float getySpeed() {
		return ySpeed;
	}
	public float getZoomSpeed() {
		return zoomSpeed;
	}	
}
