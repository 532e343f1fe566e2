/*
 * Builds a points balance from a JSONObject by reading each key in its own try block, so a key
 * that cannot be read is skipped without stopping later reads. Only programId, currencySName,
 * currencyPName, imageUrl and value are stored. The other keys are read and their results dropped.
 */
package rewards;

import org.json.JSONException;
import org.json.JSONObject;

public final class PointsBalance {

    public String currencyPName;

    public String currencySName;

    public String imageUrl;

    public String programId;

    /**
     * Stays 0 when value is absent or cannot be read as an int.
     */
    public int value;

    /**
     * json must be non-null; only JSONException is caught, so a null argument throws out of the
     * constructor.
     */
    public PointsBalance(JSONObject json) {
        try {
            json.getString("lastUpdated");
        } catch (JSONException ignored) {
        }
        try {
            json.getString("accountId");
        } catch (JSONException ignored) {
        }
        try {
            json.getString("programName");
        } catch (JSONException ignored) {
        }
        try {
            this.programId = json.getString("programId");
        } catch (JSONException ignored) {
        }
        try {
            json.getString("id");
        } catch (JSONException ignored) {
        }
        try {
            json.getString("type");
        } catch (JSONException ignored) {
        }
        try {
            json.getString("currencyType");
        } catch (JSONException ignored) {
        }
        try {
            this.currencySName = json.getString("currencySName");
        } catch (JSONException ignored) {
        }
        try {
            this.currencyPName = json.getString("currencyPName");
        } catch (JSONException ignored) {
        }
        try {
            this.imageUrl = json.getString("imageUrl");
        } catch (JSONException ignored) {
        }
        try {
            this.value = json.getInt("value");
        } catch (JSONException ignored) {
        }
    }
}
