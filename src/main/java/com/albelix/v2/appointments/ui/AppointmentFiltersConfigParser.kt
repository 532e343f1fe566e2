/*
 * Turns a module's raw filters JSON into an AppointmentFiltersConfig, reading the day count
 * leniently and clamping it to 1..366. A preselected service is built only when
 * isServiceFilterApplied is true and a non-blank service id exists. The Module extension passes
 * its filters string to the JSON parser and falls back to defaults when filters is null or parsing
 * throws.
 */
package com.albelix.v2.appointments.ui

import app.appointment.AppointmentTypeItem as AppointmentType
import com.albelix.module.Module
import org.json.JSONObject

fun parseAppointmentFiltersJson(filtersRaw: String): AppointmentFiltersConfig {
    val root = JSONObject(filtersRaw)
    val numberOfDays =
        when {
            // A missing key, a non-numeric string or any other type gives 1; numbers are truncated
            // to Int, so 0 becomes 1 and 400 becomes 366.
            !root.has("numberOfDays") -> 1
            else ->
                when (val v = root.get("numberOfDays")) {
                    is Number -> v.toInt()
                    is String -> v.toIntOrNull() ?: 1
                    else -> 1
                }
        }.coerceIn(1, 366)

    val isServiceFilterApplied = root.optBoolean("isServiceFilterApplied", false)
    val filtersBlock = root.optJSONObject("appointmentsFilters") ?: return AppointmentFiltersConfig(
        numberOfDays = numberOfDays,
    )
    // Both key spellings are accepted, and the lowercase one is checked first.
    val servicefilters =
        filtersBlock.optJSONObject("servicefilters")
            ?: filtersBlock.optJSONObject("serviceFilters")

    // Blank or whitespace-only values become null, so an id of "  " gives no preselection.
    val serviceId =
        servicefilters?.optString("id", "")?.trim()?.ifEmpty { null }
    val serviceName =
        servicefilters?.optString("name", "")?.trim()?.ifEmpty { null }

    val preselected =
        if (isServiceFilterApplied && serviceId != null) {
            AppointmentType(id = serviceId, name = serviceName)
        } else {
            null
        }

    return AppointmentFiltersConfig(
        numberOfDays = numberOfDays,
        preselectedService = preselected,
    )
}

fun Module.parseAppointmentFiltersConfig(): AppointmentFiltersConfig {
    val raw = filters ?: return AppointmentFiltersConfig()
    // Malformed JSON makes JSONObject throw, which is swallowed here and yields the defaults.
    return runCatching { parseAppointmentFiltersJson(raw) }.getOrElse {
        AppointmentFiltersConfig()
    }
}
