/*
 * A Realm object made of public string fields. Most fields have plain getters, and only some have
 * setters. Every new instance starts with sortKey set to "mf".
 */
package app.settings;

import io.realm.RealmObject;
import io.realm.internal.RealmObjectProxy;

public class RealmConfig extends RealmObject {

    /**
     * title, header, badge, token, thumbnailUrl, icon, category, url, note and extra have getters
     * but no setters. providerId has neither, so it is reached only as a public field.
     */
    public String title ;

    public String code;
    public String pattern;
    public String sortKey;
    public String status;
    public String header;
    public String icon;
    public String description;

    public String badge;

    public String imageUrl;

    public String extra;
    public String photoUrl;
    public String thumbnailUrl;
    public String category;
    public String url;
    public String label;
    public String note;
    public String token;
    public String providerId;

    public RealmConfig(){
        // When the instance is a RealmObjectProxy, its object context is injected before
        // setSortKey runs below, so the default sort key is written after the proxy is set up.
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy)this).realm$injectObjectContext();
        }
        // Every record starts with "mf" until setSortKey is called again. A record built without
        // this constructor does not get the default.
        setSortKey("mf");
    }
    public String getToken() {
        return token;
    }

    public String getThumbnailUrl() {
        return thumbnailUrl;
    }

    public String getPhotoUrl() {
        return photoUrl;
    }

    public void setPhotoUrl(String photoUrl) {
        this.photoUrl = photoUrl;
    }

    public String getBadge() {
        return badge;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getIcon() {
        return icon;
    }

    public String getCategory() {
        return category;
    }

    public String getUrl() {
        return url;
    }

    public String getDescription() {
        return description;
    }

    public String getNote() {
        return note;
    }

    public String getExtra() {
        return extra;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public String getTitle() {
        return title;
    }

    public String getSortKey() {
        return sortKey;
    }

    public void setSortKey(String sortKey) {
        this.sortKey = sortKey;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getHeader() {
        return header;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setPattern(String pattern) {
        this.pattern = pattern;
    }

    public String getPattern() {
        return pattern;
    }
}
