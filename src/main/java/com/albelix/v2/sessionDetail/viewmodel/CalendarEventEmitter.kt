/*
 * Emits a calendar-insert event for the current session, showing the loader while a share link is
 * requested; a failed request just leaves the link out of the notes.
 */
package com.albelix.v2.sessionDetail.viewmodel

internal suspend fun BCSessionDetailViewModel.emitCalendarEvent() {
    val session = _ui.value.session
    _showLoader.value = true
    val signed = repository.createShareDeepLink(session.id).getOrNull()
    _showLoader.value = false

    val appendedSignedLink = signed
    val descriptionSegments = listOfNotNull(session.details?.takeIf { it.isNotBlank() }, appendedSignedLink)
    // Null, not empty text, when neither segment exists.
    val composedNotes = descriptionSegments.takeIf { it.isNotEmpty() }?.joinToString("\n")

    _events.emit(
        OpenCalendarInsert(
            session.title,
            sessionDate().time,
            session.endDate?.time,
            null,
            session.site,
            composedNotes,
        )
    )
}
