/*
 * Holds one payment item parsed from a JSON object; each key is read in its own try, so missing
 * keys leave the defaults in place. LegendPayment$$Parcelable reaches its private fields by name.
 */
package com.albelix.legend.modal;

import org.json.JSONException;
import org.json.JSONObject;

public class LegendPayment {

    private String id ,
            itemType,
            name;

    public double amount;

    /**
     * The three values stay 0.0 when their keys are absent.
     */
    private double useableValue= 0.00,
            remainingValue=0.00,
            originalValue;

    public String getId() {
        return id;
    }

    public String getItemType() {
        return itemType;
    }

    public String getName() {
        return name;
    }

    public double getOriginalValue() {
        return originalValue;
    }

    public double getRemainingValue() {
        return remainingValue;
    }

    public double getUseableValue() {
        return useableValue;
    }

    public LegendPayment() {}

    public LegendPayment(JSONObject jsonObject) {

        try {
            // The JSON key "identifier" fills the field id.
            this.id = jsonObject.getString("identifier");
        } catch (JSONException e) {

        }

        try {
            this.itemType = jsonObject.getString("itemType");
        } catch (JSONException e) {

        }

        try {
            // Falls back to "paymentType" only when "itemType" was absent or unreadable, so
            // "itemType" wins when both exist.
            if (itemType == null)
                this.itemType = jsonObject.getString("paymentType");
        } catch (JSONException e) {

        }

        try {
            this.name = jsonObject.getString("name");
        } catch (JSONException e) {

        }

        try {
            this.useableValue = jsonObject.getDouble("useableValue");
        } catch (JSONException e) {

        }

        try {
            this.remainingValue = jsonObject.getDouble("remainingValue");
        } catch (JSONException e) {

        }

        try {
            this.originalValue = jsonObject.getDouble("originalValue");
        } catch (JSONException e) {

        }

        try {
            this.amount = jsonObject.getDouble("amount");
        } catch (JSONException e) {

        }


    }

}
