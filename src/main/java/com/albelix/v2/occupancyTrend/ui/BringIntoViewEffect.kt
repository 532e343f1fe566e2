/*
 * Suspends until the requester finishes bringing its target into view, so callers must invoke it
 * from a coroutine.
 */
package com.albelix.v2.occupancyTrend.ui

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.relocation.BringIntoViewRequester

/** Brings the requester's target into view. */
@OptIn(ExperimentalFoundationApi::class)
suspend fun BringIntoViewEffect(bringIntoViewRequester: BringIntoViewRequester) {
    bringIntoViewRequester.bringIntoView()
}
