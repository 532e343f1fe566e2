/*
 * Contract for executing a network request with a two-argument suspending block under a
 * continuation.
 */
package coil3.network;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

public interface o_2 {
    <T> Object executeRequest(b0_2 networkRequest, Function2 suspendFunction2, Continuation continuation);
}
