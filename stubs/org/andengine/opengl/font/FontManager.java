// Stand-in for AndEngine's FontManager: written from the game's callers (no renderer, so it holds nothing).
package org.andengine.opengl.font;

public class FontManager {
}
