/*
 * Plays levels end to end through the game support: taps at the screen centre drive Rob, and
 * waitUntil polls a condition for a number of seconds. State is read from the shared Rob, Stock,
 * the camera's HUD, the shown scene and MainActivity's store. Music is checked through the music
 * manager, and each MediaPlayer made is recorded so a test can seek it near its end. The play
 * helper goes from the menu to the map to the chosen level and starts Rob running. The
 * reopenWithLevelsCleared helper stores progress and restarts the game first, so later levels can
 * be chosen.
 */
package fi.zentanex.robgalaxy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.media.MediaPlayer;
import android.view.KeyEvent;

import fi.zentanex.robgalaxy.db.Level;
import fi.zentanex.robgalaxy.item.Item;
import fi.zentanex.robgalaxy.scene.MapScene;
import fi.zentanex.robgalaxy.sprite.ActionButton;
import fi.zentanex.robgalaxy.sprite.LevelSelection;
import fi.zentanex.robgalaxy.sprite.OegyDiamondsProgress;

import java.util.ArrayList;
import java.util.List;

import org.andengine.audio.music.Music;
import org.andengine.entity.IEntity;
import org.andengine.entity.primitive.Rectangle;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.sprite.TiledSprite;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowMediaPlayer;

/** Grounds, hazards and bugaboos, stage clear, in-game buttons and pause, music. */
public class StageTest extends GameTestSupport {
	/**
	 * The single Rob shared by every level; the positions that x() and feet() return come from his
	 * area.
	 */
	private final Rob rob = Rob.INSTANCE;
	/**
	 * Every MediaPlayer created during the test, in creation order, so newestPlayer is the last
	 * music made.
	 */
	private final List<MediaPlayer> players = new ArrayList<>();

