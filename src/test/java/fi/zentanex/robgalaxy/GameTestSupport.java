package fi.zentanex.robgalaxy;

import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.andengine.entity.IEntity;
import org.andengine.entity.scene.Scene;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import fi.zentanex.robgalaxy.scene.MainMenuScene;

/** Starts the game as Play does, and finds what the player sees. */
@RunWith(RobolectricTestRunner.class)
public abstract class GameTestSupport {
	protected Play game;

	@Before
	public void startGame() {
		Stock.bigDiamond = false;
		game = Play.start();
	}

	/** Runs the game until the condition holds, failing after the given seconds. */
	protected void waitUntil(String what, double seconds, BooleanSupplier condition) {
		long end = System.nanoTime() + (long) (seconds * 1e9);
		while (!condition.getAsBoolean()) {
			assertTrue("timed out waiting for " + what, System.nanoTime() < end);
			game.waitSeconds(0.02);
		}
	}

	/** The scene the player looks at: the main scene's innermost child scene without a pause. */
	protected Scene shown() {
		return MainActivity.mainScene.getChildScene();
	}

	protected void toMenu() {
		waitUntil("the main menu", 8, () -> !find(shown(), MainMenuButton.class).isEmpty());
	}

	/** Every entity of the type in the tree below root, in drawing order. */
	protected static <T> List<T> find(IEntity root, Class<T> type) {
		List<T> found = new ArrayList<>();
		if (root != null) {
			for (int i = 0; i < root.getChildCount(); i++) {
				IEntity child = root.getChildByIndex(i);
				if (type.isInstance(child)) {
					found.add(type.cast(child));
				}
				found.addAll(find(child, type));
			}
		}
		return found;
	}

	/** Taps the centre of an entity that the camera shows (scene) or the HUD holds. */
	protected void tapOn(IEntity entity, boolean onHud) {
		float[] centre = entity.getSceneCenterCoordinates();
		if (onHud) {
			game.tap(centre[0], centre[1]);
		} else {
			float zoom = MainActivity.camera.getZoomFactor();
			game.tap((centre[0] - MainActivity.camera.getXMin()) * zoom, (centre[1] - MainActivity.camera.getYMin()) * zoom);
		}
	}
}
