/*
 * Stores and reads subscription purchase records in the iap_subscription table through Room. Two
 * statement adapters hold the SQL and the parameter binding for writes: the insert adapter backs
 * insert, insertAll and insertInConnection, and the update adapter backs update and
 * updateInConnection. Suspend writes run through performSuspending as writable transactions. The
 * four queries run read-only without a transaction, and each one prepares its own statement, binds
 * text arguments, maps columns by name into SubscriptionEntity and closes the statement in a
 * finally block. The companion methods do the same adapter work on a connection the caller already
 * holds, so they can join a wider transaction.
 */
package app.database.update

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement
import billing.SubscriptionEntity

/**
 * Every method goes through __db. The two adapters are created once per instance and reused on
 * each call, and the companion helpers reach them through a passed-in instance.
 */
class IAPSubscriptionDaoImpl(
    private val __db: RoomDatabase,
) : IAPSubscriptionDao {
    /**
     * Builds and binds the INSERT used by every insert path. The adapter prepares the statement
     * from createQuery and calls bind once per entity.
     */
    private val __insertAdapterOfIAPSubscriptionEntity: EntityInsertAdapter<SubscriptionEntity> = object : EntityInsertAdapter<SubscriptionEntity>() {
        // OR IGNORE skips a row whose id or other unique key already exists, so inserting an
        // existing subscription leaves the stored row unchanged rather than replacing it or
        // throwing.
        protected override fun createQuery(): String = "INSERT OR IGNORE INTO `iap_subscription` (`id`,`productId`,`status`,`methodId`,`amount`,`orderId`,`purchaseToken`,`purchaseTime`,`subscriptionId`,`packageName`,`purchaseState`,`autoRenewing`,`acknowledged`,`isUpdated`,`userId`,`currency`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)"

        // Placeholder indexes are 1-based and must follow the column order in the INSERT text;
        // reordering either side without the other stores values in the wrong columns. Nullable
        // columns take SQL NULL; booleans are stored as 1 and 0.
        protected override fun bind(statement: SQLiteStatement, entity: SubscriptionEntity) {
            // id is bound without a null check, so it must be non-null text; every other field may
            // be null.
            statement.bindText(1, entity.id)
            entity.productId.let { v -> if (v == null) statement.bindNull(2) else statement.bindText(2, v) }
            entity.status.let { v -> if (v == null) statement.bindNull(3) else statement.bindText(3, v) }
            entity.methodId.let { v -> if (v == null) statement.bindNull(4) else statement.bindText(4, v) }
            // amount is bound as a REAL, so it is stored as a double. purchaseTime below is bound
            // as a 64-bit integer.
            entity.amount.let { v -> if (v == null) statement.bindNull(5) else statement.bindDouble(5, v) }
            entity.orderId.let { v -> if (v == null) statement.bindNull(6) else statement.bindText(6, v) }
            entity.purchaseToken.let { v -> if (v == null) statement.bindNull(7) else statement.bindText(7, v) }
            entity.purchaseTime.let { v -> if (v == null) statement.bindNull(8) else statement.bindLong(8, v) }
            entity.subscriptionId.let { v -> if (v == null) statement.bindNull(9) else statement.bindText(9, v) }
            entity.packageName.let { v -> if (v == null) statement.bindNull(10) else statement.bindText(10, v) }
            // purchaseState is an Int widened to Long for binding; the readers narrow it back with
            // toInt.
            entity.purchaseState.let { v -> if (v == null) statement.bindNull(11) else statement.bindLong(11, v.toLong()) }
            entity.autoRenewing.let { v -> if (v == null) statement.bindNull(12) else statement.bindLong(12, if (v) 1L else 0L) }
            entity.acknowledged.let { v -> if (v == null) statement.bindNull(13) else statement.bindLong(13, if (v) 1L else 0L) }
            entity.isUpdated.let { v -> if (v == null) statement.bindNull(14) else statement.bindLong(14, if (v) 1L else 0L) }
            entity.userId.let { v -> if (v == null) statement.bindNull(15) else statement.bindText(15, v) }
            entity.currency.let { v -> if (v == null) statement.bindNull(16) else statement.bindText(16, v) }
        }
    }

    /**
     * Builds and binds the UPDATE used by update and updateInConnection. Rows are matched by the
     * id bound as the final placeholder.
     */
    private val __updateAdapterOfIAPSubscriptionEntity: EntityDeleteOrUpdateAdapter<SubscriptionEntity> = object : EntityDeleteOrUpdateAdapter<SubscriptionEntity>() {
        // OR ABORT makes a constraint violation abort this statement with an error. If no row has
        // the given id, nothing changes and no error is raised.
        protected override fun createQuery(): String = "UPDATE OR ABORT `iap_subscription` SET `id` = ?,`productId` = ?,`status` = ?,`methodId` = ?,`amount` = ?,`orderId` = ?,`purchaseToken` = ?,`purchaseTime` = ?,`subscriptionId` = ?,`packageName` = ?,`purchaseState` = ?,`autoRenewing` = ?,`acknowledged` = ?,`isUpdated` = ?,`userId` = ?,`currency` = ? WHERE `id` = ?"

        // Indexes 1 to 16 bind exactly as in the insert adapter, so both adapters must change
        // together when a column is added or moved.
        protected override fun bind(statement: SQLiteStatement, entity: SubscriptionEntity) {
            statement.bindText(1, entity.id)
            entity.productId.let { v -> if (v == null) statement.bindNull(2) else statement.bindText(2, v) }
            entity.status.let { v -> if (v == null) statement.bindNull(3) else statement.bindText(3, v) }
            entity.methodId.let { v -> if (v == null) statement.bindNull(4) else statement.bindText(4, v) }
            entity.amount.let { v -> if (v == null) statement.bindNull(5) else statement.bindDouble(5, v) }
            entity.orderId.let { v -> if (v == null) statement.bindNull(6) else statement.bindText(6, v) }
            entity.purchaseToken.let { v -> if (v == null) statement.bindNull(7) else statement.bindText(7, v) }
            entity.purchaseTime.let { v -> if (v == null) statement.bindNull(8) else statement.bindLong(8, v) }
            entity.subscriptionId.let { v -> if (v == null) statement.bindNull(9) else statement.bindText(9, v) }
            entity.packageName.let { v -> if (v == null) statement.bindNull(10) else statement.bindText(10, v) }
            entity.purchaseState.let { v -> if (v == null) statement.bindNull(11) else statement.bindLong(11, v.toLong()) }
            entity.autoRenewing.let { v -> if (v == null) statement.bindNull(12) else statement.bindLong(12, if (v) 1L else 0L) }
            entity.acknowledged.let { v -> if (v == null) statement.bindNull(13) else statement.bindLong(13, if (v) 1L else 0L) }
            entity.isUpdated.let { v -> if (v == null) statement.bindNull(14) else statement.bindLong(14, if (v) 1L else 0L) }
            entity.userId.let { v -> if (v == null) statement.bindNull(15) else statement.bindText(15, v) }
            entity.currency.let { v -> if (v == null) statement.bindNull(16) else statement.bindText(16, v) }
            // The last placeholder is the WHERE key; id is also bound in the SET list, so an update
            // can never move a row to a different id.
            statement.bindText(17, entity.id)
        }
    }

    /**
     * Runs as a writable transaction (read-only false, in-transaction true). A duplicate id is
     * skipped by OR IGNORE rather than failing.
     */
    public override suspend fun insert(subscription: SubscriptionEntity): Unit = performSuspending(__db, false, true) { _connection ->
        __insertAdapterOfIAPSubscriptionEntity.insert(_connection, subscription)
    }

    /**
     * All rows go into one transaction, so an exception on any row rolls back the whole batch.
     * Duplicates are skipped one by one, and an empty list writes nothing.
     */
    public override suspend fun insertAll(subscriptions: List<SubscriptionEntity>): Unit = performSuspending(__db, false, true) { _connection ->
        __insertAdapterOfIAPSubscriptionEntity.insert(_connection, subscriptions)
    }

    /**
     * handle yields the affected row count, which is discarded here, so callers cannot tell
     * whether a row with that id existed.
     */
    public override suspend fun update(subscription: SubscriptionEntity): Unit = performSuspending(__db, false, true) { _connection ->
        __updateAdapterOfIAPSubscriptionEntity.handle(_connection, subscription)
    }

    /**
     * Returns the row with exactly this id, or null when none matches.
     */
    public override suspend fun getById(id: String): SubscriptionEntity? {
        val _sql: String = "SELECT * FROM iap_subscription WHERE id = ? LIMIT 1"
        // Reads run read-only and outside a transaction; the prepared statement lives only inside
        // this block.
        return performSuspending(__db, true, false) { _connection ->
            val _stmt: SQLiteStatement = _connection.prepare(_sql)
            // The finally below closes the statement whether mapping succeeds or throws.
            try {
                _stmt.bindText(1, id)
                // Columns are found by name rather than by position, so the column order of SELECT
                // * does not matter. A missing column throws before any row is read, which exposes
                // a table that no longer matches this mapping.
                val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
                val _columnIndexOfProductId: Int = getColumnIndexOrThrow(_stmt, "productId")
                val _columnIndexOfStatus: Int = getColumnIndexOrThrow(_stmt, "status")
                val _columnIndexOfMethodId: Int = getColumnIndexOrThrow(_stmt, "methodId")
                val _columnIndexOfAmount: Int = getColumnIndexOrThrow(_stmt, "amount")
                val _columnIndexOfOrderId: Int = getColumnIndexOrThrow(_stmt, "orderId")
                val _columnIndexOfPurchaseToken: Int = getColumnIndexOrThrow(_stmt, "purchaseToken")
                val _columnIndexOfPurchaseTime: Int = getColumnIndexOrThrow(_stmt, "purchaseTime")
                val _columnIndexOfSubscriptionId: Int = getColumnIndexOrThrow(_stmt, "subscriptionId")
                val _columnIndexOfPackageName: Int = getColumnIndexOrThrow(_stmt, "packageName")
                val _columnIndexOfPurchaseState: Int = getColumnIndexOrThrow(_stmt, "purchaseState")
                val _columnIndexOfAutoRenewing: Int = getColumnIndexOrThrow(_stmt, "autoRenewing")
                val _columnIndexOfAcknowledged: Int = getColumnIndexOrThrow(_stmt, "acknowledged")
                val _columnIndexOfIsUpdated: Int = getColumnIndexOrThrow(_stmt, "isUpdated")
                val _columnIndexOfUserId: Int = getColumnIndexOrThrow(_stmt, "userId")
                val _columnIndexOfCurrency: Int = getColumnIndexOrThrow(_stmt, "currency")
                // step moves to the first result row and returns false when there is none, which
                // gives null.
                if (_stmt.step()) {
                    // Arguments are positional and follow the SubscriptionEntity constructor
                    // order. Each nullable column is checked with isNull first, so SQL NULL
                    // becomes Kotlin null. Booleans read as true for any non-zero value: a stored
                    // 1 or 2 decodes as true, and 0 as false. id is read with no null check.
                    SubscriptionEntity(
                        _stmt.getText(_columnIndexOfId),
                        if (_stmt.isNull(_columnIndexOfProductId)) null else _stmt.getText(_columnIndexOfProductId),
                        if (_stmt.isNull(_columnIndexOfStatus)) null else _stmt.getText(_columnIndexOfStatus),
                        if (_stmt.isNull(_columnIndexOfMethodId)) null else _stmt.getText(_columnIndexOfMethodId),
                        if (_stmt.isNull(_columnIndexOfAmount)) null else _stmt.getDouble(_columnIndexOfAmount),
                        if (_stmt.isNull(_columnIndexOfOrderId)) null else _stmt.getText(_columnIndexOfOrderId),
                        if (_stmt.isNull(_columnIndexOfPurchaseToken)) null else _stmt.getText(_columnIndexOfPurchaseToken),
                        if (_stmt.isNull(_columnIndexOfPurchaseTime)) null else _stmt.getLong(_columnIndexOfPurchaseTime),
                        if (_stmt.isNull(_columnIndexOfSubscriptionId)) null else _stmt.getText(_columnIndexOfSubscriptionId),
                        if (_stmt.isNull(_columnIndexOfPackageName)) null else _stmt.getText(_columnIndexOfPackageName),
                        if (_stmt.isNull(_columnIndexOfPurchaseState)) null else _stmt.getLong(_columnIndexOfPurchaseState).toInt(),
                        if (_stmt.isNull(_columnIndexOfAutoRenewing)) null else _stmt.getLong(_columnIndexOfAutoRenewing).toInt() != 0,
                        if (_stmt.isNull(_columnIndexOfAcknowledged)) null else _stmt.getLong(_columnIndexOfAcknowledged).toInt() != 0,
                        if (_stmt.isNull(_columnIndexOfIsUpdated)) null else _stmt.getLong(_columnIndexOfIsUpdated).toInt() != 0,
                        if (_stmt.isNull(_columnIndexOfUserId)) null else _stmt.getText(_columnIndexOfUserId),
                        if (_stmt.isNull(_columnIndexOfCurrency)) null else _stmt.getText(_columnIndexOfCurrency),
                    )
                } else {
                    null
                }
            } finally {
                // Closing here releases the prepared statement even when a column lookup or step
                // throws.
                _stmt.close()
            }
        }
    }

    /**
     * Finds one row by the pair of subscription id and product id, or returns null when none
     * matches.
     */
    public override suspend fun getBySubscriptionIdAndProductId(subscriptionId: String, productId: String): SubscriptionEntity? {
        // Plain equality never matches NULL, so rows whose subscriptionId or productId is null are
        // never returned here. With no ORDER BY, if several rows share the pair, the query does
        // not fix which one LIMIT 1 keeps.
        val _sql: String = "SELECT * FROM iap_subscription WHERE subscriptionId = ? AND productId = ? LIMIT 1"
        return performSuspending(__db, true, false) { _connection ->
            val _stmt: SQLiteStatement = _connection.prepare(_sql)
            try {
                // Placeholders bind in the order they appear in the SQL: subscriptionId first,
                // then productId.
                _stmt.bindText(1, subscriptionId)
                _stmt.bindText(2, productId)
                // Same name-based lookup as getById, repeated because each query prepares its own
                // statement.
                val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
                val _columnIndexOfProductId: Int = getColumnIndexOrThrow(_stmt, "productId")
                val _columnIndexOfStatus: Int = getColumnIndexOrThrow(_stmt, "status")
                val _columnIndexOfMethodId: Int = getColumnIndexOrThrow(_stmt, "methodId")
                val _columnIndexOfAmount: Int = getColumnIndexOrThrow(_stmt, "amount")
                val _columnIndexOfOrderId: Int = getColumnIndexOrThrow(_stmt, "orderId")
                val _columnIndexOfPurchaseToken: Int = getColumnIndexOrThrow(_stmt, "purchaseToken")
                val _columnIndexOfPurchaseTime: Int = getColumnIndexOrThrow(_stmt, "purchaseTime")
                val _columnIndexOfSubscriptionId: Int = getColumnIndexOrThrow(_stmt, "subscriptionId")
                val _columnIndexOfPackageName: Int = getColumnIndexOrThrow(_stmt, "packageName")
                val _columnIndexOfPurchaseState: Int = getColumnIndexOrThrow(_stmt, "purchaseState")
                val _columnIndexOfAutoRenewing: Int = getColumnIndexOrThrow(_stmt, "autoRenewing")
                val _columnIndexOfAcknowledged: Int = getColumnIndexOrThrow(_stmt, "acknowledged")
                val _columnIndexOfIsUpdated: Int = getColumnIndexOrThrow(_stmt, "isUpdated")
                val _columnIndexOfUserId: Int = getColumnIndexOrThrow(_stmt, "userId")
                val _columnIndexOfCurrency: Int = getColumnIndexOrThrow(_stmt, "currency")
                // A single step reads at most one row, matching the LIMIT 1.
                if (_stmt.step()) {
                    // Same mapping as getById. The three single-row readers and the list reader
                    // must stay in step when the entity gains or loses a field.
                    SubscriptionEntity(
                        _stmt.getText(_columnIndexOfId),
                        if (_stmt.isNull(_columnIndexOfProductId)) null else _stmt.getText(_columnIndexOfProductId),
                        if (_stmt.isNull(_columnIndexOfStatus)) null else _stmt.getText(_columnIndexOfStatus),
                        if (_stmt.isNull(_columnIndexOfMethodId)) null else _stmt.getText(_columnIndexOfMethodId),
                        if (_stmt.isNull(_columnIndexOfAmount)) null else _stmt.getDouble(_columnIndexOfAmount),
                        if (_stmt.isNull(_columnIndexOfOrderId)) null else _stmt.getText(_columnIndexOfOrderId),
                        if (_stmt.isNull(_columnIndexOfPurchaseToken)) null else _stmt.getText(_columnIndexOfPurchaseToken),
                        if (_stmt.isNull(_columnIndexOfPurchaseTime)) null else _stmt.getLong(_columnIndexOfPurchaseTime),
                        if (_stmt.isNull(_columnIndexOfSubscriptionId)) null else _stmt.getText(_columnIndexOfSubscriptionId),
                        if (_stmt.isNull(_columnIndexOfPackageName)) null else _stmt.getText(_columnIndexOfPackageName),
                        if (_stmt.isNull(_columnIndexOfPurchaseState)) null else _stmt.getLong(_columnIndexOfPurchaseState).toInt(),
                        if (_stmt.isNull(_columnIndexOfAutoRenewing)) null else _stmt.getLong(_columnIndexOfAutoRenewing).toInt() != 0,
                        if (_stmt.isNull(_columnIndexOfAcknowledged)) null else _stmt.getLong(_columnIndexOfAcknowledged).toInt() != 0,
                        if (_stmt.isNull(_columnIndexOfIsUpdated)) null else _stmt.getLong(_columnIndexOfIsUpdated).toInt() != 0,
                        if (_stmt.isNull(_columnIndexOfUserId)) null else _stmt.getText(_columnIndexOfUserId),
                        if (_stmt.isNull(_columnIndexOfCurrency)) null else _stmt.getText(_columnIndexOfCurrency),
                    )
                } else {
                    // A missing pair yields null rather than an exception.
                    null
                }
            } finally {
                _stmt.close()
            }
        }
    }

    /**
     * Returns every pending row for one user. The list may be empty but is never null.
     */
    public override suspend fun getPendingByUserId(userId: String): List<SubscriptionEntity> {
        // Pending rows are those not yet marked as updated on the server; a null flag counts as
        // not updated.
        val _sql: String = "SELECT * FROM iap_subscription WHERE userId = ? AND COALESCE(isUpdated, 0) = 0"
        // Read-only and outside a transaction, like the other queries.
        return performSuspending(__db, true, false) { _connection ->
            val _stmt: SQLiteStatement = _connection.prepare(_sql)
            try {
                // Rows whose userId is null can never match, since equality with NULL is not true.
                _stmt.bindText(1, userId)
                val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
                val _columnIndexOfProductId: Int = getColumnIndexOrThrow(_stmt, "productId")
                val _columnIndexOfStatus: Int = getColumnIndexOrThrow(_stmt, "status")
                val _columnIndexOfMethodId: Int = getColumnIndexOrThrow(_stmt, "methodId")
                val _columnIndexOfAmount: Int = getColumnIndexOrThrow(_stmt, "amount")
                val _columnIndexOfOrderId: Int = getColumnIndexOrThrow(_stmt, "orderId")
                val _columnIndexOfPurchaseToken: Int = getColumnIndexOrThrow(_stmt, "purchaseToken")
                val _columnIndexOfPurchaseTime: Int = getColumnIndexOrThrow(_stmt, "purchaseTime")
                val _columnIndexOfSubscriptionId: Int = getColumnIndexOrThrow(_stmt, "subscriptionId")
                val _columnIndexOfPackageName: Int = getColumnIndexOrThrow(_stmt, "packageName")
                val _columnIndexOfPurchaseState: Int = getColumnIndexOrThrow(_stmt, "purchaseState")
                val _columnIndexOfAutoRenewing: Int = getColumnIndexOrThrow(_stmt, "autoRenewing")
                val _columnIndexOfAcknowledged: Int = getColumnIndexOrThrow(_stmt, "acknowledged")
                val _columnIndexOfIsUpdated: Int = getColumnIndexOrThrow(_stmt, "isUpdated")
                val _columnIndexOfUserId: Int = getColumnIndexOrThrow(_stmt, "userId")
                val _columnIndexOfCurrency: Int = getColumnIndexOrThrow(_stmt, "currency")
                // Rows are appended in the order SQLite returns them, and with no ORDER BY that
                // order is not guaranteed. If no row matches, the loop never runs and an empty
                // list is returned.
                val _result: MutableList<SubscriptionEntity> = mutableListOf()
                // Each step advances to the next row until it returns false after the last one.
                // The column indexes found above are reused for every row.
                while (_stmt.step()) {
                    _result.add(
                        SubscriptionEntity(
                            _stmt.getText(_columnIndexOfId),
                            if (_stmt.isNull(_columnIndexOfProductId)) null else _stmt.getText(_columnIndexOfProductId),
                            if (_stmt.isNull(_columnIndexOfStatus)) null else _stmt.getText(_columnIndexOfStatus),
                            if (_stmt.isNull(_columnIndexOfMethodId)) null else _stmt.getText(_columnIndexOfMethodId),
                            if (_stmt.isNull(_columnIndexOfAmount)) null else _stmt.getDouble(_columnIndexOfAmount),
                            if (_stmt.isNull(_columnIndexOfOrderId)) null else _stmt.getText(_columnIndexOfOrderId),
                            if (_stmt.isNull(_columnIndexOfPurchaseToken)) null else _stmt.getText(_columnIndexOfPurchaseToken),
                            if (_stmt.isNull(_columnIndexOfPurchaseTime)) null else _stmt.getLong(_columnIndexOfPurchaseTime),
                            if (_stmt.isNull(_columnIndexOfSubscriptionId)) null else _stmt.getText(_columnIndexOfSubscriptionId),
                            if (_stmt.isNull(_columnIndexOfPackageName)) null else _stmt.getText(_columnIndexOfPackageName),
                            if (_stmt.isNull(_columnIndexOfPurchaseState)) null else _stmt.getLong(_columnIndexOfPurchaseState).toInt(),
                            if (_stmt.isNull(_columnIndexOfAutoRenewing)) null else _stmt.getLong(_columnIndexOfAutoRenewing).toInt() != 0,
                            if (_stmt.isNull(_columnIndexOfAcknowledged)) null else _stmt.getLong(_columnIndexOfAcknowledged).toInt() != 0,
                            if (_stmt.isNull(_columnIndexOfIsUpdated)) null else _stmt.getLong(_columnIndexOfIsUpdated).toInt() != 0,
                            if (_stmt.isNull(_columnIndexOfUserId)) null else _stmt.getText(_columnIndexOfUserId),
                            if (_stmt.isNull(_columnIndexOfCurrency)) null else _stmt.getText(_columnIndexOfCurrency),
                        ),
                    )
                }
                // The list is the value of the try block and so the method's result; the finally
                // still closes the statement first.
                _result
            } finally {
                _stmt.close()
            }
        }
    }

    /**
     * Returns one pending row for the user that already has an order id, or null.
     */
    public override suspend fun getFirstPendingByUserId(userId: String): SubscriptionEntity? {
        // Same filter as getPendingByUserId, limited to one row that already has an order id, or
        // null.
        val _sql: String = "SELECT * FROM iap_subscription WHERE userId = ? AND COALESCE(isUpdated, 0) = 0 AND orderId IS NOT NULL LIMIT 1"
        return performSuspending(__db, true, false) { _connection ->
            val _stmt: SQLiteStatement = _connection.prepare(_sql)
            try {
                // For example, a row with isUpdated null and orderId set qualifies, while a row
                // with isUpdated 1, or with orderId null, does not.
                _stmt.bindText(1, userId)
                val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
                val _columnIndexOfProductId: Int = getColumnIndexOrThrow(_stmt, "productId")
                val _columnIndexOfStatus: Int = getColumnIndexOrThrow(_stmt, "status")
                val _columnIndexOfMethodId: Int = getColumnIndexOrThrow(_stmt, "methodId")
                val _columnIndexOfAmount: Int = getColumnIndexOrThrow(_stmt, "amount")
                val _columnIndexOfOrderId: Int = getColumnIndexOrThrow(_stmt, "orderId")
                val _columnIndexOfPurchaseToken: Int = getColumnIndexOrThrow(_stmt, "purchaseToken")
                val _columnIndexOfPurchaseTime: Int = getColumnIndexOrThrow(_stmt, "purchaseTime")
                val _columnIndexOfSubscriptionId: Int = getColumnIndexOrThrow(_stmt, "subscriptionId")
                val _columnIndexOfPackageName: Int = getColumnIndexOrThrow(_stmt, "packageName")
                val _columnIndexOfPurchaseState: Int = getColumnIndexOrThrow(_stmt, "purchaseState")
                val _columnIndexOfAutoRenewing: Int = getColumnIndexOrThrow(_stmt, "autoRenewing")
                val _columnIndexOfAcknowledged: Int = getColumnIndexOrThrow(_stmt, "acknowledged")
                val _columnIndexOfIsUpdated: Int = getColumnIndexOrThrow(_stmt, "isUpdated")
                val _columnIndexOfUserId: Int = getColumnIndexOrThrow(_stmt, "userId")
                val _columnIndexOfCurrency: Int = getColumnIndexOrThrow(_stmt, "currency")
                // With no ORDER BY, the query does not fix which qualifying row is returned, so
                // repeated calls with several pending rows need not give the same one.
                if (_stmt.step()) {
                    // orderId is still read with an isNull check, although the filter already
                    // excludes NULL order ids.
                    SubscriptionEntity(
                        _stmt.getText(_columnIndexOfId),
                        if (_stmt.isNull(_columnIndexOfProductId)) null else _stmt.getText(_columnIndexOfProductId),
                        if (_stmt.isNull(_columnIndexOfStatus)) null else _stmt.getText(_columnIndexOfStatus),
                        if (_stmt.isNull(_columnIndexOfMethodId)) null else _stmt.getText(_columnIndexOfMethodId),
                        if (_stmt.isNull(_columnIndexOfAmount)) null else _stmt.getDouble(_columnIndexOfAmount),
                        if (_stmt.isNull(_columnIndexOfOrderId)) null else _stmt.getText(_columnIndexOfOrderId),
                        if (_stmt.isNull(_columnIndexOfPurchaseToken)) null else _stmt.getText(_columnIndexOfPurchaseToken),
                        if (_stmt.isNull(_columnIndexOfPurchaseTime)) null else _stmt.getLong(_columnIndexOfPurchaseTime),
                        if (_stmt.isNull(_columnIndexOfSubscriptionId)) null else _stmt.getText(_columnIndexOfSubscriptionId),
                        if (_stmt.isNull(_columnIndexOfPackageName)) null else _stmt.getText(_columnIndexOfPackageName),
                        if (_stmt.isNull(_columnIndexOfPurchaseState)) null else _stmt.getLong(_columnIndexOfPurchaseState).toInt(),
                        if (_stmt.isNull(_columnIndexOfAutoRenewing)) null else _stmt.getLong(_columnIndexOfAutoRenewing).toInt() != 0,
                        if (_stmt.isNull(_columnIndexOfAcknowledged)) null else _stmt.getLong(_columnIndexOfAcknowledged).toInt() != 0,
                        if (_stmt.isNull(_columnIndexOfIsUpdated)) null else _stmt.getLong(_columnIndexOfIsUpdated).toInt() != 0,
                        if (_stmt.isNull(_columnIndexOfUserId)) null else _stmt.getText(_columnIndexOfUserId),
                        if (_stmt.isNull(_columnIndexOfCurrency)) null else _stmt.getText(_columnIndexOfCurrency),
                    )
                } else {
                    null
                }
            } finally {
                _stmt.close()
            }
        }
    }

    /**
     * Static helpers for callers outside the suspend methods. They reach the private adapters
     * through the dao they are passed.
     */
    public companion object {
        /**
         * An empty list means this DAO needs no type converters, because every column maps
         * directly to text, integer or real.
         */
        public fun getRequiredConverters(): List<kotlin.reflect.KClass<*>> = emptyList()

        /** The body of insert on an open connection (IAPSubscriptionTransaction kind 0). */
        @JvmStatic
        public fun insertInConnection(dao: IAPSubscriptionDaoImpl, subscription: SubscriptionEntity, connection: androidx.sqlite.SQLiteConnection): Any {
            // Uses the given connection directly and opens no transaction of its own, so the
            // caller owns the transaction and its commit or rollback. OR IGNORE still skips a
            // duplicate id.
            dao.__insertAdapterOfIAPSubscriptionEntity.insert(connection, subscription)
            // Returns Unit typed as Any, so callers that expect a result value get one for every
            // kind.
            return Unit
        }

        /** The body of update on an open connection (IAPSubscriptionTransaction, other kinds). */
        @JvmStatic
        public fun updateInConnection(dao: IAPSubscriptionDaoImpl, subscription: SubscriptionEntity, connection: androidx.sqlite.SQLiteConnection): Any {
            // Same binding as update, run on the caller's connection. The affected row count is
            // dropped, so a missing id goes unnoticed.
            dao.__updateAdapterOfIAPSubscriptionEntity.handle(connection, subscription)
            // Unit is returned as the uniform result, matching insertInConnection.
            return Unit
        }
    }
}
