/*
 * Implements a Room database over eight tables for messages, conversations, favourites, clubs,
 * subscriptions, stored credentials and the app user. Each DAO is created lazily from this
 * database and cached, so its accessor returns the same object on every call. The invalidation
 * tracker and clearAllTables name the same eight tables, and the converter map has one entry per
 * DAO interface. Adding a table or DAO means updating all of these lists together. No
 * auto-migrations are declared, and schema setup is left to the open delegate.
 */
package com.albelix.database

import androidx.room.InvalidationTracker
import androidx.room.RoomOpenDelegate
import androidx.room.migration.AutoMigrationSpec
import androidx.room.migration.Migration
import app.database.MFADatabaseOpenDelegate
import app.user.dao.AppUserConverters
import app.user.dao.UserDao
import aws.credentials.AwsCredentialsDao
import aws.credentials.AwsCredentialsDaoImpl
import app.club.db.ClubDao
import app.club.db.ClubDaoImpl
import app.favourite3.FavouriteDao
import app.favourite3.MFFavouriteDaoImpl
import chat.messaging.ConversationDao
import chat.messaging.MessageDao
import chat.messaging.PcConversationDaoImpl
import chat.messaging.PcMessageDaoImpl
import chat.messaging.PcSyncConversationDaoImpl
import chat.messaging.SyncConversationDao
import app.database.update.IAPSubscriptionDao
import app.database.update.IAPSubscriptionDaoImpl
import kotlin.reflect.KClass

class MFADatabase_Impl : MFADatabase() {

    companion object {
        const val schemaVersion = 0
    }

    private val _pCMessageDao: Lazy<MessageDao> = lazy {
        PcMessageDaoImpl(this)
    }

    private val _pCConversationDao: Lazy<ConversationDao> = lazy {
        PcConversationDaoImpl(this)
    }

    private val _pCSyncConversationApiDetailsDao: Lazy<SyncConversationDao> = lazy {
        PcSyncConversationDaoImpl(this)
    }

    private val _mFFavouriteDao: Lazy<FavouriteDao> = lazy {
        MFFavouriteDaoImpl(this)
    }

    private val _clubDao: Lazy<ClubDao> = lazy {
        ClubDaoImpl(this)
    }

    private val _iAPSubscriptionDao: Lazy<IAPSubscriptionDao> = lazy {
        IAPSubscriptionDaoImpl(this)
    }

    private val _aWSCredentialsDao : Lazy<AwsCredentialsDao> = lazy {
        AwsCredentialsDaoImpl(this)
    }

    /**
     * The UserDao here is an AppUserConverters instance, and getRequiredTypeConverterClasses reads
     * its converters from the same class.
     */
    private val _appUserDao : Lazy<UserDao> = lazy {
        AppUserConverters(this)
    }

    /**
     * Room watches the tables named here for changes, and a table missing from this list would
     * send its observers no invalidation. There are no shadow tables or views, so both maps stay
     * empty.
     */
    override fun createInvalidationTracker(): InvalidationTracker {
        val shadowTablesMap = mutableMapOf<String, String>()
        val viewTables = mutableMapOf<String, Set<String>>()
        return InvalidationTracker(
            this,
            shadowTablesMap,
            viewTables,
            "pc_message",
            "pc_conversation",
            "pc_sync_conversation_api_details",
            "mf_favourite",
            "club",
            "iap_subscription",
            "aws_credentials",
            "app_user"
        )
    }

    override fun clearAllTables() {
        // Clears the same eight tables the tracker watches, passing false for Room's foreign-key
        // flag.
        performClear(
            false,
            "pc_message",
            "pc_conversation",
            "pc_sync_conversation_api_details",
            "mf_favourite",
            "club",
            "iap_subscription",
            "aws_credentials",
            "app_user"
        )
    }

    /**
     * Keys each DAO interface to the converter classes its implementation reports, so Room knows
     * which converters each DAO needs.
     */
    override fun getRequiredTypeConverterClasses(): Map<KClass<*>, List<KClass<*>>> {
        val _map = mutableMapOf<KClass<*>, List<KClass<*>>>()
        _map.put(MessageDao::class, PcMessageDaoImpl.getRequiredConverters())
        _map.put(ConversationDao::class, PcConversationDaoImpl.getRequiredConverters())
        _map.put(SyncConversationDao::class, PcSyncConversationDaoImpl.getRequiredConverters())
        _map.put(FavouriteDao::class, MFFavouriteDaoImpl.getRequiredConverters())
        _map.put(ClubDao::class, ClubDaoImpl.getRequiredConverters())
        _map.put(IAPSubscriptionDao::class, IAPSubscriptionDaoImpl.getRequiredConverters())
        _map.put(AwsCredentialsDao::class, AwsCredentialsDaoImpl.getRequiredConverters())
        _map.put(UserDao::class, AppUserConverters.getRequiredConverters())
        return _map
    }

    override fun getRequiredAutoMigrationSpecClasses(): Set<KClass<out AutoMigrationSpec>> =
        mutableSetOf<KClass<out AutoMigrationSpec>>()

    /**
     * Returns an empty list because no automatic migrations are defined; the spec map is not read.
     */
    override fun createAutoMigrations(autoMigrationSpecs: Map<KClass<out AutoMigrationSpec>, AutoMigrationSpec>): MutableList<Migration> =
        mutableListOf<Migration>()

    override fun createOpenDelegate(): RoomOpenDelegate =
        MFADatabaseOpenDelegate(this)

    /**
     * Each accessor returns its lazily built DAO, creating it on the first call.
     */
    override fun pcMessageDao(): MessageDao = _pCMessageDao.value

    override fun pcConversationDao(): ConversationDao = _pCConversationDao.value

    override fun pcSyncConversationApiDetailsDao(): SyncConversationDao =
        _pCSyncConversationApiDetailsDao.value

    override fun mfFavouriteDao(): FavouriteDao = _mFFavouriteDao.value

    override fun clubDao(): ClubDao = _clubDao.value

    override fun iapSubscriptionDao(): IAPSubscriptionDao = _iAPSubscriptionDao.value

    override fun awsCredentialsDao(): AwsCredentialsDao = _aWSCredentialsDao.value

    override fun appUserDao(): UserDao = _appUserDao.value

}
