/*
 * Each instance is a single-argument function whose body is chosen by the integer block fixed at
 * construction, so one class can serve as many unrelated callbacks. Each branch casts the untyped
 * input to the type it needs. Some branches set flags on Compose semantics or navigation option
 * builders. Others run SQL on a connection and map rows into ClubEntity or Crash lists, unwrap a
 * Context, filter text-processing activities, or build navigation view models by reflection.
 * Instances keep no state besides block, so calls can come in any order.
 */
package com.albelix.v2.raldelor.ui

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.content.Intent
import android.content.pm.PackageManager
import android.content.pm.ResolveInfo
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.isTraversalGroup
import androidx.compose.ui.semantics.selectableGroup
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.createSavedStateHandle
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.navigation.AnimBuilder
import androidx.navigation.NavDestination
import androidx.navigation.NavGraph
import androidx.navigation.NavOptionsBuilder
import androidx.navigation.PopUpToBuilder
import androidx.room.util.getColumnIndexOrThrow
import androidx.sqlite.SQLiteConnection
import app.club.ClubEntity
import app.crash.Crash
import app.trial.WelvaNorLeader
import app.trial.WelvaNorServiceItem

/**
 * The caller must pair block with an input of the type that branch casts to; a mismatch throws
 * ClassCastException at the cast, before any work is done.
 */
