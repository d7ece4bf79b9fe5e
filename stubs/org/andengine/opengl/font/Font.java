// Stand-in for AndEngine's Font: written from the game's callers; measures text with android.graphics.Paint.
package org.andengine.opengl.font;

import android.graphics.Paint;

import org.andengine.opengl.texture.ITexture;

public class Font {
	private final ITexture texture;
	private final Paint paint;
	private final float strokeWidth;

	Font(ITexture pTexture, Paint pPaint, float pStrokeWidth) {
		texture = pTexture;
		paint = pPaint;
		strokeWidth = pStrokeWidth;
	}

	public void load() {
		// Only loads the texture; AndEngine's Font.load registers the font with its FontManager.
		texture.load();
	}

	public float getLineHeight() {
		Paint.FontMetrics metrics = paint.getFontMetrics();
		return metrics.descent - metrics.ascent + strokeWidth;
	}

	public float getStringWidth(String pText) {
		return paint.measureText(pText) + strokeWidth;
	}
}
