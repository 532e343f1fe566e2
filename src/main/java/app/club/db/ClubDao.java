package app.club.db;

import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Update;

import async.Completion;
import app.club.ClubEntity;

import java.util.List;

/**
 * Room DAO for the club table; every method takes a Completion and returns Object, the
 * suspend-style signature the generated implementation expects.
 */
public interface ClubDao {

    /**
     * An insert whose id already exists replaces the stored row rather than failing.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    Object insert(ClubEntity club, Completion completion);

    @Update
    Object update(ClubEntity club, Completion completion);

    /**
     * Rows with duplicate ids, within the list or against the table, replace earlier ones.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    Object insertAll(List<ClubEntity> clubs, Completion completion);

    /**
     * Yields at most one row, and none when the id is absent.
     */
    @Query("SELECT * FROM club WHERE id = :id LIMIT 1")
    Object getById(int id, Completion completion);

    @Query("SELECT * FROM club ORDER BY name ASC")
    Object getAllSortedByName(Completion completion);

    /**
     * Most recently selected clubs come first.
     */
    @Query("SELECT * FROM club ORDER BY lastSelected DESC")
    Object getRecentClubs(Completion completion);

    @Query("SELECT id FROM club")
    Object getAllIds(Completion completion);

    @Query("DELETE FROM club")
    Object deleteAll(Completion completion);

    @Delete
    Object delete(ClubEntity club, Completion completion);
}
