// Stand-in for AndEngine's ITexture: a texture of a given size that is loaded before use.
package org.andengine.opengl.texture;

public interface ITexture {
	int getWidth();

	int getHeight();

	void load();
}
