/*
 * Holds the game's texture regions, its text font, its sound effects and per-level music settings
 * as public static fields, which other code reads directly once they are loaded. Loading happens
 * in two stages: onSplash uploads only the logo and splash images, and onLoadResources then fills
 * everything else by calling the private init methods in a fixed order. Each init method follows
 * one pattern: create a BitmapTextureAtlas of a given pixel size, cut regions out of it from asset
 * images at pixel offsets, then call load() on the atlas. The music tables are filled by the
 * static initializer when the class is first used, and no method here changes them.
 */
package fi.zentanex.robgalaxy;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.util.SparseArray;
import android.util.SparseIntArray;

import java.io.IOException;
import java.util.HashMap;

import org.andengine.audio.music.MusicManager;
import org.andengine.audio.sound.Sound;
import org.andengine.audio.sound.SoundFactory;
import org.andengine.audio.sound.SoundManager;
import org.andengine.opengl.font.Font;
import org.andengine.opengl.font.FontFactory;
import org.andengine.opengl.font.FontManager;
import org.andengine.opengl.texture.ITexture;
import org.andengine.opengl.texture.TextureManager;
import org.andengine.opengl.texture.TextureOptions;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlasTextureRegionFactory;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.texture.region.TiledTextureRegion;
import org.andengine.util.debug.Debug;

public class Assets {
	
	/**
	 * One-element array created afresh by each initFonts call; its single atlas is the glyph sheet
	 * for mTextFont.
	 */
	private static ITexture[] mFontTexture;
	public static Font mTextFont;
	
	private static BitmapTextureAtlas itemsTexture;
	/**
	 * Sixteen slots, but initItems fills only indices 0 to 10, so the other slots stay null.
	 */
	public static TiledTextureRegion[] itemsRegion = new TiledTextureRegion[16];
	public static TiledTextureRegion spaceship, readyText, deathText;
	
	private static BitmapTextureAtlas oegyDiamondShadowTexture, oegyDiamondFxTexture;
	public static TiledTextureRegion oegyDiamondShadowRegion, oegyDiamondFxRegion;
	
	private static BitmapTextureAtlas robRunTexture, robJumpTexture, robBreathTexture, robSpinTexture;
	public static TiledTextureRegion robRunRegion, robJumpRegion, zentanex, robBreathRegion, robSpinRegion;
	
	public static TiledTextureRegion bubbles, fireDeathRegion, diamondCollectBasicRegion;
	private static BitmapTextureAtlas fireDeathTexture, diamondCollectBasicTexture;
	
	public static TiledTextureRegion[] backgroundRegion = new TiledTextureRegion[2];
	private static BitmapTextureAtlas stoneTexture;
	public static TiledTextureRegion[] stoneRegion = new TiledTextureRegion[7];
	
	private static BitmapTextureAtlas loadingTexture, aboutTexture, splashTexture, logoTexture, menuTexture,mapTexture, morePlanetsTexture;
	public static TiledTextureRegion[] menuRegion = new TiledTextureRegion[4];
	public static TiledTextureRegion[] mapRegion = new TiledTextureRegion[4];
	public static ITextureRegion loadingRegion, aboutRegion, splashRegion, logoRegion, morePlanetsRegion;
	public static TiledTextureRegion menuBackgroundRegion, mapBackgroundRegion;
	
	private static BitmapTextureAtlas contentTexture, stageClearTexture;
	/**
	 * Seventeen slots, of which initContent fills only 0 and 1.
	 */
	public static TiledTextureRegion[] contentRegion = new TiledTextureRegion[17];
	
	private static BitmapTextureAtlas wrestlerTexture;
	public static TiledTextureRegion[] wrestlerRegion = new TiledTextureRegion[2];
	
	public static TiledTextureRegion[] stageClearRegion = new TiledTextureRegion[8];
	public static TiledTextureRegion[] buttons = new TiledTextureRegion[3];
	public static TiledTextureRegion grudde;
	
	private static BitmapTextureAtlas moonTexture;
	public static TiledTextureRegion[] moonRegion = new TiledTextureRegion[3];
	public static TiledTextureRegion[] babas = new TiledTextureRegion[3];
	
