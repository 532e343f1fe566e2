/*
 * Exposes favourite records in two forms over the same repository singleton: blocking methods that
 * wait for each repository future and return converted models, and Async methods that hand back
 * the repository future with the conversion chained on. Models become entities through toEntity
 * before writes, and entities become models through fromEntity after reads. Every blocking call
 * funnels through awaitResult, so each one can hold its caller for up to ten seconds.
 */
package favourite

import com.albelix.mfFavourite.repository.FavouriteRepository
import app.convert.MFFavouriteModel as FavouriteModel
import java.util.concurrent.CompletableFuture
import java.util.concurrent.ExecutionException
import java.util.concurrent.TimeUnit
import java.util.concurrent.TimeoutException

/**
 * Blocking facade - returns/throws.
 * Call from a background thread (or use the Async variants).
 */
public object FavouriteService {

    @JvmStatic
    public fun getAll(): ArrayList<FavouriteModel> {
        // A null list from the repository is treated as empty, and entities that fromEntity maps
        // to null are dropped, so the result can be shorter than the stored set.
        val entities = awaitResult { FavouriteRepository.getInstance().getAllAsync() } ?: emptyList()
        return entities.mapNotNull { FavouriteModel.fromEntity(it) }.let(::ArrayList)
    }

    @JvmStatic
    public fun getByIdAndType(id: String, type: Int): FavouriteModel? {
        // A missing record gives null rather than an exception; only a failed, interrupted or late
        // future throws.
        val entity = awaitResult { FavouriteRepository.getInstance().getByIdAndTypeAsync(id, type) }
        return entity?.let { FavouriteModel.fromEntity(it) }
    }

    @JvmStatic
    public fun getByType(type: Int): ArrayList<FavouriteModel> {
        val entities = awaitResult { FavouriteRepository.getInstance().getByTypeAsync(type) } ?: emptyList()
        return entities.mapNotNull { FavouriteModel.fromEntity(it) }.let(::ArrayList)
    }

    @JvmStatic
    public fun insert(model: FavouriteModel) {
        // The future's value is discarded, but waiting still makes a failed insert surface here as
        // a RuntimeException.
        awaitResult { FavouriteRepository.getInstance().insertAsync(model.toEntity()) }
    }

    @JvmStatic
    public fun deleteByIdAndType(id: String, type: Int) {
        awaitResult { FavouriteRepository.getInstance().deleteByIdAndTypeAsync(id, type) }
    }

    // Blocks the calling thread until the repository future completes (at most 10 seconds); throws on failure
    private fun <T> awaitResult(op: () -> CompletableFuture<T>): T {
        return try {
            // All three catch branches wrap the cause in the same RuntimeException message, so
            // callers tell timeout, interruption and a failed operation apart only through
            // getCause.
            op.invoke().get(10_000, TimeUnit.MILLISECONDS)
        } catch (e: InterruptedException) {
            throw RuntimeException("MFFavouriteService operation failed", e)
        } catch (e: ExecutionException) {
            throw RuntimeException("MFFavouriteService operation failed", e)
        } catch (e: TimeoutException) {
            throw RuntimeException("MFFavouriteService operation failed", e)
        }
    }

    @JvmStatic
    public fun getAllAsync(): CompletableFuture<ArrayList<FavouriteModel>> {
        // Failures are not wrapped here; they stay inside the returned future. A null list becomes
        // an empty ArrayList, and three entities with one unconvertible give two models.
        return FavouriteRepository.getInstance().getAllAsync()
            .thenApply { entities -> entities?.mapNotNull { FavouriteModel.fromEntity(it) }.let { ArrayList(it ?: emptyList()) } }
    }

    @JvmStatic
    public fun getByIdAndTypeAsync(id: String, type: Int): CompletableFuture<FavouriteModel?> {
        return FavouriteRepository.getInstance().getByIdAndTypeAsync(id, type)
            .thenApply { it?.let { e -> FavouriteModel.fromEntity(e) } }
    }

    @JvmStatic
    public fun getByTypeAsync(type: Int): CompletableFuture<ArrayList<FavouriteModel>> {
        return FavouriteRepository.getInstance().getByTypeAsync(type)
            .thenApply { entities -> entities?.mapNotNull { FavouriteModel.fromEntity(it) }.let { ArrayList(it ?: emptyList()) } }
    }

    @JvmStatic
    public fun insertAsync(model: FavouriteModel): CompletableFuture<Unit> {
        // Returns the repository future unchanged; the entity is built from the model before the
        // repository call is made.
        return FavouriteRepository.getInstance().insertAsync(model.toEntity())
    }

    @JvmStatic
    public fun deleteByIdAndTypeAsync(id: String, type: Int): CompletableFuture<Unit> {
        return FavouriteRepository.getInstance().deleteByIdAndTypeAsync(id, type)
    }

    @JvmStatic
    public fun deleteAllAsync(): CompletableFuture<Unit> {
        return FavouriteRepository.getInstance().deleteAllAsync()
    }
}
