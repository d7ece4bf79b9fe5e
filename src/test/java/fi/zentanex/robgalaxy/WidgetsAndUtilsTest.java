/*
 * Drives ImageButton and TextButton on the menu with raw touches and times how long they stay
 * pressed. It reads map and object properties of shipped TMX maps through Utils and converts hex
 * colours. It also feeds map objects to GroundFactory and BugabooFactory and checks that objects
 * whose type they do not handle add no scene children and no physics bodies.
 */
package fi.zentanex.robgalaxy;

import static org.junit.Assert.*;

import android.view.MotionEvent;

import java.util.Iterator;

import org.andengine.entity.primitive.Line;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.text.Text;
import org.andengine.extension.tmx.TMXLayer;
import org.andengine.extension.tmx.TMXLoader;
import org.andengine.extension.tmx.TMXObject;
import org.andengine.extension.tmx.TMXTiledMap;
import org.andengine.opengl.texture.TextureOptions;
import org.andengine.util.color.Color;
import org.junit.Test;

import fi.zentanex.robgalaxy.bugaboo.BugabooFactory;
import fi.zentanex.robgalaxy.ground.GroundFactory;

/** Widgets and Utils. */
public class WidgetsAndUtilsTest extends GameTestSupport {

	@Test
	public void imageButtonShowsItsPressedTileAndTextButtonGrowsThenStartsTheLevel() {
		toMenu();
		// Nothing in the game places these: attach them to the shown scene as it does its buttons.
		Scene menu = shown();
		ImageButton image = new ImageButton(1400, 100, Assets.menuRegion[0]);
		TextButton text = new TextButton(1400, 600, 300, 100,
				new Text(0, 0, Assets.mTextFont, "Go", Stock.getVertexBufferObjectManager()), Stock.getVertexBufferObjectManager());
		menu.attachChild(image);
		menu.registerTouchArea(image);
		menu.attachChild(text);
		menu.registerTouchArea(text);

		float[] c = image.getSceneCenterCoordinates();
		// Pressing the image button shows its pressed tile, 1.
		game.touch(MotionEvent.ACTION_DOWN, c[0], c[1]);
		assertEquals(1, image.getCurrentTileIndex());
		// Moving the finger keeps it pressed past 150 ms.
		long moved = 0;
		for (int i = 0; i < 12; i++) {
			game.touch(MotionEvent.ACTION_MOVE, c[0], c[1]);
			moved = System.nanoTime();
			game.waitSeconds(0.03);
		}
		assertEquals(1, image.getCurrentTileIndex());
		// After the moves stop the tile reverts to 0, more than 0.14 s after the last move, so
		// each move renews the hold.
		waitUntil("the image button reverts", 2, () -> image.getCurrentTileIndex() == 0);
		assertTrue(MenuAndMapTest.seconds(moved) > 0.14);
		game.touch(MotionEvent.ACTION_UP, c[0], c[1]);
		game.waitSeconds(0.2);
		// The menu scene is still shown after the release.
		assertSame("releasing an image button does nothing", menu, shown());

		c = text.getSceneCenterCoordinates();
		game.touch(MotionEvent.ACTION_DOWN, c[0], c[1]);
		// A press scales the text button to 1.5 at once, and it returns to 1 no sooner than about
		// 0.14 s later.
		assertEquals(1.5f, text.getScaleX(), 0);
		long pressed = System.nanoTime();
		waitUntil("the text button shrinks", 2, () -> text.getScaleX() == 1f);
		assertTrue(MenuAndMapTest.seconds(pressed) > 0.14);
		// Releasing the text button loads the current level, level 1 in a fresh game, whose first
		// layer is 57 tiles of 64 px, so 3648 wide.
		game.touch(MotionEvent.ACTION_UP, c[0], c[1]);
		waitUntil("the current level", 5, () -> !find(shown(), TMXLayer.class).isEmpty());
		assertEquals(1, Stock.getCurrentLevel());
		assertEquals(57 * 64, find(shown(), TMXLayer.class).get(0).getWidth(), 0);
	}

	/**
	 * Parses a TMX asset using the running activity's assets and texture manager and Stock's
	 * vertex buffer manager.
	 */
	private TMXTiledMap load(String name) throws Exception {
		return new TMXLoader(game.activity.getAssets(), game.activity.getTextureManager(),
				TextureOptions.BILINEAR_PREMULTIPLYALPHA, Stock.getVertexBufferObjectManager()).loadFromAsset(name);
	}

