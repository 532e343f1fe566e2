/*
 * Inserts a whole list in one call on the given connection, choosing the conversation or the
 * message insert by kind.
 */
package callables

import androidx.sqlite.SQLiteConnection
import chat.messaging.PcConversationDaoImpl
import chat.messaging.PcMessageDaoImpl

// Inserts a whole list through the DAO's insert adapter: kind 12 for conversations, 13 for
// messages.
class ListInsertCallable(
    @JvmField val kind: Int,
    @JvmField val dao: Any,
    @JvmField val items: List<*>
) : Function1<Any?, Any?> {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?): Any? {
        val conn = p1 as SQLiteConnection
        // Any kind other than 12 takes the message branch. The unchecked casts check only the list
        // itself, so a wrong element type fails inside the insert.
        if (kind == 12) {
            PcConversationDaoImpl.insertConversationList(
                dao as PcConversationDaoImpl, items as List<ui.ConversationEntity>, conn
            )
        } else {
            PcMessageDaoImpl.insertMessageList(dao as PcMessageDaoImpl, items as List<ui.MessageEntity>, conn)
        }
        return kotlin.Unit
    }
}
