package com.albelix.config.repository

import app.club.ClubEntity

/**
 * Inserts a club into the ClubEntity database using coroutine syntax.
 *
 * This is a suspending extension function on ClubRepository that allows
 * clean coroutine-based database insertion.
 */
suspend inline fun ClubRepository.insertClubCoroutine(club: ClubEntity) {
    // The call forwards straight to insert, with no check for an existing record.
    insert(club)
}
