// Stand-in for AndEngine's AnimatedSprite: written from the game's callers.
package org.andengine.entity.sprite;

import org.andengine.opengl.texture.region.ITiledTextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

/**
 * Plays a sequence of tiles, each shown for its duration in milliseconds, once or looping. It
 * advances on every update by the seconds elapsed; a finished one-shot stays on its last tile.
 */
public class AnimatedSprite extends TiledSprite {
	/**
	 * Private in this stub, whereas AndEngine's AnimatedSprite exposes LOOP_CONTINUOUSLY (-1) as a
	 * public constant.
	 */
	private static final int LOOP_CONTINUOUSLY = -1;

	public interface IAnimationListener {
		void onAnimationStarted(AnimatedSprite pAnimatedSprite, int pInitialLoopCount);

		void onAnimationFrameChanged(AnimatedSprite pAnimatedSprite, int pOldFrameIndex, int pNewFrameIndex);

		void onAnimationLoopFinished(AnimatedSprite pAnimatedSprite, int pRemainingLoopCount, int pInitialLoopCount);

		void onAnimationFinished(AnimatedSprite pAnimatedSprite);
	}

	private long[] mDurations;
	private int[] mFrames;
	private boolean mLoop, mRunning, mStarted;
	private int mFrameIndex;
	private float mFrameElapsedMs;
	private IAnimationListener mListener;

	public AnimatedSprite(float pX, float pY, ITiledTextureRegion pTiledTextureRegion, VertexBufferObjectManager pVertexBufferObjectManager) {
		super(pX, pY, pTiledTextureRegion, pVertexBufferObjectManager);
	}

	/** Every tile of the region in order, each for pFrameDurationEach ms. */
	public void animate(long pFrameDurationEach, boolean pLoop) {
		final int count = getTiledTextureRegion().getTileCount();
		final long[] durations = new long[count];
		java.util.Arrays.fill(durations, pFrameDurationEach);
		animate(durations, 0, count - 1, pLoop, null);
	}

	public void animate(long[] pFrameDurations, int pFirstTileIndex, int pLastTileIndex, boolean pLoop) {
		animate(pFrameDurations, pFirstTileIndex, pLastTileIndex, pLoop, null);
	}

	public void animate(long[] pFrameDurations, int pFirstTileIndex, int pLastTileIndex, boolean pLoop, IAnimationListener pListener) {
		final int[] frames = new int[pLastTileIndex - pFirstTileIndex + 1];
		for (int i = 0; i < frames.length; i++) {
			frames[i] = pFirstTileIndex + i;
		}
		animate(pFrameDurations, frames, pLoop, pListener);
	}

	/** Loops the given tiles. */
	public void animate(long[] pFrameDurations, int[] pFrames) {
		animate(pFrameDurations, pFrames, true, null);
	}

	public void animate(long[] pFrameDurations, int[] pFrames, boolean pLoop) {
		animate(pFrameDurations, pFrames, pLoop, null);
	}

	public void animate(long[] pFrameDurations, int[] pFrames, boolean pLoop, IAnimationListener pListener) {
		if (pFrameDurations.length != pFrames.length) {
			throw new IllegalArgumentException("Frame durations and frames differ in length: " + pFrameDurations.length + " vs " + pFrames.length);
		}
		mDurations = pFrameDurations;
		mFrames = pFrames;
		mLoop = pLoop;
		mListener = pListener;
		mFrameIndex = 0;
		mFrameElapsedMs = 0;
		mStarted = false;
		mRunning = true;
		setCurrentTileIndex(pFrames[0]);
	}

	public boolean isAnimationRunning() {
		return mRunning;
	}

	public void stopAnimation() {
		mRunning = false;
	}

	public void stopAnimation(int pTileIndex) {
		mRunning = false;
		setCurrentTileIndex(pTileIndex);
	}

	@Override
	public void onUpdate(float pSecondsElapsed) {
		if (mRunning) {
			advance(pSecondsElapsed * 1000);
		}
		super.onUpdate(pSecondsElapsed);
	}

	private void advance(float pMs) {
		final IAnimationListener listener = mListener;
		final int loops = mLoop ? LOOP_CONTINUOUSLY : 0;
		if (!mStarted) {
			mStarted = true;
			if (listener != null) {
				listener.onAnimationStarted(this, loops);
			}
		}
		long total = 0;
		for (long d : mDurations) {
			total += d;
		}
		mFrameElapsedMs += pMs;
		while (mRunning && mFrameElapsedMs >= mDurations[mFrameIndex]) {
			if (total <= 0 && mLoop) {
				mFrameElapsedMs = 0;
				return;
			}
			mFrameElapsedMs -= mDurations[mFrameIndex];
			final int old = mFrameIndex;
			if (mFrameIndex + 1 < mFrames.length) {
				mFrameIndex++;
			} else if (mLoop) {
				mFrameIndex = 0;
				if (listener != null) {
					listener.onAnimationLoopFinished(this, loops, loops);
				}
			} else {
				// The listener may start another animation on this sprite, so it is called last.
				mRunning = false;
				if (listener != null) {
					listener.onAnimationFinished(this);
				}
				return;
			}
			setCurrentTileIndex(mFrames[mFrameIndex]);
			if (listener != null) {
				listener.onAnimationFrameChanged(this, old, mFrameIndex);
			}
			if (mListener != listener || !mRunning) {
				return;
			}
		}
	}
}
