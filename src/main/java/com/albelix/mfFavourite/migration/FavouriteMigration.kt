/*
 * Copies favourites from Realm into the Room-backed FavouriteRepository once per install and
 * records completion in a private SharedPreferences flag. The flag is checked before work is
 * scheduled and again inside the background task. The Realm rows are converted to entities, and
 * the flag is written only after insertAll returns.
 */
package com.albelix.mfFavourite.migration

import android.content.Context
import app.favourite.MFFavouriteEntity as FavouriteEntity
import com.albelix.mfFavourite.repository.FavouriteRepository
import com.albelix.utils.RealmFavourite
import com.albelix.v2.utility.AppHelpers
import io.realm.Realm
import java.util.ArrayList
import java.util.concurrent.CompletableFuture

object FavouriteMigration {
    private const val PREF_NAME     = "mffavourite_migration"
    private const val KEY_MIGRATED  = "migrated_to_room"
    private const val STEP          = "MFFavourite"

    @JvmStatic
    fun migrateAsync(context: Context): CompletableFuture<Unit> {
        val prefs = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE)
        if (prefs.getBoolean(KEY_MIGRATED, false)) return CompletableFuture.completedFuture(Unit)

        return AppHelpers.runAsync {
            // Checked again because another migration task may have finished after this one was
            // scheduled.
            if (prefs.getBoolean(KEY_MIGRATED, false)) return@runAsync

            // Opened and closed on the same background thread. The finally block closes it even if
            // the query or the conversion throws.
            val realm = Realm.getDefaultInstance()
            val entities = ArrayList<FavouriteEntity>()
            try {
                // A missing type becomes an empty string and a missing level becomes 1.
                realm.where(RealmFavourite::class.java).findAll().forEach { rf ->
                    entities.add(FavouriteEntity(
                        rf.type     ?: "",
                        rf.level    ?: 1,
                        rf.id,
                        rf.title,
                        rf.subtitle,
                        rf.imageUrl,
                        rf.url
                    ))
                }
            } finally {
                realm.close()
            }

            val repository = FavouriteRepository.getInstance()
            if (entities.isNotEmpty()) {
                repository.insertAll(entities)
            }

            // Reached only if nothing above threw, so a failed run leaves the flag false and the
            // next call retries. An empty Realm still marks the migration as done.
            prefs.edit().putBoolean(KEY_MIGRATED, true).apply()
        }
    }
}
