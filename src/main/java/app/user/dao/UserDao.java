package app.user.dao;

import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import coroutines.Continuation;

import java.util.List;

import app.user.entity.AppUserEntity;

public interface UserDao {

    /**
     * Returns at most one row; which row wins when several share a providerId is not fixed by the
     * query.
     */
    @Query("SELECT * FROM app_user WHERE providerId = :providerId LIMIT 1")
    Object getByProviderId(String providerId, Continuation $completion);

    @Query("SELECT * FROM app_user LIMIT 1")
    Object getFirst(Continuation $completion);

    /**
     * REPLACE deletes any row with a clashing key and inserts the new one, so a re-insert
     * overwrites rather than fails.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    Object insert(AppUserEntity user, Continuation $completion);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    Object insertAll(List<AppUserEntity> users, Continuation $completion);

    @Query("SELECT COUNT(*) > 0 FROM app_user")
    Object hasAny(Continuation $completion);

    @Query("DELETE FROM app_user WHERE providerId = :providerId")
    Object deleteByProviderId(String providerId, Continuation $completion);

    @Query("DELETE FROM app_user")
    Object deleteAll(Continuation $completion);

    /**
     * Matches every provider type except the one passed in, so callers pass the type to exclude.
     */
    @Query("SELECT * FROM app_user WHERE providerType != :mfType AND accountId = :accountId")
    Object getExternalUsersByAccountId(String mfType, String accountId, Continuation $completion);

    @Query("SELECT COUNT(*) > 0 FROM app_user WHERE providerType != :mfType AND accountId = :accountId")
    Object hasExternalUsersForAccount(String mfType, String accountId, Continuation $completion);

    @Query("SELECT * FROM app_user WHERE providerType != :mfType AND accountId = :accountId LIMIT 1")
    Object getFirstExternalByAccountId(String mfType, String accountId, Continuation $completion);

    /**
     * Treats a null memberId and an empty memberId alike as missing.
     */
    @Query("SELECT * FROM app_user WHERE providerType = :gsType AND accountId = :accountId AND (memberId IS NULL OR memberId = '') LIMIT 1")
    Object getGsUserWithoutMemberId(String gsType, String accountId, Continuation $completion);
}
