/*
 * Holds one account parsed from JSON: header, primary and secondary from its display object, plus
 * providerId and id; the empty constructor leaves every field null.
 */
package accounts;

import org.json.JSONException;
import org.json.JSONObject;

public final class AccountSummary {
    public String header, primary, secondary;
    public String providerId;
    public String id;
    public AccountSummary(JSONObject jsonObject) {
        try {
            // A missing display object throws here before any assignment, so all five fields stay
            // null.
            JSONObject displayObject = jsonObject.getJSONObject("display");
            header = displayObject.optString("header");
            primary = displayObject.optString("primary");
            secondary = displayObject.optString("secondary");
            providerId = jsonObject.optString("providerId");
            // id falls back to null when absent, whereas the other fields fall back to empty
            // strings.
            id = jsonObject.optString("id",null);
        } catch (JSONException e) {
        }
    }

    public AccountSummary() {

    }
}
