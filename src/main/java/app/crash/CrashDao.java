/*
 * Declares reading all or only unsynced crash reports, and inserting or updating one.
 */
package app.crash;

import java.util.List;

public interface CrashDao {

    List<Crash> getAllCrashes();

    List<Crash> getUnsyncedCrashes();

    void insertCrash(Crash crash);

    void updateCrash(Crash crash);
}
