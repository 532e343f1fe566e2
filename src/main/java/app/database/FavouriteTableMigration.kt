/*
 * Adds the mf_favourite table in a Room migration for the version step the caller supplies.
 */
package app.database

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

class FavouriteTableMigration(startVersion: Int, endVersion: Int) : Migration(startVersion, endVersion) {
    override fun migrate(db: SupportSQLiteDatabase) {
        // The key pairs id with type, so one id may appear once for each type value.
        db.execSQL("""
            CREATE TABLE IF NOT EXISTS mf_favourite (
                id TEXT NOT NULL,
                type INTEGER NOT NULL,
                name TEXT,
                meta1 TEXT,
                meta2 TEXT,
                meta3 TEXT,
                meta4 TEXT,
                PRIMARY KEY (id, type)
            )
        """.trimIndent())
    }
}
