/*
 * Builds one swinging stone from a TMX map object. A tiny static anchor body sits near the centre
 * of the stone's texture region, and a dynamic polygon body carries the stone sprite. A distance
 * joint ties the two together, so the stone can turn and sway but stays close to its anchor.
 * addNewGround returns this instance and needs a live scene and physics world.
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

public class Baba1 extends Ground {
    
    /**
     * Eight points around the stone's outline, given as offsets from the body's centre. They are
     * used for the polygon fixture in place of the sprite's bounding box; eight is the most a
     * Box2D polygon takes by default.
     */
    final Vector2[] vertices = {
            new Vector2( -172/64f, -110/64f),
            new Vector2( -82/64f, -126/64f),
            new Vector2( 2/64f, -204/64f),
            new Vector2( 100/64f, -190/64f),
            new Vector2( 196/64f, 52/64f),
            new Vector2( 32/64f, 214/64f),
            new Vector2( -184/64f, 154/64f),
            new Vector2( -202/64f, -2/64f)

    };

    /**
     * Builds the anchor first, then the stone, then the joint, because the joint needs both bodies
     * to exist. The TMX x and y are the sprite's top-left corner, so adding half the texture's
     * width and height puts the 5x5 anchor near the sprite's centre.
     */
    @Override
    public Ground addNewGround(TMXObject baba, Scene scene, PhysicsWorld mPhysicsWorld) {
        
        // First create rectangle as base
        Rectangle rec = new Rectangle(baba.getX() + Assets.babas[0].getWidth() / 2, baba.getY() + Assets.babas[0].getHeight()/2,5,5, Stock.getVertexBufferObjectManager());
        scene.attachChild(rec);
        // Density, elasticity and friction are all zero. The anchor is static, so it never moves
        // and only serves as the fixed end of the joint.
        Body anchorBody = PhysicsFactory.createBoxBody(mPhysicsWorld, rec, BodyDef.BodyType.StaticBody, PhysicsFactory.createFixtureDef(0, 0, 0));
        
        // Create stone above rectangle
        StoneSprite stone = new StoneSprite(baba.getX(), baba.getY(), Assets.babas[0], Stock.getVertexBufferObjectManager());
        // Density, elasticity and friction are 0.5 each. This dynamic body is moved by gravity and
        // collisions, and its shape comes from vertices, not from the texture.
        Body stoneBody = PhysicsFactory.createPolygonBody(mPhysicsWorld, stone, vertices, BodyDef.BodyType.DynamicBody, PhysicsFactory.createFixtureDef(0.5f, 0.5f, 0.5f));
        // Copies the body's position and rotation onto the sprite each physics step, so the drawn
        // stone follows the simulation.
        mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(stone, stoneBody, true, true));
        // The stone is skipped when drawing while it lies outside the camera.
        stone.setCullingEnabled(true);
        
        scene.attachChild(stone);
        
        // Create joint so the stone stays attached to the base
        DistanceJointDef distanceJointDef = new DistanceJointDef();
        // Both anchor points are the bodies' current centres. The joint therefore keeps them at
        // their present short distance, and the stone can swing around the anchor without drifting
        // away.
        distanceJointDef.initialize(anchorBody, stoneBody, anchorBody.getWorldCenter(), stoneBody.getWorldCenter());
        mPhysicsWorld.createJoint(distanceJointDef);
        return this;
    }

    @Override
    public PointF getCenter() {
        // Callers get null from this ground type; no centre point is stored.
        return null;
    }

}
