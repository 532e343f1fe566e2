/*
 * Runs the user, club and favourite data migrations in a fixed order unless a stored flag says all
 * are done, then runs the callback on the main looper. Both paths post the callback rather than
 * calling it, so it never runs inside migrate itself.
 */
package com.albelix.utils

import android.content.Context
import android.os.Handler
import android.os.Looper
import com.albelix.appUser.migration.AppUserMigration

object DataMigrator {

    private const val PREF_NAME= "realm_to_room_migration"

    private const val KEY_ALL_MIGRATED = "all_migrated"

    @JvmStatic
    fun migrate(context : Context, callback : ComposeTarget){

        // Read from a private preferences file; a missing key counts as false, so the chain runs.
        val above100Flag = context.getSharedPreferences(PREF_NAME,
          Context.MODE_PRIVATE).getBoolean(KEY_ALL_MIGRATED,false)

        if(above100Flag){

            Handler(Looper.getMainLooper()).post{
                callback.run()
            }

        }else{

            // A fresh main-looper Handler lets the chain deliver the callback on the main thread,
            // whichever thread its futures complete on.
            startMigrationChain(5, context, Handler(Looper.getMainLooper()), callback)
        }

    }

    @JvmStatic
    fun startMigrationChain(
        targetVer : Int,
        context: Context,
        options: Handler,
        callback: ComposeTarget
    ){
        // Each stage starts only after the previous one completes, and a failure skips the
        // remaining stages. whenComplete posts the callback on success or failure alike, ignoring
        // both result and throwable.
        AppUserMigration.migrateAsync(context)

            .thenCompose {  migrationStep(context, 1)  }

            .thenCompose { migrationStep(context,2) }

            .thenCompose { migrationStep(context, 3) }

            .thenCompose { migrationStep(context,4) }

            .whenComplete { result, throwable -> options.post { callback.run() }   }

    }

    // Step 1 moves the clubs and step 2 the favourites; the later steps have no Realm data to
    // move and complete at once.
    private fun migrationStep(context: Context, step: Int): java.util.concurrent.CompletableFuture<Unit> =
        when (step) {
            1 -> com.albelix.config.migration.ClubMigration.migrateAsync(context)
            2 -> com.albelix.mfFavourite.migration.FavouriteMigration.migrateAsync(context)
            else -> java.util.concurrent.CompletableFuture.completedFuture(Unit)
        }


}
