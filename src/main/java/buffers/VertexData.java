/*
 * Wraps a float buffer of vertex positions.
 */
package buffers;

import java.nio.FloatBuffer;

/**
 * Vertex positions of a mesh, packed as x, y, z float triples.
 */
public final class VertexData {
    private final FloatBuffer vertices;

    public VertexData(FloatBuffer vertices) {
        this.vertices = vertices;
    }

    public FloatBuffer getVertices() {
        // Returns the same buffer, so position and limit changes made by one caller are seen by
        // every later caller.
        return vertices;
    }
}
