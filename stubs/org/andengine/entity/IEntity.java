// Stand-in for AndEngine's IEntity: written from the game's callers.
package org.andengine.entity;

import org.andengine.engine.handler.IUpdateHandler;
import org.andengine.entity.modifier.IEntityModifier;
import org.andengine.util.color.Color;

public interface IEntity extends IUpdateHandler {
	float getX();
	float getY();
	void setX(float pX);
	void setY(float pY);
	void setPosition(float pX, float pY);
	float getWidth();
	float getHeight();

	float getRotation();
	void setRotation(float pRotation);
	float getScaleX();
	float getScaleY();
	void setScale(float pScale);
	void setScale(float pScaleX, float pScaleY);

	float getRed();
	float getGreen();
	float getBlue();
	float getAlpha();
	void setColor(float pRed, float pGreen, float pBlue);
	void setColor(float pRed, float pGreen, float pBlue, float pAlpha);
	void setColor(Color pColor);
	void setAlpha(float pAlpha);

	boolean isVisible();
	void setVisible(boolean pVisible);
	boolean isCullingEnabled();
	void setCullingEnabled(boolean pCullingEnabled);

	IEntity getParent();
	void setParent(IEntity pParent);
	void attachChild(IEntity pEntity);
	boolean detachChild(IEntity pEntity);
	boolean detachSelf();
	void detachChildren();
	int getChildCount();
	IEntity getChildByIndex(int pIndex);
	int getZIndex();
	void setZIndex(int pZIndex);
	void sortChildren();

	void registerEntityModifier(IEntityModifier pEntityModifier);
	boolean unregisterEntityModifier(IEntityModifier pEntityModifier);
	void clearEntityModifiers();
	void registerUpdateHandler(IUpdateHandler pUpdateHandler);
	boolean unregisterUpdateHandler(IUpdateHandler pUpdateHandler);
	void clearUpdateHandlers();

	float[] convertLocalToSceneCoordinates(float pX, float pY);
	float[] convertSceneToLocalCoordinates(float pX, float pY);
	float[] getSceneCenterCoordinates();
}
