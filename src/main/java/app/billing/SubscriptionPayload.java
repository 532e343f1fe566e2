package app.billing;

import java.util.ArrayList;

import org.json.JSONObject;

import api.ApiResponse;
import api.ApiResponseItem;

/**
 * Utility class to extract payload fields from an ApiResponse.
 */
public final class SubscriptionPayload {
    public String orderId;
    public String token;
    public String productId;
    public String methodId;
    public String status;
    public String currency;
    public String userId;
    public JSONObject json;

    public static ApiResponseItem findResultItem(ApiResponse response) {
        if (response == null) {
            return null;
        }

        try {
            ArrayList<ApiResponseItem> items = response.items;
            if (items == null || items.isEmpty()) {
                return null;
            }

            // Prefer the first item without an id, otherwise fall back to the first item
            for (ApiResponseItem it : items) {
                if (it.id == null || it.id.isEmpty()) {
                    return it;
                }
            }

            return items.get(0);
        } catch (Exception e) {
            return null;
        }
    }
}
