package com.albelix.v2.cart.actions

/**
 * When resumeScheduleButtonAction is true, dismissing it should continue the chain.
 */
data class ShowInfoMessage(
    val title: String,
    val message: String,
    val resumeScheduleButtonAction: Boolean
) : CartAction()
