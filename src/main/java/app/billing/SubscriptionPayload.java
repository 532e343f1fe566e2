/*
 * Holds a subscription's payload fields and a static helper that picks one subscription offer from
 * a Play Billing ProductDetails; the helper does not touch the fields.
 */
package app.billing;

import java.util.ArrayList;

import org.json.JSONObject;

import com.android.billingclient.api.ProductDetails;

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

    /**
     * Returns null for a null product, a missing or empty offer list, or any exception while
     * reading. Otherwise it returns the first offer whose offerId is null or empty, or failing
     * that the first offer. For offers with ids "intro", null and "", the second is returned; for
     * "a" and "b", the first.
     */
    public static ProductDetails.SubscriptionOfferDetails findResultItem(ProductDetails response) {
        if (response == null) {
            return null;
        }

        try {
            java.util.List<ProductDetails.SubscriptionOfferDetails> items = response.getSubscriptionOfferDetails();
            if (items == null || items.isEmpty()) {
                return null;
            }

            // Prefer the first item without an id, otherwise fall back to the first item
            for (ProductDetails.SubscriptionOfferDetails it : items) {
                if (it.getOfferId() == null || it.getOfferId().isEmpty()) {
                    return it;
                }
            }

            return items.get(0);
        } catch (Exception e) {
            return null;
        }
    }
}
