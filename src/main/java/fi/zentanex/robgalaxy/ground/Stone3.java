/*
 * Places a stone from stoneRegion[2] and ties it to a fixed anchor. A small static box at the
 * middle of the stone's area is the anchor, and the sprite rides on a dynamic body shaped by an
 * eight-point outline. A distance joint keeps the two centres at their starting separation, so the
 * stone can rotate and sway but stays in place.
 */
package fi.zentanex.robgalaxy.ground;

import android.graphics.PointF;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.joints.DistanceJointDef;

import fi.zentanex.robgalaxy.Assets;
import fi.zentanex.robgalaxy.Stock;
import fi.zentanex.robgalaxy.sprite.StoneSprite;

import org.andengine.entity.primitive.Rectangle;
import org.andengine.entity.scene.Scene;
import org.andengine.extension.physics.box2d.PhysicsConnector;
import org.andengine.extension.physics.box2d.PhysicsFactory;
import org.andengine.extension.physics.box2d.PhysicsWorld;
import org.andengine.extension.tmx.TMXObject;

public class Stone3 extends Ground {

	/**
	 * These eight points form the collision polygon for the stone's dynamic body.
	 */
	final Vector2[] vertices = { new Vector2(0.21875f, -4.03125f), new Vector2(3.5f, -1.90625f), new Vector2(4.28125f, 0.03125f),
			new Vector2(3.21875f, 2.59375f), new Vector2(0.15625f, 3.90625f), new Vector2(-2.09375f, 3.125f), new Vector2(-4.34375f, -0.1875f),
			new Vector2(-3.15625f, -2.8125f) };

	@Override
	public Ground addNewGround(TMXObject gadget, Scene scene, PhysicsWorld pPhysicsWorld) {

		// The anchor is placed at the object position plus half the size of stoneRegion[2], which
		// matches the centre of the sprite made from the same region.
		Rectangle shape = new Rectangle(gadget.getX() + Assets.stoneRegion[2].getWidth() / 2, gadget.getY() + Assets.stoneRegion[2].getHeight()
				/ 2, 5, 5, Stock.getVertexBufferObjectManager());
		scene.attachChild(shape);

		// The anchor body is static with zero density, elasticity and friction.
		Body anchorBody = PhysicsFactory.createBoxBody(pPhysicsWorld, shape, BodyDef.BodyType.StaticBody, PhysicsFactory.createFixtureDef(0.0f,
				0.0f, 0.0f));

		StoneSprite stone = new StoneSprite(gadget.getX(), gadget.getY(), Assets.stoneRegion[2], Stock.getVertexBufferObjectManager());
		// Density 0.5, elasticity 0.1, friction 0.5.
		Body stoneBody = PhysicsFactory.createPolygonBody(pPhysicsWorld, stone, vertices, BodyDef.BodyType.DynamicBody, PhysicsFactory.createFixtureDef(
				0.5f, 0.1f, 0.5f));
		// Position and rotation are both synced, so the sprite turns with the body.
		pPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(stone, stoneBody, true, true));
		stone.setCullingEnabled(true);
		scene.attachChild(stone);

		DistanceJointDef distanceJointDef = new DistanceJointDef();
		// Reading getWorldCenter needs both bodies to exist. The joint length becomes the distance
		// between the centres at this moment.
		distanceJointDef.initialize(anchorBody, stoneBody, anchorBody.getWorldCenter(), stoneBody.getWorldCenter());

		pPhysicsWorld.createJoint(distanceJointDef);

		return this;
	}

	@Override
	public PointF getCenter() {
		// Always returns null.
		return null;
	}
}
