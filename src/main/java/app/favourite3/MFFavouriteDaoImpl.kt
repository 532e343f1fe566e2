/*
 * Maps rows of the mf_favourite table to and from FavouriteEntity objects through Room,
 * implementing FavouriteDao over one RoomDatabase. Entity-level insert, delete and update go
 * through three prebuilt adapters. Each adapter pairs an SQL string with a bind function that
 * fills its numbered parameters, while the other queries prepare their SQL inline. Every method
 * runs its work through performSuspending: writes run as non-read-only transactions, and reads run
 * read-only outside a transaction. Each statement prepared here is closed in a finally block, so a
 * failed bind, step or column lookup still releases it.
 */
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
    /**
     * The statement has seven parameters in column order. OR ABORT makes a row that breaks a table
     * constraint throw, instead of being skipped or replacing the stored row.
     */
    private val __insertAdapterOfMFFavouriteEntity: EntityInsertAdapter<FavouriteEntity> =
        object : EntityInsertAdapter<FavouriteEntity>() {
            override fun createQuery(): String = "INSERT OR ABORT INTO `mf_favourite` (`id`,`type`,`name`,`meta1`,`meta2`,`meta3`,`meta4`) VALUES (?,?,?,?,?,?,?)"

            override fun bind(
                statement: SQLiteStatement,
                entity: FavouriteEntity,
            ) {
                // Parameters are 1-based: id is 1 and type is 2, with the five nullable text
                // columns filling 3 to 7.
                statement.bindText(1, entity.id)
                statement.bindLong(2, entity.type.toLong())
                // The name and meta columns are nullable; SQL NULL is bound explicitly rather than as
                // text.
                val texts = arrayOf(entity.name, entity.meta1, entity.meta2, entity.meta3, entity.meta4)
                // Position i in texts maps to parameter 3 + i, so meta2, at index 2, binds to
                // parameter 5, and meta4, at index 4, binds to 7.
                for (i in texts.indices) {
                    val text = texts[i]
                    if (text == null) statement.bindNull(3 + i) else statement.bindText(3 + i, text)
                }
            }
        }

    /**
     * The bind function fills only the two key parameters, so the entity's other fields play no
     * part in which row is removed.
     */
    private val __deleteAdapterOfMFFavouriteEntity: EntityDeleteOrUpdateAdapter<FavouriteEntity> =
        object : EntityDeleteOrUpdateAdapter<FavouriteEntity>() {
            // Deletes match on the key, id and type together, so only the row of the entity
            // passed in is removed.
            override fun createQuery(): String = "DELETE FROM `mf_favourite` WHERE `id` = ? AND `type` = ?"

            override fun bind(
                statement: SQLiteStatement,
                entity: FavouriteEntity,
            ) {
                statement.bindText(1, entity.id)
                statement.bindLong(2, entity.type.toLong())
            }
        }

    /**
     * The where clause reuses the entity's own key; a row with no match changes nothing.
     */
    private val __updateAdapterOfMFFavouriteEntity: EntityDeleteOrUpdateAdapter<FavouriteEntity> =
        object : EntityDeleteOrUpdateAdapter<FavouriteEntity>() {
            // The SET list rewrites all seven columns, so every field of the entity overwrites
            // what is stored, null fields included.
            override fun createQuery(): String = "UPDATE OR ABORT `mf_favourite` SET `id` = ?,`type` = ?,`name` = ?,`meta1` = ?,`meta2` = ?,`meta3` = ?,`meta4` = ? WHERE `id` = ? AND `type` = ?"

            override fun bind(
                statement: SQLiteStatement,
                entity: FavouriteEntity,
            ) {
                // Parameters 1 to 7 follow the same order as the insert adapter, so the bound
                // values line up with the SET list.
                statement.bindText(1, entity.id)
                statement.bindLong(2, entity.type.toLong())
                // The name and meta columns are nullable; SQL NULL is bound explicitly rather than as
                // text.
                val texts = arrayOf(entity.name, entity.meta1, entity.meta2, entity.meta3, entity.meta4)
                for (i in texts.indices) {
                    val text = texts[i]
                    if (text == null) statement.bindNull(3 + i) else statement.bindText(3 + i, text)
                }
                // Parameters 8 and 9 bind the entity's own key, so an update can never move a row to
                // another id and type.
                statement.bindText(8, entity.id)
                statement.bindLong(9, entity.type.toLong())
            }
        }

    public override suspend fun insert(entity: FavouriteEntity) {
        // A constraint failure from OR ABORT surfaces as an exception from this call.
        performSuspending(__db, false, true) { _connection -> __insertAdapterOfMFFavouriteEntity.insert(_connection, entity) }
    }

    public override suspend fun insertAll(entities: List<FavouriteEntity>) {
        // All entities are inserted in one transaction, so if any of them throws, the rows already
        // inserted by this call are rolled back; an empty list writes nothing.
        performSuspending(__db, false, true) { _connection -> __insertAdapterOfMFFavouriteEntity.insert(_connection, entities) }
    }

    public override suspend fun delete(entity: FavouriteEntity) {
        // If no stored row matches the entity's id and type, nothing changes and no error is
        // raised.
        performSuspending(__db, false, true) { _connection -> __deleteAdapterOfMFFavouriteEntity.handle(_connection, entity) }
    }

    public override suspend fun update(entity: FavouriteEntity) {
        // The adapter's count of changed rows is not returned, so an update that matches no row
        // finishes the same as one that does.
        performSuspending(__db, false, true) { _connection -> __updateAdapterOfMFFavouriteEntity.handle(_connection, entity) }
    }

    /**
     * Matches on id and type together, the table's key; zero matches is not an error.
     */
    public override suspend fun deleteByIdAndType(
        id: String,
        type: Int,
    ) {
        // Runs the same DELETE as the delete adapter but binds plain arguments, so callers need
        // not build an entity first.
        performSuspending(__db, false, true) { _connection ->
            val _stmt: SQLiteStatement = _connection.prepare("DELETE FROM `mf_favourite` WHERE `id` = ? AND `type` = ?")
            try {
                _stmt.bindText(1, id)
                // type is widened to Long because bindLong takes a 64-bit integer.
                _stmt.bindLong(2, type.toLong())
                // A single step runs the DELETE to completion; it yields no rows to read.
                _stmt.step()
            } finally {
                _stmt.close()
            }
        }
    }

    /**
     * Returns an empty list, never null, when the table holds no rows.
     */
    public override suspend fun getAll(): List<FavouriteEntity>? = performSuspending(__db, true, false) { _connection ->
        val _stmt: SQLiteStatement = _connection.prepare("SELECT * FROM `mf_favourite`")
        try {
            // Columns are found by name, so a schema missing any of these columns throws before any
            // row is read.
            val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
            val _columnIndexOfType: Int = getColumnIndexOrThrow(_stmt, "type")
            val _columnIndexOfName: Int = getColumnIndexOrThrow(_stmt, "name")
            val _columnIndexOfMeta1: Int = getColumnIndexOrThrow(_stmt, "meta1")
            val _columnIndexOfMeta2: Int = getColumnIndexOrThrow(_stmt, "meta2")
            val _columnIndexOfMeta3: Int = getColumnIndexOrThrow(_stmt, "meta3")
            val _columnIndexOfMeta4: Int = getColumnIndexOrThrow(_stmt, "meta4")
            val _result: MutableList<FavouriteEntity> = mutableListOf()
            while (_stmt.step()) {
                // Arguments follow the entity constructor's order: id, then type narrowed from
                // Long back to Int, then name and meta1 to meta4, each null when its column holds
                // SQL NULL.
                _result.add(
                    FavouriteEntity(
                        _stmt.getText(_columnIndexOfId),
                        _stmt.getLong(_columnIndexOfType).toInt(),
                        if (_stmt.isNull(_columnIndexOfName)) null else _stmt.getText(_columnIndexOfName),
                        if (_stmt.isNull(_columnIndexOfMeta1)) null else _stmt.getText(_columnIndexOfMeta1),
                        if (_stmt.isNull(_columnIndexOfMeta2)) null else _stmt.getText(_columnIndexOfMeta2),
                        if (_stmt.isNull(_columnIndexOfMeta3)) null else _stmt.getText(_columnIndexOfMeta3),
                        if (_stmt.isNull(_columnIndexOfMeta4)) null else _stmt.getText(_columnIndexOfMeta4),
                    ),
                )
            }
            // The list is the block's last expression, so performSuspending hands it back as the
            // method's result.
            _result
        } finally {
            _stmt.close()
        }
    }

    /**
     * id and type are the key, so at most one row matches; no row gives null.
     */
    public override suspend fun getByIdAndType(
        id: String,
        type: Int,
    ): FavouriteEntity? = performSuspending(__db, true, false) { _connection ->
        val _stmt: SQLiteStatement = _connection.prepare("SELECT * FROM `mf_favourite` WHERE `id` = ? AND `type` = ?")
        try {
            _stmt.bindText(1, id)
            _stmt.bindLong(2, type.toLong())
            // Column indexes are looked up by name, as in getAll, so the table's column order
            // under SELECT * does not matter.
            val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
            val _columnIndexOfType: Int = getColumnIndexOrThrow(_stmt, "type")
            val _columnIndexOfName: Int = getColumnIndexOrThrow(_stmt, "name")
            val _columnIndexOfMeta1: Int = getColumnIndexOrThrow(_stmt, "meta1")
            val _columnIndexOfMeta2: Int = getColumnIndexOrThrow(_stmt, "meta2")
            val _columnIndexOfMeta3: Int = getColumnIndexOrThrow(_stmt, "meta3")
            val _columnIndexOfMeta4: Int = getColumnIndexOrThrow(_stmt, "meta4")
            if (_stmt.step()) {
                FavouriteEntity(
                    _stmt.getText(_columnIndexOfId),
                    _stmt.getLong(_columnIndexOfType).toInt(),
                    if (_stmt.isNull(_columnIndexOfName)) null else _stmt.getText(_columnIndexOfName),
                    if (_stmt.isNull(_columnIndexOfMeta1)) null else _stmt.getText(_columnIndexOfMeta1),
                    if (_stmt.isNull(_columnIndexOfMeta2)) null else _stmt.getText(_columnIndexOfMeta2),
                    if (_stmt.isNull(_columnIndexOfMeta3)) null else _stmt.getText(_columnIndexOfMeta3),
                    if (_stmt.isNull(_columnIndexOfMeta4)) null else _stmt.getText(_columnIndexOfMeta4),
                )
            } else {
                null
            }
        } finally {
            _stmt.close()
        }
    }

    /**
     * Returns every row whose type equals the argument, in no set order since the query has no
     * ORDER BY, or an empty list when none match.
     */
    public override suspend fun getByType(type: Int): List<FavouriteEntity>? = performSuspending(__db, true, false) { _connection ->
        val _stmt: SQLiteStatement = _connection.prepare("SELECT * FROM `mf_favourite` WHERE `type` = ?")
        try {
            _stmt.bindLong(1, type.toLong())
            val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
            val _columnIndexOfType: Int = getColumnIndexOrThrow(_stmt, "type")
            val _columnIndexOfName: Int = getColumnIndexOrThrow(_stmt, "name")
            val _columnIndexOfMeta1: Int = getColumnIndexOrThrow(_stmt, "meta1")
            val _columnIndexOfMeta2: Int = getColumnIndexOrThrow(_stmt, "meta2")
            val _columnIndexOfMeta3: Int = getColumnIndexOrThrow(_stmt, "meta3")
            val _columnIndexOfMeta4: Int = getColumnIndexOrThrow(_stmt, "meta4")
            val _result: MutableList<FavouriteEntity> = mutableListOf()
            // This is the same row-to-entity mapping as in getAll; a change to the entity's
            // columns must be made in all three read methods and in the adapters that bind them.
            while (_stmt.step()) {
                _result.add(
                    FavouriteEntity(
                        _stmt.getText(_columnIndexOfId),
                        _stmt.getLong(_columnIndexOfType).toInt(),
                        if (_stmt.isNull(_columnIndexOfName)) null else _stmt.getText(_columnIndexOfName),
                        if (_stmt.isNull(_columnIndexOfMeta1)) null else _stmt.getText(_columnIndexOfMeta1),
                        if (_stmt.isNull(_columnIndexOfMeta2)) null else _stmt.getText(_columnIndexOfMeta2),
                        if (_stmt.isNull(_columnIndexOfMeta3)) null else _stmt.getText(_columnIndexOfMeta3),
                        if (_stmt.isNull(_columnIndexOfMeta4)) null else _stmt.getText(_columnIndexOfMeta4),
                    ),
                )
            }
            _result
        } finally {
            _stmt.close()
        }
    }

    public override suspend fun deleteAll() {
        // A DELETE with no WHERE clause removes every row in one write transaction, leaving the
        // empty table in place.
        performSuspending(__db, false, true) { _connection ->
            val _stmt: SQLiteStatement = _connection.prepare("DELETE FROM `mf_favourite`")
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
