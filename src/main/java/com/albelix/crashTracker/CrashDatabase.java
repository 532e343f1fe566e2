/*
 * Provides one shared Room database for Crash records, built lazily with double-checked locking.
 * The volatile field lets other threads see the fully built instance, and using the application
 * context keeps the database from holding an activity.
 */
package com.albelix.crashTracker;

import android.content.Context;

import androidx.room.Database;
import androidx.room.Room;
import androidx.room.RoomDatabase;

import app.crash.Crash;
import app.crash.CrashDao;

@Database(entities = {Crash.class}, version = 1, exportSchema = false)
public abstract class CrashDatabase  extends RoomDatabase {
    public static volatile CrashDatabase instance;

    public abstract CrashDao crashDao();

    public static CrashDatabase getInstance(Context context){
        if (instance == null){
            synchronized (CrashDatabase.class){
                if (instance == null){
                    // No migrations are supplied, so a schema version change drops and recreates
                    // the tables, which loses the stored crashes.
                    instance = Room.databaseBuilder(context.getApplicationContext(),
                            CrashDatabase.class,"crash_database").fallbackToDestructiveMigration().build();
                }
            }
        }
        return instance;
    }

}
