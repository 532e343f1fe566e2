package com.albelix.agreements;

import org.json.JSONObject;

/**
 * One agreement of the signed-in user, as listed by the agreements request. The entry is kept as
 * the JSON the server sent, so no field of it is lost.
 */
public class MFAgreement {

    /** The agreement entry as JSON text. */
    public String json;

    public MFAgreement() {
    }

    public MFAgreement(JSONObject item) {
        this.json = item.toString();
    }

    /** The entry as a JSON object; an unreadable or missing entry gives an empty object. */
    public JSONObject toJson() {
        try {
            return json == null ? new JSONObject() : new JSONObject(json);
        } catch (org.json.JSONException e) {
            return new JSONObject();
        }
    }

    @Override
    public String toString() {
        return json;
    }
}
