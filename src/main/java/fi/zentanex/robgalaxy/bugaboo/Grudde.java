/*
 * Places a looping creature with an inner hit box that is checked every sixth frame. On contact it
 * halves Rob's horizontal speed, sets his notRunTime ten seconds ahead and shows a bubble
 * animation on him. touchState moves from WAIT to HIT on that contact and is not set back to WAIT
 * here, so the slowdown happens once per instance.
 */
package fi.zentanex.robgalaxy.bugaboo;

import com.badlogic.gdx.math.Vector2;

import fi.zentanex.robgalaxy.Assets;
import fi.zentanex.robgalaxy.Rob;
import fi.zentanex.robgalaxy.Stock;

import org.andengine.engine.handler.IUpdateHandler;
import org.andengine.entity.primitive.Rectangle;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.extension.tmx.TMXObject;

public class Grudde extends Bugaboo {

    /**
     * Milliseconds added to the current time to get Rob's notRunTime.
     */
    final long WAIT = 10000;
    Touch touchState = Touch.WAIT;

    /**
     * Ping-pong through frames 0 to 9 and back to 1; 18 frames at 150 ms give a 2.7 s loop.
     */
    final int animationSequence[] = {0, 1, 2, 3, 4, 5, 6, 7, 8, 9, 8, 7, 6, 5, 4, 3, 2, 1};
    final long duration[] = {150, 150, 150, 150, 150, 150, 150, 150, 150, 150, 150, 150, 150, 150, 150, 150, 150, 150};

    enum Touch {

        WAIT, HIT
    }

    public Grudde() {
    }

    @Override
    public void addBugaboo(TMXObject bugaboo, Scene scene) {

        final BugabooSprite grudde = new BugabooSprite(bugaboo.getX(), bugaboo.getY(),
                Assets.grudde, Stock.getVertexBufferObjectManager());

        // Box inset 100 px from each side, 130 px from the top and 20 px from the bottom; zero
        // alpha makes it invisible.
        final Rectangle gruddeHitArea = new Rectangle(100, 130, grudde.getWidth() - 200, grudde.getHeight() - 150, Stock.getVertexBufferObjectManager());
        gruddeHitArea.setColor(0, 0, 0, 0);
        grudde.attachChild(gruddeHitArea);
        grudde.animate(duration, animationSequence);
        scene.attachChild(grudde);
        // Drops the per-frame handler added by BugabooSprite, so only the handler below runs.
        grudde.clearUpdateHandlers();
        final AnimatedSprite bubbleSprite = new AnimatedSprite(0,0,Assets.bubbles, Stock.getVertexBufferObjectManager());
        grudde.registerUpdateHandler(new IUpdateHandler() {

            // Starts at 5 so the first update checks; after that, five updates are skipped between
            // checks.
            int checked = 5;

            @Override
            public void reset() {
            }

            @Override
            public void onUpdate(float pSecondsElapsed) {
                if (checked == 5) {
                    checked = 0;
                    if (gruddeHitArea.collidesWith(Rob.INSTANCE.hitArea) && touchState == Touch.WAIT) {
                        Vector2 robVelocity = Rob.INSTANCE.body.getLinearVelocity();
                        Rob.INSTANCE.notRunTime = System.currentTimeMillis() + WAIT;
                        Rob.INSTANCE.body.setLinearVelocity(robVelocity.x/2, robVelocity.y);
                        touchState = Touch.HIT;
                        // Attached to Rob's hit area so the bubbles move with him.
                        Rob.INSTANCE.hitArea.attachChild(bubbleSprite);
                        bubbleSprite.animate(new long[]{150,150,150,150},0,3,true);
                    }
                    if (!gruddeHitArea.collidesWith(Rob.INSTANCE.hitArea) && touchState == Touch.HIT) {
                        bubbleSprite.setVisible(false);
                        bubbleSprite.stopAnimation();
                        touchState = Touch.HIT;
                    }
                } else {
                    checked++;
                }
            }
        });
    }
}
