/*
 * Start-up entry point that calls loadSessionDetail with its default arguments.
 */
package com.albelix.v2.sessionDetail.viewmodel

internal suspend fun BCSessionDetailViewModel.loadSessionDetailOnStart() {
    loadSessionDetail()
}
