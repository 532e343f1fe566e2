package app.database

import android.content.Context
import androidx.room.Room
import com.albelix.database.MFADatabase
import net.zetetic.database.sqlcipher.SupportOpenHelperFactory

class MfaDatabaseProvider {

    // Backed by the shared factory held in MFADatabase
    var factory: SupportOpenHelperFactory
        get() = MFADatabase.factory
        set(value) {
            MFADatabase.factory = value
        }

    fun getDatabase(context: Context): MFADatabase {
        // The unsynchronized read of instance is checked again under a lock shared by every
        // provider (callers make a new provider each time), so callers that both pass the first
        // null check do not each build a database.
        return MFADatabase.instance ?: synchronized(MFADatabase::class.java) {
            // Migrations must cover each step from 1 to 6, or Room fails to open older databases.
            MFADatabase.instance ?: Room.databaseBuilder(context.applicationContext, MFADatabase::class.java, "mfa_database")
                .addMigrations(
                    MFADatabase.migration1To2,
                    MFADatabase.migration2To3,
                    MFADatabase.migration3To4,
                    MFADatabase.migration4To5,
                    MFADatabase.migration5To6
                )
                .openHelperFactory(factory)
                .build()
                .also { MFADatabase.instance = it }
        }
    }

    // Opens the database ahead of use; any failure is ignored
    fun warmUp(context: Context) {
        // Requesting the writable database forces the open and any pending migrations to run now
        // rather than on first query.
        try {
            getDatabase(context).openHelper.writableDatabase
        } catch (e: Throwable) {
        }
    }


}
