/*
 * Holds a fixed-length float array, with a position field starting at 0 and a scale starting at 1.
 */
package app.buffer;

public final class FloatHolder {
    public int position = 0;
    public final float[] values;
    public float scale;

    public FloatHolder(int size, boolean isVector) {
        this.values = new float[size];
        scale = 1f;
    }
}
