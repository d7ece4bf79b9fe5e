// Stand-in for AndEngine's VertexBufferObjectManager: written from the game's callers (no renderer, so it holds nothing).
package org.andengine.opengl.vbo;

public class VertexBufferObjectManager {
}
