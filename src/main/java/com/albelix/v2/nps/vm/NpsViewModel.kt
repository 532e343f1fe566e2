/*
 * Drives the NPS survey screen from one state flow. Creation starts an eligibility check. Each
 * event given to handleEvent then replaces NPSUiState with a modified copy. CloseEvent validates
 * score and comment before submitting in a coroutine. canSubmit, getRatingLabelResId and
 * isCommentRequired only read the current state.
 */
package com.albelix.v2.nps.vm

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.albelix.abbeycroftleisure.R
import com.albelix.v2.nps.data.NPSRequest
import com.albelix.v2.nps.repository.NpsRepository
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

/**
 * defaultSubmitErrorMessage is shown when a submit failure carries no usable message.
 */
class NpsViewModel(
    private val repository: NpsRepository,
    private val defaultSubmitErrorMessage: String
) : ViewModel() {

    /**
     * Starts with eligibilityLoading true so the screen opens in a loading state, and treats
     * detractor comments as required until the server answers.
     */
    private val _uiState = MutableStateFlow(
        NPSUiState(
            selectedScore = null,
            comment = "",
            isAnonymous = false,
            isLoading = false,
            errorMessage = null,
            isSubmitted = false,
            eligibilityLoading = true,
            eligibilityError = null,
            isResponded = false,
            isSurveyAvailable = false,
            isCommentMandatoryForDetractor = true
        )
    )
    val uiState: StateFlow<NPSUiState> = _uiState.asStateFlow()

    init {
        loadEligibility()
    }

    /** Checks whether the member may answer the survey and stores the outcome in the UI state. */
    private fun loadEligibility() {
        viewModelScope.launch {
            // Clears any previous error so a retry starts from a clean loading state.
            _uiState.value = _uiState.value.copy(eligibilityLoading = true, eligibilityError = null)
            try {
                // getOrThrow turns a failed result into an exception so the catch below handles
                // it.
                val response = repository.fetchSurveyEligibility().getOrThrow()
                _uiState.value = _uiState.value.copy(
                    eligibilityLoading = false,
                    isResponded = response.isResponded,
                    isSurveyAvailable = response.isSurveyAvailable,
                    isCommentMandatoryForDetractor = response.survey?.isCommentMandatoryForDetractor ?: true
                )
            } catch (e: Exception) {
                // A blank or absent exception message falls back to a fixed text, unlike submit,
                // which uses the injected default.
                _uiState.value = _uiState.value.copy(
                    eligibilityLoading = false,
                    eligibilityError = e.message?.takeIf { it.isNotBlank() } ?: "Could not load survey."
                )
            }
        }
    }

    fun handleEvent(event: NpsEvent) {
        when (event) {
            is ScoreSelected -> {
                _uiState.value = _uiState.value.copy(selectedScore = event.score, errorMessage = null)
            }
            is CommentChanged -> {
                // Input over 500 characters is cut to its first 500, so a 620-character paste
                // keeps only characters 0 to 499.
                val limitedComment = if (event.comment.length > 500)
                    event.comment.take(500)
                else event.comment
                _uiState.value = _uiState.value.copy(comment = limitedComment, errorMessage = null)
            }
            is AnonymousToggled -> {
                _uiState.value = _uiState.value.copy(isAnonymous = event.anonymous)
            }
            is CloseEvent -> {
                // The state is read once here and the coroutine below submits this snapshot, so
                // edits made while the request runs are not sent.
                val currentState = _uiState.value
                val score = currentState.selectedScore
                if (score == null) {
                    _uiState.value = currentState.copy(errorMessage = "Please select a score to continue")
                    return
                }
                // Scores 0 to 6 count as detractors; their comment is required only when the
                // survey says so, and whitespace-only text counts as empty.
                if (score <= 6 && currentState.isCommentMandatoryForDetractor && currentState.comment.isBlank()) {
                    _uiState.value = currentState.copy(errorMessage = "Please add a comment to continue.")
                    return
                }
                // isLoading is set before the coroutine starts, so canSubmit returns false at
                // once.
                _uiState.value = currentState.copy(isLoading = true, errorMessage = null)
                viewModelScope.launch {
                    try {
                        // A blank comment is sent as null rather than as an empty string.
                        val comment = currentState.comment.takeIf { it.isNotBlank() }
                        val NPSRequest = NPSRequest(
                            score = score,
                            comment = comment,
                            isAnonymous = currentState.isAnonymous
                        )
                        repository.submitNPSFeedback(NPSRequest).getOrThrow()
                        // Reads the latest state rather than the snapshot, so changes made during
                        // the request are kept.
                        _uiState.value = _uiState.value.copy(isLoading = false, isSubmitted = true)
                    } catch (e: Exception) {
                        _uiState.value = _uiState.value.copy(
                            isLoading = false,
                            errorMessage = e.message?.takeIf { it.isNotBlank() } ?: defaultSubmitErrorMessage
                        )
                    }
                }
            }
            is DismissedState -> {
                _uiState.value = _uiState.value.copy(errorMessage = null)
            }
            is RetryEligibility -> loadEligibility()
        }
    }

    /**
     * Repeats the CloseEvent checks and also rejects while a submit runs or after success; score 5
     * with a mandatory, blank comment gives false.
     */
    fun canSubmit(): Boolean {
        val state = _uiState.value
        val score = state.selectedScore
        if (score == null || state.isLoading || state.isSubmitted) return false
        if (score <= 6 && state.isCommentMandatoryForDetractor && state.comment.isBlank()) return false
        return true
    }

    /**
     * Buckets are 0–3, 4–7 and 8–10, so a score of 7 gets the middle label yet never needs a
     * comment; no score gives the default.
     */
    fun getRatingLabelResId(): Int {
        return when (_uiState.value.selectedScore) {
            in 0..3 -> R.string.nps_rating_0_3
            in 4..7 -> R.string.nps_rating_4_7
            in 8..10 -> R.string.nps_rating_8_10
            else -> R.string.nps_rating_default
        }
    }

    fun isCommentRequired(): Boolean {
        val score = _uiState.value.selectedScore ?: return false
        return score <= 6 && _uiState.value.isCommentMandatoryForDetractor
    }

    companion object
}
