/*
 * Places a hidden flying sprite that carries eight item pickups. Once Rob is within a set
 * horizontal distance of the polyline start, the sprite runs the polyline once with a looping
 * animation and hides at the end. Path and trigger logic match PathBugaboo, with frames 0 to 6
 * instead of 0 to 7. The items are children of the sprite, so they move with it and are drawn only
 * while it is visible; triggered keeps the start to one run per instance.
 */
package fi.zentanex.robgalaxy.bugaboo;

import fi.zentanex.robgalaxy.Assets;
import fi.zentanex.robgalaxy.Rob;
import fi.zentanex.robgalaxy.Stock;
import fi.zentanex.robgalaxy.Utils;
import fi.zentanex.robgalaxy.item.Item;

import org.andengine.engine.handler.IUpdateHandler;
import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.PathModifier;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.extension.tmx.TMXObject;

public class Zentanex extends Bugaboo {

    private float distanceTriggerX = 1000;
    private boolean triggered = false;

    public Zentanex() {

    }

    @Override
    public void addBugaboo(final TMXObject bugaboo, Scene scene) {

        // Map property, with 1000 passed as the fallback.
        this.distanceTriggerX = Utils.getPropertyFloatValueByName("distanceTriggerX", bugaboo, 1000);

        final BugabooSprite buga = new BugabooSprite(bugaboo.getX(), bugaboo.getY(),
                Assets.zentanex, Stock.getVertexBufferObjectManager());
        handlePath(buga, bugaboo);
        scene.attachChild(buga);
        addItems(buga);

    }

    /**
     * Two rows of four at local x 80, 144, 208 and 272 and y -100 and -36, above the sprite's top
     * edge; itemsRegion entries 0 to 7 are used.
     */
    private void addItems(BugabooSprite buga) {

        int i = 0;
        //items
        for (int y = 0; y < 2; y++) {
            for (int x = 0; x < 4; x++) {
                Item item = new Item((x * 64) + 80, (y * 64) - 100, Assets.itemsRegion[i]);
                buga.attachChild(item);
                if (++i > 9) {
                    i = 0;
                }
            }
        }
    }

    private void handlePath(final AnimatedSprite sprite, final TMXObject bugaboo) {


        String[] linePoints;
        linePoints = bugaboo.getPoly().split(" ");

        final PathModifier.Path path;
        path = new PathModifier.Path(linePoints.length);
        // The start is the object position; half the sprite size is subtracted from every point so
        // the sprite's centre follows the line.
        path.to(bugaboo.getX() - sprite.getWidth() / 2, bugaboo.getY() - sprite.getHeight() / 2);
        
        // Each remaining "x,y" pair is an offset from the object position.
        for (int i = 1; i < linePoints.length; i++) {
            float x = bugaboo.getX() - sprite.getWidth() / 2 + Float.parseFloat(linePoints[i].split(",")[0]);
            float y = bugaboo.getY() - sprite.getHeight() / 2 + Float.parseFloat(linePoints[i].split(",")[1]);
            path.to(x, y);
        }

        sprite.setVisible(false);
        sprite.registerUpdateHandler(new IUpdateHandler() {

            @Override
            public void reset() {
            }

            @Override
            public void onUpdate(float pSecondsElapsed) {
                if (!triggered) {
                    // Start x 5000 with Rob at 4200 gives 800 < 1000 and triggers; a negative gap
                    // once Rob is past the start also triggers.
                    if ((path.getCoordinatesX()[0] - Rob.INSTANCE.area.getX()) < distanceTriggerX) {
                        triggered = true;
                        // 0.005 s per pixel of path length: a 1500 px path takes 7.5 s.
                        PathModifier pathModifier = new PathModifier(path.getLength() * 0.005f, path, null,
                                new PathModifier.IPathModifierListener() {
                            @Override
                            public void onPathStarted(PathModifier pPathModifier, IEntity pEntity) {
                                sprite.animate(new long[]{100, 100, 100, 100, 100, 100, 100}, 0, 6, true);
                                sprite.setVisible(true);

                            }

                            @Override
                            public void onPathWaypointStarted(PathModifier pPathModifier, IEntity pEntity, int pWaypointIndex) {
                            }

                            @Override
                            public void onPathWaypointFinished(PathModifier pPathModifier, IEntity pEntity, int pWaypointIndex) {
                            }

                            @Override
                            public void onPathFinished(PathModifier pPathModifier, IEntity pEntity) {
                                sprite.setVisible(false);
                            }
                        });
                        sprite.registerEntityModifier(pathModifier);
                    }
                }
            }
        });
    }
}
