/*
 * Keeps per-user conversation sync details, including an unread counter, in Room. Each suspend
 * method runs a callable through performSuspending: getByUserId reads without a transaction, and
 * every other method writes inside one. Counter changes run as queries keyed by user id instead of
 * loading and rewriting the entity. The companion's static methods give code holding the DAO
 * access to its private insert and update adapters on a connection it passes in.
 */
package chat.messaging

import callables.UnreadDecrementCallable
import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteConnection
import app.compose.profile.StoreQueryTask
import app.database.update.MultiEntityInsertAdapter
import app.database.update.MultiEntityUpdateAdapter
import callables.IndexedCallable
import kotlin.reflect.KClass
import ui.PcSyncConversationDetailsEntity

@Suppress("UNCHECKED_CAST")
class PcSyncConversationDaoImpl(private val __db: RoomDatabase) : SyncConversationDao {
    /**
     * Built once per DAO; the unchecked cast checks only the raw adapter type.
     */
    private val __insertAdapterOfPCSyncConversationApiDetailsEntity: EntityInsertAdapter<PcSyncConversationDetailsEntity> =
        MultiEntityInsertAdapter(8) as EntityInsertAdapter<PcSyncConversationDetailsEntity>
    private val __updateAdapterOfPCSyncConversationApiDetailsEntity: EntityDeleteOrUpdateAdapter<PcSyncConversationDetailsEntity> =
        MultiEntityUpdateAdapter(11) as EntityDeleteOrUpdateAdapter<PcSyncConversationDetailsEntity>

    /**
     * Insert and update share the entity callable and differ only in its last argument: 0 here, 1
     * for update.
     */
    override suspend fun insert(syncConversationDetails: PcSyncConversationDetailsEntity) {
        performSuspending(
            __db, false, true,
            SyncConversationDaoCallable(this, syncConversationDetails, 0)
        )
    }

    override suspend fun update(syncConversationDetails: PcSyncConversationDetailsEntity) {
        performSuspending(
            __db, false, true,
            SyncConversationDaoCallable(this, syncConversationDetails, 1)
        )
    }

    override suspend fun getByUserId(userId: String): PcSyncConversationDetailsEntity? {
        // Read-only; a null result comes back as null through the nullable cast.
        return performSuspending(
            __db, true, false,
            StoreQueryTask(userId, 17)
        ) as PcSyncConversationDetailsEntity?
    }

    /**
     * Same callable class as the read above, but with a different number and run with the write
     * flags inside a transaction.
     */
    override suspend fun incrementUnreadCountByOne(userId: String) {
        performSuspending(
            __db, false, true,
            StoreQueryTask(userId, 18)
        )
    }

    override suspend fun decrementUnreadCount(userId: String, count: Int) {
        // The callable takes count first and userId second, the reverse of this method's parameter
        // order.
        performSuspending(
            __db, false, true,
            UnreadDecrementCallable(count, userId)
        )
    }

    override suspend fun deleteAll() {
        performSuspending(
            __db, false, true,
            IndexedCallable(29)
        )
    }

    companion object {
        /**
         * No type converters are needed, so the list is empty.
         */
        fun getRequiredConverters(): List<KClass<*>> = emptyList()

        @JvmStatic
        fun updateSyncDetails(
            dao: PcSyncConversationDaoImpl,
            `value`: PcSyncConversationDetailsEntity,
            connection: SQLiteConnection
        ) {
            // handle binds the details and runs the update on the given connection.
            dao.__updateAdapterOfPCSyncConversationApiDetailsEntity.handle(connection, `value`)
        }

        @JvmStatic
        fun insertSyncDetails(
            dao: PcSyncConversationDaoImpl,
            `value`: PcSyncConversationDetailsEntity,
            connection: SQLiteConnection
        ) {
            dao.__insertAdapterOfPCSyncConversationApiDetailsEntity.insert(connection, `value`)
        }
    }
}
