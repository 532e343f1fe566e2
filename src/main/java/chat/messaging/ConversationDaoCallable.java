/*
 * Packages one pending write of a ConversationEntity as a function of a SQLite connection; the DAO
 * implementation builds it with an index choosing update, insert or delete, and the caller later
 * invokes it with the connection, getting Unit back.
 */
package chat.messaging;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import androidx.sqlite.SQLiteConnection;
import ui.ConversationEntity;

// Runs one of the DAO's entity operations on the given connection, picked by switchIndex
public final class ConversationDaoCallable implements Function1 {
    public final PcConversationDaoImpl dao;
    public final ConversationEntity entity;
    public final int switchIndex;

    public ConversationDaoCallable(PcConversationDaoImpl dao, ConversationEntity entity, int switchIndex) {
        this.switchIndex = switchIndex;
        this.dao = dao;
        this.entity = entity;
    }

    @Override
    public final Object invoke(Object object) {
        // Mapping: 0 runs update, 1 runs insert, and any other value, such as 2 or -1, runs
        // delete.
        int index = this.switchIndex;
        if (index == 0) {
            ConversationEntity ConversationEntity = this.entity;
            // The argument must be a SQLiteConnection; anything else throws ClassCastException
            // here.
            SQLiteConnection connection = (SQLiteConnection) object;
            PcConversationDaoImpl.updateConversationEntity(dao, ConversationEntity, connection);
            return Unit.INSTANCE;
        } else if (index != 1) {
            ConversationEntity ConversationEntity2 = this.entity;
            SQLiteConnection connection = (SQLiteConnection) object;
            PcConversationDaoImpl.deleteConversationEntity(dao, ConversationEntity2, connection);
            return Unit.INSTANCE;
        } else {
            ConversationEntity ConversationEntity3 = this.entity;
            SQLiteConnection connection = (SQLiteConnection) object;
            PcConversationDaoImpl.insertConversationEntity(dao, ConversationEntity3, connection);
            return Unit.INSTANCE;
        }
    }
}
