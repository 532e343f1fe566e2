/*
 * Implements each DAO call by handing a connection function to DBUtil.performSuspending. Reads
 * pass read-only true and transaction false, while writes pass false and true. Single-entity
 * writes build a ClubDaoInvoker with kind 0 for insert, 1 for update and 2 for delete. The other
 * queries build a statement function from a kind number. The Continuation parameter and Object
 * return follow Kotlin's suspend convention as seen from Java: the value is either the result or a
 * marker that the call suspended.
 */
package app.club.db;

import androidx.compose.foundation.lazy.grid.v0_2;
import androidx.room.EntityDeleteOrUpdateAdapter;
import androidx.room.EntityInsertAdapter;
import androidx.room.RoomDatabase;
import androidx.room.util.DBUtil;
import androidx.sqlite.SQLiteConnection;

import app.club.ClubEntity;
import app.database.update.MultiEntityInsertAdapter;
import app.database.update.MultiEntityUpdateAdapter;
import com.albelix.v2.raldelor.ui.DatabaseActionFunction;

import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.reflect.KClass;

/**
 * Room implementation of {@link ClubDao}. Writes run in a write transaction, reads outside one;
 * each query is one of the shared statement functions selected by its kind.
 */
@SuppressWarnings({"unchecked", "rawtypes"})
public final class ClubDaoImpl implements ClubDao {
    public final RoomDatabase database;
    /** INSERT OR REPLACE into club. */
    public final EntityInsertAdapter<ClubEntity> insertAdapter = (EntityInsertAdapter) new MultiEntityInsertAdapter(1);
    /** DELETE from club by id. */
    public final EntityDeleteOrUpdateAdapter<ClubEntity> deleteAdapter = (EntityDeleteOrUpdateAdapter) new MultiEntityUpdateAdapter(1);
    /** UPDATE club by id. */
    public final EntityDeleteOrUpdateAdapter<ClubEntity> updateAdapter = (EntityDeleteOrUpdateAdapter) new MultiEntityUpdateAdapter(2);

    public ClubDaoImpl(RoomDatabase database) {
        this.database = database;
    }

    // Builds a new ClubConverters on each call and returns its list.
    public static List<KClass> getRequiredConverters() {
        return new ClubConverters().getRequiredConverters();
    }

    public static Object insertOnConnection(ClubDaoImpl dao, ClubEntity entity, SQLiteConnection connection) {
        dao.insertAdapter.insert(connection, entity);
        // Returns Unit.INSTANCE because the connection function must return a value even for a
        // write.
        return Unit.INSTANCE;
    }

    public static Object updateOnConnection(ClubDaoImpl dao, ClubEntity entity, SQLiteConnection connection) {
        dao.updateAdapter.handle(connection, entity);
        return Unit.INSTANCE;
    }

    public static Object deleteOnConnection(ClubDaoImpl dao, ClubEntity entity, SQLiteConnection connection) {
        dao.deleteAdapter.handle(connection, entity);
        return Unit.INSTANCE;
    }

    @Override
    public Object insert(ClubEntity club, Continuation completion) {
        // false, true means not read-only and inside a transaction; kind 0 is the insert.
        return DBUtil.performSuspending(database, false, true, new ClubDaoInvoker(this, club, 0), completion);
    }

    @Override
    public Object update(ClubEntity club, Continuation completion) {
        return DBUtil.performSuspending(database, false, true, new ClubDaoInvoker(this, club, 1), completion);
    }

    @Override
    public Object insertAll(List<ClubEntity> clubs, Continuation<? super Unit> completion) {
        return DBUtil.performSuspending(database, false, true, connection -> {
            // All clubs go through the adapter's list overload in one transaction. A failure on
            // any row therefore rolls back the rows inserted before it.
            insertAdapter.insert((SQLiteConnection) connection, clubs);
            return Unit.INSTANCE;
        }, completion);
    }

    @Override
    public Object getById(int id, Continuation completion) {
        // true, false means read-only and outside a transaction. The id goes into the function
        // built with kind 8.
        return DBUtil.performSuspending(database, true, false, new v0_2(id, 8), completion);
    }

    @Override
    public Object getAllSortedByName(Continuation completion) {
        // Kinds 5, 7 and 8 select the read statements, and kind 6 selects the delete-all
        // statement.
        return DBUtil.performSuspending(database, true, false, new DatabaseActionFunction(5), completion);
    }

    @Override
    public Object getRecentClubs(Continuation completion) {
        return DBUtil.performSuspending(database, true, false, new DatabaseActionFunction(7), completion);
    }

    @Override
    public Object getAllIds(Continuation completion) {
        return DBUtil.performSuspending(database, true, false, new DatabaseActionFunction(8), completion);
    }

    @Override
    public Object deleteAll(Continuation completion) {
        // deleteAll is the only DatabaseActionFunction run as a write, so false, true places it in
        // a transaction like the other writes.
        return DBUtil.performSuspending(database, false, true, new DatabaseActionFunction(6), completion);
    }

    @Override
    public Object delete(ClubEntity club, Continuation completion) {
        // Kind 2 follows kind 0 for insert and kind 1 for update used above.
        return DBUtil.performSuspending(database, false, true, new ClubDaoInvoker(this, club, 2), completion);
    }
}
