/*
 * Runs one of several small operations per call, chosen by the integer fixed at construction, with
 * the constructor string as the only input besides the invoke parameter. The invoke parameter
 * means something different in each branch: a semantics receiver for the accessibility setters, a
 * String for the comparison and text helpers, and a SQLite connection for the database branches.
 * Each database branch prepares one statement on that connection and binds the string as parameter
 * 1. It then maps any rows into entity objects and closes the statement in a finally block. The
 * result type varies by branch (Unit, Boolean, String, Int, one entity or null, or a list), so
 * callers must cast it to match the kind they built. The two fields are the only state; both are
 * val, and nothing else is kept between calls.
 */
package app.compose.profile

import androidx.compose.material3.v6_2
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.role
import androidx.sqlite.SQLiteConnection

// One function object for several small tasks, chosen by [kind]: semantics setters,
// string helpers and Room queries that take [arg] as their single bound parameter.
class StoreQueryTask(
    @JvmField val arg: String,
    @JvmField val kind: Int
) : Function1<Any?, Any?> {
    /**
     * The kind is fixed per instance, so repeated calls on one object always take the same branch.
     * If p1 has the wrong type for that branch, the cast at the top of the branch throws before
     * any work is done. In the database branches that cast comes before prepare, so no statement
     * is left open.
     */
    override fun invoke(p1: Any?): Any? {
        // The when is used as an expression, so the last expression of each branch becomes the
        // return value. Setters and writes give Unit, single-row reads give an entity or null, and
        // multi-row reads give a list.
        return when (kind) {
            0 -> {
                // kind 0: set contentDescription
                val builder = p1 as SemanticsPropertyReceiver
                // The copy into a local changes nothing; the arg text itself becomes the node's
                // description.
                val v = arg
                builder.contentDescription = v
                // Unit is returned because the semantics block this object is used in produces no
                // value.
                kotlin.Unit
            }
            // The only difference from kind 0 is the added role. The description text is set the
            // same way.
            1 -> {
                // kind 1: set contentDescription + role (Button)
                val builder = p1 as SemanticsPropertyReceiver
                val v = arg
                builder.contentDescription = v
                // Role.Button is set after the description and does not depend on it, so the two
                // assignments can be reordered without changing the result.
                builder.role = Role.Button
                kotlin.Unit
            }
            // The cast is to String?, so a null p1 is accepted; it compares unequal because arg is
            // a non-null String. == compares content and is case-sensitive: input "Abc" against
            // arg "abc" gives false.
            2 -> {
                // kind 2: equals(arg)
                val s = p1 as String?
                s == arg
            }
            // Same test as kind 2 under a separate kind number, so either value returns the same
            // Boolean for the same input.
            3 -> {
                // kind 3: equals(arg)
                val s = p1 as String?
                s == arg
            }
            // The cast is to non-null String here, so a null p1 throws instead of reaching the
            // blank test.
            4 -> {
                // kind 4: if blank -> (length < arg.length) ? arg : it ; else v6_2.D(arg, it)
                val v = p1 as String
                // Traced: a v of two spaces with arg "abc" is blank and shorter than arg, so "abc"
                // is returned. A v of five spaces with the same arg is blank but not shorter, so
                // the five spaces come back unchanged. A non-blank v such as "x" is passed to
                // v6_2.D with arg first and v second, and that call's result is returned as is.
                if (v.isBlank()) (if (v.length < arg.length) arg else v) else v6_2.D(arg, v)
            }
            // Another text helper that takes a String and returns a String, like kind 4.
            5 -> {
                // kind 5: arg + v (String.concat)
                val s = p1 as String
                // arg is always the prefix: arg "ab" with input "cd" gives "abcd". A null p1 fails
                // the non-null cast rather than producing the text "null".
                arg + s
            }
            // Returns an app.user.entity.AppUserEntity, or null when no row matches. LIMIT 1 and a
            // single step mean only the first matching row is read, even if several rows share the
            // providerId.
            6 -> {
                // kind 6: select * app_user where providerId = ? LIMIT 1
                val sql = "SELECT * FROM app_user WHERE providerId = ? LIMIT 1"
                val argv = arg
                // The connection is cast before prepare, so a wrong argument type throws while no
                // statement exists yet.
                val conn = p1 as SQLiteConnection
                // prepare sits outside the try, so a failed prepare leaves nothing to close. Every
                // later step, including binding and mapping, is covered by the finally.
                val stmt = conn.prepare(sql)
                try {
                    // Parameter indexes start at 1, so index 1 fills the only ? in the WHERE
                    // clause with the providerId text.
                    stmt.bindText(1, argv)
                    // Column positions are looked up by name in the SELECT * result instead of
                    // being assumed, so the mapping does not depend on column order. If a named
                    // column is missing, the lookup throws before any row is read, and the finally
                    // still closes the statement.
                    val iProviderId = androidx.room.util.getColumnIndexOrThrow(stmt, "providerId")
                    val iMemberId = androidx.room.util.getColumnIndexOrThrow(stmt, "memberId")
                    val iUserName = androidx.room.util.getColumnIndexOrThrow(stmt, "userName")
                    val iFirstName = androidx.room.util.getColumnIndexOrThrow(stmt, "firstName")
                    val iLastName = androidx.room.util.getColumnIndexOrThrow(stmt, "lastName")
                    val iEmail = androidx.room.util.getColumnIndexOrThrow(stmt, "email")
                    val iAddress = androidx.room.util.getColumnIndexOrThrow(stmt, "address")
                    val iToken = androidx.room.util.getColumnIndexOrThrow(stmt, "token")
                    val iAccountId = androidx.room.util.getColumnIndexOrThrow(stmt, "accountId")
                    val iProviderType = androidx.room.util.getColumnIndexOrThrow(stmt, "providerType")
                    val iPassword = androidx.room.util.getColumnIndexOrThrow(stmt, "password")
                    val iAccessToken = androidx.room.util.getColumnIndexOrThrow(stmt, "accessToken")
                    val iRefreshToken = androidx.room.util.getColumnIndexOrThrow(stmt, "refreshToken")
                    val iMetaData = androidx.room.util.getColumnIndexOrThrow(stmt, "metaData")
                    val iMFUserId = androidx.room.util.getColumnIndexOrThrow(stmt, "mfUserId")
                    val iCardId = androidx.room.util.getColumnIndexOrThrow(stmt, "cardId")
                    val iAccessId = androidx.room.util.getColumnIndexOrThrow(stmt, "accessId")
                    val iLocationId = androidx.room.util.getColumnIndexOrThrow(stmt, "locationId")
                    // step() returns true only when a row is available. False means no user has
                    // this providerId, and the branch then yields null.
                    if (stmt.step()) {
                        var tmpProviderId: String
                        // providerId is read without an isNull check, so this mapping treats it as
                        // the one required column. Every other column below is checked for NULL
                        // first.
                        tmpProviderId = stmt.getText(iProviderId)
                        // Each nullable column uses the same pattern: isNull chooses between null
                        // and getText, so a SQL NULL stays a Kotlin null instead of becoming a
                        // text value.
                        var tmpMemberId: String?
                        if (stmt.isNull(iMemberId)) tmpMemberId = null else tmpMemberId = stmt.getText(iMemberId)
                        var tmpUserName: String?
                        if (stmt.isNull(iUserName)) tmpUserName = null else tmpUserName = stmt.getText(iUserName)
                        var tmpFirstName: String?
                        if (stmt.isNull(iFirstName)) tmpFirstName = null else tmpFirstName = stmt.getText(iFirstName)
                        var tmpLastName: String?
                        if (stmt.isNull(iLastName)) tmpLastName = null else tmpLastName = stmt.getText(iLastName)
                        var tmpEmail: String?
                        if (stmt.isNull(iEmail)) tmpEmail = null else tmpEmail = stmt.getText(iEmail)
                        var tmpAddress: String?
                        if (stmt.isNull(iAddress)) tmpAddress = null else tmpAddress = stmt.getText(iAddress)
                        var tmpToken: String?
                        if (stmt.isNull(iToken)) tmpToken = null else tmpToken = stmt.getText(iToken)
                        var tmpAccountId: String?
                        if (stmt.isNull(iAccountId)) tmpAccountId = null else tmpAccountId = stmt.getText(iAccountId)
                        var tmpProviderType: String?
                        if (stmt.isNull(iProviderType)) tmpProviderType = null else tmpProviderType = stmt.getText(iProviderType)
                        // password, accessToken and refreshToken are read as text like the
                        // surrounding columns; this mapping applies no conversion to them.
                        var tmpPassword: String?
                        if (stmt.isNull(iPassword)) tmpPassword = null else tmpPassword = stmt.getText(iPassword)
                        var tmpAccessToken: String?
                        if (stmt.isNull(iAccessToken)) tmpAccessToken = null else tmpAccessToken = stmt.getText(iAccessToken)
                        var tmpRefreshToken: String?
                        if (stmt.isNull(iRefreshToken)) tmpRefreshToken = null else tmpRefreshToken = stmt.getText(iRefreshToken)
                        var tmpMetaData: String?
                        if (stmt.isNull(iMetaData)) tmpMetaData = null else tmpMetaData = stmt.getText(iMetaData)
                        var tmpMFUserId: String?
                        if (stmt.isNull(iMFUserId)) tmpMFUserId = null else tmpMFUserId = stmt.getText(iMFUserId)
                        var tmpCardId: String?
                        if (stmt.isNull(iCardId)) tmpCardId = null else tmpCardId = stmt.getText(iCardId)
                        var tmpAccessId: String?
                        if (stmt.isNull(iAccessId)) tmpAccessId = null else tmpAccessId = stmt.getText(iAccessId)
                        var tmpLocationId: String?
                        if (stmt.isNull(iLocationId)) tmpLocationId = null else tmpLocationId = stmt.getText(iLocationId)
                        // Values are passed by position in the constructor's order. If the
                        // entity's parameters or this argument list are reordered, values land in
                        // the wrong fields with no compile error, because every column after
                        // providerId is a String?.
                        app.user.entity.AppUserEntity(tmpProviderId, tmpMemberId, tmpUserName, tmpFirstName, tmpLastName, tmpEmail, tmpAddress, tmpToken, tmpAccountId, tmpProviderType, tmpPassword, tmpAccessToken, tmpRefreshToken, tmpMetaData, tmpMFUserId, tmpCardId, tmpAccessId, tmpLocationId)
                    } else {
                        null
                    }
                } finally {
                    // close() runs whether the block returns an entity, returns null or throws, so
                    // the prepared statement is released on every path.
                    stmt.close()
                }
            }
            // Removes the user row or rows whose providerId equals arg. The connection handling
            // matches the read branches.
            7 -> {
                // kind 7: delete from app_user where providerId = ?
                val sql = "DELETE FROM app_user WHERE providerId = ?"
                val argv = arg
                val conn = p1 as SQLiteConnection
                val stmt = conn.prepare(sql)
                try {
                    stmt.bindText(1, argv)
                    // step() runs the DELETE to completion. Its Boolean is ignored and no
                    // affected-row count is read, so deleting a providerId that has no row
                    // completes without any signal.
                    stmt.step()
                } finally {
                    stmt.close()
                }
                // Unit is returned after the finally, so callers cannot tell from the result
                // whether anything was removed.
                kotlin.Unit
            }
            // Returns one conversation entity or null. The column lookups, null checks and close
            // pattern are the same as in kind 6.
            8 -> {
                // kind 8: select * pc_conversation where userConversationId = ? LIMIT 1
                val sql = "SELECT * FROM pc_conversation WHERE userConversationId = ? LIMIT 1"
                val argv = arg
                val conn = p1 as SQLiteConnection
                val stmt = conn.prepare(sql)
                try {
                    stmt.bindText(1, argv)
                    val iUserConversationId = androidx.room.util.getColumnIndexOrThrow(stmt, "userConversationId")
                    val iId = androidx.room.util.getColumnIndexOrThrow(stmt, "id")
                    val iName = androidx.room.util.getColumnIndexOrThrow(stmt, "name")
                    val iDescription = androidx.room.util.getColumnIndexOrThrow(stmt, "description")
                    val iDisplayPictureUrl = androidx.room.util.getColumnIndexOrThrow(stmt, "displayPictureUrl")
                    val iUserId = androidx.room.util.getColumnIndexOrThrow(stmt, "userId")
                    val iConversationId = androidx.room.util.getColumnIndexOrThrow(stmt, "conversationId")
                    val iUnreadCount = androidx.room.util.getColumnIndexOrThrow(stmt, "unreadCount")
                    val iLastMessage = androidx.room.util.getColumnIndexOrThrow(stmt, "lastMessage")
                    val iLastMessageAt = androidx.room.util.getColumnIndexOrThrow(stmt, "lastMessageAt")
                    val iLastMessageAtDate = androidx.room.util.getColumnIndexOrThrow(stmt, "lastMessageAtDate")
                    val iNotificationStatus = androidx.room.util.getColumnIndexOrThrow(stmt, "notificationStatus")
                    val iIsDeleted = androidx.room.util.getColumnIndexOrThrow(stmt, "isDeleted")
                    if (stmt.step()) {
                        var tmpUserConversationId: String
                        // userConversationId is the required column of this row and is read
                        // without a null check. It is also the value bound in the WHERE clause.
                        tmpUserConversationId = stmt.getText(iUserConversationId)
                        var tmpId: String?
                        if (stmt.isNull(iId)) tmpId = null else tmpId = stmt.getText(iId)
                        var tmpName: String?
                        if (stmt.isNull(iName)) tmpName = null else tmpName = stmt.getText(iName)
                        var tmpDescription: String?
                        if (stmt.isNull(iDescription)) tmpDescription = null else tmpDescription = stmt.getText(iDescription)
                        var tmpDisplayPictureUrl: String?
                        if (stmt.isNull(iDisplayPictureUrl)) tmpDisplayPictureUrl = null else tmpDisplayPictureUrl = stmt.getText(iDisplayPictureUrl)
                        var tmpUserId: String?
                        if (stmt.isNull(iUserId)) tmpUserId = null else tmpUserId = stmt.getText(iUserId)
                        var tmpConversationId: String?
                        if (stmt.isNull(iConversationId)) tmpConversationId = null else tmpConversationId = stmt.getText(iConversationId)
                        // unreadCount is read as Long and narrowed with toInt, which keeps only
                        // the low 32 bits. A stored 4294967297 becomes 1, while ordinary counts
                        // such as 12 pass through unchanged.
                        var tmpUnreadCount: Int?
                        if (stmt.isNull(iUnreadCount)) tmpUnreadCount = null else tmpUnreadCount = stmt.getLong(iUnreadCount).toInt()
                        var tmpLastMessage: String?
                        if (stmt.isNull(iLastMessage)) tmpLastMessage = null else tmpLastMessage = stmt.getText(iLastMessage)
                        var tmpLastMessageAt: String?
                        if (stmt.isNull(iLastMessageAt)) tmpLastMessageAt = null else tmpLastMessageAt = stmt.getText(iLastMessageAt)
                        // lastMessageAtDate stays a Long with no narrowing. It is the column that
                        // kinds 12 and 13 sort on.
                        var tmpLastMessageAtDate: Long?
                        if (stmt.isNull(iLastMessageAtDate)) tmpLastMessageAtDate = null else tmpLastMessageAtDate = stmt.getLong(iLastMessageAtDate)
                        // Booleans are stored as integers and read in two stages: first an Int?
                        // that keeps NULL apart, then a comparison with zero.
                        var tmpNotificationStatus: Boolean?
                        var tmp: Int?
                        if (stmt.isNull(iNotificationStatus)) tmp = null else tmp = stmt.getLong(iNotificationStatus).toInt()
                        // Traced: a stored 0 becomes false, a stored 1 or 7 becomes true, and NULL
                        // becomes null. The Long is narrowed to Int before the zero test.
                        if (tmp != null) {
                            tmpNotificationStatus = tmp != 0
                        } else {
                            tmpNotificationStatus = null
                        }
                        var tmpIsDeleted: Boolean?
                        var tmp_1: Int?
                        if (stmt.isNull(iIsDeleted)) tmp_1 = null else tmp_1 = stmt.getLong(iIsDeleted).toInt()
                        // isDeleted is only mapped here, not used as a filter. A conversation
                        // marked deleted is still returned by this lookup, unlike the sum in kind
                        // 11, which excludes such rows.
                        if (tmp_1 != null) {
                            tmpIsDeleted = tmp_1 != 0
                        } else {
                            tmpIsDeleted = null
                        }
                        // Thirteen values are passed by position in constructor order. Several
                        // neighbours share the type String?, so swapping two of them would still
                        // compile.
                        ui.ConversationEntity(tmpUserConversationId, tmpId, tmpName, tmpDescription, tmpDisplayPictureUrl, tmpUserId, tmpConversationId, tmpUnreadCount, tmpLastMessage, tmpLastMessageAt, tmpLastMessageAtDate, tmpNotificationStatus, tmpIsDeleted)
                    } else {
                        null
                    }
                } finally {
                    // The statement is closed after the entity or null has been produced, and also
                    // when a lookup or read throws.
                    stmt.close()
                }
            }
            // Removes conversations by their userConversationId. Any other rows sharing the same
            // userId stay in the table.
            9 -> {
                // kind 9: delete from pc_conversation where userConversationId = ?
                val sql = "DELETE FROM pc_conversation WHERE userConversationId = ?"
                val argv = arg
                val conn = p1 as SQLiteConnection
                val stmt = conn.prepare(sql)
                try {
                    stmt.bindText(1, argv)
                    // As with the other DELETE branches, the step() result is discarded, and a
                    // missing key leaves the table unchanged with no error.
                    stmt.step()
                } finally {
                    stmt.close()
                }
                kotlin.Unit
            }
            // Unlike kind 9, this can remove many rows in one statement. It deletes every
            // conversation whose userId equals arg, whatever its isDeleted value.
            10 -> {
                // kind 10: delete from pc_conversation where userId = ?
                val sql = "DELETE FROM pc_conversation WHERE userId = ?"
                val argv = arg
                val conn = p1 as SQLiteConnection
                val stmt = conn.prepare(sql)
                try {
                    stmt.bindText(1, argv)
                    // One step() is enough even when many rows match, because a single DELETE
                    // statement removes all of them.
                    stmt.step()
                } finally {
                    stmt.close()
                }
                kotlin.Unit
            }
            // Returns an Int total of unread counts across a user's conversations that are not
            // marked deleted.
            11 -> {
                // kind 11: `SELECT COALESCE(SUM(unreadCount), 0) FROM pc_conversation WHERE userId = ? AND (isDeleted IS NULL OR isDeleted = 0)`
                val sql = "SELECT COALESCE(SUM(unreadCount), 0) FROM pc_conversation WHERE userId = ? AND (isDeleted IS NULL OR isDeleted = 0)"
                val argv = arg
                val conn = p1 as SQLiteConnection
                val stmt = conn.prepare(sql)
                try {
                    stmt.bindText(1, argv)
                    // An aggregate without GROUP BY always yields one row, so step() is true and
                    // COALESCE turns SUM's NULL result for no matching rows into 0; the else 0
                    // covers only a statement that returns no row. Example: non-deleted rows with
                    // unreadCount 3, NULL and 5 total 8, because SUM skips NULL, and a row with
                    // isDeleted 1 and count 4 is left out. Column index 0 is used directly because
                    // the query has one column, and the total is narrowed with toInt.
                    if (stmt.step()) (stmt.getLong(0)).toInt() else 0
                } finally {
                    stmt.close()
                }
            }
            // Returns every conversation for the userId, including those marked deleted, with the
            // largest lastMessageAtDate first. SQLite sorts NULL lowest, so rows without a date
            // come last in this DESC order.
            12 -> {
                // kind 12: `SELECT * FROM pc_conversation WHERE userId = ? ORDER BY lastMessageAtDate DESC`
                val sql = "SELECT * FROM pc_conversation WHERE userId = ? ORDER BY lastMessageAtDate DESC"
                val argv = arg
                val conn = p1 as SQLiteConnection
                val stmt = conn.prepare(sql)
                try {
                    stmt.bindText(1, argv)
                    val iUserConversationId = androidx.room.util.getColumnIndexOrThrow(stmt, "userConversationId")
                    val iId = androidx.room.util.getColumnIndexOrThrow(stmt, "id")
                    val iName = androidx.room.util.getColumnIndexOrThrow(stmt, "name")
                    val iDescription = androidx.room.util.getColumnIndexOrThrow(stmt, "description")
                    val iDisplayPictureUrl = androidx.room.util.getColumnIndexOrThrow(stmt, "displayPictureUrl")
                    val iUserId = androidx.room.util.getColumnIndexOrThrow(stmt, "userId")
                    val iConversationId = androidx.room.util.getColumnIndexOrThrow(stmt, "conversationId")
                    val iUnreadCount = androidx.room.util.getColumnIndexOrThrow(stmt, "unreadCount")
                    val iLastMessage = androidx.room.util.getColumnIndexOrThrow(stmt, "lastMessage")
                    val iLastMessageAt = androidx.room.util.getColumnIndexOrThrow(stmt, "lastMessageAt")
                    val iLastMessageAtDate = androidx.room.util.getColumnIndexOrThrow(stmt, "lastMessageAtDate")
                    val iNotificationStatus = androidx.room.util.getColumnIndexOrThrow(stmt, "notificationStatus")
                    val iIsDeleted = androidx.room.util.getColumnIndexOrThrow(stmt, "isDeleted")
                    // The list is created before the loop, so a userId with no rows returns an
                    // empty ArrayList, never null.
                    val _result = ArrayList<ui.ConversationEntity>()
                    // Each step() moves to the next row in query order. The loop ends when step()
                    // returns false, so list order matches the ORDER BY.
                    while (stmt.step()) {
                        val _item: ui.ConversationEntity
                        var tmpUserConversationId: String
                        tmpUserConversationId = stmt.getText(iUserConversationId)
                        var tmpId: String?
                        if (stmt.isNull(iId)) tmpId = null else tmpId = stmt.getText(iId)
                        var tmpName: String?
                        if (stmt.isNull(iName)) tmpName = null else tmpName = stmt.getText(iName)
                        var tmpDescription: String?
                        if (stmt.isNull(iDescription)) tmpDescription = null else tmpDescription = stmt.getText(iDescription)
                        var tmpDisplayPictureUrl: String?
                        if (stmt.isNull(iDisplayPictureUrl)) tmpDisplayPictureUrl = null else tmpDisplayPictureUrl = stmt.getText(iDisplayPictureUrl)
                        var tmpUserId: String?
                        if (stmt.isNull(iUserId)) tmpUserId = null else tmpUserId = stmt.getText(iUserId)
                        var tmpConversationId: String?
                        if (stmt.isNull(iConversationId)) tmpConversationId = null else tmpConversationId = stmt.getText(iConversationId)
                        var tmpUnreadCount: Int?
                        if (stmt.isNull(iUnreadCount)) tmpUnreadCount = null else tmpUnreadCount = stmt.getLong(iUnreadCount).toInt()
                        var tmpLastMessage: String?
                        if (stmt.isNull(iLastMessage)) tmpLastMessage = null else tmpLastMessage = stmt.getText(iLastMessage)
                        var tmpLastMessageAt: String?
                        if (stmt.isNull(iLastMessageAt)) tmpLastMessageAt = null else tmpLastMessageAt = stmt.getText(iLastMessageAt)
                        var tmpLastMessageAtDate: Long?
                        if (stmt.isNull(iLastMessageAtDate)) tmpLastMessageAtDate = null else tmpLastMessageAtDate = stmt.getLong(iLastMessageAtDate)
                        var tmpNotificationStatus: Boolean?
                        var tmp: Int?
                        if (stmt.isNull(iNotificationStatus)) tmp = null else tmp = stmt.getLong(iNotificationStatus).toInt()
                        if (tmp != null) {
                            tmpNotificationStatus = tmp != 0
                        } else {
                            tmpNotificationStatus = null
                        }
                        var tmpIsDeleted: Boolean?
                        var tmp_1: Int?
                        if (stmt.isNull(iIsDeleted)) tmp_1 = null else tmp_1 = stmt.getLong(iIsDeleted).toInt()
                        if (tmp_1 != null) {
                            tmpIsDeleted = tmp_1 != 0
                        } else {
                            tmpIsDeleted = null
                        }
                        // Same positional construction as in kind 8, with each row mapped by the
                        // same null and Boolean rules.
                        _item = ui.ConversationEntity(tmpUserConversationId, tmpId, tmpName, tmpDescription, tmpDisplayPictureUrl, tmpUserId, tmpConversationId, tmpUnreadCount, tmpLastMessage, tmpLastMessageAt, tmpLastMessageAtDate, tmpNotificationStatus, tmpIsDeleted)
                        // Items are appended, so index 0 holds the most recent conversation.
                        _result.add(_item)
                    }
                    // _result is the value of the try block and therefore the branch's return
                    // value. The finally closes the statement after the list is complete.
                    _result
                } finally {
                    stmt.close()
                }
            }
            // Identical SQL and mapping to kind 12, so the two kinds return equal lists for the
            // same userId and database state.
            13 -> {
                // kind 13: `SELECT * FROM pc_conversation WHERE userId = ? ORDER BY lastMessageAtDate DESC`
                val sql = "SELECT * FROM pc_conversation WHERE userId = ? ORDER BY lastMessageAtDate DESC"
                val argv = arg
                val conn = p1 as SQLiteConnection
                val stmt = conn.prepare(sql)
                try {
                    stmt.bindText(1, argv)
                    val iUserConversationId = androidx.room.util.getColumnIndexOrThrow(stmt, "userConversationId")
                    val iId = androidx.room.util.getColumnIndexOrThrow(stmt, "id")
                    val iName = androidx.room.util.getColumnIndexOrThrow(stmt, "name")
                    val iDescription = androidx.room.util.getColumnIndexOrThrow(stmt, "description")
                    val iDisplayPictureUrl = androidx.room.util.getColumnIndexOrThrow(stmt, "displayPictureUrl")
                    val iUserId = androidx.room.util.getColumnIndexOrThrow(stmt, "userId")
                    val iConversationId = androidx.room.util.getColumnIndexOrThrow(stmt, "conversationId")
                    val iUnreadCount = androidx.room.util.getColumnIndexOrThrow(stmt, "unreadCount")
                    val iLastMessage = androidx.room.util.getColumnIndexOrThrow(stmt, "lastMessage")
                    val iLastMessageAt = androidx.room.util.getColumnIndexOrThrow(stmt, "lastMessageAt")
                    val iLastMessageAtDate = androidx.room.util.getColumnIndexOrThrow(stmt, "lastMessageAtDate")
                    val iNotificationStatus = androidx.room.util.getColumnIndexOrThrow(stmt, "notificationStatus")
                    val iIsDeleted = androidx.room.util.getColumnIndexOrThrow(stmt, "isDeleted")
                    val _result = ArrayList<ui.ConversationEntity>()
                    // The loop and per-row mapping repeat kind 12 exactly, including the NULL
                    // handling for the two Boolean flags.
                    while (stmt.step()) {
                        val _item: ui.ConversationEntity
                        var tmpUserConversationId: String
                        tmpUserConversationId = stmt.getText(iUserConversationId)
                        var tmpId: String?
                        if (stmt.isNull(iId)) tmpId = null else tmpId = stmt.getText(iId)
                        var tmpName: String?
                        if (stmt.isNull(iName)) tmpName = null else tmpName = stmt.getText(iName)
                        var tmpDescription: String?
                        if (stmt.isNull(iDescription)) tmpDescription = null else tmpDescription = stmt.getText(iDescription)
                        var tmpDisplayPictureUrl: String?
                        if (stmt.isNull(iDisplayPictureUrl)) tmpDisplayPictureUrl = null else tmpDisplayPictureUrl = stmt.getText(iDisplayPictureUrl)
                        var tmpUserId: String?
                        if (stmt.isNull(iUserId)) tmpUserId = null else tmpUserId = stmt.getText(iUserId)
                        var tmpConversationId: String?
                        if (stmt.isNull(iConversationId)) tmpConversationId = null else tmpConversationId = stmt.getText(iConversationId)
                        var tmpUnreadCount: Int?
                        if (stmt.isNull(iUnreadCount)) tmpUnreadCount = null else tmpUnreadCount = stmt.getLong(iUnreadCount).toInt()
                        var tmpLastMessage: String?
                        if (stmt.isNull(iLastMessage)) tmpLastMessage = null else tmpLastMessage = stmt.getText(iLastMessage)
                        var tmpLastMessageAt: String?
                        if (stmt.isNull(iLastMessageAt)) tmpLastMessageAt = null else tmpLastMessageAt = stmt.getText(iLastMessageAt)
                        var tmpLastMessageAtDate: Long?
                        if (stmt.isNull(iLastMessageAtDate)) tmpLastMessageAtDate = null else tmpLastMessageAtDate = stmt.getLong(iLastMessageAtDate)
                        var tmpNotificationStatus: Boolean?
                        var tmp: Int?
                        if (stmt.isNull(iNotificationStatus)) tmp = null else tmp = stmt.getLong(iNotificationStatus).toInt()
                        if (tmp != null) {
                            tmpNotificationStatus = tmp != 0
                        } else {
                            tmpNotificationStatus = null
                        }
                        var tmpIsDeleted: Boolean?
                        var tmp_1: Int?
                        if (stmt.isNull(iIsDeleted)) tmp_1 = null else tmp_1 = stmt.getLong(iIsDeleted).toInt()
                        if (tmp_1 != null) {
                            tmpIsDeleted = tmp_1 != 0
                        } else {
                            tmpIsDeleted = null
                        }
                        _item = ui.ConversationEntity(tmpUserConversationId, tmpId, tmpName, tmpDescription, tmpDisplayPictureUrl, tmpUserId, tmpConversationId, tmpUnreadCount, tmpLastMessage, tmpLastMessageAt, tmpLastMessageAtDate, tmpNotificationStatus, tmpIsDeleted)
                        _result.add(_item)
                    }
                    // The list is returned and the statement closed in the same order as in kind
                    // 12.
                    _result
                } finally {
                    stmt.close()
                }
            }
            // Removes a message by its id. Nothing else in the conversation tables is changed.
            14 -> {
                // kind 14: DELETE FROM pc_message WHERE id = ?
                val sql = "DELETE FROM pc_message WHERE id = ?"
                val argv = arg
                val conn = p1 as SQLiteConnection
                val stmt = conn.prepare(sql)
                try {
                    stmt.bindText(1, argv)
                    // The DELETE's step() result is ignored, so a missing id completes silently.
                    stmt.step()
                } finally {
                    stmt.close()
                }
                kotlin.Unit
            }
            // Returns a conversation's messages oldest first. SQLite sorts NULL lowest, so
            // messages without a createdTime appear at the start. No match gives an empty list.
            15 -> {
                // kind 15: SELECT * FROM pc_message WHERE conversationId = ? ORDER BY createdTime ASC
                val sql = "SELECT * FROM pc_message WHERE conversationId = ? ORDER BY createdTime ASC"
                val argv = arg
                val conn = p1 as SQLiteConnection
                val stmt = conn.prepare(sql)
                try {
                    stmt.bindText(1, argv)
                    val iId = androidx.room.util.getColumnIndexOrThrow(stmt, "id")
                    val iTypename = androidx.room.util.getColumnIndexOrThrow(stmt, "typename")
                    val iConversationIdUserId = androidx.room.util.getColumnIndexOrThrow(stmt, "conversationIdUserId")
                    val iConversationId = androidx.room.util.getColumnIndexOrThrow(stmt, "conversationId")
                    // from and to are SQL keywords, but here they are only matched by name against
                    // the columns of the SELECT * result, so no quoting is involved in the lookup.
                    val iFrom = androidx.room.util.getColumnIndexOrThrow(stmt, "from")
                    val iTo = androidx.room.util.getColumnIndexOrThrow(stmt, "to")
                    val iMessageParts = androidx.room.util.getColumnIndexOrThrow(stmt, "messageParts")
                    val iSendNotification = androidx.room.util.getColumnIndexOrThrow(stmt, "sendNotification")
                    val iNotification = androidx.room.util.getColumnIndexOrThrow(stmt, "notification")
                    val iCreatedTimeString = androidx.room.util.getColumnIndexOrThrow(stmt, "createdTimeString")
                    val iReceivedTimeString = androidx.room.util.getColumnIndexOrThrow(stmt, "receivedTimeString")
                    val iReadTimeString = androidx.room.util.getColumnIndexOrThrow(stmt, "readTimeString")
                    val iCampaignIdString = androidx.room.util.getColumnIndexOrThrow(stmt, "campaignIdString")
                    val iExtCampaignIdString = androidx.room.util.getColumnIndexOrThrow(stmt, "extCampaignIdString")
                    val iExtMessageIdString = androidx.room.util.getColumnIndexOrThrow(stmt, "extMessageIdString")
                    val iCreatedTime = androidx.room.util.getColumnIndexOrThrow(stmt, "createdTime")
                    val iReceivedTime = androidx.room.util.getColumnIndexOrThrow(stmt, "receivedTime")
                    val iReadTime = androidx.room.util.getColumnIndexOrThrow(stmt, "readTime")
                    val iSyncReceivedTime = androidx.room.util.getColumnIndexOrThrow(stmt, "syncReceivedTime")
                    val iSyncReadTime = androidx.room.util.getColumnIndexOrThrow(stmt, "syncReadTime")
                    val _result = ArrayList<ui.MessageEntity>()
                    while (stmt.step()) {
                        val _item: ui.MessageEntity
                        var tmpId: String
                        // id is the required column and is read without a null check. The same id
                        // is the key used by kinds 14 and 16.
                        tmpId = stmt.getText(iId)
                        var tmpTypename: String?
                        if (stmt.isNull(iTypename)) tmpTypename = null else tmpTypename = stmt.getText(iTypename)
                        var tmpConversationIdUserId: String?
                        if (stmt.isNull(iConversationIdUserId)) tmpConversationIdUserId = null else tmpConversationIdUserId = stmt.getText(iConversationIdUserId)
                        var tmpConversationId: String?
                        if (stmt.isNull(iConversationId)) tmpConversationId = null else tmpConversationId = stmt.getText(iConversationId)
                        var tmpFrom: String?
                        if (stmt.isNull(iFrom)) tmpFrom = null else tmpFrom = stmt.getText(iFrom)
                        var tmpTo: String?
                        if (stmt.isNull(iTo)) tmpTo = null else tmpTo = stmt.getText(iTo)
                        var tmpMessageParts: String?
                        if (stmt.isNull(iMessageParts)) tmpMessageParts = null else tmpMessageParts = stmt.getText(iMessageParts)
                        // sendNotification is three-valued, as in the conversation flags: NULL
                        // becomes null, 0 becomes false, and any other value becomes true.
                        var tmpSendNotification: Boolean?
                        var tmp: Int?
                        if (stmt.isNull(iSendNotification)) tmp = null else tmp = stmt.getLong(iSendNotification).toInt()
                        if (tmp != null) {
                            tmpSendNotification = tmp != 0
                        } else {
                            tmpSendNotification = null
                        }
                        var tmpNotification: String?
                        if (stmt.isNull(iNotification)) tmpNotification = null else tmpNotification = stmt.getText(iNotification)
                        var tmpCreatedTimeString: String?
                        if (stmt.isNull(iCreatedTimeString)) tmpCreatedTimeString = null else tmpCreatedTimeString = stmt.getText(iCreatedTimeString)
                        var tmpReceivedTimeString: String?
                        if (stmt.isNull(iReceivedTimeString)) tmpReceivedTimeString = null else tmpReceivedTimeString = stmt.getText(iReceivedTimeString)
                        var tmpReadTimeString: String?
                        if (stmt.isNull(iReadTimeString)) tmpReadTimeString = null else tmpReadTimeString = stmt.getText(iReadTimeString)
                        var tmpCampaignIdString: String?
                        if (stmt.isNull(iCampaignIdString)) tmpCampaignIdString = null else tmpCampaignIdString = stmt.getText(iCampaignIdString)
                        var tmpExtCampaignIdString: String?
                        if (stmt.isNull(iExtCampaignIdString)) tmpExtCampaignIdString = null else tmpExtCampaignIdString = stmt.getText(iExtCampaignIdString)
                        var tmpExtMessageIdString: String?
                        if (stmt.isNull(iExtMessageIdString)) tmpExtMessageIdString = null else tmpExtMessageIdString = stmt.getText(iExtMessageIdString)
                        // The three time columns are kept as nullable Longs. The text forms of the
                        // same times are read separately above as Strings.
                        var tmpCreatedTime: Long?
                        if (stmt.isNull(iCreatedTime)) tmpCreatedTime = null else tmpCreatedTime = stmt.getLong(iCreatedTime)
                        var tmpReceivedTime: Long?
                        if (stmt.isNull(iReceivedTime)) tmpReceivedTime = null else tmpReceivedTime = stmt.getLong(iReceivedTime)
                        var tmpReadTime: Long?
                        if (stmt.isNull(iReadTime)) tmpReadTime = null else tmpReadTime = stmt.getLong(iReadTime)
                        // syncReceivedTime and syncReadTime skip the isNull check and map to
                        // non-null Booleans, unlike sendNotification. A nonzero value after
                        // narrowing to Int means true.
                        val tmpSyncReceivedTime: Boolean = stmt.getLong(iSyncReceivedTime).toInt() != 0
                        val tmpSyncReadTime: Boolean = stmt.getLong(iSyncReadTime).toInt() != 0
                        // Twenty values are passed by position. The two trailing Booleans are
                        // non-null, and every other value may be null.
                        _item = ui.MessageEntity(tmpId, tmpTypename, tmpConversationIdUserId, tmpConversationId, tmpFrom, tmpTo, tmpMessageParts, tmpSendNotification, tmpNotification, tmpCreatedTimeString, tmpReceivedTimeString, tmpReadTimeString, tmpCampaignIdString, tmpExtCampaignIdString, tmpExtMessageIdString, tmpCreatedTime, tmpReceivedTime, tmpReadTime, tmpSyncReceivedTime, tmpSyncReadTime)
                        _result.add(_item)
                    }
                    // The list comes out in createdTime order and is returned before the statement
                    // is closed by the finally.
                    _result
                } finally {
                    stmt.close()
                }
            }
            // Returns one message or null, using the same column lookups and null rules as kind 15
            // but without a loop.
            16 -> {
                // kind 16: select * pc_message where id = ? limit 1
                val sql = "SELECT * FROM pc_message WHERE id = ? LIMIT 1"
                val argv = arg
                val conn = p1 as SQLiteConnection
                val stmt = conn.prepare(sql)
                try {
                    stmt.bindText(1, argv)
                    val iId = androidx.room.util.getColumnIndexOrThrow(stmt, "id")
                    val iTypename = androidx.room.util.getColumnIndexOrThrow(stmt, "typename")
                    val iConversationIdUserId = androidx.room.util.getColumnIndexOrThrow(stmt, "conversationIdUserId")
                    val iConversationId = androidx.room.util.getColumnIndexOrThrow(stmt, "conversationId")
                    val iFrom = androidx.room.util.getColumnIndexOrThrow(stmt, "from")
                    val iTo = androidx.room.util.getColumnIndexOrThrow(stmt, "to")
                    val iMessageParts = androidx.room.util.getColumnIndexOrThrow(stmt, "messageParts")
                    val iSendNotification = androidx.room.util.getColumnIndexOrThrow(stmt, "sendNotification")
                    val iNotification = androidx.room.util.getColumnIndexOrThrow(stmt, "notification")
                    val iCreatedTimeString = androidx.room.util.getColumnIndexOrThrow(stmt, "createdTimeString")
                    val iReceivedTimeString = androidx.room.util.getColumnIndexOrThrow(stmt, "receivedTimeString")
                    val iReadTimeString = androidx.room.util.getColumnIndexOrThrow(stmt, "readTimeString")
                    val iCampaignIdString = androidx.room.util.getColumnIndexOrThrow(stmt, "campaignIdString")
                    val iExtCampaignIdString = androidx.room.util.getColumnIndexOrThrow(stmt, "extCampaignIdString")
                    val iExtMessageIdString = androidx.room.util.getColumnIndexOrThrow(stmt, "extMessageIdString")
                    val iCreatedTime = androidx.room.util.getColumnIndexOrThrow(stmt, "createdTime")
                    val iReceivedTime = androidx.room.util.getColumnIndexOrThrow(stmt, "receivedTime")
                    val iReadTime = androidx.room.util.getColumnIndexOrThrow(stmt, "readTime")
                    val iSyncReceivedTime = androidx.room.util.getColumnIndexOrThrow(stmt, "syncReceivedTime")
                    val iSyncReadTime = androidx.room.util.getColumnIndexOrThrow(stmt, "syncReadTime")
                    // A single step reads at most one row. When no message has this id, the branch
                    // yields null.
                    if (stmt.step()) {
                        var tmpId: String
                        tmpId = stmt.getText(iId)
                        var tmpTypename: String?
                        if (stmt.isNull(iTypename)) tmpTypename = null else tmpTypename = stmt.getText(iTypename)
                        var tmpConversationIdUserId: String?
                        if (stmt.isNull(iConversationIdUserId)) tmpConversationIdUserId = null else tmpConversationIdUserId = stmt.getText(iConversationIdUserId)
                        var tmpConversationId: String?
                        if (stmt.isNull(iConversationId)) tmpConversationId = null else tmpConversationId = stmt.getText(iConversationId)
                        var tmpFrom: String?
                        if (stmt.isNull(iFrom)) tmpFrom = null else tmpFrom = stmt.getText(iFrom)
                        var tmpTo: String?
                        if (stmt.isNull(iTo)) tmpTo = null else tmpTo = stmt.getText(iTo)
                        var tmpMessageParts: String?
                        if (stmt.isNull(iMessageParts)) tmpMessageParts = null else tmpMessageParts = stmt.getText(iMessageParts)
                        var tmpSendNotification: Boolean?
                        var tmp: Int?
                        if (stmt.isNull(iSendNotification)) tmp = null else tmp = stmt.getLong(iSendNotification).toInt()
                        if (tmp != null) {
                            tmpSendNotification = tmp != 0
                        } else {
                            tmpSendNotification = null
                        }
                        var tmpNotification: String?
                        if (stmt.isNull(iNotification)) tmpNotification = null else tmpNotification = stmt.getText(iNotification)
                        var tmpCreatedTimeString: String?
                        if (stmt.isNull(iCreatedTimeString)) tmpCreatedTimeString = null else tmpCreatedTimeString = stmt.getText(iCreatedTimeString)
                        var tmpReceivedTimeString: String?
                        if (stmt.isNull(iReceivedTimeString)) tmpReceivedTimeString = null else tmpReceivedTimeString = stmt.getText(iReceivedTimeString)
                        var tmpReadTimeString: String?
                        if (stmt.isNull(iReadTimeString)) tmpReadTimeString = null else tmpReadTimeString = stmt.getText(iReadTimeString)
                        var tmpCampaignIdString: String?
                        if (stmt.isNull(iCampaignIdString)) tmpCampaignIdString = null else tmpCampaignIdString = stmt.getText(iCampaignIdString)
                        var tmpExtCampaignIdString: String?
                        if (stmt.isNull(iExtCampaignIdString)) tmpExtCampaignIdString = null else tmpExtCampaignIdString = stmt.getText(iExtCampaignIdString)
                        var tmpExtMessageIdString: String?
                        if (stmt.isNull(iExtMessageIdString)) tmpExtMessageIdString = null else tmpExtMessageIdString = stmt.getText(iExtMessageIdString)
                        var tmpCreatedTime: Long?
                        if (stmt.isNull(iCreatedTime)) tmpCreatedTime = null else tmpCreatedTime = stmt.getLong(iCreatedTime)
                        var tmpReceivedTime: Long?
                        if (stmt.isNull(iReceivedTime)) tmpReceivedTime = null else tmpReceivedTime = stmt.getLong(iReceivedTime)
                        var tmpReadTime: Long?
                        if (stmt.isNull(iReadTime)) tmpReadTime = null else tmpReadTime = stmt.getLong(iReadTime)
                        // As in kind 15, these two flags have no null branch, so the result always
                        // holds a concrete true or false.
                        val tmpSyncReceivedTime: Boolean = stmt.getLong(iSyncReceivedTime).toInt() != 0
                        val tmpSyncReadTime: Boolean = stmt.getLong(iSyncReadTime).toInt() != 0
                        // Built with the same argument order as in kind 15. Changing one
                        // constructor call without the other would make the two reads disagree.
                        ui.MessageEntity(tmpId, tmpTypename, tmpConversationIdUserId, tmpConversationId, tmpFrom, tmpTo, tmpMessageParts, tmpSendNotification, tmpNotification, tmpCreatedTimeString, tmpReceivedTimeString, tmpReadTimeString, tmpCampaignIdString, tmpExtCampaignIdString, tmpExtMessageIdString, tmpCreatedTime, tmpReceivedTime, tmpReadTime, tmpSyncReceivedTime, tmpSyncReadTime)
                    } else {
                        null
                    }
                } finally {
                    // The statement is closed on the entity, null and exception paths alike.
                    stmt.close()
                }
            }
            // Returns the sync details row for a userId, or null when none exists. userId acts as
            // the lookup key.
            17 -> {
                // kind 17: select * pc_sync_conversation_api_details where userId = ? limit 1
                val sql = "SELECT * FROM pc_sync_conversation_api_details WHERE userId = ? LIMIT 1"
                val argv = arg
                val conn = p1 as SQLiteConnection
                val stmt = conn.prepare(sql)
                try {
                    stmt.bindText(1, argv)
                    val iUserId = androidx.room.util.getColumnIndexOrThrow(stmt, "userId")
                    val iConversationCount = androidx.room.util.getColumnIndexOrThrow(stmt, "conversationCount")
                    val iLastSyncDateTime = androidx.room.util.getColumnIndexOrThrow(stmt, "lastSyncDateTime")
                    val iLastSyncDateTimeForUpdateConversationOnEdit = androidx.room.util.getColumnIndexOrThrow(stmt, "lastSyncDateTimeForUpdateConversationOnEdit")
                    val iMessageCount = androidx.room.util.getColumnIndexOrThrow(stmt, "messageCount")
                    val iUnreadCount = androidx.room.util.getColumnIndexOrThrow(stmt, "unreadCount")
                    val iPaginationConversationId = androidx.room.util.getColumnIndexOrThrow(stmt, "paginationConversationId")
                    if (stmt.step()) {
                        var tmpUserId: String
                        // userId is the required column and is read without a null check.
                        tmpUserId = stmt.getText(iUserId)
                        // conversationCount and messageCount are read as text, not numbers, while
                        // unreadCount in the same row is read as an Int.
                        var tmpConversationCount: String?
                        if (stmt.isNull(iConversationCount)) tmpConversationCount = null else tmpConversationCount = stmt.getText(iConversationCount)
                        var tmpLastSyncDateTime: String?
                        if (stmt.isNull(iLastSyncDateTime)) tmpLastSyncDateTime = null else tmpLastSyncDateTime = stmt.getText(iLastSyncDateTime)
                        var tmpLastSyncDateTimeForUpdateConversationOnEdit: String?
                        if (stmt.isNull(iLastSyncDateTimeForUpdateConversationOnEdit)) tmpLastSyncDateTimeForUpdateConversationOnEdit = null else tmpLastSyncDateTimeForUpdateConversationOnEdit = stmt.getText(iLastSyncDateTimeForUpdateConversationOnEdit)
                        var tmpMessageCount: String?
                        if (stmt.isNull(iMessageCount)) tmpMessageCount = null else tmpMessageCount = stmt.getText(iMessageCount)
                        // This unreadCount is the stored counter that the final branch increments,
                        // narrowed from Long to Int in the same way as the conversation counts.
                        var tmpUnreadCount: Int?
                        if (stmt.isNull(iUnreadCount)) tmpUnreadCount = null else tmpUnreadCount = stmt.getLong(iUnreadCount).toInt()
                        var tmpPaginationConversationId: String?
                        if (stmt.isNull(iPaginationConversationId)) tmpPaginationConversationId = null else tmpPaginationConversationId = stmt.getText(iPaginationConversationId)
                        // Seven values are passed by position in constructor order. Most are
                        // String?, so a wrong order would still compile.
                        ui.PcSyncConversationDetailsEntity(tmpUserId, tmpConversationCount, tmpLastSyncDateTime, tmpLastSyncDateTimeForUpdateConversationOnEdit, tmpMessageCount, tmpUnreadCount, tmpPaginationConversationId)
                    } else {
                        null
                    }
                } finally {
                    // close() runs after the row or null has been produced, or when any lookup
                    // throws.
                    stmt.close()
                }
            }
            else -> {
                // kind 18: UPDATE pc_sync_conversation_api_details SET unreadCount = COALESCE(unreadCount, 0) + 1 WHERE userId = ?
                val sql = "UPDATE pc_sync_conversation_api_details SET unreadCount = COALESCE(unreadCount, 0) + 1 WHERE userId = ?"
                // Reached by every kind value not matched above, not only 18; a kind of 19 or a
                // negative number also runs this update.
                val argv = arg
                val conn = p1 as SQLiteConnection
                val stmt = conn.prepare(sql)
                try {
                    stmt.bindText(1, argv)
                    // COALESCE makes a NULL counter start from zero: NULL becomes 1 and 4 becomes
                    // 5. If no row has this userId, nothing is updated and no row is created. The
                    // step() result is ignored either way.
                    stmt.step()
                } finally {
                    stmt.close()
                }
                // Unit is returned after the statement is closed, so the caller gets no sign of
                // whether a row was changed.
                kotlin.Unit
            }
        }
    }
}
