/*
 * Plays a timed slideshow intro with music and letterbox bars, then starts level 0; a touch
 * release skips straight to it. Slide textures are loaded one at a time: getScene loads the first,
 * and the update handler loads each next slide on the update thread about three seconds before its
 * start time, then cross-fades to it once wall-clock time passes that start. All state is static,
 * so getScene resets the slide index, unloads textures from an earlier run and records a new start
 * time.
 */
package fi.zentanex.robgalaxy.scene;

import fi.zentanex.robgalaxy.MainActivity;
import fi.zentanex.robgalaxy.Stock;

import org.andengine.engine.handler.IUpdateHandler;
import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.FadeInModifier;
import org.andengine.entity.modifier.FadeOutModifier;
import org.andengine.entity.modifier.MoveModifier;
import org.andengine.entity.primitive.Rectangle;
import org.andengine.entity.scene.IOnSceneTouchListener;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.sprite.Sprite;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.texture.TextureOptions;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlasTextureRegionFactory;
import org.andengine.opengl.texture.region.ITextureRegion;

public class PrologueScene extends ManagedScene {

	// Each slides start times
	public static float slideTimes[] = new float[] { 0, 5.4f, 10.9f, 16.4f,
			21.8f, 27.3f, 38 };

	/**
	 * Seconds after start at which level 0 starts; the last slide, shown from 38 s, stays on
	 * screen until then.
	 */
	public static float prologueTime = 44;

	// Resources
	public static ITextureRegion[] prologueRegion;
	private static BitmapTextureAtlas[] prologueTexture;

	/**
	 * Shared by the update handler and the load task it posts; while loading is true, neither
	 * another load nor a slide change starts.
	 */
	static int slideIndex = 0;
	static long sceneStartTime = 0L;
	static boolean loading = false;

	private static Rectangle letterboxTop;
	private static Rectangle letterboxBottom;

	public static Scene getScene() {

		// Prepare stuff
		// The previous run's slides are unloaded first, so runs do not pile up textures.
		if (prologueTexture != null) {
			for (BitmapTextureAtlas texture : prologueTexture) {
				if (texture != null) {
					texture.unload();
				}
			}
		}
		// Seven slots, one per entry in slideTimes; a null region means that slide is not loaded
		// yet.
		prologueTexture = new BitmapTextureAtlas[7];
		prologueRegion = new ITextureRegion[prologueTexture.length];
		slideIndex = 0;
		loadTexture(slideIndex);

		// Create scene
		final Scene prologueScene = new Scene();
		Sprite currentPrologueSprite = new Sprite(0, 0, prologueRegion[slideIndex], Stock.getVertexBufferObjectManager());
		prologueScene.attachChild(currentPrologueSprite);

		// Start music & timer
		MainActivity.playMusic("prologue-home-theme.mp3", 0, 0, null);
		// Slide timing uses wall-clock milliseconds from here, not the elapsed time passed to
		// onUpdate.
		sceneStartTime = System.currentTimeMillis();

		// Letterbox bars
		createLetterboxBars(prologueScene);

		// Touch listener
		prologueScene.setOnSceneTouchListener(new IOnSceneTouchListener() {

			@Override
			public boolean onSceneTouchEvent(final Scene pScene,
					final TouchEvent pSceneTouchEvent) { // skip on
												// touch
				if (pSceneTouchEvent.isActionUp()) {
					Stock.setCurrentLevel(0);
					// Posted to the update thread so the scene is not swapped during touch
					// handling.
					SceneManager.getInstance().changeSceneOnUpdate(SceneManager.ACTION_START_LEVEL);
				}
				return false;
			}
		});

		// Update handler
		prologueScene.registerUpdateHandler(new IUpdateHandler() {

			@Override
			public void reset() {
			}

			@Override
			public void onUpdate(final float elapsedTime) {
				float currentSceneTime = (System.currentTimeMillis() - sceneStartTime) / 1000.f;

				// After the last slide (index 6), nextSlide wraps to 0 and the nextSlide > 0
				// checks stop any further loads or changes.
				final int nextSlide = (slideIndex + 1)	% prologueRegion.length;
				float nextSlideTime = slideTimes[nextSlide] - currentSceneTime;

				// Example: at 8.0 s on slide 1, slide 2 starts at 10.9 s, 2.9 s away, so its load
				// is posted; once past 10.9 s with that load done, changeSlide runs.
				if (!loading
						&& nextSlide > 0
						&& prologueRegion[nextSlide] == null
						&& nextSlideTime < 3.f) {

					// Preload next slide texture
					loading = true;
					Stock.getActivity().runOnUpdateThread(new Runnable() {
						public void run() {
							PrologueScene.loadTexture(nextSlide);
							loading = false;
						}
					});
				}

				if (nextSlide > 0
						&& currentSceneTime > slideTimes[nextSlide]
						&& !loading) {
					changeSlide(prologueScene, nextSlide);
				}

				// Remove scene after prologueTime
				if (currentSceneTime > prologueTime) {
					Stock.setCurrentLevel(0);
					SceneManager.getInstance().changeScene(
							SceneManager.ACTION_START_LEVEL);
				}
				// Sorting each frame keeps the letterbox bars, z-index 10, above slide sprites
				// that changeSlide attaches later.
				prologueScene.sortChildren();
			}
		});
		return prologueScene;
	}

