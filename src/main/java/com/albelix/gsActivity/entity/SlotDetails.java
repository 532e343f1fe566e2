package com.albelix.gsActivity.entity;

import org.json.JSONObject;

/**
 * Holds a slot's JSON together with a count and a booked flag
 */
public final class SlotDetails {
    /**
     * Raw slot JSON, kept as received.
     */
    public JSONObject json;
    public Integer count;
    public boolean booked;
}
