/*
 * Describes one fixed SQLite schema of eight tables to Room and supplies the callbacks Room runs
 * over that schema's lifecycle. Room calls createAllTables to build the tables for a new file and
 * dropAllTables when it wipes them. It calls onPreMigrate and onPostMigrate around migrations,
 * onValidateSchema to check that the file on disk has exactly the expected columns, and onOpen for
 * each opened connection. The table list appears three times, in the CREATE statements, the DROP
 * statements and the validation blocks, so all three must change together. The identity hash
 * passed to the superclass and the one written into room_master_table are the same string, which
 * is how the file is tied to this schema.
 */
package app.database

import androidx.room.RoomOpenDelegate
import androidx.room.util.dropFtsSyncTriggers
import androidx.room.util.TableInfo
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.execSQL
import com.albelix.database.MFADatabase_Impl

/**
 * The three superclass arguments are the schema version, the identity hash and the legacy identity
 * hash. The identity hash must stay equal to the literal inserted into room_master_table in
 * createAllTables. Room compares the version 6 with the file's stored version to decide whether
 * migrations run. The database reference is used only in onOpen, which hands it to a RoomDatabase
 * method.
 */
class MFADatabaseOpenDelegate(val database: MFADatabase_Impl) : RoomOpenDelegate(
    6,
    "66780467fa671dd42425b0decfe2c969",
    "069b6455c9f961d20a55464d4fd2cc91"
    ) {
    /**
     * Runs one CREATE TABLE IF NOT EXISTS per table, then records the identity hash. Because of IF
     * NOT EXISTS, an existing table with the same name is left as it is even if its columns
     * differ; onValidateSchema is what detects such a difference. No index or foreign key is
     * created for any table, which matches the empty index and foreign-key sets the validator
     * expects.
     */
    override fun createAllTables(connection: SQLiteConnection) {
        // Only id and the two sync timestamps are NOT NULL; every other column accepts null, and
        // onValidateSchema checks these same flags column by column.
        connection.execSQL(
            "CREATE TABLE IF NOT EXISTS `pc_message` (`id` TEXT NOT NULL, `typename` TEXT, `conversationIdUserId` TEXT, `conversationId` TEXT, `from` TEXT, `to` TEXT, `messageParts` TEXT, `sendNotification` INTEGER, `notification` TEXT, `createdTimeString` TEXT, `receivedTimeString` TEXT, `readTimeString` TEXT, `campaignIdString` TEXT, `extCampaignIdString` TEXT, `extMessageIdString` TEXT, `createdTime` INTEGER, `receivedTime` INTEGER, `readTime` INTEGER, `syncReceivedTime` INTEGER NOT NULL, `syncReadTime` INTEGER NOT NULL, PRIMARY KEY(`id`))"
        )
        connection.execSQL(
            "CREATE TABLE IF NOT EXISTS `pc_conversation` (`userConversationId` TEXT NOT NULL, `id` TEXT, `name` TEXT, `description` TEXT, `displayPictureUrl` TEXT, `userId` TEXT, `conversationId` TEXT, `unreadCount` INTEGER, `lastMessage` TEXT, `lastMessageAt` TEXT, `lastMessageAtDate` INTEGER, `notificationStatus` INTEGER, `isDeleted` INTEGER, PRIMARY KEY(`userConversationId`))"
        )
        connection.execSQL(
            "CREATE TABLE IF NOT EXISTS `pc_sync_conversation_api_details` (`userId` TEXT NOT NULL, `conversationCount` TEXT, `lastSyncDateTime` TEXT, `lastSyncDateTimeForUpdateConversationOnEdit` TEXT, `messageCount` TEXT, `unreadCount` INTEGER, `paginationConversationId` TEXT, PRIMARY KEY(`userId`))"
        )
        // The primary key is the pair (id, type), so one id may appear once for each type value; a
        // second row repeating both values conflicts on the key.
        connection.execSQL(
            "CREATE TABLE IF NOT EXISTS `mf_favourite` (`id` TEXT NOT NULL, `type` INTEGER NOT NULL, `name` TEXT, `meta1` TEXT, `meta2` TEXT, `meta3` TEXT, `meta4` TEXT, PRIMARY KEY(`id`, `type`))"
        )
        // This key column is INTEGER rather than TEXT as in the other tables, and the validator
        // expects "INTEGER" with primary-key position 1 for it.
        connection.execSQL(
            "CREATE TABLE IF NOT EXISTS `club` (`id` INTEGER NOT NULL, `name` TEXT, `zip` TEXT, `city` TEXT, `street` TEXT, `country` TEXT, `lastSelected` INTEGER, `accountId` TEXT, PRIMARY KEY(`id`))"
        )
        connection.execSQL(
            "CREATE TABLE IF NOT EXISTS `iap_subscription` (`id` TEXT NOT NULL, `productId` TEXT, `status` TEXT, `methodId` TEXT, `amount` REAL, `orderId` TEXT, `purchaseToken` TEXT, `purchaseTime` INTEGER, `subscriptionId` TEXT, `packageName` TEXT, `purchaseState` INTEGER, `autoRenewing` INTEGER, `acknowledged` INTEGER, `isUpdated` INTEGER, `userId` TEXT, `currency` TEXT, PRIMARY KEY(`id`))"
        )
        connection.execSQL(
            "CREATE TABLE IF NOT EXISTS `aws_credentials` (`id` TEXT NOT NULL, `token` TEXT, `identity` TEXT, PRIMARY KEY(`id`))"
        )
        connection.execSQL(
            "CREATE TABLE IF NOT EXISTS `app_user` (`providerId` TEXT NOT NULL, `memberId` TEXT, `userName` TEXT, `firstName` TEXT, `lastName` TEXT, `email` TEXT, `address` TEXT, `token` TEXT, `accountId` TEXT, `providerType` TEXT, `password` TEXT, `accessToken` TEXT, `refreshToken` TEXT, `metaData` TEXT, `mfUserId` TEXT, `cardId` TEXT, `accessId` TEXT, `locationId` TEXT, PRIMARY KEY(`providerId`))"
        )
        // Room's own bookkeeping table holds the identity hash of the schema that built the file;
        // dropAllTables leaves it in place.
        connection.execSQL(
            "CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)"
        )
        // The row id is fixed, so INSERT OR REPLACE overwrites the one row on every run instead of
        // adding another, and this code never leaves more than that single row. The hash literal
        // must equal the identity hash given to the constructor.
        connection.execSQL(
            "INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '66780467fa671dd42425b0decfe2c969')"
        )
    }

    /**
     * Drops the eight entity tables but not room_master_table, so its stored hash survives until
     * createAllTables replaces it. Because of IF EXISTS, each statement does nothing for a table
     * that is already gone, so the method also completes on a partly built file.
     */
    override fun dropAllTables(connection: SQLiteConnection) {
        // Drop order does not matter here because no table declares a foreign key to another.
        connection.execSQL("DROP TABLE IF EXISTS `pc_message`")
        connection.execSQL("DROP TABLE IF EXISTS `pc_conversation`")
        connection.execSQL("DROP TABLE IF EXISTS `pc_sync_conversation_api_details`")
        connection.execSQL("DROP TABLE IF EXISTS `mf_favourite`")
        connection.execSQL("DROP TABLE IF EXISTS `club`")
        connection.execSQL("DROP TABLE IF EXISTS `iap_subscription`")
        connection.execSQL("DROP TABLE IF EXISTS `aws_credentials`")
        connection.execSQL("DROP TABLE IF EXISTS `app_user`")
    }

    /**
     * Nothing runs after the tables are first created; all table creation happens in
     * createAllTables.
     */
    override fun onCreate(connection: SQLiteConnection) {
    }

    /**
     * Runs on each opened connection, whether the file was just created, migrated or already
     * current.
     */
    override fun onOpen(connection: SQLiteConnection) {
        // Looks up internalInitInvalidationTracker declared on RoomDatabase itself;
        // getDeclaredMethod searches only that class, not MFADatabase_Impl. The lookup is made
        // callable regardless of visibility and invoked on database with this connection.
        // getDeclaredMethod throws NoSuchMethodException if RoomDatabase declares no method with
        // exactly that name and a single SQLiteConnection parameter. Any exception thrown inside
        // the method reaches the caller wrapped in InvocationTargetException.
        androidx.room.RoomDatabase::class.java.getDeclaredMethod("internalInitInvalidationTracker", SQLiteConnection::class.java).apply { isAccessible = true }.invoke(database, connection)
    }

    /**
     * Runs before any migration step.
     */
    override fun onPreMigrate(connection: SQLiteConnection) {
        // Removes the content-sync triggers Room keeps for FTS tables, so the migration statements
        // that follow run without them; none of the tables in createAllTables is an FTS table.
        dropFtsSyncTriggers(connection)
    }

    /**
     * Nothing runs once migrations finish; the resulting tables are checked by onValidateSchema.
     */
    override fun onPostMigrate(connection: SQLiteConnection) {
    }

    /**
     * Checks the eight tables in the same order as createAllTables. Each block builds the expected
     * TableInfo from hard-coded columns, reads the actual one from the file with TableInfo.read
     * and compares the two. The first table that differs ends the method with a failed result
     * describing that table alone, and later tables are not read. Only when all eight match does
     * it return success.
     */
    override fun onValidateSchema(connection: SQLiteConnection): ValidationResult {
        // Keyed by column name, so the comparison with the table read from disk does not depend on
        // the order of these put calls, only on each name and its column values.
        val _columnsPcMessage: MutableMap<String, TableInfo.Column> = mutableMapOf()
        // The TableInfo.Column arguments are name, declared type, NOT NULL flag, position in the
        // primary key (0 when not part of it, 1 for the first key column), default value (null
        // means none declared) and the origin of the definition. Traced here, id is TEXT, NOT
        // NULL, the first and only key column, with no default.
        _columnsPcMessage.put("id", TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsPcMessage.put("typename", TableInfo.Column("typename", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsPcMessage.put("conversationIdUserId", TableInfo.Column("conversationIdUserId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsPcMessage.put("conversationId", TableInfo.Column("conversationId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsPcMessage.put("from", TableInfo.Column("from", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsPcMessage.put("to", TableInfo.Column("to", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsPcMessage.put("messageParts", TableInfo.Column("messageParts", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsPcMessage.put("sendNotification", TableInfo.Column("sendNotification", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsPcMessage.put("notification", TableInfo.Column("notification", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsPcMessage.put("createdTimeString", TableInfo.Column("createdTimeString", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsPcMessage.put("receivedTimeString", TableInfo.Column("receivedTimeString", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsPcMessage.put("readTimeString", TableInfo.Column("readTimeString", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsPcMessage.put("campaignIdString", TableInfo.Column("campaignIdString", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsPcMessage.put("extCampaignIdString", TableInfo.Column("extCampaignIdString", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsPcMessage.put("extMessageIdString", TableInfo.Column("extMessageIdString", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsPcMessage.put("createdTime", TableInfo.Column("createdTime", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsPcMessage.put("receivedTime", TableInfo.Column("receivedTime", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsPcMessage.put("readTime", TableInfo.Column("readTime", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        // True mirrors the NOT NULL on syncReceivedTime and syncReadTime in the CREATE statement;
        // changing one side without the other makes validation fail for a freshly created file.
        _columnsPcMessage.put("syncReceivedTime", TableInfo.Column("syncReceivedTime", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsPcMessage.put("syncReadTime", TableInfo.Column("syncReadTime", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        // Empty sets state that the table is expected to have no foreign keys and no indices.
        val _foreignKeysPcMessage: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesPcMessage: MutableSet<TableInfo.Index> = mutableSetOf()
        // The name given here must equal the one in the CREATE statement and in TableInfo.read
        // below, because TableInfo equality includes the table name.
        val _infoPcMessage: TableInfo = TableInfo("pc_message", _columnsPcMessage, _foreignKeysPcMessage, _indicesPcMessage)
        // Reads the columns, foreign keys and indices that the file actually has for pc_message; a
        // table absent from the file comes back with no columns and so fails the comparison.
        val _existingPcMessage: TableInfo = TableInfo.read(connection, "pc_message")
        // A mismatch returns at once, so when pc_message is wrong only it is reported, even if
        // later tables are wrong as well.
        if (!_infoPcMessage.equals(_existingPcMessage)) {
            // trimMargin strips each line up to and including its leading "|", so the message
            // names the table and entity class, then " Expected:" followed by the expected
            // TableInfo's string form, then " Found:" followed by the one read from disk. The
            // class name in parentheses is only text; nothing here loads that class.
            return ValidationResult(false, """
                    |pc_message(com.albelix.personalComm.database.entity.PCMessageEntity).
                    | Expected:
                    |""".trimMargin() + _infoPcMessage + """
                    |
                    | Found:
                    |""".trimMargin() + _existingPcMessage)
        }
        // Same steps for pc_conversation; userConversationId is its only NOT NULL column and sole
        // primary key, while id is an ordinary nullable column here.
        val _columnsPcConversation: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsPcConversation.put("userConversationId", TableInfo.Column("userConversationId", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsPcConversation.put("id", TableInfo.Column("id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsPcConversation.put("name", TableInfo.Column("name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsPcConversation.put("description", TableInfo.Column("description", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsPcConversation.put("displayPictureUrl", TableInfo.Column("displayPictureUrl", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsPcConversation.put("userId", TableInfo.Column("userId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsPcConversation.put("conversationId", TableInfo.Column("conversationId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsPcConversation.put("unreadCount", TableInfo.Column("unreadCount", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsPcConversation.put("lastMessage", TableInfo.Column("lastMessage", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsPcConversation.put("lastMessageAt", TableInfo.Column("lastMessageAt", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsPcConversation.put("lastMessageAtDate", TableInfo.Column("lastMessageAtDate", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsPcConversation.put("notificationStatus", TableInfo.Column("notificationStatus", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsPcConversation.put("isDeleted", TableInfo.Column("isDeleted", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysPcConversation: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesPcConversation: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoPcConversation: TableInfo = TableInfo("pc_conversation", _columnsPcConversation, _foreignKeysPcConversation, _indicesPcConversation)
        val _existingPcConversation: TableInfo = TableInfo.read(connection, "pc_conversation")
        if (!_infoPcConversation.equals(_existingPcConversation)) {
            return ValidationResult(false, """
                    |pc_conversation(com.albelix.personalComm.database.entity.PCConversationEntity).
                    | Expected:
                    |""".trimMargin() + _infoPcConversation + """
                    |
                    | Found:
                    |""".trimMargin() + _existingPcConversation)
        }
        // Keyed by userId alone, so the table holds at most one row per userId; its count columns
        // are declared TEXT except unreadCount, which is INTEGER.
        val _columnsPcSyncConversationApiDetails: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsPcSyncConversationApiDetails.put("userId", TableInfo.Column("userId", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsPcSyncConversationApiDetails.put("conversationCount", TableInfo.Column("conversationCount", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsPcSyncConversationApiDetails.put("lastSyncDateTime", TableInfo.Column("lastSyncDateTime", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsPcSyncConversationApiDetails.put("lastSyncDateTimeForUpdateConversationOnEdit", TableInfo.Column("lastSyncDateTimeForUpdateConversationOnEdit", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsPcSyncConversationApiDetails.put("messageCount", TableInfo.Column("messageCount", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsPcSyncConversationApiDetails.put("unreadCount", TableInfo.Column("unreadCount", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsPcSyncConversationApiDetails.put("paginationConversationId", TableInfo.Column("paginationConversationId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysPcSyncConversationApiDetails: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesPcSyncConversationApiDetails: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoPcSyncConversationApiDetails: TableInfo = TableInfo("pc_sync_conversation_api_details", _columnsPcSyncConversationApiDetails, _foreignKeysPcSyncConversationApiDetails, _indicesPcSyncConversationApiDetails)
        val _existingPcSyncConversationApiDetails: TableInfo = TableInfo.read(connection, "pc_sync_conversation_api_details")
        if (!_infoPcSyncConversationApiDetails.equals(_existingPcSyncConversationApiDetails)) {
            return ValidationResult(false, """
                    |pc_sync_conversation_api_details(com.albelix.personalComm.database.entity.PCSyncConversationApiDetailsEntity).
                    | Expected:
                    |""".trimMargin() + _infoPcSyncConversationApiDetails + """
                    |
                    | Found:
                    |""".trimMargin() + _existingPcSyncConversationApiDetails)
        }
        // For a composite key, id gets position 1 and type position 2, following the column order
        // in PRIMARY KEY(`id`, `type`); both are NOT NULL, matching the CREATE statement.
        val _columnsMfFavourite: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsMfFavourite.put("id", TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsMfFavourite.put("type", TableInfo.Column("type", "INTEGER", true, 2, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsMfFavourite.put("name", TableInfo.Column("name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsMfFavourite.put("meta1", TableInfo.Column("meta1", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsMfFavourite.put("meta2", TableInfo.Column("meta2", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsMfFavourite.put("meta3", TableInfo.Column("meta3", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsMfFavourite.put("meta4", TableInfo.Column("meta4", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysMfFavourite: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesMfFavourite: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoMfFavourite: TableInfo = TableInfo("mf_favourite", _columnsMfFavourite, _foreignKeysMfFavourite, _indicesMfFavourite)
        val _existingMfFavourite: TableInfo = TableInfo.read(connection, "mf_favourite")
        if (!_infoMfFavourite.equals(_existingMfFavourite)) {
            return ValidationResult(false, """
                    |mf_favourite(com.albelix.mfFavourite.database.entity.MFFavouriteEntity).
                    | Expected:
                    |""".trimMargin() + _infoMfFavourite + """
                    |
                    | Found:
                    |""".trimMargin() + _existingMfFavourite)
        }
        // club is checked with the same steps; its key is an INTEGER id, so the expected column
        // carries type "INTEGER", NOT NULL and key position 1.
        val _columnsClub: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsClub.put("id", TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsClub.put("name", TableInfo.Column("name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsClub.put("zip", TableInfo.Column("zip", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsClub.put("city", TableInfo.Column("city", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsClub.put("street", TableInfo.Column("street", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsClub.put("country", TableInfo.Column("country", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsClub.put("lastSelected", TableInfo.Column("lastSelected", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsClub.put("accountId", TableInfo.Column("accountId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysClub: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesClub: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoClub: TableInfo = TableInfo("club", _columnsClub, _foreignKeysClub, _indicesClub)
        val _existingClub: TableInfo = TableInfo.read(connection, "club")
        if (!_infoClub.equals(_existingClub)) {
            return ValidationResult(false, """
                    |club(com.albelix.config.database.entity.ClubEntity).
                    | Expected:
                    |""".trimMargin() + _infoClub + """
                    |
                    | Found:
                    |""".trimMargin() + _existingClub)
        }
        val _columnsIapSubscription: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsIapSubscription.put("id", TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsIapSubscription.put("productId", TableInfo.Column("productId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsIapSubscription.put("status", TableInfo.Column("status", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsIapSubscription.put("methodId", TableInfo.Column("methodId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        // amount is the only REAL column in the schema, and the expected type string must be REAL
        // to match the CREATE statement.
        _columnsIapSubscription.put("amount", TableInfo.Column("amount", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsIapSubscription.put("orderId", TableInfo.Column("orderId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsIapSubscription.put("purchaseToken", TableInfo.Column("purchaseToken", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsIapSubscription.put("purchaseTime", TableInfo.Column("purchaseTime", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsIapSubscription.put("subscriptionId", TableInfo.Column("subscriptionId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsIapSubscription.put("packageName", TableInfo.Column("packageName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsIapSubscription.put("purchaseState", TableInfo.Column("purchaseState", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsIapSubscription.put("autoRenewing", TableInfo.Column("autoRenewing", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsIapSubscription.put("acknowledged", TableInfo.Column("acknowledged", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsIapSubscription.put("isUpdated", TableInfo.Column("isUpdated", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsIapSubscription.put("userId", TableInfo.Column("userId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsIapSubscription.put("currency", TableInfo.Column("currency", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysIapSubscription: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesIapSubscription: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoIapSubscription: TableInfo = TableInfo("iap_subscription", _columnsIapSubscription, _foreignKeysIapSubscription, _indicesIapSubscription)
        val _existingIapSubscription: TableInfo = TableInfo.read(connection, "iap_subscription")
        if (!_infoIapSubscription.equals(_existingIapSubscription)) {
            return ValidationResult(false, """
                    |iap_subscription(com.albelix.IAP.database.entity.IAPSubscriptionEntity).
                    | Expected:
                    |""".trimMargin() + _infoIapSubscription + """
                    |
                    | Found:
                    |""".trimMargin() + _existingIapSubscription)
        }
        // A three-column table keyed by id; token and identity are nullable TEXT, as in
        // createAllTables.
        val _columnsAwsCredentials: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsAwsCredentials.put("id", TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsAwsCredentials.put("token", TableInfo.Column("token", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsAwsCredentials.put("identity", TableInfo.Column("identity", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysAwsCredentials: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesAwsCredentials: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoAwsCredentials: TableInfo = TableInfo("aws_credentials", _columnsAwsCredentials, _foreignKeysAwsCredentials, _indicesAwsCredentials)
        val _existingAwsCredentials: TableInfo = TableInfo.read(connection, "aws_credentials")
        if (!_infoAwsCredentials.equals(_existingAwsCredentials)) {
            return ValidationResult(false, """
                    |aws_credentials(com.albelix.aws.database.entity.AWSCredentialsEntity).
                    | Expected:
                    |""".trimMargin() + _infoAwsCredentials + """
                    |
                    | Found:
                    |""".trimMargin() + _existingAwsCredentials)
        }
        // app_user is keyed by providerId, its only NOT NULL column; the seventeen other columns
        // are nullable TEXT.
        val _columnsAppUser: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsAppUser.put("providerId", TableInfo.Column("providerId", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsAppUser.put("memberId", TableInfo.Column("memberId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsAppUser.put("userName", TableInfo.Column("userName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsAppUser.put("firstName", TableInfo.Column("firstName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsAppUser.put("lastName", TableInfo.Column("lastName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsAppUser.put("email", TableInfo.Column("email", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsAppUser.put("address", TableInfo.Column("address", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsAppUser.put("token", TableInfo.Column("token", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsAppUser.put("accountId", TableInfo.Column("accountId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsAppUser.put("providerType", TableInfo.Column("providerType", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsAppUser.put("password", TableInfo.Column("password", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsAppUser.put("accessToken", TableInfo.Column("accessToken", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsAppUser.put("refreshToken", TableInfo.Column("refreshToken", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsAppUser.put("metaData", TableInfo.Column("metaData", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsAppUser.put("mfUserId", TableInfo.Column("mfUserId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsAppUser.put("cardId", TableInfo.Column("cardId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsAppUser.put("accessId", TableInfo.Column("accessId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsAppUser.put("locationId", TableInfo.Column("locationId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysAppUser: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesAppUser: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoAppUser: TableInfo = TableInfo("app_user", _columnsAppUser, _foreignKeysAppUser, _indicesAppUser)
        val _existingAppUser: TableInfo = TableInfo.read(connection, "app_user")
        if (!_infoAppUser.equals(_existingAppUser)) {
            return ValidationResult(false, """
                    |app_user(com.albelix.appUser.database.entity.AppUserEntity).
                    | Expected:
                    |""".trimMargin() + _infoAppUser + """
                    |
                    | Found:
                    |""".trimMargin() + _existingAppUser)
        }
        // Reached only after all eight comparisons have matched; success carries a null message.
        return ValidationResult(true, null)
    }
}
