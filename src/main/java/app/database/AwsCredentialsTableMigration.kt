/*
 * Adds the aws_credentials table in a Room migration for the version step given to the
 * constructor.
 */
package app.database

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

class AwsCredentialsTableMigration(startVersion: Int, endVersion: Int) : Migration(startVersion, endVersion) {
    override fun migrate(db: SupportSQLiteDatabase) {
        // IF NOT EXISTS makes this statement do nothing when the table already exists.
        db.execSQL("""
            CREATE TABLE IF NOT EXISTS aws_credentials (
                id TEXT NOT NULL PRIMARY KEY,
                token TEXT,
                identity TEXT
            )
        """.trimIndent())
    }
}
