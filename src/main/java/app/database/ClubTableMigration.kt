/*
 * Adds the club table in a Room migration whose start and end versions come from the caller.
 */
package app.database

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

class ClubTableMigration(startVersion: Int, endVersion: Int) : Migration(startVersion, endVersion) {
    override fun migrate(db: SupportSQLiteDatabase) {
        // Only the integer id must be present, and an existing club table is kept as it is.
        db.execSQL("""
            CREATE TABLE IF NOT EXISTS club (
                id INTEGER NOT NULL PRIMARY KEY,
                name TEXT,
                zip TEXT,
                city TEXT,
                street TEXT,
                country TEXT,
                lastSelected INTEGER,
                accountId TEXT
            )
        """.trimIndent())
    }
}
