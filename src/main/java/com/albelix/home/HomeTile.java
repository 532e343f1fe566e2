/*
 * Describes one tile of the home layout: its position and size, colours, border, image links, top
 * and bottom labels, a linked module and optional dynamic content. readIO fills it from a JSON
 * object and reads each key on its own, so a missing or malformed key leaves that value as it was.
 * A tile with a dynamicContentConfig object builds a DynamicContentConfig, which for carousels
 * builds further HomeTile objects from its images. The tile then copies the banner flag and the
 * image duration from that config.
 */
package com.albelix.home;

import android.graphics.Color;

import org.json.JSONException;
import org.json.JSONObject;

public class HomeTile {
    public int type;
    public boolean visible;
    public long id;
    public int x;
    public int y;
    public int width;
    public int height;
    public int cornerRadius;
    /**
     * The colour is stored as the int that Color.parseColor returns.
     */
    public int bgColor;
    public float bgColorAlpha;
    public int border;
    public int borderColor;
    public boolean selectable;
    public String imgURL;
    /**
     * Read from the "url" key, separately from imgURL, which comes from "imgUrl".
     */
    public String bannerImgURL;
    public com.albelix.module.Module linkedModule;
    public HomeTileLabel labelTop;
    public HomeTileLabel labelBottom;
    /**
     * Set from the dynamic content's carousel flag when a tile is read from JSON.
     */
    public boolean isBanner = false;

    public DynamicContentConfig dynamicContent;
    /**
     * Defaults to 3 and is overwritten by the dynamic content's duration when that content is
     * present.
     */
    public Integer imageDuration = 3;

    /**
     * Leaves the defaults in place; HomeTile$$Parcelable creates tiles this way and then calls the
     * setters.
     */
    public HomeTile() {
    }

    public HomeTile(JSONObject tile) {
        this.readIO(tile);
    }

    public void setBanner(boolean banner) {
        isBanner = banner;
    }

