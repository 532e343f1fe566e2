/*
 * Serves Room delete and update statements for several unrelated tables through one adapter,
 * choosing both the SQL and the binding layout from the integer kind fixed at construction. Room
 * takes the statement text from createQuery, then calls bind for each entity to fill its numbered
 * placeholders. Both methods switch on the same kind, so a query and its binding branch must keep
 * the same column order and placeholder count. The entity arrives as Any and is cast in bind, so
 * an entity that doesn't match the kind throws ClassCastException. Any kind outside 0 to 10 falls
 * to the pc_sync_conversation_api_details update in both methods.
 */
package app.database.update

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.sqlite.SQLiteStatement
import billing.SubscriptionEntity
import app.club.ClubEntity
import app.crash.Crash
import app.credentials.AWSCredentialsEntity as AwsCredentialsEntity
import app.favourite.MFFavouriteEntity as FavouriteEntity
import ui.ConversationEntity
import ui.MessageEntity
import ui.PcSyncConversationDetailsEntity

// kind picks the table and statement: 1, 4, 7 and 9 delete by key, the others update the whole row.
class MultiEntityUpdateAdapter(val kind: Int) :
    EntityDeleteOrUpdateAdapter<Any>() {
    /**
     * Each update sets every column and repeats the key in its WHERE clause, so its placeholder
     * count is the column count plus the key columns: kind 2 has 8 SET placeholders plus 1 in
     * WHERE, which gives the 9 indices bound in bind.
     */
    override fun createQuery(): String {
        return when (kind) {
            // UPDATE OR ABORT makes SQLite stop the statement and undo its changes when a
            // constraint conflicts, rather than replacing or ignoring the row.
            0 -> "UPDATE OR ABORT `iap_subscription` SET `id` = ?,`productId` = ?,`status` = ?,`methodId` = ?,`amount` = ?,`orderId` = ?,`purchaseToken` = ?,`purchaseTime` = ?,`subscriptionId` = ?,`packageName` = ?,`purchaseState` = ?,`autoRenewing` = ?,`acknowledged` = ?,`isUpdated` = ?,`userId` = ?,`currency` = ? WHERE `id` = ?"
            1 -> "DELETE FROM `club` WHERE `id` = ?"
            2 -> "UPDATE OR ABORT `club` SET `id` = ?,`name` = ?,`zip` = ?,`city` = ?,`street` = ?,`country` = ?,`lastSelected` = ?,`accountId` = ? WHERE `id` = ?"
            3 -> "UPDATE OR ABORT `crash_table` SET `id` = ?,`timestamp` = ?,`stackTrace` = ?,`reason` = ?,`thread` = ?,`userId` = ?,`buildNumber` = ?,`osVersion` = ?,`appVersion` = ?,`isSynced` = ?,`metaData` = ? WHERE `id` = ?"
            // Favourites are matched on the pair of id and type, so deleting or updating a row
            // needs both values.
            4 -> "DELETE FROM `mf_favourite` WHERE `id` = ? AND `type` = ?"
            5 -> "UPDATE OR ABORT `mf_favourite` SET `id` = ?,`type` = ?,`name` = ?,`meta1` = ?,`meta2` = ?,`meta3` = ?,`meta4` = ? WHERE `id` = ? AND `type` = ?"
            6 -> "UPDATE OR ABORT `aws_credentials` SET `id` = ?,`token` = ?,`identity` = ? WHERE `id` = ?"
            // Conversations are matched on userConversationId, not on the id column, which is
            // updated like any other column.
            7 -> "DELETE FROM `pc_conversation` WHERE `userConversationId` = ?"
            8 -> "UPDATE OR ABORT `pc_conversation` SET `userConversationId` = ?,`id` = ?,`name` = ?,`description` = ?,`displayPictureUrl` = ?,`userId` = ?,`conversationId` = ?,`unreadCount` = ?,`lastMessage` = ?,`lastMessageAt` = ?,`lastMessageAtDate` = ?,`notificationStatus` = ?,`isDeleted` = ? WHERE `userConversationId` = ?"
            9 -> "DELETE FROM `pc_message` WHERE `id` = ?"
            10 -> "UPDATE OR ABORT `pc_message` SET `id` = ?,`typename` = ?,`conversationIdUserId` = ?,`conversationId` = ?,`from` = ?,`to` = ?,`messageParts` = ?,`sendNotification` = ?,`notification` = ?,`createdTimeString` = ?,`receivedTimeString` = ?,`readTimeString` = ?,`campaignIdString` = ?,`extCampaignIdString` = ?,`extMessageIdString` = ?,`createdTime` = ?,`receivedTime` = ?,`readTime` = ?,`syncReceivedTime` = ?,`syncReadTime` = ? WHERE `id` = ?"
            else -> "UPDATE OR ABORT `pc_sync_conversation_api_details` SET `userId` = ?,`conversationCount` = ?,`lastSyncDateTime` = ?,`lastSyncDateTimeForUpdateConversationOnEdit` = ?,`messageCount` = ?,`unreadCount` = ?,`paginationConversationId` = ? WHERE `userId` = ?"
        }
    }

    /**
     * Placeholder indices are 1-based and follow the column order of the query that createQuery
     * returns for the same kind.
     */
    override fun bind(statement: SQLiteStatement, entity: Any) {
        // These local overloads bind SQL NULL for null values. The inner calls with a non-null
        // value resolve to the statement's own member methods, because members win over
        // extensions, so the helpers don't recurse.
        fun SQLiteStatement.bindString(index: Int, value: String?) {
            if (value == null) bindNull(index) else bindText(index, value)
        }

        fun SQLiteStatement.bindLong(index: Int, value: Long?) {
            if (value == null) bindNull(index) else bindLong(index, value)
        }

        // Ints are widened to Long because SQLite binds integers through bindLong only.
        fun SQLiteStatement.bindLong(index: Int, value: Int?) {
            if (value == null) bindNull(index) else bindLong(index, value.toLong())
        }

        // Booleans are stored as 1 for true and 0 for false. The nullable overload binds NULL, and
        // the non-null overload below always binds 0 or 1.
        fun SQLiteStatement.bindLong(index: Int, value: Boolean?) {
            if (value == null) bindNull(index) else bindLong(index, if (value) 1L else 0L)
        }

        fun SQLiteStatement.bindLong(index: Int, value: Boolean) {
            bindLong(index, if (value) 1L else 0L)
        }

        fun SQLiteStatement.bindDouble(index: Int, value: Double?) {
            if (value == null) bindNull(index) else bindDouble(index, value)
        }

        when (kind) {
            0 -> {
                val item = entity as SubscriptionEntity
                // The key goes straight to the member bindText, which takes a non-null String,
                // unlike the other text columns bound through the nullable helper.
                statement.bindText(1, item.id)
                statement.bindString(2, item.productId)
                statement.bindString(3, item.status)
                statement.bindString(4, item.methodId)
                statement.bindDouble(5, item.amount)
                statement.bindString(6, item.orderId)
                statement.bindString(7, item.purchaseToken)
                statement.bindLong(8, item.purchaseTime)
                statement.bindString(9, item.subscriptionId)
                statement.bindString(10, item.packageName)
                statement.bindLong(11, item.purchaseState)
                statement.bindLong(12, item.autoRenewing)
                statement.bindLong(13, item.acknowledged)
                statement.bindLong(14, item.isUpdated)
                statement.bindString(15, item.userId)
                statement.bindString(16, item.currency)
                // The key is bound a second time for the WHERE clause. Because SET also writes id,
                // the row's key is rewritten with the value it already has.
                statement.bindText(17, item.id)
            }

            1 -> {
                // A delete binds only the key, the single placeholder of its query.
                statement.bindLong(1, (entity as ClubEntity).id)
            }

            2 -> {
                val item = entity as ClubEntity
                statement.bindLong(1, item.id)
                statement.bindString(2, item.name)
                statement.bindString(3, item.zip)
                statement.bindString(4, item.city)
                statement.bindString(5, item.street)
                statement.bindString(6, item.country)
                statement.bindLong(7, item.lastSelected)
                statement.bindString(8, item.accountId)
                statement.bindLong(9, item.id)
            }

            3 -> {
                val item = entity as Crash
                // The numeric id is converted with toLong, both here and at index 12 for the WHERE
                // clause.
                statement.bindLong(1, item.id.toLong())
                statement.bindLong(2, item.timestamp)
                statement.bindString(3, item.stackTrace)
                statement.bindString(4, item.reason)
                statement.bindString(5, item.thread)
                statement.bindString(6, item.userId)
                statement.bindString(7, item.buildNumber)
                statement.bindString(8, item.osVersion)
                statement.bindString(9, item.appVersion)
                // The entity's synced property fills the isSynced column.
                statement.bindLong(10, item.synced)
                statement.bindString(11, item.metaData)
                statement.bindLong(12, item.id.toLong())
            }

            4 -> {
                val item = entity as FavouriteEntity
                statement.bindText(1, item.id)
                // type is bound as an integer, the second half of the composite key.
                statement.bindLong(2, item.type)
            }

            5 -> {
                val item = entity as FavouriteEntity
                statement.bindText(1, item.id)
                statement.bindLong(2, item.type)
                statement.bindString(3, item.name)
                statement.bindString(4, item.meta1)
                statement.bindString(5, item.meta2)
                statement.bindString(6, item.meta3)
                statement.bindString(7, item.meta4)
                // The WHERE clause repeats both key parts, id at 8 and type at 9, in the order the
                // query lists them.
                statement.bindText(8, item.id)
                statement.bindLong(9, item.type)
            }

            6 -> {
                val item = entity as AwsCredentialsEntity
                statement.bindText(1, item.id)
                statement.bindString(2, item.token)
                statement.bindString(3, item.identity)
                statement.bindText(4, item.id)
            }

            7 -> {
                // Only userConversationId is bound, matching the single key placeholder of the
                // delete.
                statement.bindText(1, (entity as ConversationEntity).userConversationId)
            }

            8 -> {
                val item = entity as ConversationEntity
                // userConversationId fills index 1 for SET and index 14 for WHERE. The other 12
                // columns fill indices 2 to 13.
                statement.bindText(1, item.userConversationId)
                statement.bindString(2, item.id)
                statement.bindString(3, item.name)
                statement.bindString(4, item.description)
                statement.bindString(5, item.displayPictureUrl)
                statement.bindString(6, item.userId)
                statement.bindString(7, item.conversationId)
                statement.bindLong(8, item.unreadCount)
                statement.bindString(9, item.lastMessage)
                statement.bindString(10, item.lastMessageAt)
                statement.bindLong(11, item.lastMessageAtDate)
                statement.bindLong(12, item.notificationStatus)
                statement.bindLong(13, item.isDeleted)
                statement.bindText(14, item.userConversationId)
            }

            9 -> {
                // The message delete binds only the id, as a non-null String.
                statement.bindText(1, (entity as MessageEntity).id)
            }

            10 -> {
                val item = entity as MessageEntity
                // Twenty columns fill indices 1 to 20, and the id is bound again at 21 for the
                // WHERE clause.
                statement.bindText(1, item.id)
                statement.bindString(2, item.typename)
                statement.bindString(3, item.conversationIdUserId)
                statement.bindString(4, item.conversationId)
                statement.bindString(5, item.from)
                statement.bindString(6, item.to)
                statement.bindString(7, item.messageParts)
                statement.bindLong(8, item.sendNotification)
                statement.bindString(9, item.notification)
                statement.bindString(10, item.createdTimeString)
                statement.bindString(11, item.receivedTimeString)
                statement.bindString(12, item.readTimeString)
                statement.bindString(13, item.campaignIdString)
                statement.bindString(14, item.extCampaignIdString)
                statement.bindString(15, item.extMessageIdString)
                // The five time columns are bound as integers, while their string counterparts
                // above fill separate text columns.
                statement.bindLong(16, item.createdTime)
                statement.bindLong(17, item.receivedTime)
                statement.bindLong(18, item.readTime)
                statement.bindLong(19, item.syncReceivedTime)
                statement.bindLong(20, item.syncReadTime)
                statement.bindText(21, item.id)
            }

            else -> {
                // This branch runs for every kind other than 0 to 10, the same kinds createQuery
                // sends to the sync details update. userId is the key, bound at 1 for SET and at 8
                // for WHERE.
                val item = entity as PcSyncConversationDetailsEntity
                statement.bindText(1, item.userId)
                // conversationCount and messageCount go through the nullable text helper, so they
                // land in the table as text, or NULL when absent.
                statement.bindString(2, item.conversationCount)
                statement.bindString(3, item.lastSyncDateTime)
                statement.bindString(4, item.lastSyncDateTimeForUpdateConversationOnEdit)
                statement.bindString(5, item.messageCount)
                statement.bindLong(6, item.unreadCount)
                statement.bindString(7, item.paginationConversationId)
                statement.bindText(8, item.userId)
            }
        }
    }
}
