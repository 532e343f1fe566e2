/*
 * Keeps the local store of a user's conversations in step with the server and exposes it to both
 * coroutine and future-based callers. A sync first reads the local conversation ids, counts and
 * last sync time. It sends them in one callback request bridged into a coroutine, then on the IO
 * dispatcher deletes the conversations the server reports as removed, writes the added and updated
 * ones with their messages, and records the sync time. Subscription updates, unread counts and
 * notification flags change single rows found by conversation id and user id. Each ...Async method
 * hands an object built from this repository and its arguments to AppHelpers.runAsync, while the
 * companion's static entries let such objects start or resume two private suspend steps.
 */
package com.albelix.personalComm.repository

import app.config.AppConfig
import app.conversation.SyncConversationDetailsRequest
import app.inbox.Conversations as ConversationSummary
import app.inbox.SyncConversationApiResponse
import app.user.AppUserModel
import request.ApiError as AppApiError
import chat.messaging.ConversationDao
import com.amazonaws.amplify.generated.graphql.OnUpdateLastMessageInUserConversationSubscription
import com.albelix.IAP.repository.DaoProvider
import com.albelix.personalComm.PCMessage
import com.albelix.utils.DateHelper as DateFormatter
import com.albelix.utils.ConversationManager as MessageSubscriptionManager
import com.albelix.utils.PCUserConversation
import com.albelix.v2.utility.AppHelpers
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import org.json.JSONArray
import ui.ConversationEntity
import java.util.Date
import java.util.concurrent.CompletableFuture
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn

/**
 * Messages are stored through the MessageRepository, and counts and sync times through the
 * ConversationSyncRepository, while conversation rows themselves go through the DAO.
 */
