// Stand-in for AndEngine's TMXTiledMapProperty: written from the game's callers.
package org.andengine.extension.tmx;

public class TMXTiledMapProperty extends TMXProperty {
	TMXTiledMapProperty(String pName, String pValue) {
		super(pName, pValue);
	}
}
