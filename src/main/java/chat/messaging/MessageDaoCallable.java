/*
 * Defers one write of a MessageEntity until a SQLite connection is supplied; the DAO
 * implementation picks the operation through the index, and invoke runs it and returns Unit.
 */
package chat.messaging;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import androidx.sqlite.SQLiteConnection;
import ui.MessageEntity;

// Runs one of the DAO's entity operations on the given connection, picked by switchIndex
public final class MessageDaoCallable implements Function1 {
    public final PcMessageDaoImpl dao;
    public final MessageEntity entity;
    public final int switchIndex;

    public MessageDaoCallable(PcMessageDaoImpl dao, MessageEntity entity, int switchIndex) {
        this.switchIndex = switchIndex;
        this.dao = dao;
        this.entity = entity;
    }

    @Override
    public final Object invoke(Object object) {
        // The order differs from the conversation callable: 0 deletes, 1 updates, any other value
        // inserts, so indexes are not interchangeable between these classes.
        int index = this.switchIndex;
        if (index == 0) {
            MessageEntity MessageEntity = this.entity;
            // Casting fails with ClassCastException if invoke receives anything but a
            // SQLiteConnection.
            SQLiteConnection connection = (SQLiteConnection) object;
            PcMessageDaoImpl.deleteMessageEntity(dao, MessageEntity, connection);
            return Unit.INSTANCE;
        } else if (index != 1) {
            MessageEntity MessageEntity2 = this.entity;
            SQLiteConnection connection = (SQLiteConnection) object;
            PcMessageDaoImpl.insertMessageEntity(dao, MessageEntity2, connection);
            return Unit.INSTANCE;
        } else {
            MessageEntity MessageEntity3 = this.entity;
            SQLiteConnection connection = (SQLiteConnection) object;
            PcMessageDaoImpl.updateMessageEntity(dao, MessageEntity3, connection);
            return Unit.INSTANCE;
        }
    }
}
