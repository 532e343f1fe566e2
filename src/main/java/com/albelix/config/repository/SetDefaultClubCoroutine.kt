package com.albelix.config.repository

import app.club.ClubEntity

/**
 * Sets a club as the default one in the ClubEntity database using coroutine syntax.
 *
 * This is a suspending extension function on ClubRepository that allows
 * clean coroutine-based database update.
 */
suspend inline fun ClubRepository.setDefaultClubCoroutine(entity: ClubEntity) {
    // The call forwards straight to setAsDefaultClub, which marks the given entity as the default
    // club.
    setAsDefaultClub(entity)
}
