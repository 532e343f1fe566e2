package com.albelix.v2.occupancyTrend.ui

import androidx.compose.foundation.relocation.BringIntoViewRequester

/** Brings the requester's target into view. */
suspend fun BringIntoViewEffect(bringIntoViewRequester: BringIntoViewRequester) {
    // Suspends until the request finishes and can be cancelled with its caller's scope.
    bringIntoViewRequester.bringIntoView()
}
