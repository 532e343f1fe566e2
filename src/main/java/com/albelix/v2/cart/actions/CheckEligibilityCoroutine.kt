/*
 * Emits an event asking for a licence check of the given licence under the eligibility's context
 * id. The check runs wherever the processor's events are handled.
 */
package com.albelix.v2.cart.actions

import com.albelix.mfClass.model.EventScheduleButtonEligibility

private class CheckEligibilityCoroutine(
    private val processor: CartActionProcessor,
    private val licence: String,
    private val eligibility: EventScheduleButtonEligibility
) {
    suspend fun execute() {
        processor.emitEvent(
            RequestLicenseCheckAction(
                licence = licence,
                contextId = eligibility.contextId
            )
        )
    }
}
