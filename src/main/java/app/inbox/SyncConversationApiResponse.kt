/*
 * Carries the result of a conversation sync: string counts, a paging conversation id, conversation
 * lists split by change kind, deleted ids and an unread count, all mutable and nullable.
 */
package app.inbox

data class SyncConversationApiResponse(
    var messageCount: String?,
    var conversationCount: String?,
    var paginationConversationId: String?,
    var addedConversations: List<Conversations>?,
    var updatedConversations: List<Conversations>?,
    var deletedConversations: List<String>?,
    var userConversations: List<Conversations>?,
    var unreadCount: Int?
)
