// Stand-in for AndEngine's FontManager: handed to every font; nothing is drawn, so it holds nothing.
package org.andengine.opengl.font;

/**
 * Empty here; AndEngine's FontManager keeps track of loaded fonts.
 */
public class FontManager {
}
