/*
 * Plays levels 1 and 0 by touch, from the main menu onward, through the same tap, touch and wait
 * calls the Play host offers, then checks Rob's state, position and velocity, the camera, the HUD,
 * the items, the sounds and the music. Each test opens its level by tapping menu and map buttons,
 * then moves Rob along by waiting until his x passes a map coordinate before the next press.
 * Chains of helpers (runTo, jumpAt, climbTheStone) keep that order. A smaller y is higher on
 * screen, so a negative vy is upward and a peak height is GROUND_Y minus the smallest y seen.
 */
package fi.zentanex.robgalaxy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.view.MotionEvent;

import java.util.ArrayList;
import java.util.List;

import org.andengine.audio.music.Music;
import org.andengine.engine.camera.SmoothCamera;
import org.andengine.engine.camera.hud.HUD;
import org.andengine.entity.IEntity;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.scene.background.ParallaxBackground;
import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.entity.sprite.Sprite;
import org.andengine.extension.tmx.TMXLayer;
import org.junit.Test;

import fi.zentanex.robgalaxy.db.Level;
import fi.zentanex.robgalaxy.item.Item;
import fi.zentanex.robgalaxy.scene.GameScene;
import fi.zentanex.robgalaxy.sprite.ActionButton;
import fi.zentanex.robgalaxy.sprite.LevelSelection;
import fi.zentanex.robgalaxy.sprite.NumberSprite;
import fi.zentanex.robgalaxy.sprite.StoneSprite;

/**
 * Starting a level, controlling Rob, collecting diamonds, the camera: levels 1 and 0 played by
 * touch. Level 1: pool 768-960 (jump at x 590), step stone at 1408 (Rob stops at its side until
 * a tap), chasm 2048-2240 (jump at 1870), a stone hanging at 2432 y 120-400, big diamond at 2624.
 */
public class LevelPlayTest extends GameTestSupport {
	/** Rob's y (top of his 160 px body) while he stands on the ground, and on the step stone. */
	private static final float GROUND_Y = 671, STONE_TOP_Y = 576;
	/**
	 * The running x velocity; the tests treat Rob as at full speed when vx is within 0.01 of it.
	 */
	private static final float RUN_SPEED = RobJumpModel.ROB_JUMP.standardVelocityX();

	@Test
	public void levelOneLoadsReadyAndStartsOnATap() {
		toMenu();
		// Button 1 in drawing order is the one that opens the map; the one that opens level 0 is
		// index 0.
		tapOn(find(shown(), MainMenuButton.class).get(1), false);
		waitUntil("the map", 3, () -> !find(shown(), LevelSelection.class).isEmpty());
		tapOn(levelOneButton(), false);
		// Checked with no wait, so the loading picture must already show within the two steps that
		// tapOn's tap runs.
		assertNotNull("loading picture", withRegion(shown(), Sprite.class, Assets.loadingRegion));
		waitUntil("the ready text", 5, () -> withRegion(hud(), Sprite.class, Assets.readyText) != null);

		Scene level = shown();
		assertSame(level, rob().area.getParent());
		assertEquals(192, x(), 0.5);
		// He starts at y 670, one pixel above GROUND_Y, which lets the next checks tell whether
		// gravity has moved him.
		assertEquals(670, y(), 0.5);
		assertEquals(2, ((ParallaxBackground) level.getBackground()).getParallaxEntities().size());
		assertEquals(3, find(level, TMXLayer.class).size());
		assertEquals(2, find(level, StoneSprite.class).size());
		assertEquals(15, find(level, Item.class).size());
		assertEquals(3, find(hud(), ActionButton.class).size());
		// One NumberSprite on the HUD showing tile 0: the score is zero.
		assertEquals(List.of(0), hudCount());
		// The volume is compared exactly, so 0.9f must be the value the level sets.
		assertTrue(musicPlaying("audio/kwisatz-cucaracha.mp3", 0.9f));

		game.waitSeconds(0.5);
		assertSame(RobStates.STOPPED, state());
		assertEquals("no gravity before the tap", 670, y(), 0.01);
		// This single tap both removes the ready text and starts the run.
		press(0.1);
		assertNull(withRegion(hud(), Sprite.class, Assets.readyText));
		assertSame(RobStates.RUNNING, state());
		waitUntil("Rob running", 2, () -> x() > 300);
		assertTrue("gravity put him on the ground", y() > 670.5);
		waitUntil("zooming out", 2, () -> camera().getZoomFactor() < 1.4);
		// 17 tiles of 64 px, so 1088.
		assertEquals("bottom bound = map height", 17 * 64, camera().getYMax(), 0.5);
	}

