/*
 * Empty Scene subclass that the about, game and main menu scenes here all extend as a shared base
 * type.
 */
package fi.zentanex.robgalaxy.scene;

import org.andengine.entity.scene.Scene;

public class ManagedScene extends Scene {

}
