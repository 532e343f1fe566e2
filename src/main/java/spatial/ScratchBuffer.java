/*
 * Its sixteen doubles are allocated once per instance and start at zero.
 */
package spatial;

/**
 * Scratch space for the bounding-box maths; a box makes one when it is created.
 */
public class ScratchBuffer {
    public final double[] values = new double[16];

    public ScratchBuffer() {
    }
}
