package com.albelix.config.repository

/**
 * Deletes all club records from the ClubEntity database using coroutine syntax.
 *
 * This is a suspending extension function on ClubRepository that allows
 * clean coroutine-based database deletion.
 */
suspend inline fun ClubRepository.deleteAllClubsCoroutine() {
    // The call forwards straight to deleteAll and removes every stored club row.
    deleteAll()
}
