/*
 * Builds a cart entry from one JSON object, reading its ids, its nested allowed-action buttons and
 * its nested event details. Each key is read in its own try block, so a missing or mistyped key
 * leaves that field null, logs a stack trace, and the rest still load.
 */
package com.albelix.mfClass.model;

import org.json.JSONObject;

public final class CartItem {
    public MFEventScheduleButtons allowedAction;
    public String cartItemId;
    public EventDetails details;
    public String eventId;

    public CartItem(JSONObject item) {
        try {
            this.cartItemId = item.getString("cartItemId");
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            this.eventId = item.getString("eventId");
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            item.getString("itemId");
        } catch (Exception e) {
        }
        try {
            // An absent key throws and is caught below, leaving allowedAction null; the nested
            // object is parsed by MFEventScheduleButtons.
            JSONObject _jsonObject = item.getJSONObject("allowedAction");
            if (_jsonObject != null) {
                this.allowedAction = new MFEventScheduleButtons(_jsonObject);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            item.getInt("quantity");
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            JSONObject _jsonObject = item.getJSONObject("details");
            if (_jsonObject != null) {
                this.details = new EventDetails(_jsonObject);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
