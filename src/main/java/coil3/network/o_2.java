package coil3.network;

import coroutines.Continuation;
import functions.SuspendFunction2;

/**
 * Suspending call: the Continuation resumes the caller once the request finishes.
 */
public interface o_2 {
    <T> Object executeRequest(b0_2 networkRequest, SuspendFunction2 suspendFunction2, Continuation continuation);
}
