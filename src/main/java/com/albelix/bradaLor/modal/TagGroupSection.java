/*
 * Models one tag group section: title, labels, row limit, open state, a TagGroupStyle and the
 * TagGroupListItem tags it shows. The JSON constructor reads the section and builds its style, and
 * builds its items only when asked. It copies the style's colour mode and type onto each item and
 * cycles multiColor through multiColorList. The size helpers convert the style's dp values into
 * pixels for a given Context.
 */
package com.albelix.bradaLor.modal;

import android.content.Context;
import android.util.DisplayMetrics;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TagGroupSection {

    public static final String PARCEL_KEY = "TagGroupSection_PARCEL_KEY";
    public static final String CONFIG_PARCEL_KEY = "TagGroupConfig_PARCEL_KEY";
    /**
     * Five colours as packed ints. Item i takes entry (i + 1) % 5, so items 0 to 5 get entries 1,
     * 2, 3, 4, 0, 1.
     */
    public static final int[] multiColorList = {-13544266, -14000081, -4428751, -6152888, -12303292};

    public String id;
    public String title;
    public String viewAllLabel;
    public TagGroupStyle style;
    public int rowLimit = 0;
    public boolean isOpen = false;
    public ArrayList<TagGroupListItem> items = new ArrayList<>();

    public TagGroupSection() {

    }

    /**
     * style is shared, each item is copied with TagGroupListItem.copy, and rowLimit and isOpen
     * reset to 0 and false.
     */
    public TagGroupSection copy () {
        TagGroupSection group = new TagGroupSection();
        group.id = id;
        group.title = title;
        group.viewAllLabel = viewAllLabel;
        group.style = style;
        group.rowLimit = 0;
        group.isOpen = false;
        group.items = new ArrayList<> ();
        for (TagGroupListItem item : items) {
            group.items.add(item.copy());
        }
        return group;
    }

    /**
     * Converts style.padding from dp to pixels and truncates; padding 15 at density 1.5 gives 22.
     * style must be non-null.
     */
    public int getMargin(Context context) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        float density = dm.density;
        return (int) (style.padding * density);
    }

    /**
     * A fixed 16 dp, for example 32 px at density 2.0.
     */
    public int getPadding(Context context) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        float density = dm.density;
        return (int) (16 * density);
    }

    public int getSpacing(Context context) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        float density = dm.density;
        return (int) (style.spacing * density);
    }

    /**
     * Fields are read separately, so missing keys leave defaults, and style stays null if "style"
     * is absent.
     */
    public TagGroupSection(JSONObject data, boolean hasItems, boolean isMaster) {
        try {
            id = data.getString("tagGroupId");
        } catch (JSONException e) {
        }


        try {
            title = data.getString("title");
        } catch (JSONException e) {
        }

        try {
            viewAllLabel = data.getString("viewAllLabel");
        } catch (JSONException e) {
        }

        try {
            JSONObject group = data.getJSONObject("style");
            style = new TagGroupStyle(group);
        } catch (JSONException e) {
        }

        try {
            rowLimit = data.getInt("limit");
        } catch (JSONException e) {
        }

        // If style is null, reading style.colorMode throws NullPointerException. That exception is
        // caught per item, so every item is dropped and the section ends with no items.
        if (hasItems) {
            try {
                // A JSONException, such as one from a non-object element, ends the loop and keeps
                // the items added so far.
                JSONArray array = data.getJSONArray("items");
                int size = array.length();
                int count = multiColorList.length;
                for (int i = 0; i < size; i += 1) {
                    JSONObject object = array.getJSONObject(i);
                    String.valueOf(count);
                    String.valueOf(i);
                    String.valueOf(i % count);
                    // colours are assigned starting from the second entry of the list
                    int colorIndex = (i + 1) % count;
                    String.valueOf(colorIndex);
                    try {
                        TagGroupListItem item = new TagGroupListItem(object);
                        item.colorMode = style.colorMode;
                        item.tagStyle = style.type;
                        item.multiColor = multiColorList[colorIndex];
                        items.add(item);
                    }catch (NullPointerException ex){
                        ex.printStackTrace();
                    }

                }
            } catch (JSONException e) {
            }
        }
    }
}
