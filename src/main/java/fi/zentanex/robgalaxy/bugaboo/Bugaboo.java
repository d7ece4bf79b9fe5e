/*
 * Base for map hazards: subclasses are created by their simple class name, then asked to place
 * their sprites into a scene from a map object.
 */
package fi.zentanex.robgalaxy.bugaboo;

import org.andengine.entity.scene.Scene;
import org.andengine.extension.tmx.TMXObject;

public abstract class Bugaboo {

    public static Bugaboo getInstance(String name) 
            throws IllegalAccessException, 
            InstantiationException, ClassNotFoundException {

        // Each call builds a new instance through the subclass's no-argument constructor.
        return (Bugaboo) Class.forName
                ("fi.zentanex.robgalaxy.bugaboo." 
                        + name).newInstance();
    }

    public abstract void addBugaboo (TMXObject bugaboo, Scene scene);

}