	@Test
	public void tapsRunJumpAndSpinOnceThenRobLandsOnTheStoneAndDropsOffIt() {
		openLevelOne();
		press(0.1);
		// Waiting for full speed first means the jump at 590 starts at the same speed every run.
		waitUntil("running speed", 1, () -> Math.abs(vx() - RUN_SPEED) < 0.01);
		runTo(590);
		// The finger stays down for 0.1 s: Rob flies while it is held and goes to LANDING on
		// release.
		game.touch(MotionEvent.ACTION_DOWN, 960, 540);
		game.waitSeconds(0.1);
		assertSame(RobStates.FLYING, state());
		assertTrue(vy() < -15);
		game.touch(MotionEvent.ACTION_UP, 960, 540);
		assertSame(RobStates.LANDING, state());

		waitUntil("the fall", 2, () -> vy() > 2);
		// Called to take the sounds played so far, so the check after the spin sees only new ones.
		sounds();
		game.touch(MotionEvent.ACTION_DOWN, 960, 540);
		// Checked with no step in between, so the spin lift is set while the touch itself is
		// handled.
		assertTrue("spin lift", vy() < -10);
		assertTrue(sounds().contains("audio/spin.mp3"));
		game.touch(MotionEvent.ACTION_UP, 960, 540);
		game.waitSeconds(0.15);
		// The falling speed after 0.15 s; a second press in the same fall must not lift him, so vy
		// has grown by the time it is read again.
		float vy = vy();
		press(0.1);
		assertTrue("no second spin", vy() > vy);
		assertFalse(sounds().contains("audio/spin.mp3"));

		waitUntil("landing on the stone", 3, () -> state() == RobStates.RUNNING && Math.abs(y() - STONE_TOP_Y) < 3);
		waitUntil("walking off its edge", 2, () -> state() == RobStates.LANDING);
		assertTrue(x() > 1500);
		waitUntil("back on the ground", 2, () -> state() == RobStates.RUNNING);
		// More than 30 px below the stone's top, so he has landed lower than the stone.
		assertTrue(y() > STONE_TOP_Y + 30);
	}

	@Test
	public void holdingClimbsHigherAndBumpingAStoneHoldsTheSpeedBack() {
		openLevelOne();
		press(0.1);
		jumpAt(590);
		// The height of a 0.1 s jump's peak above the ground; a top y of 471, for example, gives
		// 200.
		float quickPeak = GROUND_Y - peakUntilRunning();
		climbTheStone();
		runTo(1870);
		waitUntil("Rob running", 2, () -> state() == RobStates.RUNNING);
		game.touch(MotionEvent.ACTION_DOWN, 960, 540);
		float top = y();
		// The finger is held 1.6 s of wall-clock time while the smallest y is tracked.
		long end = System.currentTimeMillis() + 1600;
		while (System.currentTimeMillis() < end) {
			game.waitSeconds(0.02);
			top = Math.min(top, y());
		}
		game.touch(MotionEvent.ACTION_UP, 960, 540);
		assertTrue("quick jump " + quickPeak, quickPeak > 150 && quickPeak < 300);
		// A held jump must rise at least 120 px above the quick jump's peak.
		assertTrue("held jump " + (GROUND_Y - top), GROUND_Y - top > quickPeak + 120);

		// At the top of that jump Rob meets the side of the hanging stone.
		waitUntil("the bump", 2, () -> Rob.INSTANCE.notRunTime > System.currentTimeMillis());
		// notRunTime is a wall-clock time in milliseconds; the bump sets it no more than 1.5 s
		// ahead.
		assertTrue(Rob.INSTANCE.notRunTime - System.currentTimeMillis() <= 1500);
		game.waitSeconds(0.2);
		assertSame(RobStates.LANDING, state());
		// At least 3 below RUN_SPEED, so the bump has cut his forward speed.
		assertTrue("speed held back: " + vx(), vx() < RUN_SPEED - 3);
		waitUntil("running at full speed again", 3, () -> state() == RobStates.RUNNING && Math.abs(vx() - RUN_SPEED) < 0.01);
	}

