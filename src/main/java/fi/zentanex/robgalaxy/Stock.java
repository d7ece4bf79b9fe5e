/*
 * Keeps game-wide state in static fields: engine objects set through their setters, score, level
 * and diamond counters, and the Box2D world. The world is built with zero gravity, and
 * startGravity turns gravity on. clearPhysics tears the world down and builds a fresh zero-gravity
 * one, so startGravity has to be called again after each clear. Getters return whatever was last
 * set, or null before that.
 */
package fi.zentanex.robgalaxy;

import android.content.Context;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;

import java.util.Iterator;

import org.andengine.engine.Engine;
import org.andengine.extension.physics.box2d.FixedStepPhysicsWorld;
import org.andengine.extension.physics.box2d.PhysicsWorld;
import org.andengine.opengl.vbo.VertexBufferObjectManager;
import org.andengine.util.debug.Debug;

public class Stock {

	private static final int PHYSICS_VELOCITY_ITERATIONS = 8;
	private static final int PHYSICS_POSITION_ITERATIONS = 3;
	/**
	 * Fixed step of 1/180 s per physics update.
	 */
	private static final int PHYSICS_STEPS_PER_SECOND = 180;
	/**
	 * Positive y points toward Rob's bottom probe, so positive gravity pulls bodies down.
	 */
	public static final float PHYSICS_GRAVITY = 39.2266f;

	private static VertexBufferObjectManager vertexBufferObjectManager;
	private static Engine engine;
	private static MainActivity activity;
	private static Context context;
	private static int score = 0;
	private static int currentLevel = 1;
	public static int allDiamonds = 0;
	public static boolean bigDiamond = false;
	public static int maxLevel = 1;
	
	/**
	 * Zero gravity, bodies never allowed to sleep, and 8 velocity and 3 position iterations per
	 * step.
	 */
	public static FixedStepPhysicsWorld mPhysicsWorld = new FixedStepPhysicsWorld(PHYSICS_STEPS_PER_SECOND, new Vector2(0, 0), false, PHYSICS_VELOCITY_ITERATIONS, PHYSICS_POSITION_ITERATIONS);

	/** Score */
	public static int getScore() {
		return score;
	}

	public static void setScore(int score) {
		Stock.score = score;
	}

	public static void addScore(int score) {
		Stock.score += score;
	}

	/** Level */
	public static int getCurrentLevel() {
		return currentLevel;
	}

	public static void setCurrentLevel(int currentLevel) {
		Stock.currentLevel = currentLevel;
	}

	/** Physics World */
	public static PhysicsWorld getmPhysicsWorld() {
		return mPhysicsWorld;
	}

	public static void setmPhysicsWorld(PhysicsWorld mPhysicsWorld) {
		// A PhysicsWorld that is not a FixedStepPhysicsWorld fails this cast with
		// ClassCastException.
		Stock.mPhysicsWorld = (FixedStepPhysicsWorld)mPhysicsWorld;
	}

	/** Context */
	public static Context getContext() {
		return context;
	}

	public static void setContext(Context context) {
		Stock.context = context;
	}

	/** Engine */
	public static Engine getEngine() {
		return engine;
	}

	public static void setEngine(Engine engine) {
		Stock.engine = engine;
	}

	/** Main Activity */
	public static MainActivity getActivity() {
		return activity;
	}

	public static void setActivity(MainActivity activity) {
		Stock.activity = activity;
	}

	/** Buffer Object Manager */
	public static VertexBufferObjectManager getVertexBufferObjectManager() {
		return vertexBufferObjectManager;
	}

	public static void setVertexBufferObjectManager(
			VertexBufferObjectManager vertexBufferObjectManager) {
		Stock.vertexBufferObjectManager = vertexBufferObjectManager;
	}

	/**
	 * Clear each body from the world until no bodies left. Clear all forces.
	 * Clear physics connectors. Reset.
	 */
	public static void clearPhysics() {
		if (mPhysicsWorld != null) {
			Iterator<Body> bodies = mPhysicsWorld.getBodies();
			while (bodies.hasNext()) {
				// Each destroy is caught and logged on its own, so one failing body does not stop
				// the rest from being destroyed.
				try {

					mPhysicsWorld.destroyBody(bodies.next());
				} catch (Exception e) {
					Debug.d("Exception destroying body", e);
				}
			}
			mPhysicsWorld.clearForces();
			mPhysicsWorld.clearPhysicsConnectors();
			mPhysicsWorld.reset();
			mPhysicsWorld.dispose();
		}
		// Runs even when the field was null, so the field is never left null after a clear.
		mPhysicsWorld = new FixedStepPhysicsWorld(PHYSICS_STEPS_PER_SECOND, new Vector2(0, 0), false, PHYSICS_VELOCITY_ITERATIONS, PHYSICS_POSITION_ITERATIONS);
	}

	public static void startGravity() {
		mPhysicsWorld.setGravity(new Vector2(0f, PHYSICS_GRAVITY));
	}

}