    public int getType() {
        return this.type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public boolean isVisible() {
        return this.visible;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    public long getId() {
        return this.id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public int getX() {
        return this.x;
    }

    public void setX(int x) {
        this.x = x;
    }

    public int getY() {
        return this.y;
    }

    public void setY(int y) {
        this.y = y;
    }

    public int getWidth() {
        return this.width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public int getHeight() {
        return this.height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public int getCornerRadius() {
        return this.cornerRadius;
    }

    public void setCornerRadius(int cornerRadius) {
        this.cornerRadius = cornerRadius;
    }

    public int getBgColor() {
        return this.bgColor;
    }

    public void setBgColor(int bgColor) {
        this.bgColor = bgColor;
    }

    public float getBgColorAlpha() {
        return this.bgColorAlpha;
    }

    public void setBgColorAlpha(float bgColorAlpha) {
        this.bgColorAlpha = bgColorAlpha;
    }

    public int getBorder() {
        return this.border;
    }

    public void setBorder(int border) {
        this.border = border;
    }

    public int getBorderColor() {
        return this.borderColor;
    }

    public void setBorderColor(int borderColor) {
        this.borderColor = borderColor;
    }

    public boolean isSelectable() {
        return this.selectable;
    }

    public void setSelectable(boolean selectable) {
        this.selectable = selectable;
    }


    public void setImgURL(String imgURL) {
        this.imgURL = imgURL;
    }

    public void setBannerImgURL(String imgURL) {
        this.bannerImgURL = imgURL;
    }

    public String getBannerImgURL() {
        return this.bannerImgURL;
    }

    public String getImgURL() {
        return this.imgURL;
    }

    public com.albelix.module.Module getLinkedModule() {
        return this.linkedModule;
    }

    public void setLinkedModule(com.albelix.module.Module linkedModule) {
        this.linkedModule = linkedModule;
    }

    public HomeTileLabel getLabelTop() {
        return this.labelTop;
    }

    public void setLabelTop(HomeTileLabel labelTop) {
        this.labelTop = labelTop;
    }

    public HomeTileLabel getLabelBottom() {
        return this.labelBottom;
    }

    public void setLabelBottom(HomeTileLabel labelBottom) {
        this.labelBottom = labelBottom;
    }

    public boolean isBanner(){
        return isBanner;
    }


    /**
     * Can be called again on an existing tile; only keys that are present and valid in this object
     * overwrite fields.
     */
    public final void readIO(JSONObject tile) {
        String colorStr;
        try {
            this.setId(tile.getLong("id"));
        } catch (JSONException ignored) {
        }

        try {
            this.setType(tile.getInt("type"));
        } catch (JSONException ignored) {
        }

        try {
            this.setVisible(tile.getBoolean("visible"));
        } catch (JSONException ignored) {
        }

        try {
            this.setSelectable(tile.getBoolean("selectable"));
        } catch (JSONException ignored) {
        }

        try {
            // Coordinates and sizes may be fractional in JSON and are rounded to whole numbers, so
            // 12.5 becomes 13 and 12.4 becomes 12. Width and height come from the short keys "w"
            // and "h".
            this.setX((int) Math.round(tile.getDouble("x")));
        } catch (JSONException ignored) {
        }

        try {
            this.setY((int) Math.round(tile.getDouble("y")));
        } catch (JSONException ignored) {
        }

        try {
            this.setWidth((int) Math.round(tile.getDouble("w")));
        } catch (JSONException ignored) {
        }

        try {
            this.setHeight((int) Math.round(tile.getDouble("h")));
        } catch (JSONException ignored) {
        }

        try {
            // The JSON holds the colour without its leading hash, e.g. "ff0000", which parseColor
            // turns into opaque red; an unparseable colour leaves bgColor unchanged.
            colorStr = "#" + tile.getString("bgColor");
            this.setBgColor(Color.parseColor(colorStr));
        } catch (Exception ignored) {
        }

        try {
            this.setBgColorAlpha((float) tile.getDouble("bgColorA"));
        } catch (JSONException ignored) {
        }

        try {
            this.setCornerRadius(tile.getInt("cornerRadius"));
        } catch (JSONException ignored) {
        }

        try {
            this.setBorder(tile.getInt("border"));
        } catch (JSONException ignored) {
        }

        try {
            // Uses the same hash prefix as bgColor; a bad colour string is caught as
            // IllegalArgumentException.
            this.setBorderColor(Color.parseColor("#" + tile.getString("borderColor")));
        } catch (JSONException | IllegalArgumentException ignored) {
        }

        try {
            this.setLinkedModule(com.albelix.module.Module.getModule(tile.getJSONObject("linkedModule")));
        } catch (JSONException ignored) {
        }

        try {
            // Labels come from the "lblTop" and "lblBottom" keys; without one, that label keeps
            // its earlier value.
            JSONObject labelTopJSON = tile.getJSONObject("lblTop");
            this.setLabelTop(new HomeTileLabel(labelTopJSON));
        } catch (JSONException ignored) {
        }

        try {
            JSONObject labelBottomJSON = tile.getJSONObject("lblBottom");
            this.setLabelBottom(new HomeTileLabel(labelBottomJSON));
        } catch (JSONException ignored) {
        }

        try {
            this.setImgURL(tile.getString("imgUrl"));
        } catch (JSONException ignored) {
        }

        try {
            this.setBannerImgURL(tile.getString("url"));
        } catch (JSONException ignored) {
        }

        try {
            // When dynamicContentConfig is absent, isBanner and imageDuration keep their current
            // values; when it is present, both come from the new config.
            JSONObject dynamicContent = tile.getJSONObject("dynamicContentConfig");
            this.dynamicContent = new DynamicContentConfig(dynamicContent);
            this.isBanner = this.dynamicContent.isCarousel();
            this.imageDuration = this.dynamicContent.getImageDuration();
        } catch (JSONException ignored) {
        }
    }
}
