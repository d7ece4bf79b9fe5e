// Stand-in for AndEngine's Line: written from the game's callers.
package org.andengine.entity.primitive;

import org.andengine.entity.shape.Shape;
import org.andengine.opengl.vbo.DrawType;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

/** A segment: its position is its first end; its outline for collisions is the bare segment. */
public class Line extends Shape {
	private final float mDX, mDY, mLineWidth;

	public Line(float pX1, float pY1, float pX2, float pY2, float pLineWidth, VertexBufferObjectManager pVertexBufferObjectManager, DrawType pDrawType) {
		super(pX1, pY1, 0, 0);
		mDX = pX2 - pX1;
		mDY = pY2 - pY1;
		mLineWidth = pLineWidth;
	}

	public float getX1() { return getX(); }
	public float getY1() { return getY(); }
	public float getX2() { return getX() + mDX; }
	public float getY2() { return getY() + mDY; }
	public float getLineWidth() { return mLineWidth; }

	@Override
	protected float[] getLocalVertices() {
		return new float[] { 0, 0, mDX, mDY };
	}

	@Override
	public boolean contains(float pX, float pY) {
		return false;
	}
}
