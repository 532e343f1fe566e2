/*
 * Zero-argument callback over a SessionsViewModel, whose effect depends on kind. Kind 0 refreshes
 * the cart count using the view model's program id hint, and only when the cart is empty. Any
 * other kind returns SessionsViewModel.resolveProgramId for that view model.
 */
package com.albelix.v2.mybookings.ui;

import com.albelix.v2.sessions.viewmodel.SessionsViewModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class CartCountAction implements Function0 {
    public final int kind;
    public final SessionsViewModel viewModel;

    public CartCountAction(SessionsViewModel sessionsViewModel, int i10) {
        this.kind = i10;
        this.viewModel = sessionsViewModel;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                {
                    SessionsViewModel sessionsViewModel = this.viewModel;
                    // A non-empty cart is left alone, so repeated calls do nothing until the cart
                    // is empty again.
                    if (sessionsViewModel.isCartEmpty()) {
                        sessionsViewModel.refreshCartCount(sessionsViewModel.cartCountProgramIdHint());
                    }
                    return Unit.INSTANCE;
                }
            default:
                return SessionsViewModel.resolveProgramId(this.viewModel);
        }
    }
}
