package com.albelix.v2.fitness.challengeDetail.vm

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.albelix.v2.fitness.challengeDetail.repository.ChallengeDetailRepository
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

/**
 * Defaults to a fresh ChallengeDetailRepository, so a ViewModel factory can build it with no
 * arguments.
 */
class ChallengeDetailViewModel(private val repository: ChallengeDetailRepository = ChallengeDetailRepository()) : ViewModel() {

    private val _state = MutableStateFlow<ChallengeDetailUiState>(ChallengeDetailUiState.Loading)
    val state: StateFlow<ChallengeDetailUiState> = _state.asStateFlow()

    /**
     * Empty until loadChallengeDetail runs; joinChallenge and leaveChallenge do nothing while
     * either id is still empty.
     */
    private var currentUserId: String = ""
    private var currentChallengeId: String = ""
    private var currentChallengeBradalorId: String? = null

    private val _isJoining = MutableStateFlow(false)
    val isJoining: StateFlow<Boolean> = _isJoining.asStateFlow()

    private val _joinError = MutableStateFlow<ChallengeDetailError?>(null)
    val joinError: StateFlow<ChallengeDetailError?> = _joinError.asStateFlow()

    private val _isLeaving = MutableStateFlow(false)
    val isLeaving: StateFlow<Boolean> = _isLeaving.asStateFlow()

    private val _leaveError = MutableStateFlow<ChallengeDetailError?>(null)
    val leaveError: StateFlow<ChallengeDetailError?> = _leaveError.asStateFlow()

    // Permission state
    private val _needsPermissions = MutableStateFlow(false)
    val needsPermissions: StateFlow<Boolean> = _needsPermissions.asStateFlow()

    private val _showPermissionDialog = MutableStateFlow(false)
    val showPermissionDialog: StateFlow<Boolean> = _showPermissionDialog.asStateFlow()

    fun loadChallengeDetail(
        userId: String,
        challengeId: String,
        _challengeBradalorId: String? = null,
        _forceRefresh: Boolean = true
    ) {
        // Stored before the fetch starts, so join and leave work on this challenge even while its
        // details are still loading.
        currentUserId = userId
        currentChallengeId = challengeId
        // Update bradalor id only if provided, otherwise keep whatever was already set
        if (_challengeBradalorId != null) currentChallengeBradalorId = _challengeBradalorId
        // Each call starts a new coroutine and nothing cancels earlier ones, so overlapping loads
        // may write _state in either order.
        viewModelScope.launch {
            FetchChallengeDetailCoroutine(
                forceRefresh = _forceRefresh,
                userId = userId,
                challengeId = challengeId,
                repository = repository,
                state = _state
            )
        }
    }

    private val _leaderboardState = MutableStateFlow<ChallengeDetailEffect>(ChallengeDetailEffect.Loading)
    val leaderboardState: StateFlow<ChallengeDetailEffect> = _leaderboardState.asStateFlow()

    /**
     * Takes ids directly instead of the stored ones, so the leaderboard can be loaded before
     * loadChallengeDetail.
     */
    fun loadLeaderboard(userId: String, challengeId: String) {
        viewModelScope.launch {
            FetchLeaderboardCoroutine(
                repository = repository,
                leaderboardState = _leaderboardState,
                userId = userId,
                challengeId = challengeId
            )
        }
    }

    fun joinChallenge(
    ) {
        if (currentUserId.isEmpty() || currentChallengeId.isEmpty()) return
        viewModelScope.launch {
            JoinChallengeCoroutine(
                repository = repository,
                joinState = _joinError,
                isJoining = _isJoining,
                bradalorId = currentChallengeBradalorId,
                challengeId = currentChallengeId,
                userId = currentUserId
            )
        }
    }

    fun leaveChallenge() {
        if (currentUserId.isEmpty() || currentChallengeId.isEmpty()) return
        viewModelScope.launch {
            LeaveChallengeCoroutine(
                repository = repository,
                leaveState = _leaveError,
                isLeaving = _isLeaving,
                userId = currentUserId,
                bradalorId = currentChallengeBradalorId,
                challengeId = currentChallengeId
            )
        }
    }

    /**
     * Puts the leaderboard back to Loading so a stale Success or Error is not shown before the
     * next load.
     */
    fun resetLeaderboard() {
        _leaderboardState.value = ChallengeDetailEffect.Loading
    }
}
