package com.albelix.config.repository

import app.club.ClubEntity

/**
 * Retrieves all clubs from the ClubEntity database using coroutine syntax.
 *
 * This is a non-blocking extension function on ClubRepository that allows
 * clean coroutine-based database retrieval.
 *
 * @return List of all ClubEntity records
 */
suspend inline fun ClubRepository.getAllClubsCoroutine(): List<ClubEntity> {
    // The call forwards straight to getAll and returns its list as it is, without any copying.
    return getAll()
}
