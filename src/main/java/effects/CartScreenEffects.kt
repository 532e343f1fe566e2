package effects

import app.events2.AppEvent

/** The cart's checkout succeeded; the screen plays its success animation. */
object ShowSuccessLottieEvent : AppEvent()

/** After a successful payment the cart screen moves on to My Bookings. */
object NavigateToMyBookingsEvent : AppEvent()
