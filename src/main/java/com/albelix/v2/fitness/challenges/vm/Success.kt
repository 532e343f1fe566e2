/*
 * Success state of the challenge screen, holding the fetched response.
 */
package com.albelix.v2.fitness.challenges.vm

import app.challenge.ChallengeResponse

data class Success(val data: ChallengeResponse)  : ChallengeViewModelContract
