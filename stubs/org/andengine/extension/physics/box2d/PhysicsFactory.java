// Stand-in for AndEngine's Box2D PhysicsFactory: written from the game's callers; libGDX's Box2D makes the bodies.
package org.andengine.extension.physics.box2d;

import static org.andengine.extension.physics.box2d.PhysicsConnector.PIXEL_TO_METER_RATIO_DEFAULT;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.BodyDef.BodyType;
import com.badlogic.gdx.physics.box2d.EdgeShape;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.physics.box2d.PolygonShape;
import com.badlogic.gdx.physics.box2d.Shape;

import org.andengine.entity.primitive.Line;
import org.andengine.entity.shape.IShape;

public class PhysicsFactory {

	public static FixtureDef createFixtureDef(float pDensity, float pElasticity, float pFriction) {
		FixtureDef def = new FixtureDef();
		def.density = pDensity;
		def.restitution = pElasticity;
		def.friction = pFriction;
		return def;
	}

	/** A box of the shape's size centred on the shape's scene centre, turned like the shape. */
	public static Body createBoxBody(PhysicsWorld pWorld, IShape pShape, BodyType pType, FixtureDef pFixtureDef) {
		PolygonShape box = new PolygonShape();
		box.setAsBox(pShape.getWidth() / 2 / PIXEL_TO_METER_RATIO_DEFAULT, pShape.getHeight() / 2 / PIXEL_TO_METER_RATIO_DEFAULT);
		return createBody(pWorld, pShape, pType, pFixtureDef, box);
	}

	/** Vertices are in metres around the shape's centre. */
	public static Body createPolygonBody(PhysicsWorld pWorld, IShape pShape, Vector2[] pVertices, BodyType pType, FixtureDef pFixtureDef) {
		PolygonShape polygon = new PolygonShape();
		polygon.set(pVertices);
		return createBody(pWorld, pShape, pType, pFixtureDef, polygon);
	}

	/** A static edge between the line's two ends. */
	public static Body createLineBody(PhysicsWorld pWorld, Line pLine, FixtureDef pFixtureDef) {
		BodyDef def = new BodyDef();
		def.type = BodyType.StaticBody;
		Body body = pWorld.createBody(def);
		EdgeShape edge = new EdgeShape();
		float r = PIXEL_TO_METER_RATIO_DEFAULT;
		// The ends come from getX1 to getY2, which are in the line's parent coordinates; AndEngine
		// converts the line's ends to scene coordinates, so a line under a moved or turned parent
		// is placed differently here.
		edge.set(pLine.getX1() / r, pLine.getY1() / r, pLine.getX2() / r, pLine.getY2() / r);
		addFixture(body, pFixtureDef, edge);
		return body;
	}

	private static Body createBody(PhysicsWorld pWorld, IShape pShape, BodyType pType, FixtureDef pFixtureDef, Shape pGdxShape) {
		float[] center = pShape.getSceneCenterCoordinates();
		BodyDef def = new BodyDef();
		def.type = pType;
		def.position.set(center[0] / PIXEL_TO_METER_RATIO_DEFAULT, center[1] / PIXEL_TO_METER_RATIO_DEFAULT);
		def.angle = (float) Math.toRadians(pShape.getRotation());
		Body body = pWorld.createBody(def);
		addFixture(body, pFixtureDef, pGdxShape);
		return body;
	}

	private static void addFixture(Body pBody, FixtureDef pFixtureDef, Shape pGdxShape) {
		pFixtureDef.shape = pGdxShape;
		pBody.createFixture(pFixtureDef);
		pFixtureDef.shape = null;
		pGdxShape.dispose();
	}
}
