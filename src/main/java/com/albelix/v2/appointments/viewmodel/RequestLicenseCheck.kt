/*
 * Requests a licence check with a licence and an optional context id.
 */
package com.albelix.v2.appointments.viewmodel

data class RequestLicenseCheck(
    val licence: String,
    val contextId: String?,
) : AppointmentsViewContract
