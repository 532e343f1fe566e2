package com.albelix.config.repository

import app.club.ClubEntity

/**
 * Deletes a specific club record from the ClubEntity database using coroutine syntax.
 *
 * This is a suspending extension function on ClubRepository that allows
 * clean coroutine-based database deletion.
 *
 * @param club The club entity to be deleted from the database
 */
suspend inline fun ClubRepository.deleteClubCoroutine(club: ClubEntity) {
    // The call forwards straight to delete, removing only the record matching the given entity.
    delete(club)
}
