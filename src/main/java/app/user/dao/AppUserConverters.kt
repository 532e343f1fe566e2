package app.user.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import app.user.entity.AppUserEntity

@Dao
abstract class AppUserDao : UserDao {
    // As in UserDao, the first argument of the three external-user queries is the provider type to
    // exclude (mfType) and the second the account id, whatever the parameter names here say.
    @Query("SELECT * FROM appUser WHERE providerType != :accountId AND accountId = :providerId LIMIT 1")
    abstract override suspend fun getFirstExternalByAccountId(accountId: String, providerId: String): AppUserEntity?

    @Query("SELECT * FROM appUser WHERE providerType != :accountId AND accountId = :providerId")
    abstract override suspend fun getExternalUsersByAccountId(accountId: String, providerId: String): List<AppUserEntity>

    /**
     * EXISTS returns 0 or 1, which Room maps to the Boolean result.
     */
    @Query("SELECT EXISTS(SELECT 1 FROM appUser WHERE providerType != :accountId and accountId=:providerId) ")
    abstract override suspend fun hasExternalUsersForAccount(accountId: String, providerId: String): Boolean

    /**
     * As in UserDao, the first argument is the GS provider type and the second the account id,
     * whatever the parameter names say; a null or empty member id counts as missing.
     */
    @Query("SELECT * FROM appUser WHERE providerType = :accountId AND accountId = :memberId AND (memberId IS NULL OR memberId = '') LIMIT 1")
    abstract override suspend fun getGsUserWithoutMemberId(
        accountId: String,
        memberId: String
    ): AppUserEntity?

    @Query("SELECT * FROM appUser WHERE providerId = :innerStr")
    abstract override suspend fun getByProviderId(innerStr: String): AppUserEntity?

    @Query("DELETE FROM appUser WHERE providerId=:innerStr")
    abstract override suspend fun deleteByProviderId(innerStr: String)

    /**
     * Clears every row; the table itself stays.
     */
    @Query("DELETE FROM appUser WHERE 1=1")
    abstract override suspend fun deleteAll()

    /**
     * Without ORDER BY, which row comes first is not defined.
     */
    @Query("SELECT * FROM appUser LIMIT 1")
    abstract override suspend fun getFirst(): AppUserEntity?

    @Query("SELECT EXISTS(SELECT 1 FROM appUser)")
    override abstract suspend fun hasAny(): Boolean
    /**
     * Conflict strategy is REPLACE, so inserting an existing primary key overwrites the row.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    override suspend abstract fun insert(appUser: AppUserEntity)

    @Insert
    override suspend abstract fun insertAll(appUsers: List<AppUserEntity>)

}
