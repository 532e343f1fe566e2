/*
 * Runs one prepared SQLite statement on the connection passed to invoke and returns what that
 * statement yields. invoke picks the SQL by kind, bind prepares it and binds first and second, and
 * execute runs the delete forms. readConversation or readMessage turn the current row into an
 * entity through the column, text and long helpers. Every statement is closed in a finally block,
 * so a read that throws still releases it.
 */
package callables

import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import ui.ConversationEntity
import ui.MessageEntity

// Room queries bound to two text parameters, chosen by [kind]: 9 and 10 work on a conversation
// by conversationId and userId, 11 and 12 on messages by conversationId and recipient.
class PairQueryCallable(
    @JvmField val kind: Int,
    @JvmField val first: String,
    @JvmField val second: String
) : Function1<Any?, Any?> {

    /**
     * p1 must be a SQLiteConnection or the cast throws. Kind 9 returns a ConversationEntity or
     * null, kind 11 a list of MessageEntity, and the deletes return Unit. Any kind other than 9,
     * 10 and 11 runs the message delete.
     */
    override fun invoke(p1: Any?): Any? {
        val conn = p1 as SQLiteConnection
        return when (kind) {
            9 -> {
                val stmt = bind(conn, "SELECT * FROM pc_conversation WHERE conversationId = ? AND userId = ? LIMIT 1")
                try {
                    // step returns false when no row matches, and that gives null instead of an
                    // entity.
                    if (stmt.step()) readConversation(stmt) else null
                } finally {
                    stmt.close()
                }
            }
            10 -> execute(conn, "DELETE FROM pc_conversation WHERE conversationId = ? AND userId = ?")
            11 -> {
                // Messages come oldest first by createdTime. No match yields an empty list, not
                // null.
                val stmt = bind(conn, "SELECT * FROM pc_message WHERE conversationId = ? AND `to` = ? ORDER BY createdTime ASC")
                try {
                    val result = ArrayList<MessageEntity>()
                    while (stmt.step()) {
                        result.add(readMessage(stmt))
                    }
                    result
                } finally {
                    stmt.close()
                }
            }
            else -> execute(conn, "DELETE FROM pc_message WHERE conversationId = ? AND `to` = ?")
        }
    }

    /**
     * Parameters are bound by 1-based index in SQL order, so first always fills the conversationId
     * placeholder and second fills the userId or to placeholder. The caller owns the returned
     * statement and must close it.
     */
    private fun bind(conn: SQLiteConnection, sql: String): SQLiteStatement {
        val stmt = conn.prepare(sql)
        stmt.bindText(1, first)
        stmt.bindText(2, second)
        return stmt
    }

    /**
     * A single step runs the whole delete, and Unit is returned because a delete has no result.
     */
    private fun execute(conn: SQLiteConnection, sql: String): Any? {
        val stmt = bind(conn, sql)
        try {
            stmt.step()
        } finally {
            stmt.close()
        }
        return kotlin.Unit
    }

    /**
     * Nullable integer columns map to null when they are NULL. Flag columns become true for any
     * non-zero value, false for 0 and null for NULL. userConversationId is read with getText
     * directly, without the isNull check that text uses.
     */
    private fun readConversation(stmt: SQLiteStatement): ConversationEntity {
        return ConversationEntity(
            stmt.getText(column(stmt, "userConversationId")),
            text(stmt, "id"),
            text(stmt, "name"),
            text(stmt, "description"),
            text(stmt, "displayPictureUrl"),
            text(stmt, "userId"),
            text(stmt, "conversationId"),
            long(stmt, "unreadCount")?.toInt(),
            text(stmt, "lastMessage"),
            text(stmt, "lastMessageAt"),
            long(stmt, "lastMessageAtDate"),
            long(stmt, "notificationStatus")?.let { it.toInt() != 0 },
            long(stmt, "isDeleted")?.let { it.toInt() != 0 }
        )
    }

    private fun readMessage(stmt: SQLiteStatement): MessageEntity {
        return MessageEntity(
            stmt.getText(column(stmt, "id")),
            text(stmt, "typename"),
            text(stmt, "conversationIdUserId"),
            text(stmt, "conversationId"),
            text(stmt, "from"),
            text(stmt, "to"),
            text(stmt, "messageParts"),
            long(stmt, "sendNotification")?.let { it.toInt() != 0 },
            text(stmt, "notification"),
            text(stmt, "createdTimeString"),
            text(stmt, "receivedTimeString"),
            text(stmt, "readTimeString"),
            text(stmt, "campaignIdString"),
            text(stmt, "extCampaignIdString"),
            text(stmt, "extMessageIdString"),
            long(stmt, "createdTime"),
            long(stmt, "receivedTime"),
            long(stmt, "readTime"),
            // The sync flags are not nullable; a NULL column reads as false.
            stmt.getLong(column(stmt, "syncReceivedTime")).toInt() != 0,
            stmt.getLong(column(stmt, "syncReadTime")).toInt() != 0
        )
    }

    /**
     * Looks the column up by name in the result and throws when the query returned no such column.
     */
    private fun column(stmt: SQLiteStatement, name: String): Int =
        androidx.room.util.getColumnIndexOrThrow(stmt, name)

    /**
     * A NULL column reads as null without calling getText.
     */
    private fun text(stmt: SQLiteStatement, name: String): String? {
        val index = column(stmt, name)
        return if (stmt.isNull(index)) null else stmt.getText(index)
    }

    /**
     * Uses the same NULL handling as text, for integer columns.
     */
    private fun long(stmt: SQLiteStatement, name: String): Long? {
        val index = column(stmt, name)
        return if (stmt.isNull(index)) null else stmt.getLong(index)
    }
}
