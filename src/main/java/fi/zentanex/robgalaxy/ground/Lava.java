/*
 * Turns a TMX object's rectangle into an invisible lava zone. An update handler on the zone's
 * rectangle sets Rob burning whenever his area overlaps it at one of its periodic checks.
 */
package fi.zentanex.robgalaxy.ground;

import android.graphics.PointF;

import fi.zentanex.robgalaxy.Rob;
import fi.zentanex.robgalaxy.RobStates;
import fi.zentanex.robgalaxy.Stock;

import org.andengine.engine.handler.IUpdateHandler;
import org.andengine.entity.primitive.Rectangle;
import org.andengine.entity.scene.Scene;
import org.andengine.extension.physics.box2d.PhysicsWorld;
import org.andengine.extension.tmx.TMXObject;

public class Lava extends Ground {

    @Override
    public Ground addNewGround(TMXObject lava, Scene scene, PhysicsWorld mPhysicsWorld) {
        final Rectangle rec = new Rectangle(lava.getX(), lava.getY(), lava.getWidth(), lava.getHeight(), Stock.getVertexBufferObjectManager());
        rec.registerUpdateHandler(new IUpdateHandler() {
            // Starts at 5 so the very first update runs a check. After that it counts from 0 up to
            // 5, so the overlap test runs once in every six updates.
            int checked = 5;

            @Override
            public void reset() {
            }

            @Override
            public void onUpdate(float pSecondsElapsed) {
                if (checked == 5) {
                    checked = 0;
                    // BURNING is activated again at every check for as long as the overlap lasts.
                    if(rec.collidesWith(Rob.INSTANCE.area)) {
                        Rob.INSTANCE.activate(RobStates.BURNING);
                    }
                } else {
                    checked++;
                }
            }
        });
        // The zone is never drawn, but it is still attached so the scene updates it and its
        // handler runs.
        rec.setVisible(false);
        scene.attachChild(rec);
        return this;
    }

    @Override
    public PointF getCenter() {
        return null;
    }

}
