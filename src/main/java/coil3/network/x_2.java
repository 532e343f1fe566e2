/*
 * Suspension frame for r_2.c, with seven saved values, a resume label and the last result.
 * invokeSuspend re-enters r_2.c with four null arguments and this frame, after setting label's
 * sign bit to mark a resumption.
 */
package coil3.network;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class x_2 extends ContinuationImpl {
    Object L$0;
    Object L$1;
    Object L$2;
    Object L$3;
    Object L$4;
    Object L$5;
    Object L$6;
    int label;
    Object result;
    final r_2 this$0;

    public x_2(r_2 networkFetcher, ContinuationImpl continuation) {
        super(continuation);
        this.this$0 = networkFetcher;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return r_2.c(this.this$0, null, null, null, null, this);
    }
}
