/*
 * Models the player as one shared Rob: an invisible 70×160 rectangle moved by a dynamic Box2D
 * body, four animated sprites shown one at a time, and hidden probe rectangles below and to the
 * right. The current RobState holds the behaviour. Each frame, the handler from
 * createUpdateHandler asks the state for velocity, then for a state switch, and then checks for
 * death. spawnAt must run before any state touches body or the sprites.
 */
package fi.zentanex.robgalaxy;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;

import fi.zentanex.robgalaxy.scene.SceneManager;

import java.util.HashSet;
import java.util.Set;

import org.andengine.engine.handler.IUpdateHandler;
import org.andengine.entity.primitive.Rectangle;
import org.andengine.entity.shape.IShape;
import org.andengine.extension.physics.box2d.PhysicsConnector;
import org.andengine.extension.physics.box2d.PhysicsFactory;

public class Rob {
	

	public static final Rob INSTANCE = new Rob();

	public Body body;

	public RobSprite breathSprite;
	public RobSprite runSprite;
	public RobSprite jumpSprite;
	public RobSprite spinSprite;
	public RobSprite currentSprite;

	public Rectangle area, hitArea;
	/**
	 * Probes are in area's coordinates. The bottom one is 40×30 at x 10, starting at area's bottom
	 * edge (y 160). The right one is 15×50 at x 90, which is 20 units past area's 70-wide edge.
	 */
	private Rectangle bottomCollisionArea, rightCollisionArea;

	boolean onGround = true;
	public long notRunTime=0;


	private static final int COLLISION_AREA_THICKNESS =15;

	private final long WAIT_TIME = 1500;
	public Set<IShape> feetTouching = new HashSet<IShape>(3);
	boolean touchingGround=true;
	
	public RobState state = new AbstractRobState(){};

	public Rob(){
		this.area = new Rectangle(0, 0, 70, 160, Stock.getVertexBufferObjectManager());
		area.setColor(0, 0, 0, 0);
		hitArea = new Rectangle(0, -125, area.getWidth(), area.getHeight()+125, Stock.getVertexBufferObjectManager());
		hitArea.setColor(0, 0, 0, 0);

		bottomCollisionArea = new Rectangle(10, area.getHeight(), 40, 30, Stock.getVertexBufferObjectManager());
		bottomCollisionArea.setVisible(false);

		rightCollisionArea = new Rectangle(20+area.getWidth(),0, COLLISION_AREA_THICKNESS, 50, Stock.getVertexBufferObjectManager());
		rightCollisionArea.setVisible(false);
	}



	/**
	 * Sets touchingGround to whether Rob's feet area touches the given ground
	 * @param ground
	 */
	public void updateTouchingGround(IShape ground) {
		// Overwrites the flag with this shape's result alone, so when several shapes are checked
		// in turn, the last one decides.
		this.touchingGround = bottomCollisionArea.collidesWith(ground);
	}

	public void stoneCollision(IShape groundPart) {
		if (bottomCollisionArea.collidesWith(groundPart)) {
			// stones part detected
			feetTouching.add(groundPart);
		} else {
			feetTouching.remove(groundPart);
		}
	}
	
	public Rectangle getBottom() {
		return bottomCollisionArea;
	}


	public void checkRightContact(IShape groundPart) {
		if (rightCollisionArea.collidesWith(groundPart)) {
			// Pushes the deadline 1500 ms past now; for example, contact at 10000 sets 11500, and
			// each further overlap pushes it again. It writes INSTANCE's field whatever the
			// receiver is.
			INSTANCE.notRunTime = System.currentTimeMillis()
					+ WAIT_TIME;
		}
	}
	
	public void forceActivate(RobState newState) {
		state = newState;
		state.activateOn(this);
	}
	
	public void activate(RobState newState) {
		// Skipped while the current state is final or newState is the same object. RobStates holds
		// single shared instances, so reference comparison suffices.
		if (!state.isFinal() && (state != newState)) {
			forceActivate(newState);
		}
	}
	
	public void reset() {
		// Unlike forceActivate, this runs no activateOn, so sprite, animation and velocity stay as
		// they are.
		state = RobStates.STOPPED;
	}

	public void readyToRun(){
		state.readyToRun(INSTANCE);
	}
	public RobState getState() {
		return state;
	}
	
	public IUpdateHandler createUpdateHandler() {
		return new IUpdateHandler() {
			
			@Override
			public void reset() {
			}
			
			@Override
			public void onUpdate(float pSecondsElapsed) {
				// Velocity comes before the transition check, so a switch made here affects
				// velocity from the next frame.
				state.updateVelocity(Rob.this);
				state.changeStateIfNeeded();
				handleDeath();
			}

			private void handleDeath() {
				if (state.isDead()) {
					// change scene
					SceneManager.getInstance().changeSceneOnUpdate(SceneManager.ACTION_START_LEVEL);
				}
				
			}

		};
	}
	

	public void spawnAt(Vector2 spawnpoint) {
		// Detaching first lets a respawn reuse area without piling up the last spawn's sprites and
		// probes.
		area.detachChildren();
		area.detachSelf();

		area.setPosition(spawnpoint.x, spawnpoint.y);

		// **** Sprites
		breathSprite = new RobSprite(-160, -155, Assets.robBreathRegion);
		runSprite = new RobSprite(-160, -155, Assets.robRunRegion);
		jumpSprite = new RobSprite(-160, -155, Assets.robJumpRegion);
		spinSprite = new RobSprite(-160, -155, Assets.robSpinRegion);


		// Shown by hand because reset below skips activateOn.
		currentSprite = breathSprite;
		currentSprite.setVisible(true);

		INSTANCE.notRunTime=0;
		// Ground parts of the level left behind no longer report, so they are forgotten here.
		feetTouching.clear();
		currentSprite.registerUpdateHandler(INSTANCE.createUpdateHandler());
		INSTANCE.reset();

		// Physics

		body = PhysicsFactory.createBoxBody(Stock.getmPhysicsWorld(), area,
				BodyDef.BodyType.DynamicBody, PhysicsFactory.createFixtureDef(1f,
						0.1f, 0f));
		body.setFixedRotation(true);

		Stock.getmPhysicsWorld().registerPhysicsConnector(
				new PhysicsConnector(area, body, true, true));

		area.attachChild(breathSprite);
		area.attachChild(runSprite);
		area.attachChild(jumpSprite);
		area.attachChild(spinSprite);

		area.attachChild(hitArea);
		area.attachChild(bottomCollisionArea);
		area.attachChild(rightCollisionArea);
	}

	public void setCurrentSprite(RobSprite newSprite){
		currentSprite.setVisible(false);
		currentSprite = newSprite;
		currentSprite.setVisible(true);
	}
}
