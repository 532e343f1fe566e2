/*
 * Holds one message as a mutable record keyed by its non-null id, which is Room's primary key.
 * Sender, recipient, body parts, notification and campaign data are all nullable. The created,
 * received and read times each appear twice, as a string and as a Long, and nothing here keeps the
 * two forms in agreement.
 */
package ui

import androidx.room.PrimaryKey

data class MessageEntity(
    @PrimaryKey
    var id: String,
    var typename: String?,
    var conversationIdUserId: String?,
    var conversationId: String?,
    var from: String?,
    var to: String?,
    var messageParts: String?,
    var sendNotification: Boolean?,
    var notification: String?,
    var createdTimeString: String?,
    var receivedTimeString: String?,
    var readTimeString: String?,
    var campaignIdString: String?,
    var extCampaignIdString: String?,
    var extMessageIdString: String?,
    var createdTime: Long?,
    var receivedTime: Long?,
    var readTime: Long?,
    @JvmField
    var syncReceivedTime: Boolean,
    @JvmField
    var syncReadTime: Boolean,
) {
    /**
     * Prints every property under the PCMessageEntity label instead of the class name; a property
     * added to the constructor must also be added here to show up in logs.
     */
    override fun toString(): String {
        return "PCMessageEntity(id=$id, " +
                "typename=$typename, " +
                "conversationIdUserId=$conversationIdUserId, " +
                "conversationId=$conversationId, " +
                "from=$from, to=$to, messageParts=$messageParts, sendNotification=$sendNotification, " +
                "notification=$notification, " +
                "createdTimeString=$createdTimeString, receivedTimeString=$receivedTimeString, " +
                "readTimeString=$readTimeString, campaignIdString=$campaignIdString, " +
                "extCampaignIdString=$extCampaignIdString, " +
                "extMessageIdString=$extMessageIdString, " +
                "createdTime=$createdTime, " +
                "receivedTime=$receivedTime, readTime=$readTime, " +
                "syncReceivedTime=$syncReceivedTime, " +
                "syncReadTime=$syncReadTime" +
                ")"
    }
}
