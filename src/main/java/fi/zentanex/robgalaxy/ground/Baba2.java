/*
 * Builds one swinging stone from a TMX map object, using the second stone texture. A tiny static
 * anchor body sits near the centre of the texture region, and a dynamic polygon body carries the
 * stone sprite. A distance joint links the two, so the stone can rotate and sway but stays near
 * its anchor. addNewGround returns this instance and needs a live scene and physics world.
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

public class Baba2 extends Ground {
    /**
     * Eight outline points, given as offsets from the body's centre. They form the polygon
     * fixture, so collisions follow the stone's shape rather than its texture box; eight is the
     * default Box2D polygon limit.
     */
    final Vector2[] vertices = {
            new Vector2( -284/64f, -168/64f),
            new Vector2( -132/64f, -206/64f),
            new Vector2( -12/64f, -340/64f),
            new Vector2( 138/64f, -332/64f),
            new Vector2( 316/64f, 170/64f),
            new Vector2( 76/64f, 358/64f),
            new Vector2( -294/64f, 282/64f),
            new Vector2( -346/64f, 4/64f),
    
    };
    
    /**
     * Order matters: anchor, then stone, then joint, because the joint needs both bodies. The TMX
     * x and y are the sprite's top-left corner, so adding half the texture size places the small
     * anchor near the sprite's centre.
     */
    @Override
    public Ground addNewGround(TMXObject baba, Scene scene, PhysicsWorld mPhysicsWorld) {
        
        // First create rectangle as base
        Rectangle rec = new Rectangle(baba.getX() + Assets.babas[1].getWidth() / 2, baba.getY() + Assets.babas[1].getHeight()/2,5,5, Stock.getVertexBufferObjectManager());
        scene.attachChild(rec);
        // Static body with zero density, elasticity and friction. It never moves and acts only as
        // the joint's fixed end.
        Body anchorBody = PhysicsFactory.createBoxBody(mPhysicsWorld, rec, BodyDef.BodyType.StaticBody, PhysicsFactory.createFixtureDef(0, 0, 0));
        
        // Create stone above rectangle
        StoneSprite stone = new StoneSprite(baba.getX(), baba.getY(), Assets.babas[1], Stock.getVertexBufferObjectManager());
        // Density, elasticity and friction are 0.5 each. The dynamic body responds to gravity and
        // collisions, with its shape taken from vertices.
        Body stoneBody = PhysicsFactory.createPolygonBody(mPhysicsWorld, stone, vertices, BodyDef.BodyType.DynamicBody, PhysicsFactory.createFixtureDef(0.5f, 0.5f, 0.5f));
        // Each physics step, the body's position and rotation are copied onto the sprite, so the
        // stone is drawn where the simulation has it.
        mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(stone, stoneBody, true, true));
        // The stone is not drawn while it is off camera.
        stone.setCullingEnabled(true);
        
        scene.attachChild(stone);
        
        // Create joint so the stone stays attached to the base
        DistanceJointDef distanceJointDef = new DistanceJointDef();
        // The anchor points are both bodies' current centres, so the joint holds their present,
        // very short distance. The stone may spin and swing about the anchor but cannot move away.
        distanceJointDef.initialize(anchorBody, stoneBody, anchorBody.getWorldCenter(), stoneBody.getWorldCenter());
        mPhysicsWorld.createJoint(distanceJointDef);
        return this;
    }
    
    @Override
    public PointF getCenter() {
        // This ground type returns null; it keeps no centre point.
        return null;
    }

}
