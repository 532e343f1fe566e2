/*
 * Implements a Room database with a single table, crash_table, and one DAO that is created lazily
 * and then reused. The overrides supply what Room asks for when it builds and opens the database:
 * an invalidation tracker over that table, table clearing, the type converters the DAO needs, an
 * empty set of auto-migrations and the open delegate.
 */
package com.albelix.crashTracker

import androidx.room.InvalidationTracker
import androidx.room.RoomOpenDelegate
import androidx.room.migration.AutoMigrationSpec
import androidx.room.migration.Migration
import app.crash.CrashDao
import app.crash.CrashDao_Impl
import app.crash.CrashDatabaseOpenDelegate
import kotlin.reflect.KClass

class CrashDatabase_Impl : CrashDatabase() {

    companion object {
        const val schemaVersion = 0
    }

    /**
     * Built on the first crashDao() call and returned on every later call.
     */
    private val _crashDao: Lazy<CrashDao> = lazy {
        CrashDao_Impl(this)
    }

    override fun createInvalidationTracker(): InvalidationTracker {
        val shadowTablesMap = mutableMapOf<String, String>()
        val viewTables = mutableMapOf<String, Set<String>>()
        return InvalidationTracker(
            this,
            shadowTablesMap,
            viewTables,
            "crash_table"
        )
    }

    override fun clearAllTables() {
        // The false argument is Room's foreign-key flag for this clear.
        performClear(false, "crash_table")
    }

    override fun getRequiredTypeConverterClasses(): Map<KClass<*>, List<KClass<*>>> {
        val _map = mutableMapOf<KClass<*>, List<KClass<*>>>()
        // Maps the DAO interface to the converters its implementation reports, so Room knows what
        // that DAO needs.
        _map.put(CrashDao::class, CrashDao_Impl.getRequiredConverters())
        return _map
    }

    override fun getRequiredAutoMigrationSpecClasses(): Set<KClass<out AutoMigrationSpec>> =
        mutableSetOf<KClass<out AutoMigrationSpec>>()

    override fun createAutoMigrations(autoMigrationSpecs: Map<KClass<out AutoMigrationSpec>, AutoMigrationSpec>): MutableList<Migration> =
        mutableListOf<Migration>()

    override fun createOpenDelegate(): RoomOpenDelegate =
        CrashDatabaseOpenDelegate(this)

    override fun crashDao(): CrashDao = _crashDao.value

}
