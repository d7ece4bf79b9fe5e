// Stand-in for AndEngine's TMXTile (one cell of a tile layer): written from the game's callers.
package org.andengine.extension.tmx;

public class TMXTile {
	private final int mGlobalTileID;

	TMXTile(int pGlobalTileID) {
		mGlobalTileID = pGlobalTileID;
	}

	public int getGlobalTileID() {
		return mGlobalTileID;
	}
}
