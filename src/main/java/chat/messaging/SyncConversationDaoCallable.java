/*
 * Holds one pending insert or update of a sync-details entity and runs it when given a SQLite
 * connection, returning Unit; the DAO implementation chooses the operation through the index.
 */
package chat.messaging;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import androidx.sqlite.SQLiteConnection;
import ui.PcSyncConversationDetailsEntity;

// Runs one of the DAO's entity operations on the given connection, picked by switchIndex
public final class SyncConversationDaoCallable implements Function1 {
    public final PcSyncConversationDaoImpl dao;
    public final PcSyncConversationDetailsEntity entity;
    public final int switchIndex;

    public SyncConversationDaoCallable(PcSyncConversationDaoImpl dao, PcSyncConversationDetailsEntity entity, int switchIndex) {
        this.switchIndex = switchIndex;
        this.dao = dao;
        this.entity = entity;
    }

    @Override
    public final Object invoke(Object object) {
        // Here 0 inserts and every other value updates, the reverse of the credentials callable,
        // where 0 updates.
        int index = this.switchIndex;
        if (index == 0) {
            PcSyncConversationDetailsEntity SyncConversationDetailsEntity = this.entity;
            // Any argument that is not a SQLiteConnection causes a ClassCastException.
            SQLiteConnection connection = (SQLiteConnection) object;
            PcSyncConversationDaoImpl.insertSyncDetails(dao, SyncConversationDetailsEntity, connection);
            return Unit.INSTANCE;
        } else {
            PcSyncConversationDetailsEntity SyncConversationDetailsEntity2 = this.entity;
            SQLiteConnection connection = (SQLiteConnection) object;
            PcSyncConversationDaoImpl.updateSyncDetails(dao, SyncConversationDetailsEntity2, connection);
            return Unit.INSTANCE;
        }
    }
}
