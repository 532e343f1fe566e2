/*
 * Alert title, message and status; @JvmField exposes reloadOnConfirm to Java without a getter.
 */
package com.albelix.v2.sessions.actions

import app.alert.style.AlertStatus

data class ShowInfoMessage(
    val title: String,
    val message: String,
    val type: AlertStatus,
    @JvmField val reloadOnConfirm: Boolean
): SessionActionDefaults()
