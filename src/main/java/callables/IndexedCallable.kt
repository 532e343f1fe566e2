/*
 * Runs one fixed Room query on a given SQLite connection, chosen by kind: read the single stored
 * AWS credentials row, list all conversations newest first, or empty one of four tables. Each read
 * maps its columns by name and turns SQL NULL into null. Every statement is closed in a finally
 * block, so none stays open after an exception. Deletes return Unit; reads return an entity, null
 * or a list.
 */
package callables

import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import app.credentials.AWSCredentialsEntity
import ui.ConversationEntity

// Room queries without bound parameters, chosen by [kind]; each is run on the connection passed
// to invoke.
class IndexedCallable(
    @JvmField val kind: Int
) : Function1<Any?, Any?> {

    override fun invoke(p1: Any?): Any? {
        // The argument must be a SQLiteConnection; anything else throws ClassCastException.
        val conn = p1 as SQLiteConnection
        return when (kind) {
            24 -> {
                // kind 24: the first stored AWS credentials row, or null for an empty table
                val stmt = conn.prepare("SELECT * FROM aws_credentials LIMIT 1")
                try {
                    // Column indices are looked up by name, so the column order in the table does
                    // not matter; a missing column throws.
                    val iId = androidx.room.util.getColumnIndexOrThrow(stmt, "id")
                    val iToken = androidx.room.util.getColumnIndexOrThrow(stmt, "token")
                    val iIdentity = androidx.room.util.getColumnIndexOrThrow(stmt, "identity")
                    // step() is true only when a row exists; with LIMIT 1, a single step is
                    // enough.
                    if (stmt.step()) {
                        // id is read without a NULL check, while token and identity map NULL to
                        // null.
                        AWSCredentialsEntity(
                            stmt.getText(iId),
                            if (stmt.isNull(iToken)) null else stmt.getText(iToken),
                            if (stmt.isNull(iIdentity)) null else stmt.getText(iIdentity)
                        )
                    } else {
                        null
                    }
                } finally {
                    stmt.close()
                }
            }
            // Deletes every row; like kinds 26 and 28, it returns Unit, never a count.
            25 -> execute(conn, "DELETE FROM aws_credentials")
            26 -> execute(conn, "DELETE FROM pc_conversation")
            27 -> {
                // kind 27: every conversation, newest last message first
                val stmt = conn.prepare("SELECT * FROM pc_conversation ORDER BY lastMessageAtDate DESC")
                try {
                    val iUserConversationId = androidx.room.util.getColumnIndexOrThrow(stmt, "userConversationId")
                    val iId = androidx.room.util.getColumnIndexOrThrow(stmt, "id")
                    val iName = androidx.room.util.getColumnIndexOrThrow(stmt, "name")
                    val iDescription = androidx.room.util.getColumnIndexOrThrow(stmt, "description")
                    val iDisplayPictureUrl = androidx.room.util.getColumnIndexOrThrow(stmt, "displayPictureUrl")
                    val iUserId = androidx.room.util.getColumnIndexOrThrow(stmt, "userId")
                    val iConversationId = androidx.room.util.getColumnIndexOrThrow(stmt, "conversationId")
                    val iUnreadCount = androidx.room.util.getColumnIndexOrThrow(stmt, "unreadCount")
                    val iLastMessage = androidx.room.util.getColumnIndexOrThrow(stmt, "lastMessage")
                    val iLastMessageAt = androidx.room.util.getColumnIndexOrThrow(stmt, "lastMessageAt")
                    val iLastMessageAtDate = androidx.room.util.getColumnIndexOrThrow(stmt, "lastMessageAtDate")
                    val iNotificationStatus = androidx.room.util.getColumnIndexOrThrow(stmt, "notificationStatus")
                    val iIsDeleted = androidx.room.util.getColumnIndexOrThrow(stmt, "isDeleted")
                    // An empty table yields an empty list, not null as kind 24 does.
                    val result = ArrayList<ConversationEntity>()
                    while (stmt.step()) {
                        // unreadCount is read as a long and narrowed with toInt, so a stored value
                        // beyond the Int range wraps; lastMessageAtDate stays a Long.
                        result.add(
                            ConversationEntity(
                                stmt.getText(iUserConversationId),
                                text(stmt, iId),
                                text(stmt, iName),
                                text(stmt, iDescription),
                                text(stmt, iDisplayPictureUrl),
                                text(stmt, iUserId),
                                text(stmt, iConversationId),
                                if (stmt.isNull(iUnreadCount)) null else stmt.getLong(iUnreadCount).toInt(),
                                text(stmt, iLastMessage),
                                text(stmt, iLastMessageAt),
                                if (stmt.isNull(iLastMessageAtDate)) null else stmt.getLong(iLastMessageAtDate),
                                flag(stmt, iNotificationStatus),
                                flag(stmt, iIsDeleted)
                            )
                        )
                    }
                    result
                } finally {
                    stmt.close()
                }
            }
            // Kind 28 clears the messages. Every kind not matched above, not only 29, falls to the
            // last branch and clears pc_sync_conversation_api_details.
            28 -> execute(conn, "DELETE FROM pc_message")
            else -> execute(conn, "DELETE FROM pc_sync_conversation_api_details")
        }
    }

    private fun execute(conn: SQLiteConnection, sql: String): Any? {
        val stmt = conn.prepare(sql)
        try {
            // A single step executes a statement that returns no rows; the statement is closed
            // even if the step fails.
            stmt.step()
        } finally {
            stmt.close()
        }
        return kotlin.Unit
    }

    /**
     * Maps SQL NULL to null so that nullable String columns keep their absence.
     */
    private fun text(stmt: SQLiteStatement, index: Int): String? =
        if (stmt.isNull(index)) null else stmt.getText(index)

    // NULL stays null, 0 is false and any other stored value is true.
    private fun flag(stmt: SQLiteStatement, index: Int): Boolean? =
        if (stmt.isNull(index)) null else stmt.getLong(index).toInt() != 0
}
