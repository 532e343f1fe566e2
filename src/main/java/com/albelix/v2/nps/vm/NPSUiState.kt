/*
 * Immutable snapshot of the survey screen, holding the answer in progress, submission progress and
 * eligibility results; NpsViewModel replaces it via copy.
 */
package com.albelix.v2.nps.vm

data class NPSUiState(
    val selectedScore: Int?,
    val comment: String,
    val isAnonymous: Boolean,
    val isLoading: Boolean,
    val errorMessage: String?,
    val isSubmitted: Boolean,
    val eligibilityLoading: Boolean,
    val eligibilityError: String?,
    val isResponded: Boolean,
    val isSurveyAvailable: Boolean,
    val isCommentMandatoryForDetractor: Boolean
)
