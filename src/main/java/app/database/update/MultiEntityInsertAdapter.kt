/*
 * One Room insert adapter serves nine different tables, and the integer given at construction
 * decides which one. createQuery returns the INSERT text for the chosen table, and bind fills that
 * statement's placeholders from an entity of the matching class. Both methods branch on the same
 * value, so they must agree: the column named in position i of the query receives the value bound
 * at index i. The entity arrives typed as Any and is cast inside bind, so an object of the wrong
 * class for the chosen kind fails with ClassCastException before anything is bound. Nullable
 * fields become SQL NULL, and Booleans are stored as the integers 1 or 0.
 */
package app.database.update

import androidx.room.EntityInsertAdapter
import ui.ConversationEntity
import ui.MessageEntity
import ui.PcSyncConversationDetailsEntity
import app.club.ClubEntity
import app.crash.Crash
import app.credentials.AWSCredentialsEntity as AwsCredentialsEntity
import app.favourite.MFFavouriteEntity as FavouriteEntity
import app.user.entity.AppUserEntity
import billing.SubscriptionEntity
import androidx.sqlite.SQLiteStatement

// entityKind picks the table: 0 subscription, 1 club, 2 crash, 3 app user, 4 favourite,
// 5 AWS credentials, 6 conversation, 7 message, anything else conversation sync details.
class MultiEntityInsertAdapter(val entityKind: Int) : EntityInsertAdapter<Any>() {
    /**
     * Builds no SQL at runtime; it only picks one fixed string by entityKind. Every kind except 2
     * uses INSERT OR REPLACE, so a row that clashes on a key or unique constraint is deleted and
     * the new one is written instead. Kind 2 uses INSERT OR ABORT, so a clash fails the statement
     * and leaves the existing crash row unchanged.
     */
    override fun createQuery(): String {
        // The branches are listed out of numeric order, but only the value matters. Any value not
        // listed, including negatives or 8 and above, falls through to the sync-details table,
        // matching the else branch in bind.
        return when (entityKind) {
            // Eight placeholders, bound in bind's kind 1 branch as id, then name through
            // accountId, in the same order as this column list.
            1 -> "INSERT OR REPLACE INTO `club` (`id`,`name`,`zip`,`city`,`street`,`country`,`lastSelected`,`accountId`) VALUES (?,?,?,?,?,?,?,?)"
            // nullif(?, 0) turns a bound id of 0 into NULL. If id is the table's integer primary
            // key, SQLite then assigns a fresh rowid. For example, a Crash with id 0 gets a new
            // generated id, while a Crash with id 5 is written as row 5, and if row 5 already
            // exists the ABORT strategy raises a constraint error.
            2 -> "INSERT OR ABORT INTO `crash_table` (`id`,`timestamp`,`stackTrace`,`reason`,`thread`,`userId`,`buildNumber`,`osVersion`,`appVersion`,`isSynced`,`metaData`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?)"
            // Eighteen columns starting with providerId, which bind sets without a null check; the
            // remaining seventeen may be NULL.
            3 -> "INSERT OR REPLACE INTO `app_user` (`providerId`,`memberId`,`userName`,`firstName`,`lastName`,`email`,`address`,`token`,`accountId`,`providerType`,`password`,`accessToken`,`refreshToken`,`metaData`,`mfUserId`,`cardId`,`accessId`,`locationId`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)"
            // Sixteen columns for kind 0. Column 5, amount, is bound as a double, and columns 12
            // to 14 hold the three tri-state flags stored as 1, 0 or NULL.
            0 -> "INSERT OR REPLACE INTO `iap_subscription` (`id`,`productId`,`status`,`methodId`,`amount`,`orderId`,`purchaseToken`,`purchaseTime`,`subscriptionId`,`packageName`,`purchaseState`,`autoRenewing`,`acknowledged`,`isUpdated`,`userId`,`currency`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)"
            4 -> "INSERT OR REPLACE INTO `mf_favourite` (`id`,`type`,`name`,`meta1`,`meta2`,`meta3`,`meta4`) VALUES (?,?,?,?,?,?,?)"
            // Three columns; only id is required, and token and identity may be NULL.
            5 -> "INSERT OR REPLACE INTO `aws_credentials` (`id`,`token`,`identity`) VALUES (?,?,?)"
            // Thirteen columns, led by userConversationId, which is the one value bound without a
            // null check in the kind 6 branch.
            6 -> "INSERT OR REPLACE INTO `pc_conversation` (`userConversationId`,`id`,`name`,`description`,`displayPictureUrl`,`userId`,`conversationId`,`unreadCount`,`lastMessage`,`lastMessageAt`,`lastMessageAtDate`,`notificationStatus`,`isDeleted`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?)"
            // Twenty columns. `from` and `to` are quoted with backticks because both are SQL
            // keywords and would not parse as bare column names. The last two columns are always 0
            // or 1, never NULL.
            7 -> "INSERT OR REPLACE INTO `pc_message` (`id`,`typename`,`conversationIdUserId`,`conversationId`,`from`,`to`,`messageParts`,`sendNotification`,`notification`,`createdTimeString`,`receivedTimeString`,`readTimeString`,`campaignIdString`,`extCampaignIdString`,`extMessageIdString`,`createdTime`,`receivedTime`,`readTime`,`syncReceivedTime`,`syncReadTime`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)"
            else -> "INSERT OR REPLACE INTO `pc_sync_conversation_api_details` (`userId`,`conversationCount`,`lastSyncDateTime`,`lastSyncDateTimeForUpdateConversationOnEdit`,`messageCount`,`unreadCount`,`paginationConversationId`) VALUES (?,?,?,?,?,?,?)"
        }
    }

