// Stand-in for AndEngine's TMXObjectGroupProperty: written from the game's callers.
package org.andengine.extension.tmx;

public class TMXObjectGroupProperty extends TMXProperty {
	TMXObjectGroupProperty(String pName, String pValue) {
		super(pName, pValue);
	}
}
