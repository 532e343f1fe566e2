/*
 * Fetches the see-all list for a name and id by running FetchSeeAllListContinuation on the IO
 * dispatcher, suspending the caller until that block returns its value.
 */
package com.albelix.v2.fitness.see_all.repository;

import kotlin.coroutines.Continuation;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.Dispatchers;

public final class SeeAllRepository {
    public final Object fetchSeeAllList(String name, String id, Continuation continuation) {
        return BuildersKt.withContext(Dispatchers.getIO(), new FetchSeeAllListContinuation(name, id, null), continuation);
    }
}
