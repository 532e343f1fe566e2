/*
 * Suspends until the leave request finishes, with ChallengeRequestCallback in kind 1 taking the
 * leave path: it resumes with the response or fails with an exception.
 */
package com.albelix.v2.fitness.challengeDetail.repository

import kotlinx.coroutines.suspendCancellableCoroutine

import requests.LeaveChallengeRequest

internal suspend fun ChallengeRepository.LeaveChallengeCoroutine(
    userId: String,
    challengeId: String,
): Any = suspendCancellableCoroutine { cont ->
    LeaveChallengeRequest(
        userId, challengeId,
        ChallengeRequestCallback(cont, this, userId, challengeId, 1)
    ).execute()
}
