/*
 * Builds the level map screen: a diamond total, five level buttons, a moon whose phase follows the
 * stored moon count, a back button and a shop button. The constructor fills the position tables
 * first, because both the moon code and the level-button loop index into them. Progress and the
 * diamond total are read once, at construction, so a new instance from getScene is needed to show
 * later progress. Stock.bigDiamond is consumed here: when it is set, the moon change is animated
 * once and the flag is cleared.
 */
package fi.zentanex.robgalaxy.scene;

import com.badlogic.gdx.math.Vector2;

import fi.zentanex.robgalaxy.Assets;
import fi.zentanex.robgalaxy.MainActivity;
import fi.zentanex.robgalaxy.Stock;
import fi.zentanex.robgalaxy.camera.CameraControl;
import fi.zentanex.robgalaxy.sprite.ActionButton;
import fi.zentanex.robgalaxy.sprite.LevelSelection;
import fi.zentanex.robgalaxy.sprite.PngNumber;

import java.util.ArrayList;
import java.util.List;

import org.andengine.entity.modifier.AlphaModifier;
import org.andengine.entity.modifier.ColorModifier;
import org.andengine.entity.modifier.FadeInModifier;
import org.andengine.entity.modifier.FadeOutModifier;
import org.andengine.entity.modifier.LoopEntityModifier;
import org.andengine.entity.modifier.MoveModifier;
import org.andengine.entity.modifier.ScaleModifier;
import org.andengine.entity.modifier.SequenceEntityModifier;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.scene.background.SpriteBackground;
import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.sprite.TiledSprite;
import org.andengine.input.touch.TouchEvent;

public class MapScene extends ManagedScene {

	/**
	 * Offset from a level button's position to its glow sprite, shared by all instances.
	 */
	static final Vector2 glowOffset = new Vector2(-40, -45);
	/**
	 * Level button positions; index i holds level i + 1.
	 */
	private final List <Vector2> positions = new ArrayList<Vector2> ();
	/**
	 * Moon positions; index n holds the moon shown for a moon count of n + 1.
	 */
	private final List <Vector2> moonPositions = new ArrayList<Vector2> ();

	public MapScene() {
		initPositions();
		// Diamond total in the top-left corner; the number is a child of the icon, so its (90, 0)
		// is relative to the icon.
		AnimatedSprite mapScoreDiamondIcon = new AnimatedSprite(50, 30,
				Assets.stageClearRegion[5], Stock.getVertexBufferObjectManager());
		attachChild(mapScoreDiamondIcon);
		PngNumber mapScoreDiamondCount = new PngNumber(90, 0,
				Assets.stageClearRegion[4], Stock.getVertexBufferObjectManager());
		mapScoreDiamondCount.setInt(Stock.getActivity().getStoredDiamonds());
		mapScoreDiamondIcon.attachChild(mapScoreDiamondCount);

		TiledSprite bgSprite = new TiledSprite(0, 0, Assets.mapBackgroundRegion,
			    Stock.getVertexBufferObjectManager());
		SpriteBackground bg = new SpriteBackground(bgSprite);
		setBackground(bg);

		addMoonPhases();

		addLevelButtons();

		createBackButton().attachAndRegisterOn(this);

		createShop().attachAndRegisterOn(this);

		CameraControl.reset();

		MainActivity.playMusic(null, null, null, 1f);
	}

	/**
	 * Each call builds a new map, so moon count, unlocked levels and diamonds are re-read.
	 */
	public static Scene getScene() {
		return new MapScene();
	}

	@SuppressWarnings("deprecation")
	private ActionButton createShop () {
		// Placed 100 pixels in from the right and bottom camera edges, whatever the button's size;
		// actionUp attaches a new info sprite to the HUD, and that sprite removes itself when
		// released.
		return new ActionButton( MainActivity.CAMERA_WIDTH - Assets.shopButton.getWidth() - 100,
				MainActivity.CAMERA_HEIGHT - Assets.shopButton.getHeight() - 100, Assets.shopButton) {
			@Override
			public void actionUp() {
				Sprite shop = shopInfo();
				MainActivity.camera.getHUD().attachChild(shop);
				MainActivity.camera.getHUD().registerTouchArea(shop);
			}
			@Override
			public boolean isSingleShot() {
				return false;
			}
		};
	}

