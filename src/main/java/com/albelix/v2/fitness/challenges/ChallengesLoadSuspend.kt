/*
 * A suspending wrapper that forwards the user id to the view model's load.
 */
package com.albelix.v2.fitness.challenges

import com.albelix.v2.fitness.challenges.vm.ChallengesViewModel

suspend fun ChallengesLoadSuspend(vm: ChallengesViewModel, userId: String) {
    vm.load(userId)
}
