package com.albelix.config.repository

import app.club.ClubEntity

/**
 * Retrieves the most recent clubs from the ClubEntity database using coroutine syntax.
 *
 * This is a suspending extension function on ClubRepository that allows
 * clean coroutine-based database retrieval.
 *
 * @return List of the most recent ClubEntity records
 */
suspend inline fun ClubRepository.getRecentClubsCoroutine(): List<ClubEntity> {
    // The call forwards straight to getRecentClubs, so which clubs count as recent is decided
    // there.
    return getRecentClubs()
}
