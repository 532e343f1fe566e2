/*
 * Holds a tile label's display settings (visibility, text, font, size, colours, alignment and
 * height) in public fields with getters and setters. It can fill them from a JSON object whose
 * keys carry an "lbl" prefix. readIO reads each key on its own, so a missing or malformed key
 * leaves that field at its current value while the other keys still load.
 */
package com.albelix.home;

import android.graphics.Color;
import android.view.Gravity;

import org.json.JSONException;
import org.json.JSONObject;

public class HomeTileLabel {
    /**
     * textAlign defaults to Gravity.CENTER, and JSON can only switch it to left or right.
     */
    public int bgColor, textAlign = Gravity.CENTER, textColor;
    public boolean show;
    public String font, text;
    public float fontSize, bgColorAlpha;
    public int height;

    public HomeTileLabel() {

    }

    /**
     * Fields absent from data keep their defaults; for example, show stays false and textAlign
     * stays centred.
     */
    public HomeTileLabel(JSONObject data) {
        readIO(data);
    }

    public boolean isShow() {
        return this.show;
    }

    public String getFont() {
        return this.font;
    }

    public float getFontSize() {
        return this.fontSize;
    }

    public int getBgColor() {
        return this.bgColor;
    }

    public int getHeight() {
        return this.height;
    }

    public String getText() {
        return this.text;
    }

    public float getBgColorAlpha() {
        return this.bgColorAlpha;
    }

    public int getTextColor() {
        return this.textColor;
    }

    public int getTextAlign() {
        return this.textAlign;
    }

    /**
     * Every key is wrapped in its own try block, so one failure doesn't stop the later keys, and
     * the errors are swallowed without any report.
     */
    public final void readIO(JSONObject jObject) {
        try {
            setShow(jObject.getBoolean("lblShow"));
        } catch (JSONException ignored) {

        }
        try {
            setText(jObject.getString("lblText"));
        } catch (JSONException ignored) {

        }
        try {
            // Color.parseColor needs a leading '#', so the JSON holds bare hex such as "FF0000"
            // giving opaque red. An unparsable value throws IllegalArgumentException (or its
            // subclass NumberFormatException), which is ignored.
            setBgColor(Color.parseColor("#" + jObject.getString("lblBgColor")));
        } catch (JSONException | IllegalArgumentException ignored) {

        }
        try {
            // Uses the same bare-hex form as the background colour, and a bad value leaves
            // textColor unchanged.
            setTextColor(Color.parseColor("#" + jObject.getString("lblTextColor")));
        } catch (JSONException | IllegalArgumentException ignored) {

        }
        try {
            String _Align = jObject.getString("lblTextAlign");
            // Only the exact lowercase strings "left" and "right" are recognised. "center", "Left"
            // or any other value leaves textAlign as it was.
            if (_Align.equals("left")) {
                setTextAlign(Gravity.LEFT);
            } else if (_Align.equals("right")) {
                setTextAlign(Gravity.RIGHT);
            }
        } catch (JSONException ignored) {
        }
        try {
            // The JSON number is read as a double and narrowed to float.
            setBgColorAlpha((float) jObject.getDouble("lblBgColorA"));
        } catch (JSONException ignored) {
        }
        try {
            setFont(jObject.getString("lblFont"));
        } catch (JSONException ignored) {
        }
        try {
            // The size is read as an int and then widened to float, so a JSON value of 14.7 is
            // truncated and stored as 14.0f.
            setFontSize(jObject.getInt("lblFontSize"));
        } catch (JSONException ignored) {
        }
        try {
            setHeight(jObject.getInt("lblHeight"));
        } catch (JSONException ignored) {
        }

    }

    public void setShow(boolean show) {
        this.show = show;
    }

    public void setFont(String font) {
        this.font = font;
    }

    public void setFontSize(float fontSize) {
        this.fontSize = fontSize;
    }

    public void setBgColor(int bgColor) {
        this.bgColor = bgColor;
    }

    public void setBgColorAlpha(float bgColorAlpha) {
        this.bgColorAlpha = bgColorAlpha;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setTextColor(int textColor) {
        this.textColor = textColor;
    }

    public void setTextAlign(int textAlign) {
        this.textAlign = textAlign;
    }

    public void setHeight(int height) {
        this.height = height;
    }
}
