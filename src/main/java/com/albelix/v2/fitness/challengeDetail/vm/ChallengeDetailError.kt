package com.albelix.v2.fitness.challengeDetail.vm

// Error state
data class Error(val message: String) : ChallengeDetailEffect()