	public static ITextureRegion shopInfo;
	public static TiledTextureRegion shopButton;
	
	/**
	 * Background regions keyed by name, filled by initBackground; HashMap.get returns null for a
	 * key that was never put, so a misspelled key yields null rather than an error.
	 */
	public static HashMap<String, TiledTextureRegion> backGrounds = new HashMap<String, TiledTextureRegion>();
	
	/**
	 * Single slot holding the diamond pickup sound, set by initSound.
	 */
	public static Sound[] sound = new Sound[1];
	public static Sound oegyDiamondSound, spinSound, fireDeathSound;
	
	// Key:LevelID Value:soundfile		
	public static SparseArray<String> levelMusicMap = new SparseArray<String>();
	/**
	 * Level ID to a start value; only level 0 has one. SparseIntArray.get returns 0 for an absent
	 * key, so every other level reads 0 unless the caller passes its own default.
	 */
	public static SparseIntArray levelMusicStartPoints = new SparseIntArray();
	/**
	 * The explicit 0 for level 1 reads the same through get() as an absent key, so levels 1 to 5
	 * all get 0; the entry only shows up through indexOfKey or size().
	 */
	public static SparseIntArray levelMusicLoopPoints = new SparseIntArray();
	/**
	 * Only level 1 has an entry; SparseArray.get returns null for every other level, so callers
	 * must handle null or use get(key, default).
	 */
	public static SparseArray<Float> levelMusicVolumes = new SparseArray<Float>();
	
	static {
		// Levels 1 to 5 share one track, while levels 0 and 6 each have their own; any level ID
		// not put here gets null from get().
		levelMusicMap.put(0, "prologue-home-theme.mp3");
		levelMusicMap.put(1, "kwisatz-cucaracha.mp3");
		levelMusicMap.put(2, "kwisatz-cucaracha.mp3");
		levelMusicMap.put(3, "kwisatz-cucaracha.mp3");
		levelMusicMap.put(4, "kwisatz-cucaracha.mp3");
		levelMusicMap.put(5, "kwisatz-cucaracha.mp3");
		levelMusicMap.put(6, "moon-theme.mp3");
		
		levelMusicStartPoints.put(0, 10900);
		levelMusicLoopPoints.put(0, 10900);
		levelMusicLoopPoints.put(1, 0);
		levelMusicLoopPoints.put(6, 15000);
		
		levelMusicVolumes.put(1, 0.9f);
	}

	
	/**
	 * Prepares only the two splash images by delegating to initSplash; the font, sounds and all
	 * other regions stay unset until onLoadResources runs.
	 */
	public static void onSplash(Context context, FontManager fontManager,
			TextureManager textureManager, MusicManager musicManager,SoundManager soundManager) {			
		initSplash(context, textureManager,musicManager);
	}
	
	/**
	 * Runs the init steps in order: font, menu, map, content, items, backgrounds, stage clear,
	 * stones, then sounds. Each step overwrites the static fields it owns, so a second call
	 * replaces every region and sound with newly built ones. An IOException from a sound file is
	 * caught inside initSound and does not stop this method.
	 */
	public static void onLoadResources(Context context, FontManager fontManager,
			TextureManager textureManager, MusicManager musicManager,SoundManager soundManager) {		
		initFonts(context, fontManager, textureManager);
		initMenu(context, textureManager);
		initMap(context, textureManager);
		initContent(context, textureManager);
		initItems(context, textureManager);
		initBackground(context, textureManager);
		initStageClear(context, textureManager);
		initStones(context, textureManager);
		initSound(context, soundManager);
	} 
	
