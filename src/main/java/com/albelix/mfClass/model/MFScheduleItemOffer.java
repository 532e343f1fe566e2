/*
 * Holds an offer's price and currency, filled by setters or from JSON through readIO.
 */
package com.albelix.mfClass.model;

import org.json.JSONException;
import org.json.JSONObject;

public class MFScheduleItemOffer {
    private Double price;
    private String currency;

    public MFScheduleItemOffer() {

    }

    public String getCurrency() {
        return currency;
    }

    public Double getPrice() {
        return price;
    }

    /**
     * Throws JSONException when either key is missing or price is not numeric, so an offer built
     * from JSON never has a null price.
     */
    public void readIO(JSONObject object) throws JSONException {
        this.price = object.getDouble("price");
        this.currency = object.getString("priceCurrency");
    }

    public MFScheduleItemOffer(JSONObject object) throws JSONException {
        readIO(object);
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }



    public void setPrice(Double price) {
        this.price = price;
    }
}
