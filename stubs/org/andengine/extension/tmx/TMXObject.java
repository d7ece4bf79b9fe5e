// Stand-in for AndEngine's TMXObject (an <object> of an object group): written from the game's callers.
package org.andengine.extension.tmx;

import java.util.ArrayList;

public class TMXObject {
	private final String mName, mType, mPoly;
	private final int mX, mY, mWidth, mHeight;
	final ArrayList<TMXObjectProperty> mProperties = new ArrayList<>();

	TMXObject(String pName, String pType, int pX, int pY, int pWidth, int pHeight, String pPoly) {
		mName = pName;
		mType = pType;
		mX = pX;
		mY = pY;
		mWidth = pWidth;
		mHeight = pHeight;
		mPoly = pPoly;
	}

	public String getName() {
		return mName;
	}

	public String getType() {
		return mType;
	}

	public int getX() {
		return mX;
	}

	public int getY() {
		return mY;
	}

	public int getWidth() {
		return mWidth;
	}

	public int getHeight() {
		return mHeight;
	}

	/** The points of the object's polyline or polygon, "x,y x,y ..." relative to the object; null without one. */
	public String getPoly() {
		return mPoly;
	}

	public ArrayList<TMXObjectProperty> getTMXObjectProperties() {
		return mProperties;
	}
}
