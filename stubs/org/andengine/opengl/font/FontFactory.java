// Stand-in for AndEngine's FontFactory: written from the game's callers.
package org.andengine.opengl.font;

import android.graphics.Paint;
import android.graphics.Typeface;

import org.andengine.opengl.texture.ITexture;

public class FontFactory {
	public static Font createStroke(FontManager pFontManager, ITexture pTexture, Typeface pTypeface, float pSize,
			boolean pAntiAlias, int pColor, float pStrokeWidth, int pStrokeColor) {
		Paint paint = new Paint();
		paint.setTypeface(pTypeface);
		paint.setTextSize(pSize);
		paint.setAntiAlias(pAntiAlias);
		paint.setColor(pColor);
		// Drops pFontManager and pStrokeColor, which AndEngine's StrokeFont keeps.
		return new Font(pTexture, paint, pStrokeWidth);
	}
}
