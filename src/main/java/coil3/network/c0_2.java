/*
 * Suspending contract for writing a request body into an okio sink.
 */
package coil3.network;

import okio.BufferedSink;
import kotlin.coroutines.Continuation;

public interface c0_2 {
    Object writeTo(BufferedSink bufferedSink, Continuation continuation);
}
