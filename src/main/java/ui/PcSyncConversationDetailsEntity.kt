/*
 * Stores per-user conversation sync state, with userId marked as the Room primary key. Counts and
 * sync timestamps are nullable strings, and only unreadCount is an Int.
 */
package ui

import androidx.room.PrimaryKey

data class PcSyncConversationDetailsEntity(
    @PrimaryKey
    var userId: String,
    var conversationCount: String?,
    var lastSyncDateTime: String?,
    var lastSyncDateTimeForUpdateConversationOnEdit: String?,
    var messageCount: String?,
    var unreadCount: Int?,
    var paginationConversationId: String?
) {
    /**
     * The printed name differs from the class name, so log searches must use
     * PCSyncConversationApiDetailsEntity.
     */
    override fun toString(): String {
        return "PCSyncConversationApiDetailsEntity(userId=$userId, conversationCount=$conversationCount, lastSyncDateTime=$lastSyncDateTime," +
                " lastSyncDateTimeForUpdateConversationOnEdit=$lastSyncDateTimeForUpdateConversationOnEdit, messageCount=$messageCount, unreadCount=$unreadCount" +
                ", paginationConversationId=$paginationConversationId)"
    }
}
