package app.user.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query
import app.user.entity.AppUserEntity

@Dao
abstract class AppUserDao : UserDao {
    @Query("SELECT * FROM appUser WHERE accountId = :accountId AND providerId = :providerId LIMIT 1")
    abstract override suspend fun getFirstExternalByAccountId(accountId: String, providerId: String): AppUserEntity?

    @Query("SELECT * FROM appUser WHERE accountId = :accountId AND providerId = :providerId")
    abstract override suspend fun getExternalUsersByAccountId(accountId: String, providerId: String): List<AppUserEntity>

    /**
     * EXISTS returns 0 or 1, which Room maps to the Boolean result.
     */
    @Query("SELECT EXISTS(SELECT 1 FROM appUser WHERE providerId = :providerId and accountId=:accountId) ")
    abstract override suspend fun hasExternalUsersForAccount(accountId: String, providerId: String): Boolean

    /**
     * The memberId parameter is matched against providerId, not a member column.
     */
    @Query("SELECT * FROM appUser WHERE defaultMemberId IS NULL AND accountId=:accountId and providerId=:memberId")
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
     * Default conflict strategy is ABORT, so inserting an existing primary key throws.
     */
    @Insert
    override suspend abstract fun insert(appUser: AppUserEntity)

    @Insert
    override suspend abstract fun insertAll(appUsers: List<AppUserEntity>)

}
