package com.albelix.config.repository

/**
 * Retrieves all club IDs as strings from the database using coroutine syntax.
 *
 * This is a suspending extension function on ClubRepository that returns
 * the club IDs of all records in the database.
 *
 * @return Club IDs from all records in the database
 */
suspend inline fun ClubRepository.getAllClubIdsCoroutine(): List<String> {
    // The call forwards straight to getAllIdsAsString, which returns each record's ID as a string.
    return getAllIdsAsString().split(",").filter { it.isNotEmpty() }
}
