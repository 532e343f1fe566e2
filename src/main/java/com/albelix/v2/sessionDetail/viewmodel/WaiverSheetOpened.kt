/*
 * Carries the ConsentState mode as a SessionDetailDefaults subtype.
 */
package com.albelix.v2.sessionDetail.viewmodel

data class WaiverSheetOpened(
    val mode: ConsentState,
) : SessionDetailDefaults()
