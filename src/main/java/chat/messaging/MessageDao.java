/*
 * Declares the Room queries for the pc_message table, keyed by message id and grouped by
 * conversationId; every method takes a Continuation, so callers run them as suspending calls.
 */
package chat.messaging;

import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Update;

import java.util.List;

import kotlin.coroutines.Continuation;
import ui.MessageEntity;

public interface MessageDao {

    /**
     * REPLACE overwrites a message whose key already exists.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    Object insert(MessageEntity message, Continuation continuation);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    Object insertAll(List<MessageEntity> messages, Continuation continuation);

    /**
     * Ascending createdTime returns the oldest message first.
     */
    @Query("SELECT * FROM pc_message WHERE conversationId = :conversationId ORDER BY createdTime ASC")
    Object getByConversationId(String conversationId, Continuation continuation);

    /**
     * The column name to is backquoted because TO is an SQL keyword; the filter narrows a
     * conversation's messages to those addressed to userId.
     */
    @Query("SELECT * FROM pc_message WHERE conversationId = :conversationId AND `to` = :userId ORDER BY createdTime ASC")
    Object getByConversationIdAndTo(String conversationId, String userId, Continuation continuation);

    @Query("SELECT * FROM pc_message WHERE id = :id LIMIT 1")
    Object getById(String id, Continuation continuation);

    /**
     * Deletes only that recipient's messages in the conversation, matching the query above.
     */
    @Query("DELETE FROM pc_message WHERE conversationId = :conversationId AND `to` = :userId")
    Object deleteByConversationIdAndTo(String conversationId, String userId, Continuation continuation);

    @Query("DELETE FROM pc_message WHERE id = :id")
    Object deleteById(String id, Continuation continuation);

    @Update
    Object update(MessageEntity message, Continuation continuation);

    @Query("DELETE FROM pc_message")
    Object deleteAll(Continuation continuation);

    @Delete
    Object delete(MessageEntity message, Continuation continuation);

}
