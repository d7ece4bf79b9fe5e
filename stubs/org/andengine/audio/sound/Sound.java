// Stand-in for AndEngine's Sound: written from the game's callers; plays through the manager's SoundPool.
package org.andengine.audio.sound;

public class Sound {
	private final SoundManager soundManager;
	private final int soundId;
	private final String source;
	private float volume = 1;

	Sound(SoundManager pSoundManager, int pSoundId, String pSource) {
		soundManager = pSoundManager;
		soundId = pSoundId;
		source = pSource;
	}

	public void setVolume(float pVolume) {
		volume = pVolume;
	}

	public void play() {
		soundManager.soundPool.play(soundId, volume, volume, 1, 0, 1);
		soundManager.onPlayed(source);
	}
}
