/*
 * Provides one shared access point for stored app users, converting between AppUserEntity rows
 * from a lazily obtained UserDao and AppUserModel objects. Each query is a suspend function, and
 * most have an Async twin that passes the same call to AppHelpers.runAsync and returns a
 * CompletableFuture for callers outside coroutines. The provider type constants pick out gs or mf
 * rows in DAO queries. The current-account methods first read the account id from AppConfig and
 * return null or false when there is none. The companion holds the shared instance, which
 * getInstance creates on demand or setInstance publishes from outside.
 */
package com.albelix.appUser.repository

import app.config.AppConfig
import app.settings.RealmConfig
import app.user.AppUserModel
import app.user.dao.UserDao
import app.user.entity.AppUserEntity
import com.albelix.IAP.repository.DaoProvider
import java.util.concurrent.CompletableFuture

class AppUserRepository {

    /**
     * The DAO is fetched from DaoProvider on first use, so constructing the repository does not
     * touch DaoProvider.
     */
    private val dao: UserDao by lazy { DaoProvider.getDao() }

    companion object {

        const val APP_USER_PROVIDER_TYPE_GS = "gs"
        const val APP_USER_PROVIDER_TYPE_MF = "mf"

        /**
         * getInstance reads and writes this under the companion lock, but peekInstance and
         * setInstance do not, so volatile is what makes their reads and writes visible across
         * threads.
         */
        @Volatile
        private var instance: AppUserRepository? = null

        @JvmStatic
        @Synchronized
        fun getInstance(): AppUserRepository {
            // Only the first call creates an instance, and later calls return it unless
            // setInstance has replaced it.
            if (instance == null) {
                instance = AppUserRepository()
            }
            return instance!!
        }

        /** The shared repository, or null while none has been created (read by AppUserRepositoryHolder). */
        @JvmStatic
        fun peekInstance(): AppUserRepository? = instance

        /** Publishes the shared repository (AppUserRepositoryHolder creates it under its own lock). */
        @JvmStatic
        fun setInstance(repository: AppUserRepository) {
            // This overwrites any existing instance without taking the companion lock.
            instance = repository
        }

    }

    suspend fun anyGsUserWithoutMemberId(accountId: String): AppUserModel? {
        // A null DAO result stays null, and a found entity is mapped through
        // AppUserModel.fromEntity.
        return dao.getGsUserWithoutMemberId(APP_USER_PROVIDER_TYPE_GS, accountId)?.let(AppUserModel::fromEntity)
    }

    fun anyGsUserWithoutMemberIdAsync(accountId: String): CompletableFuture<AppUserModel?> {
        return com.albelix.v2.utility.AppHelpers.runAsync { anyGsUserWithoutMemberId(accountId) }
    }

    suspend fun deleteAll() {
        dao.deleteAll()
    }

    fun deleteAllAsync(): CompletableFuture<Unit> {
        return com.albelix.v2.utility.AppHelpers.runAsync { deleteAll() }
    }

    suspend fun getAllExternalUsers(): ArrayList<AppUserModel>? {
        // This returns null when there is no current account id, which callers can tell apart from
        // an empty list meaning no users.
        val club = AppConfig.getCurrentAccountId() ?: return null
        return getAllExternalUsersAccounts(club)
    }

    suspend fun getAllExternalUsersAccounts(accountId: String): ArrayList<AppUserModel> {
        // The mapped list is copied into an ArrayList to match the declared return type.
        return ArrayList(dao.getExternalUsersByAccountId(APP_USER_PROVIDER_TYPE_MF, accountId)
            .map(AppUserModel::fromEntity))
    }

    fun getAllExternalUsersAccountsAsync(accountId: String): CompletableFuture<ArrayList<AppUserModel>> {
        return com.albelix.v2.utility.AppHelpers.runAsync { getAllExternalUsersAccounts(accountId) }
    }

    fun getAllExternalUsersAsync(): CompletableFuture<ArrayList<AppUserModel>?> {
        return com.albelix.v2.utility.AppHelpers.runAsync { getAllExternalUsers() }
    }

    suspend fun getByProviderId(providerId: String): AppUserModel? {
        return dao.getByProviderId(providerId)?.let(AppUserModel::fromEntity)
    }

