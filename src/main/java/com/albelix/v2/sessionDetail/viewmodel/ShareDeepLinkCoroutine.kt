/*
 * Requests a share link for the current session with the loader shown, then emits either a
 * share-sheet event carrying the built text or an error message.
 */
package com.albelix.v2.sessionDetail.viewmodel

import app.alert.style.AlertStatus
import com.albelix.abbeycroftleisure.R
import com.albelix.myfitapplib.App

internal suspend fun BCSessionDetailViewModel.shareDeepLinkCoroutine() {
    val session = _ui.value.session
    _showLoader.value = true
    val result = repository.createShareDeepLink(session.id)
    _showLoader.value = false

    result.getOrNull()?.let { url ->
        _events.emit(
            OpenShareSheet(
                text = buildShareText(session, url),
                subject = App.instance.getString(R.string.mf_share_subject),
            )
        )
    }
    // The error alert uses fixed string resources, so the exception itself is never shown.
    result.exceptionOrNull()?.let {
        _events.emit(ShowInfoMessage(
            App.instance.getString(R.string.create_deep_link_failed_title),
            App.instance.getString(R.string.create_deep_link_failed_message),
            AlertStatus.Error,
            false,
        ))
    }
}
