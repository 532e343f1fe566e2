/*
 * Wraps FetchChallengeRequest as a suspend call that waits until the ResumeCallback built from the
 * continuation completes it, yielding a nullable Any.
 */
package com.albelix.v2.fitness.challengeDetail.repository

import com.albelix.personalComm.repository.ResumeCallback

import kotlinx.coroutines.suspendCancellableCoroutine

import requests.FetchChallengeRequest

internal suspend fun ChallengeRepository.FetchChallengeCoroutine(
    userId: String,
    challengeId: String,
): Any? = suspendCancellableCoroutine { cont ->
    FetchChallengeRequest(userId, challengeId, ResumeCallback(cont, 2)).execute()
}
