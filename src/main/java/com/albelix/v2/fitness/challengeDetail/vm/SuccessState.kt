/*
 * Success event holding the loaded detail response; toString prints Success(data=...).
 */
package com.albelix.v2.fitness.challengeDetail.vm

import app.challenge4.ChallengeDetailResponse

data class SuccessState(val data: ChallengeDetailResponse) : ChallengeDetailEvent() {
    override fun toString(): String {
        return "Success(data=$data)"
    }
}
