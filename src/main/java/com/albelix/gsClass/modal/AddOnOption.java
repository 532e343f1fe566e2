/*
 * Mutable model of one selectable add-on with a name, id, cost, a maximum and counts. It is built
 * either empty, as the parcel reader does, or from a JSON object.
 */
package com.albelix.gsClass.modal;

import org.json.JSONException;
import org.json.JSONObject;

public class AddOnOption {
    private Float cost;
    private String id;
    /**
     * The boxed counts and max start at 0 while cost starts null, so a field absent from the JSON
     * keeps these defaults.
     */
    private Integer max = 0;
    private String name;
    private Integer selectedCount = 0;
    private Integer tempSelectedCount = 0;

    public AddOnOption() {
    }

    public Float getCost() {
        return this.cost;
    }

    public String getId() {
        return this.id;
    }

    public Integer getMax() {
        return this.max;
    }

    public String getName() {
        return this.name;
    }

    public Integer getSelectedCount() {
        return this.selectedCount;
    }

    public Integer getTempSelectedCount() {
        return this.tempSelectedCount;
    }

    public void setCost(Float cost) {
        this.cost = cost;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setMax(Integer max) {
        this.max = max;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setSelectedCount(Integer selectedCount) {
        this.selectedCount = selectedCount;
    }

    public void setTempSelectedCount(Integer tempSelectedCount) {
        this.tempSelectedCount = tempSelectedCount;
    }

    /**
     * Each key is read in its own try, so a missing or mistyped one leaves that field at its
     * default without skipping the rest. For {"id":"a","max":2}, name and cost stay null and
     * selectedCount stays 0. tempSelectedCount is never read from JSON.
     */
    public AddOnOption(JSONObject object) {
        try {
            this.id = object.getString("id");
        } catch (JSONException e) {
        }
        try {
            this.name = object.getString("name");
        } catch (JSONException e) {
        }
        try {
            this.cost = (float) object.getDouble("cost");
        } catch (JSONException e) {
        }
        try {
            // The JSON key "count" feeds selectedCount.
            this.selectedCount = object.getInt("count");
        } catch (JSONException e) {
        }
        try {
            this.max = object.getInt("max");
        } catch (JSONException e) {
        }
    }
}
