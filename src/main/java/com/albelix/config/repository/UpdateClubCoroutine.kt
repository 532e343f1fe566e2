package com.albelix.config.repository

import app.club.ClubEntity

/**
 * Updates a club on ClubEntity database using coroutine syntax.
 *
 * This is a suspending extension function on ClubRepository that allows
 * clean coroutine-based database update.
 */
suspend inline fun ClubRepository.updateClubCoroutine(club: ClubEntity) {
    // The call forwards straight to update with the whole entity.
    update(club)
}
