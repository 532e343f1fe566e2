/*
 * Computes a radius that encloses a mesh by reading the vertex buffer as consecutive x, y, z float
 * triples and keeping the largest distance from the origin. The two boxes are created empty. scale
 * is not assigned here, so it holds 0.0 until set, and toString prints radius multiplied by it.
 */
package app.geometry;

import bounds.BoundingBox;

import buffers.VertexData;

import java.nio.Buffer;
import java.nio.FloatBuffer;

import tokens.TokenQueue;

public final class BoundingSphere {
    public final BoundingBox center;
    public double scale;
    public final BoundingBox extent;
    public final double radius;

    public BoundingSphere(VertexData vbo) {
        // the instance is not kept
        new TokenQueue();
        center = new BoundingBox();
        extent = new BoundingBox();
        double r = 0.0d;
        FloatBuffer buffer = vbo.getVertices();
        ((Buffer) buffer).rewind();
        while (buffer.hasRemaining()) {
            double x = (double) buffer.get();
            double y = (double) buffer.get();
            double z = (double) buffer.get();
            // Example: the vertex (3, 4, 0) gives sqrt(0 + (16 + 9)) = 5, which becomes the radius
            // if no other vertex lies farther out.
            double dist = Math.sqrt(z * z + (y * y + x * x));
            if (dist > r) {
                r = dist;
            }
        }
        this.radius = r;
    }

    @Override
    public String toString() {
        return "BoundingSphere radius: " + Double.toString(this.radius * this.scale);
    }
}
