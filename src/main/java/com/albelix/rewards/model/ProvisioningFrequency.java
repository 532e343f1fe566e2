/*
 * Describes how often an outcome is provisioned: hour and occurrence counts and a name. It is
 * built from JSON, where each missing key just leaves its default, and label turns the name into
 * display text.
 */
package com.albelix.rewards.model;

import org.json.JSONException;
import org.json.JSONObject;

public class ProvisioningFrequency {
    private int hours, occurance;
    private String name;

    public ProvisioningFrequency() {
    }

    public int getHours() {
        return hours;
    }

    public String getName() {
        return name;
    }

    /**
     * Replaces every underscore with a space, so "EVERY_DAY" becomes "EVERY DAY". name must be
     * set, since a null name cannot be converted.
     */
    public String label() {
        return name.replaceAll("_", " ");
    }

    public int getOccurance() {
        return occurance;
    }

    public void setHours(int hours) {
        this.hours = hours;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setOccurance(int occurance) {
        this.occurance = occurance;
    }

    /**
     * Each key is read separately, so a missing "hours" or "occurance" leaves 0 and a missing
     * "name" leaves null, without stopping the other reads.
     */
    public ProvisioningFrequency(JSONObject response) {
        try {
            setHours(response.getInt("hours"));
        } catch (JSONException e) {
        }
        try {
            setOccurance(response.getInt("occurance"));
        } catch (JSONException e) {
        }
        try {
            setName(response.getString("name"));
        } catch (JSONException e) {
        }

    }
}