	/**
	 * Gives the logo and the splash image each their own 1920 by 1080 atlas at offset 0,0, so each
	 * image must fit within those bounds. createFromAsset yields a plain ITextureRegion with no
	 * frames.
	 */
	public static void initSplash(Context context, TextureManager textureManager,  MusicManager musicManager) {
		logoTexture = new BitmapTextureAtlas(textureManager, 1920, 1080, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		logoRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(logoTexture, context, "zentanex-logo.jpg", 0, 0);
		// Regions can be cut from an atlas before load() is called, which is the order every init
		// method here uses.
		logoTexture.load();
		
		splashTexture = new BitmapTextureAtlas(textureManager, 1920, 1080, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		splashRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(splashTexture, context, "splash-screen.jpg", 0, 0);
		splashTexture.load();
	}
	
	/**
	 * All four sounds are created inside one try block, so an IOException on any file skips every
	 * line after it. For example, a failure on spin.mp3 leaves spinSound and fireDeathSound unset
	 * (null on a first run) and skips both of their setVolume calls. The exception is only logged
	 * through Debug.e.
	 */
	private static void initSound(Context context, SoundManager soundManager) {
		try {
			sound[0] = SoundFactory.createSoundFromAsset(soundManager, context, "diamond-pickup.mp3");
			// 0.2 is the lowest of the volumes set here: spin gets 0.4 and fire death 0.8, while
			// oegyDiamondSound keeps its default because nothing sets it.
			sound[0].setVolume(0.2f);
			oegyDiamondSound = SoundFactory.createSoundFromAsset(soundManager, context, "oegy-diamond-pickup.mp3");
			spinSound = SoundFactory.createSoundFromAsset(soundManager, context, "spin.mp3");
			spinSound.setVolume(0.4f);
			fireDeathSound = SoundFactory.createSoundFromAsset(soundManager, context, "fire-death.mp3");
			fireDeathSound.setVolume(0.8f);
		}
		catch (final IOException e) {
			Debug.e(e);
		}
	}
	
	/**
	 * Builds the only font on a fresh 512 by 512 atlas that serves as its glyph sheet, then loads
	 * it.
	 */
	private static void initFonts(Context context, FontManager fontManager, TextureManager textureManager) {	
		mFontTexture = new ITexture[1];
		mFontTexture[0] = new BitmapTextureAtlas(textureManager, 512, 512, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		// Arguments in createStroke order: manager, glyph texture, bold default typeface, size 38,
		// antialiasing on, red fill, stroke width 3, white stroke.
		mTextFont = FontFactory.createStroke(fontManager, mFontTexture[0], Typeface.create(Typeface.DEFAULT, Typeface.BOLD), 38, true, Color.RED, 3, Color.WHITE);
		mTextFont.load();
	}
	
	/**
	 * Creates the largest group of atlases: animation sheets split into frames, a few shared
	 * atlases that hold several images at fixed offsets, and four 1920 by 1080 single images.
	 * Several atlases live only in local variables, and the regions built from them are what the
	 * static fields keep.
	 */
	private static void initContent(Context context, TextureManager textureManager) {

		robBreathTexture = new BitmapTextureAtlas(textureManager, 900, 800, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		// createTiledFromAsset splits the image into columns by rows frames. Here 3 by 2 gives six
		// frames, indexed row by row as row * columns + column, so frame 4 is column 1 of row 1.
		robBreathRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(robBreathTexture, context, "rob/rob-breath.png", 0, 0, 3, 2);
		robBreathTexture.load();
		
		robRunTexture = new BitmapTextureAtlas(textureManager, 1500, 800, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		// Frame size comes from the image size divided by the counts, not from the atlas size; if
		// the run sheet fills its 1500 by 800 atlas, each of its 5 by 2 frames is 300 by 400
		// pixels.
		robRunRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(robRunTexture, context, "rob/rob-run.png", 0, 0, 5, 2);
		robRunTexture.load();
		
		robJumpTexture = new BitmapTextureAtlas(textureManager, 1500, 1200, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		robJumpRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(robJumpTexture, context, "rob/rob-jump.png", 0, 0, 5, 3);
		robJumpTexture.load();
		
		robSpinTexture = new BitmapTextureAtlas(textureManager, 1200, 800, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		robSpinRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(robSpinTexture, context, "rob/rob-spin.png", 0, 0, 4, 2);
		robSpinTexture.load();
		
		diamondCollectBasicTexture = new BitmapTextureAtlas(textureManager, 600, 240, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		diamondCollectBasicRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(diamondCollectBasicTexture, context, "diamond-collect-basic.png", 0, 0, 5, 2);
		diamondCollectBasicTexture.load();
		
		contentTexture = new BitmapTextureAtlas(textureManager, 185, 182, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		// Single images are still made as 1 by 1 tiled regions, so they match the
		// TiledTextureRegion type of the fields they are stored in.
		contentRegion[0] = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(contentTexture, context, "cube.png", 0, 0, 1, 1);
		contentTexture.load();
		
		BitmapTextureAtlas contentTexture2 = new BitmapTextureAtlas(textureManager, 500, 200, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		contentRegion[1] = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(contentTexture2, context, "cube2.png", 0, 0, 1, 1);
		contentTexture2.load();
		
		BitmapTextureAtlas buttonsTexture = new BitmapTextureAtlas(textureManager, 223, 110, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		buttons[0] = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(buttonsTexture, context, "pause-button.png", 0, 0, 1, 1);
		// Refresh starts at x 112 in a 223 px wide atlas, so pause can be at most 112 px wide and
		// refresh at most 111. Images in a shared atlas must not overlap and must stay within its
		// bounds.
		buttons[1] = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(buttonsTexture, context, "refresh-button.png", 112, 0, 1, 1);
		buttonsTexture.load();
		
		BitmapTextureAtlas babasTexture = new BitmapTextureAtlas(textureManager, 617, 927, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		babas[0] = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(babasTexture, context, "babajaga1.png", 0, 0, 1, 1);
		// babajaga2 at x 234 and babajaga3 at y 377 limit babajaga1 to at most 234 by 377 pixels
		// at the top left.
		babas[1] = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(babasTexture, context, "babajaga2.png", 234, 0, 1, 1);
		babas[2] = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(babasTexture, context, "babajaga3.png", 0, 377, 1, 1);
		babasTexture.load();
		
		wrestlerTexture = new BitmapTextureAtlas(textureManager, 969, 657, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		wrestlerRegion[0] = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(wrestlerTexture, context, "wrestler.png", 0, 0, 3, 3);
		wrestlerTexture.load();
		
		BitmapTextureAtlas gruddeTexture = new BitmapTextureAtlas(textureManager, 1238, 1371, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		// A 3 by 4 sheet gives twelve frames, indices 0 to 11; index 5 is column 2 of row 1.
		grudde = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(gruddeTexture, context, "grudde.png", 0, 0, 3, 4);
		gruddeTexture.load();
		
		BitmapTextureAtlas zentanexTexture = new BitmapTextureAtlas(textureManager, 1736, 695, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		zentanex = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(zentanexTexture, context, "zentanex.png", 0, 0, 4, 2);
		zentanexTexture.load();
		
		fireDeathTexture = new BitmapTextureAtlas(textureManager, 1557, 1744, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		// A 4 by 4 sheet gives sixteen frames; the spaceship below uses the same grid in a 2048 by
		// 1720 atlas.
		fireDeathRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(fireDeathTexture, context, "death-by-burning.png", 0, 0, 4, 4);
		fireDeathTexture.load();
		
		BitmapTextureAtlas bubblesTexture = new BitmapTextureAtlas(textureManager, 689, 193, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		bubbles = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(bubblesTexture, context, "bubble-effect.png", 0, 0, 4, 1);
		bubblesTexture.load();
		
		BitmapTextureAtlas shipTexture = new BitmapTextureAtlas(textureManager, 2048, 1720, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		spaceship = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(shipTexture, context, "spaceship.png", 0, 0, 4, 4);
		shipTexture.load();
		
		BitmapTextureAtlas readyTexture = new BitmapTextureAtlas(textureManager, 990, 159, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		readyText = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(readyTexture, context, "ready-text.png", 0, 0, 1, 1);
		readyTexture.load();
		
		BitmapTextureAtlas deathTexture = new BitmapTextureAtlas(textureManager, 1660, 175, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		deathText = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(deathTexture, context, "try-again.png", 0, 0, 1, 1);
		deathTexture.load();
		
		moonTexture = new BitmapTextureAtlas(textureManager, 960, 220, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		// Five frames side by side in one row; only slot 0 of moonRegion is set here.
		moonRegion[0] = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(moonTexture, context, "moon1.png", 0, 0, 5, 1);
		moonTexture.load();
	
		oegyDiamondFxTexture = new BitmapTextureAtlas(textureManager, 670, 1970, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		// Seven columns by two rows gives fourteen frames, indices 0 to 6 on the top row and 7 to
		// 13 on the bottom.
		oegyDiamondFxRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(oegyDiamondFxTexture, context, "oegy-diamond-effect.png", 0, 0, 7, 2);
		oegyDiamondFxTexture.load();
		
		loadingTexture = new BitmapTextureAtlas(textureManager, 1920, 1080, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		// These full-screen images use createFromAsset, so their fields are typed ITextureRegion
		// and carry no frames.
		loadingRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(loadingTexture, context, "loading-screen.png", 0, 0);
		loadingTexture.load();
		
		aboutTexture = new BitmapTextureAtlas(textureManager, 1920, 1080, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		aboutRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(aboutTexture, context, "about.jpg", 0, 0);
		aboutTexture.load();
		
		morePlanetsTexture = new BitmapTextureAtlas(textureManager, 1920, 1080, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		morePlanetsRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(morePlanetsTexture, context, "more-planets-coming-soon.jpg", 0, 0);
		morePlanetsTexture.load();
		
		BitmapTextureAtlas shopTexture = new BitmapTextureAtlas(textureManager, 1920, 1080, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		// Shop info is another full-screen plain region, while the shop button gets its own small
		// atlas as a one-frame tiled region.
		shopInfo = BitmapTextureAtlasTextureRegionFactory.createFromAsset(shopTexture, context, "shop-closed.png", 0, 0);
		shopTexture.load();
		
		BitmapTextureAtlas shopTexture1 = new BitmapTextureAtlas(textureManager, 228, 258, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		shopButton = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(shopTexture1, context, "shop.png", 0, 0, 1, 1);
		shopTexture1.load();
	}
	
	/**
	 * Packs eleven item images into one 1024 by 512 atlas in two rows: diamonds 1 to 5 at y 0, and
	 * diamonds 6 to 10 plus the mega diamond at y 124. The offsets set the room for each image;
	 * for example, diamond2 at x 94 leaves diamond1 at most 94 px wide, and every top-row image
	 * must be at most 124 px tall.
	 */
	private static void initItems(Context context, TextureManager textureManager) {
		itemsTexture = new BitmapTextureAtlas(textureManager, 1024, 512, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		itemsRegion[0] = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(itemsTexture, context, "diamond1.png", 0, 0, 1, 1);
		itemsRegion[1] = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(itemsTexture, context, "diamond2.png", 94, 0, 1, 1);
		itemsRegion[2] = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(itemsTexture, context, "diamond3.png", 169, 0, 1, 1);
		itemsRegion[3] = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(itemsTexture, context, "diamond4.png", 259, 0, 1, 1);
		itemsRegion[4] = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(itemsTexture, context, "diamond5.png", 349, 0, 1, 1);
		// The second row begins at y 124, and its x offsets differ from the first row's, so the
		// two rows are sized independently.
		itemsRegion[5] = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(itemsTexture, context, "diamond6.png", 0, 124, 1, 1);
		itemsRegion[6] = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(itemsTexture, context, "diamond7.png", 153, 124, 1, 1);
		itemsRegion[7] = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(itemsTexture, context, "diamond8.png", 238, 124, 1, 1);
		itemsRegion[8] = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(itemsTexture, context, "diamond9.png", 323, 124, 1, 1);
		itemsRegion[9] = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(itemsTexture, context, "diamond10.png", 408, 124, 1, 1);
		// Ultimate mega diamond
		itemsRegion[10] = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(itemsTexture, context, "ultimate-mega-diamond1.png", 492, 124, 1, 1);
		itemsTexture.load();
		
		// The shadow gets a separate 114 by 149 atlas instead of a place in the items atlas.
		oegyDiamondShadowTexture = new BitmapTextureAtlas(textureManager, 114, 149, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		oegyDiamondShadowRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(oegyDiamondShadowTexture, context, "ultimate-mega-diamond-shadow.png", 0, 0, 1, 1);
		oegyDiamondShadowTexture.load();
	}
	
	/**
	 * Puts the menu background and four buttons in one 2048 by 2048 atlas. The background sits at
	 * 0,0 and the buttons start at y 1081, so the background can be at most 1081 px tall. Each
	 * button is 1 column by 2 rows, so frame 0 comes from the top half of its image and frame 1
	 * from the bottom half.
	 */
	@SuppressWarnings("deprecation")
	private static void initMenu(Context context, TextureManager textureManager) {
		menuTexture = new BitmapTextureAtlas(textureManager, 2048, 2048, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		menuBackgroundRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(menuTexture, context, "menu-background.png", 0, 0, 1, 1);
		menuRegion[0] = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(menuTexture, context, "new-game-button2.png", 0, 1081, 1, 2);
		menuRegion[1] = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(menuTexture, context, "about-button2.png", 657, 1081, 1, 2);
		menuRegion[2] = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(menuTexture, context, "exit-button2.png", 1067, 1081, 1, 2);
		// Load-game starts at y 1254 below new-game, so the new-game image can be at most 173 px
		// tall (1254 - 1081), which is about 86 px per frame.
		menuRegion[3] = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(menuTexture, context, "load-game-button2.png", 0, 1254, 1, 2);
		menuTexture.load();
	}
	
	/**
	 * Uses the same layout as initMenu in a 2048 by 1300 atlas: the background above y 1081, then
	 * a row of controls below it. The planet button is 3 columns by 1 row, so its three frames sit
	 * side by side; back-button at x 326 limits the whole sheet to 326 px, about 108 px per frame.
	 */
	@SuppressWarnings("deprecation")
	private static void initMap(Context context, TextureManager textureManager) {
		mapTexture = new BitmapTextureAtlas(textureManager, 2048, 1300, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		mapBackgroundRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(mapTexture, context, "map-background.png", 0, 0, 1, 1);
		mapRegion[0] = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(mapTexture, context, "planet-button.png", 0, 1081, 3, 1);
		mapRegion[1] = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(mapTexture, context, "back-button.png", 326, 1081, 1, 1);
		mapRegion[2] = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(mapTexture, context, "planet-button-glow.png", 454, 1081, 1, 1);
		mapTexture.load();
	}
	
	/**
	 * Splits the stage-clear images over two atlases: texts and counters in a 2048 by 1024 atlas,
	 * and two score images in a 240 by 134 one. The texts sit at y 0 and the counters at y 151, so
	 * the texts can be at most 151 px tall, and score-text2 at x 1181 limits stage-clear-text2 to
	 * 1181 px wide.
	 */
	private static void initStageClear(Context context, TextureManager textureManager) {
		stageClearTexture = new BitmapTextureAtlas(textureManager, 2048, 1024, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		stageClearRegion[0] = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(stageClearTexture, context, "stage-clear-text2.png", 0, 0, 1, 1);
		stageClearRegion[1] = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(stageClearTexture, context, "score-text2.png", 1181, 0, 1, 1);
		// Both number sheets are 5 by 2, giving ten frames each; frame 7 is column 2 of row 1.
		// small-numbers at x 475 limits big-numbers to 475 px wide, or 95 px per column.
		stageClearRegion[3] = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(stageClearTexture, context, "big-numbers.png", 0, 151, 5, 2);
		stageClearRegion[4] = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(stageClearTexture, context, "small-numbers.png", 475, 151, 5, 2);
		stageClearRegion[5] = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(stageClearTexture, context, "diamond-score-counter.png", 717, 151, 1, 1);
		stageClearTexture.load();
		
		BitmapTextureAtlas stageClearTexture2 = new BitmapTextureAtlas(textureManager, 240, 134, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		stageClearRegion[6] = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(stageClearTexture2, context, "ogydiamond-score2.png", 0, 0, 1, 1);
		// ogydiamond-score1 at x 125 limits ogydiamond-score2 to 125 px wide.
		stageClearRegion[7] = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(stageClearTexture2, context, "ogydiamond-score1.png", 125, 0, 1, 1);
		stageClearTexture2.load();
	}
	
	/**
	 * The stone rows start at y 0, 320 and 620, so the first row can be at most 320 px tall and
	 * the second at most 300. stone-2 at x 388 limits stone-1 to 388 px wide.
	 */
	private static void initStones(Context context, TextureManager textureManager) {
		stoneTexture = new BitmapTextureAtlas(textureManager, 1024, 1024, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		// Stones 0 to 5 share this atlas, and 6 gets its own atlas below.
		stoneRegion[0] = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(stoneTexture, context, "stone-1.png", 0, 0, 1, 1);
		stoneRegion[1] = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(stoneTexture, context, "stone-2.png", 388, 0, 1, 1);
		stoneRegion[2] = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(stoneTexture, context, "stone-3.png", 0, 320, 1, 1);
		stoneRegion[3] = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(stoneTexture, context, "stone-4.png", 316, 320, 1, 1);
		stoneRegion[4] = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(stoneTexture, context, "stone-5.png", 601, 320, 1, 1);
		stoneRegion[5] = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(stoneTexture, context, "stone-6.png", 0, 620, 1, 1);
		stoneTexture.load();
		BitmapTextureAtlas stoneTexture2 = new BitmapTextureAtlas(textureManager, 365, 356, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		stoneRegion[6] = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(stoneTexture2, context, "rock-new.png", 0, 0, 1, 1);
		stoneTexture2.load();
	}
	
	/**
	 * Gives each stage background and each parallax layer its own atlas, and stores the region in
	 * backGrounds under a string key. The keys are bg-0, bg-1, bg-3 and bg-moon-1, each with a
	 * bg-parallax- counterpart. put() replaces any region already stored under the same key, so a
	 * second call swaps in the new regions.
	 */
	@SuppressWarnings("deprecation")
	private static void initBackground(Context context, TextureManager textureManager) {
		BitmapTextureAtlas backgroundTexture0 = new BitmapTextureAtlas(textureManager, 1920, 1080, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		backGrounds.put("bg-0", BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(backgroundTexture0, context, "stage-0.png", 0, 0, 1, 1));
		backgroundTexture0.load();
		
		BitmapTextureAtlas backgroundTexture00 = new BitmapTextureAtlas(textureManager, 2048, 414, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		backGrounds.put("bg-parallax-0", BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(backgroundTexture00, context, "parallax-stage-0.png", 0, 0, 1, 1));
		backgroundTexture00.load();
		
		BitmapTextureAtlas backgroundTexture1 = new BitmapTextureAtlas(textureManager, 1920, 1080, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		backGrounds.put("bg-1", BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(backgroundTexture1, context, "backround1.png", 0, 0, 1, 1));
		backgroundTexture1.load();
		
		// The parallax layers use 2048 px wide atlases, with heights from 414 to 1058, while the
		// full backgrounds use 1920 by 1080.
		BitmapTextureAtlas backgroundTexture2 = new BitmapTextureAtlas(textureManager, 2048, 500, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		backGrounds.put("bg-parallax-1", BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(backgroundTexture2, context, "parallax-stage1.png", 0, 0, 1, 1));
		backgroundTexture2.load();
		
		BitmapTextureAtlas backgroundTexture3 = new BitmapTextureAtlas(textureManager, 1920, 1080, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		backGrounds.put("bg-3", BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(backgroundTexture3, context, "backround-stage3.png", 0, 0, 1, 1));
		backgroundTexture3.load();
		
		BitmapTextureAtlas backgroundTexture4 = new BitmapTextureAtlas(textureManager, 2048, 500, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		backGrounds.put("bg-parallax-3", BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(backgroundTexture4, context, "parallax-stage3.png", 0, 0, 1, 1));
		backgroundTexture4.load();
		
		// This local moonTexture hides the static field of the same name, so the field keeps the
		// atlas from initContent, and this atlas is reachable only through its bg-moon-1 region.
		BitmapTextureAtlas moonTexture = new BitmapTextureAtlas(textureManager, 1920, 1080, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		backGrounds.put("bg-moon-1", BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(moonTexture, context, "backround-moon1.png", 0, 0, 1, 1));
		moonTexture.load();
		
		BitmapTextureAtlas moonTexture1 = new BitmapTextureAtlas(textureManager, 2048, 1058, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		backGrounds.put("bg-parallax-moon-1", BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(moonTexture1, context, "parallax1-moon1.png", 0, 0, 1, 1));
		moonTexture1.load();
	}
}
