// Stand-in for AndEngine's TMXLayer (a tile layer the scene attaches; nothing is drawn): written from the game's callers.
package org.andengine.extension.tmx;

import org.andengine.entity.Entity;
import org.andengine.opengl.texture.ITexture;

public class TMXLayer extends Entity {
	private final String mName;
	private final TMXTile[][] mTiles;
	private final int mTileColumns;
	private final float mWidth, mHeight;
	private final ITexture mTexture;

	TMXLayer(String pName, int pTileColumns, TMXTile[][] pTiles, float pWidth, float pHeight, ITexture pTexture) {
		mName = pName;
		mTileColumns = pTileColumns;
		mTiles = pTiles;
		mWidth = pWidth;
		mHeight = pHeight;
		mTexture = pTexture;
	}

	public String getName() {
		return mName;
	}

	public int getTileColumns() {
		return mTileColumns;
	}

	public int getTileRows() {
		return mTiles.length;
	}

	public TMXTile getTMXTile(int pColumn, int pRow) {
		return mTiles[pRow][pColumn];
	}

	@Override
	public float getWidth() {
		return mWidth;
	}

	@Override
	public float getHeight() {
		return mHeight;
	}

	/** The texture of the tile set its tiles come from; null for a layer without tiles. */
	public ITexture getTexture() {
		return mTexture;
	}
}