	@Before
	public void listenToMusicPlayers() {
		ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(player));
	}

	@Test
	public void groundStoneAndLiftCarryRobAndGruddeSlowsHim() {
		// Stores level 1 as cleared and restarts the game, so level 2 can be chosen on the map.
		reopenWithLevelsCleared(1);
		play(2);
		Sprite stone = sprite(shown(), "stone-2.png");
		float stoneX = stone.getX(), stoneY = stone.getY();
		waitUntil("Rob near the pool", 3, () -> x() > 400);
		// Before the pool Rob runs on the ground, with his feet at 832 within 4 px.
		assertEquals(832, feet(), 4);
		jumpAt(460);
		waitUntil("Rob on the lift", 8, () -> rob.getState() == RobStates.ON_LIFT);
		float liftX = x();
		waitUntil("the lift carries Rob up", 3, () -> feet() < 600);
		// The lift moves Rob straight up, so his x stays within 2 of where he boarded.
		assertEquals(liftX, x(), 2);
		// This is how far the stone has moved from its start; a value between 5 and 60 means it
		// swung on its joint without falling away.
		double swing = Math.hypot(stone.getX() - stoneX, stone.getY() - stoneY);
		assertTrue("the stone hangs and swings on its joint: " + swing, swing > 5 && swing < 60);
		// A tap on the lift makes Rob jump off; he then runs on the platform, whose top is at y
		// 448.
		game.tap(960, 540);
		waitUntil("Rob runs on the platform", 3, () -> rob.getState() == RobStates.RUNNING && Math.abs(feet() - 448) < 4);
		waitUntil("Grudde's bubbles on Rob", 6, () -> sprite(rob.hitArea, "bubble-effect.png") != null);
		game.waitSeconds(1);
		// Grudde halves Rob's speed: the body's x velocity is the jump model's standard x velocity
		// divided by 2.
		assertEquals(RobJumpModel.ROB_JUMP.standardVelocityX() / 2, rob.body.getLinearVelocity().x, 0.5);
		// notRunTime is when the slowdown ends; a second after the bubbles appear, about 9 s
		// remain, and 8000 to 9500 ms allows for the waits.
		long heldBack = rob.notRunTime - System.currentTimeMillis();
		assertTrue("running speed held back for 10 s: " + heldBack, heldBack > 8000 && heldBack < 9500);
	}

	@Test
	public void lavaBurnsRobAndATapAfterTheFireRestartsTheLevel() {
		Scene level = play(1);
		// Drains the sounds played so far, so the next takePlayed holds only the death sounds.
		game.activity.getSoundManager().takePlayed();
		waitUntil("Rob burns", 5, () -> rob.getState() == RobStates.BURNING);
		assertTrue(game.activity.getSoundManager().takePlayed().contains("audio/fire-death.mp3"));
		assertEquals("audio/death.mp3", music().getSource());
		assertNotNull(sprite(MainActivity.camera.getHUD(), "try-again.png"));
		TiledSprite fire = (TiledSprite) sprite(rob.area, "death-by-burning.png");
		// Waits until past tile 13 of the fire animation; a second later the same scene must still
		// be shown, because only a tap restarts the level.
		waitUntil("the fire burns out", 3, () -> fire.getCurrentTileIndex() > 13);
		game.waitSeconds(1);
		assertSame(level, shown());
		game.tap(960, 540);
		// A new scene object means the level was rebuilt, not reused.
		waitUntil("level 1 afresh", 5, () -> shown() != level && levelShown());
		assertEquals(RobStates.STOPPED, rob.getState());
		// Rob is back at the level's start x of 192, and the level music plays again.
		assertEquals(192, x(), 1);
		assertEquals("audio/kwisatz-cucaracha.mp3", music().getSource());
	}

	@Test
	public void clearingLevelOneSavesItOpensLevelTwoAndLeadsToTheMap() {
		play(1);
		assertEquals("audio/kwisatz-cucaracha.mp3", music().getSource());
		assertEquals(0.9f, music().getVolume(), 0.001);
		Sprite wrestler = sprite(shown(), "wrestler.png");
		float wrestlerX = wrestler.getX();
		// Its path starts half its width left of its place; distanceTriggerX is 1200 in level 1.
		float trigger = wrestlerX - wrestler.getWidth() / 2 - 1200;
		jumpAt(590);
		jumpAt(1100);
		// The test checks 60 px either side of the trigger: the wrestler is hidden before it, then
		// shown and already moving left just after it.
		waitUntil("Rob short of the trigger", 3, () -> x() >= trigger - 60);
		assertFalse(wrestler.isVisible());
		waitUntil("Rob past the trigger", 3, () -> x() >= trigger + 60);
		game.waitSeconds(0.1);
		assertTrue(wrestler.isVisible() && wrestler.getX() < wrestlerX);
		jumpAt(1870);
		jumpAt(2830);
		waitUntil("the stage clear text", 5, () -> sprite(MainActivity.camera.getHUD(), "stage-clear-text2.png") != null);
		waitUntil("the wrestler's path ends", 3, () -> !wrestler.isVisible());
		// The path ends 600 left of its start point, where the wrestler stops and hides.
		assertEquals("at the path's last point", wrestlerX - wrestler.getWidth() / 2 - 600, wrestler.getX(), 1);
		assertEquals(RobStates.STOPPED, rob.getState());
		// The run's score becomes the stored diamond total, level 1 gets status 1, and maxLevel 2
		// opens the next level.
		int score = Stock.getScore();
		assertTrue(score > 5);
		assertEquals(1, game.activity.getLevel(1).getStatus());
		assertEquals(score, game.activity.getStoredDiamonds());
		assertEquals(2, Stock.maxLevel);
		assertEquals("audio/StageCompleteFanfare.mp3", music().getSource());
		// The HUD's score digits are TiledSprites whose tile index is the digit, so joined in
		// child order they must spell the score.
		StringBuilder digits = new StringBuilder();
		for (TiledSprite digit : find(sprite(MainActivity.camera.getHUD(), "score-text2.png"), TiledSprite.class)) {
			digits.append(digit.getCurrentTileIndex());
		}
		assertEquals(String.valueOf(score), digits.toString());
		// There are five Oegy diamond slots, and exactly one of them shows the scored image.
		OegyDiamondsProgress oegys = find(MainActivity.camera.getHUD(), OegyDiamondsProgress.class).get(0);
		assertEquals(5, oegys.getChildCount());
		assertEquals(1, find(oegys, Sprite.class).stream().filter(s -> image(s).endsWith("ogydiamond-score1.png")).count());
		// Seeks the newest player, the fanfare, to 599.8 s, so it ends within the 2 s wait and no
		// music plays.
		newestPlayer().seekTo(599_800);
		waitUntil("the fanfare ends", 2, () -> music() == null);
		game.tap(960, 540);
		waitUntil("the map", 3, () -> shown() instanceof MapScene);
		// Pausing and resuming the app must not start the finished fanfare again on the map.
		game.run("pause");
		game.run("resume");
		assertNull("the silent map after the app came back", music());
	}

	@Test
	public void levelZeroMusicLoopsAndTheShipTakesRobToTheMap() {
		toMenu();
		// The first main menu button leads to the prologue.
		tapOn(find(shown(), MainMenuButton.class).get(0), false);
		waitUntil("the prologue", 5, () -> music() != null && music().getSource().endsWith("prologue-home-theme.mp3"));
		game.tap(960, 540);
		waitUntil("level 0", 8, this::levelShown);
		MediaPlayer player = newestPlayer();
		assertEquals("audio/prologue-home-theme.mp3", music().getSource());
		// Level 0 appears about 10.9 s into the theme.
		assertEquals(10900, player.getCurrentPosition(), 1500);
		player.seekTo(599_800);
		game.waitSeconds(0.5);
		// After the seek to its end, the music still plays and is back near 10.9 s, so it loops
		// from there rather than from the start.
		assertTrue(player.isPlaying());
		assertEquals(10900, player.getCurrentPosition(), 1000);

		start();
		jumpAt(590);
		jumpAt(1100);
		Sprite ship = sprite(shown(), "spaceship.png");
		// Rob is hidden once he has entered the ship; then he is stopped, the ship climbs, and the
		// HUD's action buttons are gone.
		waitUntil("Rob boards the ship", 8, () -> !rob.area.isVisible());
		assertEquals(RobStates.STOPPED, rob.getState());
		waitUntil("the ship flies off", 5, () -> ship.getY() < 300);
		assertTrue(find(MainActivity.camera.getHUD(), ActionButton.class).isEmpty());
		waitUntil("the map", 6, () -> shown() instanceof MapScene);
	}

	@Test
	public void clearingLevelSixShowsMorePlanetsThenTheMap() {
		reopenWithLevelsCleared(5);
		play(6);
		Sprite zentanex = sprite(shown(), "zentanex.png");
		// The Zentanex sprite carries 8 Item children.
		assertEquals(8, find(zentanex, Item.class).size());
		float zentanexX = zentanex.getX();
		assertFalse(zentanex.isVisible());
		jumpAt(460);
		jumpAt(1357);
		// Zentanex is hidden at first; by the second jump it is shown and has moved more than 100
		// left.
		assertTrue(zentanex.isVisible() && zentanex.getX() < zentanexX - 100);
		waitUntil("Rob on the lift", 8, () -> rob.getState() == RobStates.ON_LIFT);
		waitUntil("the lift carries Rob up", 3, () -> feet() < 600);
		game.tap(960, 540);
		waitUntil("the stage clear text", 8, () -> sprite(MainActivity.camera.getHUD(), "stage-clear-text2.png") != null);
		waitUntil("Zentanex's path ends", 3, () -> !zentanex.isVisible());
		// Its path ends 1100 left of its start point.
		assertEquals("at the path's last point", zentanexX - zentanex.getWidth() / 2 - 1100, zentanex.getX(), 1);
		game.tap(960, 540);
		waitUntil("more planets", 2, () -> sprite(shown(), "more-planets-coming-soon.jpg") != null);
		long shownAt = System.nanoTime();
		waitUntil("the map", 6, () -> shown() instanceof MapScene);
		// The more-planets picture stays about 3 s, within 0.7 s, before the map.
		assertEquals(3, (System.nanoTime() - shownAt) / 1e9, 0.7);
	}

	@Test
	public void pauseButtonPowerKeyAndBackgroundFreezeTheGameUntilATouch() {
		play(1);
		// The same checks run for each way of pausing; each pass ends with a tap that resumes the
		// game, so the next pass starts with Rob running.
		for (String how : new String[] { "button", "power key", "background" }) {
			if (how.equals("button")) {
				tapOn(button("pause-button.png"), true);
			} else if (how.equals("power key")) {
				game.key(KeyEvent.KEYCODE_POWER);
			} else {
				// Going to the background stops the music, and coming back plays the level music
				// again, but the game stays frozen until a tap.
				game.run("pause");
				assertNull(music());
				game.run("resume");
				assertEquals("audio/kwisatz-cucaracha.mp3", music().getSource());
			}
			float pausedX = x();
			game.waitSeconds(0.4);
			// While paused, Rob moves less than 0.5 in 0.4 s.
			assertEquals(how, pausedX, x(), 0.5);
			assertTrue(how, dimmed());
			game.tap(960, 540);
			game.waitSeconds(0.25);
			// After the tap, Rob covers more than 40 in 0.25 s.
			assertTrue(how, x() > pausedX + 40);
			assertFalse(how, dimmed());
			assertEquals(how, RobStates.RUNNING, rob.getState());
		}
	}

	@Test
	public void restartPlaysTheLevelAfreshAndBackLeadsToTheMap() {
		Scene level = play(1);
		// Waits for a diamond, so that the restart's reset of the score to 0 can be seen.
		waitUntil("a diamond", 3, () -> Stock.getScore() > 0);
		tapOn(button("refresh-button.png"), true);
		waitUntil("level 1 afresh", 5, () -> shown() != level && levelShown());
		assertEquals(0, Stock.getScore());
		assertEquals(1, Stock.getCurrentLevel());
		assertEquals(192, x(), 1);
		assertEquals(RobStates.STOPPED, rob.getState());
		assertNotNull(sprite(MainActivity.camera.getHUD(), "ready-text.png"));
		tapOn(button("back-button.png"), true);
		waitUntil("the map", 3, () -> shown() instanceof MapScene);
	}

	/** Closes the game, stores levels 1..n as cleared with the big diamond, and starts it again. */
	private void reopenWithLevelsCleared(int n) {
		for (int i = 1; i <= n; i++) {
			game.activity.updateLevel(new Level(i, 1, 1));
		}
		// Pauses, stops and destroys the running game before Play.start builds a new one into
		// game.
		game.controller.pause().stop().destroy();
		game = Play.start();
	}

	/** Menu, map, the level's button, then the first tap: Rob runs. */
	private Scene play(int level) {
		toMenu();
		// The second main menu button opens the map.
		tapOn(find(shown(), MainMenuButton.class).get(1), false);
		waitUntil("the map", 5, () -> shown() instanceof MapScene);
		List<LevelSelection> buttons = find(shown(), LevelSelection.class);
		// Levels 1..5 sit on the map itself, the level 6 selector on a moon.
		buttons.removeIf(button -> (button.getParent() == shown()) == (level == 6));
		// For level 3, the moon's selector is removed and index 2 is tapped; for level 6 only the
		// moon's selector remains, at index 0.
		tapOn(buttons.get(level == 6 ? 0 : level - 1), false);
		waitUntil("level " + level, 8, this::levelShown);
		start();
		return shown();
	}

	/**
	 * Taps the screen centre after 0.3 s, then waits up to 2 s for Rob to run.
	 */
	private void start() {
		game.waitSeconds(0.3);
		game.tap(960, 540);
		waitUntil("Rob runs", 2, () -> rob.getState() == RobStates.RUNNING);
	}

	/**
	 * A level counts as shown when Rob's area is a direct child of the shown scene and that scene
	 * is visible.
	 */
	private boolean levelShown() {
		return rob.area.getParent() == shown() && shown().isVisible();
	}

	/**
	 * Taps as soon as Rob's x reaches the given value, waiting at most 10 s; a tap while he runs
	 * makes him jump.
	 */
	private void jumpAt(float x) {
		waitUntil("Rob at x " + x, 10, () -> x() >= x);
		game.tap(960, 540);
	}

	private float x() {
		return rob.area.getX();
	}

	/**
	 * Gives the bottom edge of Rob's area; y grows downward, so smaller values are higher.
	 */
	private float feet() {
		return rob.area.getY() + rob.area.getHeight();
	}

	private MediaPlayer newestPlayer() {
		// Throws if no player has been created yet.
		return players.get(players.size() - 1);
	}

	/**
	 * Returns the first of the manager's musics that is playing, or null if none is; a released
	 * music counts as not playing.
	 */
	private Music music() {
		for (Music music : game.activity.getMusicManager().getMusics()) {
			if (music.isPlaying()) {
				return music;
			}
		}
		return null;
	}

	private static String image(Sprite sprite) {
		return sprite.getTextureRegion().getSource();
	}

	/** The first sprite with the image below root, or null. */
	private static Sprite sprite(IEntity root, String image) {
		return find(root, Sprite.class).stream().filter(s -> image(s).endsWith(image)).findFirst().orElse(null);
	}

	private ActionButton button(String image) {
		return (ActionButton) sprite(MainActivity.camera.getHUD(), image);
	}

	/**
	 * The pause overlay is a 1920-wide HUD rectangle with alpha below 1.
	 */
	private boolean dimmed() {
		return find(MainActivity.camera.getHUD(), Rectangle.class).stream()
				.anyMatch(r -> r.getWidth() == 1920 && r.getAlpha() < 1);
	}
}
