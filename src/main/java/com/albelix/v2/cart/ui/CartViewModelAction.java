/*
 * Turns one of six cart view-model operations into a no-argument callback returning Unit, chosen
 * by the variant given at construction. Each branch casts the captured contract to CartViewModel,
 * so any other implementation of the contract fails with a ClassCastException when the callback
 * runs.
 */
package com.albelix.v2.cart.ui;

import com.albelix.v2.cart.viewmodel.CartViewModelContract;
import com.albelix.v2.cart.viewmodel.CartViewModel;

import kotlin.jvm.functions.Function0;

import kotlin.Unit;

public final class CartViewModelAction implements Function0 {
    // Selects which view-model call invoke() makes.
    public final int variant;
    public final CartViewModelContract viewModel;

    public CartViewModelAction(CartViewModelContract viewModel, int variant) {
        this.variant = variant;
        this.viewModel = viewModel;
    }

    @Override
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                ((CartViewModel) this.viewModel).clearLicenseUserMessage();
                return Unit.INSTANCE;
            case 1:
                ((CartViewModel) this.viewModel).loadCart(true);
                return Unit.INSTANCE;
            case 2:
                ((CartViewModel) this.viewModel).onCheckoutClicked();
                return Unit.INSTANCE;
            case 3:
                ((CartViewModel) this.viewModel).dismissScheduleAlert();
                return Unit.INSTANCE;
            case 4:
                ((CartViewModel) this.viewModel).confirmScheduleButton();
                return Unit.INSTANCE;
            case 5:
                ((CartViewModel) this.viewModel).resumePendingCartActions();
                return Unit.INSTANCE;
            default:
                ((CartViewModel) this.viewModel).loadCart(true);
                return Unit.INSTANCE;
        }
    }
}
