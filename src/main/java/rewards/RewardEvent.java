/*
 * Fills name, imageUrl, date and description from a JSONObject and builds an Outcome from the
 * nested outcome object. Each read is guarded on its own, so a missing key leaves only that field
 * null.
 */
package rewards;

import com.albelix.rewards.model.Outcome;

import org.json.JSONException;
import org.json.JSONObject;

public final class RewardEvent {
    public String name;
    public String imageUrl;
    public String date;
    public String description;
    public Outcome outcome;

    public RewardEvent(JSONObject json) {
        try {
            json.getString("id");
        } catch (JSONException ignored) {
        }
        try {
            this.name = json.getString("name");
        } catch (JSONException ignored) {
        }
        try {
            this.imageUrl = json.getString("imageUrl");
        } catch (JSONException ignored) {
        }
        try {
            this.date = json.getString("date");
        } catch (JSONException ignored) {
        }
        try {
            this.description = json.getString("description");
        } catch (JSONException ignored) {
        }
        // If outcome is absent or is not a JSON object, the field stays null, so readers of
        // outcome must check for null.
        try {
            this.outcome = new Outcome(json.getJSONObject("outcome"));
        } catch (JSONException ignored) {
        }
    }
}
