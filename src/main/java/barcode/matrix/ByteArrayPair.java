/*
 * Pairs two byte array references, both fixed when the constructor runs.
 */
package barcode.matrix;

public final class ByteArrayPair {

    public final byte[] first;
    public final byte[] second;

    public ByteArrayPair(final byte[] p, final byte[] q) {
        first = p;
        second = q;
    }
}
