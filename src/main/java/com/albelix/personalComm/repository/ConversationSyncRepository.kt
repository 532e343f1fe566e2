/*
 * Keeps each user's conversation sync state in a single row of the sync details DAO. Each getter
 * reads one field of that row and gives null when the user has no row yet. Each setter reads the
 * row first, then either updates that one field or inserts a new row holding only that field. The
 * unread total is read from the conversation DAO, but the increment goes to the sync DAO.
 * removeAllSyncTime clears the rows of every user, not just one.
 */
package com.albelix.personalComm.repository

import chat.messaging.ConversationDao
import chat.messaging.SyncConversationDao
import com.albelix.IAP.repository.DaoProvider
import com.albelix.database.MFADatabase
import com.albelix.myfitapplib.App
import ui.PcSyncConversationDetailsEntity

/**
 * Per-user sync bookkeeping for personal communication: counts and times sent with the next
 * conversation sync and the pagination cursor, one row per user; and the user's total unread count.
 */
class ConversationSyncRepository {
    /**
     * Opened on first use, so creating the repository does not touch the database; later calls
     * reuse the same DAO.
     */
    private val syncDao: SyncConversationDao by lazy {
        MFADatabase.getDatabase(App.instance).pcSyncConversationApiDetailsDao()
    }

    // The DAO is declared in Java with a raw Continuation, so its row comes back untyped.
    private suspend fun details(userId: String): PcSyncConversationDetailsEntity? =
        syncDao.getByUserId(userId) as PcSyncConversationDetailsEntity?

    suspend fun getConversationCount(userId: String): String? =
        details(userId)?.conversationCount

    suspend fun getMessageCount(userId: String): String? =
        details(userId)?.messageCount

    suspend fun getConversationsLastSyncTime(userId: String): String? =
        details(userId)?.lastSyncDateTime

    suspend fun setConversationsLastSyncTime(userId: String, lastSyncDateTime: String) {
        val details = details(userId)
        if (details == null) {
            // First write for this user: the row holds the id and the last sync time, and its
            // other fields stay null until their own setters run.
            syncDao.insert(PcSyncConversationDetailsEntity(userId, null, lastSyncDateTime, null, null, null, null))
        } else {
            details.lastSyncDateTime = lastSyncDateTime
            // The row read above is changed and written back, so the other fields keep their
            // stored values.
            syncDao.update(details)
        }
    }

    suspend fun getLastUpdatedSyncTimeForUpdateConvOnEdit(userId: String): String? =
        details(userId)?.lastSyncDateTimeForUpdateConversationOnEdit

    suspend fun setLastUpdatedSyncTimeForUpdateConvOnEdit(userId: String, lastUpdatedSyncTimeForUpdateConvOnEdit: String) {
        val details = details(userId)
        if (details == null) {
            // Same insert-or-update as the last sync time; a new row carries only this edit time,
            // in the fourth constructor position.
            syncDao.insert(PcSyncConversationDetailsEntity(userId, null, null, lastUpdatedSyncTimeForUpdateConvOnEdit, null, null, null))
        } else {
            details.lastSyncDateTimeForUpdateConversationOnEdit = lastUpdatedSyncTimeForUpdateConvOnEdit
            syncDao.update(details)
        }
    }

    suspend fun getPaginationConversationId(userId: String): String? =
        details(userId)?.paginationConversationId

    /**
     * Lazy like syncDao, but obtained from DaoProvider rather than from the database instance.
     */
    private val conversationDao: ConversationDao by lazy { DaoProvider.getConversationDao() }

    // The user's unread messages: the unread counts of the user's conversations added up.
    suspend fun getUnreadCountForUser(userId: String): Int =
        conversationDao.getTotalUnreadCountForUser(userId) as Int

    suspend fun incrementTotalUnreadCountByOne(userId: String) {
        // Increments through the sync DAO, while getUnreadCountForUser sums through the
        // conversation DAO, so the two go through different DAOs.
        syncDao.incrementUnreadCountByOne(userId)
    }

    // Dropping every row makes the next sync start from scratch.
    suspend fun removeAllSyncTime() {
        syncDao.deleteAll()
    }
}
