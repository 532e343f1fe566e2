/*
 * Factories that wrap raw Bytes as a request body (a_2) and a BufferedSource as a response body
 * (f0_2). Each passes its input through the matching constructor_impl step first.
 */
package coil3.network;

import okio.BufferedSource;
import buffer.Bytes;

public abstract class p_2 {

    public static final c0_2 NetworkRequestBody(Bytes bytes) {
        Bytes wrappedBytes = a_2.constructor_impl(bytes);
        return new a_2(wrappedBytes);
    }

    public static final e0_2 NetworkResponseBody(BufferedSource bufferedSource) {
        BufferedSource wrappedSource = f0_2.constructor_impl(bufferedSource);
        return new f0_2(wrappedSource);
    }
}
