/*
 * A Realm model with seven public fields and a no-argument constructor, which Realm needs to
 * create instances and proxies. The fields are Strings or a boxed Integer, so any of them may be
 * null.
 */
package com.albelix.utils;

import io.realm.RealmObject;
import io.realm.internal.RealmObjectProxy;

/**
 * Realm model of a favourite as stored before the move to Room; FavouriteMigration copies each
 * field, in order, into an MFFavouriteEntity.
 */
public class RealmFavourite extends RealmObject {

    public String type;
    /**
     * The level is a boxed Integer, so a stored level may be null and must be checked before
     * unboxing.
     */
    public Integer level;
    public String id;
    public String title;
    public String subtitle;
    public String imageUrl;
    public String url;

    public RealmFavourite() {
        // Realm proxies must get their object context injected before any field is touched.
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }
}
