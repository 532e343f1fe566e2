/*
 * Holds a licence string and a context id taken from a JSON object. The JSON constructor fills
 * both fields through readIO. The empty constructor is what the parcel reader uses before it sets
 * the public fields directly.
 */
package com.albelix.mfClass.model;

import org.json.JSONException;
import org.json.JSONObject;

public class EventScheduleButtonEligibility {
    public String licence;
    public String contextId;

    public EventScheduleButtonEligibility() {}

    public String getContextId() {
        return contextId;
    }

    public String getLicence() {
        return licence;
    }

    /**
     * Each key has its own try, so a missing licence does not stop contextId from being read. A
     * failed key leaves its field unchanged, which is null on a new object.
     */
    public void readIO(JSONObject obj)
    {
        try
        {
            this.licence = obj.getString("licence");
        }
        catch (JSONException e)
        {
            e.printStackTrace();
        }

        try
        {
            // Reads id from the nested context object and fails if context is absent or is not an
            // object.
            this.contextId = obj.getJSONObject("context").getString("id");
        }
        catch (JSONException e)
        {
            e.printStackTrace();
        }

    }
    public EventScheduleButtonEligibility(JSONObject obj)
    {
        readIO(obj);
    }
}
