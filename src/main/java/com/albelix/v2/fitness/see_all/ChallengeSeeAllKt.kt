/*
 * Gives the see-all screen its own names for the loading, error and card list views. Each one
 * delegates straight to the challenges screen's composable, so both screens look the same and
 * change together. The JvmName keeps the JVM class name ChallengeSeeAllKt.
 */
@file:JvmName("ChallengeSeeAllKt")
package com.albelix.v2.fitness.see_all

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.challenge.ChallengeItem
import com.albelix.v2.fitness.challenges.ChallengeErrorView
import com.albelix.v2.fitness.challenges.ChallengeLoadingView
import com.albelix.v2.fitness.challenges.ChallengeTabContent

/** Loading state of the see-all challenges list; the same view as the challenges screen. */
@Composable
fun ChallengeSeeAllLoadingView(modifier: Modifier = Modifier) {
    // Passing the modifier through lets callers still size or pad the spinner.
    ChallengeLoadingView(modifier)
}

/** Load error of the see-all challenges list, with a retry button. */
@Composable
fun ChallengeSeeAllErrorView(title: String, onRetry: () -> Unit, modifier: Modifier = Modifier) {
    ChallengeErrorView(title, onRetry, modifier)
}

/** The see-all challenges as cards; tapping one selects it through [onSelect]. */
@Composable
fun ChallengeSeeAllTabContent(challenges: List<ChallengeItem>, onSelect: (ChallengeItem) -> Unit) {
    // Keys, spacing and card layout all come from ChallengeTabContent, so challenge ids must be
    // unique in this list too.
    ChallengeTabContent(challenges, onSelect)
}
