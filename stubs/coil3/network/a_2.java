// Stand-in for the R8-renamed coil class a_2 (coil3.network.ByteStringNetworkRequestBody): hands on to the real library.
package coil3.network;

import buffer.Bytes;
import kotlin.coroutines.Continuation;
import okio.BufferedSink;

public final class a_2 implements c0_2 {
    private final Bytes bytes;

    public a_2(Bytes bytes) {
        this.bytes = bytes;
    }

    public static Bytes constructor_impl(Bytes bytes) {
        return bytes;
    }

    @Override
    public Object writeTo(BufferedSink sink, Continuation continuation) {
        return NetworkClientKt.NetworkRequestBody(bytes.byteString).writeTo(sink, continuation);
    }
}
