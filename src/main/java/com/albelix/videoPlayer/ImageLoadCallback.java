package com.albelix.videoPlayer;

import android.graphics.drawable.Drawable;

import imaging.ImageRequestListener;
import loading.LoadFailure;

/**
 * Stores the loaded drawable as the icon of the target HeartData; a failed load leaves the old
 * icon in place.
 */
public final class ImageLoadCallback implements ImageRequestListener {
    public final HeartData target;

    public ImageLoadCallback(HeartData target) {
        this.target = target;
    }

    @Override
    public void onError(LoadFailure failure) {

    }

    @Override
    public void onSuccess(Object resource) {
        // The cast assumes the image loader returns a Drawable; any other type throws
        // ClassCastException.
        Drawable o = (Drawable) resource;
        target.icon = o;
    }
}
