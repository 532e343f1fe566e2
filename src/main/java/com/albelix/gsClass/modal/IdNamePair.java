/*
 * Builds an immutable id and name from a JSON object's "id" and "n" keys; a key that is missing or
 * unreadable leaves an empty string rather than throwing.
 */
package com.albelix.gsClass.modal;

import org.json.JSONException;
import org.json.JSONObject;

public final class IdNamePair {
    public final String id;
    public final String name;

    public IdNamePair(JSONObject object) {
        String id = "",
                name = "";

        try {
            id = object.getString("id");
        }
        catch (JSONException e) {

        }
        try {
            name = object.getString("n");
        }
        catch (JSONException e) {

        }
        try {
            object.getString("p");
        }
        catch (JSONException e) {

        }

        this.id = id;
        this.name = name;
    }
}
