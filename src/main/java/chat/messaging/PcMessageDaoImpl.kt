/*
 * Persists chat message rows through Room: each suspend method runs a callable through
 * performSuspending, with read-only connections for queries and a writable one inside a
 * transaction for writes. Single-message writes share one entity callable, list inserts go through
 * a list callable, and lookups pass the conversation id, recipient or message id with a number to
 * shared query callables. The companion's static methods give code holding the DAO access to its
 * private insert, update and delete adapters on a connection it passes in. Results are cast
 * unchecked to each method's return type.
 */
package chat.messaging

import callables.PairQueryCallable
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
import ui.MessageEntity

@Suppress("UNCHECKED_CAST")
class PcMessageDaoImpl(private val __db: RoomDatabase) : MessageDao {
    /**
     * Shared by the single and list inserts; the cast checks only the raw adapter type.
     */
    private val __insertAdapterOfPCMessageEntity: EntityInsertAdapter<MessageEntity> =
        MultiEntityInsertAdapter(7) as EntityInsertAdapter<MessageEntity>
    private val __deleteAdapterOfPCMessageEntity: EntityDeleteOrUpdateAdapter<MessageEntity> =
        MultiEntityUpdateAdapter(9) as EntityDeleteOrUpdateAdapter<MessageEntity>
    private val __updateAdapterOfPCMessageEntity: EntityDeleteOrUpdateAdapter<MessageEntity> =
        MultiEntityUpdateAdapter(10) as EntityDeleteOrUpdateAdapter<MessageEntity>

    /**
     * The operation numbers here are 2 for insert, 1 for update and 0 for delete, unlike the
     * conversation DAO, so they can't be copied across.
     */
    override suspend fun insert(message: MessageEntity) {
        performSuspending(
            __db, false, true,
            MessageDaoCallable(this, message, 2)
        )
    }

    /**
     * The whole list goes to one callable and is written inside one transaction.
     */
    override suspend fun insertAll(messages: List<MessageEntity>) {
        performSuspending(
            __db, false, true,
            ListInsertCallable(13, this, messages)
        )
    }

    override suspend fun update(message: MessageEntity) {
        performSuspending(
            __db, false, true,
            MessageDaoCallable(this, message, 1)
        )
    }

    override suspend fun delete(message: MessageEntity) {
        performSuspending(
            __db, false, true,
            MessageDaoCallable(this, message, 0)
        )
    }

    /**
     * A read-only query without a transaction whose untyped result is cast to a list of messages.
     */
    override suspend fun getByConversationId(conversationId: String): List<MessageEntity> {
        return performSuspending(
            __db, true, false,
            StoreQueryTask(conversationId, 15)
        ) as List<MessageEntity>
    }

    override suspend fun getByConversationIdAndTo(
        conversationId: String,
        to: String
    ): List<MessageEntity> {
        // Conversation id and recipient are passed in that order; deleteByConversationIdAndTo uses
        // the same class with 12 under the write flags.
        return performSuspending(
            __db, true, false,
            PairQueryCallable(11, conversationId, to)
        ) as List<MessageEntity>
    }

    override suspend fun getById(id: String): MessageEntity? {
        // A null result passes through the nullable cast as null.
        return performSuspending(
            __db, true, false,
            StoreQueryTask(id, 16)
        ) as MessageEntity?
    }

    override suspend fun deleteByConversationIdAndTo(conversationId: String, to: String) {
        performSuspending(
            __db, false, true,
            PairQueryCallable(12, conversationId, to)
        )
    }

    override suspend fun deleteById(id: String) {
        performSuspending(
            __db, false, true,
            StoreQueryTask(id, 14)
        )
    }

    override suspend fun deleteAll() {
        performSuspending(
            __db, false, true,
            IndexedCallable(28)
        )
    }

    companion object {
        /**
         * No type converters are needed, so the list is empty.
         */
        fun getRequiredConverters(): List<KClass<*>> = emptyList()

        @JvmStatic
        fun insertMessageEntity(
            dao: PcMessageDaoImpl,
            `value`: MessageEntity,
            connection: SQLiteConnection
        ) {
            // Inserts on whichever connection is passed in; no transaction is opened here.
            dao.__insertAdapterOfPCMessageEntity.insert(connection, `value`)
        }

        @JvmStatic
        fun updateMessageEntity(
            dao: PcMessageDaoImpl,
            `value`: MessageEntity,
            connection: SQLiteConnection
        ) {
            // handle binds the message and runs the update on the given connection.
            dao.__updateAdapterOfPCMessageEntity.handle(connection, `value`)
        }

        @JvmStatic
        fun deleteMessageEntity(
            dao: PcMessageDaoImpl,
            `value`: MessageEntity,
            connection: SQLiteConnection
        ) {
            dao.__deleteAdapterOfPCMessageEntity.handle(connection, `value`)
        }

        @JvmStatic
        fun insertMessageList(
            dao: PcMessageDaoImpl,
            `value`: List<MessageEntity>,
            connection: SQLiteConnection
        ) {
            // The list overload inserts every element with the same adapter as the single insert.
            dao.__insertAdapterOfPCMessageEntity.insert(connection, `value`)
        }
    }
}
