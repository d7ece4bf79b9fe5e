package fi.zentanex.robgalaxy;

import android.media.MediaPlayer;

import java.io.IOException;

import org.andengine.audio.music.Music;
import org.andengine.audio.music.MusicFactory;
import org.andengine.util.debug.Debug;

/**
 * Keeps at most one Music at a time. Every play first releases the previous track, then loads the
 * named asset, seeks to an optional start, sets the volume and starts it. Looping is done by hand:
 * when a loop point is given, each completion restarts the track and seeks to that point. pause
 * and resume act only on a track that exists and is not released.
 */
public class MusicPlayer {

	private Music music;

	public void clear() {
		// The current music is released and dropped, playing, paused or ended, so resume cannot
		// start it again.
		if (music != null && !music.isReleased()) {
			music.release();
		}
		music = null;
	}

	public void play(final String name, final Integer startPointMs, final Integer loopPointMs, final Float volume) {
		clear();
		if (name != null) {
			try {
				// If loading throws, music stays null from the clear above, so later pause and
				// resume calls do nothing.
				music = MusicFactory.createMusicFromAsset(Stock.getActivity().getMusicManager(), Stock.getActivity(), name);
				if (startPointMs != null)
					music.seekTo(startPointMs);
				music.setLooping(false);
				// Volume defaults to 1.0 when none is given.
				music.setVolume(volume != null ? volume : 1.0f);
				if (loopPointMs != null) {
					music.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
						public void onCompletion(MediaPlayer mp) {
							// The listener uses the field, so it always acts on the Music held at
							// that moment.
							music.play();
							music.seekTo(loopPointMs);
						}
					});
				}
				music.play();
			} catch (IOException ioe) {
				Debug.d("Can't play music: " + name, ioe);
			}
		}
	}

	public void resume() {
		if (music != null && !music.isReleased() && !music.isPlaying()) {
			music.play();
		}
	}

	public void pause() {
		if (music != null) {
			try {
				if (music.isPlaying()) {
					music.pause();
				}
			} catch (Exception e) {
				Debug.d("Can't pause music");
			}
		}
	}

}
