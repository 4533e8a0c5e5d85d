// Stand-in for AndEngine's TextureManager: handed to every texture; nothing is drawn, so it holds nothing.
package org.andengine.opengl.texture;

/**
 * Empty here; AndEngine's TextureManager keeps track of textures and loads them.
 */
public class TextureManager {
}
