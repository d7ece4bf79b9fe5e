// Stand-in for AndEngine's ITextureRegion: written from the game's callers.
package org.andengine.opengl.texture.region;

import org.andengine.opengl.texture.ITexture;

public interface ITextureRegion {
	float getWidth();
	float getHeight();
	ITexture getTexture();
	/** The asset path the image came from, e.g. "images/rob/rob-run.png". */
	String getSource();
}
