/*
 * Suspends until the join request finishes, with ChallengeRequestCallback in kind 0 taking the
 * join path: it resumes with the JoinChallengeResponse or fails with an exception.
 */
package com.albelix.v2.fitness.challengeDetail.repository

import kotlinx.coroutines.suspendCancellableCoroutine

import requests.JoinChallengeRequest

internal suspend fun ChallengeRepository.JoinChallengeCoroutine(
    userId: String,
    challengeId: String,
): Any = suspendCancellableCoroutine { cont ->
    JoinChallengeRequest(
        userId, challengeId,
        ChallengeRequestCallback(cont, this, userId, challengeId, 0)
    ).execute()
}
