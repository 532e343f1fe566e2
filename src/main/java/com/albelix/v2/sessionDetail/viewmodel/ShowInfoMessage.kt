/*
 * A SessionDetailDefaults value for an alert with a title, a message, an AlertStatus type and a
 * reload-on-confirm flag.
 */
package com.albelix.v2.sessionDetail.viewmodel

import app.alert.style.AlertStatus

data class ShowInfoMessage(
    val title: String,
    val message: String,
    val type: AlertStatus,
    val reloadOnConfirm: Boolean,
) : SessionDetailDefaults()
