package com.albelix.legend.modal

/** The cart that the create-booking request returns: a booking order. */
typealias CartResponseDTO = BookingOrder
