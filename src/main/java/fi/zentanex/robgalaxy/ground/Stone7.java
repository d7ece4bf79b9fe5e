/*
 * Places a fixed stone from stoneRegion[6]. The stone is given a static box body matching the
 * sprite's bounds and is attached to the scene. There is no anchor or joint.
 */
package fi.zentanex.robgalaxy.ground;

import android.graphics.PointF;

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

public class Stone7 extends Ground {

	@Override
	public Ground addNewGround(TMXObject gadget, Scene scene, PhysicsWorld pPhysicsWorld) {

		StoneSprite stone = new StoneSprite(gadget.getX(), gadget.getY(), Assets.stoneRegion[6], Stock.getVertexBufferObjectManager());
		// The box takes its size from the sprite. The body is static, with density 0.5, elasticity
		// 0.1 and friction 0.5.
		Body stoneBody = PhysicsFactory.createBoxBody(pPhysicsWorld, stone, BodyDef.BodyType.StaticBody, PhysicsFactory.createFixtureDef(0.5f, 0.1f,
				0.5f));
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
