/*
 * Checks that MainActivity and DBAdapter read back what they write: level rows, their count per
 * world, the diamond total, and the setup row's sound and music flags.
 */
package fi.zentanex.robgalaxy;

import static org.junit.Assert.assertEquals;

import android.database.Cursor;

import fi.zentanex.robgalaxy.db.DBAdapter;
import fi.zentanex.robgalaxy.db.Level;

import org.junit.Test;

/** The progress store through MainActivity's DB methods. */
public class ProgressStoreTest extends GameTestSupport {

	@Test
	public void levelRowsAndDiamondsAreStoredAndReadBack() {
		MainActivity activity = game.activity;
		assertEquals(0, activity.getPastLevelsCount());
		Level fresh = activity.getLevel(2);
		// A level with no stored row comes back with id -1, yet passing it to updateLevel still
		// stores it, as the later count of 2 shows.
		assertEquals(-1, fresh.getId());
		activity.updateLevel(fresh);
		activity.updateLevel(new Level(3, 1, 0));
		Level stored = activity.getLevel(2);
		assertEquals(2, stored.getLevel());
		stored.setStatus(1);
		activity.updateLevel(stored);
		assertEquals(1, activity.getLevel(2).getStatus());
		assertEquals(2, activity.getPastLevelsCount());
		assertEquals(1, activity.getMoonCount(1));
		assertEquals(0, activity.getMoonCount(2));
		// Both stored levels are in world 1, so moons are counted per world and world 2 has none.
		assertEquals(2, activity.getLevelsByWorld(1).size());

		// Diamonds accumulate: 7 then 5 give a stored total of 12.
		activity.addDiamonds(7);
		activity.addDiamonds(5);
		assertEquals(12, activity.getStoredDiamonds());
	}

	@Test
	public void theSetupRowKeepsSoundAndMusic() {
		DBAdapter db = new DBAdapter(game.activity).open();
		db.updateSound(0);
		db.updateMusic(0);
		Cursor setup = db.getSetup();
		// The setup table holds one row, and its columns 1 and 2 read back the sound and music
		// values just written.
		assertEquals(1, setup.getCount());
		assertEquals(0, setup.getInt(1));
		assertEquals(0, setup.getInt(2));
		setup.close();
		db.close();
	}
}
