/*
 * Holds the club display settings for the home screen: background colour, image (as a string and
 * as a Bitmap), image mode, club id and name, visible content height, tiles and a GS
 * configuration. The getters and setters are what ModelHomeScreen$$Parcelable uses to copy fields
 * into and out of a Parcel.
 */
package com.albelix.myfitapplib.model;

import android.graphics.Bitmap;

import com.albelix.myfitapplib.model.gs.GSParcelableInfo;

import com.albelix.home.HomeTile;

import org.json.JSONObject;

public class ModelHomeScreen {
    public int visibleContentHeight;
    public int clubBgColor;
    public String clubBgImageMode;
    public String clubBgImage;
    /**
     * Decoded image that travels as a nested Parcelable, unlike clubBgImage, which is written as a
     * string.
     */
    public Bitmap clubBgImageImg;
    public int clubId;
    public HomeTile[] tiles;
    public String clubName;
    public GSParcelableInfo gsConfig;
    public final void readIO(JSONObject data) {

    }
    public ModelHomeScreen(JSONObject data) {
        readIO(data);
    }
    public static final String PARCEL_KEY = "ModelHomeScreen_PARCEL_KEY";

    /**
     * No-argument constructor used by ModelHomeScreen$$Parcelable.read before it sets each field
     * through the setters.
     */
    public ModelHomeScreen() {
    }

    public int getVisibleContentHeight() {
        return visibleContentHeight;
    }

    public int getClubBgColor() {
        return clubBgColor;
    }

    public String getClubBgImage() {
        return clubBgImage;
    }

    public String getClubBgImageMode() {
        return clubBgImageMode;
    }

    public Bitmap getClubBgImageImg() {
        return clubBgImageImg;
    }

    public int getClubId() {
        return clubId;
    }

    public void setClubBgColor(int clubBgColor) {
        this.clubBgColor = clubBgColor;
    }

    public void setClubBgImage(String clubBgImage) {
        this.clubBgImage = clubBgImage;
    }

    public void setVisibleContentHeight(int visibleContentHeight) {
        this.visibleContentHeight = visibleContentHeight;
    }

    public void setClubBgImageMode(String clubBgImageMode) {
        this.clubBgImageMode = clubBgImageMode;
    }

    public void setClubBgImageImg(Bitmap clubBgImageImg) {
        this.clubBgImageImg = clubBgImageImg;
    }

    public void setClubId(int clubId) {
        this.clubId = clubId;
    }

    public String getClubName() {
        return clubName;
    }

    public void setClubName(String clubName) {
        this.clubName = clubName;
    }

    public GSParcelableInfo getGsConfig() {
        return gsConfig;
    }

    public void setGsConfig(GSParcelableInfo gsConfig) {
        this.gsConfig = gsConfig;
    }
}
