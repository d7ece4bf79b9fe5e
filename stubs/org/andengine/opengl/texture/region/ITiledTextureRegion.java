// Stand-in for AndEngine's ITiledTextureRegion: written from the game's callers.
package org.andengine.opengl.texture.region;

/** getWidth()/getHeight() give one tile's size. */
public interface ITiledTextureRegion extends ITextureRegion {
	int getTileCount();
	float getWidth(int pTileIndex);
	float getHeight(int pTileIndex);
}
