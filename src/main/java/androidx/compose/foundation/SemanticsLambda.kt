/*
 * Dispatches one lambda object to one of several jobs, chosen by the integer kind fixed at
 * construction, and uses the string text as that job's single input. Most kinds cast the argument
 * to a Compose SemanticsPropertyReceiver, write text into accessibility properties such as content
 * description, pane title, semantic text or error, sometimes together with a role or live-region
 * mode, and return Unit. Kind 13 runs text as an SQL statement on a SupportSQLiteDatabase. Kinds
 * 14 to 16 query the iap_subscription table through an SQLiteConnection, bind text as the only
 * parameter, and map rows to SubscriptionEntity objects, returning a list or a single entity or
 * null. Both fields are read-only and nothing else is stored, so the only rule a caller must keep
 * is to pass the argument type that the chosen kind casts to; any other type throws
 * ClassCastException at the cast.
 */
package androidx.compose.foundation

import androidx.compose.ui.semantics.LiveRegionMode
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.error
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.liveRegion
import androidx.compose.ui.semantics.paneTitle
import androidx.compose.ui.semantics.role
import androidx.compose.ui.semantics.text
import androidx.compose.ui.semantics.traversalIndex
import androidx.compose.ui.text.AnnotatedString
import androidx.room.util.getColumnIndexOrThrow
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.db.SupportSQLiteDatabase
import billing.SubscriptionEntity
import java.util.ArrayList

