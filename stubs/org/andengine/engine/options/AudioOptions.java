// Stand-in for AndEngine's AudioOptions: written from the game's callers.
package org.andengine.engine.options;

/** Music and sound need no set-up here, so these flags are only remembered. */
public class AudioOptions {
	private boolean mNeedsMusic, mNeedsSound;

	public AudioOptions setNeedsMusic(boolean pNeedsMusic) {
		mNeedsMusic = pNeedsMusic;
		return this;
	}

	public AudioOptions setNeedsSound(boolean pNeedsSound) {
		mNeedsSound = pNeedsSound;
		return this;
	}
}
