// Stand-in for AndEngine's TiledTextureRegion: written from the game's callers.
package org.andengine.opengl.texture.region;

import org.andengine.opengl.texture.ITexture;

/** An image region cut into columns x rows equal tiles, numbered row by row. */
public class TiledTextureRegion extends TextureRegion implements ITiledTextureRegion {
	private final int columns, rows;

	public TiledTextureRegion(ITexture pTexture, float pWidth, float pHeight, int pColumns, int pRows,
			String pSource) {
		super(pTexture, pWidth, pHeight, pSource);
		if (pColumns < 1 || pRows < 1) {
			throw new IllegalArgumentException("Bad tile grid " + pColumns + "x" + pRows + " for " + pSource);
		}
		columns = pColumns;
		rows = pRows;
	}

	@Override
	public int getTileCount() {
		return columns * rows;
	}

	@Override
	public float getWidth() {
		// Splits the image evenly; AndEngine's TiledTextureRegion gives the current tile's own
		// region size.
		return super.getWidth() / columns;
	}

	@Override
	public float getHeight() {
		return super.getHeight() / rows;
	}

	@Override
	public float getWidth(int pTileIndex) {
		checkTile(pTileIndex);
		return getWidth();
	}

	@Override
	public float getHeight(int pTileIndex) {
		checkTile(pTileIndex);
		return getHeight();
	}

	private void checkTile(int pTileIndex) {
		if (pTileIndex < 0 || pTileIndex >= getTileCount()) {
			throw new IndexOutOfBoundsException("Tile " + pTileIndex + " of " + getTileCount() + " in " + getSource());
		}
	}
}
