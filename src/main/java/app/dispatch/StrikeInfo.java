/*
 * Built once from a contact JSON object and never changed afterwards. Its only work is picking out
 * the nested object and handing it to ConversationManager.
 */
package app.dispatch;

import com.albelix.legend.modal.ConversationManager;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The strike and ban state of a Legend member, read from the "strikeAlerts" object of the
 * member's stored contact data. status is null when the data has no strike alerts.
 */
public final class StrikeInfo {
    public final ConversationManager status;

    public StrikeInfo(JSONObject metaData) {
        ConversationManager alerts = null;
        try {
            // getJSONObject throws JSONException both for a missing key and for a value that is
            // not an object. Both cases leave status null.
            alerts = new ConversationManager(metaData.getJSONObject("strikeAlerts"));
        } catch (JSONException ignored) {
        }
        this.status = alerts;
    }
}
