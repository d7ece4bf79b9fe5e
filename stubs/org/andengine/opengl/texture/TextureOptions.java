// Stand-in for AndEngine's TextureOptions: written from the game's callers.
package org.andengine.opengl.texture;

public enum TextureOptions {
	BILINEAR_PREMULTIPLYALPHA
}
