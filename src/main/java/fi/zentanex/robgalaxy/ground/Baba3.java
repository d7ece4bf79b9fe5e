/*
 * Builds one swinging stone from a TMX map object, using the third stone texture. A small static
 * anchor body is placed near the centre of the texture region, and a dynamic polygon body carries
 * the stone sprite. A distance joint links them, so the stone can turn and sway while staying near
 * the anchor. addNewGround returns this instance and needs a live scene and physics world.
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

public class Baba3 extends Ground {

    /**
     * Eight points around the stone, given as offsets from the body's centre. They are used as the
     * polygon fixture so collisions match the stone's shape; eight is the default Box2D polygon
     * vertex limit.
     */
    final Vector2[] vertices = {
            new Vector2( -424/64f, -262/64f),
            new Vector2( -190/64f, -314/64f),
            new Vector2( -38/64f, -492/64f),
            new Vector2( 216/64f, -484/64f),
            new Vector2( 486/64f, 196/64f),
            new Vector2( -342/64f, 470/64f),
            new Vector2( -554/64f, 140/64f),
            new Vector2( -430/64f, -48/64f)

    };
    
    /**
     * The anchor is created before the stone, and both before the joint, which needs the two
     * bodies. TMX x and y mark the sprite's top-left corner, so adding half the texture size
     * places the 5x5 anchor near the sprite's centre.
     */
    @Override
    public Ground addNewGround(TMXObject baba, Scene scene, PhysicsWorld mPhysicsWorld) {
        
        // First create rectangle as base
        Rectangle rec = new Rectangle(baba.getX() + Assets.babas[2].getWidth() / 2, baba.getY() + Assets.babas[2].getHeight()/2,5,5, Stock.getVertexBufferObjectManager());
        scene.attachChild(rec);
        // The anchor has zero density, elasticity and friction. Being static, it never moves and
        // only fixes one end of the joint.
        Body anchorBody = PhysicsFactory.createBoxBody(mPhysicsWorld, rec, BodyDef.BodyType.StaticBody, PhysicsFactory.createFixtureDef(0, 0, 0));
        
        // Create stone above rectangle
        StoneSprite stone = new StoneSprite(baba.getX(), baba.getY(), Assets.babas[2], Stock.getVertexBufferObjectManager());
        // Density, elasticity and friction are 0.5 each. This dynamic body is pushed by gravity
        // and collisions, and its shape comes from vertices.
        Body stoneBody = PhysicsFactory.createPolygonBody(mPhysicsWorld, stone, vertices, BodyDef.BodyType.DynamicBody, PhysicsFactory.createFixtureDef(0.5f, 0.5f, 0.5f));
        // Copies the body's position and rotation to the sprite each physics step, so the drawn
        // stone follows its body.
        mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(stone, stoneBody, true, true));
        // Drawing of the stone is skipped while it lies outside the camera view.
        stone.setCullingEnabled(true);
        
        scene.attachChild(stone);
        
        // Create joint so the stone stays attached to the base
        DistanceJointDef distanceJointDef = new DistanceJointDef();
        // Both anchor points are the bodies' current centres, so the joint keeps that short
        // distance fixed. The stone can rotate and swing around the anchor but stays attached.
        distanceJointDef.initialize(anchorBody, stoneBody, anchorBody.getWorldCenter(), stoneBody.getWorldCenter());
        mPhysicsWorld.createJoint(distanceJointDef);
        return this;
    }

    @Override
    public PointF getCenter() {
        // This type returns null here; no centre point is kept.
        return null;
    }

}
