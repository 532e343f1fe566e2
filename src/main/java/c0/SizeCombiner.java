/*
 * A one-method interface, so an implementation can be written as a lambda.
 */
package c0;

/**
 * Combines a source and a destination size (each packed as two floats) into a packed scale.
 */
public interface SizeCombiner {
    long combine(long srcSize, long dstSize);
}
