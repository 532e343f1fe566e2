/*
 * Holds one shared, mutable flag, initially false, on a static instance.
 */
package app.flags;

public final class FeatureFlags {

    public static final FeatureFlags instance = new FeatureFlags();
    public boolean enabled = false;
}
