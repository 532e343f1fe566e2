/*
 * Suspend functions for writing, reading and clearing stored favourites, so every call must come
 * from a coroutine. Lookups and removals of a single item take both id and type.
 */
package app.favourite3

import app.favourite.MFFavouriteEntity

/**
 * Room DAO for the favourites table; a favourite is identified by its id together with its type.
 */
interface FavouriteDao {
    suspend fun insert(entity: MFFavouriteEntity)

    suspend fun insertAll(entities: List<MFFavouriteEntity>)

    suspend fun delete(entity: MFFavouriteEntity)

    suspend fun update(entity: MFFavouriteEntity)

    suspend fun deleteByIdAndType(id: String, type: Int)

    /**
     * Both list queries may return null rather than a list, so callers must check.
     */
    suspend fun getAll(): List<MFFavouriteEntity>?

    suspend fun getByIdAndType(id: String, type: Int): MFFavouriteEntity?

    suspend fun getByType(type: Int): List<MFFavouriteEntity>?

    suspend fun deleteAll()
}
