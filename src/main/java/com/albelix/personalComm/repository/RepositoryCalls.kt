/*
 * Each class holds a ConversationRepository and the arguments for one of its methods. Its invoke
 * runs that method with them and returns whatever the method returns. Because each class is a
 * suspend function type, an instance can go wherever a suspending lambda of the same result type
 * is expected. Nothing runs when an instance is built, and every call of invoke repeats the
 * repository call.
 */
package com.albelix.personalComm.repository

import com.albelix.personalComm.PCMessage
import org.json.JSONArray
import ui.ConversationEntity

// One ConversationRepository call each, bound to its arguments, for AppHelpers.runAsync: the
// repository's ...Async wrappers run them on the IO scope.

class FetchConversationsFromApiContinuation(
    private val repository: ConversationRepository,
    private val listener: ConversationFetchListener?,
) : suspend () -> Unit {
    /**
     * The listener may be null and is passed on unchanged; the repository call decides what to do
     * without one.
     */
    override suspend fun invoke() = repository.fetchConversationsFromApi(listener)
}

class FetchConversationIdsCont(
    private val repository: ConversationRepository,
    private val memberId: String,
) : suspend () -> JSONArray {
    /**
     * Returns the repository's JSONArray as it comes, with no copying or filtering here.
     */
    override suspend fun invoke() = repository.fetchAllConversationIdsFromDb(memberId)
}

class UpdateNotificationStatusCont(
    private val repository: ConversationRepository,
    private val conversationId: String,
    private val userId: String,
    private val notificationStatus: Boolean,
) : suspend () -> Unit {
    /**
     * The three arguments keep the order of the repository method: conversation, user, then the
     * new status.
     */
    override suspend fun invoke() = repository.updateNotificationStatus(conversationId, userId, notificationStatus)
}

class SaveMessageToDbCont(
    private val repository: ConversationRepository,
    private val message: PCMessage,
) : suspend () -> Unit {
    /**
     * The message object itself is handed over, so changes made to it before invoke runs are what
     * gets saved.
     */
    override suspend fun invoke() = repository.saveMessageToDb(message)
}

class LastUpdatedSyncTimeCont(
    private val repository: ConversationRepository,
    private val userId: String,
) : suspend () -> String? {
    /**
     * The result is nullable and reaches the caller unchanged, so null must be handled where it is
     * used.
     */
    override suspend fun invoke() = repository.getLastUpdatedSyncTimeForUpdateConvOnEdit(userId)
}

class SetLastUpdatedSyncTimeCont(
    private val repository: ConversationRepository,
    private val userId: String,
    private val value: String,
) : suspend () -> Unit {
    /**
     * The value is stored as given; no check for empty or malformed text happens here.
     */
    override suspend fun invoke() = repository.setLastUpdatedSyncTimeForUpdateConvOnEdit(userId, value)
}

class UnreadCountForUserCont(
    private val repository: ConversationRepository,
    private val userId: String,
) : suspend () -> Int {
    /**
     * The unread total comes back as a plain Int from the repository.
     */
    override suspend fun invoke() = repository.getUnreadCountForUser(userId)
}

class RemoveAllSyncTimeCont(
    private val repository: ConversationRepository,
) : suspend () -> Unit {
    /**
     * Needs nothing but the repository, so one instance can be invoked again to repeat the
     * removal.
     */
    override suspend fun invoke() = repository.removeAllSyncTime()
}

class PaginationConversationIdCont(
    private val repository: ConversationRepository,
    private val memberId: String,
) : suspend () -> String? {
    /**
     * The member id fills the repository method's only parameter.
     */
    override suspend fun invoke() = repository.getPaginationConversationId(memberId)
}

class UpdateUnreadCountCont(
    private val repository: ConversationRepository,
    private val conversationId: String,
    private val userId: String,
    private val newUnreadCount: Int,
) : suspend () -> Unit {
    /**
     * newUnreadCount is passed through as given, with no range check here.
     */
    override suspend fun invoke() = repository.updateUnreadCount(conversationId, userId, newUnreadCount)
}

class GetConversationContinuation(
    private val repository: ConversationRepository,
    private val conversationId: String,
    private val userId: String,
) : suspend () -> ConversationEntity? {
    /**
     * Null when the repository finds no conversation for this conversation and user pair.
     */
    override suspend fun invoke() = repository.getConversationByConversationIdAndUserId(conversationId, userId)
}

class ConversationsByUserIdCont(
    private val repository: ConversationRepository,
    private val userId: String,
) : suspend () -> List<ConversationEntity> {
    /**
     * Yields a List of ConversationEntity straight from the repository, not a copy.
     */
    override suspend fun invoke() = repository.getConversationsByUserId(userId)
}

class IncrementUnreadCountCont(
    private val repository: ConversationRepository,
    private val userId: String,
) : suspend () -> Unit {
    /**
     * Only the user id is needed; the repository applies the increment of one.
     */
    override suspend fun invoke() = repository.incrementTotalUnreadCountByOne(userId)
}

class ClearConversationsContinuation(
    private val repository: ConversationRepository,
) : suspend () -> Unit {
    /**
     * Like RemoveAllSyncTimeCont, it takes no arguments and can be invoked more than once.
     */
    override suspend fun invoke() = repository.deleteAllData()
}