class ConversationRepository(
    private val pcmMessageRepository: MessageRepository,
    private val syncDetailsRepository: ConversationSyncRepository,
) {
    /**
     * Resolved on first access, so constructing the repository does not touch DaoProvider; every
     * conversation read and write below shares this one DAO.
     */
    private val conversationDao: ConversationDao by lazy { DaoProvider.getConversationDao() }
    suspend fun getConversationsByUserId(userId: String) =
        conversationDao.getByUserId(userId) as List<ConversationEntity>

    /**
     * Builds the id list sent with the sync request: each stored conversation of the member adds
     * its conversationId in DAO order, rows with a null id are skipped, and a member with no rows
     * yields an empty array rather than null.
     */
    suspend fun fetchAllConversationIdsFromDb(memberId: String): JSONArray {

        val conversationIdsList = conversationDao.getByUserId(memberId) as List<ConversationEntity>
        val jsonArray = JSONArray()

        for (conversation in conversationIdsList) {
            conversation.conversationId?.let { jsonArray.put(it) }
        }

        return jsonArray
    }
    /**
     * Returns null when no row matches; the other single-row methods below look up rows by the
     * same pair of ids.
     */
    suspend fun getConversationByConversationIdAndUserId(conversationId: String, userId: String)
            = conversationDao.getByConversationIdAndUserId(conversationId, userId) as ConversationEntity?

    suspend fun getUnreadCountForUser(userId: String) =
        syncDetailsRepository.getUnreadCountForUser(userId)

    suspend fun setLastUpdatedSyncTimeForUpdateConvOnEdit(userId: String, lastUpdatedSyncTimeForUpdateConvOnEdit: String) =
        syncDetailsRepository.setLastUpdatedSyncTimeForUpdateConvOnEdit(userId, lastUpdatedSyncTimeForUpdateConvOnEdit)

    suspend fun getLastUpdatedSyncTimeForUpdateConvOnEdit(userId: String) =
        syncDetailsRepository.getLastUpdatedSyncTimeForUpdateConvOnEdit(userId)

    suspend fun getConversationsLastSyncTime(userId: String) =
        syncDetailsRepository.getConversationsLastSyncTime(userId)

    suspend fun getPaginationConversationId(userId: String) =
        syncDetailsRepository.getPaginationConversationId(userId)

    suspend fun removeAllSyncTime() =
        syncDetailsRepository.removeAllSyncTime()

    suspend fun saveMessageToDb(pcmMessage: PCMessage) {
        pcmMessageRepository.saveMessage(pcmMessage)
    }

    /**
     * Overwrites the stored count with newCount rather than adding to it; when no row matches the
     * pair, nothing is written and no error is raised.
     */
    suspend fun updateUnreadCount(conversationId: String, userId: String, newCount: Int) {
        // First, retrieve the conversation from the database
        val conversation = conversationDao.getByConversationIdAndUserId(conversationId, userId) as ConversationEntity?

        // If the conversation is found, update the unreadCount and persist it to the database
        if (conversation != null) {
            conversation.unreadCount = newCount
            conversationDao.update(conversation)
        }
    }
    /**
     * A null list does nothing. For each id the conversation row is removed first and then every
     * message stored under that id for the same user, so a removed conversation leaves no messages
     * behind.
     */
    private suspend fun deleteConversationsAndMessages(deletedConvIds: List<String>?, userId: String) {
        deletedConvIds?.forEach { id ->
            conversationDao.deleteByConversationIdAndUserId(id, userId)

            pcmMessageRepository.deleteAllMessagesForConversation(id, userId)
        }
    }
    /**
     * Rebuilds local state for each server summary: the row is recomputed from the summary, its
     * unread count may be taken from the local row, the row is inserted, and the conversation's
     * stored messages are replaced by those carried in the summary. A null or empty list writes
     * nothing.
     */
    private suspend fun insertConversationsAndMessages(conversationSummary: List<ConversationSummary>?, userId: String) {
        if (conversationSummary != null && conversationSummary.isNotEmpty()) {
            conversationSummary.forEach { convoSummary ->
                val conversationEntity = ConversationEntity(
                    userConversationId = convoSummary.id ?: "",
                    id = convoSummary.id ?: "",
                    name = convoSummary.conversation?.name,
                    description = convoSummary.conversation?.description,
                    displayPictureUrl = convoSummary.conversation?.displayPictureUrl,
                    userId = convoSummary.userId,
                    conversationId = convoSummary.conversationId,
                    unreadCount = convoSummary.unread,
                    lastMessage = convoSummary.lastMessageText,
                    lastMessageAt = convoSummary.lastMessageAt,
                    lastMessageAtDate = convoSummary.lastMessageAt?.let {
                        // The parsed date is kept as epoch milliseconds so it can be compared
                        // numerically below and in updateFromSubscription; a missing time or a
                        // null parse result leaves it null, which those comparisons treat as 0.
                        DateFormatter.parseUtcDate(it)
                    }?.time,
                    notificationStatus = convoSummary.notification,
                    isDeleted = convoSummary.conversation?.deleted
                )

                // Check if a conversation with the same conversationId already exists for the user
                val existingConversation = conversationDao.getByConversationIdAndUserId(conversationEntity.conversationId?:"", userId) as ConversationEntity?

                if (existingConversation != null) {
                    // Keep the local unread count when the local copy is at least as recent
                    // and has fewer unread messages than the server copy
                    val shouldUpdate = (existingConversation.lastMessageAtDate ?: 0L) >= (conversationEntity.lastMessageAtDate ?: 0L)
                            && (existingConversation.unreadCount ?: 0) < (conversationEntity.unreadCount ?: 0)

                    // Example: a local row at 2000 ms with 1 unread against a server copy at 1500
                    // ms with 3 unread gives 2000 >= 1500 and 1 < 3, so the row keeps 1; with a
                    // server time of 2500 the first test fails and the server's 3 is written.
                    if (shouldUpdate) {
                        conversationEntity.unreadCount = existingConversation.unreadCount ?: 0
                    }
                }

                // Attempt to insert the conversationEntity
                conversationDao.insert(conversationEntity)


                // Clears the conversation's stored messages before saving the summary's messages,
                // so messages absent from the summary do not survive this sync; a null
                // conversationId is passed as the empty string.
                pcmMessageRepository.deleteAllMessagesForConversation(
                    convoSummary.conversationId ?: "",
                    userId
                )

                convoSummary.messages?.forEach { convoMessage ->
                    val pcmMessage: PCMessage
                    try {
                        // A NullPointerException while building or saving one message skips just
                        // that message; the rest of the list and the other conversations still go
                        // through.
                        pcmMessage = PCMessage(convoMessage)
                        pcmMessageRepository.saveMessage(pcmMessage)
                    } catch (e: NullPointerException) {
                        return@forEach
                    }
                    // Messages without a received time are reported as received
                    if (pcmMessage.receivedTime == null) {
                        // A NullPointerException from either call is swallowed so one message
                        // cannot stop the sync; if messageDidReceived throws, markMessageReceived
                        // is not reached for that message.
                        try {
                            MessageSubscriptionManager.getInstance().messageDidReceived(pcmMessage, false)
                            MessageSubscriptionManager.getInstance().markMessageReceived(pcmMessage)
                        } catch (e: NullPointerException) {
                        }
                    }
                }

            }
        }
    }


    /**
     * Returns nothing, unlike the other ...Async methods; the work goes to AppHelpers.runAsync in
     * an object built from this repository and the listener.
     */
    fun fetchConversations(listener: ConversationFetchListener?) {
        AppHelpers.runAsync(
            FetchConversationsFromApiContinuation(
                this,
                listener
            )
        )
    }


    /**
     * With no current user or no memberId it returns before any work and without calling the
     * listener. Otherwise any exception from the reads, the request or the writes ends in
     * onErrorOnFetch(null), and the stored sync time stays unchanged, so the next sync sends the
     * previous time again.
     */
    suspend fun fetchConversationsFromApi(listener: ConversationFetchListener?) {
        val mfUser = AppConfig.getInstance().getMfUser() ?: return
        val memberId = mfUser.memberId ?: return

        // Taken before the request is sent, so the recorded sync time marks when this sync
        // started, not when its writes finished.
        val utcDate = DateFormatter.formatUtcDateMillis(Date())
        try {
            val conversationIdsList = fetchAllConversationIdsFromDb(memberId)
            val conversationCount = syncDetailsRepository.getConversationCount(memberId)
            val messageCount = syncDetailsRepository.getMessageCount(memberId)
            val conversationsLastSyncTime = syncDetailsRepository.getConversationsLastSyncTime(memberId)

            // Here, call the API using a coroutine-friendly method.
            val syncConversationDetailsResponse = syncConversationDetails(
                mfUser,
                conversationIdsList,
                conversationCount,
                messageCount,
                conversationsLastSyncTime
            )

            // Deletions run before inserts, so an id the server lists both as deleted and as added
            // ends up present; the sync time is saved only after both steps finish without
            // throwing.
            withContext(Dispatchers.IO) {
                // This block of code will now await its completion before executing the next block.
                syncConversationDetailsResponse.run {
                    deleteConversationsAndMessages(deletedConversations, memberId)
                    // Null lists become empty, so a response carrying only one of the two lists
                    // still works, and added and updated summaries take the same insert path.
                    insertConversationsAndMessages(addedConversations.orEmpty() + updatedConversations.orEmpty(), memberId)
                    syncDetailsRepository.setConversationsLastSyncTime(memberId, utcDate)
                }
            }

            // Continue on the UI thread after the IO operations are complete
            withContext(Dispatchers.Main) {
                // The listener gets no result. Callers are expected to reload from the database.
                listener?.onFetchComplete()
            }
        } catch (e: Exception) {
            // Report the failure to the listener
            listener?.onErrorOnFetch(null)
        }
    }

    // Helper method to bridge callback-based API with coroutines
    suspend fun syncConversationDetails(
        mfUser: AppUserModel,
        conversationIdsList: JSONArray,
        conversationCount: String?,
        messageCount: String?,
        conversationsLastSyncTime: String?
    ): SyncConversationApiResponse = suspendCancellableCoroutine { continuation ->
        val memberId = mfUser.memberId ?: throw IllegalStateException("Personal comm sync requires memberId")
        // The memberId check above throws before any request is built. The callback resumes the
        // suspended caller with the response on success, or with an Exception carrying the first
        // error's message, falling back to "Unknown error" when the list is null or empty.
        SyncConversationDetailsRequest(
            memberId,
            object : AppRequestCallback<SyncConversationApiResponse> {
                override fun onSuccess(data: SyncConversationApiResponse) {
                    continuation.resume(data)
                }

                override fun onFailure(errors: MutableList<AppApiError>?) {
                    continuation.resumeWithException(
                        Exception(errors?.firstOrNull()?.message ?: "Unknown error")
                    )
                }
            }
        ).run {
            // The request is sent only after all five parameters are added, since execute() comes
            // last.
            addParameter("lastSyncDateTime", conversationsLastSyncTime)
            addParameter("conversationIds", conversationIdsList)
            addParameter("userId", memberId)
            addParameter("conversationCount", conversationCount)
            addParameter("messageCount", messageCount)
            execute()
        }
        // Attach a cancellation handler to the continuation
        continuation.invokeOnCancellation {
        }
    }

    /**
     * Like updateUnreadCount, it writes only when a row matches; a missing row leaves the store
     * unchanged.
     */
    suspend fun updateNotificationStatus(conversationId: String, userId: String, notificationStatus: Boolean) {
        val conversation = conversationDao.getByConversationIdAndUserId(conversationId, userId) as ConversationEntity?
        conversation?.let {
            it.notificationStatus = notificationStatus
            conversationDao.update(it)
        }
    }

   /**
    * Reports whether the incoming conversation carries a newer last message than the stored row:
    * 5000 ms against a stored 4000 gives true, and equal times give false. Any missing user, id,
    * row or incoming time gives false, and a stored null time counts as 0.
    */
   suspend fun totalUnreadCountAlreadySynced(mfUserConversation: PCUserConversation): Boolean {
        val mfUser = AppConfig.getInstance().getMfUser() ?: return false
        val conversationId = mfUserConversation.conversationId ?: return false
        val memberId = mfUser.memberId ?: return  false
        val conversation = conversationDao.getByConversationIdAndUserId(conversationId, memberId) as ConversationEntity? ?: return false
        val conversationLastUpdatedTime = mfUserConversation.lastMessageAt ?: return false
        return conversationLastUpdatedTime.time >  (conversation.lastMessageAtDate ?: 0)
    }
    /**
     * Throws NullPointerException when the incoming conversation has no conversationId. The row is
     * looked up with the subscription's userId, and nothing is written when no row matches.
     */
    suspend fun updateFromSubscription(mfUserConversation: PCUserConversation, updatedConversation: OnUpdateLastMessageInUserConversationSubscription.OnUpdateLastMessageInUserConversation
    ) {
        val conversation = conversationDao.getByConversationIdAndUserId(mfUserConversation.conversationId!!, updatedConversation.userId) as ConversationEntity?
        val utcDate = updatedConversation.lastMessageAt?.let { DateFormatter.parseUtcDate(it) }?.time
        val dbDate = conversation?.lastMessageAtDate ?: 0
        val dbUnreadCount = conversation?.unreadCount ?: 0
        val subscriptionUnread = mfUserConversation.unreadCount ?: 0
        // Example: a stored count of 0 at 1000 ms with an update stamped 1000 stays 0. The same
        // update stamped 1200, or any stored count above 0, takes the count from
        // mfUserConversation rather than from updatedConversation.
        if (conversation != null){
            //update the unread count
            // Keep it at 0 when the local count is 0 and the update is not newer than the local copy,
            // otherwise take the count from the subscription
            if (dbUnreadCount == 0 && (utcDate ?: 0) <= dbDate) {
                conversation.unreadCount = 0
            } else {
                conversation.unreadCount = subscriptionUnread
            }
            conversation.lastMessageAt = updatedConversation.lastMessageAt
            // Saved even when null, so an update without a parseable time clears the stored
            // millis, which later comparisons then read as 0.
            conversation.lastMessageAtDate = utcDate
            conversation.lastMessage = updatedConversation.lastMessageText
            conversationDao.update(conversation)
        }
    }

    // Increment unreadCount by 1
    suspend fun incrementTotalUnreadCountByOne(userId: String) {
        syncDetailsRepository.incrementTotalUnreadCountByOne(userId)
    }
    /**
     * Removes conversation rows before messages; the counts and sync times kept by the sync
     * repository are not touched here.
     */
    internal suspend fun deleteAllData() {
        conversationDao.deleteAll()
        pcmMessageRepository.deleteAll()
    }

    /**
     * Every ...Async method below has this shape: this repository and the arguments go into an
     * object given to AppHelpers.runAsync, whose future is returned to callers that cannot
     * suspend.
     */
    fun fetchAllConversationIdsFromDbAsync(memberId: String): CompletableFuture<JSONArray> {
        return AppHelpers.runAsync(
            FetchConversationIdsCont(
                this,
                memberId
            )
        )
    }

    fun updateNotificationStatusAsync(conversationId: String, userId: String, notificationStatus: Boolean): CompletableFuture<Unit> {
        return AppHelpers.runAsync(
            UpdateNotificationStatusCont(
                this,conversationId,userId,notificationStatus
            )
        )
    }

    fun saveMessageToDbAsync(message: PCMessage): CompletableFuture<Unit> {
        return AppHelpers.runAsync(
            SaveMessageToDbCont(
                this,
                message
            )
        )
    }

    fun getLastUpdatedSyncTimeForUpdateConvOnEditAsync(userId: String): CompletableFuture<String?> {
        return AppHelpers.runAsync(
            LastUpdatedSyncTimeCont(
                this,
                userId
            )
        )
    }

    fun setLastUpdatedSyncTimeForUpdateConvOnEditAsync(userId: String, value: String): CompletableFuture<Unit> {
        return AppHelpers.runAsync(
            SetLastUpdatedSyncTimeCont(
                this,
                userId,
                value
            )
        )
    }

    fun getUnreadCountForUserAsync(userId: String): CompletableFuture<Int> {
        return AppHelpers.runAsync(
            UnreadCountForUserCont(
                this,
                userId
            )
        )
    }

    fun removeAllSyncTimeAsync(): CompletableFuture<Unit> {
        return AppHelpers.runAsync(
            RemoveAllSyncTimeCont(
                this
            )
        )
    }

    fun getPaginationConversationIdAsync(memberId: String): CompletableFuture<String?> {
        return AppHelpers.runAsync(
            PaginationConversationIdCont(
                this,
                memberId
            )
        )
    }

    fun updateUnreadCountAsync(conversationId: String, userId: String, newUnreadCount: Int):CompletableFuture<Unit>{
        return AppHelpers.runAsync(
            UpdateUnreadCountCont(
            this,
            conversationId,
            userId,
            newUnreadCount
        )
        )
    }

    fun totalUnreadCountAlreadySyncedAsync(mfUserConversation: PCUserConversation): CompletableFuture<Boolean> {
        return AppHelpers.runAsync(
            TotalUnreadCountCoroutine(
                this, mfUserConversation
            )
        )
    }
    fun getConversationByConversationIdAndUserIdAsync(conversationId: String, userId: String): CompletableFuture<ConversationEntity?> {
        return AppHelpers.runAsync(
            GetConversationContinuation(
                this, conversationId,userId
            )
        )
    }

    fun getConversationsByUserIdAsync(userId: String): CompletableFuture<List<ConversationEntity>> {
        return AppHelpers.runAsync(
            ConversationsByUserIdCont(
                this, userId
            )
        )
    }

    fun updateFromSubscriptionAsync(mfUserConversation: PCUserConversation, updatedConversation: OnUpdateLastMessageInUserConversationSubscription.OnUpdateLastMessageInUserConversation):CompletableFuture<Unit>{
        return AppHelpers.runAsync(
            UpdateSubscriptionCoroutine(
                this,
                mfUserConversation,
                updatedConversation
            )
        )
    }

    fun incrementTotalUnreadCountByOneAsync(userId: String): CompletableFuture<Unit> {
        return AppHelpers.runAsync(
            IncrementUnreadCountCont(
                this,
                userId
            )
        )
    }

    fun clearAllConversationsAsync(): CompletableFuture<Unit> {
        return AppHelpers.runAsync(
            ClearConversationsContinuation(
                this
            )
        )
    }


    companion object {
        /**
         * Static entry of deleteConversationsAndMessages for SyncConversationsContinuation: a resume
         * (sign bit set on its label) hands back the finished step's result; otherwise the deletion
         * starts with the given continuation as its completion.
         */
        @JvmStatic
        fun deleteConversationsAndMessages(
            repository: ConversationRepository,
            deletedConvIds: List<String>?,
            userId: String?,
            continuation: kotlin.coroutines.Continuation<Any?>
        ): Any? {
            // The sign bit serves as a resume flag, and subtracting Int.MIN_VALUE clears it: a
            // label of Int.MIN_VALUE + 1 goes back to 1 before the stored result is returned.
            if (continuation is SyncConversationsContinuation && continuation.label and Int.MIN_VALUE != 0) {
                continuation.label -= Int.MIN_VALUE
                return resumed(continuation.result)
            }
            // startCoroutineUninterceptedOrReturn returns either the step's value or the
            // suspension marker, in which case the continuation is resumed later. The lambda
            // starts inside this call, so a null userId throws NullPointerException right here.
            return (suspend { repository.deleteConversationsAndMessages(deletedConvIds, userId!!) }).startCoroutineUninterceptedOrReturn(continuation)
        }

        /** Static entry of deleteAllData for ConversationSyncContinuation (same resume rule). */
        @JvmStatic
        fun deleteAllData(repository: ConversationRepository, continuation: kotlin.coroutines.Continuation<Any?>): Any? {
            if (continuation is ConversationSyncContinuation && continuation.label and Int.MIN_VALUE != 0) {
                continuation.label -= Int.MIN_VALUE
                return resumed(continuation.result)
            }
            // Same resume rule as above; the deletion starts on the calling thread inside this
            // call and runs there until it first suspends.
            return (suspend { repository.deleteAllData() }).startCoroutineUninterceptedOrReturn(continuation)
        }

        // The step's outcome as passed to invokeSuspend: a failure is rethrown, a value returned.
        @Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
        private fun resumed(result: Any?): Any? = Result<Any?>(result).getOrThrow()
    }
}
