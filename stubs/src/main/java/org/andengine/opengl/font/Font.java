// Stand-in for AndEngine's Font: a typeface at a size and colour, which measures the texts set in it (no glyphs are drawn).
package org.andengine.opengl.font;

import android.graphics.Paint;
import android.graphics.Typeface;

import org.andengine.opengl.texture.ITexture;

public class Font {
	private final ITexture mTexture;
	private final Paint mPaint = new Paint();

	public Font(final ITexture pTexture, final Typeface pTypeface, final float pSize, final boolean pAntiAlias, final int pColor) {
		this.mTexture = pTexture;
		this.mPaint.setTypeface(pTypeface);
		this.mPaint.setTextSize(pSize);
		this.mPaint.setAntiAlias(pAntiAlias);
		this.mPaint.setColor(pColor);
	}

	/**
	 * Only the texture is loaded; AndEngine's Font also registers itself with its font manager
	 * here.
	 */
	public void load() {
		this.mTexture.load();
	}

	public float getLineHeight() {
		return this.mPaint.getFontSpacing();
	}

	public float getTextWidth(final String pText) {
		return this.mPaint.measureText(pText);
	}
}
