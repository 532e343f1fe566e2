/*
 * Holds the challenge detail screen's state as read-only StateFlows, each backed by an internal
 * mutable flow. loadChallengeDetail stores the user and challenge ids that joinChallenge and
 * leaveChallenge read later, so a load has to happen before either of them can do anything. The
 * work itself is passed on to runFetchChallengeDetail, runFetchLeaderboard, runJoinChallenge and
 * runLeaveChallenge. The leaderboard flow starts at ChallengeDetailEffectNavigateBack.INSTANCE,
 * and resetLeaderboard sets it back to that value.
 */
package com.albelix.v2.fitness.challengeDetail.vm

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.albelix.v2.fitness.challengeDetail.repository.ChallengeDetailRepository
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

class ChallengeDetailViewModel(internal val repository: ChallengeDetailRepository = ChallengeDetailRepository()) : ViewModel() {

    internal val _state = MutableStateFlow<ChallengeDetailEvent>(ChallengeDetailEventJoin.INSTANCE)
    val state: StateFlow<ChallengeDetailEvent> = _state.asStateFlow()

    /**
     * An empty string means no challenge has been loaded, and joinChallenge and leaveChallenge
     * check for it.
     */
    internal var currentUserId: String = ""
    internal var currentChallengeId: String = ""
    /**
     * loadChallengeDetail only overwrites this with a non-null id.
     */
    internal var currentChallengeBradalorId: String? = null

    internal val _isJoining = MutableStateFlow(false)
    val isJoining: StateFlow<Boolean> = _isJoining.asStateFlow()

    internal val _joinError = MutableStateFlow<ChallengeDetailError?>(null)
    val joinError: StateFlow<ChallengeDetailError?> = _joinError.asStateFlow()

    internal val _isLeaving = MutableStateFlow(false)
    val isLeaving: StateFlow<Boolean> = _isLeaving.asStateFlow()

    internal val _leaveError = MutableStateFlow<ChallengeDetailError?>(null)
    val leaveError: StateFlow<ChallengeDetailError?> = _leaveError.asStateFlow()

    // Permission state
    internal val _needsPermissions = MutableStateFlow(false)
    val needsPermissions: StateFlow<Boolean> = _needsPermissions.asStateFlow()

    private val _showPermissionDialog = MutableStateFlow(false)
    val showPermissionDialog: StateFlow<Boolean> = _showPermissionDialog.asStateFlow()

    fun loadChallengeDetail(
        userId: String,
        challengeId: String,
        _challengeBradalorId: String? = null,
        _forceRefresh: Boolean = true
    ) {
        // Both ids are replaced on every call, before the fetch runs, so join and leave act on the
        // challenge requested most recently.
        currentUserId = userId
        currentChallengeId = challengeId
        // Update bradalor id only if provided, otherwise keep whatever was already set
        if (_challengeBradalorId != null) currentChallengeBradalorId = _challengeBradalorId
        // Leaving out _forceRefresh passes true.
        runFetchChallengeDetail(_forceRefresh, userId, challengeId)
    }

    internal val _leaderboardState = MutableStateFlow<ChallengeDetailEffect>(ChallengeDetailEffectNavigateBack.INSTANCE)
    val leaderboardState: StateFlow<ChallengeDetailEffect> = _leaderboardState.asStateFlow()

    /**
     * Uses the ids it is given rather than the stored ones, so it does not need a prior
     * loadChallengeDetail and does not change the stored ids.
     */
    fun loadLeaderboard(userId: String, challengeId: String) {
        runFetchLeaderboard(userId, challengeId)
    }

    fun joinChallenge(
    ) {
        // For example, if loadChallengeDetail was never called, both ids are still "", so this
        // returns without starting a join.
        if (currentUserId.isEmpty() || currentChallengeId.isEmpty()) return
        runJoinChallenge()
    }

    fun leaveChallenge() {
        if (currentUserId.isEmpty() || currentChallengeId.isEmpty()) return
        runLeaveChallenge()
    }

    fun resetLeaderboard() {
        // After this, collectors see the same value they saw before any leaderboard load.
        _leaderboardState.value = ChallengeDetailEffectNavigateBack.INSTANCE
    }
}
