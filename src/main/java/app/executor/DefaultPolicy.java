package app.executor;

/**
 * The default policy held by {@link NamedThreadFactory}.
 */
public final class DefaultPolicy {
    /**
     * A single shared instance; NamedThreadFactory always assigns this one.
     */
    public static final DefaultPolicy DEFAULT = new DefaultPolicy();
}
