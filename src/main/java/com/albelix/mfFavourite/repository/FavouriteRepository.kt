/*
 * Wraps the favourites DAO in a process-wide repository. The suspend methods forward directly to
 * the DAO, and the Async variants run the same calls through AppHelpers.runAsync to return
 * CompletableFutures for callers outside coroutines. The single instance comes from getInstance or
 * is published by setInstance, and both write the same volatile field.
 */
package com.albelix.mfFavourite.repository

import app.favourite.MFFavouriteEntity as FavouriteEntity
import com.albelix.IAP.repository.DaoProvider
import com.albelix.v2.utility.AppHelpers
import app.favourite3.FavouriteDao
import java.util.concurrent.CompletableFuture

class FavouriteRepository {

    /**
     * lazy takes DaoProvider.favouriteDao as its initializer, so the DAO is fetched on the first
     * repository call rather than when the repository is built.
     */
    private val favouriteDao: FavouriteDao by lazy(DaoProvider.favouriteDao)

    suspend fun insert(favourite: FavouriteEntity) {
        favouriteDao.insert(favourite)
    }

    suspend fun insertAll(favourites: List<FavouriteEntity>) {
        favouriteDao.insertAll(favourites)
    }

    suspend fun delete(favourite: FavouriteEntity) {
        favouriteDao.delete(favourite)
    }

    suspend fun deleteByIdAndType(slug: String, type: Int) {
        favouriteDao.deleteByIdAndType(slug, type)
    }

    /**
     * A null result from the DAO is turned into an empty list, so callers never see null here;
     * getByType below does the same.
     */
    suspend fun getAll(): List<FavouriteEntity> = favouriteDao.getAll() ?: emptyList()

    suspend fun getByType(type: Int): List<FavouriteEntity> = favouriteDao.getByType(type) ?: emptyList()

    /**
     * Unlike the list queries, this returns null when nothing matches.
     */
    suspend fun getByIdAndType(slug: String, type: Int): FavouriteEntity? = favouriteDao.getByIdAndType(slug, type)

    suspend fun deleteAll() {
        favouriteDao.deleteAll()
    }

    suspend fun update(favourite: FavouriteEntity) {
        favouriteDao.update(favourite)
    }


    /** Callback-style background insert */
    fun insertAsync(favourite: FavouriteEntity): CompletableFuture<Unit> =
        AppHelpers.runAsync { insert(favourite) }

    /** Callback-style background getAll */
    fun getAllAsync(): CompletableFuture<List<FavouriteEntity>> =
        AppHelpers.runAsync { getAll() }

    /** Callback-style background getByIdAndType */
    fun getByIdAndTypeAsync(id: String, type: Int): CompletableFuture<FavouriteEntity?> =
        AppHelpers.runAsync { getByIdAndType(id, type) }

    /** Callback-style background getByType */
    fun getByTypeAsync(type: Int): CompletableFuture<List<FavouriteEntity>> =
        AppHelpers.runAsync { getByType(type) }

    /** Callback-style background deleteByIdAndType */
    fun deleteByIdAndTypeAsync(id: String, type: Int): CompletableFuture<Unit> =
        AppHelpers.runAsync { deleteByIdAndType(id, type) }

    /** Callback-style background deleteAll */
    fun deleteAllAsync(): CompletableFuture<Unit> =
        AppHelpers.runAsync { deleteAll() }

    companion object {
        /**
         * Volatile so that a repository published by one thread is seen fully built by other
         * threads that read it without the lock.
         */
        @Volatile private var instance: FavouriteRepository? = null

        @JvmStatic
        fun getInstance(): FavouriteRepository = instance ?: synchronized(this) {
            instance ?: FavouriteRepository().also { instance = it }
        }

        /** The shared repository, or null while none has been created (read by FavouriteRepositoryHolder). */
        @JvmStatic
        fun peekInstance(): FavouriteRepository? = instance

        /** Publishes the shared repository (FavouriteRepositoryHolder creates it under its own lock). */
        @JvmStatic
        fun setInstance(repository: FavouriteRepository) {
            // Overwrites unconditionally, so callers that already got an instance from getInstance
            // may keep holding a different object.
            instance = repository
        }
    }
}
