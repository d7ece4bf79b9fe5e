/*
 * Places a stone that is held to a fixed point. A small static anchor box goes at the centre of
 * the stone's region-sized area, and the stone sprite gets a dynamic polygon body. A distance
 * joint then links the two body centres, and a physics connector makes the sprite follow its
 * body's position and rotation.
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

public class Stone extends Ground {

	/**
	 * This eight-point outline is passed to createPolygonBody as the stone's collision shape,
	 * instead of a box around the sprite.
	 */
	final Vector2[] vertices = { new Vector2(0.9375f, -4.375f), new Vector2(3.71875f, -3.34375f), new Vector2(5.09375f, -1.03125f),
			new Vector2(4.15625f, 2.28125f), new Vector2(0, 3.875f), new Vector2(-3.5f, 4.34375f), new Vector2(-5.5625f, 0.15625f),
			new Vector2(-3.125f, -3.46875f) };

	@Override
	public Ground addNewGround(TMXObject gadget, Scene scene, PhysicsWorld pPhysicsWorld) {

		// The 5x5 rectangle sits at the object position plus half the size of stoneRegion[0]. That
		// puts it at the middle of the area the sprite below covers, since the sprite uses the
		// same position and region.
		Rectangle shape = new Rectangle(gadget.getX() + Assets.stoneRegion[0].getWidth() / 2, gadget.getY() + Assets.stoneRegion[0].getHeight()
				/ 2, 5, 5, Stock.getVertexBufferObjectManager());
		scene.attachChild(shape);

		// Density, elasticity and friction are all zero. The body is static, so it only serves as
		// the joint's fixed end.
		Body anchorBody = PhysicsFactory.createBoxBody(pPhysicsWorld, shape, BodyDef.BodyType.StaticBody, PhysicsFactory.createFixtureDef(0.0f,
				0.0f, 0.0f));

		StoneSprite stone = new StoneSprite(gadget.getX(), gadget.getY(), Assets.stoneRegion[0], Stock.getVertexBufferObjectManager());
		// Density, elasticity and friction are 0.5 each; the other hanging stones use an
		// elasticity of 0.1.
		Body stoneBody = PhysicsFactory.createPolygonBody(pPhysicsWorld, stone, vertices, BodyDef.BodyType.DynamicBody, PhysicsFactory.createFixtureDef(
				0.5f, 0.5f, 0.5f));
		pPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(stone, stoneBody, true, true));
		stone.setCullingEnabled(true);
		scene.attachChild(stone);

		DistanceJointDef distanceJointDef = new DistanceJointDef();
		// Both centres are read only after both bodies exist. The joint keeps them at their
		// starting distance, so the stone can swing and spin about the anchor but cannot drift
		// away.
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
