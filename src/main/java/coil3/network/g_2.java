/*
 * Suspending cache-policy contract with read and write steps over cached and network responses. It
 * exposes a shared DEFAULT instance built from the internal a_2.
 */
package coil3.network;

import kotlin.coroutines.Continuation;

public interface g_2 {

    public static final c_2 Companion = c_2.a;

    public static final g_2 DEFAULT = new coil3.network.internal.a_2();

    Object read(d0_2 cacheResponse, b0_2 networkRequest, coil3.request.s_2 options, Continuation continuation);

    Object write(d0_2 cacheResponse, b0_2 networkRequest, d0_2 networkResponse, coil3.request.s_2 options, Continuation continuation);
}
