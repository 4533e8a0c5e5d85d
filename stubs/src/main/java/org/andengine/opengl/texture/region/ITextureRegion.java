// Stand-in for AndEngine's ITextureRegion: a part of a texture, which sprites show.
package org.andengine.opengl.texture.region;

public interface ITextureRegion {
	float getWidth();

	float getHeight();

	ITextureRegion deepCopy();
}
