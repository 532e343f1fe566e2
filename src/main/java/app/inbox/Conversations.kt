package app.inbox

/**
 * A user's entry for a conversation, with its messages.
 */
data class Conversations(
    var unread: Int?,
    var notification: Boolean?,
    var userId: String?,
    var lastMessageAt: String?,
    var total: Int?,
    var lastMessageText: String?,
    var isAdmin: Boolean?,
    var conversationId: String?,
    var id: String?,
    var messages: ArrayList<Messages>?,
    var conversation: Conversation?
)
