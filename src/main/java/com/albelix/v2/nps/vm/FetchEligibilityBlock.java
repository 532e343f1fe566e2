/*
 * Turns the eligibility retry into a coroutine body that sends RetryEligibility to its view model
 * once per invoke.
 */
package com.albelix.v2.nps.vm;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

/**
 * The coroutine body that checks the survey eligibility again; launched in the view model scope so
 * it ends when the view model is cleared. The check itself is the view model's RetryEligibility step.
 */
public final class FetchEligibilityBlock implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    private final NpsViewModel viewModel;

    public FetchEligibilityBlock(NpsViewModel viewModel, Continuation<?> completion) {
        this.viewModel = viewModel;
    }

    /**
     * invoke returns Unit directly and never the suspension marker, so the coroutine completes as
     * soon as handleEvent returns.
     */
    @Override
    public Object invoke(CoroutineScope scope, Continuation<? super Unit> continuation) {
        viewModel.handleEvent(RetryEligibility.INSTANCE);
        return Unit.INSTANCE;
    }
}
