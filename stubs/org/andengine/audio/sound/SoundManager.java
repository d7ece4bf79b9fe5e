// Stand-in for AndEngine's SoundManager: written from the game's callers; holds the android.media.SoundPool.
package org.andengine.audio.sound;

import android.media.AudioManager;
import android.media.SoundPool;

import java.util.ArrayList;
import java.util.List;

public class SoundManager {
	@SuppressWarnings("deprecation")
	final SoundPool soundPool = new SoundPool(8, AudioManager.STREAM_MUSIC, 0);
	private final List<String> played = new ArrayList<>();

	/** The asset paths of the sounds played since the last call; clears that list. */
	public List<String> takePlayed() {
		List<String> result = new ArrayList<>(played);
		played.clear();
		return result;
	}

	void onPlayed(String pSource) {
		played.add(pSource);
	}
}
