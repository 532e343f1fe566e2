/*
 * Suspends while a challenge widget request for the user and widget is sent, resuming through a
 * kind-0 RepositoryCallback with its outcome.
 */
package com.albelix.v2.fitness.see_all.repository

import kotlinx.coroutines.suspendCancellableCoroutine
import app.bradalor.ChallengeWidgetRequest

suspend fun fetchSeeAllListContinuation(userId: String, widgetId: String): Any? =
    suspendCancellableCoroutine { continuation ->
        ChallengeWidgetRequest(
            userId,
            widgetId,
            RepositoryCallback(continuation, 0)
        ).send()
    }
