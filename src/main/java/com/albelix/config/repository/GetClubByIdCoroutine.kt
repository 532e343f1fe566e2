package com.albelix.config.repository

import app.club.ClubEntity

/**
 * Retrieves a club record from the ClubEntity database by its ID using coroutine syntax.
 *
 * This is a non-blocking extension function on ClubRepository that allows
 * clean coroutine-based database retrieval.
 *
 * @param id The unique identifier of the club to retrieve
 * @return The ClubEntity with the specified ID, or null if not found
 */
suspend inline fun ClubRepository.getClubByIdCoroutine(id: Int): ClubEntity? {
    // The call forwards straight to getById and returns null when no club has that integer ID.
    return getById(id)
}
