/*
 * Implements the user DAO over Room. Every method hands a statement function and the caller's
 * continuation to DBUtil.performSuspending and returns whatever that call returns, which makes
 * each method a suspend function. Reads pass read-only true with no transaction; writes pass
 * read-only false inside a transaction. Queries come from shared function objects picked by a kind
 * number, and both insert methods go through one adapter that replaces rows with matching keys.
 */
package app.user.dao;

import androidx.compose.material3.DatabaseQuery;
import androidx.room.EntityInsertAdapter;
import androidx.room.RoomDatabase;
import androidx.room.util.DBUtil;
import androidx.sqlite.SQLiteConnection;

import app.compose.profile.StoreQueryTask;
import app.database.update.MultiEntityInsertAdapter;
import app.ui2.IntArgTransaction;
import app.user.entity.AppUserEntity;

import java.util.Collections;
import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.reflect.KClass;

/**
 * Room implementation of {@link UserDao} over the app_user table. Writes run in a write
 * transaction, reads outside one; each query is one of the shared statement functions selected by
 * its kind.
 */
@SuppressWarnings({"unchecked", "rawtypes"})
public final class AppUserConverters implements UserDao {
    // The database that every call runs on; performSuspending takes its connection from here.
    public final RoomDatabase database;
    /** INSERT OR REPLACE into app_user. */
    public final EntityInsertAdapter<AppUserEntity> insertAdapter = (EntityInsertAdapter) new MultiEntityInsertAdapter(3);

    public AppUserConverters(RoomDatabase database) {
        this.database = database;
    }

    /** The app_user table needs no type converters. */
    public static List<KClass<?>> getRequiredConverters() {
        return Collections.emptyList();
    }

    @Override
    public Object getByProviderId(String providerId, Continuation $completion) {
        // providerId is bound inside the query task, and kind 6 selects the statement;
        // deleteByProviderId uses the same task class with kind 7.
        return DBUtil.performSuspending(database, true, false, new StoreQueryTask(providerId, 6), $completion);
    }

    @Override
    public Object getFirst(Continuation $completion) {
        return DBUtil.performSuspending(database, true, false, new IntArgTransaction(14), $completion);
    }

    @Override
    public Object insert(AppUserEntity user, Continuation $completion) {
        // The lambda receives the connection Room opened for the write transaction, and returns
        // Unit because the method has no result value.
        return DBUtil.performSuspending(database, false, true, connection -> {
            insertAdapter.insert((SQLiteConnection) connection, user);
            return Unit.INSTANCE;
        }, $completion);
    }

    @Override
    public Object insertAll(List<AppUserEntity> users, Continuation<? super kotlin.Unit> $completion) {
        return DBUtil.performSuspending(database, false, true, connection -> {
            // All users are inserted inside one transaction, so an exception on any row rolls back
            // the whole batch. An empty list inserts nothing. With INSERT OR REPLACE, a later
            // entry replaces an earlier entry that has the same key.
            insertAdapter.insert((SQLiteConnection) connection, users);
            return Unit.INSTANCE;
        }, $completion);
    }

    @Override
    public Object hasAny(Continuation $completion) {
        // This uses the same no-argument task class as getFirst and deleteAll; only the kind
        // differs, 15 here.
        return DBUtil.performSuspending(database, true, false, new IntArgTransaction(15), $completion);
    }

    @Override
    public Object deleteByProviderId(String providerId, Continuation $completion) {
        return DBUtil.performSuspending(database, false, true, new StoreQueryTask(providerId, 7), $completion);
    }

    @Override
    public Object deleteAll(Continuation $completion) {
        return DBUtil.performSuspending(database, false, true, new IntArgTransaction(16), $completion);
    }

    @Override
    public Object getExternalUsersByAccountId(String mfType, String accountId, Continuation $completion) {
        // mfType and accountId are bound in the order given. DatabaseQuery kinds 5 to 8 all share
        // this two-string form.
        return DBUtil.performSuspending(database, true, false, new DatabaseQuery(6, mfType, accountId), $completion);
    }

    @Override
    public Object hasExternalUsersForAccount(String mfType, String accountId, Continuation $completion) {
        return DBUtil.performSuspending(database, true, false, new DatabaseQuery(8, mfType, accountId), $completion);
    }

    @Override
    public Object getFirstExternalByAccountId(String mfType, String accountId, Continuation $completion) {
        return DBUtil.performSuspending(database, true, false, new DatabaseQuery(5, mfType, accountId), $completion);
    }

    @Override
    public Object getGsUserWithoutMemberId(String gsType, String accountId, Continuation $completion) {
        // gsType goes in the same first slot that the other account queries use for mfType.
        return DBUtil.performSuspending(database, true, false, new DatabaseQuery(7, gsType, accountId), $completion);
    }
}
