// Stand-in for AndEngine's TextureManager: written from the game's callers (no renderer, so it holds nothing).
package org.andengine.opengl.texture;

public class TextureManager {
}
