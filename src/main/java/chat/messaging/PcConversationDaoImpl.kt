/*
 * Persists chat conversation rows through Room as suspend calls plus one LiveData stream. Each
 * method wraps its work in a callable run by performSuspending: reads get a read-only connection
 * without a transaction, and writes get a writable one inside a transaction. Queries pass the id,
 * user id or id pair with a number to a shared callable class, and results are cast unchecked to
 * the return type. The companion's static methods give code holding the DAO access to its private
 * insert, update and delete adapters on a connection it passes in.
 */
package chat.messaging

import callables.PairQueryCallable
import androidx.lifecycle.LiveData
import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteConnection
import app.compose.profile.StoreQueryTask
import app.database.update.MultiEntityInsertAdapter
import app.database.update.MultiEntityUpdateAdapter
import callables.IndexedCallable
import callables.ListInsertCallable
import kotlin.reflect.KClass
import ui.ConversationEntity

@Suppress("UNCHECKED_CAST")
class PcConversationDaoImpl(private val __db: RoomDatabase) : ConversationDao {
    /**
     * One insert adapter serves both single and list inserts; the cast checks only the raw adapter
     * type, not the entity type.
     */
    private val __insertAdapterOfPCConversationEntity: EntityInsertAdapter<ConversationEntity> =
        MultiEntityInsertAdapter(6) as EntityInsertAdapter<ConversationEntity>
    /**
     * Delete and update use the same adapter class but are separate instances built with different
     * arguments.
     */
    private val __deleteAdapterOfPCConversationEntity: EntityDeleteOrUpdateAdapter<ConversationEntity> =
        MultiEntityUpdateAdapter(7) as EntityDeleteOrUpdateAdapter<ConversationEntity>
    private val __updateAdapterOfPCConversationEntity: EntityDeleteOrUpdateAdapter<ConversationEntity> =
        MultiEntityUpdateAdapter(8) as EntityDeleteOrUpdateAdapter<ConversationEntity>

    /**
     * Insert, update and delete pass the same entity callable and differ only in its last
     * argument: 1, 0 and 2 here.
     */
    override suspend fun insert(conversation: ConversationEntity) {
        performSuspending(
            __db, false, true,
            ConversationDaoCallable(this, conversation, 1)
        )
    }

    /**
     * The whole list goes to one callable, so all of its rows are written inside a single
     * transaction.
     */
    override suspend fun insertAll(conversations: List<ConversationEntity>) {
        performSuspending(
            __db, false, true,
            ListInsertCallable(12, this, conversations)
        )
    }

    override suspend fun update(conversation: ConversationEntity) {
        performSuspending(
            __db, false, true,
            ConversationDaoCallable(this, conversation, 0)
        )
    }

    override suspend fun delete(conversation: ConversationEntity) {
        performSuspending(
            __db, false, true,
            ConversationDaoCallable(this, conversation, 2)
        )
    }

    /**
     * getById, getByUserId, the LiveData query, the unread count and both deletes by id share
     * StoreQueryTask and differ only in the number passed with the key.
     */
    override suspend fun getById(id: String): ConversationEntity? {
        return performSuspending(
            __db, true, false,
            StoreQueryTask(id, 8)
        ) as ConversationEntity?
    }

    override suspend fun getByUserId(userId: String): List<ConversationEntity> {
        return performSuspending(
            __db, true, false,
            StoreQueryTask(userId, 13)
        ) as List<ConversationEntity>
    }

    /**
     * Not suspend: Room reruns the query whenever its invalidation tracker reports a change to the
     * pc_conversation table, and false means each recompute runs outside a transaction.
     */
    override fun getByUserIdLiveData(userId: String): LiveData<List<ConversationEntity>> {
        return __db.invalidationTracker.createLiveData(
            arrayOf("pc_conversation"),
            false,
            StoreQueryTask(userId, 12)
        ) as LiveData<List<ConversationEntity>>
    }

    override suspend fun getByConversationIdAndUserId(
        conversationId: String,
        userId: String
    ): ConversationEntity? {
        // Both ids go to PairQueryCallable in this order; the delete below uses the same class
        // with a different number.
        return performSuspending(
            __db, true, false,
            PairQueryCallable(9, conversationId, userId)
        ) as ConversationEntity?
    }

    override suspend fun getAll(): List<ConversationEntity> {
        return performSuspending(
            __db, true, false,
            IndexedCallable(27)
        ) as List<ConversationEntity>
    }

    /**
     * The count comes back untyped and is cast straight to Int.
     */
    override suspend fun getTotalUnreadCountForUser(userId: String): Int {
        return performSuspending(
            __db, true, false,
            StoreQueryTask(userId, 11)
        ) as Int
    }

    /**
     * Same callable class as the reads, but run with the write flags inside a transaction.
     */
    override suspend fun deleteByUserId(userId: String) {
        performSuspending(
            __db, false, true,
            StoreQueryTask(userId, 10)
        )
    }

    override suspend fun deleteById(id: String) {
        performSuspending(
            __db, false, true,
            StoreQueryTask(id, 9)
        )
    }

    override suspend fun deleteByConversationIdAndUserId(
        conversationId: String,
        userId: String
    ) {
        performSuspending(
            __db, false, true,
            PairQueryCallable(10, conversationId, userId)
        )
    }

    override suspend fun deleteAll() {
        performSuspending(
            __db, false, true,
            IndexedCallable(26)
        )
    }

    companion object {
        /**
         * These queries need no type converters, so the list is empty.
         */
        fun getRequiredConverters(): List<KClass<*>> = emptyList()

        @JvmStatic
        fun insertConversationList(
            dao: PcConversationDaoImpl,
            `value`: List<ConversationEntity>,
            connection: SQLiteConnection
        ) {
            // The list overload inserts every element with the same adapter and the given
            // connection.
            dao.__insertAdapterOfPCConversationEntity.insert(connection, value)
        }

        @JvmStatic
        fun insertConversationEntity(
            dao: PcConversationDaoImpl,
            `value`: ConversationEntity,
            connection: SQLiteConnection
        ) {
            dao.__insertAdapterOfPCConversationEntity.insert(connection, value)
        }

        @JvmStatic
        fun updateConversationEntity(
            dao: PcConversationDaoImpl,
            `value`: ConversationEntity,
            connection: SQLiteConnection
        ) {
            // handle binds the entity and runs the update on the given connection.
            dao.__updateAdapterOfPCConversationEntity.handle(connection, `value`)
        }

        @JvmStatic
        fun deleteConversationEntity(
            dao: PcConversationDaoImpl,
            `value`: ConversationEntity,
            connection: SQLiteConnection
        ) {
            // Uses the delete adapter, a separate instance from the update adapter above.
            dao.__deleteAdapterOfPCConversationEntity.handle(connection, `value`)
        }
    }
}
