package fi.zentanex.robgalaxy;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.Locale;

import org.andengine.audio.music.Music;
import org.andengine.engine.Engine;
import org.andengine.engine.camera.SmoothCamera;
import org.andengine.entity.IEntity;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.scene.background.ParallaxBackground;
import org.andengine.entity.scene.background.SpriteBackground;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.sprite.TiledSprite;
import org.andengine.entity.text.Text;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

/**
 * The start: Robolectric is the Android host. It builds MainActivity, steps the engine in real
 * time as its update thread would, and plays a script of touches, keys and waits:
 * mvn -q test -Dtest=Play -Dscript=FILE. The tests drive the game through the same methods.
 */
@RunWith(RobolectricTestRunner.class)
public class Play {
	public static final float SCREEN_WIDTH = 1920, SCREEN_HEIGHT = 1080;

	public ActivityController<MainActivity> controller;
	public MainActivity activity;
	private long lastStep, waitedUntil;
	private long downTime;

	@Test
	public void play() throws Exception {
		Play game = start();
		for (String line : Files.readAllLines(Paths.get(System.getProperty("script")))) {
			if (line.isBlank() || line.startsWith("#")) {
				continue;
			}
			System.out.println("> " + line);
			String out = game.run(line);
			if (!out.isEmpty()) {
				System.out.print(out);
			}
			if (game.finished()) {
				break;
			}
		}
		if (game.finished()) {
			System.out.println("finished");
		}
	}

	/** Creates, starts and resumes MainActivity, as Android would. */
	public static Play start() {
		// The device would know each track's length; Robolectric's MediaPlayer asks for it.
		ShadowMediaPlayer.setMediaInfoProvider((DataSource source) -> new ShadowMediaPlayer.MediaInfo(600000, 0));
		Play game = new Play();
		game.controller = Robolectric.buildActivity(MainActivity.class).create().start().resume();
		game.activity = game.controller.get();
		game.lastStep = game.waitedUntil = System.nanoTime();
		return game;
	}

	/** Runs one script line and returns what it prints. */
	public String run(String line) {
		String[] words = line.trim().split("\\s+");
		switch (words[0]) {
		case "wait":
			waitSeconds(Double.parseDouble(words[1]));
			break;
		case "tap":
			tap(Float.parseFloat(words[1]), Float.parseFloat(words[2]));
			break;
		case "down":
			touch(MotionEvent.ACTION_DOWN, Float.parseFloat(words[1]), Float.parseFloat(words[2]));
			break;
		case "up":
			touch(MotionEvent.ACTION_UP, Float.parseFloat(words[1]), Float.parseFloat(words[2]));
			break;
		case "key":
			key(KeyEvent.keyCodeFromString("KEYCODE_" + words[1]));
			break;
		case "pause":
			controller.pause().stop();
			break;
		case "resume":
			controller.restart().start().resume();
			break;
		case "screen":
			return screen();
		default:
			throw new IllegalArgumentException("Unknown command: " + line);
		}
		return "";
	}

	public Engine engine() {
		return activity.getEngine();
	}

	public boolean finished() {
		return activity.isFinishing();
	}

	/**
	 * Steps the engine about 60 times a second for the given seconds, counted from where the last
	 * wait was due to end, unless steps (a touch) came since: then from the last step. So the
	 * host's printing between waits does not shift the script's times against the game's.
	 */
	public void waitSeconds(double seconds) {
		if (lastStep - waitedUntil > 20_000_000L) {
			waitedUntil = lastStep;
		}
		waitedUntil += (long) (seconds * 1e9);
		do {
			step();
		} while (lastStep < waitedUntil && !finished());
	}

