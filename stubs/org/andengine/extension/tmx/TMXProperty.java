// Stand-in base of AndEngine's TMX properties (a <property> element): written from the game's callers.
package org.andengine.extension.tmx;

public class TMXProperty {
	private final String mName;
	private final String mValue;

	TMXProperty(String pName, String pValue) {
		mName = pName;
		mValue = pValue;
	}

	public String getName() {
		return mName;
	}

	public String getValue() {
		return mValue;
	}
}
