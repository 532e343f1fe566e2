/*
 * Wraps a single subscription write as a one-argument function whose argument is the
 * SQLiteConnection to write on. The DAO implementation, the entity and the kind are fixed at
 * construction. invoke then calls the matching static helper on IAPSubscriptionDaoImpl and returns
 * its result unchanged.
 */
package app.database.update;

import kotlin.jvm.functions.Function1;

import billing.SubscriptionEntity;

import androidx.sqlite.SQLiteConnection;

public final class IAPSubscriptionTransaction implements Function1 {
    public final int kind;
    public final IAPSubscriptionDaoImpl dao;
    public final SubscriptionEntity entity;

    public IAPSubscriptionTransaction(IAPSubscriptionDaoImpl dao, SubscriptionEntity entity, int kind) {
        this.kind = kind;
        this.dao = dao;
        this.entity = entity;
    }

    // Runs one of the DAO's single-entity writes on the given connection, chosen by kind.
    @Override
    public final Object invoke(Object connection) {
        switch (kind) {
            // Kind 0 inserts the entity; every other kind, not only 1, updates it.
            case 0:
                {
                    SubscriptionEntity entity = this.entity;
                    // The argument must be an SQLiteConnection; anything else fails here with a
                    // ClassCastException before the DAO helper is reached.
                    SQLiteConnection sqLiteConnection = (SQLiteConnection) connection;
                    return IAPSubscriptionDaoImpl.insertInConnection(dao, entity, sqLiteConnection);
                }
            default:
                {
                    SubscriptionEntity entity = this.entity;
                    SQLiteConnection sqLiteConnection = (SQLiteConnection) connection;
                    return IAPSubscriptionDaoImpl.updateInConnection(dao, entity, sqLiteConnection);
                }
        }
    }
}
