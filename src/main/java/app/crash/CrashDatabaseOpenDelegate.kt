/*
 * Tells Room how to create, drop, open, migrate and check the crash database, whose only entity
 * table is crash_table. createAllTables makes that table and records the identity hash in
 * room_master_table. onOpen starts the database's invalidation tracker, and onValidateSchema
 * builds the expected table description by hand and compares it with the table read from the
 * connection. The CREATE statement and the column list in onValidateSchema must change together,
 * or validation fails.
 */
package app.crash

import androidx.room.RoomOpenDelegate
import androidx.room.util.TableInfo
import androidx.room.util.dropFtsSyncTriggers
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.execSQL
import com.albelix.crashTracker.CrashDatabase_Impl

/**
 * Room receives schema version 1 and the first hash; createAllTables writes that same hash into
 * room_master_table, so the two must stay equal.
 */
class CrashDatabaseOpenDelegate(val database: CrashDatabase_Impl) :
  RoomOpenDelegate(1, "48912b2885e33bf580a0eb9fecfd2882", "d827f736f7091982c3252b143bc19069") {
  override fun createAllTables(connection: SQLiteConnection) {
    // Only id and isSynced are NOT NULL; every other column accepts null, matching the notNull
    // flags in onValidateSchema.
    connection.execSQL("CREATE TABLE IF NOT EXISTS `crash_table` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `timestamp` INTEGER, `stackTrace` TEXT, `reason` TEXT, `thread` TEXT, `userId` TEXT, `buildNumber` TEXT, `osVersion` TEXT, `appVersion` TEXT, `isSynced` INTEGER NOT NULL, `metaData` TEXT)")
    connection.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
    // INSERT OR REPLACE overwrites any row with the same id, so running this again leaves one hash
    // row instead of failing.
    connection.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '48912b2885e33bf580a0eb9fecfd2882')")
  }

  override fun dropAllTables(connection: SQLiteConnection) {
    // Drops only crash_table; room_master_table stays.
    connection.execSQL("DROP TABLE IF EXISTS `crash_table`")
  }

  override fun onCreate(connection: SQLiteConnection) {
    /* no-op */
  }

  override fun onOpen(connection: SQLiteConnection) {
    // Calls RoomDatabase's non-public internalInitInvalidationTracker on this database through
    // reflection. isAccessible is set so the call is allowed, and if the method isn't found,
    // getDeclaredMethod throws NoSuchMethodException.
    androidx.room.RoomDatabase::class.java.getDeclaredMethod("internalInitInvalidationTracker", SQLiteConnection::class.java).apply { isAccessible = true }.invoke(database, connection)
  }

  override fun onPreMigrate(connection: SQLiteConnection) {
    // Removes FTS sync triggers before migrations run.
    dropFtsSyncTriggers(connection)
  }

  override fun onPostMigrate(connection: SQLiteConnection) {
    /* no-op */
  }

  override fun onValidateSchema(connection: SQLiteConnection): ValidationResult {
    val _columnsCrashTable: MutableMap<String, TableInfo.Column> = mutableMapOf()
    // The arguments are name, type, notNull, primary key position, default value and origin; id is
    // the only column at position 1, and all other columns use 0 because they aren't part of the
    // key.
    _columnsCrashTable.put("id", TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
    _columnsCrashTable.put("timestamp", TableInfo.Column("timestamp", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
    _columnsCrashTable.put("stackTrace", TableInfo.Column("stackTrace", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
    _columnsCrashTable.put("reason", TableInfo.Column("reason", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
    _columnsCrashTable.put("thread", TableInfo.Column("thread", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
    _columnsCrashTable.put("userId", TableInfo.Column("userId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
    _columnsCrashTable.put("buildNumber", TableInfo.Column("buildNumber", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
    _columnsCrashTable.put("osVersion", TableInfo.Column("osVersion", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
    _columnsCrashTable.put("appVersion", TableInfo.Column("appVersion", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
    // notNull is true here to match isSynced INTEGER NOT NULL in the CREATE statement.
    _columnsCrashTable.put("isSynced", TableInfo.Column("isSynced", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
    _columnsCrashTable.put("metaData", TableInfo.Column("metaData", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
    val _foreignKeysCrashTable: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
    val _indicesCrashTable: MutableSet<TableInfo.Index> = mutableSetOf()
    val _infoCrashTable: TableInfo = TableInfo("crash_table", _columnsCrashTable, _foreignKeysCrashTable, _indicesCrashTable)
    // Reads the table as it exists on the connection; equals then compares it with the expected
    // description.
    val _existingCrashTable: TableInfo = TableInfo.read(connection, "crash_table")
    if (!_infoCrashTable.equals(_existingCrashTable)) {
      // On a mismatch, returns a failed result whose message prints the expected and found
      // descriptions.
      return ValidationResult(false, """
            |crash_table(com.albelix.crashTracker.CrashEntity).
            | Expected:
            |""".trimMargin() + _infoCrashTable + """
            |
            | Found:
            |""".trimMargin() + _existingCrashTable)
    }
    return ValidationResult(true, null)
  }
}
