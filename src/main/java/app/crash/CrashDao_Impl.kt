/*
 * Room data access object for crash records, working on the database given to its constructor. All
 * reads and writes go through performBlocking: reads run read-only outside a transaction, and
 * writes run writable inside one. The two adapters are built once per DAO, and the companion's
 * WithConnection functions apply them to a crash on a given connection.
 */
package app.crash

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.util.performBlocking
import androidx.sqlite.SQLiteConnection
import app.crash.Crash as CrashEntity
import app.database.update.MultiEntityInsertAdapter
import app.database.update.MultiEntityUpdateAdapter
import com.albelix.v2.raldelor.ui.DatabaseActionFunction

@Suppress("UNCHECKED_CAST", "DEPRECATION")
class CrashDao_Impl(
  private val __db: RoomDatabase
) : CrashDao {
  /**
   * The cast checks only the adapter class, not the entity type argument, so a mismatch would show
   * up only when insert runs.
   */
  private val __insertAdapterOfCrashEntity: EntityInsertAdapter<CrashEntity> = MultiEntityInsertAdapter(2) as EntityInsertAdapter<CrashEntity>

  private val __updateAdapterOfCrashEntity: EntityDeleteOrUpdateAdapter<CrashEntity> = MultiEntityUpdateAdapter(3) as EntityDeleteOrUpdateAdapter<CrashEntity>

  public override fun getAllCrashes(): List<CrashEntity?> {
    // Blocks the calling thread until the query finishes; the result is cast to a list whose
    // elements may be null.
    return performBlocking(__db, true, false, DatabaseActionFunction(12)) as List<CrashEntity?>
  }

  public override fun getUnsyncedCrashes(): List<CrashEntity?> {
    return performBlocking(__db, true, false, DatabaseActionFunction(13)) as List<CrashEntity?>
  }

  public override fun insertCrash(crash: CrashEntity) {
    // Runs writable and inside a transaction, so an insert that throws is rolled back instead of
    // leaving a partial write.
    performBlocking(__db, false, true, CrashCallback(this, crash, 0))
  }

  public override fun updateCrash(crash: CrashEntity) {
    performBlocking(__db, false, true, CrashCallback(this, crash, 1))
  }

  companion object {
    @JvmStatic
    fun getRequiredConverters(): List<kotlin.reflect.KClass<*>> = emptyList()

    @JvmStatic
    fun updateCrashWithConnection(_crashDao_Impl: CrashDao_Impl, crash: CrashEntity, _connection: SQLiteConnection) {
      _crashDao_Impl.__updateAdapterOfCrashEntity.handle(_connection, crash)
    }

    @JvmStatic
    fun insertCrashWithConnection(_crashDao_Impl: CrashDao_Impl, crash: CrashEntity, _connection: SQLiteConnection) {
      _crashDao_Impl.__insertAdapterOfCrashEntity.insert(_connection, crash)
    }
  }
}
