/*
 * Event asking to confirm a button, showing its alert title and message first.
 */
package com.albelix.v2.cart.actions

import com.albelix.mfClass.model.MFEventScheduleButtons

data class ShowScheduleButtonAlert(
    val button: MFEventScheduleButtons,
    val title: String?,
    val message: String?
) : CartAction()
