package app.inbox

/**
 * A message in a conversation.
 */
data class Messages(
    var messageParts: String?,
    var from: String?,
    var sendNotification: Boolean?,
    var messageType: String?,
    var templateId: String?,
    var createdTime: String?,
    var conversationId: String?,
    var id: String?,
    var to: String?,
    var campaignId: String?,
    var conversationIdUserId: String?,
    var receivedTime: String?,
    var readTime: String?,
    var extMessageId: String?,
    var extCampaignId: String?
)
