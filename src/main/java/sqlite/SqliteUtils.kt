/*
 * Two SQLite helpers: one runs a single statement for its side effect, and the other throws an
 * SQLException carrying a code and an optional message.
 */
package sqlite

import android.database.SQLException
import androidx.sqlite.SQLiteConnection

fun SQLiteConnection.execSQL(sql: String) {
    prepare(sql).use { it.step() }
}

fun throwSQLiteException(errorCode: Int, message: String?): Nothing {
    var errorMsg = "Error code: $errorCode"
    if (message != null) {
        errorMsg += ", message: $message"
    }
    throw SQLException(errorMsg)
}
