/*
 * Keeps a 4x4 transform in a float array in the column-major layout that android.opengl.Matrix
 * uses. append and flush build their result in a new array and then copy it back. This matters
 * because multiplyMM is undefined when its output overlaps an input, and the copy back means
 * callers still holding getMatrix's array see the change.
 */
package tokens;

/**
 * A 4x4 transform held column-major in sixteen floats, as the frustum planes read it.
 */
public class TokenQueue {
    private final float[] matrix = new float[16];

    public TokenQueue() {
        // Starts as the identity.
        matrix[0] = 1f;
        // Indices 0, 5, 10 and 15 form the diagonal in column-major order.
        matrix[5] = 1f;
        matrix[10] = 1f;
        matrix[15] = 1f;
    }

    public float[] getMatrix() {
        // The live array is returned, so writing to it changes this transform.
        return matrix;
    }

    /** Copies the other transform into this one. */
    public void copyFrom(TokenQueue other) {
        System.arraycopy(other.matrix, 0, matrix, 0, 16);
    }

    /** Multiplies this transform on the right by the other (this = this * other). */
    public void append(TokenQueue other) {
        float[] result = new float[16];
        // The other matrix is the right operand: for a point p, the result maps p as
        // this(other(p)).
        android.opengl.Matrix.multiplyMM(result, 0, matrix, 0, other.matrix, 0);
        System.arraycopy(result, 0, matrix, 0, 16);
    }

    /** Replaces this transform by its inverse; a singular transform is left as it is. */
    public void flush() {
        float[] result = new float[16];
        // invertM returns false for a singular matrix, and then the original is kept.
        if (android.opengl.Matrix.invertM(result, 0, matrix, 0)) {
            System.arraycopy(result, 0, matrix, 0, 16);
        }
    }
}
