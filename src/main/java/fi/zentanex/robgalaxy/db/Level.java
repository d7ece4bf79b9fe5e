/*
 * Plain holder for one level-table row: level number, world, status and database id. getStatus
 * values of 1 are what DBAdapter.getMoonCount counts.
 */
package fi.zentanex.robgalaxy.db;

public class Level {


	/**
	 * Stays -1 when the three-argument constructor is used, as in getLevelsByWorld and the
	 * fallback in DBAdapter.getLevel.
	 */
	int id = -1;
	int level;
	int world;
	int status;

	public Level(int level, int world, int status) {
		super();
		this.level = level;
		this.world = world;
		this.status = status;
	}

	/**
	 * Used when a full row is read, with arguments in the table's column order.
	 */
	public Level(int id, int level, int world, int status) {
		super();
		this.id = id;
		this.level = level;
		this.world = world;
		this.status = status;
	}
	
	
	
	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public int getLevel() {
		return level;
	}
	public void setLevel(int level) {
		this.level = level;
	}
	public int getWorld() {
		return world;
	}
	public void setWorld(int world) {
		this.world = world;
	}
	public int getStatus() {
		return status;
	}
	public void setStatus(int status) {
		this.status = status;
	}
}