	@Test
	public void afterARestartOnTheStoneAJumpStillFlies() {
		openLevelOne();
		press(0.1);
		jumpAt(590);
		waitUntil("the fall", 2, () -> vy() > 2);
		press(0.1); // the spin brings him down on the step stone
		waitUntil("Rob on the stone", 3, () -> state() == RobStates.RUNNING && Math.abs(y() - STONE_TOP_Y) < 3);
		// HUD action button 1 restarts the level; the ready text returning shows that level 1
		// loaded again.
		tapOn(find(hud(), ActionButton.class).get(1), true);
		waitUntil("level 1 afresh", 5, () -> withRegion(hud(), Sprite.class, Assets.readyText) != null);
		press(0.1);
		jumpAt(590);
		game.waitSeconds(0.3);
		// More than 100 px up after 0.3 s: the restarted Rob still leaves the ground and is in the
		// air.
		assertTrue(y() < GROUND_Y - 100);
		assertSame("in the air after the jump", RobStates.LANDING, state());
	}

	@Test
	public void diamondsCountAndTheBigDiamondSetsItsFlag() {
		openLevelOne();
		sounds();
		press(0.1);
		// The first diamond lies on the run from the start, so no jump is needed to reach it.
		waitUntil("the first diamond", 2, () -> Stock.getScore() == 1);
		assertTrue(sounds().contains("audio/diamond-pickup.mp3"));
		for (Item item : find(shown(), Item.class)) {
			// The collected diamond was at x 320; no Item may remain there.
			assertTrue("collected one is gone", item.getX() != 320);
		}
		Sprite sparkle = withRegion(shown(), AnimatedSprite.class, Assets.diamondCollectBasicRegion);
		assertEquals(320, sparkle.getX(), 0.5);
		// The HUD digits may update a little after the score, so this waits up to a second.
		waitUntil("HUD count 1", 1, () -> hudCount().equals(List.of(1)));

		jumpAt(590);
		climbTheStone();
		jumpAt(1870);
		runTo(2540);
		// startGame clears this flag, so it can only become true from this run's pickup.
		assertFalse(Stock.bigDiamond);
		sounds();
		waitUntil("the big diamond", 2, () -> Stock.bigDiamond);
		assertTrue(sounds().contains("audio/oegy-diamond-pickup.mp3"));
		assertNotNull(withRegion(shown(), AnimatedSprite.class, Assets.oegyDiamondFxRegion));
		assertNull(withRegion(shown(), Item.class, Assets.itemsRegion[10]));
	}

	@Test
	public void inALevelClearedWithTheBigDiamondItIsAShadowThatGivesNothing() {
		// This stored level 1 record makes the big diamond appear as its shadow, as the checks
		// below show.
		game.activity.updateLevel(new Level(1, 1, 1));
		openLevelOne();
		Item shadow = withRegion(shown(), Item.class, Assets.oegyDiamondShadowRegion);
		assertEquals(2624, shadow.getX(), 0.5);
		assertNull(withRegion(shown(), Item.class, Assets.itemsRegion[10]));
		press(0.1);
		jumpAt(590);
		climbTheStone();
		jumpAt(1870);
		runTo(2540);
		// The score just before Rob passes the shadow at 2624; passing it must leave the score
		// unchanged.
		int score = Stock.getScore();
		sounds();
		runTo(2720);
		assertEquals(score, Stock.getScore());
		assertFalse(Stock.bigDiamond);
		assertFalse(sounds().contains("audio/oegy-diamond-pickup.mp3"));
		// Touching the shadow still plays the basic collect sparkle at its x.
		assertTrue("touched", find(shown(), AnimatedSprite.class).stream()
				.anyMatch(s -> s.getTextureRegion() == Assets.diamondCollectBasicRegion && s.getX() == 2624));
		// Unlike a collected item, the shadow stays visible and attached to the scene.
		assertTrue(shadow.isVisible() && shadow.getParent() == shown());
	}

	@Test
	public void cameraZoomsInWhenReadyFollowsRobAndZoomsOnHisDeath() {
		openLevelOne();
		// Zoom 1.6 while the level waits for the first tap.
		assertEquals(1.6f, camera().getZoomFactor(), 0.01);
		press(0.1);
		runTo(700);
		// While running, the camera centre stays about 605 px ahead of Rob, within 40.
		assertEquals("ahead of Rob", x() + 605, camera().getCenterX(), 40);
		assertTrue(camera().getZoomFactor() < 1.5);
		// No jump is made, so Rob runs into the pool at 768-960.
		waitUntil("Rob in the lava", 3, () -> state() == RobStates.BURNING);
		waitUntil("zoom on Rob", 3, () -> camera().getZoomFactor() > 1.49);
		// The death focus aims 220 px left of Rob (bounded by the map's left edge) at 200 px/s.
		waitUntil("the camera centred by Rob", 6, () -> Math.abs(camera().getCenterX() - Math.max(x() - 215, 640)) < 30);
	}

