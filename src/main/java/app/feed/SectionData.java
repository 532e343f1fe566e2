/*
 * Holds the fields of a feed section in loosely typed slots that each constructor fills
 * differently. One constructor stores a value and a JsonToken. Another stores an Android context,
 * an adapter callback and a fragment, along with two ToggleCallbacks bound to this object. The
 * third reads a section from JSON.
 */
package app.feed;

import android.content.Context;

import billing.AdapterCallback;

import callbacks.ToggleCallback;

import com.fasterxml.jackson.core.JsonToken;

import app.ui.ModuleFragment;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

public final class SectionData {
    public boolean hidden;
    public Object subTitle;
    public Object description;
    public Object thumbnailUrl;
    public Object title;

    public Object viewAllLabel;

    public Serializable viewAllUrl;
    public SectionData(Object obj, JsonToken value) {
        this.subTitle = obj;
        this.thumbnailUrl = null;
        this.viewAllUrl = value;
    }

    public SectionData(Context context, AdapterCallback adapterCallback, ModuleFragment moduleFragment) {
        // The billing library's internal empty-list factory has no public form; an empty list stands in.
        this.viewAllUrl = new java.util.ArrayList<>();
        this.title = context;
        this.subTitle = adapterCallback;
        this.description = moduleFragment;
        // title, subTitle and description are assigned before this object is handed to the two
        // ToggleCallbacks, one built with true and one with false.
        this.thumbnailUrl = new ToggleCallback(this, true);
        this.viewAllLabel = new ToggleCallback(this, false);
    }

    /**
     * Each key is read in its own try, so a missing or mistyped key leaves that field null, or
     * hidden false, without stopping the rest.
     */
    public SectionData(JSONObject json) {

        try {
            this.title = json.getString("title");
        } catch (JSONException ignored) {
        }
        try {
            this.subTitle = json.getString("subTitle");
        } catch (JSONException ignored) {
        }
        try {
            this.description = json.getString("description");
        } catch (JSONException ignored) {
        }
        try {
            json.getString("filterUrl");
        } catch (JSONException ignored) {
        }
        try {
            this.thumbnailUrl = json.getJSONObject("thumbnail").getString("high");
        } catch (JSONException ignored) {
        }
        try {
            this.hidden = json.getBoolean("hidden");
        } catch (JSONException ignored) {
        }
        try {
            // Label and url share one try: a missing viewAll or label leaves both unset, while a
            // missing url leaves the label already stored.
            JSONObject viewAll = json.getJSONObject("viewAll");
            this.viewAllLabel = viewAll.getString("label");
            this.viewAllUrl = viewAll.getString("url");
        } catch (JSONException ignored) {
        }
    }
}
