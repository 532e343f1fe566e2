/*
 * Read-only dialog data: alert status, title, message and OK callback.
 */
package com.albelix.v2.cart.ui

import app.alert.style.AlertStatus

class CartDialogState(
    val type: AlertStatus,
    val title: String,
    val message: String,
    val onOk: () -> Unit
)
