// Stand-in for AndEngine's TMXTiledMap (a parsed .tmx map): written from the game's callers.
package org.andengine.extension.tmx;

import java.util.ArrayList;

/**
 * Holds the grid and tile dimensions and the live lists of tilesets, layers, object groups and
 * properties.
 */
public class TMXTiledMap {
	private final int mTileColumns, mTileRows, mTileWidth, mTileHeight;
	final ArrayList<TMXTileSet> mTileSets = new ArrayList<>();
	final ArrayList<TMXLayer> mLayers = new ArrayList<>();
	final ArrayList<TMXObjectGroup> mObjectGroups = new ArrayList<>();
	final ArrayList<TMXTiledMapProperty> mProperties = new ArrayList<>();

	TMXTiledMap(int pTileColumns, int pTileRows, int pTileWidth, int pTileHeight) {
		mTileColumns = pTileColumns;
		mTileRows = pTileRows;
		mTileWidth = pTileWidth;
		mTileHeight = pTileHeight;
	}

	public int getTileColumns() {
		return mTileColumns;
	}

	public int getTileRows() {
		return mTileRows;
	}

	public int getTileWidth() {
		return mTileWidth;
	}

	public int getTileHeight() {
		return mTileHeight;
	}

	public ArrayList<TMXTileSet> getTMXTileSets() {
		return mTileSets;
	}

	/** The tile layers in file order. */
	public ArrayList<TMXLayer> getTMXLayers() {
		return mLayers;
	}

	public ArrayList<TMXObjectGroup> getTMXObjectGroups() {
		return mObjectGroups;
	}

	public ArrayList<TMXTiledMapProperty> getTMXTiledMapProperties() {
		return mProperties;
	}
}