// Shared one-argument lambda: kind selects a semantics setup on the given receiver
// or a subscription query on the given database connection.
class SemanticsLambda(
    val text: String,
    val kind: Int
) : Function1<Any, Any?> {

    /**
     * Returns Any? so that one signature can serve all kinds: Unit for the semantics kinds and
     * kind 13, a list of entities for kind 14, and an entity or null for kinds 15 and 16.
     */
    override fun invoke(o: Any): Any? {
        // The branches are matched by exact value, so a negative kind or any value above 28 takes
        // the else branch and behaves like kind 0.
        when (kind) {
            0 -> {
                // The unchecked cast is what enforces the receiver type; a database object passed
                // with a semantics kind fails here before any property is written.
                val semanticsPropertyReceiver = o as SemanticsPropertyReceiver
                // Kind 0 sets only the content description, leaving role, live region and every
                // other property untouched.
                semanticsPropertyReceiver.contentDescription = text
            }
            1 -> {
                val semanticsPropertyReceiver = o as SemanticsPropertyReceiver
                semanticsPropertyReceiver.contentDescription = text
                // Content description and role are separate semantics properties, so the order of
                // these two assignments does not change the result; kind 9 performs the same pair.
                semanticsPropertyReceiver.role = Role.Image
            }
            2 -> {
                val semanticsPropertyReceiver = o as SemanticsPropertyReceiver
                semanticsPropertyReceiver.contentDescription = text
            }
            3 -> {
                val semanticsPropertyReceiver = o as SemanticsPropertyReceiver
                // The Polite live-region mode lets accessibility services announce later changes
                // to this node without cutting off current speech; kinds 3 and 7 set the same two
                // properties, and kind 26 sets them in the reverse order.
                semanticsPropertyReceiver.liveRegion = LiveRegionMode.Polite
                semanticsPropertyReceiver.contentDescription = text
            }
            4 -> {
                val semanticsPropertyReceiver = o as SemanticsPropertyReceiver
                // Wraps the plain string in an AnnotatedString with no spans or styles, because
                // the text semantics property takes that type rather than a String; kind 5 does
                // exactly the same.
                semanticsPropertyReceiver.text = AnnotatedString(text)
                // Marks the node as a button, so together with the text it is announced as a
                // labelled control.
                semanticsPropertyReceiver.role = Role.Button
            }
            5 -> {
                val semanticsPropertyReceiver = o as SemanticsPropertyReceiver
                semanticsPropertyReceiver.text = AnnotatedString(text)
                semanticsPropertyReceiver.role = Role.Button
            }
            6 -> {
                val semanticsPropertyReceiver = o as SemanticsPropertyReceiver
                // Sets only the pane title, which accessibility services can read when the pane
                // appears or changes; kind 8 is identical.
                semanticsPropertyReceiver.paneTitle = text
            }
            7 -> {
                val semanticsPropertyReceiver = o as SemanticsPropertyReceiver
                semanticsPropertyReceiver.liveRegion = LiveRegionMode.Polite
                semanticsPropertyReceiver.contentDescription = text
            }
            8 -> {
                val semanticsPropertyReceiver = o as SemanticsPropertyReceiver
                semanticsPropertyReceiver.paneTitle = text
            }
            9 -> {
                val semanticsPropertyReceiver = o as SemanticsPropertyReceiver
                semanticsPropertyReceiver.contentDescription = text
                semanticsPropertyReceiver.role = Role.Image
            }
            10 -> {
                val semanticsPropertyReceiver = o as SemanticsPropertyReceiver
                semanticsPropertyReceiver.paneTitle = text
                // Gives the node an explicit traversal index of 0f; traversal ordering compares
                // these float values among nodes, lower values first.
                semanticsPropertyReceiver.traversalIndex = 0.0f
            }
            11 -> {
                val semanticsPropertyReceiver = o as SemanticsPropertyReceiver
                // Assertive mode asks accessibility services to announce changes right away,
                // interrupting current speech, unlike the Polite mode used by kinds 3, 7 and 26.
                semanticsPropertyReceiver.liveRegion = LiveRegionMode.Assertive
                semanticsPropertyReceiver.paneTitle = text
            }
            12 -> {
                val semanticsPropertyReceiver = o as SemanticsPropertyReceiver
                // Calls the error semantics function, which marks the node as being in an error
                // state and uses text as the description of that error.
                semanticsPropertyReceiver.error(text)
            }
            13 -> {
                // Here text is the whole SQL statement, not a bound parameter, so it must be
                // complete SQL; execSQL has no result, so this branch returns Unit early instead
                // of reaching the final return.
                return (o as SupportSQLiteDatabase).execSQL(text)
            }
            14 -> {
                // The COALESCE treats a NULL isUpdated as 0, so rows with isUpdated NULL or 0
                // match while a row with isUpdated 1 is left out; userId is compared to the bound
                // value.
                val statement =
                    (o as SQLiteConnection)
                        .prepare("SELECT * FROM iap_subscription WHERE userId = ? AND COALESCE(isUpdated, 0) = 0")
                // The try block exists so that the finally clause closes the prepared statement
                // whether the mapping completes, returns, or throws.
                try {
                    // Parameter indices are 1-based, so index 1 fills the only question mark in
                    // the query with text.
                    statement.bindText(1, text)
                    // Because the query uses SELECT *, column positions follow the table layout,
                    // so each index is looked up by name once before stepping; a missing column
                    // makes the lookup throw before any row is read.
                    val _columnIndexOfId = getColumnIndexOrThrow(statement, "id")
                    val _columnIndexOfProductId =
                        getColumnIndexOrThrow(statement, "productId")
                    val _columnIndexOfStatus = getColumnIndexOrThrow(statement, "status")
                    val _columnIndexOfMethodId = getColumnIndexOrThrow(statement, "methodId")
                    val _columnIndexOfAmount = getColumnIndexOrThrow(statement, "amount")
                    val _columnIndexOfOrderId = getColumnIndexOrThrow(statement, "orderId")
                    val _columnIndexOfPurchaseToken = getColumnIndexOrThrow(statement, "purchaseToken")
                    val _columnIndexOfPurchaseTime = getColumnIndexOrThrow(statement, "purchaseTime")
                    val _columnIndexOfSubscriptionId = getColumnIndexOrThrow(statement, "subscriptionId")
                    val _columnIndexOfPackageName = getColumnIndexOrThrow(statement, "packageName")
                    val _columnIndexOfPurchaseState = getColumnIndexOrThrow(statement, "purchaseState")
                    val _columnIndexOfAutoRenewing = getColumnIndexOrThrow(statement, "autoRenewing")
                    val _columnIndexOfAcknowledged = getColumnIndexOrThrow(statement, "acknowledged")
                    val _columnIndexOfIsUpdated = getColumnIndexOrThrow(statement, "isUpdated")
                    val _columnIndexOfUserId = getColumnIndexOrThrow(statement, "userId")
                    val _columnIndexOfCurrency = getColumnIndexOrThrow(statement, "currency")
                    // Starts empty and grows by one entity per matching row, so no match returns
                    // an empty list, not null.
                    val _result = ArrayList<SubscriptionEntity>()
                    // Each step call advances to the next result row and returns false after the
                    // last one, which ends the loop.
                    while (statement.step()) {
                        // The id column is the only one read without an isNull check; its value
                        // goes straight into the first constructor argument.
                        val _tmpId = statement.getText(_columnIndexOfId)
                        val _tmpProductId: String?
                        _tmpProductId = if (statement.isNull(_columnIndexOfProductId)) null else statement.getText(_columnIndexOfProductId)
                        val _tmpStatus: String?
                        _tmpStatus = if (statement.isNull(_columnIndexOfStatus)) null else statement.getText(_columnIndexOfStatus)
                        val _tmpMethodId: String?
                        _tmpMethodId = if (statement.isNull(_columnIndexOfMethodId)) null else statement.getText(_columnIndexOfMethodId)
                        val _tmpAmount: Double?
                        _tmpAmount = if (statement.isNull(_columnIndexOfAmount)) null else statement.getDouble(_columnIndexOfAmount)
                        val _tmpOrderId: String?
                        _tmpOrderId = if (statement.isNull(_columnIndexOfOrderId)) null else statement.getText(_columnIndexOfOrderId)
                        val _tmpPurchaseToken: String?
                        _tmpPurchaseToken = if (statement.isNull(_columnIndexOfPurchaseToken)) null else statement.getText(_columnIndexOfPurchaseToken)
                        val _tmpPurchaseTime: Long?
                        _tmpPurchaseTime = if (statement.isNull(_columnIndexOfPurchaseTime)) null else statement.getLong(_columnIndexOfPurchaseTime)
                        val _tmpSubscriptionId: String?
                        _tmpSubscriptionId = if (statement.isNull(_columnIndexOfSubscriptionId)) null else statement.getText(_columnIndexOfSubscriptionId)
                        val _tmpPackageName: String?
                        _tmpPackageName = if (statement.isNull(_columnIndexOfPackageName)) null else statement.getText(_columnIndexOfPackageName)
                        val _tmpPurchaseState: Int?
                        if (statement.isNull(_columnIndexOfPurchaseState)) {
                            _tmpPurchaseState = null
                        } else {
                            // getLong returns a 64-bit value and toInt keeps only the low 32 bits,
                            // so a stored 4294967297 becomes 1, while ordinary small values pass
                            // through unchanged.
                            _tmpPurchaseState = statement.getLong(_columnIndexOfPurchaseState).toInt()
                        }
                        val _tmp: Int?
                        if (statement.isNull(_columnIndexOfAutoRenewing)) {
                            _tmp = null
                        } else {
                            _tmp = statement.getLong(_columnIndexOfAutoRenewing).toInt()
                        }
                        val tmpAutoRenewing = _tmp
                        // Maps the stored integer to a nullable Boolean: 0 gives false, 1 or any
                        // other nonzero value such as 2 gives true, and NULL stays null.
                        val autoRenewing = tmpAutoRenewing?.let { it != 0 }
                        val _tmp_1: Int?
                        if (statement.isNull(_columnIndexOfAcknowledged)) {
                            _tmp_1 = null
                        } else {
                            _tmp_1 = statement.getLong(_columnIndexOfAcknowledged).toInt()
                        }
                        val tmpAcknowledged = _tmp_1
                        // Same integer-to-Boolean mapping as autoRenewing, applied to the
                        // acknowledged column.
                        val acknowledged = tmpAcknowledged?.let { it != 0 }
                        val _tmp_2: Int?
                        if (statement.isNull(_columnIndexOfIsUpdated)) {
                            _tmp_2 = null
                        } else {
                            _tmp_2 = statement.getLong(_columnIndexOfIsUpdated).toInt()
                        }
                        val tmpIsUpdated = _tmp_2
                        // Same mapping for isUpdated; since the query's COALESCE keeps only rows
                        // with isUpdated 0 or NULL, this value in kind 14 comes out as false or
                        // null.
                        val isUpdated = tmpIsUpdated?.let { it != 0 }
                        val _tmpUserId: String?
                        _tmpUserId = if (statement.isNull(_columnIndexOfUserId)) null else statement.getText(_columnIndexOfUserId)
                        val _tmpCurrency: String?
                        _tmpCurrency = if (statement.isNull(_columnIndexOfCurrency)) null else statement.getText(_columnIndexOfCurrency)
                        // Arguments are positional and must stay in this order to match the
                        // SubscriptionEntity constructor; swapping two String columns would
                        // compile yet put values in the wrong fields.
                        _result.add(
                            SubscriptionEntity(
                                _tmpId,
                                _tmpProductId,
                                _tmpStatus,
                                _tmpMethodId,
                                _tmpAmount,
                                _tmpOrderId,
                                _tmpPurchaseToken,
                                _tmpPurchaseTime,
                                _tmpSubscriptionId,
                                _tmpPackageName,
                                _tmpPurchaseState,
                                autoRenewing,
                                acknowledged,
                                isUpdated,
                                _tmpUserId,
                                _tmpCurrency,
                            )
                        )
                    }
                    // The list is returned from inside the try, and the finally block still closes
                    // the statement before the caller receives it.
                    return _result
                } finally {
                    // Closing releases the prepared statement; it runs after a normal return and
                    // also after any exception thrown by binding, lookup, stepping or
                    // construction.
                    statement.close()
                }
            }
            15 -> {
                // Looks up one row by id; LIMIT 1 caps the result, so at most one step is needed.
                val statement =
                    (o as SQLiteConnection)
                        .prepare("SELECT * FROM iap_subscription WHERE id = ? LIMIT 1")
                try {
                    // Binds text as the id to match, again at 1-based parameter index 1.
                    statement.bindText(1, text)
                    val _columnIndexOfId = getColumnIndexOrThrow(statement, "id")
                    val _columnIndexOfProductId =
                        getColumnIndexOrThrow(statement, "productId")
                    val _columnIndexOfStatus = getColumnIndexOrThrow(statement, "status")
                    val _columnIndexOfMethodId = getColumnIndexOrThrow(statement, "methodId")
                    val _columnIndexOfAmount = getColumnIndexOrThrow(statement, "amount")
                    val _columnIndexOfOrderId = getColumnIndexOrThrow(statement, "orderId")
                    val _columnIndexOfPurchaseToken = getColumnIndexOrThrow(statement, "purchaseToken")
                    val _columnIndexOfPurchaseTime = getColumnIndexOrThrow(statement, "purchaseTime")
                    val _columnIndexOfSubscriptionId = getColumnIndexOrThrow(statement, "subscriptionId")
                    val _columnIndexOfPackageName = getColumnIndexOrThrow(statement, "packageName")
                    val _columnIndexOfPurchaseState = getColumnIndexOrThrow(statement, "purchaseState")
                    val _columnIndexOfAutoRenewing = getColumnIndexOrThrow(statement, "autoRenewing")
                    val _columnIndexOfAcknowledged = getColumnIndexOrThrow(statement, "acknowledged")
                    val _columnIndexOfIsUpdated = getColumnIndexOrThrow(statement, "isUpdated")
                    val _columnIndexOfUserId = getColumnIndexOrThrow(statement, "userId")
                    val _columnIndexOfCurrency = getColumnIndexOrThrow(statement, "currency")
                    // Declared without a value so that exactly one of the two branches below
                    // assigns it, which the compiler checks for a val.
                    val _result: SubscriptionEntity?
                    if (statement.step()) {
                        val _tmpId = statement.getText(_columnIndexOfId)
                        val _tmpProductId: String?
                        _tmpProductId = if (statement.isNull(_columnIndexOfProductId)) null else statement.getText(_columnIndexOfProductId)
                        val _tmpStatus: String?
                        _tmpStatus = if (statement.isNull(_columnIndexOfStatus)) null else statement.getText(_columnIndexOfStatus)
                        val _tmpMethodId: String?
                        _tmpMethodId = if (statement.isNull(_columnIndexOfMethodId)) null else statement.getText(_columnIndexOfMethodId)
                        val _tmpAmount: Double?
                        _tmpAmount = if (statement.isNull(_columnIndexOfAmount)) null else statement.getDouble(_columnIndexOfAmount)
                        val _tmpOrderId: String?
                        _tmpOrderId = if (statement.isNull(_columnIndexOfOrderId)) null else statement.getText(_columnIndexOfOrderId)
                        val _tmpPurchaseToken: String?
                        _tmpPurchaseToken = if (statement.isNull(_columnIndexOfPurchaseToken)) null else statement.getText(_columnIndexOfPurchaseToken)
                        val _tmpPurchaseTime: Long?
                        _tmpPurchaseTime = if (statement.isNull(_columnIndexOfPurchaseTime)) null else statement.getLong(_columnIndexOfPurchaseTime)
                        val _tmpSubscriptionId: String?
                        _tmpSubscriptionId = if (statement.isNull(_columnIndexOfSubscriptionId)) null else statement.getText(_columnIndexOfSubscriptionId)
                        val _tmpPackageName: String?
                        _tmpPackageName = if (statement.isNull(_columnIndexOfPackageName)) null else statement.getText(_columnIndexOfPackageName)
                        val _tmpPurchaseState: Int?
                        if (statement.isNull(_columnIndexOfPurchaseState)) {
                            _tmpPurchaseState = null
                        } else {
                            _tmpPurchaseState = statement.getLong(_columnIndexOfPurchaseState).toInt()
                        }
                        val _tmp: Int?
                        if (statement.isNull(_columnIndexOfAutoRenewing)) {
                            _tmp = null
                        } else {
                            _tmp = statement.getLong(_columnIndexOfAutoRenewing).toInt()
                        }
                        val tmpAutoRenewing = _tmp
                        val autoRenewing = tmpAutoRenewing?.let { it != 0 }
                        val _tmp_1: Int?
                        if (statement.isNull(_columnIndexOfAcknowledged)) {
                            _tmp_1 = null
                        } else {
                            _tmp_1 = statement.getLong(_columnIndexOfAcknowledged).toInt()
                        }
                        val tmpAcknowledged = _tmp_1
                        val acknowledged = tmpAcknowledged?.let { it != 0 }
                        val _tmp_2: Int?
                        if (statement.isNull(_columnIndexOfIsUpdated)) {
                            _tmp_2 = null
                        } else {
                            _tmp_2 = statement.getLong(_columnIndexOfIsUpdated).toInt()
                        }
                        val tmpIsUpdated = _tmp_2
                        val isUpdated = tmpIsUpdated?.let { it != 0 }
                        val _tmpUserId: String?
                        _tmpUserId = if (statement.isNull(_columnIndexOfUserId)) null else statement.getText(_columnIndexOfUserId)
                        val _tmpCurrency: String?
                        _tmpCurrency = if (statement.isNull(_columnIndexOfCurrency)) null else statement.getText(_columnIndexOfCurrency)
                        _result =
                            SubscriptionEntity(
                                _tmpId,
                                _tmpProductId,
                                _tmpStatus,
                                _tmpMethodId,
                                _tmpAmount,
                                _tmpOrderId,
                                _tmpPurchaseToken,
                                _tmpPurchaseTime,
                                _tmpSubscriptionId,
                                _tmpPackageName,
                                _tmpPurchaseState,
                                autoRenewing,
                                acknowledged,
                                isUpdated,
                                _tmpUserId,
                                _tmpCurrency,
                            )
                    } else {
                        // No matching row is reported as null, so callers of kind 15 must handle a
                        // null result.
                        _result = null
                    }
                    // Returns the entity or null; the statement is closed in the finally block
                    // either way.
                    return _result
                } finally {
                    statement.close()
                }
            }
            16 -> {
                // Adds two conditions to kind 14's filter: orderId must be non-NULL, and only one
                // row is returned; with no ORDER BY, which matching row comes first is left to
                // SQLite.
                val statement =
                    (o as SQLiteConnection)
                        .prepare(
                            "SELECT * FROM iap_subscription WHERE userId = ? AND COALESCE(isUpdated, 0) = 0 AND orderId IS NOT NULL LIMIT 1"
                        )
                try {
                    // The single parameter is the userId, bound from text at index 1.
                    statement.bindText(1, text)
                    val _columnIndexOfId = getColumnIndexOrThrow(statement, "id")
                    val _columnIndexOfProductId =
                        getColumnIndexOrThrow(statement, "productId")
                    val _columnIndexOfStatus = getColumnIndexOrThrow(statement, "status")
                    val _columnIndexOfMethodId = getColumnIndexOrThrow(statement, "methodId")
                    val _columnIndexOfAmount = getColumnIndexOrThrow(statement, "amount")
                    val _columnIndexOfOrderId = getColumnIndexOrThrow(statement, "orderId")
                    val _columnIndexOfPurchaseToken = getColumnIndexOrThrow(statement, "purchaseToken")
                    val _columnIndexOfPurchaseTime = getColumnIndexOrThrow(statement, "purchaseTime")
                    val _columnIndexOfSubscriptionId = getColumnIndexOrThrow(statement, "subscriptionId")
                    val _columnIndexOfPackageName = getColumnIndexOrThrow(statement, "packageName")
                    val _columnIndexOfPurchaseState = getColumnIndexOrThrow(statement, "purchaseState")
                    val _columnIndexOfAutoRenewing = getColumnIndexOrThrow(statement, "autoRenewing")
                    val _columnIndexOfAcknowledged = getColumnIndexOrThrow(statement, "acknowledged")
                    val _columnIndexOfIsUpdated = getColumnIndexOrThrow(statement, "isUpdated")
                    val _columnIndexOfUserId = getColumnIndexOrThrow(statement, "userId")
                    val _columnIndexOfCurrency = getColumnIndexOrThrow(statement, "currency")
                    // Same mapping as kind 15, but the if-else below is used as an expression
                    // whose value is assigned here directly.
                    val _result: SubscriptionEntity?
                    _result = if (statement.step()) {
                        val _tmpId = statement.getText(_columnIndexOfId)
                        val _tmpProductId: String?
                        _tmpProductId = if (statement.isNull(_columnIndexOfProductId)) null else statement.getText(_columnIndexOfProductId)
                        val _tmpStatus: String?
                        _tmpStatus = if (statement.isNull(_columnIndexOfStatus)) null else statement.getText(_columnIndexOfStatus)
                        val _tmpMethodId: String?
                        _tmpMethodId = if (statement.isNull(_columnIndexOfMethodId)) null else statement.getText(_columnIndexOfMethodId)
                        val _tmpAmount: Double?
                        _tmpAmount = if (statement.isNull(_columnIndexOfAmount)) null else statement.getDouble(_columnIndexOfAmount)
                        val _tmpOrderId: String?
                        _tmpOrderId = if (statement.isNull(_columnIndexOfOrderId)) null else statement.getText(_columnIndexOfOrderId)
                        val _tmpPurchaseToken: String?
                        _tmpPurchaseToken = if (statement.isNull(_columnIndexOfPurchaseToken)) null else statement.getText(_columnIndexOfPurchaseToken)
                        val _tmpPurchaseTime: Long?
                        _tmpPurchaseTime = if (statement.isNull(_columnIndexOfPurchaseTime)) null else statement.getLong(_columnIndexOfPurchaseTime)
                        val _tmpSubscriptionId: String?
                        _tmpSubscriptionId = if (statement.isNull(_columnIndexOfSubscriptionId)) null else statement.getText(_columnIndexOfSubscriptionId)
                        val _tmpPackageName: String?
                        _tmpPackageName = if (statement.isNull(_columnIndexOfPackageName)) null else statement.getText(_columnIndexOfPackageName)
                        val _tmpPurchaseState: Int?
                        if (statement.isNull(_columnIndexOfPurchaseState)) {
                            _tmpPurchaseState = null
                        } else {
                            _tmpPurchaseState = statement.getLong(_columnIndexOfPurchaseState).toInt()
                        }
                        val _tmp: Int?
                        if (statement.isNull(_columnIndexOfAutoRenewing)) {
                            _tmp = null
                        } else {
                            _tmp = statement.getLong(_columnIndexOfAutoRenewing).toInt()
                        }
                        val tmpAutoRenewing = _tmp
                        val autoRenewing = tmpAutoRenewing?.let { it != 0 }
                        val _tmp_1: Int?
                        if (statement.isNull(_columnIndexOfAcknowledged)) {
                            _tmp_1 = null
                        } else {
                            _tmp_1 = statement.getLong(_columnIndexOfAcknowledged).toInt()
                        }
                        val tmpAcknowledged = _tmp_1
                        val acknowledged = tmpAcknowledged?.let { it != 0 }
                        val _tmp_2: Int?
                        if (statement.isNull(_columnIndexOfIsUpdated)) {
                            _tmp_2 = null
                        } else {
                            _tmp_2 = statement.getLong(_columnIndexOfIsUpdated).toInt()
                        }
                        val tmpIsUpdated = _tmp_2
                        val isUpdated = tmpIsUpdated?.let { it != 0 }
                        val _tmpUserId: String?
                        _tmpUserId = if (statement.isNull(_columnIndexOfUserId)) null else statement.getText(_columnIndexOfUserId)
                        val _tmpCurrency: String?
                        _tmpCurrency = if (statement.isNull(_columnIndexOfCurrency)) null else statement.getText(_columnIndexOfCurrency)
                        SubscriptionEntity(
                            _tmpId,
                            _tmpProductId,
                            _tmpStatus,
                            _tmpMethodId,
                            _tmpAmount,
                            _tmpOrderId,
                            _tmpPurchaseToken,
                            _tmpPurchaseTime,
                            _tmpSubscriptionId,
                            _tmpPackageName,
                            _tmpPurchaseState,
                            autoRenewing,
                            acknowledged,
                            isUpdated,
                            _tmpUserId,
                            _tmpCurrency,
                        )
                    } else {
                        // Null here means no row had this userId with isUpdated 0 or NULL and a
                        // non-NULL orderId.
                        null
                    }
                    // Returns the expression result; the finally clause below still runs and
                    // closes the statement.
                    return _result
                } finally {
                    // Close happens on every exit path out of the try, as in kinds 14 and 15.
                    statement.close()
                }
            }
            17 -> {
                // Kind 17 pairs a content description with the button role, unlike kinds 4 and 5,
                // which expose the label through the text property instead.
                val semanticsPropertyReceiver = o as SemanticsPropertyReceiver
                semanticsPropertyReceiver.contentDescription = text
                semanticsPropertyReceiver.role = Role.Button
            }
            18 -> {
                val semanticsPropertyReceiver = o as SemanticsPropertyReceiver
                // Kinds 18 to 25 and 28 do the same thing as kind 0, setting only the content
                // description.
                semanticsPropertyReceiver.contentDescription = text
            }
            19 -> {
                val semanticsPropertyReceiver = o as SemanticsPropertyReceiver
                semanticsPropertyReceiver.contentDescription = text
            }
            20 -> {
                val semanticsPropertyReceiver = o as SemanticsPropertyReceiver
                semanticsPropertyReceiver.contentDescription = text
            }
            21 -> {
                val semanticsPropertyReceiver = o as SemanticsPropertyReceiver
                semanticsPropertyReceiver.contentDescription = text
            }
            22 -> {
                val semanticsPropertyReceiver = o as SemanticsPropertyReceiver
                semanticsPropertyReceiver.contentDescription = text
            }
            23 -> {
                val semanticsPropertyReceiver = o as SemanticsPropertyReceiver
                semanticsPropertyReceiver.contentDescription = text
            }
            24 -> {
                val semanticsPropertyReceiver = o as SemanticsPropertyReceiver
                semanticsPropertyReceiver.contentDescription = text
            }
            25 -> {
                val semanticsPropertyReceiver = o as SemanticsPropertyReceiver
                semanticsPropertyReceiver.contentDescription = text
            }
            26 -> {
                val semanticsPropertyReceiver = o as SemanticsPropertyReceiver
                semanticsPropertyReceiver.contentDescription = text
                // Sets the same two properties as kinds 3 and 7 in the opposite order, which gives
                // the same result because they are independent properties.
                semanticsPropertyReceiver.liveRegion = LiveRegionMode.Polite
            }
            27 -> {
                val semanticsPropertyReceiver = o as SemanticsPropertyReceiver
                semanticsPropertyReceiver.contentDescription = text ?: "No data"
            }
            28 -> {
                val semanticsPropertyReceiver = o as SemanticsPropertyReceiver
                semanticsPropertyReceiver.contentDescription = text
            }
            else -> {
                // The fallback for unmatched kinds also assumes a semantics receiver, so an
                // unknown kind paired with a database argument throws ClassCastException here.
                val semanticsPropertyReceiver = o as SemanticsPropertyReceiver
                semanticsPropertyReceiver.contentDescription = text
            }
        }
        // Reached only by the semantics kinds, which build no result; kinds 13 to 16 have already
        // returned from inside their own branches.
        return Unit
    }
}
