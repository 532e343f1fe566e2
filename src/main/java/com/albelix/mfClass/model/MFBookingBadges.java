/*
 * A badge with a label, an alternate label and two optional style blocks, built from JSON by
 * readIO or assembled through setters. Nested style objects are turned into MFBookingStyle
 * instances.
 */
package com.albelix.mfClass.model;

import org.json.JSONObject;

public class MFBookingBadges {
    public String label;
    public MFBookingStyle style;
    public MFBookingStyle newStyleInfo;
    public String newUILabel;

    public MFBookingBadges() {}

    public String getLabel() {
        return label;
    }

    public MFBookingStyle getNewStyleInfo() {
        return newStyleInfo;
    }

    public String getNewUILabel() {
        return newUILabel;
    }

    public MFBookingStyle getStyle() {
        return style;
    }

    /**
     * Each part is read in its own try, so a missing key only leaves its own field as it was.
     */
    public void readIO(JSONObject object) {
        try {
            this.label = object.getString("label");
        }
        catch (Exception e) {
            e.printStackTrace();
        }

        try {
            this.newUILabel = object.getString("newUILabel");
        }
        catch (Exception e) {
            e.printStackTrace();
        }

        try {
            // style is looked up without a presence check, so its absence is caught and a stack
            // trace is printed.
            JSONObject o = object.getJSONObject("style");
            if(o!=null)
            {
                this.style = new MFBookingStyle(o);
            }
        }
        catch (Exception e) {
            e.printStackTrace();
        }

        try {
            // newStyleInfo is checked first with has and isNull, so an absent or JSON-null value
            // quietly leaves the field null instead of throwing.
            if(object.has("newStyleInfo") && !object.isNull("newStyleInfo")){
                JSONObject o = object.getJSONObject("newStyleInfo");
                if(o!=null)
                {
                    this.newStyleInfo = new MFBookingStyle(o);
                }
            }
        }
        catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public void setStyle(MFBookingStyle style) {
        this.style = style;
    }

    public MFBookingBadges(JSONObject object)
    {
        readIO(object);
    }
}
