/*
 * Parses a JSON config and keeps only one value: the id of its defaultIdentityProvider object,
 * stored in providerId.
 */
package app.settings;

import org.json.JSONException;
import org.json.JSONObject;

public class IdentityProviderInfo {

    public String providerId = null;

    public IdentityProviderInfo(JSONObject config) {
        try {
            // The id, name and type values are read but not kept. Each read has its own try block,
            // so a missing key is skipped.
            config.getString("id");
        } catch (JSONException ignored) {
        }

        try {
            config.getString("name");
        } catch (JSONException ignored) {
        }

        try {
            JSONObject providerInfo = config.getJSONObject("defaultIdentityProvider");
            if (providerInfo != null) {
                try {
                    providerInfo.getString("type");
                } catch (JSONException ignored) {
                }

                // providerId stays null when defaultIdentityProvider or its id is missing, because
                // the exception goes to the outer catch.
                providerId = providerInfo.getString("id");
            }
        } catch (JSONException ignored) {
        }
    }
}
