/*
 * Keeps an info module's layout choices on top of the Module base fields and fills them from JSON.
 * The base fields come first through super.readIO, then the optional "layouts" array of
 * InfoViewType names, then the optional "defaultLayout" name. Missing keys and unknown names are
 * ignored, which leaves the list empty or defaultLayout null.
 */
package com.albelix.module;

import com.albelix.info.InfoViewType;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class InfoModule extends Module
{
    /**
     * Starts as an empty list that readIO appends to, so calling readIO twice on one object adds
     * the entries a second time.
     */
    public List<InfoViewType> supportedLayoutOptions = new ArrayList<>();

    public InfoViewType defaultLayout;

    /**
     * Leaves every field at its default; the parcel reader creates instances this way before
     * setting fields one by one.
     */
    public InfoModule(){

    }

    @Override
    public final void readIO(JSONObject jsonObject) throws JSONException {
        super.readIO(jsonObject);

        try{
            JSONArray patternsArray = jsonObject.getJSONArray("layouts");
            for (int i = 0; i < patternsArray.length(); i++) {
                // valueOf throws IllegalArgumentException for an unknown name; such entries are
                // skipped.
                try{
                    supportedLayoutOptions.add(InfoViewType.valueOf(patternsArray.getString(i)));
                }catch (IllegalArgumentException e){
                    // unknown layout name
                }
            }
        }catch (JSONException e){
            // layouts are optional
        }

        try{
            defaultLayout = InfoViewType.valueOf(jsonObject.getString("defaultLayout"));
        }catch (JSONException | IllegalArgumentException e){
            // defaultLayout is optional
        }
    }

    /**
     * Field initializers run before this body, so readIO appends to a fresh empty list.
     */
    public InfoModule(JSONObject jsonObject) throws JSONException
    {
        readIO(jsonObject);
    }
}