class DatabaseActionFunction(
    val block: Int
) : Function1<Any?, Any?> {
    /**
     * Branches that only cause side effects return Unit, so every path fits the Function1<Any?,
     * Any?> signature. Branches that read data return the list or value they built.
     */
    override fun invoke(input: Any?): Any? {
        when (this.block) {
            // Blocks 0, 2, 10 and 25 ignore their input entirely and return Unit, acting as no-op
            // callbacks.
            0 -> {
                return Unit
            }
            1 -> {
                val item = input as WelvaNorServiceItem
                // Falls back to the display name only when serviceId is null. For example,
                // serviceId null and displayName "A" gives "A"; if both are null the result is
                // null.
                return item.serviceId ?: item.displayName
            }
            2 -> {
                return Unit
            }
            // Marks the semantics node as a traversal group, so accessibility services visit its
            // children together before moving on.
            3 -> {
                (input as SemanticsPropertyReceiver).isTraversalGroup = true
                return Unit
            }
            // Prints the throwable's stack trace and returns Unit, so a failure reaching this
            // callback is reported but not rethrown.
            4 -> {
                (input as Throwable).printStackTrace()
                return Unit
            }
            5 -> {
                // Reads the whole club table sorted by name ascending. The statement is closed in
                // the finally block even when a column lookup or a row read throws.
                val stmt = (input as SQLiteConnection).prepare("SELECT * FROM club ORDER BY name ASC")
                try {
                    // Columns are located by name rather than position, so the table's column
                    // order does not matter; a missing column makes the lookup throw and the query
                    // fail.
                    val _columnIndexOfId: Int = getColumnIndexOrThrow(stmt, "id")
                    val _columnIndexOfName: Int = getColumnIndexOrThrow(stmt, "name")
                    val _columnIndexOfZip: Int = getColumnIndexOrThrow(stmt, "zip")
                    val _columnIndexOfCity: Int = getColumnIndexOrThrow(stmt, "city")
                    val _columnIndexOfStreet: Int = getColumnIndexOrThrow(stmt, "street")
                    val _columnIndexOfCountry: Int = getColumnIndexOrThrow(stmt, "country")
                    val _columnIndexOfLastSelected: Int = getColumnIndexOrThrow(stmt,
                            "lastSelected")
                    val _columnIndexOfAccountId: Int = getColumnIndexOrThrow(stmt, "accountId")
                    // An empty table leaves the loop at once and returns an empty list rather than
                    // null.
                    val _result: MutableList<ClubEntity> = mutableListOf()
                    // step() advances one row per call and returns false after the last row, which
                    // ends the loop.
                    while (stmt.step()) {
                        val _item: ClubEntity
                        val _tmpId: Int
                        // The id is read as a Long and narrowed with toInt(), which keeps the low
                        // 32 bits; 4294967297 would become 1.
                        _tmpId = stmt.getLong(_columnIndexOfId).toInt()
                        // Every nullable column is tested with isNull before it is read, so a NULL
                        // cell becomes Kotlin null instead of whatever the getter returns for
                        // NULL.
                        val _tmpName: String?
                        if (stmt.isNull(_columnIndexOfName)) {
                            _tmpName = null
                        } else {
                            _tmpName = stmt.getText(_columnIndexOfName)
                        }
                        val _tmpZip: String?
                        if (stmt.isNull(_columnIndexOfZip)) {
                            _tmpZip = null
                        } else {
                            _tmpZip = stmt.getText(_columnIndexOfZip)
                        }
                        val _tmpCity: String?
                        if (stmt.isNull(_columnIndexOfCity)) {
                            _tmpCity = null
                        } else {
                            _tmpCity = stmt.getText(_columnIndexOfCity)
                        }
                        val _tmpStreet: String?
                        if (stmt.isNull(_columnIndexOfStreet)) {
                            _tmpStreet = null
                        } else {
                            _tmpStreet = stmt.getText(_columnIndexOfStreet)
                        }
                        val _tmpCountry: String?
                        if (stmt.isNull(_columnIndexOfCountry)) {
                            _tmpCountry = null
                        } else {
                            _tmpCountry = stmt.getText(_columnIndexOfCountry)
                        }
                        val _tmpLastSelected: Long?
                        if (stmt.isNull(_columnIndexOfLastSelected)) {
                            _tmpLastSelected = null
                        } else {
                            _tmpLastSelected = stmt.getLong(_columnIndexOfLastSelected)
                        }
                        val _tmpAccountId: String?
                        if (stmt.isNull(_columnIndexOfAccountId)) {
                            _tmpAccountId = null
                        } else {
                            _tmpAccountId = stmt.getText(_columnIndexOfAccountId)
                        }
                        // Arguments are positional and must follow ClubEntity's constructor order:
                        // id, name, zip, city, street, country, lastSelected, accountId.
                        _item = ClubEntity(_tmpId, _tmpName, _tmpZip, _tmpCity, _tmpStreet,
                                _tmpCountry, _tmpLastSelected, _tmpAccountId)
                        _result.add(_item)
                    }
                    // Returning from inside try still runs the finally block, so the statement is
                    // closed before the list reaches the caller.
                    return _result
                } finally {
                    stmt.close()
                }
            }
            6 -> {
                // A single step() executes the delete, which removes every club row. Its boolean
                // result is ignored because a DELETE produces no rows.
                val stmt = (input as SQLiteConnection).prepare("DELETE FROM club")
                try {
                    stmt.step()
                } finally {
                    stmt.close()
                }
                return Unit
            }
            7 -> {
                val stmt = (input as SQLiteConnection).prepare(
                        "SELECT * FROM club ORDER BY lastSelected DESC")
                try {
                    // Row mapping is identical to block 5; only the ORDER BY differs. Changes to
                    // the club columns must be made in both branches.
                    val _columnIndexOfId: Int = getColumnIndexOrThrow(stmt, "id")
                    val _columnIndexOfName: Int = getColumnIndexOrThrow(stmt, "name")
                    val _columnIndexOfZip: Int = getColumnIndexOrThrow(stmt, "zip")
                    val _columnIndexOfCity: Int = getColumnIndexOrThrow(stmt, "city")
                    val _columnIndexOfStreet: Int = getColumnIndexOrThrow(stmt, "street")
                    val _columnIndexOfCountry: Int = getColumnIndexOrThrow(stmt, "country")
                    val _columnIndexOfLastSelected: Int = getColumnIndexOrThrow(stmt,
                            "lastSelected")
                    val _columnIndexOfAccountId: Int = getColumnIndexOrThrow(stmt, "accountId")
                    val _result: MutableList<ClubEntity> = mutableListOf()
                    while (stmt.step()) {
                        val _item: ClubEntity
                        val _tmpId: Int
                        _tmpId = stmt.getLong(_columnIndexOfId).toInt()
                        val _tmpName: String?
                        if (stmt.isNull(_columnIndexOfName)) {
                            _tmpName = null
                        } else {
                            _tmpName = stmt.getText(_columnIndexOfName)
                        }
                        val _tmpZip: String?
                        if (stmt.isNull(_columnIndexOfZip)) {
                            _tmpZip = null
                        } else {
                            _tmpZip = stmt.getText(_columnIndexOfZip)
                        }
                        val _tmpCity: String?
                        if (stmt.isNull(_columnIndexOfCity)) {
                            _tmpCity = null
                        } else {
                            _tmpCity = stmt.getText(_columnIndexOfCity)
                        }
                        val _tmpStreet: String?
                        if (stmt.isNull(_columnIndexOfStreet)) {
                            _tmpStreet = null
                        } else {
                            _tmpStreet = stmt.getText(_columnIndexOfStreet)
                        }
                        val _tmpCountry: String?
                        if (stmt.isNull(_columnIndexOfCountry)) {
                            _tmpCountry = null
                        } else {
                            _tmpCountry = stmt.getText(_columnIndexOfCountry)
                        }
                        val _tmpLastSelected: Long?
                        if (stmt.isNull(_columnIndexOfLastSelected)) {
                            _tmpLastSelected = null
                        } else {
                            _tmpLastSelected = stmt.getLong(_columnIndexOfLastSelected)
                        }
                        val _tmpAccountId: String?
                        if (stmt.isNull(_columnIndexOfAccountId)) {
                            _tmpAccountId = null
                        } else {
                            _tmpAccountId = stmt.getText(_columnIndexOfAccountId)
                        }
                        _item = ClubEntity(_tmpId, _tmpName, _tmpZip, _tmpCity, _tmpStreet,
                                _tmpCountry, _tmpLastSelected, _tmpAccountId)
                        _result.add(_item)
                    }
                    return _result
                } finally {
                    stmt.close()
                }
            }
            8 -> {
                // Only the id column is selected, so it is read by position 0 instead of through a
                // name lookup.
                val stmt = (input as SQLiteConnection).prepare("SELECT id FROM club")
                try {
                    val _result: MutableList<Int> = mutableListOf()
                    while (stmt.step()) {
                        val _item: Int
                        // The same toInt() narrowing as the full-row queries applies here.
                        _item = stmt.getLong(0).toInt()
                        _result.add(_item)
                    }
                    return _result
                } finally {
                    stmt.close()
                }
            }
            // Marks the container as a selectable group so accessibility services treat its
            // selectable children, such as radio options, as one set.
            9 -> {
                (input as SemanticsPropertyReceiver).selectableGroup()
                return Unit
            }
            10 -> {
                return Unit
            }
            11 -> {
                val context = input as Context
                val packageManager = context.packageManager
                // Asks the package manager for every activity that handles the PROCESS_TEXT action
                // on text/plain, with no extra query flags.
                val resolveInfos: List<ResolveInfo> = packageManager.queryIntentActivities(
                        Intent().setAction("android.intent.action.PROCESS_TEXT").setType("text/plain"), 0)
                // The list is presized to the query result because the filtered list can only be
                // as long as that result or shorter.
                val _result = ArrayList<ResolveInfo>(resolveInfos.size)
                val size = resolveInfos.size
                for (i in 0 until size) {
                    val info = resolveInfos[i]
                    // activities of other apps must be exported and their permission, if any, granted
                    if (context.packageName != info.activityInfo.packageName) {
                        val activityInfo = info.activityInfo
                        if (!activityInfo.exported) {
                            continue
                        }
                        val permission = activityInfo.permission
                        if (permission != null &&
                                context.checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
                            continue
                        }
                    }
                    // Activities from this app's own package skip both checks and are always kept;
                    // other apps' activities reach here only after passing the export and
                    // permission tests.
                    _result.add(info)
                }
                return _result
            }
            12 -> {
                // There is no ORDER BY, so the row order is whatever SQLite returns and callers
                // should not rely on it.
                val stmt = (input as SQLiteConnection).prepare("SELECT * FROM crash_table")
                try {
                    val _columnIndexOfId: Int = getColumnIndexOrThrow(stmt, "id")
                    val _columnIndexOfTimestamp: Int = getColumnIndexOrThrow(stmt, "timestamp")
                    val _columnIndexOfStackTrace: Int = getColumnIndexOrThrow(stmt, "stackTrace")
                    val _columnIndexOfReason: Int = getColumnIndexOrThrow(stmt, "reason")
                    val _columnIndexOfThread: Int = getColumnIndexOrThrow(stmt, "thread")
                    val _columnIndexOfUserId: Int = getColumnIndexOrThrow(stmt, "userId")
                    val _columnIndexOfBuildNumber: Int = getColumnIndexOrThrow(stmt, "buildNumber")
                    val _columnIndexOfOsVersion: Int = getColumnIndexOrThrow(stmt, "osVersion")
                    val _columnIndexOfAppVersion: Int = getColumnIndexOrThrow(stmt, "appVersion")
                    val _columnIndexOfSynced: Int = getColumnIndexOrThrow(stmt, "isSynced")
                    val _columnIndexOfMetaData: Int = getColumnIndexOrThrow(stmt, "metaData")
                    val _result: MutableList<Crash> = mutableListOf()
                    while (stmt.step()) {
                        val _item: Crash
                        // Crash is built empty and filled through setters, one column at a time,
                        // in the same order as the column lookups above.
                        _item = Crash()
                        val _tmpId: Int
                        // The id uses the same Long-to-Int narrowing as the club queries.
                        _tmpId = stmt.getLong(_columnIndexOfId).toInt()
                        _item.setId(_tmpId)
                        val _tmpTimestamp: Long?
                        if (stmt.isNull(_columnIndexOfTimestamp)) {
                            _tmpTimestamp = null
                        } else {
                            _tmpTimestamp = stmt.getLong(_columnIndexOfTimestamp)
                        }
                        _item.setTimestamp(_tmpTimestamp)
                        val _tmpStackTrace: String?
                        if (stmt.isNull(_columnIndexOfStackTrace)) {
                            _tmpStackTrace = null
                        } else {
                            _tmpStackTrace = stmt.getText(_columnIndexOfStackTrace)
                        }
                        _item.setStackTrace(_tmpStackTrace)
                        val _tmpReason: String?
                        if (stmt.isNull(_columnIndexOfReason)) {
                            _tmpReason = null
                        } else {
                            _tmpReason = stmt.getText(_columnIndexOfReason)
                        }
                        _item.setReason(_tmpReason)
                        val _tmpThread: String?
                        if (stmt.isNull(_columnIndexOfThread)) {
                            _tmpThread = null
                        } else {
                            _tmpThread = stmt.getText(_columnIndexOfThread)
                        }
                        _item.setThread(_tmpThread)
                        val _tmpUserId: String?
                        if (stmt.isNull(_columnIndexOfUserId)) {
                            _tmpUserId = null
                        } else {
                            _tmpUserId = stmt.getText(_columnIndexOfUserId)
                        }
                        _item.setUserId(_tmpUserId)
                        val _tmpBuildNumber: String?
                        if (stmt.isNull(_columnIndexOfBuildNumber)) {
                            _tmpBuildNumber = null
                        } else {
                            _tmpBuildNumber = stmt.getText(_columnIndexOfBuildNumber)
                        }
                        _item.setBuildNumber(_tmpBuildNumber)
                        val _tmpOsVersion: String?
                        if (stmt.isNull(_columnIndexOfOsVersion)) {
                            _tmpOsVersion = null
                        } else {
                            _tmpOsVersion = stmt.getText(_columnIndexOfOsVersion)
                        }
                        _item.setOsVersion(_tmpOsVersion)
                        val _tmpAppVersion: String?
                        if (stmt.isNull(_columnIndexOfAppVersion)) {
                            _tmpAppVersion = null
                        } else {
                            _tmpAppVersion = stmt.getText(_columnIndexOfAppVersion)
                        }
                        _item.setAppVersion(_tmpAppVersion)
                        // isSynced is stored as an integer. NULL maps to null, 0 maps to false,
                        // and any other value maps to true; for example, 2 reads as synced.
                        val _tmp: Int?
                        if (stmt.isNull(_columnIndexOfSynced)) {
                            _tmp = null
                        } else {
                            _tmp = stmt.getLong(_columnIndexOfSynced).toInt()
                        }
                        val _tmpSynced: Boolean?
                        if (_tmp == null) {
                            _tmpSynced = null
                        } else {
                            _tmpSynced = _tmp != 0
                        }
                        _item.setSynced(_tmpSynced)
                        val _tmpMetaData: String?
                        if (stmt.isNull(_columnIndexOfMetaData)) {
                            _tmpMetaData = null
                        } else {
                            _tmpMetaData = stmt.getText(_columnIndexOfMetaData)
                        }
                        _item.setMetaData(_tmpMetaData)
                        _result.add(_item)
                    }
                    return _result
                } finally {
                    stmt.close()
                }
            }
            13 -> {
                val stmt = (input as SQLiteConnection).prepare(
                        "SELECT * FROM crash_table WHERE isSynced = 0")
                try {
                    // Row mapping is identical to block 12; a change to the crash_table columns
                    // must be repeated in both branches.
                    val _columnIndexOfId: Int = getColumnIndexOrThrow(stmt, "id")
                    val _columnIndexOfTimestamp: Int = getColumnIndexOrThrow(stmt, "timestamp")
                    val _columnIndexOfStackTrace: Int = getColumnIndexOrThrow(stmt, "stackTrace")
                    val _columnIndexOfReason: Int = getColumnIndexOrThrow(stmt, "reason")
                    val _columnIndexOfThread: Int = getColumnIndexOrThrow(stmt, "thread")
                    val _columnIndexOfUserId: Int = getColumnIndexOrThrow(stmt, "userId")
                    val _columnIndexOfBuildNumber: Int = getColumnIndexOrThrow(stmt, "buildNumber")
                    val _columnIndexOfOsVersion: Int = getColumnIndexOrThrow(stmt, "osVersion")
                    val _columnIndexOfAppVersion: Int = getColumnIndexOrThrow(stmt, "appVersion")
                    val _columnIndexOfSynced: Int = getColumnIndexOrThrow(stmt, "isSynced")
                    val _columnIndexOfMetaData: Int = getColumnIndexOrThrow(stmt, "metaData")
                    val _result: MutableList<Crash> = mutableListOf()
                    while (stmt.step()) {
                        val _item: Crash
                        _item = Crash()
                        val _tmpId: Int
                        _tmpId = stmt.getLong(_columnIndexOfId).toInt()
                        _item.setId(_tmpId)
                        val _tmpTimestamp: Long?
                        if (stmt.isNull(_columnIndexOfTimestamp)) {
                            _tmpTimestamp = null
                        } else {
                            _tmpTimestamp = stmt.getLong(_columnIndexOfTimestamp)
                        }
                        _item.setTimestamp(_tmpTimestamp)
                        val _tmpStackTrace: String?
                        if (stmt.isNull(_columnIndexOfStackTrace)) {
                            _tmpStackTrace = null
                        } else {
                            _tmpStackTrace = stmt.getText(_columnIndexOfStackTrace)
                        }
                        _item.setStackTrace(_tmpStackTrace)
                        val _tmpReason: String?
                        if (stmt.isNull(_columnIndexOfReason)) {
                            _tmpReason = null
                        } else {
                            _tmpReason = stmt.getText(_columnIndexOfReason)
                        }
                        _item.setReason(_tmpReason)
                        val _tmpThread: String?
                        if (stmt.isNull(_columnIndexOfThread)) {
                            _tmpThread = null
                        } else {
                            _tmpThread = stmt.getText(_columnIndexOfThread)
                        }
                        _item.setThread(_tmpThread)
                        val _tmpUserId: String?
                        if (stmt.isNull(_columnIndexOfUserId)) {
                            _tmpUserId = null
                        } else {
                            _tmpUserId = stmt.getText(_columnIndexOfUserId)
                        }
                        _item.setUserId(_tmpUserId)
                        val _tmpBuildNumber: String?
                        if (stmt.isNull(_columnIndexOfBuildNumber)) {
                            _tmpBuildNumber = null
                        } else {
                            _tmpBuildNumber = stmt.getText(_columnIndexOfBuildNumber)
                        }
                        _item.setBuildNumber(_tmpBuildNumber)
                        val _tmpOsVersion: String?
                        if (stmt.isNull(_columnIndexOfOsVersion)) {
                            _tmpOsVersion = null
                        } else {
                            _tmpOsVersion = stmt.getText(_columnIndexOfOsVersion)
                        }
                        _item.setOsVersion(_tmpOsVersion)
                        val _tmpAppVersion: String?
                        if (stmt.isNull(_columnIndexOfAppVersion)) {
                            _tmpAppVersion = null
                        } else {
                            _tmpAppVersion = stmt.getText(_columnIndexOfAppVersion)
                        }
                        _item.setAppVersion(_tmpAppVersion)
                        val _tmp: Int?
                        if (stmt.isNull(_columnIndexOfSynced)) {
                            _tmp = null
                        } else {
                            _tmp = stmt.getLong(_columnIndexOfSynced).toInt()
                        }
                        val _tmpSynced: Boolean?
                        if (_tmp == null) {
                            _tmpSynced = null
                        } else {
                            _tmpSynced = _tmp != 0
                        }
                        _item.setSynced(_tmpSynced)
                        val _tmpMetaData: String?
                        if (stmt.isNull(_columnIndexOfMetaData)) {
                            _tmpMetaData = null
                        } else {
                            _tmpMetaData = stmt.getText(_columnIndexOfMetaData)
                        }
                        _item.setMetaData(_tmpMetaData)
                        _result.add(_item)
                    }
                    return _result
                } finally {
                    stmt.close()
                }
            }
            14 -> {
                // Passes an Int through unchanged. Any other input, including null, throws at the
                // cast.
                return input as Int
            }
            // Unwraps one level only. A ContextWrapper yields its base context, and any other
            // Context yields null.
            15, 16 -> {
                val context = input as Context
                return if (context is ContextWrapper) context.baseContext else null
            }
            17 -> {
                val anim = input as AnimBuilder
                // Only enter and exit are set; the pop animations stay at whatever the builder
                // already holds.
                anim.enter = 0
                anim.exit = 0
                return Unit
            }
            // Saving state on pop lets the popped entries be restored if the same destination is
            // navigated to later with state restoration.
            18 -> {
                (input as PopUpToBuilder).saveState = true
                return Unit
            }
            // The input is ignored. Each call builds a fresh instance, and the class lookup throws
            // if the navigation library no longer has that class.
            19 -> {
                // NavControllerViewModel is internal to the navigation library: made by reflection.
                return Class.forName("androidx.navigation.NavControllerViewModel").getDeclaredConstructor()
                    .apply { isAccessible = true }.newInstance()
            }
            // Gives the same result as blocks 15 and 16, reached through a nullable wrapper with a
            // safe call.
            20 -> {
                val context = input as Context
                val wrapper: ContextWrapper? = if (context is ContextWrapper) context else null
                return wrapper?.baseContext
            }
            21 -> {
                val context = input as Context
                // The context is returned only if it is an Activity itself. No wrapper chain is
                // walked, so a wrapped Activity yields null.
                return if (context is Activity) context else null
            }
            22 -> {
                // Yields the graph that contains the destination; a root graph has no parent and
                // yields null.
                return (input as NavDestination).parent
            }
            23 -> {
                // A plain destination yields null. A graph yields its start node, or null if
                // findNode does not locate that id.
                val destination = input as NavDestination
                // descend to the start destination of a nested graph
                return if (destination is NavGraph) destination.findNode(destination.startDestinationId) else null
            }
            24 -> {
                // The non-null assertion throws NullPointerException for a destination without a
                // route, such as one registered only by id.
                return (input as NavDestination).route!!
            }
            25 -> {
                return Unit
            }
            // launchSingleTop stops a second copy of the destination being pushed when it is
            // already on top of the back stack.
            26 -> {
                (input as NavOptionsBuilder).launchSingleTop = true
                return Unit
            }
            27 -> {
                // A leader without a name maps to the empty string, so callers always receive a
                // non-null String.
                return (input as WelvaNorLeader).name ?: ""
            }
            28 -> {
                // The back stack entry's SavedStateViewModel is private to the navigation library:
                // made by reflection around the handle.
                return Class.forName("androidx.navigation.NavBackStackEntry\$SavedStateViewModel")
                    .getDeclaredConstructor(SavedStateHandle::class.java)
                    .apply { isAccessible = true }
                    .newInstance((input as CreationExtras).createSavedStateHandle())
            }
            else -> {
                // Any block value not listed above, including negative ones, lands here and needs
                // a NavDestination input.
                // The library's obfuscated accessor has no public name; the destination's display
                // name is the public member nearest to it.
                return (input as NavDestination).displayName
            }
        }
    }
}
