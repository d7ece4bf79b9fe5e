/*
 * Places a wrestler sprite that stays hidden until Rob comes within a set horizontal distance of
 * the start of the object's polyline. It then runs along that polyline once with a looping walk
 * animation and hides again at the end. addBugaboo reads the trigger distance, builds the path and
 * its update handler, and then attaches the sprite. The triggered flag lets the handler start the
 * path at most once per instance.
 */
package fi.zentanex.robgalaxy.bugaboo;

import fi.zentanex.robgalaxy.Assets;
import fi.zentanex.robgalaxy.Rob;
import fi.zentanex.robgalaxy.Stock;
import fi.zentanex.robgalaxy.Utils;

import org.andengine.engine.handler.IUpdateHandler;
import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.PathModifier;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.extension.tmx.TMXObject;

public class PathBugaboo extends Bugaboo {

    private float distanceTriggerX = 1000;
    private boolean triggered = false;

    public PathBugaboo() {

    }

    @Override
    public void addBugaboo(final TMXObject bugaboo, Scene scene) {

        // Map property, with 1000 passed as the fallback.
        this.distanceTriggerX = Utils.getPropertyFloatValueByName("distanceTriggerX", bugaboo, 1000);

        final BugabooSprite buga = new BugabooSprite(bugaboo.getX(), bugaboo.getY(),
                Assets.wrestlerRegion[0], Stock.getVertexBufferObjectManager());
        handlePath(buga, bugaboo);
        scene.attachChild(buga);

    }

    private void handlePath(final AnimatedSprite sprite, final TMXObject bugaboo) {


        String[] linePoints;
        // Each point is a space-separated "x,y" pair, used below as an offset from the object's
        // position.
        linePoints = bugaboo.getPoly().split(" ");

        final PathModifier.Path path;
        // Capacity equals the point count: one to() call for the start plus one for each remaining
        // point.
        path = new PathModifier.Path(linePoints.length);
        // The first point is replaced by the object position; subtracting half the sprite size
        // puts the sprite's centre on each path point.
        path.to(bugaboo.getX() - sprite.getWidth() / 2, bugaboo.getY() - sprite.getHeight() / 2);
        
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
                    // The gap is positive while Rob is left of the start: start x 5000 with Rob at
                    // 4100 gives 900 < 1000, which triggers, and so does any negative gap once he
                    // has passed it.
                    if ((path.getCoordinatesX()[0] - Rob.INSTANCE.area.getX()) < distanceTriggerX) {
                        triggered = true;
                        // Duration is 0.005 s per pixel of path length, so a 2000 px path takes 10
                        // s.
                        PathModifier pathModifier = new PathModifier(path.getLength() * 0.005f, path, null,
                                new PathModifier.IPathModifierListener() {
                            @Override
                            public void onPathStarted(PathModifier pPathModifier, IEntity pEntity) {
                                sprite.animate(new long[]{100, 100, 100, 100, 100, 100, 100, 100}, 0, 7, true);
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
                                // Hidden at the end; triggered stays true, so the path never
                                // restarts.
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
