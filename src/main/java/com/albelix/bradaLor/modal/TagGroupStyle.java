/*
 * Holds the look of a tag group: media type, colour mode, ratio, padding and spacing, with
 * defaults PLAIN, DEFAULT, 0, 16 and 16. The JSON constructor changes only the keys it finds.
 */
package com.albelix.bradaLor.modal;

import app.feed.ButtonStyle;
import app.feed.MediaStyle;

import org.json.JSONException;
import org.json.JSONObject;

public class TagGroupStyle {
    public MediaStyle type = MediaStyle.PLAIN;
    public ButtonStyle colorMode = ButtonStyle.DEFAULT;
    public int ratio = 0;
    public int padding = 16;
    public int spacing = 16;

    public TagGroupStyle() {

    }

    public TagGroupStyle(JSONObject data) {
        try {
            String _type = data.getString("type");
            // Matching is case-sensitive, and any other string, such as "Image", keeps the current
            // type.
            if (_type.equals("plain")) {
                type = MediaStyle.PLAIN;
            } else if (_type.equals("image")) {
                type = MediaStyle.IMAGE;
            }
        } catch (JSONException e) {
        }

        try {
            String _mode = data.getString("colorMode");
            // An unknown mode string keeps the current mode, DEFAULT unless set earlier.
            if (_mode.equals("default")) {
                colorMode = ButtonStyle.DEFAULT;
            } else if (_mode.equals("filled")) {
                colorMode = ButtonStyle.FILLED;
            } else if (_mode.equals("multi")) {
                colorMode = ButtonStyle.MULTI;
            } else if (_mode.equals("link")) {
                colorMode = ButtonStyle.LINK;
            }
        } catch (JSONException e) {
        }

        // TagGroupSection multiplies spacing and padding by the screen density, so these values
        // act as dp.
        try {
            spacing = data.getInt("spacing");
        } catch (JSONException e) {
        }

        try {
            padding = data.getInt("padding");
        } catch (JSONException e) {
        }

        try {
            ratio = data.getInt("ratio");
        } catch (JSONException e) {
        }
    }
}
