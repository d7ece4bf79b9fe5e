/*
 * Places a fixed stone from stoneRegion[4]. The stone gets a static box body sized from the
 * sprite, is linked to that body through a physics connector, and is attached to the scene. No
 * anchor or joint is created.
 */
package fi.zentanex.robgalaxy.ground;

import android.graphics.PointF;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;

import fi.zentanex.robgalaxy.Assets;
import fi.zentanex.robgalaxy.Stock;
import fi.zentanex.robgalaxy.sprite.StoneSprite;

import org.andengine.entity.scene.Scene;
import org.andengine.extension.physics.box2d.PhysicsConnector;
import org.andengine.extension.physics.box2d.PhysicsFactory;
import org.andengine.extension.physics.box2d.PhysicsWorld;
import org.andengine.extension.tmx.TMXObject;

public class Stone5 extends Ground {

	final Vector2[] vertices = { new Vector2(-0.15625f, -3.59375f), new Vector2(2.3125f, -3.53125f), new Vector2(2.09375f, -1.5625f),
			new Vector2(0, 4), new Vector2(-1.5f, 0.8125f), new Vector2(-2.21875f, -2.59375f), new Vector2(-2.3125f, -3.75f) };

	@Override
	public Ground addNewGround(TMXObject gadget, Scene scene, PhysicsWorld pPhysicsWorld) {

		StoneSprite stone = new StoneSprite(gadget.getX(), gadget.getY(), Assets.stoneRegion[4], Stock.getVertexBufferObjectManager());
		// createBoxBody takes its size from the sprite's bounds. Being static, the body does not
		// move under gravity or collisions.
		Body stoneBody = PhysicsFactory.createBoxBody(pPhysicsWorld, stone, BodyDef.BodyType.StaticBody, PhysicsFactory.createFixtureDef(0.5f, 0.1f,
				0.5f));
		// A static body keeps its pose, so the connector leaves the sprite where it was placed.
		pPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(stone, stoneBody, true, true));
		stone.setCullingEnabled(true);
		scene.attachChild(stone);

		return this;
	}

	@Override
	public PointF getCenter() {
		// Always returns null.
		return null;
	}
}
