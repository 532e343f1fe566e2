/*
 * Holds one user's view of a conversation as a mutable record keyed by the non-null
 * userConversationId, which is Room's primary key. Every other field is nullable, so a row can
 * exist before its details are filled in. lastMessageAt and lastMessageAtDate are separate fields,
 * and nothing here keeps them in agreement.
 */
package ui

import androidx.room.PrimaryKey

data class ConversationEntity(
    @PrimaryKey
    var userConversationId: String,
    var id: String?,
    var name: String?,
    var description: String?,
    var displayPictureUrl: String?,
    var userId: String?,
    var conversationId: String?,
    var unreadCount: Int?,
    var lastMessage: String?,
    var lastMessageAt: String?,
    var lastMessageAtDate: Long?,
    var notificationStatus: Boolean?,
    var isDeleted: Boolean?
) {
    /**
     * Prints every property under the PCConversationEntity label instead of the class name; a
     * property added to the constructor must also be added here to show up in logs.
     */
    override fun toString(): String {
        return "PCConversationEntity(userConversationId=$userConversationId, " +
                "id=$id, name=$name, description=$description, " +
                "displayPictureUrl=$displayPictureUrl, " +
                "userId=$userId, conversationId=$conversationId, unreadCount=$unreadCount, " +
                "lastMessage=$lastMessage, " +
                "lastMessageAt=$lastMessageAt, lastMessageAtDate=$lastMessageAtDate, " +
                "notificationStatus=$notificationStatus" +
                ", isDeleted=$isDeleted" +
                ")"
    }
}
