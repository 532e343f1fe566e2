/*
 * Routes one callback value to a session list action picked by the mode fixed at construction.
 * Because the class is itself a function taking Any?, it can be passed wherever a lambda is
 * expected; invoke casts the value to the type that mode needs and forwards it.
 */
package com.albelix.v2.sessions.ui

import android.app.Activity
import androidx.activity.result.ActivityResult
import com.albelix.v2.sessions.actions.PaymentFlowResultPayload
import com.albelix.v2.sessions.viewmodel.SessionListActions
import com.albelix.v2.sessions.viewmodel.SessionsViewModel

// mode: 0 calendar day, 1 tab, 2 payment flow result, otherwise cart count refresh
class SessionActionHandler(@JvmField
val viewModel: SessionListActions, @JvmField
val mode: Int
) : (Any?) -> Unit {

    /**
     * A value of the wrong type for the current mode throws ClassCastException at the cast.
     */
    operator override fun invoke(value: Any?) {
        when (mode) {
            0 -> {
                viewModel.calenderSelectedSessionDay(value as Int)
            }
            1 -> {
                viewModel.calenderSelectedSessionDay(value as Int)
            }
            2 -> {
                val result = value as ActivityResult
                val data = result.data

                val typeStr = if (data != null) {
                    // An explicit type extra wins; otherwise a cancelled result becomes CANCEL and
                    // other codes give null, so RESULT_OK without the extra yields null.
                    data.getStringExtra("type") ?: if (result.resultCode == Activity.RESULT_CANCELED) "CANCEL" else null
                } else {
                    if (result.resultCode == Activity.RESULT_CANCELED) "CANCEL" else null
                }
                viewModel.onPaymentFlowResult(
                    PaymentFlowResultPayload(
                        typeStr,
                        data?.getStringExtra("url"), data?.getStringExtra("expr"),
                        data?.getStringExtra("ssoTemplate"), data?.getStringExtra("paymentMeta")
                    )
                )
            }
            // Only a SessionsViewModel refreshes the cart; any other implementation ignores the
            // call, and a null value becomes an empty string.
            3 -> {
                (viewModel as? SessionsViewModel)?.refreshCartCount((value as String?).orEmpty())
            }
            else -> {

                (viewModel as? SessionsViewModel)?.refreshCartCount((value as String?).orEmpty())
            }
        }
    }

}
