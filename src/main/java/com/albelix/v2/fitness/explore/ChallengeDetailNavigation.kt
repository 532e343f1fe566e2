/*
 * Callable that takes a challenge id and navigates to the challenge detail route with that id as
 * argument.
 */
package com.albelix.v2.fitness.explore

import androidx.navigation.NavController
import app.challenge3.ChallengeRoute

class ChallengeDetailNavigation(
    private val navigator:NavController,
    private val type:Int
):(String)->Unit {
    override fun invoke(challengeId: String) {
        // Both branches navigate the same way, so type does not change the destination.
        when(type){
            0->{
                navigator.navigate(ChallengeRoute.CHALLENGE_DETAIL.withArgs(challengeId))
            }
            else->{
                navigator.navigate(ChallengeRoute.CHALLENGE_DETAIL.withArgs(challengeId))
            }
        }
    }
}
