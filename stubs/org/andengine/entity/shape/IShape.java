// Stand-in for AndEngine's IShape: written from the game's callers.
package org.andengine.entity.shape;

import org.andengine.entity.IEntity;

public interface IShape extends IEntity {
	/** The outline in scene coordinates: x0, y0, x1, y1, ... (4 corners, or 2 ends for a line). */
	float[] getSceneVertices();

	/** Whether the two outlines overlap or touch in scene coordinates. */
	boolean collidesWith(IShape pOtherShape);
}
