// Stand-in for AndEngine's Text: a line of text in a font, as wide as the font measures it (nothing is drawn).
package org.andengine.entity.text;

import org.andengine.entity.shape.RectangularShape;
import org.andengine.opengl.font.Font;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class Text extends RectangularShape {
	private final Font mFont;
	private final int mCharactersMaximum;
	private CharSequence mText;

	public Text(final float pX, final float pY, final Font pFont, final CharSequence pText, final int pCharactersMaximum, final VertexBufferObjectManager pVertexBufferObjectManager) {
		super(pX, pY, 0, pFont.getLineHeight());
		this.mFont = pFont;
		this.mCharactersMaximum = pCharactersMaximum;
		this.setText(pText);
	}

	public CharSequence getText() { return this.mText; }

	public void setText(final CharSequence pText) {
		if (pText.length() > this.mCharactersMaximum) {
			throw new IllegalArgumentException("Text is longer than its " + this.mCharactersMaximum + " characters: " + pText);
		}
		this.mText = pText;
		// Measured as one line, one line high; AndEngine's Text instead lays out each line break.
		this.mWidth = this.mFont.getTextWidth(pText.toString());
	}
}
