package com.albelix.v2.sessions.viewmodel

/** Opens the cart of the sessions' program. */
object NavigateToCartEvent : SessionEvent()

/** A booking succeeded and its button asks for the success animation. */
object ShowBookingSuccessEvent : SessionEvent()
