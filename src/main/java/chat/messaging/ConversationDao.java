/*
 * Declares the Room access paths for the pc_conversation table: replacing inserts, lookups by
 * conversation and user or by userConversationId, per-user lists ordered by latest activity first,
 * deletes at several scopes, and an unread total. All but the LiveData query take a Continuation
 * and run as suspending calls; the LiveData query instead delivers fresh results when the table
 * changes.
 */
package chat.messaging;

import androidx.lifecycle.LiveData;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Update;

import java.util.List;

import kotlin.coroutines.Continuation;
import ui.ConversationEntity;

public interface ConversationDao {

    /**
     * REPLACE means inserting a row whose key already exists overwrites it instead of failing.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    Object insert(ConversationEntity conversation, Continuation continuation);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    Object insertAll(List<ConversationEntity> conversations, Continuation continuation);

    /**
     * Newest first across all users, since there is no userId filter.
     */
    @Query("SELECT * FROM pc_conversation ORDER BY lastMessageAtDate DESC")
    Object getAll(Continuation continuation);

    /**
     * Matches on both columns; LIMIT 1 returns at most one row even if several share the pair.
     */
    @Query("SELECT * FROM pc_conversation WHERE conversationId = :conversationId AND userId = :userId LIMIT 1")
    Object getByConversationIdAndUserId(String conversationId, String userId, Continuation continuation);

    @Query("SELECT * FROM pc_conversation WHERE userConversationId = :userConversationId LIMIT 1")
    Object getById(String userConversationId, Continuation continuation);

    @Query("SELECT * FROM pc_conversation WHERE userId = :userId ORDER BY lastMessageAtDate DESC")
    Object getByUserId(String userId, Continuation continuation);

    /**
     * LiveData version of getByUserId - updates when conversations change.
     */
    @Query("SELECT * FROM pc_conversation WHERE userId = :userId ORDER BY lastMessageAtDate DESC")
    LiveData getByUserIdLiveData(String userId);

    @Query("DELETE FROM pc_conversation WHERE conversationId = :conversationId AND userId = :userId")
    Object deleteByConversationIdAndUserId(String conversationId, String userId, Continuation continuation);

    @Query("DELETE FROM pc_conversation WHERE userConversationId = :userConversationId")
    Object deleteById(String userConversationId, Continuation continuation);

    /**
     * Removes every conversation of one user, leaving other users' rows intact.
     */
    @Query("DELETE FROM pc_conversation WHERE userId = :userId")
    Object deleteByUserId(String userId, Continuation continuation);

    @Update
    Object update(ConversationEntity conversation, Continuation continuation);

    /**
     * Clears the table for every user, unlike deleteByUserId.
     */
    @Query("DELETE FROM pc_conversation")
    Object deleteAll(Continuation continuation);

    @Delete
    Object delete(ConversationEntity conversation, Continuation continuation);

    /**
     * Calculate total unread count from all conversations for a user.
     * This is the sum of unreadCount from pc_conversation entity only.
     * Excludes deleted conversations (isDeleted = 1).
     */
    @Query("SELECT COALESCE(SUM(unreadCount), 0) FROM pc_conversation WHERE userId = :userId AND (isDeleted IS NULL OR isDeleted = 0)")
    Object getTotalUnreadCountForUser(String userId, Continuation continuation);
}
