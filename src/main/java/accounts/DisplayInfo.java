/*
 * Parses an identity's display texts and image URL from JSON; the empty constructor sets all four
 * fields to null.
 */
package accounts;

import org.json.JSONException;
import org.json.JSONObject;

public final class DisplayInfo {
    public String primary;
    public String secondary;
    public String initials;
    public String imageUrl;

    public DisplayInfo(JSONObject jsonObject)
    {
        // Temporaries keep primary, secondary and initials null when the display object is
        // missing. imageUrl is read separately and becomes an empty string when absent.
        String p = null, s = null, i = null;
        try {
            JSONObject display = jsonObject.getJSONObject("display");
            p = display.optString("primary");
            s = display.optString("secondary");
            i = display.optString("initials");
        } catch (JSONException e) {
        }
        primary = p; secondary = s; initials= i;
        imageUrl = jsonObject.optString("imageUrl");
    }

    public DisplayInfo() {
        primary = null;
        secondary = null;
        imageUrl = null;
        initials = null;
    }
}
