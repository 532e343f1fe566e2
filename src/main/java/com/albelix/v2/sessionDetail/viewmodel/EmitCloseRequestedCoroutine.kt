/*
 * Emits the close-request event on the shared event stream.
 */
package com.albelix.v2.sessionDetail.viewmodel

internal suspend fun SessionDetailBaseViewModel.emitCloseRequestedCoroutine() {
    _events.emit(CloseRequestedEvent)
}
