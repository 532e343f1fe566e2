/*
 * Closeable response-body contract with two suspending writes: one into an okio sink, and one from
 * a Source into a Target.
 */
package coil3.network;

import okio.BufferedSink;
import buffer.Source;
import buffer.Target;
import kotlin.coroutines.Continuation;

public interface e0_2 extends AutoCloseable {

    /** Writes this body to [sink]. */
    Object writeTo(BufferedSink sink, Continuation continuation);

    Object writeTo(Source source, Target target, Continuation continuation);
}
