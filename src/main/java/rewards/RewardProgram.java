/*
 * Reads name, imageUrl and description from a JSONObject and wraps the nested outcome object in an
 * Outcome. The id and programId keys are read but not kept.
 */
package rewards;

import com.albelix.rewards.model.Outcome;

import org.json.JSONException;
import org.json.JSONObject;

public final class RewardProgram {

    public String name;
    public String imageUrl;
    public String description;

    public Outcome outcome;

    /**
     * Every read has its own JSONException catch, so an absent key leaves only its field null
     * while the remaining fields still load.
     */
    public RewardProgram(JSONObject json) {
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
            json.getString("programId");
        } catch (JSONException ignored) {
        }
        try {
            this.description = json.getString("description");
        } catch (JSONException ignored) {
        }
        try {
            this.outcome = new Outcome(json.getJSONObject("outcome"));
        } catch (JSONException ignored) {
        }
    }
}
