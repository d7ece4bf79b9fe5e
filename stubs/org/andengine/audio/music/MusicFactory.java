// Stand-in for AndEngine's MusicFactory: written from the game's callers.
package org.andengine.audio.music;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.media.MediaPlayer;

import java.io.IOException;

public class MusicFactory {
	private static String assetBasePath = "";

	public static void setAssetBasePath(String pAssetBasePath) {
		assetBasePath = pAssetBasePath;
	}

	public static Music createMusicFromAsset(MusicManager pMusicManager, Context pContext, String pAssetName)
			throws IOException {
		String path = assetBasePath + pAssetName;
		MediaPlayer mediaPlayer = new MediaPlayer();
		try (AssetFileDescriptor fd = pContext.getAssets().openFd(path)) {
			mediaPlayer.setDataSource(fd.getFileDescriptor(), fd.getStartOffset(), fd.getLength());
			mediaPlayer.prepare();
		} catch (IOException | RuntimeException e) {
			mediaPlayer.release();
			throw e;
		}
		// Unlike AndEngine's Music, this one keeps the asset path, base path included, for
		// getSource.
		Music music = new Music(mediaPlayer, path);
		pMusicManager.add(music);
		return music;
	}
}
