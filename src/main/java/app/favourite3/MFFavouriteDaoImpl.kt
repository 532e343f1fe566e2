package app.favourite3

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement
import app.favourite.MFFavouriteEntity as FavouriteEntity
import kotlin.reflect.KClass

@Suppress("ktlint:standard:class-signature", "ktlint:standard:backing-property-naming")
class MFFavouriteDaoImpl(
    private val __db: RoomDatabase,
) : FavouriteDao {
    private val __insertAdapterOfMFFavouriteEntity: EntityInsertAdapter<FavouriteEntity> =
        object : EntityInsertAdapter<FavouriteEntity>() {
            // With OR ABORT, a constraint clash fails the insert and throws instead of replacing
            // the stored row.
            override fun createQuery(): String = "INSERT OR ABORT INTO `favourite` (`idtype`,`fid`,`type`,`ref`,`dataMetaData`) VALUES (?,?,?,?,?)"

            override fun bind(
                statement: SQLiteStatement,
                entity: FavouriteEntity,
            ) {
                statement.bindText(1, entity.idtype)
                statement.bindText(2, entity.fid)
                // Type is stored as a 64-bit integer and read back with toInt, so only Int-range
                // values round-trip.
                statement.bindLong(3, entity.type.toLong())
                statement.bindText(4, entity.ref)
                val dataMetaData = entity.dataMetaData
                // dataMetaData is the only nullable column; SQL NULL is bound explicitly rather
                // than as text.
                if (dataMetaData == null) {
                    statement.bindNull(5)
                } else {
                    statement.bindText(5, dataMetaData)
                }
            }
        }

    private val __deleteAdapterOfMFFavouriteEntity: EntityDeleteOrUpdateAdapter<FavouriteEntity> =
        object : EntityDeleteOrUpdateAdapter<FavouriteEntity>() {
            // Deletes match on idtype alone, so every row sharing that idtype is removed, not only
            // the one entity passed in.
            override fun createQuery(): String = "DELETE FROM `favourite` WHERE `idtype` = ?"

            override fun bind(
                statement: SQLiteStatement,
                entity: FavouriteEntity,
            ) {
                statement.bindText(1, entity.idtype)
            }
        }

    /**
     * The where clause reuses the entity's own idtype, so an update can never move a row to a new
     * idtype; a row with no match changes nothing.
     */
    private val __updateAdapterOfMFFavouriteEntity: EntityDeleteOrUpdateAdapter<FavouriteEntity> =
        object : EntityDeleteOrUpdateAdapter<FavouriteEntity>() {
            override fun createQuery(): String = "UPDATE OR ABORT `favourite` SET `idtype` = ?,`fid` = ?,`type` = ?,`ref` = ?,`dataMetaData` = ? WHERE `idtype` = ?"

            override fun bind(
                statement: SQLiteStatement,
                entity: FavouriteEntity,
            ) {
                statement.bindText(1, entity.idtype)
                statement.bindText(2, entity.fid)
                statement.bindLong(3, entity.type.toLong())
                statement.bindText(4, entity.ref)
                val dataMetaData = entity.dataMetaData
                if (dataMetaData == null) {
                    statement.bindNull(5)
                } else {
                    statement.bindText(5, dataMetaData)
                }
                // Parameter 6 binds the same idtype as parameter 1, keying the where clause to the
                // value being written.
                statement.bindText(6, entity.idtype)
            }
        }

    public override suspend fun insert(entity: FavouriteEntity) {
        performSuspending(__db, false, true) { _connection -> __insertAdapterOfMFFavouriteEntity.insert(_connection, entity) }
    }

    public override suspend fun insertAll(entities: List<FavouriteEntity>) {
        // All entities go through one write transaction, so a failure partway through rolls back
        // the whole list.
        performSuspending(__db, false, true) { _connection -> __insertAdapterOfMFFavouriteEntity.insert(_connection, entities) }
    }

    public override suspend fun delete(entity: FavouriteEntity) {
        performSuspending(__db, false, true) { _connection -> __deleteAdapterOfMFFavouriteEntity.handle(_connection, entity) }
    }

    public override suspend fun update(entity: FavouriteEntity) {
        performSuspending(__db, false, true) { _connection -> __updateAdapterOfMFFavouriteEntity.handle(_connection, entity) }
    }

    /**
     * Matches on fid and type together, unlike delete, which keys on idtype; zero matches is not
     * an error.
     */
    public override suspend fun deleteByIdAndType(
        id: String,
        type: Int,
    ) {
        performSuspending(__db, false, true) { _connection ->
            val _stmt: SQLiteStatement = _connection.prepare("DELETE FROM `favourite` WHERE `fid` = ? AND `type` = ?")
            try {
                _stmt.bindText(1, id)
                _stmt.bindLong(2, type.toLong())
                _stmt.step()
            } finally {
                _stmt.close()
            }
        }
    }

    /**
     * Returns an empty list, never null, when the table has no rows, despite the nullable return
     * type.
     */
    public override suspend fun getAll(): List<FavouriteEntity>? = performSuspending(__db, true, false) { _connection ->
        val _stmt: SQLiteStatement = _connection.prepare("SELECT * FROM `favourite`")
        try {
            // Columns are found by name, so a schema missing any of these five throws before any
            // row is read.
            val _columnIndexOfIdtype: Int = getColumnIndexOrThrow(_stmt, "idtype")
            val _columnIndexOfFid: Int = getColumnIndexOrThrow(_stmt, "fid")
            val _columnIndexOfType: Int = getColumnIndexOrThrow(_stmt, "type")
            val _columnIndexOfRef: Int = getColumnIndexOrThrow(_stmt, "ref")
            val _columnIndexOfDataMetaData: Int = getColumnIndexOrThrow(_stmt, "dataMetaData")
            val _result: MutableList<FavouriteEntity> = mutableListOf()
            while (_stmt.step()) {
                _result.add(
                    FavouriteEntity(
                        _stmt.getText(_columnIndexOfIdtype),
                        _stmt.getText(_columnIndexOfFid),
                        _stmt.getLong(_columnIndexOfType).toInt(),
                        _stmt.getText(_columnIndexOfRef),
                        if (_stmt.isNull(_columnIndexOfDataMetaData)) null else _stmt.getText(_columnIndexOfDataMetaData),
                    ),
                )
            }
            _result
        } finally {
            // Closing in finally frees the prepared statement even when a column lookup or row
            // read throws.
            _stmt.close()
        }
    }

    /**
     * If several rows share fid and type, only the first one stepped is returned; no row gives
     * null.
     */
    public override suspend fun getByIdAndType(
        id: String,
        type: Int,
    ): FavouriteEntity? = performSuspending(__db, true, false) { _connection ->
        val _stmt: SQLiteStatement = _connection.prepare("SELECT * FROM `favourite` WHERE `fid` = ? AND `type` = ?")
        try {
            _stmt.bindText(1, id)
            _stmt.bindLong(2, type.toLong())
            val _columnIndexOfIdtype: Int = getColumnIndexOrThrow(_stmt, "idtype")
            val _columnIndexOfFid: Int = getColumnIndexOrThrow(_stmt, "fid")
            val _columnIndexOfType: Int = getColumnIndexOrThrow(_stmt, "type")
            val _columnIndexOfRef: Int = getColumnIndexOrThrow(_stmt, "ref")
            val _columnIndexOfDataMetaData: Int = getColumnIndexOrThrow(_stmt, "dataMetaData")
            if (_stmt.step()) {
                FavouriteEntity(
                    _stmt.getText(_columnIndexOfIdtype),
                    _stmt.getText(_columnIndexOfFid),
                    _stmt.getLong(_columnIndexOfType).toInt(),
                    _stmt.getText(_columnIndexOfRef),
                    if (_stmt.isNull(_columnIndexOfDataMetaData)) null else _stmt.getText(_columnIndexOfDataMetaData),
                )
            } else {
                null
            }
        } finally {
            _stmt.close()
        }
    }

    /**
     * Like getAll, an unmatched type yields an empty list rather than null.
     */
    public override suspend fun getByType(type: Int): List<FavouriteEntity>? = performSuspending(__db, true, false) { _connection ->
        val _stmt: SQLiteStatement = _connection.prepare("SELECT * FROM `favourite` WHERE `type` = ?")
        try {
            _stmt.bindLong(1, type.toLong())
            val _columnIndexOfIdtype: Int = getColumnIndexOrThrow(_stmt, "idtype")
            val _columnIndexOfFid: Int = getColumnIndexOrThrow(_stmt, "fid")
            val _columnIndexOfType: Int = getColumnIndexOrThrow(_stmt, "type")
            val _columnIndexOfRef: Int = getColumnIndexOrThrow(_stmt, "ref")
            val _columnIndexOfDataMetaData: Int = getColumnIndexOrThrow(_stmt, "dataMetaData")
            val _result: MutableList<FavouriteEntity> = mutableListOf()
            while (_stmt.step()) {
                _result.add(
                    FavouriteEntity(
                        _stmt.getText(_columnIndexOfIdtype),
                        _stmt.getText(_columnIndexOfFid),
                        _stmt.getLong(_columnIndexOfType).toInt(),
                        _stmt.getText(_columnIndexOfRef),
                        if (_stmt.isNull(_columnIndexOfDataMetaData)) null else _stmt.getText(_columnIndexOfDataMetaData),
                    ),
                )
            }
            _result
        } finally {
            _stmt.close()
        }
    }

    /**
     * Removes every row in one statement inside a write transaction; an empty table is left
     * unchanged.
     */
    public override suspend fun deleteAll() {
        performSuspending(__db, false, true) { _connection ->
            val _stmt: SQLiteStatement = _connection.prepare("DELETE FROM `favourite`")
            try {
                _stmt.step()
            } finally {
                _stmt.close()
            }
        }
    }

    companion object {
        // This DAO uses no type converters.
        fun getRequiredConverters(): List<KClass<*>> = emptyList()
    }
}
