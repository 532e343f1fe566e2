/*
 * A back handler whose behaviour is fixed by an integer kind and a flag captured at creation. It
 * keeps the context and navigation controller until it is invoked.
 */
package com.albelix.v2.mybookings.ui

import android.content.Context
import androidx.navigation.NavHostController

/**
 * A back action of the bookings screens, chosen by kind. Kind 1: bookings opened from the cart
 * after a successful payment go back to a fresh home screen (the payment flow's screens are
 * dropped); otherwise back pops the navigation stack. Other kinds do nothing.
 */
class DeferredAction(
    private val fromCartAfterPaymentSuccess: Boolean,
    private val context: Context,
    private val navController: NavHostController,
    private val kind: Int,
) : () -> Unit {

    /**
     * The flag is captured at construction, so later state cannot change the choice between a
     * fresh home screen and popping the stack.
     */
    override fun invoke() {
        when (kind) {
            1 -> if (fromCartAfterPaymentSuccess) {
                navigateToMainActivity(context)
            } else {
                navController.popBackStack()
            }
        }
    }
}
