/*
 * Data access for the app_user table through Room. Each method is a coroutine call whose
 * Continuation receives the result. Inserts replace any row that clashes on a key. Account queries
 * either exclude one provider type or require one, and the LIMIT 1 queries return a single row.
 */
package app.user.dao;

import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import java.util.List;

import app.user.entity.AppUserEntity;

public interface UserDao {

    /**
     * Gives null when no row has this providerId.
     */
    @Query("SELECT * FROM app_user WHERE providerId = :providerId LIMIT 1")
    Object getByProviderId(String providerId, Continuation<? super AppUserEntity> $completion);

    @Query("SELECT * FROM app_user LIMIT 1")
    Object getFirst(Continuation<? super AppUserEntity> $completion);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    Object insert(AppUserEntity user, Continuation<? super Unit> $completion);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    Object insertAll(List<AppUserEntity> users, Continuation<? super Unit> $completion);

    /**
     * COUNT(*) > 0 answers with a boolean without loading any rows.
     */
    @Query("SELECT COUNT(*) > 0 FROM app_user")
    Object hasAny(Continuation<? super Boolean> $completion);

    @Query("DELETE FROM app_user WHERE providerId = :providerId")
    Object deleteByProviderId(String providerId, Continuation<? super Unit> $completion);

    /**
     * Removes every user row regardless of provider or account.
     */
    @Query("DELETE FROM app_user")
    Object deleteAll(Continuation<? super Unit> $completion);

    /**
     * Returns the account's users whose providerType is anything other than mfType.
     */
    @Query("SELECT * FROM app_user WHERE providerType != :mfType AND accountId = :accountId")
    Object getExternalUsersByAccountId(String mfType, String accountId, Continuation<? super List<AppUserEntity>> $completion);

    @Query("SELECT COUNT(*) > 0 FROM app_user WHERE providerType != :mfType AND accountId = :accountId")
    Object hasExternalUsersForAccount(String mfType, String accountId, Continuation<? super Boolean> $completion);

    @Query("SELECT * FROM app_user WHERE providerType != :mfType AND accountId = :accountId LIMIT 1")
    Object getFirstExternalByAccountId(String mfType, String accountId, Continuation<? super AppUserEntity> $completion);

    /**
     * Treats a null memberId and an empty memberId alike as missing.
     */
    @Query("SELECT * FROM app_user WHERE providerType = :gsType AND accountId = :accountId AND (memberId IS NULL OR memberId = '') LIMIT 1")
    Object getGsUserWithoutMemberId(String gsType, String accountId, Continuation<? super AppUserEntity> $completion);
}
