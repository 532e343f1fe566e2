/*
 * Holds one process-wide coroutine scope for logging work, running on the IO dispatcher and shared
 * through a static getter.
 */
package com.albelix.v2.event_loggers;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.SupervisorKt;

public abstract class EventLogScope {
    /**
     * The supervisor job keeps a failed child coroutine from cancelling the scope or the other
     * coroutines running in it.
     */
    private static final CoroutineScope logScope = CoroutineScopeKt.CoroutineScope(Dispatchers.getIO().plus(SupervisorKt.SupervisorJob(null)));

    public static final CoroutineScope getLogScope() {
        return logScope;
    }
}
