/*
 * Holds a spot tile's title, icon, button name and nested spot-view action parsed from JSON.
 * readIO fills the fields with each key in its own try block, so a missing key logs and leaves
 * that field as it was. The no-argument constructor lets the Parcelable wrapper build an empty
 * instance and fill it field by field.
 */
package com.albelix.mfClass.model;

import org.json.JSONObject;

public class MFSpotItem {
    private String buttonName;
    private String icon;
    private MFEventScheduleButtons spotViewAction;
    public String title;

    public String getButtonName() {
        return buttonName;
    }

    public String getIcon() {
        return icon;
    }

    public MFEventScheduleButtons getSpotViewAction() {
        return spotViewAction;
    }

    public String getTitle() {
        return title;
    }

    /**
     * Calling it again on a filled item overwrites only the keys present in the new object.
     */
    public void readIO(JSONObject _jsonObject){

        try {
            this.title = _jsonObject.getString("title");
        }
        catch (Exception e){
            e.printStackTrace();
        }
        try {
            this.icon =  _jsonObject.getString("icon");
        }
        catch (Exception e){
            e.printStackTrace();
        }
        try {
            this.buttonName =  _jsonObject.getString("buttonName");
        }
        catch (Exception e){
            e.printStackTrace();
        }
        try {
            JSONObject rootObj = _jsonObject.getJSONObject("spotViewAction");
            this.spotViewAction = new MFEventScheduleButtons(rootObj);
        }
        catch (Exception e){
            e.printStackTrace();
        }
    }

    public MFSpotItem(){};
    public MFSpotItem(JSONObject _jsonObject) {
        readIO(_jsonObject);
    }

    public void setButtonName(String buttonName) {
        this.buttonName = buttonName;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public void setSpotViewAction(MFEventScheduleButtons spotViewAction) {
        this.spotViewAction = spotViewAction;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