	@Test
	public void utilsReadPropertiesOfAShippedMapAndConvertHexColours() throws Exception {
		TMXTiledMap map = load("level1.tmx");
		assertEquals("bg-1", Utils.getMapPropertyValueByName("bg", map));
		assertEquals("580", Utils.getMapPropertyValueByName("bg-parallaxY", map));
		// A missing map property reads as an empty string, while a missing object group gives
		// null.
		assertEquals("", Utils.getMapPropertyValueByName("zoom", map));
		assertNull(Utils.getObjectGroupByName("camera", map));
		// No shipped map has group properties: an object's own property is not one of its group's.
		assertEquals("", Utils.getObjectPropertyValueByName("bugaboos", "distanceTriggerX", map));

		TMXObject wrestler = Utils.getObjectGroupByName("bugaboos", map).getTMXObjects().get(0);
		assertEquals("1200", Utils.getPropertyStringValueByName("distanceTriggerX", wrestler));
		// Float lookups parse the string property, so 1200 wins over the default of 1000; a
		// default is used only when the property is missing, and without a default a missing
		// property gives 0.
		assertEquals(1200f, Utils.getPropertyFloatValueByName("distanceTriggerX", wrestler, 1000), 0);
		assertEquals("", Utils.getPropertyStringValueByName("speed", wrestler));
		assertEquals(0f, Utils.getPropertyFloatValueByName("speed", wrestler), 0);
		assertEquals(7f, Utils.getPropertyFloatValueByName("speed", wrestler, 7), 0);
		TMXObject start = Utils.getObjectGroupByName("start", map).getTMXObjects().get(0);
		// The start object has no distanceTriggerX, so the default of 3 comes back.
		assertEquals(3f, Utils.getPropertyFloatValueByName("distanceTriggerX", start, 3), 0);

		// Each hex pair becomes a channel divided by 255, with or without a leading #; for
		// example, FF8000 gives 1, 128/255 and 0.
		Color orange = Utils.HexToOpenGL("#FF8000");
		assertArrayEquals(new float[] { 1, 128 / 255f, 0 }, new float[] { orange.getRed(), orange.getGreen(), orange.getBlue() }, 1e-6f);
		Color green = Utils.HexToOpenGL("00ff40");
		assertArrayEquals(new float[] { 0, 1, 64 / 255f }, new float[] { green.getRed(), green.getGreen(), green.getBlue() }, 1e-6f);
	}

	@Test
	public void theFactoriesMakeTheMapsObjectsAndSkipTypesThatNameNoClass() throws Exception {
		toMenu();
		TMXTiledMap map = load("level2.tmx");
		Scene scene = new Scene();
		// Each ground object adds scene children, at least one of which is a Line.
		for (TMXObject ground : Utils.getObjectGroupByName("grounds", map).getTMXObjects()) {
			GroundFactory.handleGround(ground, scene, Stock.mPhysicsWorld);
		}
		assertFalse(find(scene, Line.class).isEmpty());
		int grounds = scene.getChildCount();
		for (TMXObject bugaboo : Utils.getObjectGroupByName("bugaboos", map).getTMXObjects()) {
			BugabooFactory.handleBugaboo(bugaboo, scene);
		}
		assertTrue(scene.getChildCount() > grounds);
		// Counts the children and world bodies first, so that objects of unhandled types can be
		// shown to add nothing.
		int children = scene.getChildCount(), bodies = count(Stock.mPhysicsWorld.getBodies());

		// A bugaboo's type names no ground, and the start point has no type at all.
		TMXObject grudde = Utils.getObjectGroupByName("bugaboos", map).getTMXObjects().get(0);
		TMXObject start = Utils.getObjectGroupByName("start", map).getTMXObjects().get(0);
		// A bugaboo given to the ground factory, and the typeless start object given to either
		// factory, must leave both counts unchanged.
		GroundFactory.handleGround(grudde, scene, Stock.mPhysicsWorld);
		GroundFactory.handleGround(start, scene, Stock.mPhysicsWorld);
		BugabooFactory.handleBugaboo(start, scene);
		assertEquals(children, scene.getChildCount());
		assertEquals(bodies, count(Stock.mPhysicsWorld.getBodies()));
	}

	/**
	 * Counts by stepping the iterator to its end, which leaves it exhausted.
	 */
	private static int count(Iterator<?> items) {
		int n = 0;
		for (; items.hasNext(); items.next()) {
			n++;
		}
		return n;
	}
}
