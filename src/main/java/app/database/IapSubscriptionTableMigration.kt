/*
 * Adds the iap_subscription table in a Room migration. startVersion and endVersion pass straight
 * to Migration, so one class can serve any version step.
 */
package app.database

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

class IapSubscriptionTableMigration(startVersion: Int, endVersion: Int) : Migration(startVersion, endVersion) {
    override fun migrate(db: SupportSQLiteDatabase) {
        // Only id is NOT NULL. amount is stored as REAL, and purchaseTime and the other INTEGER
        // columns accept null. IF NOT EXISTS leaves an existing table untouched.
        db.execSQL("""
            CREATE TABLE IF NOT EXISTS iap_subscription (
                id TEXT NOT NULL PRIMARY KEY,
                productId TEXT,
                status TEXT,
                methodId TEXT,
                amount REAL,
                orderId TEXT,
                purchaseToken TEXT,
                purchaseTime INTEGER,
                subscriptionId TEXT,
                packageName TEXT,
                purchaseState INTEGER,
                autoRenewing INTEGER,
                acknowledged INTEGER,
                isUpdated INTEGER,
                userId TEXT,
                currency TEXT
            )
        """.trimIndent())
    }
}
