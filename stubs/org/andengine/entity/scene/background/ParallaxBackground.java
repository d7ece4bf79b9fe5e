// Stand-in for AndEngine's ParallaxBackground: written from the game's callers.
package org.andengine.entity.scene.background;

import java.util.ArrayList;
import java.util.List;

import org.andengine.entity.IEntity;

/**
 * A colour with entities drawn behind the scene; each is shifted horizontally by its factor times
 * the parallax value (the game sets the camera's centre x).
 */
public class ParallaxBackground extends Background {
	private final List<ParallaxEntity> mParallaxEntities = new ArrayList<ParallaxEntity>();
	private float mParallaxValue;

	public ParallaxBackground(float pRed, float pGreen, float pBlue) {
		super(pRed, pGreen, pBlue);
	}

	public void attachParallaxEntity(ParallaxEntity pParallaxEntity) {
		mParallaxEntities.add(pParallaxEntity);
	}

	public List<ParallaxEntity> getParallaxEntities() {
		return mParallaxEntities;
	}

	public void setParallaxValue(float pParallaxValue) {
		mParallaxValue = pParallaxValue;
	}

	public float getParallaxValue() {
		return mParallaxValue;
	}

	public static class ParallaxEntity {
		private final float mParallaxFactor;
		private final IEntity mEntity;

		public ParallaxEntity(float pParallaxFactor, IEntity pEntity) {
			mParallaxFactor = pParallaxFactor;
			mEntity = pEntity;
		}

		public float getParallaxFactor() { return mParallaxFactor; }
		public IEntity getEntity() { return mEntity; }
	}
}
