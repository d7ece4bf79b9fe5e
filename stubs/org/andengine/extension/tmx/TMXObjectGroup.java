// Stand-in for AndEngine's TMXObjectGroup (an <objectgroup>): written from the game's callers.
package org.andengine.extension.tmx;

import java.util.ArrayList;

/**
 * Returns the name and the group's own mutable lists.
 */
public class TMXObjectGroup {
	private final String mName;
	final ArrayList<TMXObject> mObjects = new ArrayList<>();
	final ArrayList<TMXObjectGroupProperty> mProperties = new ArrayList<>();

	TMXObjectGroup(String pName) {
		mName = pName;
	}

	public String getName() {
		return mName;
	}

	public ArrayList<TMXObject> getTMXObjects() {
		return mObjects;
	}

	public ArrayList<TMXObjectGroupProperty> getTMXObjectGroupProperties() {
		return mProperties;
	}
}
