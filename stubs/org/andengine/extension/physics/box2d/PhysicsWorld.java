// Stand-in for AndEngine's Box2D PhysicsWorld: written from the game's callers; libGDX's World does the physics.
package org.andengine.extension.physics.box2d;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.Joint;
import com.badlogic.gdx.physics.box2d.JointDef;
import com.badlogic.gdx.physics.box2d.World;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.SharedLibraryLoader;

import org.andengine.engine.handler.IUpdateHandler;

public class PhysicsWorld implements IUpdateHandler {
	static {
		new SharedLibraryLoader().load("gdx-box2d");
	}

	protected final World mWorld;
	protected final int mVelocityIterations;
	protected final int mPositionIterations;
	private final List<PhysicsConnector> mConnectors = new ArrayList<>();
	private boolean mDisposed;

	public PhysicsWorld(Vector2 pGravity, boolean pAllowSleep, int pVelocityIterations, int pPositionIterations) {
		mWorld = new World(pGravity, pAllowSleep);
		mVelocityIterations = pVelocityIterations;
		mPositionIterations = pPositionIterations;
	}

	/**
	 * AndEngine's PhysicsWorld has no disposed flag and steps its world whenever this is called.
	 */
	@Override
	public void onUpdate(float pSecondsElapsed) {
		// A disposed world's bodies are freed natives: touch nothing.
		if (mDisposed)
			return;
		step(pSecondsElapsed);
		for (PhysicsConnector connector : new ArrayList<>(mConnectors))
			connector.update();
	}

	protected void step(float pSecondsElapsed) {
		mWorld.step(pSecondsElapsed, mVelocityIterations, mPositionIterations);
	}

	@Override
	public void reset() {
	}

	public void dispose() {
		if (mDisposed)
			return;
		mDisposed = true;
		mConnectors.clear();
		mWorld.dispose();
	}

	public void registerPhysicsConnector(PhysicsConnector pConnector) {
		mConnectors.add(pConnector);
	}

	public void unregisterPhysicsConnector(PhysicsConnector pConnector) {
		mConnectors.remove(pConnector);
	}

	public void clearPhysicsConnectors() {
		mConnectors.clear();
	}

	/** A copy: bodies may be destroyed while iterating. */
	public Iterator<Body> getBodies() {
		// AndEngine's version walks the world's live body list; this stub hands out a snapshot.
		Array<Body> bodies = new Array<>();
		mWorld.getBodies(bodies);
		return bodies.iterator();
	}

	public Body createBody(BodyDef pDef) {
		return mWorld.createBody(pDef);
	}

	public void destroyBody(Body pBody) {
		// AndEngine's PhysicsWorld only asks Box2D to destroy the body; this stub also drops the
		// body's connectors.
		mConnectors.removeIf(c -> c.getBody() == pBody);
		mWorld.destroyBody(pBody);
	}

	public Joint createJoint(JointDef pDef) {
		return mWorld.createJoint(pDef);
	}

	/** Ignores a joint the world no longer holds (freeing it twice would kill the JVM). */
	public void destroyJoint(Joint pJoint) {
		// AndEngine passes the joint straight to Box2D without this check.
		Array<Joint> joints = new Array<>();
		mWorld.getJoints(joints);
		if (joints.contains(pJoint, true))
			mWorld.destroyJoint(pJoint);
	}

	public void clearForces() {
		mWorld.clearForces();
	}

	public void setGravity(Vector2 pGravity) {
		mWorld.setGravity(pGravity);
	}
}
