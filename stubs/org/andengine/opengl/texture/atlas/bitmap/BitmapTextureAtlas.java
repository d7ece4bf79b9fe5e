// Stand-in for AndEngine's BitmapTextureAtlas: written from the game's callers (no renderer: load/unload only mark it).
package org.andengine.opengl.texture.atlas.bitmap;

import org.andengine.opengl.texture.ITexture;
import org.andengine.opengl.texture.TextureManager;
import org.andengine.opengl.texture.TextureOptions;

public class BitmapTextureAtlas implements ITexture {
	final int width, height;
	private boolean loaded;

	public BitmapTextureAtlas(TextureManager pTextureManager, int pWidth, int pHeight, TextureOptions pTextureOptions) {
		if (pWidth <= 0 || pHeight <= 0) {
			throw new IllegalArgumentException("Bad atlas size " + pWidth + "x" + pHeight);
		}
		width = pWidth;
		height = pHeight;
	}

	@Override
	public void load() {
		// Only sets a flag; AndEngine queues the texture with its TextureManager.
		loaded = true;
	}

	@Override
	public void unload() {
		loaded = false;
	}

	@Override
	public boolean isLoaded() {
		return loaded;
	}
}
