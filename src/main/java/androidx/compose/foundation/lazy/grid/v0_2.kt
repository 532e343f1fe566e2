/*
 * Routes one single-argument function object to a behaviour picked by a, each applying the fixed
 * integer d to the argument. The behaviours are a lazy grid bucket offset, a constant result, two
 * index errors, Room support database settings, turning a drawable resource into a Coil image, two
 * Room queries run on an SQLiteConnection, and a Compose semantics content description. Each
 * branch casts param to the type it needs without a check, so an argument of the wrong type throws
 * ClassCastException. Both fields are set at construction and never change, so calls share no
 * changing state.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")
package androidx.compose.foundation.lazy.grid

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentDescription
import androidx.room.support.AutoClosingRoomOpenHelper
import androidx.room.util.getColumnIndexOrThrow
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import androidx.sqlite.db.SupportSQLiteDatabase
import app.club.ClubEntity
import coil3.asImage
import coil3.util.getDrawableCompat
import app.favourite.MFFavouriteEntity as FavouriteEntity
// Shared lambda body: [a] selects the case, [d] is the captured value.
class v0_2(@JvmField val d: Int, @JvmField val a: Int) : Function1<Any, Any?> {
    /**
     * Every value of a outside 0 through 11 goes to the else branch, so the choice of branch never
     * fails on a; only the cast inside a branch can fail.
     */
    override fun invoke(param: Any): Any? {
        when (a) {
            // Negative when the bucket starts before index d, zero when it starts at d and
            // positive when it starts after; for example, firstItemIndex 8 and d 10 give -2.
            0 -> return (param as LazyGridSpanLayoutProvider.Bucket).firstItemIndex - d
            // Returns d whatever the index is; the cast only requires the argument to be an Int.
            1 -> { param as Int
        return d
            }
            // Sets the schema version on the support database and returns Unit, because the setter
            // yields no value.
            2 -> { (param as SupportSQLiteDatabase).version = d
        return Unit
            }
            // Compares d with the database's current version and returns whether d is newer.
            3 -> return (param as SupportSQLiteDatabase).needUpgrade(d)
            4 -> return (param as SupportSQLiteDatabase).setMaxSqlCacheSize(d)
            // Resolves drawable resource d through the request's context and wraps it as a Coil
            // image; cases 6 and 7 do the same.
            5 -> return (param as coil3.request.ImageRequest).context.getDrawableCompat(d).asImage()
            6 -> return (param as coil3.request.ImageRequest).context.getDrawableCompat(d).asImage()
            7 -> return (param as coil3.request.ImageRequest).context.getDrawableCompat(d).asImage()
            8 -> {
                var _argParam1: Int = d
                var _arg: SQLiteConnection = param as SQLiteConnection
                val _sql: String =
                    "SELECT * FROM club WHERE id = ? LIMIT 1"
                // The statement is closed in the finally block, so it is released on a hit, on a
                // miss, and when a column lookup throws.
                val _stmt: SQLiteStatement = _arg.prepare(_sql)
                try {
                    var _argIndex: Int = 1
                    _stmt.bindLong(_argIndex, _argParam1.toLong())
                    // Column positions are looked up by name once, before stepping; a column
                    // missing from the result set makes the lookup throw.
                    val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
                    val _columnIndexOfName: Int = getColumnIndexOrThrow(_stmt, "name")
                    val _columnIndexOfZip: Int = getColumnIndexOrThrow(_stmt, "zip")
                    val _columnIndexOfCity: Int = getColumnIndexOrThrow(_stmt, "city")
                    val _columnIndexOfStreet: Int = getColumnIndexOrThrow(_stmt, "street")
                    val _columnIndexOfCountry: Int = getColumnIndexOrThrow(_stmt, "country")
                    val _columnIndexOfLastSelected: Int = getColumnIndexOrThrow(_stmt, "lastSelected")
                    val _columnIndexOfAccountId: Int = getColumnIndexOrThrow(_stmt, "accountId")
                    val _result: ClubEntity?
                    if (_stmt.step()) {
                        val _tmpId: Int
                        // The id is read as a Long and narrowed to Int, so stored values outside
                        // the Int range wrap around.
                        _tmpId = _stmt.getLong(_columnIndexOfId).toInt()
                        val _tmpName: String?
                        if (_stmt.isNull(_columnIndexOfName)) {
                            _tmpName = null
                        } else {
                            _tmpName = _stmt.getText(_columnIndexOfName)
                        }
                        val _tmpZip: String?
                        if (_stmt.isNull(_columnIndexOfZip)) {
                            _tmpZip = null
                        } else {
                            _tmpZip = _stmt.getText(_columnIndexOfZip)
                        }
                        val _tmpCity: String?
                        if (_stmt.isNull(_columnIndexOfCity)) {
                            _tmpCity = null
                        } else {
                            _tmpCity = _stmt.getText(_columnIndexOfCity)
                        }
                        val _tmpStreet: String?
                        if (_stmt.isNull(_columnIndexOfStreet)) {
                            _tmpStreet = null
                        } else {
                            _tmpStreet = _stmt.getText(_columnIndexOfStreet)
                        }
                        val _tmpCountry: String?
                        if (_stmt.isNull(_columnIndexOfCountry)) {
                            _tmpCountry = null
                        } else {
                            _tmpCountry = _stmt.getText(_columnIndexOfCountry)
                        }
                        val _tmpLastSelected: Long?
                        if (_stmt.isNull(_columnIndexOfLastSelected)) {
                            _tmpLastSelected = null
                        } else {
                            // lastSelected is kept as a nullable Long, so a missing value stays
                            // distinct from 0.
                            _tmpLastSelected = _stmt.getLong(_columnIndexOfLastSelected)
                        }
                        val _tmpAccountId: String?
                        if (_stmt.isNull(_columnIndexOfAccountId)) {
                            _tmpAccountId = null
                        } else {
                            _tmpAccountId = _stmt.getText(_columnIndexOfAccountId)
                        }
                        _result = ClubEntity(_tmpId, _tmpName, _tmpZip, _tmpCity, _tmpStreet, _tmpCountry, _tmpLastSelected, _tmpAccountId)
                    } else {
                        _result = null
                    }
                    return _result
                } finally {
                    _stmt.close()
                }
            }
            9 -> { param as Int
        // Always throws, naming index d; the Int argument is cast and never used.
        throw IndexOutOfBoundsException("Collection doesn't contain element at index $d.")
            }
            10 -> { param as Int
        // Same as the case above, but the message names a sequence instead of a collection.
        throw IndexOutOfBoundsException("Sequence doesn't contain element at index $d.")
            }
            11 -> { var type: Int = d
                var arg: SQLiteConnection = param as SQLiteConnection
                val sql: String = "SELECT * FROM mf_favourite WHERE type = ?"
                val stmt: SQLiteStatement = arg.prepare(sql)
                try {
                    var argIndex: Int = 1
                    // Binds d as the type filter; when no rows have that type, the result is an
                    // empty list, not null.
                    stmt.bindLong(argIndex, type.toLong())
                    val columnIndexOfId: Int = getColumnIndexOrThrow(stmt, "id")
                    val columnIndexOfType: Int = getColumnIndexOrThrow(stmt, "type")
                    val columnIndexOfName: Int = getColumnIndexOrThrow(stmt, "name")
                    val columnIndexOfMeta1: Int = getColumnIndexOrThrow(stmt, "meta1")
                    val columnIndexOfMeta2: Int = getColumnIndexOrThrow(stmt, "meta2")
                    val columnIndexOfMeta3: Int = getColumnIndexOrThrow(stmt, "meta3")
                    val columnIndexOfMeta4: Int = getColumnIndexOrThrow(stmt, "meta4")
                    val _result: MutableList<FavouriteEntity> = ArrayList<FavouriteEntity>()
                    // Steps until no rows remain, adding one entity per row in the order SQLite
                    // returns them, because the query has no ORDER BY.
                    while (stmt.step()) {
                        val _item: FavouriteEntity
                        val _tmpId: String
                        // Unlike name and the meta columns, id and type are read without an isNull
                        // check.
                        _tmpId = stmt.getText(columnIndexOfId)
                        val _tmpType: Int
                        _tmpType = stmt.getLong(columnIndexOfType).toInt()
                        val _tmpName: String?
                        if (stmt.isNull(columnIndexOfName)) {
                            _tmpName = null
                        } else {
                            _tmpName = stmt.getText(columnIndexOfName)
                        }
                        val _tmpMeta1: String?
                        if (stmt.isNull(columnIndexOfMeta1)) {
                            _tmpMeta1 = null
                        } else {
                            _tmpMeta1 = stmt.getText(columnIndexOfMeta1)
                        }
                        val _tmpMeta2: String?
                        if (stmt.isNull(columnIndexOfMeta2)) {
                            _tmpMeta2 = null
                        } else {
                            _tmpMeta2 = stmt.getText(columnIndexOfMeta2)
                        }
                        val _tmpMeta3: String?
                        if (stmt.isNull(columnIndexOfMeta3)) {
                            _tmpMeta3 = null
                        } else {
                            _tmpMeta3 = stmt.getText(columnIndexOfMeta3)
                        }
                        val _tmpMeta4: String?
                        if (stmt.isNull(columnIndexOfMeta4)) {
                            _tmpMeta4 = null
                        } else {
                            _tmpMeta4 = stmt.getText(columnIndexOfMeta4)
                        }
                        _item = FavouriteEntity(_tmpId, _tmpType, _tmpName, _tmpMeta1, _tmpMeta2, _tmpMeta3, _tmpMeta4)
                        _result.add(_item)
                    }
                    return _result
                } finally {
                    stmt.close()
                }
            }
            else -> { (param as SemanticsPropertyReceiver).contentDescription = "Basket items: " + d
                return Unit
            }
        }
    }
}
