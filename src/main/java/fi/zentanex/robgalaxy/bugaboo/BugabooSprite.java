/*
 * Animated sprite that tests its overlap with Rob's hit area on every engine update; subclasses
 * may clear that handler and install their own.
 */
package fi.zentanex.robgalaxy.bugaboo;

import fi.zentanex.robgalaxy.Rob;

import org.andengine.engine.handler.IUpdateHandler;
import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.opengl.texture.region.TiledTextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class BugabooSprite extends AnimatedSprite {

    public BugabooSprite(float pX, float pY,
            TiledTextureRegion pTiledTextureRegion,
            VertexBufferObjectManager pVertexBufferObjectManager) {

        super(pX, pY, pTiledTextureRegion, pVertexBufferObjectManager);
        
        // Runs each frame while the sprite updates; Grudde and SpaceShipAnimation remove it with
        // clearUpdateHandlers.
        this.registerUpdateHandler(new IUpdateHandler() {

            @Override
            public void reset() {
            }

            @Override
            public void onUpdate(float pSecondsElapsed) {
                collidesWith(Rob.INSTANCE.hitArea);
            }
        });
    }

}
