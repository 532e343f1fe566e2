/*
 * Holds one stored club's columns as public fields with no logic of its own. Realm creates it
 * through a generated proxy subclass, so the constructor also runs for proxies, and every field
 * must be read only after that setup.
 */
package app.config;

import io.realm.RealmObject;
import io.realm.internal.RealmObjectProxy;

/**
 * Realm model of a club as stored before the move to Room; ClubMigration copies each field, in
 * order, into a ClubEntity.
 */
public class RealmClub extends RealmObject {

    public int id;
    public String externalId;
    public String clubName;
    public String onrVersion;
    public String isDefault;
    public String homeTopView;
    public Long logoUrl;
    public String clubId;

    public RealmClub() {
        // Realm proxies must get their object context injected before any field is touched.
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }
}
