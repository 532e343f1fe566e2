/*
 * Describes how a filter section is laid out: a media type, a button color mode, and integer
 * padding, spacing and ratio. Both constructors start from the same defaults. The JSON constructor
 * then overrides each default whose key is present and readable.
 */
package com.albelix.mfClass.model;

import app.feed.MediaStyle;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

public class MFFilterSectionStyle implements Serializable {
    public MediaStyle type;
    public ButtonStyle colorMode;
    public int padding;
    public int spacing;
    public int ratio;
    public MFFilterSectionStyle() {
        //default settings
        type = MediaStyle.PLAIN;
        colorMode = ButtonStyle.DEFAULT;

        ratio = 0;
        padding = 16;
        spacing = 16;
    }
    public MFFilterSectionStyle(JSONObject jsonObject) {


        // Defaults are repeated here so that any key missing from the JSON keeps the same value
        // the no-arg constructor gives.
        type = MediaStyle.PLAIN;
        colorMode = ButtonStyle.DEFAULT;

        ratio = 0;
        padding = 16;
        spacing = 16;

        try {
            String type = jsonObject.getString("type");
            // Only the listed strings are matched, case-sensitively, and any other value leaves
            // the default. For example, {"type":"video","padding":8} yields PLAIN with padding 8
            // and spacing 16.
            if (type.equals("plain")) {
                this.type = MediaStyle.PLAIN;
            } else if (type.equals("image")) {
                this.type = MediaStyle.IMAGE;
            }
        } catch (JSONException e) {

        }
        try {
            String colorMode = jsonObject.getString("colorMode");
            if (colorMode.equals("default")) {
                this.colorMode = ButtonStyle.DEFAULT;
            } else if (colorMode.equals("filled")) {
                this.colorMode = ButtonStyle.FILLED;
            } else if (colorMode.equals("multi")) {
                this.colorMode = ButtonStyle.MULTI;
            } else if (colorMode.equals("link")) {
                this.colorMode = ButtonStyle.LINK;
            }
        } catch (JSONException e) {

        }

        // Each integer has its own try, so one missing or non-numeric key does not stop the others
        // from being read.
        try {
            spacing =  jsonObject.getInt("spacing");
        } catch (JSONException e) {

        }
        try {
            padding =  jsonObject.getInt("padding");
        } catch (JSONException e) {

        }
        try {
            ratio =  jsonObject.getInt("ratio");
        } catch (JSONException e) {

        }
    }


}
