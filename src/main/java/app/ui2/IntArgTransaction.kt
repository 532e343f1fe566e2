/*
 * Maps a single argument to a result by running one of many small bodies, chosen by the constant
 * kind given at construction. The bodies cover several areas: Navigation option and destination
 * helpers, iterator and text conversions, nullable casts, SQLite reads and deletes on the app_user
 * and mf_favourite tables, mapping favourite and credential entities to models, okio zip entry
 * checks, and AnnotatedString range formatting and restoring. The only state is kind, which never
 * changes, so an instance behaves the same on every call. A caller must pass the argument type its
 * kind's branch casts to, or the cast throws.
 */
package app.ui2

import androidx.compose.foundation.text.KeyboardActionScope
import androidx.compose.ui.layout.Placeable.PlacementScope as h3_2
import androidx.room.util.getColumnIndexOrThrow
import app.credentials.AWSCredentialsEntity as AwsCredentialsEntity
import aws.credentials2.AwsCredentialsModel
import app.favourite.MFFavouriteEntity as FavouriteEntity
import app.convert.MFFavouriteModel as FavouriteModel
import androidx.navigation.NavDestination as d1_2
import androidx.navigation.NavOptionsBuilder as q1_2
import kotlin.collections.IndexedValue as c1_2
import kotlinx.coroutines.CoroutineDispatcher as i0_2
import kotlinx.coroutines.Job as z1_2
import androidx.compose.ui.text.AnnotatedString.Range as f0_2
import androidx.compose.ui.text.LinkAnnotation as k0_2
import androidx.sqlite.SQLiteConnection
import unnamed.ComposeUtils as StringBuilderHelper
import app.user.entity.AppUserEntity

