// Stand-in for AndEngine's Text: written from the game's callers.
package org.andengine.entity.text;

import org.andengine.entity.shape.Shape;
import org.andengine.opengl.font.Font;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

/** A text whose size is what its font measures: the widest line by the lines' total height. */
public class Text extends Shape {
	private final CharSequence mText;

	public Text(float pX, float pY, Font pFont, CharSequence pText, VertexBufferObjectManager pVertexBufferObjectManager) {
		super(pX, pY, 0, 0);
		mText = pText;
		final String[] lines = pText.toString().split("\n", -1);
		float width = 0;
		for (String line : lines) {
			width = Math.max(width, pFont.getStringWidth(line));
		}
		setSize(width, lines.length * pFont.getLineHeight());
	}

	public CharSequence getText() {
		return mText;
	}
}
