/*
 * Colour strings and a font size for a badge, filled from a JSON object by readIO. Used as the
 * style and newStyleInfo parts of MFBookingBadges.
 */
package com.albelix.mfClass.model;

import org.json.JSONObject;

public class MFBookingStyle {
    public String borderColor;
    public String bgColor;
    /**
     * fontSize is an int, so it reads 0 when JSON never supplied one.
     */
    public int fontSize;
    public String textColor;

    public MFBookingStyle() {}

    public String getBgColor() {
        return bgColor;
    }

    public String getBorderColor() {
        return borderColor;
    }

    public int getFontSize() {
        return fontSize;
    }

    public String getTextColor() {
        return textColor;
    }

    /**
     * Each key has its own try, so one bad value leaves only that field at its earlier value while
     * the rest are still read.
     */
    public void readIO(JSONObject object) {
        try {
            this.bgColor = object.getString("bgColor");
        }
        catch (Exception e) {
            e.printStackTrace();
        }

        try {
            this.textColor = object.getString("textColor");
        }
        catch (Exception e) {
            e.printStackTrace();
        }

        try {
            this.borderColor = object.getString("borderColor");
        }
        catch (Exception e) {
            e.printStackTrace();
        }

        try {
            // getInt fails on a missing or non-numeric value, which leaves fontSize unchanged.
            this.fontSize = object.getInt("fontSize");
        }
        catch (Exception e) {
            e.printStackTrace();
        }
    }

    public MFBookingStyle(JSONObject object)
    {
        readIO(object);
    }
}