	@SuppressWarnings("deprecation")
	private ActionButton createBackButton () {
		return new ActionButton(80, 900, Assets.mapRegion[1]) {
			@Override
			public void actionUp() {
				SceneManager.getInstance().changeScene(MainMenuScene.getScene());
			}
			@Override
			public boolean isSingleShot() {
				return true;
			}
		};
	}

	/**
	 * Adds one button per entry in positions. Levels above Stock.maxLevel are passed as -1; for
	 * example, with maxLevel 3 the entries for levels 4 and 5 both become -1.
	 */
	private void addLevelButtons () {
		for (int i = 0; i < positions.size(); ++i) {
			int level = i + 1;
			if (Stock.maxLevel < level) {
				level = -1;
			}

			// In Java -1 % 6 is -1, so locked entries pass this check and are added as well.
			if (level % 6 != 0) {
				addLevelButton(positions.get(i), level);
			}
		}
	}

	/**
	 * Shows the moon for the current moon count, capped at 5 because moonPositions has five
	 * entries. A count of zero or below matches no branch, so no moon is drawn. With
	 * Stock.bigDiamond set, the step to the current count is animated over two seconds and the
	 * flag is cleared so the animation plays once.
	 */
	private void addMoonPhases () {
		int moonCount = Stock.getActivity().getMoonCount(1);
		if (moonCount < 6) {
			; // keep it
		} else {
			moonCount = 5;
		}
		if (moonCount == 1 && Stock.bigDiamond == true) {
			Stock.bigDiamond = false;
			AnimatedSprite moonFading = addMoon(moonCount);
			// Colour goes from blue (0, 0, 1) to white while alpha rises from 0 to 1, so the first
			// moon fades in.
			moonFading.registerEntityModifier(new ColorModifier(2, 0, 1, 0, 1, 1, 1));
			moonFading.registerEntityModifier(new AlphaModifier(2, 0, 1));
		} else if (moonCount == 1 || (!Stock.bigDiamond && moonCount > 1)) {
			addMoon(moonCount);
		} else if (Stock.bigDiamond && moonCount > 1) { //  New moon phase
			Stock.bigDiamond = false;
			// Example with moonCount 3: the old phase, tile 1, moves from (220, 660) to (115, 512)
			// while fading from white to black and transparent; the new phase, tile 2, makes the
			// same move while fading in.
			addMoonPhase(moonCount, new ColorModifier(2, 1, 0, 1, 0, 1, 0), new AlphaModifier(2, 1, 0), (moonCount - 2));
			AnimatedSprite newPhase = addMoonPhase(moonCount, new ColorModifier(2, 0, 1, 0, 1, 1, 1), new AlphaModifier(2, 0, 1), moonCount-1);
			if (moonCount == 5) {
				addMoonLevelSelector(newPhase, 6);
			} else {
				addMoonLevelSelector(newPhase, -1);
			}
		}
	}

	/**
	 * Places a static moon at the slot for moonCount using tile moonCount - 1, so moonCount must
	 * be 1 to 5. Only the fifth moon gets a selector for level 6; the others get a -1 selector.
	 */
	private AnimatedSprite addMoon(int moonCount) {
		AnimatedSprite fullMoon = new AnimatedSprite(moonPositions.get(moonCount-1).x,
				moonPositions.get(moonCount-1).y, Assets.moonRegion[0], Stock.getVertexBufferObjectManager());
		fullMoon.setCurrentTileIndex(moonCount-1);
		attachChild(fullMoon);
		if (moonCount == 5) {
			addMoonLevelSelector(fullMoon, 6);
		} else {
			addMoonLevelSelector(fullMoon, -1);
		}
		return fullMoon;
	}

	private void addMoonLevelSelector(AnimatedSprite currentMoon, int level) {
			// The selector is a child of the moon, so (-15, -20) is relative to the moon, while
			// its touch area is registered on this scene. Level 6 gets tile 2; -1 keeps the
			// default tile since -1 % 6 is -1.
			LevelSelection ls = new LevelSelection(-15, -20, level, Assets.mapRegion[0]);
			registerTouchArea(ls);
			currentMoon.attachChild(ls);
			if (level % 6 == 0) {
				ls.setCurrentTileIndex(2);
			}
	}

