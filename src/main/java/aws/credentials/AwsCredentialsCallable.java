/*
 * Wraps a single entity write as a one-argument function over a SQLite connection, so the DAO
 * implementation can hand it off and later run it with a live connection; the constructor fixes
 * which write it will be.
 */
package aws.credentials;

import app.credentials.AWSCredentialsEntity;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import androidx.sqlite.SQLiteConnection;

// Runs one of the DAO's entity operations on the given connection, picked by switchIndex
public final class AwsCredentialsCallable implements Function1 {
    public final AwsCredentialsDaoImpl dao;
    public final AWSCredentialsEntity entity;
    public final int switchIndex;

    public AwsCredentialsCallable(AwsCredentialsDaoImpl dao, AWSCredentialsEntity entity, int switchIndex) {
        this.switchIndex = switchIndex;
        this.dao = dao;
        this.entity = entity;
    }

    @Override
    public final Object invoke(Object obj) {
        // Only 0 selects the update path; every other value, negative ones included, falls through
        // to insert.
        int i = this.switchIndex;
        if (i == 0) {
            AWSCredentialsEntity entity = this.entity;
            SQLiteConnection sQLiteConnection = (SQLiteConnection) obj;
            AwsCredentialsDaoImpl.bindUpdate(dao, entity, sQLiteConnection);
            return Unit.INSTANCE;
        } else {
            AWSCredentialsEntity entity = this.entity;
            SQLiteConnection sQLiteConnection = (SQLiteConnection) obj;
            AwsCredentialsDaoImpl.bindInsert(dao, entity,
                    sQLiteConnection);
            return Unit.INSTANCE;
        }
    }
}
