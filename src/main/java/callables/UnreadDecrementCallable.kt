/*
 * Applies one bounded decrement, in a single UPDATE on the connection passed to invoke, to the
 * unread count of every sync row whose userId matches.
 */
package callables

import androidx.sqlite.SQLiteConnection

// Lowers the stored unread count of one user's sync row by [count], never below zero.
class UnreadDecrementCallable(
    @JvmField val count: Int,
    @JvmField val userId: String
) : Function1<Any?, Any?> {

    override fun invoke(p1: Any?): Any? {
        val conn = p1 as SQLiteConnection
        // A NULL count is taken as 0 before the subtraction. For example, a stored 2 with count 5
        // gives MAX(0, -3) = 0.
        val stmt = conn.prepare(
            "UPDATE pc_sync_conversation_api_details SET unreadCount = MAX(0, COALESCE(unreadCount, 0) - ?) WHERE userId = ?"
        )
        try {
            stmt.bindLong(1, count.toLong())
            stmt.bindText(2, userId)
            stmt.step()
        } finally {
            stmt.close()
        }
        return kotlin.Unit
    }
}
