/*
 * Describes one selectable filter chip read from JSON, with a name, a title, an optional minimum
 * and maximum duration, and a selected flag. The colour getters pick background, text and border
 * colours from colorMode and the selected flag, so callers set both before drawing. The copy
 * constructor takes colorMode from a section's style. Every instance reads its colours from
 * App.instance resources when it is built, so that instance must be available first.
 */
package com.albelix.mfClass.model;

import android.graphics.Color;

import com.albelix.abbeycroftleisure.R;
import com.albelix.myfitapplib.App;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

import app.feed.MediaStyle;

public final class FilterTag implements Serializable {
    /**
     * Alpha out of 255, about 15% opacity, used for the selected MULTI background.
     */
    private static final byte DEFAULT_BG_COLOR_ALPHA = 38;

    private String name;
    private String title;
    private Integer durationMax;
    private Integer durationMin;
    /**
     * This boxed flag is unboxed by the colour getters and getDisplayTitle, so setSelected must
     * not be given null.
     */
    private Boolean isSelected = false;

    public MediaStyle tagStyle = MediaStyle.PLAIN;
    public ButtonStyle colorMode = ButtonStyle.LINK;

    public int primaryColor = App.instance.getResources().getColor(R.color.light_blue);
    public int defaultColor = App.instance.getResources().getColor(R.color.light_gray);
    public int multiColor = App.instance.getResources().getColor(R.color.white);
    public int blackColor = App.instance.getResources().getColor(R.color.black);
    public int whiteColor = App.instance.getResources().getColor(R.color.white);
    public int transperentColor = App.instance.getResources().getColor(android.R.color.transparent);
    public int linkTextColor = Color.parseColor("#007AFF");
    public int linkBorderColor = Color.parseColor("#E2E2E2");
    public int linkBgColor = Color.parseColor("#EEEEF2");

    /**
     * Missing name, title, min or max keys each log and leave their field null; the JSON keys
     * "min" and "max" fill durationMin and durationMax.
     */
    public FilterTag(JSONObject json) {
        try {
            this.name = json.getString("name");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            this.title = json.getString("title");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            this.durationMin = json.getInt("min");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            this.durationMax = json.getInt("max");
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Unselected tags get a transparent background except in LINK mode, which uses linkBgColor;
     * selected FILLED and LINK tags get primaryColor.
     */
    public int getBackgroundColor() {
        int defaultBgColor = transperentColor;
        switch (this.colorMode) {
            case MULTI:
                if (isSelected) {
                    // Keeps multiColor's red, green and blue and sets alpha to 38.
                    return Color.argb((int) DEFAULT_BG_COLOR_ALPHA, Color.red(multiColor), Color.green(multiColor), Color.blue(multiColor));
                }
                ;
                return transperentColor;

            case DEFAULT:
                if (isSelected)
                    return transperentColor;
                ;
                return transperentColor;

            case FILLED:
                if (isSelected)
                    return primaryColor;
                ;
                return transperentColor;

            case LINK:
                if (isSelected)
                    return primaryColor;
                ;
                return linkBgColor;

            default:
                return defaultBgColor;
        }

    }

    /**
     * Selection switches DEFAULT from black to primaryColor and switches FILLED and LINK to white;
     * MULTI always uses multiColor.
     */
    public int getTextColor() {
        int defaultBgColor = blackColor;

        switch (this.colorMode) {
            case MULTI:
                return multiColor;
            case DEFAULT:
                if (isSelected)
                    return primaryColor;
                ;

                return blackColor;

            case FILLED:
                if (isSelected)
                    return whiteColor;
                ;

                return primaryColor;
            case LINK:
                if (isSelected)
                    return whiteColor;
                ;

                return linkTextColor;

            default:
                return defaultBgColor;
        }

    }

    /**
     * FILLED and MULTI borders ignore selection; DEFAULT and LINK switch to primaryColor when
     * selected.
     */
    public int getBorderColor() {
        int defaultBgColor = defaultColor;

        switch (this.colorMode) {
            case MULTI:
                return multiColor;
            case DEFAULT:
                if (isSelected)
                    return primaryColor;
                ;

                return defaultColor;
            case FILLED:
                return primaryColor;

            case LINK:
                if (isSelected)
                    return primaryColor;
                ;

                return linkBorderColor;

            default:
                return defaultBgColor;
        }

    }

    /**
     * Prefixes a check mark and a space when selected, e.g. the title "Yoga" becomes "✓ Yoga"; a
     * null title gives an empty string whatever the selection.
     */
    public String getDisplayTitle() {
        if (this.title != null) {
            if (isSelected)
                return "✓ " + title;
            return title;
        }

        return "";
    }

    public Integer getDurationMax() {
        return durationMax;
    }

    public Integer getDurationMin() {
        return durationMin;
    }

    public String getTitle() {
        return title;
    }

    public Boolean getSelected() {
        return isSelected;
    }

    public void setSelected(Boolean selected) {
        isSelected = selected;
    }

    /**
     * Copies the data fields and the selection but takes colorMode from the section's style, so
     * the same tag can be restyled per section. tagStyle resets to PLAIN and the colours are read
     * again from resources.
     */
    public FilterTag(FilterTag filterTag, MFFilterSection filterSection) {
        this.name = filterTag.name;
        this.title = filterTag.title;
        this.durationMax = filterTag.durationMax;
        this.durationMin = filterTag.durationMin;
        this.isSelected = filterTag.isSelected;
        this.colorMode = filterSection.style.colorMode;

    }

}
