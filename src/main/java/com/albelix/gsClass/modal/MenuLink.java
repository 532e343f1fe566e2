/*
 * Holds a menu link's label and URL read from a JSON object's "label" and "url" keys; a missing
 * key leaves that field null without stopping construction.
 */
package com.albelix.gsClass.modal;

import org.json.JSONException;
import org.json.JSONObject;

public final class MenuLink {
    public final String label;
    public final String url;

    public MenuLink(JSONObject menuLinks) {
        String label = null,
                url = null;

        try {
            label = menuLinks.getString("label");
        } catch (JSONException e) {}

        try {
            url = menuLinks.getString("url");
        } catch (JSONException e) {}

        try {
            menuLinks.getString("type");
        } catch (JSONException e) {}

        this.label = label;
        this.url = url;
    }
}