	/**
	 * Needs moonCount of at least 2: the sprite starts at the previous moon slot and moves to the
	 * current one over two seconds, running the given colour and alpha modifiers alongside the
	 * move.
	 */
	private AnimatedSprite addMoonPhase(int moonCount, ColorModifier colorModifier, AlphaModifier alphaModifier, int tileId) {
		AnimatedSprite moonPhase = new AnimatedSprite(moonPositions.get(moonCount-2).x,
				moonPositions.get(moonCount-2).y, Assets.moonRegion[0], Stock.getVertexBufferObjectManager());
		moonPhase.setCurrentTileIndex(tileId);
		attachChild(moonPhase);
		moonPhase.registerEntityModifier(new MoveModifier(2,
				moonPhase.getX(),
				moonPositions.get(moonCount-1).x,
				moonPhase.getY(),
				moonPositions.get(moonCount-1).y
		));
		moonPhase.registerEntityModifier(colorModifier);
		moonPhase.registerEntityModifier(alphaModifier);
		return moonPhase;
	}

	private void addLevelButton (Vector2 position, int level) {

		if (level == Stock.maxLevel) { // Add glow to the latest level
			AnimatedSprite glow = new AnimatedSprite(position.x + glowOffset.x, position.y + glowOffset.y,
					Assets.mapRegion[2], Stock.getVertexBufferObjectManager());
			// Scale and alpha loop separately but share a 1.5 second cycle, so the glow shrinks
			// from 1.2 to 0.8 while fading in and grows back while fading out.
			SequenceEntityModifier sem = new SequenceEntityModifier(
				new ScaleModifier(.75f, 1.2f, 0.8f),
				new ScaleModifier(.75f, 0.8f, 1.2f));
			SequenceEntityModifier sem2 = new SequenceEntityModifier(
				new FadeInModifier(.75f),
				new FadeOutModifier(.75f));

			LoopEntityModifier lem = new LoopEntityModifier(sem);
			glow.registerEntityModifier(lem);
			LoopEntityModifier lem2 = new LoopEntityModifier(sem2);
			glow.registerEntityModifier(lem2);
			attachChild(glow);
		}
		LevelSelection ls = new LevelSelection (position.x, position.y, level, Assets.mapRegion[0]);
		registerTouchArea(ls);
		attachChild(ls);
		// A cleared status takes priority over the level-6 tile.
		if (Stock.getActivity().getLevel(level).getStatus() == 1) {
			ls.setCurrentTileIndex(1); // display "cleared" sign
		}
		else if (level % 6 == 0) {
			ls.setCurrentTileIndex(2);
		}
	}

	private void initPositions()
	{
		// Both lists must keep five entries: addMoonPhases caps the moon count at 5 and addMoon
		// indexes moonCount - 1.
		if (positions.size() <= 0 ) {
			positions.add( new Vector2(430, 250)); // 1
			positions.add( new Vector2(580, 395));
			positions.add( new Vector2(520, 590));

			positions.add( new Vector2(270, 580));
			positions.add( new Vector2(220, 380));
			moonPositions.add( new Vector2(415, 700));
			moonPositions.add( new Vector2(220, 660));
			moonPositions.add( new Vector2(115, 512));
			moonPositions.add( new Vector2(105, 320));
			moonPositions.add( new Vector2(150, 150));
		}
	}

	/**
	 * Full-screen info overlay for the HUD. It consumes down and move touches, and on release
	 * unregisters and detaches itself, so the shop button can open a new one later.
	 */
	private Sprite shopInfo () {
		return new Sprite(0, 0, Assets.shopInfo, Stock.getVertexBufferObjectManager())
		{
			@Override
			public boolean onAreaTouched(final TouchEvent pSceneTouchEvent,
					final float pTouchAreaLocalX,
					final float pTouchAreaLocalY) {
				boolean handled = true;
				switch(pSceneTouchEvent.getAction()) {
				case TouchEvent.ACTION_DOWN:
				case TouchEvent.ACTION_MOVE:
					break;

				case TouchEvent.ACTION_UP: // close the shop info on release
					MainActivity.camera.getHUD().unregisterTouchArea(this);
					MainActivity.camera.getHUD().detachChild(this);
					break;

				default:
					// Other actions, such as cancel, are reported as not handled.
					handled = false;			
				}
				return handled;
			}
		};
	}

}
