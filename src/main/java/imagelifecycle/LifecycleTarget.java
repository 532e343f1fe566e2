/*
 * Listens to an image loader lifecycle and, when that lifecycle is destroyed, removes its entry
 * from a shared map. Start and stop are ignored.
 */
package imagelifecycle;

import androidx.lifecycle.Lifecycle;

import com.albelix.mfClass.MultiCallback;
import com.bumptech.glide.manager.LifecycleListener;

import java.util.Map;

/**
 * Drops a lifecycle's request manager from the request-manager cache (a kind 29 MultiCallback)
 * once that lifecycle is destroyed, so the next request for it builds a new manager.
 */
public final class LifecycleTarget implements LifecycleListener {

    private final MultiCallback cache;
    private final Lifecycle lifecycle;

    public LifecycleTarget(MultiCallback cache, Lifecycle lifecycle) {
        this.cache = cache;
        this.lifecycle = lifecycle;
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onStop() {
    }

    /**
     * The cache payload must be a Map keyed by Lifecycle. Removing a key that is absent has no
     * effect, so a repeated destroy changes nothing.
     */
    @Override
    public void onDestroy() {
        ((Map<?, ?>) cache.payload).remove(lifecycle);
    }
}
