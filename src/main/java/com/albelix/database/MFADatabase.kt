/*
 * Declares the Room database's DAO accessors and the pieces used to build it: the SQLCipher open
 * helper factory and the five migrations. Construction itself goes through MfaDatabaseProvider.
 * Callers such as CredentialsRepository reach the DAOs through getDatabase.
 */
package com.albelix.database

import android.content.Context
import androidx.room.RoomDatabase
import androidx.room.migration.Migration
import app.club.db.ClubDao
import app.database.AppUserTableMigration
import app.database.AwsCredentialsTableMigration
import app.database.ClubTableMigration
import app.database.FavouriteTableMigration
import app.database.IapSubscriptionTableMigration
import app.database.MfaDatabaseProvider
import app.database.update.IAPSubscriptionDao
import app.favourite3.FavouriteDao
import app.user.dao.UserDao
import aws.credentials.AwsCredentialsDao
import chat.messaging.ConversationDao
import chat.messaging.MessageDao
import chat.messaging.SyncConversationDao
import com.albelix.utils.AppUtils
import net.zetetic.database.sqlcipher.SupportOpenHelperFactory

/**
 * The app's encrypted Room database (schema version 6). Each version from 2 on added one table:
 * favourites, clubs, in-app subscriptions, AWS credentials and app users.
 */
abstract class MFADatabase : RoomDatabase() {

    abstract fun pcMessageDao(): MessageDao

    abstract fun pcConversationDao(): ConversationDao

    abstract fun pcSyncConversationApiDetailsDao(): SyncConversationDao

    abstract fun mfFavouriteDao(): FavouriteDao

    abstract fun clubDao(): ClubDao

    abstract fun iapSubscriptionDao(): IAPSubscriptionDao

    abstract fun awsCredentialsDao(): AwsCredentialsDao

    abstract fun appUserDao(): UserDao

    companion object {
        @Volatile
        var instance: MFADatabase? = null

        private var openHelperFactory: SupportOpenHelperFactory? = null

        /**
         * SQLCipher helper factory; unless one is set, it is made on first use with the app's
         * encryption key.
         */
        var factory: SupportOpenHelperFactory
            get() = openHelperFactory
                ?: SupportOpenHelperFactory(AppUtils.getRealmEncryptionKey()).also { openHelperFactory = it }
            set(value) {
                openHelperFactory = value
            }

        /**
         * Each migration covers exactly one version step, from its first argument to its second.
         */
        val migration1To2: Migration = FavouriteTableMigration(1, 2)
        val migration2To3: Migration = ClubTableMigration(2, 3)
        val migration3To4: Migration = IapSubscriptionTableMigration(3, 4)
        val migration4To5: Migration = AwsCredentialsTableMigration(4, 5)
        val migration5To6: Migration = AppUserTableMigration(5, 6)

        /**
         * A new MfaDatabaseProvider is made on every call.
         */
        fun getDatabase(context: Context): MFADatabase = MfaDatabaseProvider().getDatabase(context)
    }
}
