/*
 * Turns a map object's point list into invisible physics walls. Each consecutive pair of points
 * becomes one Line entity, attached to the scene and given its own line body. Width, density,
 * elasticity and friction come from the object's properties when they are set. Each segment also
 * carries an update handler that passes that segment to Rob.INSTANCE.updateTouchingGround on every
 * sixth update, then calls readyToRun.
 */
package fi.zentanex.robgalaxy.ground;

import android.graphics.PointF;

import fi.zentanex.robgalaxy.Rob;
import fi.zentanex.robgalaxy.Stock;
import fi.zentanex.robgalaxy.Utils;

import org.andengine.engine.handler.IUpdateHandler;
import org.andengine.entity.primitive.Line;
import org.andengine.entity.scene.Scene;
import org.andengine.extension.physics.box2d.PhysicsFactory;
import org.andengine.extension.physics.box2d.PhysicsWorld;
import org.andengine.extension.tmx.TMXObject;
import org.andengine.opengl.vbo.DrawType;

public class StaticLine extends Ground {

	@Override
	public Ground addNewGround(TMXObject gadget, Scene scene, PhysicsWorld mPhysicsWorld) {

		/*
		 * make static line from point to other point
		 */

		float x1 = gadget.getX();
		float y1 = gadget.getY();
		float x2, y2;
		// These are the defaults, kept when a property reads as the empty string. A non-numeric
		// value makes Float.parseFloat throw NumberFormatException, and no segments are built.
		float thick = 15;
		float density = 1.0f, elasticity = 0.2f, friction = 0.1f;

		String colorStr = Utils.getPropertyStringValueByName("color", gadget);
		String thickStr = Utils.getPropertyStringValueByName("width", gadget);
		String densityStr = Utils.getPropertyStringValueByName("density", gadget);
		String elasticityStr = Utils.getPropertyStringValueByName("elasticity", gadget);
		String frictionStr = Utils.getPropertyStringValueByName("friction", gadget);

		if (!"".equals(thickStr))
			thick = Float.parseFloat(thickStr);
		if (!"".equals(densityStr))
			density = Float.parseFloat(densityStr);
		if (!"".equals(elasticityStr))
			elasticity = Float.parseFloat(elasticityStr);
		if (!"".equals(frictionStr))
			friction = Float.parseFloat(frictionStr);

		// The points are space-separated "x,y" pairs, offset from the object's position. The loop
		// starts at index 1 and the first segment starts at the object's own position, so
		// points[0] is never read. Fewer than two points make no line. Example: position 10,20
		// with "0,0 100,0 100,50" gives the segments 10,20→110,20 and 110,20→110,70.
		String points[] = gadget.getPoly().split(" ");

		for (int i = 1; i < points.length; i++) {
			x2 = gadget.getX() + Float.parseFloat(points[i].split(",")[0]);
			y2 = gadget.getY() + Float.parseFloat(points[i].split(",")[1]);

			final Line line = new Line(x1, y1, x2, y2, thick, Stock.getVertexBufferObjectManager(), DrawType.STATIC);
			line.registerUpdateHandler(new IUpdateHandler() {
				// Each segment has its own counter. Updates one to five raise it to 5; the sixth
				// fires both calls and resets it.
				int checked = 0;

				@Override
				public void reset() {

				}

				@Override
				public void onUpdate(float pSecondsElapsed) {
					if (checked == 5) {
						checked = 0;
						Rob.INSTANCE.updateTouchingGround(line);
						Rob.INSTANCE.readyToRun();
					}
					else {
						checked++;
					}
				}

			});
			line.setVisible(false);
			if (!"".equals(colorStr)) {
				line.setColor(Utils.HexToOpenGL(colorStr));
			}

			scene.attachChild(line);
			// The end point becomes the next segment's start. Moving it before createLineBody is
			// harmless, because the line already holds its own coordinates.
			x1 = x2;
			y1 = y2;
			PhysicsFactory.createLineBody(mPhysicsWorld, line, PhysicsFactory.createFixtureDef(density, elasticity, friction));
		}
		return this;
	}

	@Override
	public PointF getCenter() {
		// Always returns null.
		return null;
	}
}
