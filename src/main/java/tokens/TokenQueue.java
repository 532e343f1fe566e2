package tokens;

/**
 * A 4x4 transform held column-major in sixteen floats, as the frustum planes read it.
 */
public class TokenQueue {
    private final float[] matrix = new float[16];

    public TokenQueue() {
        // Starts as the identity.
        matrix[0] = 1f;
        matrix[5] = 1f;
        matrix[10] = 1f;
        matrix[15] = 1f;
    }

    public float[] getMatrix() {
        return matrix;
    }
}
