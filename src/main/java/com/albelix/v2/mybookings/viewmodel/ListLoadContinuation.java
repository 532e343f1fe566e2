/*
 * Holds the state of a suspended MyBookingsViewModel.loadPast call. When resumed, it stores the
 * delivered value and calls loadPast again, passing itself.
 */
package com.albelix.v2.mybookings.viewmodel;

public final class ListLoadContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    Object result;
    /**
     * Two flags kept across suspensions of the call.
     */
    boolean Z$0;
    boolean Z$1;
    int _label;
    final MyBookingsViewModel _this;
    public ListLoadContinuation(MyBookingsViewModel viewModel, kotlin.coroutines.Continuation continuation) {
        super(continuation);
        this._this = viewModel;
    }

    @Override
    public final Object invokeSuspend(Object data) {
        this.result = data;
        // Setting the sign bit tells loadPast that this frame is resuming.
        this._label |= Integer.MIN_VALUE;
        return _this.loadPast(false, false, this);
    }
}
