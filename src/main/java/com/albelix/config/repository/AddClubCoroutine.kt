package com.albelix.config.repository

import club.ClubModel as Club

/**
 * Adds a new club to the ClubEntity database using coroutine syntax.
 *
 * This is a suspending extension function on ClubRepository that allows
 * clean coroutine-based database insertion.
 *
 * @param model The club to be added to the database
 */
suspend inline fun ClubRepository.addClubCoroutine(model: Club) {
    // The call forwards straight to addClub, which takes the Club model rather than a ClubEntity.
    addClub(model)
}
