/*
 * Declares suspending Room queries for the pc_sync_conversation_api_details table, read and
 * adjusted per userId. Counter changes run as single UPDATE statements: the increment treats NULL
 * as 0, so NULL becomes 1, and the decrement clamps at zero, so 3 minus 5 gives 0.
 */
package chat.messaging;

import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Update;

import kotlin.coroutines.Continuation;
import ui.PcSyncConversationDetailsEntity;

public interface SyncConversationDao {
    /**
     * Returns at most one row per user even if several match.
     */
    @Query("SELECT * FROM pc_sync_conversation_api_details WHERE userId = :userId LIMIT 1")
    Object getByUserId(String userId, Continuation continuation);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    Object insert(PcSyncConversationDetailsEntity details, Continuation continuation);

    @Update
    Object update(PcSyncConversationDetailsEntity details, Continuation continuation);

    @Query("DELETE FROM pc_sync_conversation_api_details")
    Object deleteAll(Continuation continuation);

    /**
     * Increment unread count by 1 for a user.
     */
    @Query("UPDATE pc_sync_conversation_api_details SET unreadCount = COALESCE(unreadCount, 0) + 1 WHERE userId = :userId")
    Object incrementUnreadCountByOne(String userId, Continuation continuation);

    /**
     * Decrement unread count by specified amount for a user.
     * Decrements the count and ensures it doesn't go below 0.
     */
    @Query("UPDATE pc_sync_conversation_api_details SET unreadCount = MAX(0, COALESCE(unreadCount, 0) - :value) WHERE userId = :userId")
    Object decrementUnreadCount(String userId, int value, Continuation continuation);
}
