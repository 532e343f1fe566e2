/*
 * Module that adds an email address and subject, read from JSON after the shared Module fields. A
 * missing emailAddress makes getString throw, which leaves that field unchanged, while optString
 * turns a missing subject into an empty string.
 */
package com.albelix.module;

import org.json.JSONException;
import org.json.JSONObject;

public class EmailModule extends Module {
    public String emailAddress;
    public String subject;

    @Override
    public void readIO(JSONObject data) throws JSONException {
        super.readIO(data);
        try {
            this.emailAddress = data.getString("emailAddress");
        }
        catch (JSONException ignore) {
        }
        this.subject = data.optString("subject");
    }

    public EmailModule(JSONObject data) throws JSONException {
        this.readIO(data);
    }

    public EmailModule() {
    }
}
