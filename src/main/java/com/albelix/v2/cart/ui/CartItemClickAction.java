/*
 * Wraps one view-model call on a single cart item as a no-argument callback returning Unit. The
 * cart list row builds and remembers two of these: variant 0 for the remove button and variant 1
 * for opening the session detail.
 */
package com.albelix.v2.cart.ui;

import com.albelix.v2.cart.viewmodel.CartViewModelContract;

import app.cart.CartItemModel;

import kotlin.jvm.functions.Function0;

import kotlin.Unit;

public final class CartItemClickAction implements Function0 {
    // 0 removes the item, every other value opens its session detail.
    public final int variant;
    public final CartViewModelContract viewModel;
    public final CartItemModel item;

    public CartItemClickAction(CartViewModelContract viewModel, CartItemModel item, int variant) {
        this.variant = variant;
        this.viewModel = viewModel;
        this.item = item;
    }

    @Override
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                // Both branches pass the captured item, so the callback stays tied to the row it
                // was built for even if the list changes later.
                this.viewModel.onRemoveClicked(this.item);
                return Unit.INSTANCE;
            default:
                this.viewModel.onSessionDetailClick(this.item);
                return Unit.INSTANCE;
        }
    }
}