// Several single-argument lambdas merged into one class; kind selects the body.
class IntArgTransaction(val kind: Int) : Function1<Any?, Any?> {
    /**
     * Side-effect branches return Unit and predicate branches return Boolean, so callers must know
     * which kind they built to cast the Any? result. A kind that has no case of its own falls to
     * the final else branch.
     */
    override fun invoke(value: Any?): Any? {
        return when (kind) {
            0 -> {
                val options = value as q1_2
                // On a NavOptionsBuilder receiver, launchSingleTop makes navigating to the
                // destination already on top of the back stack reuse that entry instead of pushing
                // a second copy.
                options.launchSingleTop = true
                Unit
            }
            1 -> {
                val current = value as d1_2
                val parent = current.parent
                // Yields the parent graph only when this destination is that graph's start
                // destination. For example, a destination with id 5 inside a graph whose
                // startDestinationId is 5 yields the graph, but with startDestinationId 7 it
                // yields null. Applied again to the graph, it climbs while each level is its
                // parent's start and stops at the first null.
                val parentStart = if (parent != null && parent.startDestinationId == current.id) {
                    current.parent
                } else {
                    null
                }
                parentStart
            }
            2 -> {
                val current = value as d1_2
                val parent = current.parent
                val parentStart = if (parent != null && parent.startDestinationId == current.id) {
                    current.parent
                } else {
                    null
                }
                parentStart
            }
            3 -> {
                val start = value as d1_2
                // The non-null assertion throws NullPointerException when the destination has no
                // route.
                start.route!!
            }
            // A new iterator is made on each call; a Sequence that can only be iterated once will
            // throw if it is iterated again.
            4 -> (value as Sequence<*>).iterator()
            5 -> (value as Iterable<*>).iterator()
            // Keeps only the element and drops its index.
            6 -> (value as c1_2<*>).value
            // Returns true only for null, so it can act as a predicate on nullable values.
            7 -> value == null
            8 -> {
                val text = value as String
                text
            }
            9 -> {
                val text = value as CharSequence
                text.toString()
            }
            10 -> {
                val text = value as CharSequence
                text.toString()
            }
            11 -> {
                val text = value as CharSequence
                text.toString()
            }
            // A safe cast that returns null instead of throwing when the value is not a
            // dispatcher; kind 13 does the same for Job.
            12 -> value as? i0_2
            13 -> value as? z1_2
            14 -> {
                val connection = value as SQLiteConnection
                // Returns at most one user row, and null when the table is empty. Without ORDER
                // BY, which row LIMIT 1 picks among several is not defined.
                connection.prepare("SELECT * FROM app_user LIMIT 1")
                    .use { statement ->
                        var result: AppUserEntity? = null
                        // Every column index is looked up by name once, before stepping. If a
                        // column is missing, getColumnIndexOrThrow throws here, so a schema
                        // mismatch fails before any value is read.
                        val providerIdIndex = getColumnIndexOrThrow(statement, "providerId")
                        val memberIdIndex = getColumnIndexOrThrow(statement, "memberId")
                        val userNameIndex = getColumnIndexOrThrow(statement, "userName")
                        val firstNameIndex = getColumnIndexOrThrow(statement, "firstName")
                        val lastNameIndex = getColumnIndexOrThrow(statement, "lastName")
                        val emailIndex = getColumnIndexOrThrow(statement, "email")
                        val addressIndex = getColumnIndexOrThrow(statement, "address")
                        val tokenIndex = getColumnIndexOrThrow(statement, "token")
                        val accountIdIndex = getColumnIndexOrThrow(statement, "accountId")
                        val providerTypeIndex = getColumnIndexOrThrow(statement, "providerType")
                        val passwordIndex = getColumnIndexOrThrow(statement, "password")
                        val accessTokenIndex = getColumnIndexOrThrow(statement, "accessToken")
                        val refreshTokenIndex = getColumnIndexOrThrow(statement, "refreshToken")
                        val metaDataIndex = getColumnIndexOrThrow(statement, "metaData")
                        val mfUserIdIndex = getColumnIndexOrThrow(statement, "mfUserId")
                        val cardIdIndex = getColumnIndexOrThrow(statement, "cardId")
                        val accessIdIndex = getColumnIndexOrThrow(statement, "accessId")
                        val locationIdIndex = getColumnIndexOrThrow(statement, "locationId")
                        // step() returns false when there are no rows, which leaves result null.
                        if (statement.step()) {
                            // providerId is read without a null check, so the column is treated as
                            // NOT NULL; each other column turns SQL NULL into Kotlin null.
                            val providerId = statement.getText(providerIdIndex)
                            val memberId = if (statement.isNull(memberIdIndex)) null else statement.getText(memberIdIndex)
                            val userName = if (statement.isNull(userNameIndex)) null else statement.getText(userNameIndex)
                            val firstName = if (statement.isNull(firstNameIndex)) null else statement.getText(firstNameIndex)
                            val lastName = if (statement.isNull(lastNameIndex)) null else statement.getText(lastNameIndex)
                            val email = if (statement.isNull(emailIndex)) null else statement.getText(emailIndex)
                            val address = if (statement.isNull(addressIndex)) null else statement.getText(addressIndex)
                            val token = if (statement.isNull(tokenIndex)) null else statement.getText(tokenIndex)
                            val accountId = if (statement.isNull(accountIdIndex)) null else statement.getText(accountIdIndex)
                            val providerType = if (statement.isNull(providerTypeIndex)) null else statement.getText(providerTypeIndex)
                            val password = if (statement.isNull(passwordIndex)) null else statement.getText(passwordIndex)
                            val accessToken = if (statement.isNull(accessTokenIndex)) null else statement.getText(accessTokenIndex)
                            val refreshToken = if (statement.isNull(refreshTokenIndex)) null else statement.getText(refreshTokenIndex)
                            val metaData = if (statement.isNull(metaDataIndex)) null else statement.getText(metaDataIndex)
                            val mfUserId = if (statement.isNull(mfUserIdIndex)) null else statement.getText(mfUserIdIndex)
                            val cardId = if (statement.isNull(cardIdIndex)) null else statement.getText(cardIdIndex)
                            val accessId = if (statement.isNull(accessIdIndex)) null else statement.getText(accessIdIndex)
                            val locationId = if (statement.isNull(locationIdIndex)) null else statement.getText(locationIdIndex)
                            result = AppUserEntity(
                                providerId = providerId,
                                memberId = memberId,
                                userName = userName,
                                firstName = firstName,
                                lastName = lastName,
                                email = email,
                                address = address,
                                token = token,
                                accountId = accountId,
                                providerType = providerType,
                                password = password,
                                accessToken = accessToken,
                                refreshToken = refreshToken,
                                metaData = metaData,
                                mfUserId = mfUserId,
                                cardId = cardId,
                                accessId = accessId,
                                locationId = locationId
                            )
                        }
                        result
                    }
            }
            15 -> {
                val connection = value as SQLiteConnection
                // The query gives 1 or 0; for example, 3 rows gives 1, so the branch returns true.
                // If step() found no row, the && short-circuits to false.
                connection.prepare("SELECT COUNT(*) > 0 FROM app_user")
                    .use { statement ->
                        statement.step() && statement.getLong(0).toInt() != 0
                    }
            }
            16 -> {
                val connection = value as SQLiteConnection
                // The DELETE runs when step() is called. Its Boolean result is discarded, and use
                // closes the statement even if step() throws.
                connection.prepare("DELETE FROM app_user")
                    .use { statement ->
                        statement.step()
                    }
                Unit
            }
            17 -> {
                // Keeps the input order and skips each entity for which fromEntity gives null, so
                // the output can be shorter than the input; an empty list gives an empty list.
                // Kind 19 does the same.
                val entities = value as List<FavouriteEntity>
                val models = ArrayList<FavouriteModel>()
                for (entity in entities) {
                    val model = entity.let { FavouriteModel.fromEntity(it) }
                    if (model != null) {
                        models.add(model)
                    }
                }
                models
            }
            18 -> {
                val entity = value as FavouriteEntity
                // The result is whatever fromEntity returns, which can be null, so callers get
                // Any? here.
                FavouriteModel.fromEntity(entity)
            }
            19 -> {
                val entities = value as List<FavouriteEntity>
                val models = ArrayList<FavouriteModel>()
                for (entity in entities) {
                    val model = entity.let { FavouriteModel.fromEntity(it) }
                    if (model != null) {
                        models.add(model)
                    }
                }
                models
            }
            // okio's ZipEntry is internal: its canonical path is read by name, and .class entries are dropped.
            20 -> !(value!!.javaClass.getMethod("getCanonicalPath").invoke(value) as okio.Path).name.endsWith(".class", ignoreCase = true)
            21 -> {
                // Loads the internal ZipEntry class by name and casts to it, which throws
                // ClassCastException for any other type. Otherwise it always returns true, so it
                // accepts every entry.
                Class.forName("okio.internal.ZipEntry").cast(value)
                true
            }
            22 -> {
                val connection = value as SQLiteConnection
                // Clears every row from mf_favourite in the same way kind 16 clears app_user.
                connection.prepare("DELETE FROM mf_favourite")
                    .use { statement ->
                        statement.step()
                    }
                Unit
            }
            23 -> {
                val connection = value as SQLiteConnection
                // Collects every row in cursor order, and an empty table gives an empty list; the
                // statement is closed when use ends.
                connection.prepare("SELECT * FROM mf_favourite").use { statement ->
                    val idIndex = getColumnIndexOrThrow(statement, "id")
                    val typeIndex = getColumnIndexOrThrow(statement, "type")
                    val nameIndex = getColumnIndexOrThrow(statement, "name")
                    val meta1Index = getColumnIndexOrThrow(statement, "meta1")
                    val meta2Index = getColumnIndexOrThrow(statement, "meta2")
                    val meta3Index = getColumnIndexOrThrow(statement, "meta3")
                    val meta4Index = getColumnIndexOrThrow(statement, "meta4")
                    val favourites = ArrayList<FavouriteEntity>()
                    while (statement.step()) {
                        favourites.add(
                            FavouriteEntity(
                                id = statement.getText(idIndex),
                                type = statement.getLong(typeIndex).toInt(),
                                name = if (statement.isNull(nameIndex)) null else statement.getText(nameIndex),
                                meta1 = if (statement.isNull(meta1Index)) null else statement.getText(meta1Index),
                                meta2 = if (statement.isNull(meta2Index)) null else statement.getText(meta2Index),
                                meta3 = if (statement.isNull(meta3Index)) null else statement.getText(meta3Index),
                                meta4 = if (statement.isNull(meta4Index)) null else statement.getText(meta4Index)
                            )
                        )
                    }
                    favourites
                }
            }
            24 -> {
                // Only checks that the receiver is a PlacementScope and returns Unit; kind 26 does
                // the same for KeyboardActionScope.
                value as h3_2
                Unit
            }
            25 -> {
                val entity = value as AwsCredentialsEntity
                // Converts a stored credentials entity to its model through the companion
                // fromEntity.
                AwsCredentialsModel.fromEntity(entity)
            }
            26 -> {
                value as KeyboardActionScope
                Unit
            }
            // Returns true for any value that is not a LinkAnnotation, null included, so a filter
            // using it keeps non-link annotations.
            27 -> value !is k0_2
            28 -> {
                val entry = value as f0_2<*>
                // The StringBuilder already holds "[start, " (for a range starting at 2, "[2, ").
                // The helper is given the end and a closing ')', matching a half-open range
                // notation such as "[2, 5)".
                StringBuilderHelper.appendAndBuild(StringBuilder("[").append(entry.start).append(", "), entry.end, ')')
            }
            // The library's restore lambda is internal: its saver is reached by reflection.
            else -> (Class.forName("androidx.compose.ui.text.SaversKt").getMethod("getAnnotatedStringSaver")
                .invoke(null) as androidx.compose.runtime.saveable.Saver<*, Any>).restore(value!!)
        }
    }
}
