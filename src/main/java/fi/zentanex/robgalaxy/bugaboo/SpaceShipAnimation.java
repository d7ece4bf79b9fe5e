/*
 * Runs Rob's exit from a level: once he boards the ship, it plays a boarding animation, flies off
 * and switches to the map scene. touchState moves one way from WAIT to SHIP to ANIMATION, so each
 * stage fires once. First contact with the sprite adds a second copy of the ship. Contact with the
 * hit box offset 250 px to the right then hides Rob and that copy and starts inToShipAnimation on
 * the original sprite.
 */
package fi.zentanex.robgalaxy.bugaboo;

import fi.zentanex.robgalaxy.Assets;
import fi.zentanex.robgalaxy.MainActivity;
import fi.zentanex.robgalaxy.Rob;
import fi.zentanex.robgalaxy.RobStates;
import fi.zentanex.robgalaxy.Stock;
import fi.zentanex.robgalaxy.scene.SceneManager;

import org.andengine.engine.camera.hud.HUD;
import org.andengine.engine.handler.IUpdateHandler;
import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.IEntityModifier;
import org.andengine.entity.modifier.MoveModifier;
import org.andengine.entity.modifier.ScaleModifier;
import org.andengine.entity.modifier.SequenceEntityModifier;
import org.andengine.entity.primitive.Rectangle;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.extension.tmx.TMXObject;
import org.andengine.util.modifier.IModifier;

public class SpaceShipAnimation extends Bugaboo {

    Touch touchState = Touch.WAIT;
    /**
     * Milliseconds per animation frame.
     */
    long aniTime = 150;

    enum Touch {

        WAIT, SHIP, ANIMATION
    }

    /**
     * Plays frames 0 to 12 once (13 frames, 1.95 s). It then loops frames 12 and 13 while the
     * sprite rises 200 px in 2 s and flies 1400 px right and 900 px further up in another 2 s.
     */
    private void inToShipAnimation(AnimatedSprite ship) {
        ship.animate(new long[]{ aniTime, aniTime, aniTime, aniTime, aniTime, aniTime, aniTime, aniTime,
                    aniTime, aniTime, aniTime, aniTime, aniTime}, 0, 12, false, new AnimatedSprite.IAnimationListener() {
            @Override
            public void onAnimationStarted(AnimatedSprite sprite, int initialLoopCount) {
            }

            @Override
            public void onAnimationLoopFinished(AnimatedSprite sprite, int remainingLoopCount, int initialLoopCount) {
            }

            @Override
            public void onAnimationFrameChanged(AnimatedSprite sprite, int frameIndex, int newFrameIndex) {
            }

            @Override
            public void onAnimationFinished(AnimatedSprite sprite) {
                sprite.animate(new long[]{aniTime, aniTime}, 12, 13, true);
                float x = sprite.getX();
                float y = sprite.getY();
                // The listener sits on the second move, so the scene change comes only after the
                // whole 4 s sequence.
                sprite.registerEntityModifier(new SequenceEntityModifier(
                        new MoveModifier(2f, x, x, y, y - 200), new MoveModifier(2f, x, x + 1400, y - 200, y - 1100,
                        new IEntityModifier.IEntityModifierListener(){
                            
                            @Override
                            public void onModifierStarted(IModifier<IEntity> pModifier, IEntity pItem) {
                                
                            }

                            @Override
                            public void onModifierFinished(IModifier<IEntity> pModifier, IEntity pItem) {
                                SceneManager.getInstance().changeSceneOnUpdate(SceneManager.ACTION_TO_MAP);
                            }
                        })));
                // Holds scale 1 for 2 s, then shrinks to 0.8 over the 2 s of the diagonal move.
                sprite.registerEntityModifier(new SequenceEntityModifier(
                        new ScaleModifier(2, 1f,1f), new ScaleModifier(2, 1f, 0.8f)));
                // Replaces the camera's HUD with an empty one.
                MainActivity.camera.setHUD(new HUD());
            }
        });
    }

    @Override
    public void addBugaboo(TMXObject tmx, Scene scene) {

        // Not attached here; it is added to buga's parent on Rob's first touch, after buga, so it
        // draws over it.
        final AnimatedSprite ship = new AnimatedSprite(tmx.getX(), tmx.getY(), Assets.spaceship, Stock.getVertexBufferObjectManager());
        final BugabooSprite buga = new BugabooSprite(tmx.getX(), tmx.getY(), Assets.spaceship, Stock.getVertexBufferObjectManager());
        scene.attachChild(buga);
        final Rectangle shipHitArea = new Rectangle(250, 0, buga.getWidth(), buga.getHeight(), Stock.getVertexBufferObjectManager());
        shipHitArea.setColor(0f, 0f, 0f, 0f);
        buga.attachChild(shipHitArea);

        // Removes BugabooSprite's own handler so only the stage handler below runs.
        buga.clearUpdateHandlers();
        buga.registerUpdateHandler(new IUpdateHandler() {
            @Override
            public void reset() {
            }

            @Override
            public void onUpdate(float pSecondsElapsed) {
                if (buga.collidesWith(Rob.INSTANCE.hitArea) && touchState == Touch.WAIT) {
                    touchState = Touch.SHIP;
                    buga.getParent().attachChild(ship);
                }

                // Can fire in the same update as the check above, because that check sets SHIP
                // first.
                if (shipHitArea.collidesWith(Rob.INSTANCE.hitArea) && touchState == Touch.SHIP) {
                    Rob.INSTANCE.forceActivate(RobStates.STOPPED);
                    Rob.INSTANCE.area.setVisible(false);
                    ship.setVisible(false);
                    touchState = Touch.ANIMATION;
                    inToShipAnimation(buga);
                }
            }
        });
    }
}
