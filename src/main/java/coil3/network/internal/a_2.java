/*
 * Default cache policy. read wraps the cached response unchanged in d_2. write wraps the network
 * response in f_2, except that a 304 with a cached copy yields the network response rebuilt
 * through d0_2.a with headers combined by plus.
 */
package coil3.network.internal;

import coil3.network.a0_2;
import coil3.network.b0_2;
import coil3.network.d0_2;
import coil3.request.s_2;

import kotlin.coroutines.Continuation;

public final class a_2 implements coil3.network.g_2 {

    @Override
    public Object read(d0_2 cacheResponse, b0_2 networkRequest, s_2 options, Continuation continuation) {
        return new coil3.network.d_2(cacheResponse);
    }

    @Override
    public Object write(d0_2 cacheResponse, b0_2 networkRequest, d0_2 networkResponse, s_2 options, Continuation continuation) {
        // Any other status, such as 200, or a 304 with nothing cached, is wrapped as received.
        if (networkResponse.a != 304 || cacheResponse == null) {
            return new coil3.network.f_2(networkResponse);
        }
        // 304 Not Modified: merge the cached headers with the new ones.
        a0_2 plus = f_2.plus(cacheResponse.getHeaders(), networkResponse.getHeaders());
        return new coil3.network.f_2(d0_2.a(networkResponse, plus));
    }
}
