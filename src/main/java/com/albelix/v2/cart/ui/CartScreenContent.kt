/*
 * Draws the cart screen from the state holders it is given, and shows exactly one main body,
 * picked in order: a loading spinner, an error view with retry, an empty-cart view, or the item
 * list. A bar aligned to the bottom is laid over that body: a checkout bar when the list shows, or
 * a browse button when the empty view shows. A processing spinner and a success animation can then
 * draw on top of everything. User actions go to the view model, and the only state this class
 * writes is isSuccess.
 */
package com.albelix.v2.cart.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import com.albelix.abbeycroftleisure.R
import com.albelix.mfaui.animation.SuccessLottie
import com.albelix.v2.cart.viewmodel.CartViewModel
import com.albelix.v2.sessions.ui.subviews.ErrorView

import app.ui.button.MFAPrimaryButton
import androidx.navigation.NavHostController
import app.theme.ColorScheme as AppTheme
import app.cart.CartItemModel as CartItem

/**
 * Holds State references rather than plain values, so each run of invoke reads the current values
 * and Compose recomposes when they change.
 */
class CartScreenContent(
    private val backgroundColor: Color,
    private val viewModel: CartViewModel,
    private val palette: AppTheme,
    private val cartItems: State<List<CartItem>>,
    private val isLoading: State<Boolean>,
    private val errorState: State<Pair<String, String>?>,
    private val emptyState: State<Pair<String, String>?>,
    private val checkoutHint: State<String?>,
    private val navigator: NavHostController,
    private val isProcessing: State<Boolean>,
    private val isSuccess: MutableState<Boolean>
) {
    /**
     * The operator lets callers use an instance like a composable function, for example as
     * scaffold content that receives the scaffold's padding.
     */
    @Composable
    operator fun invoke(paddingValues: PaddingValues) {
        Box(
            modifier = Modifier.fillMaxSize()
                .padding(paddingValues)
                .background(backgroundColor)
        ) {
            // Loading takes priority, so if loading and an error are both set, only the spinner
            // shows.
            if (isLoading.value) {
                Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
                    CircularProgressIndicator(color = Color(palette.primary.toArgb()))
                }
            } else if (errorState.value != null) {
                // The non-null check in the branch condition guards these non-null assertions.
                val errorTitle = errorState.value!!.first
                val errorMessage = errorState.value!!.second

                ErrorView(
                    title = errorTitle,
                    message = errorMessage,
                    showRetry = true,
                    onRetry = { viewModel.loadCart() },
                    backgroundColor = backgroundColor,
                    theme = palette
                )
            } else if (cartItems.value.isEmpty()) {
                // Either part of emptyState may be null, and a null part is passed through to
                // EmptyCartView as null.
                EmptyCartView(emptyState.value?.first, emptyState.value?.second)
            } else {
                // Bottom padding leaves room for the checkout bar
                LazyColumn(
                    modifier = Modifier.fillMaxSize().padding(bottom = 46.dp + 24.dp),
                    contentPadding = PaddingValues(start = 16.dp, top = 12.dp, end = 16.dp, bottom = 16.dp),
                    verticalArrangement = Arrangement.spacedBy(12.dp)
                ) {
                    // The currency symbol is fetched again for every item on each composition;
                    // tapping remove is forwarded to onItemTap.
                    items(cartItems.value) { item ->
                        CartItemView(
                            item = item,
                            currencySymbol = viewModel.getCurrencySymbol(),
                            appTheme = palette,
                            onRemove = { viewModel.onItemTap(item) },
                            onCheckout = { viewModel.onCheckout(item) }
                        )
                    }
                }
            }

            // Checkout bar pinned to the bottom while the cart has items
            if (!isLoading.value && errorState.value == null && cartItems.value.isNotEmpty()) {
                // This condition is the same one that selects the list branch above, so the
                // checkout bar appears only together with the item list.
                Box(
                    modifier = Modifier.fillMaxWidth()
                        .align(Alignment.BottomCenter)
                        .padding(horizontal = 16.dp)
                        .padding(bottom = 24.dp)
                ) {
                    CheckoutBar(checkoutHint.value, { viewModel.checkout() })
                }
            }

            // This condition matches the empty-cart branch, so the browse button appears only
            // together with EmptyCartView; it returns to the previous destination.
            if (!isLoading.value && errorState.value == null && cartItems.value.isEmpty()) {
                Box(
                    modifier = Modifier.fillMaxWidth()
                        .align(Alignment.BottomCenter)
                        .padding(horizontal = 16.dp)
                        .padding(bottom = 24.dp)
                ) {
                    MFAPrimaryButton(
                        text = stringResource(R.string.v2_cart_browse),
                        onClick = { navigator.popBackStack() },
                        modifier = Modifier.fillMaxWidth()
                    )
                }
            }

            // This check does not depend on the body choice, and it comes after the body inside
            // the Box, so this spinner draws over whichever body is showing.
            if (isProcessing.value) {
                Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
                    CircularProgressIndicator(color = Color(palette.primary.toArgb()))
                }
            }

            // Placed last so it draws on top of everything; dismissing sets the flag false, which
            // removes the animation on the next recomposition.
            if (isSuccess.value) {
                SuccessLottie(onDismiss = {
                    isSuccess.value = false
                })
            }
        }
    }
}
