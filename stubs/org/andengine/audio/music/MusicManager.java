// Stand-in for AndEngine's MusicManager: written from the game's callers.
package org.andengine.audio.music;

import java.util.ArrayList;
import java.util.List;

public class MusicManager {
	private final List<Music> musics = new ArrayList<>();

	/** Every Music made through this manager, released ones included. */
	public List<Music> getMusics() {
		return musics;
	}

	void add(Music pMusic) {
		musics.add(pMusic);
	}
}
