// Stand-in for AndEngine's ITexture: written from the game's callers.
package org.andengine.opengl.texture;

public interface ITexture {
	void load();
	void unload();
	boolean isLoaded();
}
