/*
 * Builds an activity type from JSON: the id comes from identifier and the name from name, falling
 * back to prefLabel when name is absent. Missing keys leave fields unset.
 */
package com.albelix.legend.modal;

import org.json.JSONException;
import org.json.JSONObject;

public class LegendActivityType extends LegendActivitySection {

    public LegendActivityType() {}
    public LegendActivityType(JSONObject jsonObject) {
        try {
            this.setId(jsonObject
                    .getString("identifier"));
        } catch (JSONException ie) {
        }

        try {
            this.setName(jsonObject
                    .getString("name"));
        } catch (JSONException ie) {
        }
        if(name == null) {
            try {
                this.setName(jsonObject.getString("prefLabel"));
            } catch(JSONException ie) {}
        }
    }
}
