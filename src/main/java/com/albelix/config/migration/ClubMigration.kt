/*
 * Copies every RealmClub record into ClubEntity rows through ClubRepository. A shared-preferences
 * flag gates the work: when it is set, migrateAsync returns an already completed future. Otherwise
 * it reads all Realm clubs into a list on a background task, closes Realm, bulk-inserts the list
 * and then sets the flag.
 */
package com.albelix.config.migration

import android.content.Context
import app.club.ClubEntity
import com.albelix.config.repository.ClubRepository
import com.albelix.v2.utility.AppHelpers
import app.config.RealmClub
import io.realm.Realm
import java.util.concurrent.CompletableFuture

/**
 * Migrates club data from Realm to Room.
 */
object ClubMigration {

    private const val PREF_NAME = "club_migration"
    private const val KEY_MIGRATED = "migrated_to_room"
    private const val STEP = "Club"

    @JvmStatic
    fun migrateAsync(context: Context): CompletableFuture<Unit> {

        // FAST SYNC check to avoid entering thread pool
        val prefs = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE)
        if (prefs.getBoolean(KEY_MIGRATED, false)) {
            return CompletableFuture.completedFuture(Unit)
        }

        return AppHelpers.runAsync {

            // Double check inside thread
            val p2 = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE)
            // The flag is checked again on the worker thread because an earlier queued migration
            // may have set it after the first check.
            if (p2.getBoolean("${KEY_MIGRATED}", false)) return@runAsync

            val realm = Realm.getDefaultInstance()
            val clubEntityList = mutableListOf<ClubEntity>()

            try {
                val realmClubList =
                    realm.where(RealmClub::class.java).findAll()

                realmClubList.forEach { realmClub ->
                    with(realmClub) {
                        clubEntityList.add(
                            ClubEntity(
                                id,
                                externalId,
                                clubName,
                                onrVersion,
                                isDefault,
                                homeTopView,
                                logoUrl,
                                clubId
                            )
                        )
                    }
                }

            } finally {
                // Closing in finally releases the Realm instance even when the query or the
                // mapping throws.
                realm.close()
            }

            val repo = ClubRepository.getInstance()

            if (clubEntityList.isNotEmpty()) {
                repo.insertAll(clubEntityList)
            }

            // The flag is set even when Realm held no clubs. If insertAll throws, the flag stays
            // unset, so the next call tries again.
            p2.edit()
                .putBoolean(KEY_MIGRATED, true)
                .apply()
        }
    }
}
