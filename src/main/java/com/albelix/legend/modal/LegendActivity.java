/*
 * Builds a legend reference from a JSON object and leaves any field it cannot read as null instead
 * of failing; the no-argument constructor gives an empty reference.
 */
package com.albelix.legend.modal;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Legend reference (the activity concept of a schedule item) from JSON: "identifier", and "name" or else "prefLabel".
 */
public class LegendActivity {
    private String identifier;
    private String name;

    public LegendActivity() {}

    public LegendActivity(JSONObject jsonObject) {
        // A missing "identifier" makes getString throw; the exception is swallowed and identifier
        // stays null.
        try {
            this.setIdentifier(jsonObject.getString("identifier"));
        } catch (JSONException ie) {
        }

        try {
            this.setName(jsonObject.getString("name"));
        } catch (JSONException ie) {
        }
        // prefLabel is consulted only when "name" could not be read, so when both keys are present
        // "name" wins.
        if (name == null) {
            try {
                this.setName(jsonObject.getString("prefLabel"));
            } catch (JSONException ie) {
            }
        }
    }

    public String getIdentifier() {
        return identifier;
    }

    public void setIdentifier(String identifier) {
        this.identifier = identifier;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
