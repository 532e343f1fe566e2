package com.albelix.v2.fitness.challengeDetail.vm

import app.challenge4.ChallengeLeaderboardResponse

// Success with data
data class Success(val data: ChallengeLeaderboardResponse) : ChallengeDetailEffect()
