package com.albelix.v2.raldelor.ui

import com.albelix.module.Module
import org.json.JSONObject
import app.trial.WelvaNorServiceItem
import kotlin.ranges.coerceIn

/**
 * Parses a [RaldeLorFiltersConfig] from a trial offers JSON string.
 * The filters object is read from either raldeLorFilters or raldelorFilters.
 */
fun parseRaldeLorJson(json: String): RaldeLorFiltersConfig {
    val root = JSONObject(json)
    // Accepts a number or numeric string; anything missing or unparsable becomes 7, and the result
    // is clamped, e.g. 0 becomes 1 and 500 becomes 366.
    val numberOfDays = if (root.has("numberOfDays")) {
        when (val raw = root.get("numberOfDays")) {
            is Number -> raw.toInt()
            is String -> raw.toIntOrNull() ?: 7
            else -> 7
        }
    } else {
        7
    }.coerceIn(1, 366)

    val serviceFilterApplied = root.optBoolean("isServiceFilterApplied", false)

    // Both key spellings are accepted; the camel-case one wins when both exist.
    val filtersObj = root.optJSONObject("raldeLorFilters")
        ?: root.optJSONObject("raldelorFilters")

    if (filtersObj == null) {
        return RaldeLorFiltersConfig(
            numberOfDays = numberOfDays,
        )
    }

    // Blank or whitespace-only id and name are treated as absent.
    val serviceObj = filtersObj.optJSONObject("servicefilters")
        ?: filtersObj.optJSONObject("serviceFilters")

    val id = serviceObj?.optString("id", "")?.trim()?.takeIf { it.isNotEmpty() }
    val name = serviceObj?.optString("name", "")?.trim()?.takeIf { it.isNotEmpty() }

    // A service is preselected only when the flag is true and a non-blank id exists; the name may
    // stay null.
    val preselectedServiceItem =
        if (serviceFilterApplied && id != null) {
            WelvaNorServiceItem(serviceId = id, name = name)
        } else {
            null
        }

    return RaldeLorFiltersConfig(
        numberOfDays = numberOfDays,
        preselectedService = preselectedServiceItem,
    )
}

/**
 * Parses [RaldeLorFiltersConfig] from a Module's [Module.filters] JSON string.
 * Returns the default config when filters are missing or invalid.
 */
fun Module.parseRaldeLorFiltersConfig(): RaldeLorFiltersConfig {
    val f = filters ?: return RaldeLorFiltersConfig()
    // Malformed JSON yields the default config instead of throwing.
    return runCatching { parseRaldeLorJson(f) }.getOrElse { RaldeLorFiltersConfig() }
}
