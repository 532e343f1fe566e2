/*
 * Exposes club repository operations as blocking static calls for Java and Kotlin callers. Each
 * member starts an asynchronous repository call and waits on it through awaitFuture, so the
 * caller's thread blocks for at most 10 seconds. Interruption, failure or timeout reaches the
 * caller as a RuntimeException.
 */
package app.config

import club.ClubModel as Club
import com.albelix.config.repository.ClubRepository
import java.util.concurrent.CompletableFuture
import java.util.concurrent.ExecutionException
import java.util.concurrent.TimeUnit
import java.util.concurrent.TimeoutException

object ClubService {
    @JvmStatic
    fun addClub(club: Club) {
        awaitFuture { ClubRepository.getInstance().addClubAsync(club) }
    }

    @JvmStatic
    val allIdsAsString: String?
        get() = awaitFuture { ClubRepository.getInstance().getAllIdsAsStringAsync() }

    @JvmStatic
    val all: ArrayList<Club>
        get() {
            val list = awaitFuture { ClubRepository.getInstance().getAllAsync() }
            // A null list from the repository is treated as empty, and entities that fromEntity
            // maps to null are dropped, so the result can hold fewer clubs than the repository
            // returned.
            val entities = list ?: emptyList()
            val clubs = ArrayList<Club>()
            for (entity in entities) {
                val club = Club.fromEntity(entity)
                if (club != null) {
                    clubs.add(club)
                }
            }
            return clubs
        }

    @JvmStatic
    fun removeClub(club: Club) {
        awaitFuture { ClubRepository.getInstance().deleteAsync(club.toEntity()) }
    }

    @JvmStatic
    fun getById(id: Int): Club? {
        return Club.fromEntity(awaitFuture { ClubRepository.getInstance().getByIdAsync(id) })
    }

    @JvmStatic
    fun setAsDefaultClub(club: Club) {
        awaitFuture { ClubRepository.getInstance().setAsDefaultClubAsync(club.toEntity()) }
    }

    @JvmStatic
    val recentClubs: ArrayList<Club>
        get() {
            // Same conversion as all, applied to the recent-clubs query.
            val list = awaitFuture { ClubRepository.getInstance().getRecentClubsAsync() }
            val entities = list ?: emptyList()
            val clubs = ArrayList<Club>()
            for (entity in entities) {
                val club = Club.fromEntity(entity)
                if (club != null) {
                    clubs.add(club)
                }
            }
            return clubs
        }

    @JvmStatic
    fun updateClubName(club: Club, name: String) {
        awaitFuture { ClubRepository.getInstance().updateClubNameAsync(club.toEntity(), name) }
    }

    /**
     * Helper function to await CompletableFuture results
     */
    private fun <T> awaitFuture(block: () -> CompletableFuture<T>): T {
        return try {
            // get blocks for at most 10000 ms. A future that completes later still runs, but its
            // result is lost to this caller.
            block().get(10000L, TimeUnit.MILLISECONDS)
        } catch (e: InterruptedException) {
            throw RuntimeException("ClubService operation failed", e)
        } catch (e: ExecutionException) {
            throw RuntimeException("ClubService operation failed", e)
        } catch (e: TimeoutException) {
            throw RuntimeException("ClubService operation failed", e)
        }
    }
}
