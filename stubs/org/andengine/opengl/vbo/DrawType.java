// Stand-in for AndEngine's DrawType: written from the game's callers.
package org.andengine.opengl.vbo;

public enum DrawType {
	STATIC, DYNAMIC, STREAM
}
