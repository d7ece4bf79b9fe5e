// Stand-in for AndEngine's SoundFactory: written from the game's callers.
package org.andengine.audio.sound;

import android.content.Context;
import android.content.res.AssetFileDescriptor;

import java.io.IOException;

public class SoundFactory {
	private static String assetBasePath = "";

	public static void setAssetBasePath(String pAssetBasePath) {
		assetBasePath = pAssetBasePath;
	}

	public static Sound createSoundFromAsset(SoundManager pSoundManager, Context pContext, String pAssetName)
			throws IOException {
		String path = assetBasePath + pAssetName;
		try (AssetFileDescriptor fd = pContext.getAssets().openFd(path)) {
			// Unlike AndEngine's factory, the sound is not added to the manager.
			return new Sound(pSoundManager, pSoundManager.soundPool.load(fd, 1), path);
		}
	}
}

