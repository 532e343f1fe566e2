/*
 * Creates the app_user table during a Room migration between the two versions the caller passes
 * in. migrate runs one CREATE TABLE IF NOT EXISTS statement on the database that Room supplies.
 */
package app.database

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

class AppUserTableMigration (startVersion: Int, endVersion: Int) : Migration(startVersion, endVersion) {
        override fun migrate(db: SupportSQLiteDatabase) {
            // Only providerId is required and unique, and every other column accepts null. An
            // existing app_user table is left unchanged.
            db.execSQL("""
            CREATE TABLE IF NOT EXISTS app_user (
                providerId TEXT NOT NULL PRIMARY KEY,
                memberId TEXT,
                userName TEXT,
                firstName TEXT,
                lastName TEXT,
                email TEXT,
                address TEXT,
                token TEXT,
                accountId TEXT,
                providerType TEXT,
                password TEXT,
                accessToken TEXT,
                refreshToken TEXT,
                metaData TEXT,
                mfUserId TEXT,
                cardId TEXT,
                accessId TEXT,
                locationId TEXT
            )
        """.trimIndent())
            }
}
