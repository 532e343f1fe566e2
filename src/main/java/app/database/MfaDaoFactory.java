/*
 * Builds one data access object on demand for a single database: one Function0 class covers
 * several DAO types, and the index fixed at construction selects which one invoke makes. Each call
 * to invoke constructs a new instance over the same database, so any reuse or caching rests with
 * whoever holds the function.
 */
package app.database;

import com.albelix.database.MFADatabase_Impl;

import app.club.db.ClubDaoImpl;
import aws.credentials.AwsCredentialsDaoImpl;
import app.favourite3.MFFavouriteDaoImpl;
import kotlin.jvm.functions.Function0;
import chat.messaging.PcConversationDaoImpl;
import chat.messaging.PcMessageDaoImpl;
import chat.messaging.PcSyncConversationDaoImpl;
import app.database.update.IAPSubscriptionDaoImpl;
import app.user.dao.AppUserConverters;

public final class MfaDaoFactory implements Function0 {
    /**
     * Selects what invoke builds: 0 to 6 pick a specific DAO, and any other value, including a
     * negative one, falls to the default branch.
     */
    public final int index;
    public final MFADatabase_Impl database;

    public MfaDaoFactory(MFADatabase_Impl impl, int i) {
        this.index = i;
        this.database = impl;
    }

    @Override
    public final Object invoke() {
        // Example: index 2 returns a PcSyncConversationDaoImpl, while index 7 or -1 returns an
        // AppUserConverters built over the same database.
        switch (this.index) {
            case 0: {
                int version = MFADatabase_Impl.schemaVersion;
                return new PcMessageDaoImpl(this.database);
            }
            case 1: {
                int version = MFADatabase_Impl.schemaVersion;
                return new PcConversationDaoImpl(this.database);
            }
            case 2: {
                int version = MFADatabase_Impl.schemaVersion;
                return new PcSyncConversationDaoImpl(this.database);
            }
            case 3: {
                int version = MFADatabase_Impl.schemaVersion;
                return new MFFavouriteDaoImpl(this.database);
            }
            case 4: {
                int version = MFADatabase_Impl.schemaVersion;
                return new ClubDaoImpl(this.database);
            }
            case 5: {
                int version = MFADatabase_Impl.schemaVersion;
                return new IAPSubscriptionDaoImpl(this.database);
            }
            case 6: {
                int version = MFADatabase_Impl.schemaVersion;
                return new AwsCredentialsDaoImpl(this.database);
            }
            default: {
                int version = MFADatabase_Impl.schemaVersion;
                return new AppUserConverters(this.database);
            }
        }
    }
}
