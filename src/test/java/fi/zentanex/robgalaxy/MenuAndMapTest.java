/*
 * Drives the start, the main menu, the prologue, the about page and the level map by taps and
 * waits, telling sprites apart by substrings of their texture source paths. Two tests store
 * diamonds and level records through MainActivity, then close and start the game again so the map
 * is built from what was stored, and check its diamond count, button tiles and alphas, glow, moons
 * and which levels open. Times are measured with System.nanoTime from a chosen moment, since the
 * game is stepped in real time.
 */
package fi.zentanex.robgalaxy;

import static org.junit.Assert.*;

import android.view.MotionEvent;

import fi.zentanex.robgalaxy.db.Level;
import fi.zentanex.robgalaxy.scene.AboutScene;
import fi.zentanex.robgalaxy.scene.MapScene;
import fi.zentanex.robgalaxy.sprite.ActionButton;
import fi.zentanex.robgalaxy.sprite.LevelSelection;
import fi.zentanex.robgalaxy.sprite.NumberSprite;

import java.util.List;
import java.util.stream.Collectors;

import org.andengine.entity.IEntity;
import org.andengine.entity.primitive.Rectangle;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.scene.background.SpriteBackground;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.sprite.TiledSprite;
import org.andengine.extension.tmx.TMXLayer;
import org.andengine.opengl.texture.ITexture;
import org.junit.Test;

/** Start, main menu, prologue, about page, map. */
public class MenuAndMapTest extends GameTestSupport {

	@Test
	public void logoFadesInAndOutThenSplashWithThemeThenMenu() {
		long t0 = System.nanoTime();
		Scene logoScene = shown();
		Sprite logo = sprite(logoScene, "zentanex-logo");
		assertEquals(0f, logo.getAlpha(), 0.01f);
		double fullAt = -1;
		float last = 0;
		// One step at a time: the splash shows for a single step before the assets load.
		while (shown() == logoScene) {
			assertTrue("logo still shown", seconds(t0) < 8);
			last = logo.getAlpha();
			// Records the first moment the logo is almost fully faded in.
			if (fullAt < 0 && last > 0.95f) {
				fullAt = seconds(t0);
			}
			// waitSeconds(0) still runs one step, so the loop sees every step while the logo
			// shows.
			game.waitSeconds(0);
		}
		double splashAt = seconds(t0);
		// The logo must be fully in between 1.3 and 3 s, and the splash must come between 3.4 and
		// 6 s.
		assertTrue("fully in at " + fullAt, fullAt > 1.3 && fullAt < 3);
		assertTrue("faded out to " + last, last < 0.5f);
		assertTrue("splash at " + splashAt, splashAt > 3.4 && splashAt < 6);
		assertNotNull(sprite(shown(), "splash-screen"));
		assertEquals("audio/main-theme.mp3", playing());
		toMenu();
		assertEquals(4, find(shown(), MainMenuButton.class).size());
		assertEquals("audio/main-theme.mp3", playing());
	}

	@Test
	public void menuOpensAboutAndMapWhoseBackButtonsReturnAndExitFinishesOnRelease() {
		toMenu();
		tapOn(menuButton("about"), false);
		waitUntil("about page", 3, () -> shown() instanceof AboutScene);
		assertTrue(((SpriteBackground) shown().getBackground()).getSprite().getTextureRegion().getSource().endsWith("about.jpg"));
		// The about page's first action button is its back button.
		tapOn(find(shown(), ActionButton.class).get(0), false);
		toMenu();
		tapOn(menuButton("load-game"), false);
		waitUntil("map", 3, () -> shown() instanceof MapScene);
		tapOn(sprite(shown(), "back-button"), false);
		toMenu();
		MainMenuButton exit = menuButton("exit");
		float[] c = exit.getSceneCenterCoordinates();
		game.touch(MotionEvent.ACTION_DOWN, c[0], c[1]);
		game.waitSeconds(0.05);
		// Tile 1 shows the exit button pressed; the game must not finish until the finger is
		// lifted.
		assertEquals(1, exit.getCurrentTileIndex());
		assertFalse(game.finished());
		game.touch(MotionEvent.ACTION_UP, c[0], c[1]);
		waitUntil("the activity finishes", 3, game::finished);
	}

