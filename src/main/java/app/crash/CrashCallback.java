/*
 * Adapts one crash write to a Kotlin one-argument function: invoked with an SQLite connection, it
 * runs CrashDao_Impl's insert path when index is 0 and its update path for any other index,
 * returning Unit either way.
 */
package app.crash;

public final class CrashCallback implements kotlin.jvm.functions.Function1 {

    public final int index;
    public final CrashDao_Impl owner;
    public final Crash crash;

    public CrashCallback(CrashDao_Impl owner,Crash crash,int index){

        this.index = index;
        this.owner = owner;
        this.crash = crash;
    }

    @Override
    public final Object invoke(Object p02) {
        switch (index){
            case 0:

                CrashDao_Impl.insertCrashWithConnection(owner, crash, (androidx.sqlite.SQLiteConnection) p02); return kotlin.Unit.INSTANCE;

            default:

                CrashDao_Impl.updateCrashWithConnection(owner, crash, (androidx.sqlite.SQLiteConnection) p02); return kotlin.Unit.INSTANCE;
        }


    }
}
