/*
 * Opens the app's SQLite database. On first use it creates the favourites table and the Location
 * table, and it brings databases from versions 2 or below up to version 3.
 */
package com.albelix.utils;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.albelix.locationFinder.Location;

public final class AppDatabaseHelper extends SQLiteOpenHelper {

    public AppDatabaseHelper(Context context) {
        super(context, AppDatabaseHelper.DATABASE_NAME, null,AppDatabaseHelper.DATABASE_VERSION);
    }




    /**
     * Raising DATABASE_VERSION makes onUpgrade run on existing databases, so each new step must be
     * handled there.
     */
    public static final String DATABASE_NAME = "myFitApp.db";
    public static final int DATABASE_VERSION = 3;

    public static final String FAVOURITE_TABLE_NAME="gsFavourites";




    @Override
    public void onCreate(SQLiteDatabase db) {

        String createFavouritesTable;

        //create tables
        createFavouritesTable = "CREATE TABLE IF NOT EXISTS "+ FAVOURITE_TABLE_NAME+"(id integer primary key autoincrement, activityId text not null, activityName text not null, siteId text not null, siteName text not null, typeId text not null, typeName text not null, reservationId text null);";

        db.execSQL(createFavouritesTable);
        // The Location table's SQL comes from Location.createDBQuery, and onUpgrade leaves that
        // table alone.
        db.execSQL(Location.createDBQuery());

    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int i, int i1) {
        // Databases at version 2 or below lack reservationId. For example, upgrading from 2 to 3
        // runs the ALTER once, and existing rows get NULL in the new column.
        if(i<=2){
            String upgradeStatement="ALTER TABLE "+ AppDatabaseHelper.FAVOURITE_TABLE_NAME+" ADD COLUMN reservationId TEXT NULL;";
            db.execSQL(upgradeStatement);

        }

    }

}
