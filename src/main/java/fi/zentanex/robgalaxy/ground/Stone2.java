/*
 * Builds a tethered stone from stoneRegion[1] and a seven-point outline. A static anchor box sits
 * at the middle of the region-sized area at the object position, and the sprite gets a dynamic
 * polygon body. A distance joint between the two body centres holds the stone to the anchor.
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

public class Stone2 extends Ground {

	/**
	 * These seven points are the dynamic body's collision outline, passed to createPolygonBody in
	 * place of the sprite's bounding box.
	 */
	final Vector2[] vertices = { new Vector2(-4.65625f, -2.875f), new Vector2(3.40625f, -3.875f), new Vector2(5.0625f, -1.84375f),
			new Vector2(4.6875f, 1.40625f), new Vector2(1.6875f, 4), new Vector2(-1.5f, 3.5625f), new Vector2(-5.53125f, 0.53125f) };

	@Override
	public Ground addNewGround(TMXObject gadget, Scene scene, PhysicsWorld pPhysicsWorld) {

		// The small square is offset by half the region's width and height, which puts it at the
		// middle of the sprite created below.
		Rectangle shape = new Rectangle(gadget.getX() + Assets.stoneRegion[1].getWidth() / 2, gadget.getY() + Assets.stoneRegion[1].getHeight()
				/ 2, 5, 5, Stock.getVertexBufferObjectManager());
		scene.attachChild(shape);

		// The anchor is static with zero fixture values, so it never moves and exists only as the
		// joint's fixed end.
		Body anchorBody = PhysicsFactory.createBoxBody(pPhysicsWorld, shape, BodyDef.BodyType.StaticBody, PhysicsFactory.createFixtureDef(0.0f,
				0.0f, 0.0f));

		StoneSprite stone = new StoneSprite(gadget.getX(), gadget.getY(), Assets.stoneRegion[1], Stock.getVertexBufferObjectManager());
		// Density 0.5, elasticity 0.1, friction 0.5.
		Body stoneBody = PhysicsFactory.createPolygonBody(pPhysicsWorld, stone, vertices, BodyDef.BodyType.DynamicBody, PhysicsFactory.createFixtureDef(
				0.5f, 0.1f, 0.5f));
		// The connector copies the body's position and rotation onto the sprite on each physics
		// step.
		pPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(stone, stoneBody, true, true));
		stone.setCullingEnabled(true);
		scene.attachChild(stone);

		DistanceJointDef distanceJointDef = new DistanceJointDef();
		// The joint is created from the two centres after both bodies exist, and it keeps the
		// distance they start at.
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
