/*
 * Game state entered once Rob reaches the end of a stage. The first onUpdate does all the clearing
 * work, guarded by shown, and later updates do nothing. A touch release then leaves for the map,
 * or for the more-planets screen once the current level is past 6. A touch down is ignored.
 */
package fi.zentanex.robgalaxy.scene;

import fi.zentanex.robgalaxy.MainActivity;
import fi.zentanex.robgalaxy.RobStates;
import fi.zentanex.robgalaxy.Stock;
import fi.zentanex.robgalaxy.db.Level;

import org.andengine.engine.handler.timer.ITimerCallback;
import org.andengine.engine.handler.timer.TimerHandler;

public class StageClearedState extends AbstractGameState {


	/**
	 * Set on the first update, so the reward, the level save and the level increment happen only
	 * once even though onUpdate runs every frame.
	 */
	boolean shown = false;

	@Override
	public void onUpdate(GameScene scene) {
		if(!shown) {
			shown = true;
			
			// Level 0 and below give no reward and no progress. Instead the map follows after
			// one second.
			if(Stock.getCurrentLevel()>0) {
				scene.rob.forceActivate(RobStates.STOPPED);
				
				Level level = Stock.getActivity().getLevel(Stock.getCurrentLevel());
				if (Stock.bigDiamond) {
					// Status 1 marks the big diamond as taken, and OegyDiamondsProgress draws a
					// filled diamond for it.
					level.setStatus(1);
				} 
				
				GameScene.cameraControl.stageClearedFocus(scene.rob.area);
				Stock.getActivity().addDiamonds(Stock.getScore());			
				Stock.getActivity().updateLevel(level);
				// maxLevel grows only when the level just cleared is the highest one reached. For
				// example, maxLevel 3 and clearing level 3 gives 4, while clearing level 2 leaves
				// it at 3.
				if(Stock.getCurrentLevel() == Stock.maxLevel) {
					Stock.maxLevel++;
				}
				// onActionUp sees this incremented value, so clearing level 6 sets 7 and a release
				// leads to the more-planets screen.
				Stock.setCurrentLevel(Stock.getCurrentLevel()+1);
				MainActivity.playMusic("StageCompleteFanfare.mp3", null, null, null);
				new StageClearedElement().addToHud(scene.hud);
			} else {
				Stock.getActivity().getEngine().registerUpdateHandler(new TimerHandler(1, new ITimerCallback() {
				    public void onTimePassed(final TimerHandler th) {
				    		Stock.getActivity().getEngine().unregisterUpdateHandler(th);    		
				    		SceneManager.getInstance().changeSceneOnUpdate(SceneManager.ACTION_TO_MAP);
				    }}));
			}
		}
	}

	@Override
	boolean onActionUp(GameScene gameScene) {
		
		
		// After a level of 0 or less, a release here can request the map as well as the one-second
		// timer.
		if(Stock.getCurrentLevel() > 6) {
			SceneManager.getInstance().changeSceneOnUpdate(SceneManager.ACTION_TO_MORE_PLANETS);
		} else {			
			SceneManager.getInstance().changeSceneOnUpdate(SceneManager.ACTION_TO_MAP);
		}
		return true;
	}

	@Override
	boolean onActionDown(GameScene gameScene) {
		return false;
	}


}
