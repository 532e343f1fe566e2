/*
 * Holds a stored payment card read from JSON, with its identifier, display name and account
 * number.
 */
package com.albelix.legend.modal;

import org.json.JSONException;
import org.json.JSONObject;

public final class PaymentCard {
    public String identifier;
    public String accountNumber;
    public String additionalType;
    public String name;
    public boolean enabled;

    public PaymentCard() {
        this.enabled = false;
    }

    /**
     * enabled starts false in both constructors. Each key is read in its own try, so a missing key
     * leaves only its field null.
     */
    public PaymentCard(JSONObject data) {
        this.enabled = false;
        try {
            this.identifier = data.getString("identifier");
        } catch (JSONException ignored) {
        }
        try {
            this.name = data.getString("name");
        } catch (JSONException ignored) {
        }
        try {
            this.accountNumber = data.getString("accountNumber");
        } catch (JSONException ignored) {
        }
        try {
            final String expire = data.getString("expires");
        } catch (JSONException ignored) {
        }
        try {
            final String additionalType = data.getString("additionalType");
        } catch (JSONException ignored) {
        }

    }
}