	private void step() {
		try {
			Thread.sleep(16);
		} catch (InterruptedException e) {
			Thread.currentThread().interrupt();
		}
		long now = System.nanoTime();
		long elapsed = now - lastStep;
		lastStep = now;
		engine().onUpdate(elapsed);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofNanos(elapsed));
	}

	public void tap(float x, float y) {
		touch(MotionEvent.ACTION_DOWN, x, y);
		step();
		touch(MotionEvent.ACTION_UP, x, y);
		step();
	}

	/** A touch at (x, y) of the 1920x1080 screen, handed to the game's view. */
	public void touch(int action, float x, float y) {
		long now = SystemClock.uptimeMillis();
		if (action == MotionEvent.ACTION_DOWN) {
			downTime = now;
		}
		MotionEvent event = MotionEvent.obtain(downTime, now, action, x, y, 0);
		View view = ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
		view.dispatchTouchEvent(event);
		event.recycle();
	}

	public void key(int keyCode) {
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, keyCode));
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, keyCode));
	}

	/** What would be drawn now: the camera, the scene tree, the HUD, the music and the sounds. */
	public String screen() {
		SmoothCamera camera = MainActivity.camera;
		StringBuilder out = new StringBuilder(String.format(Locale.ROOT, "camera centre %.0f,%.0f zoom %.2f%n",
				camera.getCenterX(), camera.getCenterY(), camera.getZoomFactor()));
		describeScene(engine().getScene(), 0, out);
		if (camera.getHUD() != null) {
			out.append("HUD\n");
			describeScene(camera.getHUD(), 1, out);
		}
		for (Music music : activity.getMusicManager().getMusics()) {
			if (music.isPlaying()) {
				out.append(String.format(Locale.ROOT, "music %s volume %.1f%n", music.getSource(), music.getVolume()));
			}
		}
		for (String sound : activity.getSoundManager().takePlayed()) {
			out.append("sound ").append(sound).append('\n');
		}
		return out.toString();
	}

	private void describeScene(Scene scene, int depth, StringBuilder out) {
		if (scene.isBackgroundEnabled() && scene.getBackground() != null) {
			out.append("  ".repeat(depth)).append("background ");
			if (scene.getBackground() instanceof SpriteBackground) {
				describe(((SpriteBackground) scene.getBackground()).getSprite(), depth, out);
			} else if (scene.getBackground() instanceof ParallaxBackground) {
				out.append("parallax\n");
				for (ParallaxBackground.ParallaxEntity layer : ((ParallaxBackground) scene.getBackground()).getParallaxEntities()) {
					describe(layer.getEntity(), depth + 1, out.append("  ".repeat(depth + 1)));
				}
			} else {
				out.append("colour\n");
			}
		}
		describeChildren(scene, depth, out);
		if (scene.getChildScene() != null) {
			out.append("  ".repeat(depth)).append("child scene\n");
			describeScene(scene.getChildScene(), depth + 1, out);
		}
	}

	private void describeChildren(IEntity entity, int depth, StringBuilder out) {
		for (int i = 0; i < entity.getChildCount(); i++) {
			IEntity child = entity.getChildByIndex(i);
			if (child.isVisible() && !(child instanceof Scene)) {
				describe(child, depth, out.append("  ".repeat(depth)));
				describeChildren(child, depth + 1, out);
			}
		}
	}

	private void describe(IEntity entity, int depth, StringBuilder out) {
		Class<?> type = entity.getClass();
		while (type.isAnonymousClass()) {
			type = type.getSuperclass();
		}
		out.append(type.getSimpleName());
		if (entity instanceof Sprite) {
			out.append(' ').append(((Sprite) entity).getTextureRegion().getSource());
		}
		if (entity instanceof TiledSprite) {
			out.append(" tile ").append(((TiledSprite) entity).getCurrentTileIndex());
		}
		if (entity instanceof Text) {
			out.append(" \"").append(((Text) entity).getText()).append('"');
		}
		out.append(String.format(Locale.ROOT, " at %.0f,%.0f size %.0fx%.0f", entity.getX(), entity.getY(),
				entity.getWidth(), entity.getHeight()));
		if (entity.getAlpha() < 1) {
			out.append(String.format(Locale.ROOT, " alpha %.2f", entity.getAlpha()));
		}
		out.append('\n');
	}
}
