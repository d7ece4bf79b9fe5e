/*
 * Base type for map objects placed from a TMX file. Each subclass builds its own scene entities
 * and physics bodies in addNewGround, and getInstance picks the subclass by its simple class name.
 */
package fi.zentanex.robgalaxy.ground;

import android.graphics.PointF;

import org.andengine.entity.scene.Scene;
import org.andengine.extension.physics.box2d.PhysicsWorld;
import org.andengine.extension.tmx.TMXObject;

public abstract class Ground {
    
    public abstract Ground addNewGround(TMXObject obj, Scene scene, PhysicsWorld mPhysicsWorld);
    
    public abstract PointF getCenter();
    
    /**
     * Loads the named class inside this package and calls its public no-argument constructor. An
     * unknown name throws ClassNotFoundException, and a class that is not a Ground fails the cast
     * with ClassCastException.
     */
    public static Ground getInstance(String name) throws IllegalAccessException, InstantiationException, ClassNotFoundException {
        return (Ground) Class.forName("fi.zentanex.robgalaxy.ground."+name).newInstance();        
    }
}
