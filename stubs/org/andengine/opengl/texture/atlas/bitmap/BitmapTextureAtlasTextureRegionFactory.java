// Stand-in for AndEngine's BitmapTextureAtlasTextureRegionFactory: written from the game's callers.
package org.andengine.opengl.texture.atlas.bitmap;

import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.BitmapFactory;

import java.io.IOException;
import java.io.InputStream;

import org.andengine.opengl.texture.region.TextureRegion;
import org.andengine.opengl.texture.region.TiledTextureRegion;

/** Regions take the size of their image asset, read through BitmapFactory; they must fit in their atlas. */
public class BitmapTextureAtlasTextureRegionFactory {
	private static String assetBasePath = "";

	public static void setAssetBasePath(String pAssetBasePath) {
		// Accepts any path; AndEngine throws unless it is empty or ends in "/".
		assetBasePath = pAssetBasePath;
	}

	public static TextureRegion createFromAsset(BitmapTextureAtlas pAtlas, Context pContext, String pAssetName,
			int pX, int pY) {
		String path = assetBasePath + pAssetName;
		int[] size = place(pAtlas, pContext.getAssets(), path, pX, pY);
		return new TextureRegion(pAtlas, size[0], size[1], path);
	}

	public static TiledTextureRegion createTiledFromAsset(BitmapTextureAtlas pAtlas, Context pContext,
			String pAssetName, int pX, int pY, int pColumns, int pRows) {
		String path = assetBasePath + pAssetName;
		int[] size = place(pAtlas, pContext.getAssets(), path, pX, pY);
		return new TiledTextureRegion(pAtlas, size[0], size[1], pColumns, pRows, path);
	}

	/** As above, but pAssetPath is the full asset path (no base path): used for TMX tile set images. */
	public static TextureRegion createFromAsset(BitmapTextureAtlas pAtlas, AssetManager pAssets, String pAssetPath,
			int pX, int pY) {
		int[] size = place(pAtlas, pAssets, pAssetPath, pX, pY);
		return new TextureRegion(pAtlas, size[0], size[1], pAssetPath);
	}

	private static int[] place(BitmapTextureAtlas pAtlas, AssetManager pAssets, String pPath, int pX, int pY) {
		int[] size = readSize(pAssets, pPath);
		if (pX < 0 || pY < 0 || pX + size[0] > pAtlas.width || pY + size[1] > pAtlas.height) {
			throw new IllegalArgumentException("Image " + pPath + " (" + size[0] + "x" + size[1] + ") at " + pX + ","
					+ pY + " does not fit its " + pAtlas.width + "x" + pAtlas.height + " atlas");
		}
		return size;
	}

	private static int[] readSize(AssetManager pAssets, String pPath) {
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		try (InputStream in = pAssets.open(pPath)) {
			// Only the bounds are decoded and no pixels go into the atlas, unlike AndEngine, which
			// adds the asset's bitmap to the atlas as a texture source.
			BitmapFactory.decodeStream(in, null, options);
		} catch (IOException e) {
			// Throws for a missing asset, where AndEngine logs the failure and goes on.
			throw new IllegalArgumentException("Missing image asset: " + pPath, e);
		}
		if (options.outWidth <= 0 || options.outHeight <= 0) {
			throw new IllegalArgumentException("Unreadable image asset: " + pPath);
		}
		return new int[] { options.outWidth, options.outHeight };
	}
}
