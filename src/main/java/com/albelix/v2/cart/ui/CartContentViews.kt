/*
 * Thin composables that give the cart list's empty message, item row and checkout button the names
 * the cart screen uses. Each one passes its arguments on to an existing component.
 */
package com.albelix.v2.cart.ui

import androidx.compose.runtime.Composable
import app.cart.CartItemModel
import app.theme.ColorScheme

/** The empty-basket message of the cart list; blank texts fall back as in [EmptyCartContent]. */
@Composable
fun EmptyCartView(title: String?, subtitle: String?) {
    // Both texts are passed on unchanged, nulls included, so the fallback rules are those of
    // EmptyCartContent.
    EmptyCartContent(title, subtitle)
}

/**
 * One row of the cart list: the item card with its delete button bound to [onRemove]. The cart is
 * checked out as a whole from the checkout bar, so the card itself takes no tap; item prices are
 * already formatted with [currencySymbol].
 */
@Composable
fun CartItemView(
    item: CartItemModel,
    currencySymbol: String,
    appTheme: ColorScheme,
    onRemove: () -> Unit,
    onCheckout: () -> Unit
) {
    // onRemove is passed as the card's onDetails callback, and a null onCardClick leaves the card
    // itself without a tap action.
    CartItemCard(item, onDetails = onRemove, onCardClick = null, theme = appTheme)
}

/** The checkout button pinned under the cart list; [hint] is its label, "Pay" when blank. */
@Composable
fun CheckoutBar(hint: String?, onCheckout: () -> Unit) {
    // takeIf turns a whitespace-only label into null, and ?: then picks "Pay". So null and "   "
    // both show "Pay", while "Checkout" shows as given.
    ActionButton(hint?.takeIf { it.isNotBlank() } ?: "Pay", onCheckout)
}
