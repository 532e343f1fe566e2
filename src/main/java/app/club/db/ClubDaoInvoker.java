/*
 * Function1 that runs one club write on the SQLiteConnection handed to invoke. switching_field
 * chooses insert, update or delete, and the stored dao and entity go to ClubDaoImpl's static
 * helpers.
 */
package app.club.db;

import app.club.ClubEntity;
import kotlin.jvm.functions.Function1;
import androidx.sqlite.SQLiteConnection;

public final class ClubDaoInvoker implements Function1 {
    // 0 runs the insert, 1 the update, any other value the delete
    public final int switching_field;
    public final ClubEntity entity;
    public final ClubDaoImpl dao;

    public ClubDaoInvoker(ClubDaoImpl dao, ClubEntity entity, int switching_field) {
        this.switching_field = switching_field;
        this.dao = dao;
        this.entity = entity;
    }

    @Override
    public final Object invoke(Object param) {
        switch (this.switching_field) {
            case 0:
                return ClubDaoImpl.insertOnConnection(this.dao, this.entity, (SQLiteConnection) param);
            case 1:
                return ClubDaoImpl.updateOnConnection(this.dao, this.entity, (SQLiteConnection) param);
            default:
                return ClubDaoImpl.deleteOnConnection(this.dao, this.entity, (SQLiteConnection) param);
        }
    }
}