	/**
	 * Both black bars are 50 pixels tall and slide in from off-screen over 2.5 seconds: the top
	 * one from y -50 to 0, the bottom one from the camera's bottom edge up by 50.
	 */
	public static void createLetterboxBars(Scene prologueScene) {
		letterboxTop = new Rectangle(0, -50,
				MainActivity.CAMERA_WIDTH, 50, Stock.getVertexBufferObjectManager());
		letterboxTop.setColor(0, 0, 0);
		letterboxTop.setZIndex(10);
		letterboxTop.registerEntityModifier(new MoveModifier(2.5f, 0, 0, -50, 0));
		prologueScene.attachChild(letterboxTop);

		letterboxBottom = new Rectangle(0, MainActivity.CAMERA_HEIGHT - 50,
				MainActivity.CAMERA_WIDTH, 50, Stock.getVertexBufferObjectManager());
		letterboxBottom.setColor(0, 0, 0);
		letterboxBottom.setZIndex(10);
		letterboxBottom.registerEntityModifier(new MoveModifier(2.5f, 0,
				0, MainActivity.CAMERA_HEIGHT, MainActivity.CAMERA_HEIGHT - 50));
		prologueScene.attachChild(letterboxBottom);
	}

	/**
	 * The child at index 0 fades out, while the new sprite is attached after it, starting
	 * transparent and fading in over half a second.
	 */
	protected static void changeSlide(Scene prologueScene, int newSlideIndex) {
		if (prologueScene.getChildCount() > 0) {
			IEntity currentPrologueSprite = prologueScene.getChildByIndex(0);
			currentPrologueSprite.registerEntityModifier(new FadeOutModifier(0.5f));
		}
		Sprite newSlideSprite = new Sprite(0, 0, prologueRegion[newSlideIndex],
				Stock.getVertexBufferObjectManager());
		newSlideSprite.setAlpha(0); // Fade In
		prologueScene.attachChild(newSlideSprite);
		newSlideSprite.registerEntityModifier(new FadeInModifier(0.5f));
		slideIndex = newSlideIndex;
	}

	protected static void loadTexture(int index) {
		// Slide index n reads prologue/begin(n + 1).jpg, so index 2 loads begin3.jpg, each into
		// its own 1920x1080 atlas.
		final String fileName = "prologue/begin" + (index + 1) + ".jpg";
		prologueTexture[index] = new BitmapTextureAtlas(Stock.getActivity()
				.getTextureManager(), 1920, 1080,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		prologueRegion[index] = BitmapTextureAtlasTextureRegionFactory
				.createFromAsset(prologueTexture[index], Stock.getContext(), fileName,
						0, 0);
		prologueTexture[index].load();
	}
}
