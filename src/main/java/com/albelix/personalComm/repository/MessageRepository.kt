/*
 * Saves, reads and deletes chat message rows through a DAO that is taken lazily from the app
 * database. saveMessage maps a PCMessage onto a MessageEntity, and updateMessageSyncTimes loads a
 * stored row by id, changes its sync flags and writes it back. Each suspend method has an Async
 * twin that hands it to AppHelpers.runAsync and returns a CompletableFuture for callers outside
 * coroutines.
 */
package com.albelix.personalComm.repository

import com.albelix.personalComm.PCMessage
import com.albelix.v2.utility.AppHelpers
import chat.messaging.MessageDao
import ui.MessageEntity
import java.util.concurrent.CompletableFuture

class MessageRepository {

    /**
     * The database is resolved on first access, so App.instance is read at that point rather than
     * when the repository is built.
     */
    val messageDao: MessageDao by lazy {
        com.albelix.database.MFADatabase.getDatabase(com.albelix.myfitapplib.App.instance).pcMessageDao()
    }

    suspend fun deleteAll() {
        messageDao.deleteAll()
    }

    fun deleteAllAsync(): CompletableFuture<Unit> {
        return AppHelpers.runAsync( { deleteAll() } )
    }

    /**
     * Only rows matching both the conversation and this recipient are removed.
     */
    suspend fun deleteAllMessagesForConversation(conversationId: String, memberId: String) {
        messageDao.deleteByConversationIdAndTo(conversationId, memberId)
    }

    suspend fun getByConversationIdAndTo(conversationId: String, memberId: String): List<MessageEntity> {
        return messageDao.getByConversationIdAndTo(conversationId, memberId) as List<MessageEntity>
    }

    fun getByConversationIdAndToAsync(conversationId: String, userId: String): CompletableFuture<List<MessageEntity>> {
        return AppHelpers.runAsync({
            getByConversationIdAndTo(conversationId, userId)
        })
    }

    suspend fun saveMessage(message: PCMessage) {
        // Null id and sync flags get defaults, and the three time fields are stored from their
        // time values, staying null when the source time is null.
        messageDao.insert(
            MessageEntity(
                id = message.id ?: "",
                typename = message.typename,
                conversationIdUserId = message.conversationId_userId,
                conversationId = message.conversationId,
                from = message.from,
                to = message.to,
                messageParts = message.messageParts,
                sendNotification = message.sendNotification,
                notification = message.notification,
                createdTimeString = message.createdTimeString,
                receivedTimeString = message.receivedTimeString,
                readTimeString = message.readTimeString,
                campaignIdString = message.campaignIdString,
                extCampaignIdString = message.extCampaignIdString,
                extMessageIdString = message.extMessageIdString,
                createdTime = message.createdTime?.time,
                receivedTime = message.receivedTime?.time,
                readTime = message.readTime?.time,
                syncReceivedTime = message.syncReceivedTime ?: false,
                syncReadTime = message.syncReadTime ?: false
                )
        )
    }

    suspend fun updateMessageSyncTimes(message: PCMessage, readTimeNeeded: Boolean) {
        // With no stored row for this id the method returns without writing anything.
        val entityInDb = messageDao.getById(message.id) as MessageEntity?
        if(entityInDb == null)
            return
        entityInDb.syncReceivedTime = true
        // The read flag can only become true, never be cleared: a stored true with readTimeNeeded
        // false stays true.
        entityInDb.syncReadTime = (readTimeNeeded) || entityInDb.syncReadTime
        messageDao.update(entityInDb)
    }

    fun updateMessageSyncTimesAsync(message: PCMessage, readTimeNeeded: Boolean): CompletableFuture<Unit> {
        return AppHelpers.runAsync({
            updateMessageSyncTimes(message, readTimeNeeded)
        })
    }
}
