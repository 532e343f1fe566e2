package com.albelix.config.repository

import app.club.ClubEntity

/**
 * Updates a club name in the ClubEntity database using coroutine syntax.
 *
 * This is a suspending extension function on ClubRepository that allows
 * clean coroutine-based database update.
 */
suspend inline fun ClubRepository.updateClubNameCoroutine(
    entity: ClubEntity,
    name: String
) {
    // The call forwards straight to updateClubName, changing only the name of the given entity.
    updateClubName(entity, name)
}
