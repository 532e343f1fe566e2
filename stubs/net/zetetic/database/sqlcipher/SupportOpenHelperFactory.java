// A stand-in for SQLCipher's Room open-helper factory: SQLCipher's engine is native code built only for
// Android devices, so it cannot load in Robolectric's JVM. This one hands each database on to AndroidX's
// framework SQLite helper (Robolectric's SQLite), unencrypted: the password is not applied.
// Its compiled class takes the place of the library's class of the same name.
package net.zetetic.database.sqlcipher;

import androidx.sqlite.db.SupportSQLiteOpenHelper;
import androidx.sqlite.db.framework.FrameworkSQLiteOpenHelperFactory;

public class SupportOpenHelperFactory implements SupportSQLiteOpenHelper.Factory {
    public SupportOpenHelperFactory(byte[] password) {
    }

    @Override
    public SupportSQLiteOpenHelper create(SupportSQLiteOpenHelper.Configuration configuration) {
        return new FrameworkSQLiteOpenHelperFactory().create(configuration);
    }
}
