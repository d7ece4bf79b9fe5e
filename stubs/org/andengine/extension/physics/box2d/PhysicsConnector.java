// Stand-in for AndEngine's Box2D PhysicsConnector: written from the game's callers.
package org.andengine.extension.physics.box2d;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;

import org.andengine.entity.shape.IShape;

public class PhysicsConnector {
	/** Pixels to a metre. */
	public static final float PIXEL_TO_METER_RATIO_DEFAULT = 32f;

	private final IShape mShape;
	private final Body mBody;
	private final boolean mUpdatePosition;
	private final boolean mUpdateRotation;

	public PhysicsConnector(IShape pShape, Body pBody, boolean pUpdatePosition, boolean pUpdateRotation) {
		mShape = pShape;
		mBody = pBody;
		mUpdatePosition = pUpdatePosition;
		mUpdateRotation = pUpdateRotation;
	}

	public IShape getShape() {
		return mShape;
	}

	public Body getBody() {
		return mBody;
	}

	/** Centres the shape on the body and turns it with the body. */
	void update() {
		if (mUpdatePosition) {
			Vector2 p = mBody.getPosition();
			mShape.setPosition(p.x * PIXEL_TO_METER_RATIO_DEFAULT - mShape.getWidth() / 2, p.y * PIXEL_TO_METER_RATIO_DEFAULT - mShape.getHeight() / 2);
		}
		if (mUpdateRotation)
			mShape.setRotation((float) Math.toDegrees(mBody.getAngle()));
	}
}
