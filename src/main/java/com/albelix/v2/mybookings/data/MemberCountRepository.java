/*
 * Singleton that counts a session's linked members off the main thread. fetchMemberCount switches
 * to Dispatchers.IO with withContext. It builds a new LinkedMembersCounter for each call and
 * suspends until count completes.
 */
package com.albelix.v2.mybookings.data;

import com.albelix.module.SessionModule;

import kotlin.coroutines.Continuation;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.Dispatchers;

public final class MemberCountRepository {
    public static final MemberCountRepository INSTANCE = new MemberCountRepository();

    public final Object fetchMemberCount(SessionModule sessionModule, Continuation continuation) {
        return BuildersKt.withContext(Dispatchers.getIO(), (scope, cont) -> new LinkedMembersCounter(sessionModule).count((Continuation) cont), continuation);
    }
}
