// Stand-in for AndEngine's TMXTileSet (a <tileset> and its image texture): written from the game's callers.
package org.andengine.extension.tmx;

import org.andengine.opengl.texture.ITexture;

public class TMXTileSet {
	private final int mFirstGlobalTileID;
	private final ITexture mTexture;

	TMXTileSet(int pFirstGlobalTileID, ITexture pTexture) {
		mFirstGlobalTileID = pFirstGlobalTileID;
		mTexture = pTexture;
	}

	public int getFirstGlobalTileID() {
		return mFirstGlobalTileID;
	}

	public ITexture getTexture() {
		return mTexture;
	}
}
