/*
 * Represents a 3D vector with public mutable fields. set returns this so that updates can be
 * chained, and clone builds a new instance without calling Object.clone.
 */
package geometry;

/**
 * A mutable point or direction in 3D space with double components.
 */
public class Vector3 implements Cloneable {
    public double x;
    public double y;
    public double z;

    public Vector3() {
    }

    public Vector3(double x, double y, double z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public Vector3 set(double x, double y, double z) {
        this.x = x;
        this.y = y;
        this.z = z;
        return this;
    }

    public double length() {
        // Euclidean length; for example, (3, 4, 0) gives 5.
        return Math.sqrt(x * x + y * y + z * z);
    }

    @Override
    public Vector3 clone() {
        return new Vector3(x, y, z);
    }

    @Override
    public String toString() {
        return "(" + x + "," + y + "," + z + ")";
    }
}
