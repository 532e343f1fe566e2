/*
 * Singleton with no members; CompositeDecoder.Companion refers to its INSTANCE.
 */
package serial;

public final class SerialCompanion {
    public static final SerialCompanion INSTANCE = new SerialCompanion();
}
