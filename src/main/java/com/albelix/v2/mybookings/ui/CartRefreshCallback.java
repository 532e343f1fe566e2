/*
 * One-argument callback that passes its argument, cast to String, to
 * SessionsViewModel.refreshCartCount. Both kind values do the same thing, and an argument that is
 * not a String fails with ClassCastException.
 */
package com.albelix.v2.mybookings.ui;

import com.albelix.v2.sessions.viewmodel.SessionsViewModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class CartRefreshCallback implements Function1 {
    public final int kind;
    public final SessionsViewModel viewModel;

    public CartRefreshCallback(SessionsViewModel sessionsViewModel, int i10) {
        this.kind = i10;
        this.viewModel = sessionsViewModel;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                this.viewModel.refreshCartCount((String) obj);
                return Unit.INSTANCE;
            default:
                this.viewModel.refreshCartCount((String) obj);
                return Unit.INSTANCE;
        }
    }
}
