/*
 * Builds a moving platform from a TMX polyline. The first two points give the start and end of its
 * track, and transparent 40x40 markers sit at both ends. A kinematic body carries the lift
 * rectangle and its animated sprite. An update handler waits in WAIT until Rob's bottom touches
 * the lift, then welds Rob's body to it and starts moving. After that it shuttles between the
 * markers, switching between FORWARD and BACK when the sprite reaches the marker ahead, and each
 * lift keeps its own state.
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

public class Lift extends Ground {

    static enum States {WAIT, FORWARD, BACK, END};
    /**
     * The lift's current phase, read and changed by the update handler. It starts in WAIT until
     * Rob boards.
     */
    States state = States.WAIT;
    /**
     * Speed along the track in the physics world's velocity units; both velocity components are
     * scaled by it.
     */
    private int LIFT_SPEED = 10;
    
    @Override
    public Ground addNewGround(TMXObject lift, Scene scene, final PhysicsWorld pPhysicsWorld) {
        // getPoly gives space-separated x,y pairs relative to the object, and only the first two
        // pairs are used. Fewer than two pairs throws ArrayIndexOutOfBoundsException, and a
        // non-numeric value throws NumberFormatException.
        String[] linePoints = lift.getPoly().split(" ");
        // Example: an object at (100, 200) with poly "0,0 300,400" gives start (100, 200) and end
        // (400, 600).
        final float startX = lift.getX() + Float.parseFloat(linePoints[0].split(",")[0]);
        final float startY = lift.getY() + Float.parseFloat(linePoints[0].split(",")[1]);
        final float endX = lift.getX() + Float.parseFloat(linePoints[1].split(",")[0]);
        final float endY = lift.getY() + Float.parseFloat(linePoints[1].split(",")[1]);
        
        // The sprite is a child of liftGround, so this offset is relative to the lift rectangle
        // and the sprite moves with it. The end markers test against this sprite.
        final AnimatedSprite liftSprite = new AnimatedSprite(-163, -56, Assets.contentRegion[1], Stock.getVertexBufferObjectManager());
        
        // Centred on the start point: shifted 20 back on each axis to centre a 40x40 box. Alpha 0
        // keeps it invisible.
        final Rectangle liftStart = new Rectangle(startX - 20, startY - 20, 40, 40, Stock.getVertexBufferObjectManager());
        liftStart.setColor(0, 0, 0, 0);
        scene.attachChild(liftStart);
        
        final Rectangle liftEnd = new Rectangle(endX - 20, endY - 20, 40, 40, Stock.getVertexBufferObjectManager());
        liftEnd.setColor(0, 0, 0, 0);
        scene.attachChild(liftEnd);
        

        // The top-left corner starts at the track's start point. The body is built from this
        // 200x130 box.
        final Rectangle liftGround = new Rectangle(startX, startY, 200, 130, Stock.getVertexBufferObjectManager());
        liftGround.attachChild(liftSprite);
        
        // A kinematic body ignores gravity and collisions and moves only by the velocity the
        // handler sets.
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
                if (state == States.WAIT)  {
                    // Wait until Rob collides with lift
                    if (Rob.INSTANCE.getBottom().collidesWith(liftGround)) {
                        WeldJointDef weld = new WeldJointDef();
                        // Rob's rotation is unlocked before the weld is made, so the joint can
                        // turn his body along with the lift.
                        Rob.INSTANCE.body.setFixedRotation(false);                        
                        weld.initialize(Rob.INSTANCE.body, liftBody, liftBody.getWorldCenter());
                        // The new joint is stored as the user data of Rob's body, replacing any
                        // earlier value.
                        Rob.INSTANCE.body.setUserData(pPhysicsWorld.createJoint(weld));
                        Rob.INSTANCE.body.setLinearVelocity(0f, 0f);
                        Rob.INSTANCE.activate(RobStates.ON_LIFT);
                        // The lift starts moving on the same update that Rob boards, with
                        // direction 1, towards the end point.
                        liftBody.setLinearVelocity(calculateVelocity());
                        state = States.FORWARD;
                    }
                } else  if (state == States.FORWARD || state == States.BACK) {
                    handleMove();
                }
            }
            
            private void handleMove() {
                // Marker tests use the sprite, not the box, so the lift reverses when the sprite's
                // bounds reach a marker. The state check keeps a marker that is still overlapped
                // after a turn from flipping the direction back.
                if (liftEnd.collidesWith(liftSprite) && (state == States.FORWARD)) {
                    liftBody.setLinearVelocity(0f, 0f);
                    state = States.BACK;
                    direction = -1;
                } else if (liftStart.collidesWith(liftSprite) && (state == States.BACK)) {
                    liftBody.setLinearVelocity(0f, 0f);
                    state = States.FORWARD;
                    direction = 1;
                }
                // This runs on every moving update, so after a reversal the zeroed velocity is
                // replaced at once with the new direction.
                liftBody.setLinearVelocity(calculateVelocity());
            }

            // The track's unit direction scaled by speed and sign. Example: start (100, 200) and
            // end (400, 600) give atan2(400, 300) ≈ 0.927, so cos is 0.6 and sin is 0.8. FORWARD
            // then moves at (6, 8) and BACK at (-6, -8).
            private Vector2 calculateVelocity() {
                float angleRad = calcRotationAngle();
                float xVelocity = (float)Math.cos(angleRad) * LIFT_SPEED * direction; 
                float yVelocity = (float)Math.sin(angleRad) * LIFT_SPEED * direction;
                return new Vector2(xVelocity, yVelocity);
            }

            private float calcRotationAngle() {
                // The angle in radians of the line from start to end. It never changes, since both
                // points are final.
                return MathUtils.atan2(endY - startY,  endX - startX);
            }
            
        });
        return this;
    }

    @Override
    public PointF getCenter() {
        // This type returns null; it stores no centre point.
        return null;
    }

}
