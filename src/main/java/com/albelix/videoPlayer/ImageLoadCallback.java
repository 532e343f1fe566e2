/*
 * Glide listener that stores the loaded drawable in a HeartData's icon field and leaves Glide's
 * own handling of success and failure unchanged.
 */
package com.albelix.videoPlayer;

import android.graphics.drawable.Drawable;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

public final class ImageLoadCallback implements RequestListener<Drawable> {
    public final HeartData target;

    public ImageLoadCallback(HeartData target) {
        this.target = target;
    }

    /**
     * Returning false lets Glide run its normal failure handling on the target; icon keeps its
     * previous value.
     */
    @Override
    public boolean onLoadFailed(GlideException failure, Object model, Target<Drawable> view, boolean isFirstResource) {
        return false;
    }

    @Override
    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> view, DataSource dataSource, boolean isFirstResource) {
        // The drawable is stored on the HeartData, so it can be used after this request.
        Drawable o = (Drawable) resource;
        target.icon = o;
        // False lets Glide still set the image on the button.
        return false;
    }
}
