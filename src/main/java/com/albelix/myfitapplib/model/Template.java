/*
 * Holds a named template with a type and content string, either filled from JSON or left empty for
 * parcel reads.
 */
package com.albelix.myfitapplib.model;

import org.json.JSONException;
import org.json.JSONObject;

public class Template {
    public String name;
    public String type;
    public String content;

    public Template() {
    }


    /**
     * Each key is required: a missing one throws JSONException, and fields read before it stay
     * set, so a missing type leaves name filled.
     */
    public final void readIO(JSONObject data) throws JSONException {
        name = data.getString("name");
        type = data.getString("type");
        content = data.getString("content");

    }
    public Template(JSONObject data) throws JSONException {
        readIO(data);
    }
}
