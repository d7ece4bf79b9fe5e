// Stand-in for AndEngine's TMXObjectProperty: written from the game's callers.
package org.andengine.extension.tmx;

public class TMXObjectProperty extends TMXProperty {
	TMXObjectProperty(String pName, String pValue) {
		super(pName, pValue);
	}
}
