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

public class Stone6 extends Ground {

	final Vector2[] vertices = { new Vector2(0.09375f, -1.40625f), new Vector2(1.40625f, -0.53125f), new Vector2(1.375f, 1.03125f),
			new Vector2(0.15625f, 1.625f), new Vector2(-0.78125f, 1.3125f), new Vector2(-1.5625f, 0.21875f), new Vector2(-1.15625f, -1f) };

	@Override
	public Ground addNewGround(TMXObject gadget, Scene scene, PhysicsWorld pPhysicsWorld) {

		Rectangle shape = new Rectangle(gadget.getX() + Assets.stoneRegion[5].getWidth() / 2, gadget.getY() + Assets.stoneRegion[5].getHeight()
				/ 2, 5, 5, Stock.getVertexBufferObjectManager());
		scene.attachChild(shape);

		Body anchorBody = PhysicsFactory.createBoxBody(pPhysicsWorld, shape, BodyDef.BodyType.StaticBody, PhysicsFactory.createFixtureDef(0.0f,
				0.0f, 0.0f));

		StoneSprite stone = new StoneSprite(gadget.getX(), gadget.getY(), Assets.stoneRegion[5], Stock.getVertexBufferObjectManager());
		Body stoneBody = PhysicsFactory.createPolygonBody(pPhysicsWorld, stone, vertices, BodyDef.BodyType.DynamicBody, PhysicsFactory.createFixtureDef(
				0.5f, 0.1f, 0.5f));
		pPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(stone, stoneBody, true, true));
		stone.setCullingEnabled(true);
		scene.attachChild(stone);

		DistanceJointDef distanceJointDef = new DistanceJointDef();
		distanceJointDef.initialize(anchorBody, stoneBody, anchorBody.getWorldCenter(), stoneBody.getWorldCenter());

		pPhysicsWorld.createJoint(distanceJointDef);

		return this;
	}

	@Override
	public PointF getCenter() {
		return null;
	}
}
