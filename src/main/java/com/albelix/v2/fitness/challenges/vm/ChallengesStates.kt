package com.albelix.v2.fitness.challenges.vm

/** Nothing requested yet. */
object ChallengesIdle : ChallengeViewModelContract

/** The challenges are being fetched. */
object ChallengesLoading : ChallengeViewModelContract
