/*
 * Plain holder for one floating heart; showHeart reads its colour and icon.
 */
package com.albelix.videoPlayer;

import android.graphics.drawable.Drawable;

public final class HeartData {
    public int heartColor;
    public String userName;
    public String commentText;
    public Drawable icon;
}
