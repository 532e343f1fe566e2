/*
 * Emits a RequestLicenseCheck event through the button action handler, pairing the given licence
 * with the eligibility's context id.
 */
package com.albelix.v2.sessions.actions

import com.albelix.mfClass.model.EventScheduleButtonEligibility

internal suspend fun ScheduleButtonActionHandler.requestLicenceCheck(
    licence: String,
    eligibility: EventScheduleButtonEligibility
) {
    emitEvent(
        RequestLicenseCheck(
            licence = licence,
            contextId = eligibility.contextId
        )
    )
}
