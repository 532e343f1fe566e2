/*
 * Receives a loaded Bitmap and places it on the host fragment in one of two ways. Mode 0 shows it
 * in bgImage and offsets it against bgImageScroll; any other mode wraps it as the container
 * background. onLoadCleared follows the same mode choice when it applies the placeholder drawable.
 */
package app.home;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

public final class ImageTarget extends com.bumptech.glide.request.target.CustomTarget<Bitmap> {
    public final int mode;
    public final BaseFragment host;

    public ImageTarget(BaseFragment host, int mode) {
        this.mode = mode;
        this.host = host;
    }

    @Override
    public void onLoadCleared(Drawable drawable) {
        // When the load is cleared the placeholder replaces the bitmap, which the loader may recycle.
        switch (mode) {
            case 0:
                host.bgImage.setImageDrawable(drawable);
                return;
            default:
                host.container.setBackground(drawable);
                return;
        }
    }

    @Override
    public void onResourceReady(Bitmap obj, com.bumptech.glide.request.transition.Transition<? super Bitmap> transition) {
        Bitmap bitmap;
        switch (mode) {
            case 0:
                bitmap = (Bitmap) obj;
                host.bgImage.setImageBitmap(bitmap);
                // The translation is the negated scroll offset, so a scrollY of 120 moves the
                // image up by 120 pixels, in step with the scrolled content.
                float topChromeHeight = -host.bgImageScroll.getScrollY();
                host.bgImage.setTranslationY(topChromeHeight);
                return;
            default:
                bitmap = (Bitmap) obj;
                Resources res = host.getResources();
                // Passing the host's resources lets the drawable take the screen density into
                // account when it scales.
                BitmapDrawable backgroundDrawable = new BitmapDrawable(res, bitmap);
                host.container.setBackground(backgroundDrawable);
                return;
        }
    }

}
