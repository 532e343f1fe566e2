/*
 * Turns the callback-based ChallengeShopfrontRequest into a suspend call: the coroutine suspends
 * after execute and resumes when ActionHandler, given the continuation, repository and ids,
 * completes it.
 */
package com.albelix.v2.fitness.challengeDetail.repository

import handlers.ActionHandler

import kotlinx.coroutines.suspendCancellableCoroutine

import requests.ChallengeShopfrontRequest

internal suspend fun ChallengeRepository.ChallengeBradalorCoroutine(
    userId: String,
    challengeId: String,
    challengeBradalorId: String,
): Any = suspendCancellableCoroutine { cont ->
    ChallengeShopfrontRequest(userId, challengeId, ActionHandler(cont, this@ChallengeBradalorCoroutine, userId, challengeId, challengeBradalorId)).execute()
}
