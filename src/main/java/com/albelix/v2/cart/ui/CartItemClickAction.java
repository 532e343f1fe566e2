package com.albelix.v2.cart.ui;

import com.albelix.v2.cart.viewmodel.BaseCartViewModel;

import app.cart.CartItemModel;

import ln.a_2;

import xm.v0_2;

/**
 * Click callback that binds one cart item to a view model action.
 */
public final class CartItemClickAction implements a_2 {
    // 0 removes the item, every other value opens its session detail.
    public final int variant;
    public final BaseCartViewModel viewModel;
    public final CartItemModel item;

    public CartItemClickAction(BaseCartViewModel viewModel, CartItemModel item, int variant) {
        this.variant = variant;
        this.viewModel = viewModel;
        this.item = item;
    }

    @Override
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                // The item is passed as captured when the callback was built, so a stale instance
                // reaches the view model if the callback is not rebuilt.
                this.viewModel.onRemoveClicked(this.item);
                return v0_2.INSTANCE;
            default:
                this.viewModel.onSessionDetailClick(this.item);
                return v0_2.INSTANCE;
        }
    }
}
