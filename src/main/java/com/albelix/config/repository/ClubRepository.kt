/*
 * Keeps one shared repository around a lazily fetched club DAO. It offers each storage operation
 * twice: as a suspend function, and as a CompletableFuture wrapper built by AppHelpers.runAsync
 * for callers that cannot suspend. Most calls pass straight to the DAO. setAsDefaultClub does
 * more: it stamps the selection time, resets cached club, user and ban state in AppConfig and
 * BanInfo, sends a push registration request and removes a stored sync key.
 */
package com.albelix.config.repository

import android.content.Context
import androidx.core.content.edit
import app.config.AppConfig
import app.club.db.ClubDao
import app.club.ClubEntity
import club.ClubModel as Club
import booking.api.BanInfo
import com.albelix.IAP.repository.DaoProvider
import com.albelix.myfitapplib.App
import com.albelix.utils.PushRegistrationRequest
import com.albelix.v2.utility.AppHelpers
import java.util.concurrent.CompletableFuture

class ClubRepository {

    /**
     * Resolved from DaoProvider on first access, so constructing the repository does not touch the
     * database.
     */
    private val clubDao: ClubDao by lazy {
        DaoProvider().getClubDao()
    }

    companion object {
        @Volatile
        private var instance: ClubRepository? = null

        @JvmStatic
        fun getInstance(): ClubRepository {
            // Returns the cached instance when one is set; otherwise builds one under the
            // companion's lock and stores it in the volatile field for later calls.
            return instance ?: synchronized(this) {
                val instance = ClubRepository()
                this.instance = instance
                instance
            }
        }
    }

    // --- Suspend functions ---
    suspend fun insert(club: ClubEntity) { clubDao.insert(club) }
    suspend fun insertAll(clubs: List<ClubEntity>) { clubDao.insertAll(clubs) }
    suspend fun update(club: ClubEntity) { clubDao.update(club) }
    suspend fun delete(club: ClubEntity) { clubDao.delete(club) }
    suspend fun getById(clubId: Int): ClubEntity? = clubDao.getById(clubId)
    suspend fun getAll(): List<ClubEntity> = clubDao.getAllSortedByName()
    suspend fun getRecentClubs(): List<ClubEntity> = clubDao.getRecentClubs()
    suspend fun deleteAll() { clubDao.deleteAll() }


    // --- Async Java-friendly versions ---
    fun insertAsync(club: ClubEntity): CompletableFuture<Unit> = AppHelpers.runAsync { insert(club) }
    fun deleteAllAsync(): CompletableFuture<Unit> = AppHelpers.runAsync { deleteAll() }
    fun insertOrUpdateAsync(club: ClubEntity): CompletableFuture<Unit> = AppHelpers.runAsync { insertOrUpdate(club) }
    fun deleteAsync(club: ClubEntity): CompletableFuture<Unit> = AppHelpers.runAsync { delete(club) }
    fun getByIdAsync(clubId: Int): CompletableFuture<ClubEntity?> = AppHelpers.runAsync { getById(clubId) }
    fun getAllAsync(): CompletableFuture<List<ClubEntity>> = AppHelpers.runAsync { getAll() }
    fun getRecentClubsAsync(): CompletableFuture<List<ClubEntity>> = AppHelpers.runAsync { getRecentClubs() }

    /**
     * Makes the given club the default one, stores it with the current access time
     * and resets the cached club state.
     */
    suspend fun setAsDefaultClub(club: ClubEntity) {
        AppConfig.getInstance().setDefaultClub(club.id)
        AppConfig.getInstance().mfUser = null
        // Stores the selection time in whole seconds; integer division truncates, so 5_999 ms
        // becomes 5.
        val mostRecentClub = club.copy(
            lastSelected = (System.currentTimeMillis() / 1000)
        )
        // Writes the stamped copy, not the caller's entity, so the stored row carries the new
        // lastSelected value.
        insert(mostRecentClub)
        PushRegistrationRequest(null).execute()
        // Caches the model built from the stamped copy, so the cache matches the row just written.
        AppConfig.getInstance().cachedClub = Club.fromEntity(mostRecentClub)
        BanInfo.instance = null
        // Clear last sync date
        val sharedPrefs = App.instance.getSharedPreferences("com.myfitapp.config", Context.MODE_PRIVATE)
        // commit = true writes synchronously, so the key is removed from storage before this
        // function returns.
        sharedPrefs.edit(commit = true) {
            remove("BLCONFIG_IS_LAST_SYNC_KEY")
        }
    }

    fun setAsDefaultClubAsync(entity: ClubEntity): CompletableFuture<Unit> = AppHelpers.runAsync { setAsDefaultClub(entity) }

    suspend fun addClub(club: Club) {
        insert(club.toEntity())
    }

    fun addClubAsync(model: Club): CompletableFuture<Unit> = AppHelpers.runAsync { addClub(model) }

    /**
     * Uses the same DAO insert as insert(); whether an existing row is replaced depends on that
     * DAO method.
     */
    suspend fun insertOrUpdate(club: ClubEntity) { clubDao.insert(club) }

    suspend fun updateClubName(club: ClubEntity, clubName: String) {
        // copy keeps every other field of the passed entity, so only the name differs in the
        // update.
        val updatedClub = club.copy(name = clubName)
        clubDao.update(updatedClub)
    }

    fun updateClubNameAsync(entity: ClubEntity, name: String): CompletableFuture<Unit> {
        return AppHelpers.runAsync {
            updateClubName(entity, name)
        }
    }

    fun updateAsync(club: ClubEntity): CompletableFuture<Unit> = AppHelpers.runAsync { update(club) }

    suspend fun getAllIdsAsString(): String {
        val ids = clubDao.getAllIds()
        // Ids 3, 7 and 12 give "3,7,12"; no ids give an empty string.
        return ids.joinToString(",")
    }

    fun getAllIdsAsStringAsync(): CompletableFuture<String> {
        return AppHelpers.runAsync { getAllIdsAsString() }
    }
}
