/*
 * Carries the survey eligibility flags, both false by default, plus an optional survey payload.
 */
package com.albelix.v2.nps.data

data class NPSEligibilityResponse(
    val isResponded: Boolean = false,
    val isSurveyAvailable: Boolean = false,
    val survey: NPSSurveyPayload? = null
)