    /**
     * Fills the placeholders of the statement built from createQuery. Indices are 1-based, as in
     * SQLite's binding API, so index 1 is the first column in the list. Each branch casts entity
     * to the class for its kind and binds every column in query order. Reordering a bind call
     * without changing the query would shift values into the wrong columns without any error being
     * raised.
     */
    protected override fun bind(statement: SQLiteStatement, entity: Any) {
        // Must select the same branch as createQuery. That holds only because both switch on the
        // same immutable entityKind.
        when (entityKind) {
            1 -> {
                val clubEntity = entity as ClubEntity
                // id is bound without a null check and widened to Long, so it must be non-null for
                // a club.
                statement.bindLong(1, clubEntity.id.toLong())
                // Each nullable column follows the same pattern: a null value binds SQL NULL at
                // that index, and anything else is bound with the typed setter. The `!!` only
                // restates the check made on the line above.
                if (clubEntity.name == null) {
                    statement.bindNull(2)
                } else {
                    statement.bindText(2, clubEntity.name!!)
                }
                if (clubEntity.zip == null) {
                    statement.bindNull(3)
                } else {
                    statement.bindText(3, clubEntity.zip!!)
                }
                if (clubEntity.city == null) {
                    statement.bindNull(4)
                } else {
                    statement.bindText(4, clubEntity.city!!)
                }
                if (clubEntity.street == null) {
                    statement.bindNull(5)
                } else {
                    statement.bindText(5, clubEntity.street!!)
                }
                if (clubEntity.country == null) {
                    statement.bindNull(6)
                } else {
                    statement.bindText(6, clubEntity.country!!)
                }
                if (clubEntity.lastSelected == null) {
                    statement.bindNull(7)
                } else {
                    // lastSelected is converted to Long and stored as an integer, not as text.
                    statement.bindLong(7, clubEntity.lastSelected!!.toLong())
                }
                if (clubEntity.accountId == null) {
                    statement.bindNull(8)
                } else {
                    statement.bindText(8, clubEntity.accountId!!)
                }
            }

            2 -> {
                val crash = entity as Crash
                // The id is always bound, and 0 is a meaningful value here: the nullif in kind 2's
                // query turns it into NULL, so the row can receive a generated key.
                statement.bindLong(1, crash.id.toLong())
                if (crash.timestamp == null) {
                    statement.bindNull(2)
                } else {
                    // timestamp is stored as an integer after conversion with toLong.
                    statement.bindLong(2, crash.timestamp.toLong())
                }
                if (crash.stackTrace == null) {
                    statement.bindNull(3)
                } else {
                    statement.bindText(3, crash.stackTrace)
                }
                if (crash.reason == null) {
                    statement.bindNull(4)
                } else {
                    statement.bindText(4, crash.reason)
                }
                if (crash.thread == null) {
                    statement.bindNull(5)
                } else {
                    statement.bindText(5, crash.thread)
                }
                if (crash.userId == null) {
                    statement.bindNull(6)
                } else {
                    statement.bindText(6, crash.userId)
                }
                if (crash.buildNumber == null) {
                    statement.bindNull(7)
                } else {
                    statement.bindText(7, crash.buildNumber)
                }
                if (crash.osVersion == null) {
                    statement.bindNull(8)
                } else {
                    statement.bindText(8, crash.osVersion)
                }
                if (crash.appVersion == null) {
                    statement.bindNull(9)
                } else {
                    statement.bindText(9, crash.appVersion)
                }
                // Maps the nullable Boolean to a nullable Long so that three states survive in one
                // column: null becomes SQL NULL, true becomes 1 and false becomes 0. For example,
                // synced == false stores 0 and synced == true stores 1.
                val l =
                    if (crash.synced == null) {
                        null
                    } else {
                        (if (crash.synced) {
                            1
                        } else {
                            0
                        }).toLong()
                    }
                // The synced flag goes to index 10, which lines up with `isSynced`, the tenth
                // column of the crash query.
                if (l == null) {
                    statement.bindNull(10)
                } else {
                    statement.bindLong(10, l)
                }
                // metaData is the eleventh and last column, and it is stored as plain text.
                if (crash.metaData == null) {
                    statement.bindNull(11)
                } else {
                    statement.bindText(11, crash.metaData)
                }
            }

            3 -> {
                val appUserEntity = entity as AppUserEntity
                // providerId is the only app user value bound without a null check, so a null here
                // cannot become SQL NULL the way the other seventeen columns do.
                statement.bindText(1, appUserEntity.providerId)
                if (appUserEntity.memberId == null) {
                    statement.bindNull(2)
                } else {
                    statement.bindText(2, appUserEntity.memberId!!)
                }
                // Columns 2 to 18 all use the null-or-text pattern. Every app user field after
                // providerId is stored as text, with no numeric columns.
                if (appUserEntity.userName == null) {
                    statement.bindNull(3)
                } else {
                    statement.bindText(3, appUserEntity.userName!!)
                }
                if (appUserEntity.firstName == null) {
                    statement.bindNull(4)
                } else {
                    statement.bindText(4, appUserEntity.firstName!!)
                }
                if (appUserEntity.lastName == null) {
                    statement.bindNull(5)
                } else {
                    statement.bindText(5, appUserEntity.lastName!!)
                }
                if (appUserEntity.email == null) {
                    statement.bindNull(6)
                } else {
                    statement.bindText(6, appUserEntity.email!!)
                }
                if (appUserEntity.address == null) {
                    statement.bindNull(7)
                } else {
                    statement.bindText(7, appUserEntity.address!!)
                }
                if (appUserEntity.token == null) {
                    statement.bindNull(8)
                } else {
                    statement.bindText(8, appUserEntity.token!!)
                }
                if (appUserEntity.accountId == null) {
                    statement.bindNull(9)
                } else {
                    statement.bindText(9, appUserEntity.accountId!!)
                }
                if (appUserEntity.providerType == null) {
                    statement.bindNull(10)
                } else {
                    statement.bindText(10, appUserEntity.providerType!!)
                }
                if (appUserEntity.password == null) {
                    statement.bindNull(11)
                } else {
                    statement.bindText(11, appUserEntity.password!!)
                }
                if (appUserEntity.accessToken == null) {
                    statement.bindNull(12)
                } else {
                    statement.bindText(12, appUserEntity.accessToken!!)
                }
                if (appUserEntity.refreshToken == null) {
                    statement.bindNull(13)
                } else {
                    statement.bindText(13, appUserEntity.refreshToken!!)
                }
                if (appUserEntity.metaData == null) {
                    statement.bindNull(14)
                } else {
                    statement.bindText(14, appUserEntity.metaData!!)
                }
                // Indices 15 to 18 cover mfUserId, cardId, accessId and locationId, the final four
                // names in the kind 3 column list.
                if (appUserEntity.mfUserId == null) {
                    statement.bindNull(15)
                } else {
                    statement.bindText(15, appUserEntity.mfUserId!!)
                }
                if (appUserEntity.cardId == null) {
                    statement.bindNull(16)
                } else {
                    statement.bindText(16, appUserEntity.cardId!!)
                }
                if (appUserEntity.accessId == null) {
                    statement.bindNull(17)
                } else {
                    statement.bindText(17, appUserEntity.accessId!!)
                }
                if (appUserEntity.locationId == null) {
                    statement.bindNull(18)
                } else {
                    statement.bindText(18, appUserEntity.locationId!!)
                }
            }

            0 -> {
                val subscriptionEntity = entity as SubscriptionEntity
                // The subscription id is bound as text without a null check, unlike every later
                // column in this branch.
                statement.bindText(1, subscriptionEntity.id)
                if (subscriptionEntity.productId == null) {
                    statement.bindNull(2)
                } else {
                    statement.bindText(2, subscriptionEntity.productId)
                }
                if (subscriptionEntity.status == null) {
                    statement.bindNull(3)
                } else {
                    statement.bindText(3, subscriptionEntity.status)
                }
                if (subscriptionEntity.methodId == null) {
                    statement.bindNull(4)
                } else {
                    statement.bindText(4, subscriptionEntity.methodId)
                }
                if (subscriptionEntity.amount == null) {
                    statement.bindNull(5)
                } else {
                    // amount is the only value in this adapter bound with bindDouble, so it is
                    // stored as a floating-point REAL rather than an integer or text.
                    statement.bindDouble(5, subscriptionEntity.amount)
                }
                if (subscriptionEntity.orderId == null) {
                    statement.bindNull(6)
                } else {
                    statement.bindText(6, subscriptionEntity.orderId)
                }
                if (subscriptionEntity.purchaseToken == null) {
                    statement.bindNull(7)
                } else {
                    statement.bindText(7, subscriptionEntity.purchaseToken)
                }
                if (subscriptionEntity.purchaseTime == null) {
                    statement.bindNull(8)
                } else {
                    // purchaseTime and, below, purchaseState are converted to Long and stored as
                    // integers.
                    statement.bindLong(8, subscriptionEntity.purchaseTime.toLong())
                }
                if (subscriptionEntity.subscriptionId == null) {
                    statement.bindNull(9)
                } else {
                    statement.bindText(9, subscriptionEntity.subscriptionId)
                }
                if (subscriptionEntity.packageName == null) {
                    statement.bindNull(10)
                } else {
                    statement.bindText(10, subscriptionEntity.packageName)
                }
                if (subscriptionEntity.purchaseState == null) {
                    statement.bindNull(11)
                } else {
                    statement.bindLong(11, subscriptionEntity.purchaseState.toLong())
                }
                // autoRenewing, acknowledged and isUpdated each go through the same tri-state
                // mapping: null becomes NULL, true becomes 1 and false becomes 0. They land at
                // indices 12, 13 and 14.
                val l2 =
                    if (subscriptionEntity.autoRenewing == null) {
                        null
                    } else {
                        (if (subscriptionEntity.autoRenewing) 1 else 0).toLong()
                    }
                if (l2 == null) {
                    statement.bindNull(12)
                } else {
                    statement.bindLong(12, l2)
                }
                val l3 =
                    if (subscriptionEntity.acknowledged == null) {
                        null
                    } else {
                        (if (subscriptionEntity.acknowledged) {
                            1
                        } else {
                            0
                        }).toLong()
                    }
                if (l3 == null) {
                    statement.bindNull(13)
                } else {
                    statement.bindLong(13, l3)
                }
                val l4 =
                    if (subscriptionEntity.isUpdated == null) {
                        null
                    } else {
                        (if (subscriptionEntity.isUpdated) {
                            1
                        } else {
                            0
                        }).toLong()
                    }
                if (l4 == null) {
                    statement.bindNull(14)
                } else {
                    statement.bindLong(14, l4)
                }
                // userId and currency close the subscription row at indices 15 and 16, matching
                // the last two names in the kind 0 query.
                if (subscriptionEntity.userId == null) {
                    statement.bindNull(15)
                } else {
                    statement.bindText(15, subscriptionEntity.userId)
                }
                if (subscriptionEntity.currency == null) {
                    statement.bindNull(16)
                } else {
                    statement.bindText(16, subscriptionEntity.currency)
                }
            }

            4 -> {
                val favouriteEntity = entity as FavouriteEntity
                // Both id and type are bound without null checks. type is widened to Long, so a
                // favourite always has an integer type and may leave only its name and the four
                // meta values NULL.
                statement.bindText(1, favouriteEntity.id)
                statement.bindLong(2, favouriteEntity.type.toLong())
                if (favouriteEntity.name == null) {
                    statement.bindNull(3)
                } else {
                    statement.bindText(3, favouriteEntity.name!!)
                }
                // meta1 to meta4 are stored as four separate nullable text columns at indices 4 to
                // 7.
                if (favouriteEntity.meta1 == null) {
                    statement.bindNull(4)
                } else {
                    statement.bindText(4, favouriteEntity.meta1!!)
                }
                if (favouriteEntity.meta2 == null) {
                    statement.bindNull(5)
                } else {
                    statement.bindText(5, favouriteEntity.meta2!!)
                }
                if (favouriteEntity.meta3 == null) {
                    statement.bindNull(6)
                } else {
                    statement.bindText(6, favouriteEntity.meta3!!)
                }
                if (favouriteEntity.meta4 == null) {
                    statement.bindNull(7)
                } else {
                    statement.bindText(7, favouriteEntity.meta4!!)
                }
            }

            5 -> {
                val awsCredentialsEntity = entity as AwsCredentialsEntity
                // id is required, while token and identity bind NULL when absent.
                statement.bindText(1, awsCredentialsEntity.id)
                if (awsCredentialsEntity.token == null) {
                    statement.bindNull(2)
                } else {
                    statement.bindText(2, awsCredentialsEntity.token!!)
                }
                if (awsCredentialsEntity.identity == null) {
                    statement.bindNull(3)
                } else {
                    statement.bindText(3, awsCredentialsEntity.identity!!)
                }
            }

            6 -> {
                val conversationEntity = entity as ConversationEntity
                // userConversationId is bound first and without a check, matching the first column
                // of the kind 6 query. The separate id and conversationId columns below are
                // nullable text.
                statement.bindText(1, conversationEntity.userConversationId)
                if (conversationEntity.id == null) {
                    statement.bindNull(2)
                } else {
                    statement.bindText(2, conversationEntity.id!!)
                }
                if (conversationEntity.name == null) {
                    statement.bindNull(3)
                } else {
                    statement.bindText(3, conversationEntity.name!!)
                }
                if (conversationEntity.description == null) {
                    statement.bindNull(4)
                } else {
                    statement.bindText(4, conversationEntity.description!!)
                }
                if (conversationEntity.displayPictureUrl == null) {
                    statement.bindNull(5)
                } else {
                    statement.bindText(5, conversationEntity.displayPictureUrl!!)
                }
                if (conversationEntity.userId == null) {
                    statement.bindNull(6)
                } else {
                    statement.bindText(6, conversationEntity.userId!!)
                }
                if (conversationEntity.conversationId == null) {
                    statement.bindNull(7)
                } else {
                    statement.bindText(7, conversationEntity.conversationId!!)
                }
                if (conversationEntity.unreadCount == null) {
                    statement.bindNull(8)
                } else {
                    // unreadCount is converted to Long and stored as an integer. The sync-details
                    // branch below handles its unreadCount the same way.
                    statement.bindLong(8, conversationEntity.unreadCount!!.toLong())
                }
                if (conversationEntity.lastMessage == null) {
                    statement.bindNull(9)
                } else {
                    statement.bindText(9, conversationEntity.lastMessage!!)
                }
                if (conversationEntity.lastMessageAt == null) {
                    statement.bindNull(10)
                } else {
                    statement.bindText(10, conversationEntity.lastMessageAt!!)
                }
                // The conversation keeps two forms of the last-message time: lastMessageAt as text
                // at index 10 and lastMessageAtDate as an integer at index 11.
                if (conversationEntity.lastMessageAtDate == null) {
                    statement.bindNull(11)
                } else {
                    statement.bindLong(11, conversationEntity.lastMessageAtDate!!.toLong())
                }
                // notificationStatus and isDeleted keep the tri-state mapping, 1, 0 or NULL, at
                // indices 12 and 13, the last two columns of the kind 6 query.
                val l5 =
                    if (conversationEntity.notificationStatus == null) {
                        null
                    } else {
                        (if (conversationEntity.notificationStatus!!) {
                            1
                        } else {
                            0
                        }).toLong()
                    }
                if (l5 == null) {
                    statement.bindNull(12)
                } else {
                    statement.bindLong(12, l5)
                }
                val l6 =
                    if (conversationEntity.isDeleted == null) {
                        null
                    } else {
                        (if (conversationEntity.isDeleted!!) {
                            1
                        } else {
                            0
                        }).toLong()
                    }
                if (l6 == null) {
                    statement.bindNull(13)
                } else {
                    statement.bindLong(13, l6)
                }
            }

            7 -> {
                val messageEntity = entity as MessageEntity
                // The message id is bound as text without a null check. Every other column up to
                // index 18 may be NULL.
                statement.bindText(1, messageEntity.id)
                if (messageEntity.typename == null) {
                    statement.bindNull(2)
                } else {
                    statement.bindText(2, messageEntity.typename!!)
                }
                if (messageEntity.conversationIdUserId == null) {
                    statement.bindNull(3)
                } else {
                    statement.bindText(3, messageEntity.conversationIdUserId!!)
                }
                if (messageEntity.conversationId == null) {
                    statement.bindNull(4)
                } else {
                    statement.bindText(4, messageEntity.conversationId!!)
                }
                if (messageEntity.from == null) {
                    statement.bindNull(5)
                } else {
                    statement.bindText(5, messageEntity.from!!)
                }
                if (messageEntity.to == null) {
                    statement.bindNull(6)
                } else {
                    statement.bindText(6, messageEntity.to!!)
                }
                if (messageEntity.messageParts == null) {
                    statement.bindNull(7)
                } else {
                    statement.bindText(7, messageEntity.messageParts!!)
                }
                // sendNotification is tri-state: null becomes NULL, true becomes 1 and false
                // becomes 0, and the result goes to the eighth column.
                val l7 =
                    if (messageEntity.sendNotification == null) {
                        null
                    } else {
                        (if (messageEntity.sendNotification!!) {
                            1
                        } else {
                            0
                        }).toLong()
                    }
                if (l7 == null) {
                    statement.bindNull(8)
                } else {
                    statement.bindLong(8, l7)
                }
                if (messageEntity.notification == null) {
                    statement.bindNull(9)
                } else {
                    statement.bindText(9, messageEntity.notification!!)
                }
                // Three time strings and three campaign or external id strings follow as nullable
                // text at indices 10 to 15. They are separate from the numeric times bound at
                // indices 16 to 18.
                if (messageEntity.createdTimeString == null) {
                    statement.bindNull(10)
                } else {
                    statement.bindText(10, messageEntity.createdTimeString!!)
                }
                if (messageEntity.receivedTimeString == null) {
                    statement.bindNull(11)
                } else {
                    statement.bindText(11, messageEntity.receivedTimeString!!)
                }
                if (messageEntity.readTimeString == null) {
                    statement.bindNull(12)
                } else {
                    statement.bindText(12, messageEntity.readTimeString!!)
                }
                if (messageEntity.campaignIdString == null) {
                    statement.bindNull(13)
                } else {
                    statement.bindText(13, messageEntity.campaignIdString!!)
                }
                if (messageEntity.extCampaignIdString == null) {
                    statement.bindNull(14)
                } else {
                    statement.bindText(14, messageEntity.extCampaignIdString!!)
                }
                if (messageEntity.extMessageIdString == null) {
                    statement.bindNull(15)
                } else {
                    statement.bindText(15, messageEntity.extMessageIdString!!)
                }
                // createdTime, receivedTime and readTime are converted to Long and stored as
                // integers, so one message can carry both a text and a numeric form of each time.
                if (messageEntity.createdTime == null) {
                    statement.bindNull(16)
                } else {
                    statement.bindLong(16, messageEntity.createdTime!!.toLong())
                }
                if (messageEntity.receivedTime == null) {
                    statement.bindNull(17)
                } else {
                    statement.bindLong(17, messageEntity.receivedTime!!.toLong())
                }
                if (messageEntity.readTime == null) {
                    statement.bindNull(18)
                } else {
                    statement.bindLong(18, messageEntity.readTime!!.toLong())
                }
                // syncReceivedTime and syncReadTime are bound with no null branch, so these two
                // columns always hold 0 or 1. A false flag stores 0, never NULL.
                statement.bindLong(19, if ((messageEntity.syncReceivedTime)) 1 else 0)
                statement.bindLong(20, if ((messageEntity.syncReadTime)) 1 else 0)
            }

            else -> {
                // Reached for every kind outside 0 to 7, so any other value is assumed to carry a
                // PcSyncConversationDetailsEntity.
                val pcSyncConversationDetailsEntity = entity as PcSyncConversationDetailsEntity
                // userId is bound as text without a null check, matching the first column of the
                // sync-details query.
                statement.bindText(1, pcSyncConversationDetailsEntity.userId)
                if (pcSyncConversationDetailsEntity.conversationCount == null) {
                    statement.bindNull(2)
                } else {
                    // conversationCount and messageCount are bound as text, while unreadCount at
                    // index 6 is converted to Long. Two counts are therefore stored as strings and
                    // one as an integer.
                    statement.bindText(2, pcSyncConversationDetailsEntity.conversationCount!!)
                }
                if (pcSyncConversationDetailsEntity.lastSyncDateTime == null) {
                    statement.bindNull(3)
                } else {
                    statement.bindText(3, pcSyncConversationDetailsEntity.lastSyncDateTime!!)
                }
                // This timestamp is also bound as text at index 4, the same way as
                // lastSyncDateTime at index 3.
                if (pcSyncConversationDetailsEntity.lastSyncDateTimeForUpdateConversationOnEdit == null
                ) {
                    statement.bindNull(4)
                } else {
                    statement.bindText(
                        4,
                        pcSyncConversationDetailsEntity.lastSyncDateTimeForUpdateConversationOnEdit!!
                    )
                }
                if (pcSyncConversationDetailsEntity.messageCount == null) {
                    statement.bindNull(5)
                } else {
                    statement.bindText(5, pcSyncConversationDetailsEntity.messageCount!!)
                }
                if (pcSyncConversationDetailsEntity.unreadCount == null) {
                    statement.bindNull(6)
                } else {
                    statement.bindLong(6, pcSyncConversationDetailsEntity.unreadCount!!.toLong())
                }
                // paginationConversationId is the seventh and last placeholder, and it is bound as
                // nullable text.
                if (pcSyncConversationDetailsEntity.paginationConversationId == null) {
                    statement.bindNull(7)
                } else {
                    statement.bindText(7, pcSyncConversationDetailsEntity.paginationConversationId!!)
                }
            }
        }
    }
}
