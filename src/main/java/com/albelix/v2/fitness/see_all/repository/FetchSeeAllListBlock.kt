/*
 * Wraps the see-all fetch as a plain two-argument function object, so it can be passed where a
 * suspending block over a CoroutineScope is expected.
 */
package com.albelix.v2.fitness.see_all.repository

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlinx.coroutines.CoroutineScope

/**
 * The see-all fetch as the block that SeeAllRepository runs with withContext: invoking it starts
 * [fetchSeeAllListContinuation] for the user and widget, and its result (a SeeAllResponse or an
 * exception) completes the given continuation.
 */
class FetchSeeAllListContinuation(
    private val userId: String,
    private val widgetId: String,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : Function2<CoroutineScope, Continuation<Any?>, Any?> {
    /**
     * The scope is ignored. The fetch starts on the given continuation and either returns its
     * result at once, or returns the suspended marker and completes that continuation later.
     */
    override fun invoke(scope: CoroutineScope, continuation: Continuation<Any?>): Any? =
        (suspend { fetchSeeAllListContinuation(userId, widgetId) }).startCoroutineUninterceptedOrReturn(continuation)
}
