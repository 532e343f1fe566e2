/*
 * Room data-access interface for the club table, written as suspend-style methods that each take a
 * Continuation and return Object. It writes single clubs or lists, and reads one club by id, all
 * clubs by name, all clubs by most recent lastSelected, or only their ids. It can also clear the
 * table.
 */
package app.club.db;

import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Update;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import app.club.ClubEntity;

import java.util.List;

public interface ClubDao {

    /**
     * REPLACE makes an insert whose key already exists overwrite that row, for single and list
     * inserts alike.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    Object insert(ClubEntity club, Continuation<? super Unit> completion);

    @Update
    Object update(ClubEntity club, Continuation<? super Unit> completion);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    Object insertAll(List<ClubEntity> clubs, Continuation<? super Unit> completion);

    @Query("SELECT * FROM club WHERE id = :id LIMIT 1")
    Object getById(int id, Continuation<? super ClubEntity> completion);

    @Query("SELECT * FROM club ORDER BY name ASC")
    Object getAllSortedByName(Continuation<? super List<ClubEntity>> completion);

    @Query("SELECT * FROM club ORDER BY lastSelected DESC")
    Object getRecentClubs(Continuation<? super List<ClubEntity>> completion);

    @Query("SELECT id FROM club")
    Object getAllIds(Continuation<? super List<Integer>> completion);

    @Query("DELETE FROM club")
    Object deleteAll(Continuation<? super Unit> completion);

    @Delete
    Object delete(ClubEntity club, Continuation<? super Unit> completion);
}
