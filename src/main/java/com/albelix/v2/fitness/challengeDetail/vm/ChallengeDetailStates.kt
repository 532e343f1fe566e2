/*
 * Gives existing challenge detail and leaderboard states extra names and defines the screen's
 * actions; an alias is no new type.
 */
package com.albelix.v2.fitness.challengeDetail.vm

/** The challenge detail states under the names the screen and view model use. */
typealias ChallengeDetailSuccess = SuccessState
typealias ChallengeDetailError = ErrorState
/**
 * LeaderboardSuccess and LeaderboardSuccessState both name Success, so an is-check on either
 * matches the same values.
 */
typealias LeaderboardSuccess = Success
typealias LeaderboardSuccessState = Success

/** User actions sent from the challenge detail screen to its view model. */
sealed class ChallengeDetailAction {
    /** Shows or hides the bottom sheet over the detail. */
    data class NavigateBottomSheet(val visible: Boolean) : ChallengeDetailAction()
}