	@Test
	public void aCameraRegionChangesZoomAndOffsetWhileRobIsInside() {
		toMenu();
		// Menu button 0 and then a tap at the screen centre lead to level 0.
		tapOn(find(shown(), MainMenuButton.class).get(0), false);
		game.waitSeconds(0.5);
		game.tap(960, 540);
		waitUntil("level 0 ready", 5, () -> withRegion(hud(), Sprite.class, Assets.readyText) != null);
		press(0.1);
		jumpAt(590);
		climbTheStone();
		runTo(1780);
		// At 1780 Rob is outside any camera region: zoom 1 and the chase point 600 px ahead.
		assertEquals(1, camera().getZoomFactor(), 0.01);
		assertEquals(600, chaseOffset(), 25);
		runTo(1900);
		waitUntil("region zoom 1.2", 2, () -> camera().getZoomFactor() > 1.19);
		// Inside the region its -200 x offset moves the chase point from 600 to 400 px ahead.
		assertEquals("region xOffset -200", 400, chaseOffset(), 25);
	}

	private void openLevelOne() {
		toMenu();
		tapOn(find(shown(), MainMenuButton.class).get(1), false);
		waitUntil("the map", 3, () -> !find(shown(), LevelSelection.class).isEmpty());
		tapOn(levelOneButton(), false);
		waitUntil("level 1 ready", 5, () -> withRegion(hud(), Sprite.class, Assets.readyText) != null);
	}

	private LevelSelection levelOneButton() {
		// Level 1's button is the one at x 430; get() throws if no button is there.
		return find(shown(), LevelSelection.class).stream().filter(b -> b.getX() == 430).findFirst().get();
	}

	/** Rob runs into the side of the step stone at 1408 and stops there; a tap takes him up. */
	private void climbTheStone() {
		runTo(1330);
		press(0.1);
	}

	/** A finger on the screen for the given seconds, as a player's tap (0.1 s) or hold. */
	private void press(double seconds) {
		game.touch(MotionEvent.ACTION_DOWN, 960, 540);
		game.waitSeconds(seconds);
		game.touch(MotionEvent.ACTION_UP, 960, 540);
	}

	private void runTo(float x) {
		// Each stretch of running gets at most 8 s.
		waitUntil("Rob at x " + x, 8, () -> x() >= x);
	}

	private void jumpAt(float x) {
		runTo(x);
		// Waiting until he runs again keeps the press from landing while he is still in the air.
		waitUntil("Rob running", 2, () -> state() == RobStates.RUNNING);
		press(0.1);
	}

	/**
	 * The smallest y seen until Rob runs again, checked every 0.02 s; after 3 s it returns what it
	 * has.
	 */
	private float peakUntilRunning() {
		float top = y();
		long end = System.nanoTime() + 3_000_000_000L;
		while (state() != RobStates.RUNNING && System.nanoTime() < end) {
			game.waitSeconds(0.02);
			top = Math.min(top, y());
		}
		return top;
	}

	private float chaseOffset() {
		// How far ahead of Rob the camera's chase point is, in x.
		return GameScene.cameraControl.getChasePoint().getX() - x();
	}

	private static <T extends Sprite> T withRegion(IEntity root, Class<T> type, Object region) {
		// Regions are compared by identity; null when no sprite has that region.
		return find(root, type).stream().filter(s -> s.getTextureRegion() == region).findFirst().orElse(null);
	}

	/**
	 * One entry per NumberSprite in drawing order, e.g. [1] after the first diamond.
	 */
	private List<Integer> hudCount() {
		List<Integer> digits = new ArrayList<>();
		for (NumberSprite digit : find(hud(), NumberSprite.class)) {
			digits.add(digit.getCurrentTileIndex());
		}
		return digits;
	}

	private boolean musicPlaying(String source, float volume) {
		for (Music music : game.activity.getMusicManager().getMusics()) {
			// The volume must match exactly, not just nearly.
			if (music.isPlaying() && music.getSource().equals(source) && music.getVolume() == volume) {
				return true;
			}
		}
		return false;
	}

	private List<String> sounds() {
		// Each call takes the sounds played since the last take.
		return game.activity.getSoundManager().takePlayed();
	}

	private static SmoothCamera camera() {
		return MainActivity.camera;
	}

	private static HUD hud() {
		return MainActivity.camera.getHUD();
	}

	private static Rob rob() {
		return Rob.INSTANCE;
	}

	private static RobState state() {
		return rob().getState();
	}

	private static float x() {
		return rob().area.getX();
	}

	private static float y() {
		return rob().area.getY();
	}

	private static float vx() {
		return rob().body.getLinearVelocity().x;
	}

	private static float vy() {
		return rob().body.getLinearVelocity().y;
	}
}
