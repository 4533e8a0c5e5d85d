// Stand-in for AndEngine's VertexBufferObjectManager: handed to every shape; nothing is drawn, so it holds nothing.
package org.andengine.opengl.vbo;

/**
 * Empty here; AndEngine's manager keeps track of vertex buffers.
 */
public class VertexBufferObjectManager {
}
