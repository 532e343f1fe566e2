/*
 * Calls loadSessionDetail with default arguments, the same as the start-up path.
 */
package com.albelix.v2.sessionDetail.viewmodel

internal suspend fun BCSessionDetailViewModel.loadSessionDetailWithDefaults() {
    loadSessionDetail()
}
