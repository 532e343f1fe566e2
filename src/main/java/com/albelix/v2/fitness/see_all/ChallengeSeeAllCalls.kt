/*
 * Lets callers that pass a Composer and flag ints explicitly run ChallengeSeeAllTabContent. The
 * list and the untyped click handler are wrapped in a composable lambda, which is then invoked
 * directly with that composer.
 */
@file:Suppress("UNCHECKED_CAST")

package com.albelix.v2.fitness.see_all

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import app.challenge.ChallengeItem

/**
 * The compiled (composer-passing) name under which transcribed Kotlin callers reach
 * ChallengeSeeAllKt.kt (Kotlin cannot name a file facade; a typealias makes no JVM class).
 */
typealias ChallengeSeeAllKt = ChallengeSeeAllCalls

object ChallengeSeeAllCalls {
    @JvmStatic
    fun ChallengeSeeAllTabContent(challenges: List<ChallengeItem>, onSelect: Function1<*, *>, composer: Composer, changed: Int) {
        // onSelect arrives untyped and is cast only when a card is tapped, so it must accept a
        // ChallengeItem. Otherwise it fails at that tap with ClassCastException.
        val body: @Composable () -> Unit = {
            com.albelix.v2.fitness.see_all.ChallengeSeeAllTabContent(challenges) { (onSelect as (ChallengeItem) -> Unit)(it) }
        }
        (body as (Composer, Int) -> Unit)(composer, 1)
    }
}
