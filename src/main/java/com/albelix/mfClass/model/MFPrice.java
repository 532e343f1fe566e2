/*
 * A price with a label, cost as a Float, preformatted text, an identifier and a currency kept both
 * as a Currency and as its code. It defaults to GBP and 0.0. readIO overwrites the fields from a
 * JSONObject, with a separate try block per field.
 */
package com.albelix.mfClass.model;

import java.util.Currency;

import org.json.JSONObject;

public class MFPrice {
    public String priceLabel;
    /**
     * currency and currencyId start as the same code. The setters change them independently, so
     * callers must keep them matched.
     */
    public Currency currency = Currency.getInstance("GBP");
    public String currencyId = "GBP";
    public String identifier;
    public Float price = 0.0f;
    public String formattedCost;

    public MFPrice() {}

    public Currency getCurrency() {
        return currency;
    }

    public String getCurrencyId() {
        return currencyId;
    }

    public String getFormattedCost() {
        return formattedCost;
    }

    public String getIdentifier() {
        return identifier;
    }

    public Float getPrice() {
        return price;
    }

    public String getPriceLabel() {
        return priceLabel;
    }

    public void setCurrency(Currency currency) {
        this.currency = currency;
    }

    public void setCurrencyId(String currencyId) {
        this.currencyId = currencyId;
    }

    public void setFormattedCost(String formattedCost) {
        this.formattedCost = formattedCost;
    }

    public void setIdentifier(String identifier) {
        this.identifier = identifier;
    }

    public void setPrice(Float price) {
        this.price = price;
    }

    public void setPriceLabel(String priceLabel) {
        this.priceLabel = priceLabel;
    }

    /**
     * getString throws on a missing key, so each field keeps its earlier value when its key is
     * absent.
     */
    public void readIO(JSONObject jsonObject){
        try {
            this.priceLabel = jsonObject.getString("label");
        }catch (Exception e){
            e.printStackTrace();
        }
        try {
            this.formattedCost = jsonObject.getString("formattedCost");
        }catch (Exception e){
            e.printStackTrace();
        }
        try {
            // currencyId is assigned before getInstance runs. If the code is not a valid currency,
            // getInstance throws and currency keeps its earlier value while currencyId holds the
            // new code.
            this.currencyId = jsonObject.getString("currencyId");
            this.currency = Currency.getInstance(currencyId);
        }catch (Exception e){
            e.printStackTrace();
        }
        try {
            this.identifier = jsonObject.getString("identifier");
        }catch (Exception e){
            e.printStackTrace();
        }
        try {
            // getDouble accepts a number or a numeric string, and the result is narrowed to float.
            // For example, 9.99 becomes the nearest float value.
            this.price = (float) jsonObject.getDouble("cost");
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    public MFPrice(JSONObject jsonObject){
        readIO(jsonObject);
    }
}
