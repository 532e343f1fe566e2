/*
 * Suspension frame for r_2.b, with two saved values, a resume label and the last result.
 * invokeSuspend re-enters r_2.b with a null argument and this frame, after setting label's sign
 * bit to mark a resumption.
 */
package coil3.network;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class w_2 extends ContinuationImpl {
    Object L$0;
    Object L$1;
    int label;
    Object result;
    final r_2 this$0;

    public w_2(r_2 networkFetcher, ContinuationImpl continuation) {
        super(continuation);
        this.this$0 = networkFetcher;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return r_2.b(this.this$0, null, this);
    }
}
