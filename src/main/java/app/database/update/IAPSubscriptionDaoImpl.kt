package app.database.update

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement
import billing.SubscriptionEntity

class IAPSubscriptionDaoImpl(
    private val __db: RoomDatabase,
) : IAPSubscriptionDao {
    private val __insertAdapterOfIAPSubscriptionEntity: EntityInsertAdapter<SubscriptionEntity> = object : EntityInsertAdapter<SubscriptionEntity>() {
        // INSERT OR IGNORE skips a row whose key already exists without raising an error, so
        // insert never overwrites a stored subscription; use update to change one.
        protected override fun createQuery(): String = "INSERT OR IGNORE INTO `IAPSubscriptionEntity` (`id`,`userId`,`subscriptionId`,`clubId`,`packageName`,`productId`,`endDate`,`active`,`status`) VALUES (?,?,?,?,?,?,?,?,?)"

        // Placeholder indexes are 1-based and must follow the column order in the INSERT text;
        // reordering either side without the other stores values in the wrong columns.
        protected override fun bind(statement: SQLiteStatement, entity: SubscriptionEntity) {
            statement.bindText(1, entity.id)
            statement.bindText(2, entity.userId)
            // subscriptionId is the only nullable text column here; a null marks a purchase still
            // pending, which the pending queries select with IS NULL.
            if (entity.subscriptionId == null) {
                statement.bindNull(3)
            } else {
                statement.bindText(3, entity.subscriptionId)
            }
            statement.bindLong(4, entity.clubId)
            statement.bindText(5, entity.packageName)
            statement.bindText(6, entity.productId)
            // endDate goes through the converter; a null result is stored as SQL NULL, and getters
            // pass NULL back to the same converter as null.
            val _tmpEndDate: Long? = IAPSubscriptionConverter.toLong(entity.endDate)
            if (_tmpEndDate == null) {
                statement.bindNull(7)
            } else {
                statement.bindLong(7, _tmpEndDate)
            }
            // The boolean is stored as an integer, 1 for true and 0 for false; readers treat any
            // nonzero value as true.
            val _tmp: Int = if (entity.active) 1 else 0
            statement.bindLong(8, _tmp.toLong())
            statement.bindText(9, entity.status)
        }
    }

    private val __updateAdapterOfIAPSubscriptionEntity: EntityDeleteOrUpdateAdapter<SubscriptionEntity> = object : EntityDeleteOrUpdateAdapter<SubscriptionEntity>() {
        // The WHERE clause matches on id, so a row whose id is not stored is left unchanged and
        // nothing is inserted. OR ABORT makes a constraint failure raise instead of being ignored.
        protected override fun createQuery(): String = "UPDATE OR ABORT `IAPSubscriptionEntity` SET `id` = ?,`userId` = ?,`subscriptionId` = ?,`clubId` = ?,`packageName` = ?,`productId` = ?,`endDate` = ?,`active` = ?,`status` = ? WHERE `id` = ?"

        protected override fun bind(statement: SQLiteStatement, entity: SubscriptionEntity) {
            statement.bindText(1, entity.id)
            statement.bindText(2, entity.userId)
            if (entity.subscriptionId == null) {
                statement.bindNull(3)
            } else {
                statement.bindText(3, entity.subscriptionId)
            }
            statement.bindLong(4, entity.clubId)
            statement.bindText(5, entity.packageName)
            statement.bindText(6, entity.productId)
            val _tmpEndDate: Long? = IAPSubscriptionConverter.toLong(entity.endDate)
            if (_tmpEndDate == null) {
                statement.bindNull(7)
            } else {
                statement.bindLong(7, _tmpEndDate)
            }
            val _tmp: Int = if (entity.active) 1 else 0
            statement.bindLong(8, _tmp.toLong())
            statement.bindText(9, entity.status)
            // The tenth placeholder is the WHERE key; because id is also bound to the SET list, an
            // update can never move a row to a different id.
            statement.bindText(10, entity.id)
        }
    }

    /**
     * performSuspending is called with read-only false and in-transaction true, so the write runs
     * on a writer connection inside a transaction.
     */
    public override suspend fun insert(subscription: SubscriptionEntity): Unit = performSuspending(__db, false, true) { _connection ->
        __insertAdapterOfIAPSubscriptionEntity.insert(_connection, subscription)
    }

    /**
     * The whole list is written in one transaction; rows whose keys already exist are skipped by
     * OR IGNORE rather than failing the batch.
     */
    public override suspend fun insertAll(subscriptions: List<SubscriptionEntity>): Unit = performSuspending(__db, false, true) { _connection ->
        __insertAdapterOfIAPSubscriptionEntity.insert(_connection, subscriptions)
    }

    public override suspend fun update(subscription: SubscriptionEntity): Unit = performSuspending(__db, false, true) { _connection ->
        __updateAdapterOfIAPSubscriptionEntity.handle(_connection, subscription)
    }

    public override suspend fun getById(id: String): SubscriptionEntity? {
        val _sql: String = "SELECT * FROM IAPSubscriptionEntity WHERE id = ?"
        // Read-only with no transaction; the statement is closed in finally, even when column
        // lookup or reading throws.
        return performSuspending(__db, true, false) { _connection ->
            val _stmt: SQLiteStatement = _connection.prepare(_sql)
            try {
                _stmt.bindText(1, id)
                // Column indexes are looked up by name because SELECT * gives no fixed order; a
                // missing column throws instead of reading the wrong field.
                val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
                val _columnIndexOfUserId: Int = getColumnIndexOrThrow(_stmt, "userId")
                val _columnIndexOfSubscriptionId: Int = getColumnIndexOrThrow(_stmt, "subscriptionId")
                val _columnIndexOfClubId: Int = getColumnIndexOrThrow(_stmt, "clubId")
                val _columnIndexOfPackageName: Int = getColumnIndexOrThrow(_stmt, "packageName")
                val _columnIndexOfProductId: Int = getColumnIndexOrThrow(_stmt, "productId")
                val _columnIndexOfEndDate: Int = getColumnIndexOrThrow(_stmt, "endDate")
                val _columnIndexOfActive: Int = getColumnIndexOrThrow(_stmt, "active")
                val _columnIndexOfStatus: Int = getColumnIndexOrThrow(_stmt, "status")
                // Only the first row is read; with no match the result is null rather than an
                // exception.
                if (_stmt.step()) {
                    SubscriptionEntity(
                        _stmt.getText(_columnIndexOfId),
                        _stmt.getText(_columnIndexOfUserId),
                        if (_stmt.isNull(_columnIndexOfSubscriptionId)) null else _stmt.getText(_columnIndexOfSubscriptionId),
                        _stmt.getLong(_columnIndexOfClubId),
                        _stmt.getText(_columnIndexOfPackageName),
                        _stmt.getText(_columnIndexOfProductId),
                        IAPSubscriptionConverter.fromLong(if (_stmt.isNull(_columnIndexOfEndDate)) null else _stmt.getLong(_columnIndexOfEndDate)),
                        _stmt.getLong(_columnIndexOfActive).toInt() != 0,
                        _stmt.getText(_columnIndexOfStatus),
                    )
                } else {
                    null
                }
            } finally {
                _stmt.close()
            }
        }
    }

    public override suspend fun getBySubscriptionIdAndProductId(subscriptionId: String, productId: String): SubscriptionEntity? {
        // Both keys must match; if several rows share the pair, only the first row SQLite returns
        // is used, in no defined order.
        val _sql: String = "SELECT * FROM IAPSubscriptionEntity WHERE subscriptionId = ? AND productId = ?"
        return performSuspending(__db, true, false) { _connection ->
            val _stmt: SQLiteStatement = _connection.prepare(_sql)
            try {
                _stmt.bindText(1, subscriptionId)
                _stmt.bindText(2, productId)
                val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
                val _columnIndexOfUserId: Int = getColumnIndexOrThrow(_stmt, "userId")
                val _columnIndexOfSubscriptionId: Int = getColumnIndexOrThrow(_stmt, "subscriptionId")
                val _columnIndexOfClubId: Int = getColumnIndexOrThrow(_stmt, "clubId")
                val _columnIndexOfPackageName: Int = getColumnIndexOrThrow(_stmt, "packageName")
                val _columnIndexOfProductId: Int = getColumnIndexOrThrow(_stmt, "productId")
                val _columnIndexOfEndDate: Int = getColumnIndexOrThrow(_stmt, "endDate")
                val _columnIndexOfActive: Int = getColumnIndexOrThrow(_stmt, "active")
                val _columnIndexOfStatus: Int = getColumnIndexOrThrow(_stmt, "status")
                if (_stmt.step()) {
                    SubscriptionEntity(
                        _stmt.getText(_columnIndexOfId),
                        _stmt.getText(_columnIndexOfUserId),
                        if (_stmt.isNull(_columnIndexOfSubscriptionId)) null else _stmt.getText(_columnIndexOfSubscriptionId),
                        _stmt.getLong(_columnIndexOfClubId),
                        _stmt.getText(_columnIndexOfPackageName),
                        _stmt.getText(_columnIndexOfProductId),
                        IAPSubscriptionConverter.fromLong(if (_stmt.isNull(_columnIndexOfEndDate)) null else _stmt.getLong(_columnIndexOfEndDate)),
                        _stmt.getLong(_columnIndexOfActive).toInt() != 0,
                        _stmt.getText(_columnIndexOfStatus),
                    )
                } else {
                    null
                }
            } finally {
                _stmt.close()
            }
        }
    }

    public override suspend fun getPendingByUserId(userId: String): List<SubscriptionEntity> {
        // Pending rows are those with no subscriptionId yet. Sorting by id DESC compares ids as
        // text, so "9" comes before "10".
        val _sql: String = "SELECT * FROM IAPSubscriptionEntity WHERE userId = ? AND subscriptionId IS NULL ORDER BY id DESC"
        return performSuspending(__db, true, false) { _connection ->
            val _stmt: SQLiteStatement = _connection.prepare(_sql)
            try {
                _stmt.bindText(1, userId)
                val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
                val _columnIndexOfUserId: Int = getColumnIndexOrThrow(_stmt, "userId")
                val _columnIndexOfSubscriptionId: Int = getColumnIndexOrThrow(_stmt, "subscriptionId")
                val _columnIndexOfClubId: Int = getColumnIndexOrThrow(_stmt, "clubId")
                val _columnIndexOfPackageName: Int = getColumnIndexOrThrow(_stmt, "packageName")
                val _columnIndexOfProductId: Int = getColumnIndexOrThrow(_stmt, "productId")
                val _columnIndexOfEndDate: Int = getColumnIndexOrThrow(_stmt, "endDate")
                val _columnIndexOfActive: Int = getColumnIndexOrThrow(_stmt, "active")
                val _columnIndexOfStatus: Int = getColumnIndexOrThrow(_stmt, "status")
                val _result: MutableList<SubscriptionEntity> = mutableListOf()
                // Every matching row is read; with no match the result is an empty list, never
                // null.
                while (_stmt.step()) {
                    _result.add(
                        SubscriptionEntity(
                            _stmt.getText(_columnIndexOfId),
                            _stmt.getText(_columnIndexOfUserId),
                            if (_stmt.isNull(_columnIndexOfSubscriptionId)) null else _stmt.getText(_columnIndexOfSubscriptionId),
                            _stmt.getLong(_columnIndexOfClubId),
                            _stmt.getText(_columnIndexOfPackageName),
                            _stmt.getText(_columnIndexOfProductId),
                            IAPSubscriptionConverter.fromLong(if (_stmt.isNull(_columnIndexOfEndDate)) null else _stmt.getLong(_columnIndexOfEndDate)),
                            _stmt.getLong(_columnIndexOfActive).toInt() != 0,
                            _stmt.getText(_columnIndexOfStatus),
                        ),
                    )
                }
                _result
            } finally {
                _stmt.close()
            }
        }
    }

    public override suspend fun getFirstPendingByUserId(userId: String): SubscriptionEntity? {
        // Same filter and order as getPendingByUserId, limited to one row, so it returns the first
        // element that list would hold, or null.
        val _sql: String = "SELECT * FROM IAPSubscriptionEntity WHERE userId = ? AND subscriptionId IS NULL ORDER BY id DESC LIMIT 1"
        return performSuspending(__db, true, false) { _connection ->
            val _stmt: SQLiteStatement = _connection.prepare(_sql)
            try {
                _stmt.bindText(1, userId)
                val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
                val _columnIndexOfUserId: Int = getColumnIndexOrThrow(_stmt, "userId")
                val _columnIndexOfSubscriptionId: Int = getColumnIndexOrThrow(_stmt, "subscriptionId")
                val _columnIndexOfClubId: Int = getColumnIndexOrThrow(_stmt, "clubId")
                val _columnIndexOfPackageName: Int = getColumnIndexOrThrow(_stmt, "packageName")
                val _columnIndexOfProductId: Int = getColumnIndexOrThrow(_stmt, "productId")
                val _columnIndexOfEndDate: Int = getColumnIndexOrThrow(_stmt, "endDate")
                val _columnIndexOfActive: Int = getColumnIndexOrThrow(_stmt, "active")
                val _columnIndexOfStatus: Int = getColumnIndexOrThrow(_stmt, "status")
                if (_stmt.step()) {
                    SubscriptionEntity(
                        _stmt.getText(_columnIndexOfId),
                        _stmt.getText(_columnIndexOfUserId),
                        if (_stmt.isNull(_columnIndexOfSubscriptionId)) null else _stmt.getText(_columnIndexOfSubscriptionId),
                        _stmt.getLong(_columnIndexOfClubId),
                        _stmt.getText(_columnIndexOfPackageName),
                        _stmt.getText(_columnIndexOfProductId),
                        IAPSubscriptionConverter.fromLong(if (_stmt.isNull(_columnIndexOfEndDate)) null else _stmt.getLong(_columnIndexOfEndDate)),
                        _stmt.getLong(_columnIndexOfActive).toInt() != 0,
                        _stmt.getText(_columnIndexOfStatus),
                    )
                } else {
                    null
                }
            } finally {
                _stmt.close()
            }
        }
    }

    public companion object {
        public fun getRequiredConverters(): List<kotlin.reflect.KClass<*>> = emptyList()
    }
}
