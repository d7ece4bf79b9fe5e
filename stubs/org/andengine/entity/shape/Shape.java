// Stand-in for AndEngine's rectangular shape base: written from the game's callers.
package org.andengine.entity.shape;

import org.andengine.entity.Entity;
import org.andengine.entity.scene.ITouchArea;
import org.andengine.input.touch.TouchEvent;

/** An entity with a size: collision (separating-axis test on the scene outlines) and touch hit test. */
public class Shape extends Entity implements IShape, ITouchArea {
	private float mWidth, mHeight;

	public Shape(float pX, float pY, float pWidth, float pHeight) {
		super(pX, pY);
		mWidth = pWidth;
		mHeight = pHeight;
	}

	@Override
	public float getWidth() { return mWidth; }
	@Override
	public float getHeight() { return mHeight; }

	protected void setSize(float pWidth, float pHeight) {
		mWidth = pWidth;
		mHeight = pHeight;
	}

	/** The outline in local coordinates: x0, y0, x1, y1, ... */
	protected float[] getLocalVertices() {
		return new float[] { 0, 0, mWidth, 0, mWidth, mHeight, 0, mHeight };
	}

	public float[] getSceneVertices() {
		final float[] local = getLocalVertices();
		final float[] scene = new float[local.length];
		for (int i = 0; i < local.length; i += 2) {
			final float[] p = convertLocalToSceneCoordinates(local[i], local[i + 1]);
			scene[i] = p[0];
			scene[i + 1] = p[1];
		}
		return scene;
	}

	public boolean collidesWith(IShape pOtherShape) {
		final float[] a = getSceneVertices(), b = pOtherShape.getSceneVertices();
		return !separates(a, a, b) && !separates(b, a, b);
	}

	/** Whether an edge normal of pEdges (or, for a segment, its direction too) separates a and b. */
	private static boolean separates(float[] pEdges, float[] a, float[] b) {
		final int n = pEdges.length / 2;
		for (int i = 0; i < (n == 2 ? 2 : n); i++) {
			final float ex = pEdges[2 * ((i + 1) % n)] - pEdges[2 * (i % n)];
			final float ey = pEdges[2 * ((i + 1) % n) + 1] - pEdges[2 * (i % n) + 1];
			// For a segment the second axis is its own direction.
			final float nx = (n == 2 && i == 1) ? ex : -ey, ny = (n == 2 && i == 1) ? ey : ex;
			if (nx == 0 && ny == 0) {
				continue;
			}
			final float[] pa = project(a, nx, ny), pb = project(b, nx, ny);
			if (pa[1] < pb[0] || pb[1] < pa[0]) {
				return true;
			}
		}
		return false;
	}

	private static float[] project(float[] pVertices, float nx, float ny) {
		float min = Float.POSITIVE_INFINITY, max = Float.NEGATIVE_INFINITY;
		for (int i = 0; i < pVertices.length; i += 2) {
			final float d = pVertices[i] * nx + pVertices[i + 1] * ny;
			min = Math.min(min, d);
			max = Math.max(max, d);
		}
		return new float[] { min, max };
	}

	public boolean contains(float pX, float pY) {
		final float[] p = convertSceneToLocalCoordinates(pX, pY);
		return p[0] >= 0 && p[0] <= mWidth && p[1] >= 0 && p[1] <= mHeight;
	}

	/** Touch areas override this; the first that returns true takes the touch. */
	public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
		return false;
	}
}
