/*
 * Turns two fixed strings into either an accessibility label or a parameterized SQLite lookup,
 * depending on a branch number fixed at construction, and exposes that choice as a single-argument
 * function. The argument passed to invoke must match the branch: a semantics receiver for the
 * labelling branches and an open SQLite connection for every other branch, or the cast throws
 * ClassCastException. Database branches bind firstValue and secondValue as the first and second
 * query parameters, resolve column positions by name, step the statement and map rows into entity
 * objects, closing the statement in a finally block. Each branch returns a different type, so
 * callers must cast what invoke returns.
 */
package androidx.compose.material3

import androidx.compose.ui.semantics.LiveRegionMode
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.liveRegion
import androidx.room.util.getColumnIndexOrThrow
import billing.SubscriptionEntity
import ui.ConversationEntity
import ui.MessageEntity
import app.user.entity.AppUserEntity

/**
 * Shared callback selected by [caseIndex]: cases 0-3 set semantics content descriptions,
 * the remaining cases run Room queries on the given connection.
 */
class DatabaseQuery(
    val caseIndex: Int,
    val firstValue: String,
    val secondValue: String,
) : (Any?) -> Any? {
    /**
     * Dispatches on caseIndex and returns that branch's value as Any?. Branches 0 to 3, 10 and the
     * else branch return Unit. Branches 4, 5, 7 and 9 return a nullable entity, branches 6 and 11
     * return a list, and branch 8 returns a Boolean. Nothing is cached between calls, so each
     * database invocation prepares, uses and closes its own statement.
     */
    override fun invoke(p1: Any?): Any? {
        // caseIndex is not range-checked. Any value outside 0 through 11, including negatives,
        // falls through to the final else branch and runs a delete.
        return when (caseIndex) {
            // Writes one combined label so a screen reader announces both strings in a single
            // pass. With firstValue "Inbox" and secondValue "3 new", the description becomes
            // "Inbox, 3 new".
            0 -> {
                (p1 as SemanticsPropertyReceiver).contentDescription = "$firstValue, $secondValue"
                // Unit is returned explicitly because the when expression is the function's
                // result, and a Kotlin assignment is not an expression.
                Unit
            }

            // Sets the same comma-joined description as branch 0, so a caller passing 0, 1 or 2
            // gets identical semantics.
            1 -> {
                (p1 as SemanticsPropertyReceiver).contentDescription = "$firstValue, $secondValue"
                Unit
            }

            // Again the same comma-joined label with no live region, matching branches 0 and 1.
            2 -> {
                (p1 as SemanticsPropertyReceiver).contentDescription = "$firstValue, $secondValue"
                Unit
            }

            // The only labelling branch that also marks the node as a live region. Accessibility
            // services then announce later changes to this description without the user moving
            // focus to the node.
            3 -> {
                val receiver = p1 as SemanticsPropertyReceiver
                // Polite means the announcement waits for ongoing speech instead of interrupting
                // it, as the Assertive mode would.
                receiver.liveRegion = LiveRegionMode.Polite
                receiver.contentDescription = "$firstValue, $secondValue"
                // Unit again, so this branch has the same result type as the other labelling
                // branches.
                Unit
            }

            // Looks up one stored purchase record matched on both subscriptionId (firstValue) and
            // productId (secondValue). It returns a SubscriptionEntity, or null when no row
            // matches.
            4 -> {
                // The cast throws ClassCastException before any SQL runs if the caller passes
                // anything other than a SQLiteConnection.
                val connection = p1 as androidx.sqlite.SQLiteConnection
                // LIMIT 1 caps the result at one row even if several rows share the same pair.
                // There is no ORDER BY, so which of them comes back is whichever row SQLite
                // produces first.
                val statement = connection.prepare(
                    "SELECT * FROM iap_subscription " +
                            "WHERE subscriptionId = ? AND productId = ? LIMIT 1"
                )
                // The try begins right after prepare, so the statement is closed even when
                // binding, column lookup, stepping or mapping throws.
                try {
                    // Parameter indices are one-based: index 1 binds the first ? (subscriptionId)
                    // and index 2 the second (productId). Swapping the two values makes the query
                    // match nothing rather than fail.
                    statement.bindText(1, firstValue)
                    statement.bindText(2, secondValue)
                    // Column positions are looked up by name once, before stepping, so the mapping
                    // below does not depend on the column order produced by SELECT *. If a named
                    // column is absent from the result, getColumnIndexOrThrow throws here rather
                    // than letting a wrong column be read.
                    val columnId = getColumnIndexOrThrow(statement, "id")
                    val columnProductId = getColumnIndexOrThrow(statement, "productId")
                    val columnStatus = getColumnIndexOrThrow(statement, "status")
                    val columnMethodId = getColumnIndexOrThrow(statement, "methodId")
                    val columnAmount = getColumnIndexOrThrow(statement, "amount")
                    val columnOrderId = getColumnIndexOrThrow(statement, "orderId")
                    val columnPurchaseToken = getColumnIndexOrThrow(statement, "purchaseToken")
                    val columnPurchaseTime = getColumnIndexOrThrow(statement, "purchaseTime")
                    val columnSubscriptionId = getColumnIndexOrThrow(statement, "subscriptionId")
                    val columnPackageName = getColumnIndexOrThrow(statement, "packageName")
                    val columnPurchaseState = getColumnIndexOrThrow(statement, "purchaseState")
                    val columnAutoRenewing = getColumnIndexOrThrow(statement, "autoRenewing")
                    val columnAcknowledged = getColumnIndexOrThrow(statement, "acknowledged")
                    val columnIsUpdated = getColumnIndexOrThrow(statement, "isUpdated")
                    val columnUserId = getColumnIndexOrThrow(statement, "userId")
                    val columnCurrency = getColumnIndexOrThrow(statement, "currency")

                    // One step moves to the first row. False means no match, which is reported as
                    // null rather than as an exception.
                    if (statement.step()) {
                        // id is read with getText and no null check; every other column maps SQL
                        // NULL to null and anything else to its typed value. Flag columns are
                        // stored as integers and decoded as non-zero, so 1 becomes true and 0
                        // becomes false. amount is read as a Double, purchaseTime stays a Long,
                        // and purchaseState is narrowed to Int.
                        SubscriptionEntity(
                            id = statement.getText(columnId),
                            productId = if (statement.isNull(columnProductId)) null else statement.getText(
                                columnProductId
                            ),
                            status = if (statement.isNull(columnStatus)) null else statement.getText(
                                columnStatus
                            ),
                            methodId = if (statement.isNull(columnMethodId)) null else statement.getText(
                                columnMethodId
                            ),
                            amount = if (statement.isNull(columnAmount)) null else statement.getDouble(
                                columnAmount
                            ),
                            orderId = if (statement.isNull(columnOrderId)) null else statement.getText(
                                columnOrderId
                            ),
                            purchaseToken = if (statement.isNull(columnPurchaseToken)) null else statement.getText(
                                columnPurchaseToken
                            ),
                            purchaseTime = if (statement.isNull(columnPurchaseTime)) null else statement.getLong(
                                columnPurchaseTime
                            ),
                            subscriptionId = if (statement.isNull(columnSubscriptionId)) null else statement.getText(
                                columnSubscriptionId
                            ),
                            packageName = if (statement.isNull(columnPackageName)) null else statement.getText(
                                columnPackageName
                            ),
                            purchaseState = if (statement.isNull(columnPurchaseState)) null else statement.getLong(
                                columnPurchaseState
                            ).toInt(),
                            autoRenewing = if (statement.isNull(columnAutoRenewing)) null else statement.getLong(
                                columnAutoRenewing
                            ).toInt().let { it != 0 },
                            acknowledged = if (statement.isNull(columnAcknowledged)) null else statement.getLong(
                                columnAcknowledged
                            ).toInt().let { it != 0 },
                            isUpdated = if (statement.isNull(columnIsUpdated)) null else statement.getLong(
                                columnIsUpdated
                            ).toInt().let { it != 0 },
                            userId = if (statement.isNull(columnUserId)) null else statement.getText(
                                columnUserId
                            ),
                            currency = if (statement.isNull(columnCurrency)) null else statement.getText(
                                columnCurrency
                            ),
                        )
                    } else {
                        // A missing subscriptionId and productId pair gives null, so callers must
                        // handle the absent case.
                        null
                    }
                } finally {
                    // Closing releases the native prepared statement. The entity was fully built
                    // before this point, so it stays usable after the close.
                    statement.close()
                }
            }

            // Finds the first app_user row whose accountId equals secondValue and whose
            // providerType differs from firstValue. It returns an AppUserEntity, or null.
            5 -> {
                val connection = p1 as androidx.sqlite.SQLiteConnection
                // providerType != ? is an SQL comparison, so a row whose providerType is NULL
                // evaluates to NULL rather than true and is excluded. This branch therefore never
                // returns a user with no provider type.
                val statement = connection.prepare(
                    "SELECT * FROM app_user " +
                            "WHERE providerType != ? AND accountId = ? LIMIT 1"
                )
                try {
                    // firstValue is the providerType to exclude, not to match.
                    statement.bindText(1, firstValue)
                    // If the bindNull path is taken, accountId = NULL is never true in SQL, so no
                    // row matches and the branch returns null.
                    if (secondValue == null) {
                        statement.bindNull(2)
                    } else {
                        statement.bindText(2, secondValue)
                    }
                    // Eighteen column positions are resolved up front by name, one for each
                    // AppUserEntity constructor argument below.
                    val columnProviderId = getColumnIndexOrThrow(statement, "providerId")
                    val columnMemberId = getColumnIndexOrThrow(statement, "memberId")
                    val columnUserName = getColumnIndexOrThrow(statement, "userName")
                    val columnFirstName = getColumnIndexOrThrow(statement, "firstName")
                    val columnLastName = getColumnIndexOrThrow(statement, "lastName")
                    val columnEmail = getColumnIndexOrThrow(statement, "email")
                    val columnAddress = getColumnIndexOrThrow(statement, "address")
                    val columnToken = getColumnIndexOrThrow(statement, "token")
                    val columnAccountId = getColumnIndexOrThrow(statement, "accountId")
                    val columnProviderType = getColumnIndexOrThrow(statement, "providerType")
                    val columnPassword = getColumnIndexOrThrow(statement, "password")
                    val columnAccessToken = getColumnIndexOrThrow(statement, "accessToken")
                    val columnRefreshToken = getColumnIndexOrThrow(statement, "refreshToken")
                    val columnMetaData = getColumnIndexOrThrow(statement, "metaData")
                    val columnMfUserId = getColumnIndexOrThrow(statement, "mfUserId")
                    val columnCardId = getColumnIndexOrThrow(statement, "cardId")
                    val columnAccessId = getColumnIndexOrThrow(statement, "accessId")
                    val columnLocationId = getColumnIndexOrThrow(statement, "locationId")

                    // Only the first row is read. Further matches are ignored because of LIMIT 1
                    // and because step is not called again.
                    if (statement.step()) {
                        // providerId is read without a null check, and every other field becomes
                        // null when its column is SQL NULL. Every field here is text, so no
                        // numeric or flag decoding happens.
                        AppUserEntity(
                            providerId = statement.getText(columnProviderId),
                            memberId = if (statement.isNull(columnMemberId)) null else statement.getText(
                                columnMemberId
                            ),
                            userName = if (statement.isNull(columnUserName)) null else statement.getText(
                                columnUserName
                            ),
                            firstName = if (statement.isNull(columnFirstName)) null else statement.getText(
                                columnFirstName
                            ),
                            lastName = if (statement.isNull(columnLastName)) null else statement.getText(
                                columnLastName
                            ),
                            email = if (statement.isNull(columnEmail)) null else statement.getText(
                                columnEmail
                            ),
                            address = if (statement.isNull(columnAddress)) null else statement.getText(
                                columnAddress
                            ),
                            token = if (statement.isNull(columnToken)) null else statement.getText(
                                columnToken
                            ),
                            accountId = if (statement.isNull(columnAccountId)) null else statement.getText(
                                columnAccountId
                            ),
                            providerType = if (statement.isNull(columnProviderType)) null else statement.getText(
                                columnProviderType
                            ),
                            password = if (statement.isNull(columnPassword)) null else statement.getText(
                                columnPassword
                            ),
                            accessToken = if (statement.isNull(columnAccessToken)) null else statement.getText(
                                columnAccessToken
                            ),
                            refreshToken = if (statement.isNull(columnRefreshToken)) null else statement.getText(
                                columnRefreshToken
                            ),
                            metaData = if (statement.isNull(columnMetaData)) null else statement.getText(
                                columnMetaData
                            ),
                            mfUserId = if (statement.isNull(columnMfUserId)) null else statement.getText(
                                columnMfUserId
                            ),
                            cardId = if (statement.isNull(columnCardId)) null else statement.getText(
                                columnCardId
                            ),
                            accessId = if (statement.isNull(columnAccessId)) null else statement.getText(
                                columnAccessId
                            ),
                            locationId = if (statement.isNull(columnLocationId)) null else statement.getText(
                                columnLocationId
                            ),
                        )
                    } else {
                        // No row satisfying both conditions yields null, leaving it to the caller
                        // whether a missing user is an error.
                        null
                    }
                } finally {
                    // Closed in finally, so a throw from the mapping does not leave the statement
                    // open on the connection.
                    statement.close()
                }
            }

            // Uses the same filter as branch 5 but without LIMIT, collecting every matching
            // app_user row into a list.
            6 -> {
                val connection = p1 as androidx.sqlite.SQLiteConnection
                // There is no ORDER BY, so the order of users in the returned list follows
                // SQLite's scan and should not be relied on.
                val statement = connection.prepare(
                    "SELECT * FROM app_user " +
                            "WHERE providerType != ? AND accountId = ?"
                )
                try {
                    // Both values are bound with bindText directly; unlike branches 5 and 8, this
                    // branch has no bindNull path.
                    statement.bindText(1, firstValue)
                    statement.bindText(2, secondValue)
                    val columnProviderId = getColumnIndexOrThrow(statement, "providerId")
                    val columnMemberId = getColumnIndexOrThrow(statement, "memberId")
                    val columnUserName = getColumnIndexOrThrow(statement, "userName")
                    val columnFirstName = getColumnIndexOrThrow(statement, "firstName")
                    val columnLastName = getColumnIndexOrThrow(statement, "lastName")
                    val columnEmail = getColumnIndexOrThrow(statement, "email")
                    val columnAddress = getColumnIndexOrThrow(statement, "address")
                    val columnToken = getColumnIndexOrThrow(statement, "token")
                    val columnAccountId = getColumnIndexOrThrow(statement, "accountId")
                    val columnProviderType = getColumnIndexOrThrow(statement, "providerType")
                    val columnPassword = getColumnIndexOrThrow(statement, "password")
                    val columnAccessToken = getColumnIndexOrThrow(statement, "accessToken")
                    val columnRefreshToken = getColumnIndexOrThrow(statement, "refreshToken")
                    val columnMetaData = getColumnIndexOrThrow(statement, "metaData")
                    val columnMfUserId = getColumnIndexOrThrow(statement, "mfUserId")
                    val columnCardId = getColumnIndexOrThrow(statement, "cardId")
                    val columnAccessId = getColumnIndexOrThrow(statement, "accessId")
                    val columnLocationId = getColumnIndexOrThrow(statement, "locationId")

                    // The list itself is the branch result. It is empty, not null, when nothing
                    // matches, so callers can iterate without a null check.
                    ArrayList<AppUserEntity>().apply {
                        // Each step advances one row and returns false after the last one. The
                        // column indices resolved above stay valid for every row, so three
                        // matching rows produce a list of three entities in scan order.
                        while (statement.step()) {
                            add(
                                AppUserEntity(
                                    providerId = statement.getText(columnProviderId),
                                    memberId = if (statement.isNull(columnMemberId)) null else statement.getText(
                                        columnMemberId
                                    ),
                                    userName = if (statement.isNull(columnUserName)) null else statement.getText(
                                        columnUserName
                                    ),
                                    firstName = if (statement.isNull(columnFirstName)) null else statement.getText(
                                        columnFirstName
                                    ),
                                    lastName = if (statement.isNull(columnLastName)) null else statement.getText(
                                        columnLastName
                                    ),
                                    email = if (statement.isNull(columnEmail)) null else statement.getText(
                                        columnEmail
                                    ),
                                    address = if (statement.isNull(columnAddress)) null else statement.getText(
                                        columnAddress
                                    ),
                                    token = if (statement.isNull(columnToken)) null else statement.getText(
                                        columnToken
                                    ),
                                    accountId = if (statement.isNull(columnAccountId)) null else statement.getText(
                                        columnAccountId
                                    ),
                                    providerType = if (statement.isNull(columnProviderType)) null else statement.getText(
                                        columnProviderType
                                    ),
                                    password = if (statement.isNull(columnPassword)) null else statement.getText(
                                        columnPassword
                                    ),
                                    accessToken = if (statement.isNull(columnAccessToken)) null else statement.getText(
                                        columnAccessToken
                                    ),
                                    refreshToken = if (statement.isNull(columnRefreshToken)) null else statement.getText(
                                        columnRefreshToken
                                    ),
                                    metaData = if (statement.isNull(columnMetaData)) null else statement.getText(
                                        columnMetaData
                                    ),
                                    mfUserId = if (statement.isNull(columnMfUserId)) null else statement.getText(
                                        columnMfUserId
                                    ),
                                    cardId = if (statement.isNull(columnCardId)) null else statement.getText(
                                        columnCardId
                                    ),
                                    accessId = if (statement.isNull(columnAccessId)) null else statement.getText(
                                        columnAccessId
                                    ),
                                    locationId = if (statement.isNull(columnLocationId)) null else statement.getText(
                                        columnLocationId
                                    ),
                                )
                            )
                        }
                    }
                } finally {
                    // The statement is closed whether the loop finishes or throws. Entities
                    // already added are plain objects and are not tied to the statement.
                    statement.close()
                }
            }

            // Looks for the first user with exactly the given providerType and accountId whose
            // memberId is absent. Both SQL NULL and the empty string count as absent.
            7 -> {
                val connection = p1 as androidx.sqlite.SQLiteConnection
                // Unlike branches 5, 6 and 8, this query tests providerType for equality, so
                // firstValue selects the provider instead of excluding it.
                val statement = connection.prepare(
                    "SELECT * FROM app_user " +
                            "WHERE providerType = ? AND accountId = ? AND " +
                            "(memberId IS NULL OR memberId = '') LIMIT 1"
                )
                try {
                    // firstValue is bound as the required providerType and secondValue as the
                    // accountId. The empty-string test on memberId is a literal in the SQL and
                    // needs no binding.
                    statement.bindText(1, firstValue)
                    statement.bindText(2, secondValue)
                    val columnProviderId = getColumnIndexOrThrow(statement, "providerId")
                    val columnMemberId = getColumnIndexOrThrow(statement, "memberId")
                    val columnUserName = getColumnIndexOrThrow(statement, "userName")
                    val columnFirstName = getColumnIndexOrThrow(statement, "firstName")
                    val columnLastName = getColumnIndexOrThrow(statement, "lastName")
                    val columnEmail = getColumnIndexOrThrow(statement, "email")
                    val columnAddress = getColumnIndexOrThrow(statement, "address")
                    val columnToken = getColumnIndexOrThrow(statement, "token")
                    val columnAccountId = getColumnIndexOrThrow(statement, "accountId")
                    val columnProviderType = getColumnIndexOrThrow(statement, "providerType")
                    val columnPassword = getColumnIndexOrThrow(statement, "password")
                    val columnAccessToken = getColumnIndexOrThrow(statement, "accessToken")
                    val columnRefreshToken = getColumnIndexOrThrow(statement, "refreshToken")
                    val columnMetaData = getColumnIndexOrThrow(statement, "metaData")
                    val columnMfUserId = getColumnIndexOrThrow(statement, "mfUserId")
                    val columnCardId = getColumnIndexOrThrow(statement, "cardId")
                    val columnAccessId = getColumnIndexOrThrow(statement, "accessId")
                    val columnLocationId = getColumnIndexOrThrow(statement, "locationId")

                    // The WHERE clause filters out every other value, so the memberId read below
                    // is either NULL, giving null, or the empty string.
                    if (statement.step()) {
                        AppUserEntity(
                            providerId = statement.getText(columnProviderId),
                            memberId = if (statement.isNull(columnMemberId)) null else statement.getText(
                                columnMemberId
                            ),
                            userName = if (statement.isNull(columnUserName)) null else statement.getText(
                                columnUserName
                            ),
                            firstName = if (statement.isNull(columnFirstName)) null else statement.getText(
                                columnFirstName
                            ),
                            lastName = if (statement.isNull(columnLastName)) null else statement.getText(
                                columnLastName
                            ),
                            email = if (statement.isNull(columnEmail)) null else statement.getText(
                                columnEmail
                            ),
                            address = if (statement.isNull(columnAddress)) null else statement.getText(
                                columnAddress
                            ),
                            token = if (statement.isNull(columnToken)) null else statement.getText(
                                columnToken
                            ),
                            accountId = if (statement.isNull(columnAccountId)) null else statement.getText(
                                columnAccountId
                            ),
                            providerType = if (statement.isNull(columnProviderType)) null else statement.getText(
                                columnProviderType
                            ),
                            password = if (statement.isNull(columnPassword)) null else statement.getText(
                                columnPassword
                            ),
                            accessToken = if (statement.isNull(columnAccessToken)) null else statement.getText(
                                columnAccessToken
                            ),
                            refreshToken = if (statement.isNull(columnRefreshToken)) null else statement.getText(
                                columnRefreshToken
                            ),
                            metaData = if (statement.isNull(columnMetaData)) null else statement.getText(
                                columnMetaData
                            ),
                            mfUserId = if (statement.isNull(columnMfUserId)) null else statement.getText(
                                columnMfUserId
                            ),
                            cardId = if (statement.isNull(columnCardId)) null else statement.getText(
                                columnCardId
                            ),
                            accessId = if (statement.isNull(columnAccessId)) null else statement.getText(
                                columnAccessId
                            ),
                            locationId = if (statement.isNull(columnLocationId)) null else statement.getText(
                                columnLocationId
                            ),
                        )
                    } else {
                        // Null means either no user with this provider and account exists, or
                        // every such user already has a non-empty memberId.
                        null
                    }
                } finally {
                    statement.close()
                }
            }

            // Answers whether any app_user row has this accountId and a providerType different
            // from firstValue. It returns a Boolean instead of an entity.
            8 -> {
                val connection = p1 as androidx.sqlite.SQLiteConnection
                // COUNT(*) > 0 makes SQLite return one row with one integer column: 1 when at
                // least one row matches and 0 otherwise. No user data is fetched.
                val statement = connection.prepare(
                    "SELECT COUNT(*) > 0 FROM app_user " +
                            "WHERE providerType != ? AND accountId = ?"
                )
                try {
                    // As in branches 5 and 6, firstValue is the providerType being excluded.
                    statement.bindText(1, firstValue)
                    // A bindNull path makes accountId = NULL false for every row, so the count is
                    // 0 and the branch returns false.
                    if (secondValue == null) {
                        statement.bindNull(2)
                    } else {
                        statement.bindText(2, secondValue)
                    }
                    // An aggregate query without GROUP BY produces exactly one row, so this step
                    // finds it; the else branch reports false as a fallback.
                    if (statement.step()) {
                        // Column 0 holds the comparison result, so a stored 1 decodes to true and
                        // 0 to false.
                        statement.getLong(0).toInt() != 0
                    } else {
                        false
                    }
                } finally {
                    statement.close()
                }
            }

            // Fetches one conversation row keyed by conversationId (firstValue) and userId
            // (secondValue), mapped to a ConversationEntity or null.
            9 -> {
                val connection = p1 as androidx.sqlite.SQLiteConnection
                // LIMIT 1 with no ORDER BY returns whichever matching row SQLite produces first if
                // the pair is not unique.
                val statement = connection.prepare(
                    "SELECT * FROM pc_conversation " +
                            "WHERE conversationId = ? AND userId = ? LIMIT 1"
                )
                try {
                    // The binding order follows the WHERE clause: conversationId first, then
                    // userId.
                    statement.bindText(1, firstValue)
                    statement.bindText(2, secondValue)
                    // userConversationId is the one column read below without a null check; it
                    // feeds the entity's first constructor argument.
                    val columnUserConversationId =
                        getColumnIndexOrThrow(statement, "userConversationId")
                    val columnId = getColumnIndexOrThrow(statement, "id")
                    val columnName = getColumnIndexOrThrow(statement, "name")
                    val columnDescription = getColumnIndexOrThrow(statement, "description")
                    val columnDisplayPictureUrl =
                        getColumnIndexOrThrow(statement, "displayPictureUrl")
                    val columnUserId = getColumnIndexOrThrow(statement, "userId")
                    val columnConversationId = getColumnIndexOrThrow(statement, "conversationId")
                    val columnUnreadCount = getColumnIndexOrThrow(statement, "unreadCount")
                    val columnLastMessage = getColumnIndexOrThrow(statement, "lastMessage")
                    // lastMessageAt is read back as text while lastMessageAtDate is read as a
                    // Long, so the two entity fields have different types.
                    val columnLastMessageAt = getColumnIndexOrThrow(statement, "lastMessageAt")
                    val columnLastMessageAtDate =
                        getColumnIndexOrThrow(statement, "lastMessageAtDate")
                    val columnNotificationStatus =
                        getColumnIndexOrThrow(statement, "notificationStatus")
                    val columnIsDeleted = getColumnIndexOrThrow(statement, "isDeleted")

                    // As in the other single-row branches, one step decides between a mapped
                    // entity and null.
                    if (statement.step()) {
                        // unreadCount is narrowed from Long to Int, and notificationStatus and
                        // isDeleted are integer flags decoded as non-zero: a stored 0 becomes
                        // false and 1 becomes true. A SQL NULL in any of these columns stays null
                        // rather than becoming 0 or false.
                        ConversationEntity(
                            userConversationId = statement.getText(columnUserConversationId),
                            id = if (statement.isNull(columnId)) null else statement.getText(
                                columnId
                            ),
                            name = if (statement.isNull(columnName)) null else statement.getText(
                                columnName
                            ),
                            description = if (statement.isNull(columnDescription)) null else statement.getText(
                                columnDescription
                            ),
                            displayPictureUrl = if (statement.isNull(columnDisplayPictureUrl)) null else statement.getText(
                                columnDisplayPictureUrl
                            ),
                            userId = if (statement.isNull(columnUserId)) null else statement.getText(
                                columnUserId
                            ),
                            conversationId = if (statement.isNull(columnConversationId)) null else statement.getText(
                                columnConversationId
                            ),
                            unreadCount = if (statement.isNull(columnUnreadCount)) null else statement.getLong(
                                columnUnreadCount
                            ).toInt(),
                            lastMessage = if (statement.isNull(columnLastMessage)) null else statement.getText(
                                columnLastMessage
                            ),
                            lastMessageAt = if (statement.isNull(columnLastMessageAt)) null else statement.getText(
                                columnLastMessageAt
                            ),
                            lastMessageAtDate = if (statement.isNull(columnLastMessageAtDate)) null else statement.getLong(
                                columnLastMessageAtDate
                            ),
                            notificationStatus = if (statement.isNull(columnNotificationStatus)) null else statement.getLong(
                                columnNotificationStatus
                            ).toInt().let { it != 0 },
                            isDeleted = if (statement.isNull(columnIsDeleted)) null else statement.getLong(
                                columnIsDeleted
                            ).toInt().let { it != 0 },
                        )
                    } else {
                        // A conversationId and userId pair with no stored row yields null.
                        null
                    }
                } finally {
                    statement.close()
                }
            }

            // Deletes every conversation row for the given conversationId and userId and returns
            // Unit. The number of deleted rows is not reported.
            10 -> {
                val connection = p1 as androidx.sqlite.SQLiteConnection
                // With no LIMIT, all rows matching both values are removed, and zero matches is
                // not an error.
                val statement = connection.prepare(
                    "DELETE FROM pc_conversation " +
                            "WHERE conversationId = ? AND userId = ?"
                )
                try {
                    statement.bindText(1, firstValue)
                    statement.bindText(2, secondValue)
                    // For a DELETE, one step executes the whole statement. Its Boolean result is
                    // discarded because a DELETE yields no rows to read.
                    statement.step()
                } finally {
                    statement.close()
                }
                // Unit is produced only after the finally block completes, so a failed delete
                // surfaces as an exception rather than as Unit.
                Unit
            }

            // Loads every message of a conversation addressed to secondValue, oldest first, as a
            // list of MessageEntity.
            11 -> {
                val connection = p1 as androidx.sqlite.SQLiteConnection
                // `to` is backquoted so SQLite reads it as a column name rather than the keyword
                // TO. ORDER BY createdTime ASC puts messages with a NULL createdTime first,
                // because SQLite sorts NULL before every other value.
                val statement = connection.prepare(
                    "SELECT * FROM pc_message " +
                            "WHERE conversationId = ? AND `to` = ? ORDER BY createdTime ASC"
                )
                try {
                    statement.bindText(1, firstValue)
                    statement.bindText(2, secondValue)
                    // Twenty column positions are resolved by name before the loop. The names
                    // "from" and "to" need no quoting here because they are matched as strings,
                    // not parsed as SQL.
                    val columnId = getColumnIndexOrThrow(statement, "id")
                    val columnTypename = getColumnIndexOrThrow(statement, "typename")
                    val columnConversationIdUserId =
                        getColumnIndexOrThrow(statement, "conversationIdUserId")
                    val columnConversationId = getColumnIndexOrThrow(statement, "conversationId")
                    val columnFrom = getColumnIndexOrThrow(statement, "from")
                    val columnTo = getColumnIndexOrThrow(statement, "to")
                    val columnMessageParts = getColumnIndexOrThrow(statement, "messageParts")
                    val columnSendNotification =
                        getColumnIndexOrThrow(statement, "sendNotification")
                    val columnNotification = getColumnIndexOrThrow(statement, "notification")
                    val columnCreatedTimeString =
                        getColumnIndexOrThrow(statement, "createdTimeString")
                    val columnReceivedTimeString =
                        getColumnIndexOrThrow(statement, "receivedTimeString")
                    val columnReadTimeString = getColumnIndexOrThrow(statement, "readTimeString")
                    val columnCampaignIdString =
                        getColumnIndexOrThrow(statement, "campaignIdString")
                    val columnExtCampaignIdString =
                        getColumnIndexOrThrow(statement, "extCampaignIdString")
                    val columnExtMessageIdString =
                        getColumnIndexOrThrow(statement, "extMessageIdString")
                    // The three numeric time columns are read as Longs next to their text
                    // counterparts read as strings. Only the numeric createdTime affects the
                    // ordering.
                    val columnCreatedTime = getColumnIndexOrThrow(statement, "createdTime")
                    val columnReceivedTime = getColumnIndexOrThrow(statement, "receivedTime")
                    val columnReadTime = getColumnIndexOrThrow(statement, "readTime")
                    // Despite their names, syncReceivedTime and syncReadTime are decoded below as
                    // Booleans, and without the null check the other columns use.
                    val columnSyncReceivedTime =
                        getColumnIndexOrThrow(statement, "syncReceivedTime")
                    val columnSyncReadTime = getColumnIndexOrThrow(statement, "syncReadTime")

                    // An empty list, not null, is returned when the conversation has no messages
                    // for this recipient.
                    ArrayList<MessageEntity>().apply {
                        // Rows arrive already sorted by createdTime, so entities are appended in
                        // ascending order. With createdTime values 300, 100 and 200 in the table,
                        // the list holds the messages for 100, 200, 300 in that order.
                        while (statement.step()) {
                            // id is read directly without a null check, and sendNotification is an
                            // integer flag decoded as non-zero. The two sync flags are read
                            // straight as numbers and compared with 0, so their fields are
                            // non-nullable Booleans.
                            add(
                                MessageEntity(
                                    id = statement.getText(columnId),
                                    typename = if (statement.isNull(columnTypename)) null else statement.getText(
                                        columnTypename
                                    ),
                                    conversationIdUserId = if (statement.isNull(
                                            columnConversationIdUserId
                                        )
                                    ) null else statement.getText(
                                        columnConversationIdUserId
                                    ),
                                    conversationId = if (statement.isNull(columnConversationId)) null else statement.getText(
                                        columnConversationId
                                    ),
                                    from = if (statement.isNull(columnFrom)) null else statement.getText(
                                        columnFrom
                                    ),
                                    to = if (statement.isNull(columnTo)) null else statement.getText(
                                        columnTo
                                    ),
                                    messageParts = if (statement.isNull(columnMessageParts)) null else statement.getText(
                                        columnMessageParts
                                    ),
                                    sendNotification = if (statement.isNull(columnSendNotification)) null else statement.getLong(
                                        columnSendNotification
                                    ).toInt().let { it != 0 },
                                    notification = if (statement.isNull(columnNotification)) null else statement.getText(
                                        columnNotification
                                    ),
                                    createdTimeString = if (statement.isNull(columnCreatedTimeString)) null else statement.getText(
                                        columnCreatedTimeString
                                    ),
                                    receivedTimeString = if (statement.isNull(columnReceivedTimeString)) null else statement.getText(
                                        columnReceivedTimeString
                                    ),
                                    readTimeString = if (statement.isNull(columnReadTimeString)) null else statement.getText(
                                        columnReadTimeString
                                    ),
                                    campaignIdString = if (statement.isNull(columnCampaignIdString)) null else statement.getText(
                                        columnCampaignIdString
                                    ),
                                    extCampaignIdString = if (statement.isNull(columnExtCampaignIdString)) null else statement.getText(
                                        columnExtCampaignIdString
                                    ),
                                    extMessageIdString = if (statement.isNull(columnExtMessageIdString)) null else statement.getText(
                                        columnExtMessageIdString
                                    ),
                                    createdTime = if (statement.isNull(columnCreatedTime)) null else statement.getLong(
                                        columnCreatedTime
                                    ),
                                    receivedTime = if (statement.isNull(columnReceivedTime)) null else statement.getLong(
                                        columnReceivedTime
                                    ),
                                    readTime = if (statement.isNull(columnReadTime)) null else statement.getLong(
                                        columnReadTime
                                    ),
                                    syncReceivedTime = statement.getLong(columnSyncReceivedTime)
                                        .toInt() != 0,
                                    syncReadTime = statement.getLong(columnSyncReadTime)
                                        .toInt() != 0,
                                )
                            )
                        }
                    }
                } finally {
                    // Closing after the loop releases the statement; the list already holds every
                    // mapped message.
                    statement.close()
                }
            }

            else -> {
                // Any caseIndex not handled above, whether 12 or higher or negative, lands here.
                // It deletes all messages of the conversation addressed to secondValue and returns
                // Unit.
                val connection = p1 as androidx.sqlite.SQLiteConnection
                // The WHERE clause mirrors branch 11, so for the same two values this removes
                // exactly the rows that branch 11 would list.
                var _stmt = connection.prepare(
                    "DELETE FROM pc_message " +
                            "WHERE conversationId = ? AND `to` = ?"
                )
                try {
                    _stmt.bindText(1, firstValue)
                    _stmt.bindText(2, secondValue)
                    // One step runs the delete. Its return value is ignored because the statement
                    // produces no rows.
                    _stmt.step()
                } finally {
                    _stmt.close()
                }
                // As in branch 10, Unit is returned only when prepare, bind and step all succeed.
                Unit
            }
        }
    }
}