    fun getByProviderIdAsync(providerId: String): CompletableFuture<AppUserModel?> {
        return com.albelix.v2.utility.AppHelpers.runAsync { getByProviderId(providerId) }
    }

    suspend fun getFirstExternalUserForCurrentAccount(): AppUserModel? {
        // Unlike getAllExternalUsers, this takes the account from cachedClub and yields null if
        // the club or its accountId is missing.
        val club = AppConfig.getInstance().cachedClub ?: return null
        val accountId = club.accountId ?: return null
        return dao.getFirstExternalByAccountId(APP_USER_PROVIDER_TYPE_MF, accountId)?.let(AppUserModel::fromEntity)
    }

    fun getFirstExternalUserForCurrentAccountAsync(): CompletableFuture<AppUserModel?> {
        return com.albelix.v2.utility.AppHelpers.runAsync { getFirstExternalUserForCurrentAccount() }
    }

    suspend fun getMFUserForAccount(accountId: String): AppUserModel? {
        // The provider id is the mf type, a hyphen and the account id, so account "42" looks up
        // "mf-42".
        return getByProviderId("$APP_USER_PROVIDER_TYPE_MF-$accountId")
    }

    fun getMFUserForAccountAsync(accountId: String): CompletableFuture<AppUserModel?> {
        return com.albelix.v2.utility.AppHelpers.runAsync { getMFUserForAccount(accountId) }
    }

    suspend fun getMFUserForCurrentAccount(): AppUserModel? {
        // The elvis return exits with null before getMFUserForAccount is called when there is no
        // current account.
        return getMFUserForAccount(AppConfig.getCurrentAccountId() ?: return null)
    }

    fun getMFUserForCurrentAccountAsync(): CompletableFuture<AppUserModel?> {
        return com.albelix.v2.utility.AppHelpers.runAsync { getMFUserForCurrentAccount() }
    }

    suspend fun hasAnyExternalUsersForCurrentAccount(): Boolean {
        // A false result covers both "no cached club or account id" and "no matching users".
        val club = AppConfig.getInstance().cachedClub ?: return false
        val accountId = club.accountId ?: return false
        return dao.hasExternalUsersForAccount(APP_USER_PROVIDER_TYPE_MF, accountId)
    }

    fun hasAnyExternalUsersForCurrentAccountAsync(): CompletableFuture<Boolean> {
        return com.albelix.v2.utility.AppHelpers.runAsync { hasAnyExternalUsersForCurrentAccount() }
    }

    suspend fun hasAnyUserCredentials(): Boolean {
        return dao.hasAny()
    }

    fun hasAnyUserCredentialsAsync(): CompletableFuture<Boolean> {
        return com.albelix.v2.utility.AppHelpers.runAsync { hasAnyUserCredentials() }
    }

    suspend fun insertAll(users: List<AppUserEntity>) {
        dao.insertAll(users)
    }

    suspend fun removeUserByProvider(providerId: String) {
        dao.deleteByProviderId(providerId)
    }

    fun removeUserByProviderAsync(providerId: String): CompletableFuture<Unit> {
        return com.albelix.v2.utility.AppHelpers.runAsync { removeUserByProvider(providerId) }
    }

    suspend fun save(user: AppUserModel) {
        dao.insert(user.toEntity())
    }

    fun saveAppUserAsync(legacyAppUser: RealmConfig): CompletableFuture<Unit> {
        // The argument type makes this call resolve to the RealmConfig overload of save.
        return com.albelix.v2.utility.AppHelpers.runAsync { save(legacyAppUser) }
    }

    fun saveAsync(model: AppUserModel): CompletableFuture<Unit> {
        return com.albelix.v2.utility.AppHelpers.runAsync { save(model) }
    }

    fun saveModelAsync(model: AppUserModel): CompletableFuture<Unit> {
        return com.albelix.v2.utility.AppHelpers.runAsync { save(model) }
    }

    /**
     * Reads the user back out of its legacy config slots (see AppUserModel.fromLegacy) and
     * inserts it.
     */
    suspend fun save(user: RealmConfig) {
        // Unlike save(AppUserModel), this builds the model through fromLegacy before converting it
        // to an entity.
        val entity = AppUserModel.fromLegacy(user).toEntity()
        dao.insert(entity)
    }

}
