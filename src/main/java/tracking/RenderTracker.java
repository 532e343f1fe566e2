/*
 * Holds the process-wide first-frame state in one eagerly created instance. Its fields are public,
 * and callers set and read them directly; nothing in this class updates them or runs the
 * listeners.
 */
package tracking;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Records whether the app has drawn its first frame. The listeners wait for that draw and are
 * dropped once it has happened.
 */
public final class RenderTracker {
    private static final RenderTracker INSTANCE = new RenderTracker();

    public final AtomicBoolean drawCompleted = new AtomicBoolean(false);
    public boolean drawn;
    public final List<Runnable> listeners = new ArrayList<>();

    public static RenderTracker getInstance() {
        return INSTANCE;
    }
}
