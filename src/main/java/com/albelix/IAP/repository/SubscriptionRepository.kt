/*
 * Reads and writes in-app subscription records through a database DAO that is opened lazily, using
 * one shared repository instance. Lookups are tied to the current user's memberId from AppConfig.
 * They return an empty list or null when no user or memberId is set. Each suspend method has a
 * CompletableFuture twin that runs it through AppHelpers.runAsync, for callers outside coroutines.
 */
package com.albelix.IAP.repository

import billing.SubscriptionEntity
import com.albelix.database.MFADatabase
import com.albelix.myfitapplib.App
import com.albelix.v2.utility.AppHelpers
import app.config.AppConfig
import app.database.update.IAPSubscriptionDao
import java.util.concurrent.CompletableFuture

class SubscriptionRepository {
    /**
     * Created on first use, so the database is not opened until some method needs the DAO.
     */
    private val dao: IAPSubscriptionDao by lazy {
        MFADatabase.Companion.getDatabase(App.getAppContext()).iapSubscriptionDao()
    }

    companion object {

        /**
         * Volatile so that a thread reading instance outside the lock sees a fully published
         * repository.
         */
        @Volatile
        private var instance: SubscriptionRepository? = null

        @JvmStatic
        fun getInstance(): SubscriptionRepository =
            instance ?: synchronized(this) {
                instance ?: SubscriptionRepository().also { instance = it }
            }

        /** The shared repository, or null while none has been made yet. */
        @JvmStatic
        fun getCachedInstance(): SubscriptionRepository? = instance

        /**
         * Replaces or clears the shared instance; after passing null, the next getInstance call
         * builds a new repository.
         */
        @JvmStatic
        fun setCachedInstance(repository: SubscriptionRepository?) {
            instance = repository
        }
    }

    suspend fun getAllPendingSubscription(): List<SubscriptionEntity> {
        val user = AppConfig.getInstance().mfUser ?: return emptyList<SubscriptionEntity>()

        val userId = user.memberId ?: return emptyList<SubscriptionEntity>()

        // Rows without an orderId are dropped, so the result can be shorter than what the DAO
        // returns.
        return (dao.getPendingByUserId(userId) as List<SubscriptionEntity>).filter { s -> s.orderId != null }
    }

    fun getAllPendingSubscriptionAsync(): CompletableFuture<List<SubscriptionEntity>> {
        return AppHelpers.runAsync {
            this.getAllPendingSubscription()
        }
    }

    suspend fun getPendingSubscription(): SubscriptionEntity? {
        val user = AppConfig.getInstance().mfUser ?: return null

        val userId = user.memberId ?: return null

        return dao.getFirstPendingByUserId(userId) as SubscriptionEntity?
    }

    fun getPendingSubscriptionAsync(): CompletableFuture<SubscriptionEntity?> {
        return AppHelpers.runAsync {
            this.getPendingSubscription()
        }
    }

    suspend fun getSubscription(productId: String): SubscriptionEntity? {
        val user = AppConfig.getInstance().mfUser ?: return null

        val userId = user.memberId ?: return null

        // Row ids join memberId and productId with a hyphen, so memberId 42 and product gold look
        // up id 42-gold.
        val subId: String = "$userId-$productId"

        return dao.getById(subId) as SubscriptionEntity?
    }

    fun getSubscriptionAsync(productId: String): CompletableFuture<SubscriptionEntity?> {
        return AppHelpers.runAsync {
            this.getSubscription(
                productId
            )
        }
    }

    suspend fun insert(subscription: SubscriptionEntity) {
        dao.insert(subscription)
    }

    suspend fun insertAll(list: List<SubscriptionEntity>) {
        dao.insertAll(list)
    }

    fun insertAsync(subscription: SubscriptionEntity): CompletableFuture<Unit> {
        return AppHelpers.runAsync { this.insert(subscription) }
    }

    /**
     * Does nothing when no row has this id; otherwise it writes back the entity returned by
     * withIsUpdated with true.
     */
    suspend fun markTransactionUpdated(id: String) {
        val subscription = dao.getById(id) as SubscriptionEntity?
        if (subscription == null) return

        val updatedSubscription = SubscriptionEntity.withIsUpdated(subscription, true)

        dao.update(updatedSubscription)
    }

    fun markTransactionUpdatedAsync(id: String): CompletableFuture<Unit> {
        return AppHelpers.runAsync { this.markTransactionUpdated(id) }
    }

    suspend fun update(subscription: SubscriptionEntity) {
        dao.update(subscription)
    }

    fun updateAsync(subscription: SubscriptionEntity): CompletableFuture<Unit> {
        return AppHelpers.runAsync { this.update(subscription) }
    }

    /**
     * Writes subscription with insert only when a row matching subscriptionId and productId
     * already exists; with no match it returns without writing anything.
     */
    suspend fun updateSubscription(subscription: SubscriptionEntity, subscriptionId: String, productId: String) {
        val existing = dao.getBySubscriptionIdAndProductId(subscriptionId, productId)
        if (existing == null) return

        dao.insert(subscription)
    }

    fun updateSubscriptionAsync(
        subscription: SubscriptionEntity,
        subscriptionId: String,
        productId: String
    ): CompletableFuture<Unit> {
        return AppHelpers.runAsync { this.updateSubscription(subscription, subscriptionId, productId) }
    }
}
