/*
 * Builds a filter section from a JSON object. The title, limit and type keys must be present.
 * Style is optional, and each entry of the items array becomes a FilterTag appended to items.
 */
package com.albelix.mfClass.model;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class MFFilterSection implements Serializable {
    public String title;
    public String type;
    public FilterType filterType;
    public String titleLabel;
    public Integer limit;
    public Boolean isOpen;
    public MFFilterSectionStyle style;
    public ArrayList<FilterTag> items;


    public MFFilterSection(JSONObject jsonObject) {
        super();
        // These defaults are set before any parsing, so a section built from JSON always has a
        // non-null items list and isOpen false.
        this.isOpen = false;
        this.filterType = FilterType.NONE;
        this.items = new ArrayList<FilterTag>();

        //Required values
        try {
            this.title = jsonObject.getString("title");
        } catch (JSONException e) {
            // A missing or mistyped required key aborts construction with an unchecked exception
            // wrapping the JSONException.
            throw new RuntimeException(e);
        }

        try {
            this.limit = jsonObject.getInt("limit");
        } catch (JSONException e) {
            throw new RuntimeException(e);
        }

        try {
            this.type = jsonObject.getString("type");
        } catch (JSONException e) {
            throw new RuntimeException(e);
        }

        // Optional: when there is no style object, the exception is ignored and style stays null.
        try {
            JSONObject styleValue = jsonObject.getJSONObject("style");
            this.style = new MFFilterSectionStyle(styleValue);
        }catch(JSONException e){

        }

        // Any failure here, including one thrown by a FilterTag constructor, is only printed; tags
        // added before the failure stay in items.
        try {

            JSONArray itemsValue = jsonObject.getJSONArray("items");
            if (itemsValue != null) {
                for (int i = 0; i < itemsValue.length(); i++) {
                    JSONObject itemToAdd = itemsValue.getJSONObject(i);
                    FilterTag item = new FilterTag(itemToAdd);
                    this.items.add(item);
                }
            }
        }  catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    /**
     * Leaves every field null, items and isOpen included.
     */
    public MFFilterSection() {}

}
