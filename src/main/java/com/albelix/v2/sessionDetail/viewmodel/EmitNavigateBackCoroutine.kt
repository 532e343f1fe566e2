/*
 * Emits the navigate-back event on the shared event stream.
 */
package com.albelix.v2.sessionDetail.viewmodel

internal suspend fun SessionDetailBaseViewModel.emitNavigateBackCoroutine() {
    _events.emit(NavigateBackEvent)
}
