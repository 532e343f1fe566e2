/*
 * Retry action handed to an error view as a Kotlin Function0. When kind is 2, invoke reloads the
 * view model's last range; for any other kind it does nothing. It returns Unit either way, and
 * target is cast to RaldeLorViewModel only in the kind 2 case.
 */
package com.albelix.v2.sessions.ui;

import com.albelix.v2.raldelor.viewmodel.RaldeLorViewModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Retry button of an error view; kind picks the screen. Kind 2 is the trial offer slot screen,
 * which loads its last slot range again. No other kind is built by the callers.
 */
public final class RetryAction implements Function0<Unit> {
    private final Object target;
    private final int kind;

    public RetryAction(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public Unit invoke() {
        if (kind == 2) {
            ((RaldeLorViewModel) target).reloadLastRange();
        }
        return Unit.INSTANCE;
    }
}
