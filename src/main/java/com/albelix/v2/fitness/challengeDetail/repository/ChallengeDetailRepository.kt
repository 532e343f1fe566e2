package com.albelix.v2.fitness.challengeDetail.repository

/** The repository behind the challenge detail view model. */
typealias ChallengeDetailRepository = ChallengeRepository
