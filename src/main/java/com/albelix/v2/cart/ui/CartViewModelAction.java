package com.albelix.v2.cart.ui;

import com.albelix.v2.cart.viewmodel.BaseCartViewModel;
import com.albelix.v2.cart.viewmodel.CartViewModel;

import ln.a_2;

import xm.v0_2;

/**
 * Each instance is one no-argument callback bound to a view model, so the UI can pass it without
 * building a new class per action.
 */
public final class CartViewModelAction implements a_2 {
    // Selects which view-model call invoke() makes.
    public final int variant;
    public final BaseCartViewModel viewModel;

    public CartViewModelAction(BaseCartViewModel viewModel, int variant) {
        this.variant = variant;
        this.viewModel = viewModel;
    }

    @Override
    public final Object invoke() {
        // Every branch casts to CartViewModel, so a BaseCartViewModel of any other type fails with
        // ClassCastException here.
        switch (this.variant) {
            case 0:
                ((CartViewModel) this.viewModel).clearLicenseUserMessage();
                return v0_2.INSTANCE;
            case 1:
                ((CartViewModel) this.viewModel).loadCart(true);
                return v0_2.INSTANCE;
            case 2:
                ((CartViewModel) this.viewModel).onCheckoutClicked();
                return v0_2.INSTANCE;
            case 3:
                ((CartViewModel) this.viewModel).dismissScheduleAlert();
                return v0_2.INSTANCE;
            case 4:
                ((CartViewModel) this.viewModel).confirmScheduleButton();
                return v0_2.INSTANCE;
            case 5:
                ((CartViewModel) this.viewModel).resumePendingCartActions();
                return v0_2.INSTANCE;
            // Any variant outside 0 to 5 reloads the cart, the same as variant 1.
            default:
                ((CartViewModel) this.viewModel).loadCart(true);
                return v0_2.INSTANCE;
        }
    }
}
