/*
 * Copies AppUser records once from Realm into the Room-backed AppUserRepository, and records
 * success in a private SharedPreferences flag. migrateAsync returns an already completed future
 * once the flag is set. Otherwise it runs the copy through AppHelpers.runAsync. migrateRealmToRoom
 * reads every RealmConfig row into AppUserEntity objects, closes Realm, then inserts them.
 */
package com.albelix.appUser.migration

import android.content.Context

import com.albelix.appUser.repository.AppUserRepository
import com.albelix.v2.utility.AppHelpers

import io.realm.Realm

import app.settings.RealmConfig
import app.user.entity.AppUserEntity

import java.util.concurrent.CompletableFuture

internal object AppUserMigration {

    private const val PREF_NAME = "appuser_migration"
    private const val KEY_MIGRATED = "migrated_to_room"
    private const val STEP = "AppUser"

    @JvmStatic
    fun migrateAsync(context: Context): CompletableFuture<Unit> {
        val prefs = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE)
        if (prefs.getBoolean(KEY_MIGRATED, false)) {
            return CompletableFuture.completedFuture(Unit)
        }
        return AppHelpers.runAsync {
            // Checks the flag again inside the task, in case an earlier migration finished after
            // the first check.
            if (context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE)
                    .getBoolean(KEY_MIGRATED, false)
            ) return@runAsync
            // The flag is written only after the copy returns, so a thrown exception leaves it
            // false and the next call tries again.
            migrateRealmToRoom()
            context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE)
                .edit().putBoolean(KEY_MIGRATED, true).apply()
        }
    }

    private suspend fun migrateRealmToRoom() {
        val realm = Realm.getDefaultInstance()
        val entities = mutableListOf<AppUserEntity>()
        try {
            // Refreshes the instance so the query sees the latest committed data.
            realm.refresh()
            val realmResults = realm.where(RealmConfig::class.java).findAll()
            for (source in realmResults) {
                try {
                    // A null title becomes an empty string; all other fields are passed as read.
                    entities += AppUserEntity(
                        source.title ?: "",
                        source.description,
                        source.imageUrl,
                        source.photoUrl,
                        source.thumbnailUrl,
                        source.category,
                        source.code,
                        source.header,
                        source.icon,
                        source.sortKey,
                        source.label,
                        source.badge,
                        source.status,
                        source.note,
                        source.extra,
                        source.pattern,
                        source.token,
                        source.url
                    )
                } catch (e: Exception) {
                    throw e
                }
            }
        } catch (e: Exception) {
            throw e
        } finally {
            // Realm is closed before the insert, which uses only the copied entities.
            realm.close()
        }
        val repo = AppUserRepository.getInstance()
        // With no Realm rows, nothing is inserted, but the flag is still set.
        if (entities.isNotEmpty()) {
            repo.insertAll(entities)
        }
    }
}
