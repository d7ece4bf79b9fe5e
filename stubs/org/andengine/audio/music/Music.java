// Stand-in for AndEngine's Music: written from the game's callers; plays through android.media.MediaPlayer.
package org.andengine.audio.music;

import android.media.MediaPlayer;

public class Music {
	private final MediaPlayer mediaPlayer;
	private final String source;
	private float volume = 1;
	private boolean released;

	Music(MediaPlayer pMediaPlayer, String pSource) {
		mediaPlayer = pMediaPlayer;
		source = pSource;
	}

	/** The asset path it plays, e.g. "audio/main-theme.mp3". */
	public String getSource() {
		return source;
	}

	public void play() {
		mediaPlayer.start();
	}

	public void pause() {
		mediaPlayer.pause();
	}

	public boolean isPlaying() {
		return !released && mediaPlayer.isPlaying();
	}

	public void seekTo(int pMilliseconds) {
		mediaPlayer.seekTo(pMilliseconds);
	}

	public void setLooping(boolean pLooping) {
		mediaPlayer.setLooping(pLooping);
	}

	public float getVolume() {
		return volume;
	}

	/**
	 * The volume goes to the player unscaled in this stub, unlike AndEngine, which multiplies it
	 * by the manager's master volume.
	 */
	public void setVolume(float pVolume) {
		volume = pVolume;
		mediaPlayer.setVolume(pVolume, pVolume);
	}

	public void setOnCompletionListener(MediaPlayer.OnCompletionListener pListener) {
		mediaPlayer.setOnCompletionListener(pListener);
	}

	public void release() {
		if (!released) {
			released = true;
			mediaPlayer.release();
		}
	}

	public boolean isReleased() {
		return released;
	}
}
