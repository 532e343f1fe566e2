/*
 * Turns the callback-based FetchChallengesRequest into a suspending call. The call suspends until
 * FetchChallengesCallback resumes cont and then returns the value it resumes with.
 */
package com.albelix.v2.fitness.challenges.repository

import challengeapi.FetchChallengesRequest
import kotlinx.coroutines.suspendCancellableCoroutine

suspend fun FetchChallengesSuspend(userId: String, repository: ChallengeRepository) =
    suspendCancellableCoroutine<Any?> { cont ->
        val request = FetchChallengesRequest(
            userId = userId,
            onResponse = FetchChallengesCallback(cont, repository, userId),
        )
        request.execute()
    }
