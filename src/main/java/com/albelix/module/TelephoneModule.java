/*
 * Module subtype with one telephone number, set by readIO from the JSON key phoneNumber after the
 * base Module fields. When that key is absent, the number keeps its current value.
 */
package com.albelix.module;

import org.json.JSONException;
import org.json.JSONObject;

public class TelephoneModule extends Module {

    public String telephoneNumber;

    public TelephoneModule() {
    }

    @Override
    public void readIO(JSONObject buffer) throws JSONException {
        super.readIO(buffer);
        try {
            this.telephoneNumber = buffer.getString("phoneNumber");
        } catch (JSONException jsonException) {
        }
    }

    public TelephoneModule(JSONObject buffer) throws JSONException {
        readIO(buffer);
    }
}
