/*
 * Stores a plane's four coefficients and can rescale them to a unit normal.
 */
package bounds;

/**
 * A plane a*x + b*y + c*z + d = 0: box holds the normal (a, b, c) and distance holds d.
 */
public class Plane {
    public BoundingBox box = new BoundingBox();
    public double distance;

    // Sets the plane's four coefficients.
    public void throwsException(double a, double b, double c, double d) {
        box.set(a, b, c);
        distance = d;
    }

    // Scales all four coefficients so the normal has unit length.
    public void normalizeWeights() {
        // For example, (0, 0, 2, 4) becomes (0, 0, 1, 2); a zero normal gives NaN or infinite
        // coefficients.
        double length = box.length();
        box.set(box.x / length, box.y / length, box.z / length);
        distance /= length;
    }
}