	@Test
	public void newGameShowsThePrologueSlidesAndATapSkipsToLevelZero() {
		toMenu();
		long t0 = System.nanoTime();
		tapOn(menuButton("new-game"), false);
		waitUntil("prologue", 3, () -> sprite(shown(), "begin1") != null);
		assertEquals("audio/prologue-home-theme.mp3", playing());
		waitUntil("second slide", 10, () -> sprite(shown(), "begin2") != null);
		double at = seconds(t0);
		// The second slide comes between 5.35 and 8 s after the tap on new game.
		assertTrue("second slide at " + at, at > 5.35 && at < 8);
		// Only plain Rectangles, not subclasses: the two bars at y 0 and 1030.
		List<Float> bars = find(shown(), Rectangle.class).stream().filter(r -> r.getClass() == Rectangle.class)
				.map(IEntity::getY).collect(Collectors.toList());
		assertEquals(List.of(0f, 1030f), bars);
		// Keeps the first run's slide textures so their unloading can be checked after the
		// prologue is shown again.
		List<ITexture> slides = find(shown(), Sprite.class).stream().filter(s -> s.getTextureRegion().getSource().contains("prologue/"))
				.map(s -> s.getTextureRegion().getTexture()).collect(Collectors.toList());
		game.tap(960, 540);
		// Also waits until the scene is visible, not just built.
		waitUntil("level 0", 5, () -> !find(shown(), TMXLayer.class).isEmpty() && shown().isVisible());
		assertEquals(0, Stock.getCurrentLevel());
		// 46 tiles of 64 px, so 2944.
		assertEquals(46 * 64, find(shown(), TMXLayer.class).get(0).getWidth(), 0);

		// The back button on the HUD leaves the level for the map.
		tapOn(sprite(MainActivity.camera.getHUD(), "back-button"), true);
		waitUntil("map", 3, () -> shown() instanceof MapScene);
		tapOn(sprite(shown(), "back-button"), false);
		toMenu();
		tapOn(menuButton("new-game"), false);
		waitUntil("the prologue again", 3, () -> sprite(shown(), "begin1") != null);
		assertEquals(2, slides.size());
		// By the time the prologue shows again, both textures from the first run are unloaded.
		assertTrue("the first run's slides are unloaded", slides.stream().noneMatch(ITexture::isLoaded));
	}

	@Test
	public void aFreshMapOpensOnlyLevelOneAndTheShopPictureTakesTouchesUntilReleased() {
		openMap();
		// With nothing stored, the diamond count reads "0".
		assertEquals("0", number());
		List<LevelSelection> levels = levelButtons();
		assertEquals(List.of(0, 0, 0, 0, 0), tiles(levels));
		// Only level 1 is open at full alpha; the locked ones are dimmed to 0.2.
		assertEquals(List.of(1f, .2f, .2f, .2f, .2f), alphas(levels));
		// The glow sits 40 px left of the newest open level's button.
		assertEquals(levels.get(0).getX() - 40, sprite(shown(), "planet-button-glow").getX(), 0);
		assertNull(sprite(shown(), "moon1"));
		tapOn(levels.get(1), false);
		game.waitSeconds(0.3);
		assertTrue("a locked level ignores touches", shown() instanceof MapScene);

		tapOn(sprite(shown(), "shop.png"), false);
		Sprite info = sprite(MainActivity.camera.getHUD(), "shop-closed");
		assertNotNull(info);
		float[] c = levels.get(0).getSceneCenterCoordinates();
		// A finger put down on the level 1 button while the shop picture shows does not remove it;
		// the release does, and starts no level.
		game.touch(MotionEvent.ACTION_DOWN, c[0], c[1]);
		game.waitSeconds(0.05);
		assertSame(MainActivity.camera.getHUD(), info.getParent());
		game.touch(MotionEvent.ACTION_UP, c[0], c[1]);
		game.waitSeconds(0.3);
		assertNull(sprite(MainActivity.camera.getHUD(), "shop-closed"));
		assertTrue("the release closed the picture only", shown() instanceof MapScene);
	}

	@Test
	public void theMapShowsStoredDiamondsClearedLevelsAndMoonsAndOpensTheNewestLevel() {
		MainActivity activity = game.activity;
		// 505 diamonds read back as the digits "505".
		activity.addDiamonds(505);
		activity.updateLevel(new Level(1, 1, 1));
		activity.updateLevel(new Level(2, 1, 1));
		activity.updateLevel(new Level(3, 1, 0));
		restartApp();
		openMap();
		assertEquals("505", number());
		List<LevelSelection> levels = levelButtons();
		assertEquals(List.of(1, 1, 0, 0, 0), tiles(levels));
		// Three stored records open levels 1 to 4; level 5 stays dimmed.
		assertEquals(List.of(1f, 1f, 1f, 1f, .2f), alphas(levels));
		// The glow marks level 4, the newest open level.
		assertEquals(levels.get(3).getX() - 40, sprite(shown(), "planet-button-glow").getX(), 0);
		Sprite moon = sprite(shown(), "moon1");
		assertEquals(1, ((TiledSprite) moon).getCurrentTileIndex());
		assertEquals(.2f, find(moon, LevelSelection.class).get(0).getAlpha(), 0);
		// The moon stands at 220,660 fully shown.
		assertArrayEquals(new float[] { 220, 660, 1 }, new float[] { moon.getX(), moon.getY(), moon.getAlpha() }, 0);
		tapOn(levels.get(3), false);
		waitUntil("level 4", 5, () -> !find(shown(), TMXLayer.class).isEmpty());
		assertEquals(4, Stock.getCurrentLevel());
	}

