/*
 * Places the spaceship texture at the map object's position with no animation started and no
 * update handler of its own.
 */
package fi.zentanex.robgalaxy.bugaboo;

import fi.zentanex.robgalaxy.Assets;
import fi.zentanex.robgalaxy.Stock;

import org.andengine.entity.scene.Scene;
import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.extension.tmx.TMXObject;

public class SpaceShip extends Bugaboo {

    public SpaceShip() {
    }

    @Override
    public void addBugaboo(TMXObject tmx, Scene scene) {

        AnimatedSprite ship = new AnimatedSprite(tmx.getX(), tmx.getY(), Assets.spaceship, Stock.getVertexBufferObjectManager());
        scene.attachChild(ship);

    }
}
