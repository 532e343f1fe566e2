/*
 * Holds the JSON object as given; nothing here reads or checks it.
 */
package legend;

import org.json.JSONObject;

/**
 * Body of a Legend public API answer, kept as received.
 */
public class PublicApiResponse {
    public final JSONObject json;

    public PublicApiResponse(JSONObject json) {
        this.json = json;
    }
}
