/*
 * Holds one loaded cart: the display items and formatted total, the payment buttons, the cart and
 * payment-status event ids, the provider JSON and the raw CartItem list.
 */
package com.albelix.v2.cart.repository

import app.cart.CartItemModel
import com.albelix.mfClass.model.CartItem
import com.albelix.mfClass.model.MFEventScheduleButtons
import org.json.JSONObject

data class CartLoadResult(
    val items: List<CartItemModel>,
    val formattedTotal: String?,
    val payButtons: List<MFEventScheduleButtons>,
    val cartId: String?,
    val paymentStatusEventId: String?,
    val provider: JSONObject?,
    val sourceCartItems: List<CartItem>
)
