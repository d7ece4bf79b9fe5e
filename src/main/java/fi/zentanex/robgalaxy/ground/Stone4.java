/*
 * Creates a stone from stoneRegion[3] that hangs from a fixed point. A small static box at the
 * middle of the sprite's area is the anchor, and the sprite gets a dynamic polygon body. A
 * distance joint links the centres of the two bodies.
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

public class Stone4 extends Ground {

	/**
	 * This seven-point outline is the stone's collision shape for createPolygonBody.
	 */
	final Vector2[] vertices = { new Vector2(1.28125f, -3.90625f), new Vector2(3.78125f, -1.6875f), new Vector2(3.90625f, 1.03125f),
			new Vector2(2.21875f, 3.03125f), new Vector2(0.09375f, 3.65625f), new Vector2(-3.84375f, 0.28125f),
			new Vector2(-2.6875f, -3.0625f) };

	@Override
	public Ground addNewGround(TMXObject gadget, Scene scene, PhysicsWorld pPhysicsWorld) {

		// Half the region's width and height are added to the object position, so this square sits
		// at the sprite's middle.
		Rectangle shape = new Rectangle(gadget.getX() + Assets.stoneRegion[3].getWidth() / 2, gadget.getY() + Assets.stoneRegion[3].getHeight()
				/ 2, 5, 5, Stock.getVertexBufferObjectManager());
		scene.attachChild(shape);

		// Static, with zero fixture values, so the anchor only holds the joint's fixed end.
		Body anchorBody = PhysicsFactory.createBoxBody(pPhysicsWorld, shape, BodyDef.BodyType.StaticBody, PhysicsFactory.createFixtureDef(0.0f,
				0.0f, 0.0f));

		StoneSprite stone = new StoneSprite(gadget.getX(), gadget.getY(), Assets.stoneRegion[3], Stock.getVertexBufferObjectManager());
		// Density 0.5, elasticity 0.1, friction 0.5.
		Body stoneBody = PhysicsFactory.createPolygonBody(pPhysicsWorld, stone, vertices, BodyDef.BodyType.DynamicBody, PhysicsFactory.createFixtureDef(
				0.5f, 0.1f, 0.5f));
		// The sprite follows both the body's position and its rotation.
		pPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(stone, stoneBody, true, true));
		stone.setCullingEnabled(true);
		scene.attachChild(stone);

		DistanceJointDef distanceJointDef = new DistanceJointDef();
		// The joint keeps the centres at the distance they have right after creation. The stone
		// can swing around the anchor but cannot fall away.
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
