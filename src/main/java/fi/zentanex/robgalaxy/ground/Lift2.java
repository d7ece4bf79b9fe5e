/*
 * Builds a moving platform from a TMX polyline, drawn with the first lift texture. The first two
 * points give the track's start and end, and transparent 40x40 markers sit at both ends. A
 * kinematic body carries an invisible lift rectangle with the animated sprite attached. An update
 * handler waits in WAIT until Rob's area and bottom both touch the sprite, then welds Rob to the
 * lift and starts moving. After that it shuttles between the markers, switching between FORWARD
 * and BACK, and each instance keeps its own state.
 */
package fi.zentanex.robgalaxy.ground;

import android.graphics.PointF;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.joints.WeldJointDef;

import fi.zentanex.robgalaxy.Assets;
import fi.zentanex.robgalaxy.Rob;
import fi.zentanex.robgalaxy.RobStates;
import fi.zentanex.robgalaxy.Stock;

import org.andengine.engine.handler.IUpdateHandler;
import org.andengine.entity.primitive.Rectangle;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.extension.physics.box2d.PhysicsConnector;
import org.andengine.extension.physics.box2d.PhysicsFactory;
import org.andengine.extension.physics.box2d.PhysicsWorld;
import org.andengine.extension.tmx.TMXObject;
import org.andengine.util.math.MathUtils;

public class Lift2 extends Ground {
    
    enum States {WAIT, FORWARD, BACK, END}; 
    /**
     * The lift's current phase, shared with the update handler. It stays WAIT until Rob boards.
     */
    States state = States.WAIT;
    /**
     * Speed along the track in the physics world's velocity units; it scales both velocity
     * components.
     */
    private int LIFT_SPEED = 10;
    
    @Override
    public Ground addNewGround(TMXObject lift, Scene scene, final PhysicsWorld pPhysicsWorld) {
        // getPoly yields space-separated x,y pairs relative to the object, and only the first two
        // are read. With fewer than two pairs this throws ArrayIndexOutOfBoundsException; a
        // non-numeric value throws NumberFormatException.
        String[] linePoints = lift.getPoly().split(" ");
        // Example: an object at (50, 80) with poly "0,0 0,-300" gives start (50, 80) and end (50,
        // -220).
        final float startX = lift.getX() + Float.parseFloat(linePoints[0].split(",")[0]);
        final float startY = lift.getY() + Float.parseFloat(linePoints[0].split(",")[1]);
        final float endX = lift.getX() + Float.parseFloat(linePoints[1].split(",")[0]);
        final float endY = lift.getY() + Float.parseFloat(linePoints[1].split(",")[1]);
        
        // The sprite is a child of liftGround, so this offset is relative to the lift box and the
        // sprite moves with it. Boarding and the end markers are tested against this sprite.
        final AnimatedSprite liftSprite = new AnimatedSprite(0, -37, Assets.contentRegion[0], Stock.getVertexBufferObjectManager());
        
        // Centred on the start point by shifting 20 on each axis to centre a 40x40 box. Alpha 0
        // keeps it invisible.
        final Rectangle liftStart = new Rectangle(startX - 20, startY - 20, 40, 40, Stock.getVertexBufferObjectManager());
        liftStart.setColor(0, 0, 0, 0);
        scene.attachChild(liftStart);
        
        final Rectangle liftEnd = new Rectangle(endX - 20, endY - 20, 40, 40, Stock.getVertexBufferObjectManager());
        liftEnd.setColor(0, 0, 0, 0);
        scene.attachChild(liftEnd);
        
        // The box is as wide as the lift texture and 145 high, with its top-left corner at the
        // start point. It is transparent, and the body is built from its shape.
        final Rectangle liftGround = new Rectangle(startX, startY, Assets.contentRegion[0].getWidth(), 145, Stock.getVertexBufferObjectManager());
        liftGround.setColor(0, 0, 0, 0);
        liftGround.attachChild(liftSprite);
        
        // A kinematic body is unaffected by gravity and collisions and moves only by the velocity
        // the handler sets.
        final Body liftBody = PhysicsFactory.createBoxBody(pPhysicsWorld, liftGround, BodyDef.BodyType.KinematicBody, PhysicsFactory.createFixtureDef(0.5F, 0.5F, 0.5F));
        pPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(liftGround, liftBody, true, true));
        scene.attachChild(liftGround);
        
        liftGround.registerUpdateHandler(new IUpdateHandler() {
            int direction = 1;

            @Override
            public void reset() {
            }
            
            @Override
            public void onUpdate(float pSecondsElapsed) {
                Rob rob = Rob.INSTANCE;
                if (state == States.WAIT)  {
                    // Wait until Rob collides with lift
                    if (rob.area.collidesWith(liftSprite) && rob.getBottom().collidesWith(liftSprite)) {
                        WeldJointDef weld = new WeldJointDef();
                        weld.initialize(rob.body, liftBody, liftBody.getWorldCenter());
                        // The new joint is stored as the user data of Rob's body, replacing any
                        // earlier value.
                        rob.body.setUserData(pPhysicsWorld.createJoint(weld));
                        rob.body.setLinearVelocity(0f, 0f);
                        rob.activate(RobStates.ON_LIFT);
                        // Movement starts on the same update that Rob boards, with direction 1,
                        // towards the end point.
                        liftBody.setLinearVelocity(calculateVelocity());
                        state = States.FORWARD;
                    }
                } else  if (state == States.FORWARD || state == States.BACK) {
                    handleMove();
                }
            }
            
            private void handleMove() {
                // The state check keeps a marker that is still overlapped right after a turn from
                // reversing the lift again.
                if (liftEnd.collidesWith(liftSprite) && (state == States.FORWARD)) {
                    liftBody.setLinearVelocity(0f, 0f);
                    state = States.BACK;
                    direction = -1;
                } else if (liftStart.collidesWith(liftSprite) && (state == States.BACK)) {
                    liftBody.setLinearVelocity(0f, 0f);
                    state = States.FORWARD;
                    direction = 1;
                }
                // This runs on every moving update, so a reversal's zero velocity is replaced at
                // once with motion in the new direction.
                liftBody.setLinearVelocity(calculateVelocity());
            }

            // The track's unit direction times speed and sign. Example: start (50, 80) and end
            // (50, -220) give atan2(-300, 0) = -π/2, so FORWARD moves at (0, -10) and BACK at (0,
            // 10).
            private Vector2 calculateVelocity() {
                float angleRad = calcRotationAngle();
                float xVelocity = (float)Math.cos(angleRad) * LIFT_SPEED * direction; 
                float yVelocity = (float)Math.sin(angleRad) * LIFT_SPEED * direction;
                return new Vector2(xVelocity, yVelocity);
            }

            private float calcRotationAngle() {
                // The angle in radians from start to end. It is constant for the lift's life,
                // since both points are final.
                return MathUtils.atan2(endY - startY,  endX - startX);
            }
            
        });
        return this;
    }

    @Override
    public PointF getCenter() {
        // This type returns null; no centre point is kept.
        return null;
    }

}
