/*
 * Error event with a message; toString prints Error(message=...).
 */
package com.albelix.v2.fitness.challengeDetail.vm

data class ErrorState(val message: String) : ChallengeDetailEvent() {
    override fun toString(): String {
        return "Error(message=$message)"
    }
}
