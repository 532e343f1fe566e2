/*
 * Holds the request and payload types of the cart action chain and the helpers that read server
 * replies into them. A cart load reply becomes a CartPayload and an eligibility reply becomes an
 * EligibilityCheckPayload. Both readers return an empty or all-null payload instead of throwing
 * when they cannot read a reply. CartActionIntents are the progress actions the processor raises
 * as it reloads the cart, toggles its loading state and receives the payment result. The error
 * titles label which step failed.
 */
package com.albelix.v2.cart.actions

import app.events2.CartPaymentMatchMetadata
import com.albelix.v2.cart.repository.CartLoadResult
import com.albelix.v2.sessions.actions.PaymentFlowResultPayload
import org.json.JSONObject

/** Titles of the errors the cart action chain shows, by the step that failed. */
object CartActionErrorTitles {
    /**
     * These are fixed English constants, not string resources, so they stay the same whatever the
     * device language.
     */
    const val LICENSE = "License check failed"
    const val SAVE = "Unable to save cart"
    const val LOAD = "Unable to load cart"
}

/** Request: save the current cart on the server. */
class CartSave

/** Request: load the current cart. */
class CartLoad

/** Request: check that a checkout URL handed back by a grant step may be opened. */
data class ValidateCheckoutUrlRequest(val checkoutUrl: String)

/** Request: check that the user's licence makes the cart items eligible. */
data class CheckCartItemEligibilityRequest(val licence: String)

/** Answer of an eligibility check; isEligible is null when the answer did not say. */
data class EligibilityCheckPayload(
    val isEligible: Boolean?,
    val message: String?,
    val license: String?
)

/** A loaded cart with the warnings that came with it; cart is null when nothing was loaded. */
data class CartPayload(
    val cart: CartLoadResult?,
    val warnings: List<String>
)

/** Actions the processor raises about its own progress. */
object CartActionIntents {
    /** The cart was (re)loaded; paymentStatusEventId is the event the next payment is checked on. */
    data class CartLoadedWithCart(val cartId: String?, val paymentStatusEventId: String?) : CartAction()

    /** The chain started or stopped a blocking step. */
    data class LoadingChanged(val isLoading: Boolean) : CartAction()

    /** The payment flow returned with this result. */
    data class PaymentFlowCompletedWithMetadata(
        val payload: PaymentFlowResultPayload,
        val metadata: CartPaymentMatchMetadata?
    ) : CartAction()
}

/** Sessions shown elsewhere are stale once the cart changed. */
typealias RefreshSessionsPage = CartRefreshEvent

/** The loaded cart's id. */
internal val CartLoadResult.id: String?
    get() = cartId

/**
 * Reads a cart load reply: a [CartLoadResult] (or a successful Result of one) is the cart; any
 * other reply carries no cart.
 */
internal fun parseCartPayloadFromResourceProfile(reply: Any?): CartPayload = when (reply) {
    is CartLoadResult -> CartPayload(reply, emptyList())
    is Result<*> -> parseCartPayloadFromResourceProfile(reply.getOrNull())
    else -> CartPayload(null, emptyList())
}

/** The event a payment of this cart is checked on. */
internal fun resolveCartEventMetadata(cart: CartLoadResult): String? = cart.paymentStatusEventId

/**
 * Reads an eligibility reply ({"eligible": bool, "message": text, "license": text}); a reply
 * without "eligible" leaves isEligible null.
 */
internal fun parseEligibilityCheckFromResourceProfile(reply: Any?): EligibilityCheckPayload {
    // The reply may be a parsed JSONObject or its JSON text. Text that does not parse, and any
    // other type including null, yields a payload with all three fields null, the same as a reply
    // that says nothing.
    val json = when (reply) {
        is JSONObject -> reply
        is String -> try { JSONObject(reply) } catch (e: Exception) { null }
        else -> null
    } ?: return EligibilityCheckPayload(null, null, null)
    // optString gives an empty string for a missing key, and takeIf turns that into null, so an
    // empty message counts as absent. Example: {"eligible": false, "message": "Expired"} gives
    // isEligible false, message "Expired" and license null. A present but non-boolean "eligible"
    // such as "maybe" reads as false, not null.
    return EligibilityCheckPayload(
        isEligible = if (json.has("eligible")) json.optBoolean("eligible") else null,
        message = json.optString("message").takeIf { it.isNotEmpty() },
        license = json.optString("license").takeIf { it.isNotEmpty() }
    )
}

/** Grant step for a grant action the caller has checked to be present. */
internal fun RequestProcessGrantAction(grantAction: com.albelix.utils.PermissionResponse?): RequestProcessGrantAction =
    RequestProcessGrantAction(requireNotNull(grantAction))
