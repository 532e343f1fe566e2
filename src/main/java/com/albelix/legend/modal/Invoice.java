/*
 * Parses one invoice from JSON into an identifier, an outstanding balance, a description, a
 * currency code and a due date. Each key is read on its own, so an absent key leaves just that
 * field null.
 */
package com.albelix.legend.modal;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

import org.json.JSONException;
import org.json.JSONObject;

public final class Invoice {
    public String identifier;
    public Double balance;
    public Date dueDate;
    public String description;
    public String currency;
    public final TimeZone timeZone = TimeZone.getTimeZone("Europe/London");

    public Invoice(JSONObject invoce) {
        try {
            String type = invoce.getString("itemType");
        } catch (JSONException ignored) {
        }

        try {
            // Boxed Double, so a missing balance is null rather than 0.
            this.balance = invoce.getDouble("balance");
        } catch (JSONException ignored) {
        }

        try {
            this.identifier = invoce.getString("identifier");
        } catch (JSONException ignored) {
        }

        try {
            this.description = invoce.getString("description");
        } catch (JSONException ignored) {
        }

        try {
            this.currency = invoce.getString("currency");
        } catch (JSONException ignored) {
        }
        try {
            String str = invoce.getString("dueDate");
            // The numeric offset in the string, such as +0000, fixes the instant; a missing key or
            // unparseable text leaves dueDate null.
            SimpleDateFormat jsonFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ");

            if (str != null) {
                this.dueDate = jsonFormat.parse(str);
            }
        } catch (JSONException | ParseException ignored) {
        }

    }

}