	@Test
	public void aBigDiamondClearAnimatesTheNewMoonPhaseAndTheFifthCarriesLevelSix() {
		// Records for all five levels, so the moon phase that carries level six is reached.
		for (int level = 1; level <= 5; level++) {
			game.activity.updateLevel(new Level(level, 1, 1));
		}
		restartApp();
		toMenu();
		// A level clear with the big diamond sets this flag before the map opens; set directly here.
		Stock.bigDiamond = true;
		openMap();
		long t0 = System.nanoTime();
		// Opening the map takes the flag, so the animation plays only once.
		assertFalse(Stock.bigDiamond);
		assertEquals(List.of(1, 1, 1, 1, 1), tiles(levelButtons()));
		List<Sprite> moons = find(shown(), Sprite.class).stream().filter(s -> source(s).contains("moon1"))
				.collect(Collectors.toList());
		// Two moon sprites: the old one and the new phase sliding in.
		assertEquals(2, moons.size());
		Sprite old = moons.get(0), phase = moons.get(1);
		// The phase starts faint and left of x 120.
		assertTrue(phase.getAlpha() < 0.5f && phase.getX() < 120);
		waitUntil("the new phase in place", 5, () -> phase.getAlpha() >= 1f);
		assertTrue("animated over " + seconds(t0), seconds(t0) > 1.7);
		// The phase ends at 150,150 and the old moon has faded to alpha 0.
		assertArrayEquals(new float[] { 150, 150, 0 }, new float[] { phase.getX(), phase.getY(), old.getAlpha() }, 0.5f);
		LevelSelection six = find(phase, LevelSelection.class).get(0);
		// Tile 2 on the level six selector.
		assertEquals(2, six.getCurrentTileIndex());
		tapOn(six, false);
		waitUntil("level 6", 5, () -> !find(shown(), TMXLayer.class).isEmpty());
		assertEquals(6, Stock.getCurrentLevel());
	}

	/** The player closes the game and starts it again: the store is read on start. */
	private void restartApp() {
		// Pause, stop and destroy, as Android would, before a fresh start.
		game.controller.pause().stop().destroy();
		game = Play.start();
	}

	private void openMap() {
		toMenu();
		tapOn(menuButton("load-game"), false);
		waitUntil("map", 3, () -> shown() instanceof MapScene);
	}

	private MainMenuButton menuButton(String name) {
		return find(shown(), MainMenuButton.class).stream().filter(b -> source(b).contains(name)).findFirst().get();
	}

	/** The level 1-5 buttons, not the moon's selector. */
	private List<LevelSelection> levelButtons() {
		// The moon's selector is a child of the moon, not of the scene, so it is left out.
		return find(shown(), LevelSelection.class).stream().filter(l -> l.getParent() == shown()).collect(Collectors.toList());
	}

	private static List<Integer> tiles(List<LevelSelection> levels) {
		return levels.stream().map(LevelSelection::getCurrentTileIndex).collect(Collectors.toList());
	}

	private static List<Float> alphas(List<LevelSelection> levels) {
		return levels.stream().map(LevelSelection::getAlpha).collect(Collectors.toList());
	}

	private String number() {
		// The digits' tiles joined in drawing order, e.g. 5, 0, 5 gives "505".
		return find(shown(), NumberSprite.class).stream().map(n -> String.valueOf(n.getCurrentTileIndex())).collect(Collectors.joining());
	}

	private String playing() {
		// The source of the first playing music, or null when none plays.
		return game.activity.getMusicManager().getMusics().stream().filter(m -> m.isPlaying()).map(m -> m.getSource())
				.findFirst().orElse(null);
	}

	static String source(Sprite sprite) {
		return sprite.getTextureRegion().getSource();
	}

	static Sprite sprite(IEntity root, String name) {
		// The first sprite whose source path contains the name, or null.
		return find(root, Sprite.class).stream().filter(s -> source(s).contains(name)).findFirst().orElse(null);
	}

	static double seconds(long since) {
		return (System.nanoTime() - since) / 1e9;
	}
}
