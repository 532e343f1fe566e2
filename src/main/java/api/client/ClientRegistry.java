/*
 * Both fields are created with the registry. Because the set is wrapped by synchronizedSet, single
 * add, remove and contains calls lock it, but iterating over it still needs a manual lock on the
 * set.
 */
package api.client;

import java.util.Collections;
import java.util.Set;
import java.util.WeakHashMap;

/**
 * The API calls a client has queued and not yet consumed. Calls are held weakly, so a finished
 * call that nothing else keeps is dropped; each call gets the holder so it can reach this registry.
 */
public final class ClientRegistry {
    public final Set<Object> pending = Collections.synchronizedSet(Collections.newSetFromMap(new WeakHashMap<>()));
    public final ClientHolder holder = new ClientHolder(this);
}
