/*
 * Holds one reward outcome: an integer value, an action string and a ProvisioningFrequency. It is
 * filled through setters, by its parcel wrapper through reflection, or leniently from a JSON
 * object, and it offers display helpers based on the action.
 */
package com.albelix.rewards.model;

import org.json.JSONException;
import org.json.JSONObject;

public class Outcome {
    private int value;
    private String action;
    private ProvisioningFrequency provisioningFrequency;

    public Outcome() {
    }

    public String getAction() {
        return action;
    }

    public ProvisioningFrequency getProvisioningFrequency() {
        return provisioningFrequency;
    }

    public int getValue() {
        return value;
    }

    /**
     * An action of exactly "CREDIT" gives a "+" prefix and any other action gives "-". With value
     * 50 the result is "+50" or "-50". action must be set first.
     */
    public String point(){
        return ((action.equals("CREDIT") ? "+" : "-")+value);
    }
    /**
     * Makes the same CREDIT test as point, so credits get the green colour string and every other
     * action gets the red one.
     */
    public String pointTextColor(){
        if(action.equals("CREDIT") ){
            return "#1AA936";
        }else {
            return "#FB3236";
        }

    }


    public void setAction(String action) {
        this.action = action;
    }

    public void setProvisioningFrequency(ProvisioningFrequency provisioningFrequency) {
        this.provisioningFrequency = provisioningFrequency;
    }

    public void setValue(int value) {
        this.value = value;
    }

    /**
     * Each key is read in its own try, so a missing or mistyped key leaves that field at its
     * default (0 or null) while the other keys still load.
     */
    public Outcome(JSONObject response) {
        try {
            setValue(response.getInt("value"));
        } catch (JSONException e) {
        }
        try {
            setAction(response.getString("action"));
        } catch (JSONException e) {
        }
        try {
            // A missing "provisioningFrequency" object leaves the field null. A present one is
            // parsed by the same lenient rules.
            setProvisioningFrequency(new ProvisioningFrequency(response.getJSONObject("provisioningFrequency")));
        } catch (JSONException e) {
        }
    }
}
