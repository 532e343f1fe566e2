// Stand-in for the R8-renamed coil class f0_2 (coil3.network.SourceResponseBody): hands on to the real library.
package coil3.network;

import buffer.Source;
import buffer.Target;
import kotlin.coroutines.Continuation;
import okio.BufferedSink;
import okio.BufferedSource;

public final class f0_2 implements e0_2 {
    private final NetworkResponseBody body;

    public f0_2(BufferedSource source) {
        this.body = NetworkClientKt.NetworkResponseBody(source);
    }

    public static BufferedSource constructor_impl(BufferedSource source) {
        return source;
    }

    @Override
    public Object writeTo(BufferedSink sink, Continuation continuation) {
        return body.writeTo(sink, continuation);
    }

    @Override
    public Object writeTo(Source source, Target target, Continuation continuation) {
        return body.writeTo(source, target.path, continuation);
    }

    @Override
    public void close() throws Exception {
        body.close();
    }
}
