// Stand-in for AndEngine's TextureRegion: written from the game's callers.
package org.andengine.opengl.texture.region;

import org.andengine.opengl.texture.ITexture;

public class TextureRegion implements ITextureRegion {
	private final ITexture texture;
	private final float width, height;
	private final String source;

	public TextureRegion(ITexture pTexture, float pWidth, float pHeight, String pSource) {
		texture = pTexture;
		width = pWidth;
		height = pHeight;
		source = pSource;
	}

	@Override
	public float getWidth() {
		return width;
	}

	@Override
	public float getHeight() {
		return height;
	}

	@Override
	public ITexture getTexture() {
		return texture;
	}

	@Override
	public String getSource() {
		// getSource has no counterpart in AndEngine's TextureRegion.
		return source;
	}
}
