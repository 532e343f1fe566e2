/*
 * Holds three coordinates that set overwrites in place.
 */
package bounds;

/**
 * A mutable 3D point or direction with double components.
 */
public class BoundingBox {
    public double x;
    public double y;
    public double z;

    public BoundingBox() {
    }

    public BoundingBox set(double x, double y, double z) {
        this.x = x;
        this.y = y;
        this.z = z;
        // Returns this so that calls can be chained.
        return this;
    }

    public double length() {
        // For example, (3, 4, 0) gives 5.
        return Math.sqrt(x * x + y * y + z * z);
    }
}
