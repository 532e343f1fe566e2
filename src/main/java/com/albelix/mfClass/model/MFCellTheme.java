/*
 * Holds a cell's background color, font color and text, set either through the setters or from a
 * JSON object by readIO.
 */
package com.albelix.mfClass.model;

import android.graphics.Color;

import org.json.JSONException;
import org.json.JSONObject;

public class MFCellTheme {

    public int backgroundColor;
    public String text;
    public int fontColor;

    public MFCellTheme(){}
    /**
     * Throws JSONException when the object has no "text" key, because readIO lets that failure
     * through.
     */
    public MFCellTheme(JSONObject dicFile) throws JSONException
    {
        this.readIO(dicFile);
    }

    public int getBackgroundColor() {
        return backgroundColor;
    }

    public int getFontColor() {
        return fontColor;
    }

    public String getText() {
        return text;
    }

    /**
     * Each color is parsed with Color.parseColor in its own try block. A missing key or an
     * unparseable color leaves that field unchanged (0 on a fresh object) and parsing goes on. A
     * missing "text" key, however, throws out of readIO.
     */
    public void readIO(JSONObject dicFile) throws JSONException
    {
        try {
            this.setBackgroundColor(Color.parseColor(dicFile.getString("backgroundColor")));
        }catch (Exception ignored){}
        try {
            this.setFontColor(Color.parseColor(dicFile.getString("fontColor")));
        }catch (Exception ignored){}
        this.setText(dicFile.getString("text"));
    }
    public void setBackgroundColor(int backgroundColor) {
        this.backgroundColor = backgroundColor;
    }

    public void setFontColor(int fontColor) {
        this.fontColor = fontColor;
    }

    public void setText(String text) {
        this.text = text;
    }

}
