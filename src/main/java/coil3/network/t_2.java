/*
 * Suspension frame for r_2.fetch. The L$ fields keep values across suspension, label records where
 * to resume, and invokeSuspend stores the result and calls fetch again with this frame.
 */
package coil3.network;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class t_2 extends ContinuationImpl {
    Object L$0;
    Object L$1;
    Object L$2;
    Object L$3;
    Object L$4;
    int label;
    Object result;
    final r_2 this$0;

    public t_2(r_2 networkFetcher, Continuation continuation) {
        super(continuation);
        this.this$0 = networkFetcher;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting the sign bit on label marks a resumption, so fetch continues from the saved
        // state instead of starting fresh.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.fetch(this);
    }
}
