/*
 * A coroutine body written as a Function2 over scope and continuation. Invoking it forwards the
 * continuation to the view model's continueScheduleActions and returns that call's result, so a
 * suspension there suspends the launched coroutine.
 */
package com.albelix.v2.raldelor.viewmodel;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

/**
 * The coroutine body that goes on with the view model's pending schedule actions; launched in the
 * view model scope so it ends when the view model is cleared.
 */
public final class WelvaNorActionJob implements Function2<CoroutineScope, Continuation<? super kotlin.Unit>, Object> {
    private final WelvaNorViewModel viewModel;

    public WelvaNorActionJob(WelvaNorViewModel viewModel, Continuation<?> completion) {
        this.viewModel = viewModel;
    }

    @Override
    public Object invoke(CoroutineScope scope, Continuation<? super kotlin.Unit> continuation) {
        return viewModel.continueScheduleActions(continuation);
    }
}
