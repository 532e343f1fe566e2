/*
 * Describes a facility built from JSON: its identifier, name, availability and, in one case, the
 * raw facility array as text. Each key is read on its own, so a missing key leaves that field at
 * its default.
 */
package com.albelix.legend.modal;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LegendFacility {
    public LegendFacility(){}
    private String identifier;
    private String name;
    /**
     * Defaults to false and stays false when isAvailable is missing or not a boolean.
     */
    public boolean isAvailable = false;

    public String getFacilityIds() {
        return facilityIds;
    }

    private String facilityIds;

    public String getIdentifier() {
        return identifier;
    }
    public String getName() {
        return name;
    }
    public void setIdentifier(String identifier) {
        this.identifier = identifier;
    }
    public void setName(String name) {
        this.name = name;
    }

    public LegendFacility(JSONObject jsonObject) {
        try {
            this.setIdentifier(jsonObject
                    .getString("identifier"));
        } catch (JSONException ie) {
        }

        // The nested facility array is consulted only when no top-level identifier was found.
        // facilityIds stays null otherwise.
        if(this.identifier == null) {
            try {
                JSONArray jsonArray = jsonObject.getJSONArray("facility");
                if (jsonArray.length() > 0) {
                    // The identifier comes from the first facility; all of them are kept as JSON
                    var object = jsonArray.getJSONObject(0);

                    this.setIdentifier(object.getString("identifier"));
                    facilityIds = jsonArray.toString();
                }
            } catch (JSONException e) {

            }
        }

        try {
            this.setName(jsonObject
                    .getString("name"));
        } catch (JSONException ie) {
        }
        // displayName is tried only when name was absent or unreadable.
        if(name == null) {
            try {
                this.setName(jsonObject.getString("displayName"));
            } catch (JSONException ie) {
            }
        }
        try {
            this.isAvailable = jsonObject.getBoolean("isAvailable");
        } catch (JSONException e) {

        }
    }
}
