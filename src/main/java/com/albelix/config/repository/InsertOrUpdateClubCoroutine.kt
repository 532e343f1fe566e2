package com.albelix.config.repository

import app.club.ClubEntity

/**
 * Inserts or updates a club in the ClubEntity database using coroutine syntax.
 *
 * This is a suspending extension function on ClubRepository that allows
 * clean coroutine-based database insertion/update.
 */
suspend inline fun ClubRepository.insertOrUpdateClubCoroutine(club: ClubEntity) {
    // The call forwards straight to insertOrUpdate, so an existing record is updated rather than
    // duplicated.
    insertOrUpdate(club)
}
