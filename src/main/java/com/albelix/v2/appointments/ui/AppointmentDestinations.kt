/*
 * Builds navigation route strings by serialising the selection with Gson and encoding it into one
 * path segment, so that slashes in the JSON cannot split the route.
 */
package com.albelix.v2.appointments.ui

import app.trial.WelvaNorServiceItem
import com.google.gson.Gson
import java.net.URLEncoder
import app.appointment.AppointmentTypeItem as AppointmentType

/**
 * Routes of the appointment and trial-offer graphs that carry a selection: the selection travels
 * as URL-encoded JSON in one route segment, as the graphs' route arguments expect.
 */
internal object AppointmentDestinations {
    /**
     * URLEncoder uses form encoding, so spaces become plus signs. Uri.encode, used below, writes
     * them as %20.
     */
    fun slotsRoute(type: AppointmentType): String =
        "appointment_slots/" + URLEncoder.encode(Gson().toJson(type), "UTF-8")

    /**
     * The trial-offer route uses Uri.encode, so its argument must be decoded the same way.
     */
    fun welvaNorSlotsRoute(service: WelvaNorServiceItem): String =
        "trial_offer_slots/" + android.net.Uri.encode(Gson().toJson(service))

    /** The single service opened straight away goes to the same slots screen. */
    fun welvaNorBookingRoute(service: WelvaNorServiceItem): String = welvaNorSlotsRoute(service)
}

