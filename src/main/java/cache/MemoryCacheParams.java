/*
 * A mutable holder whose fields are set directly; the first three are untyped references.
 */
package cache;

/**
 * Inputs for sizing the image memory caches: the context, the system ActivityManager, the screen
 * dimensions holder and how many screens of bitmaps the bitmap pool keeps.
 */
public final class MemoryCacheParams {
    public Object context;
    public Object activityManager;
    public Object screenDimensions;
    public float multiplier;
}
