/*
 * Glide target that delivers a loaded bitmap into one activity's image view: kind 0 uses the
 * posterImage of a PlayListActivityDetail, and every other kind uses the scheduleImage of an
 * MFActivityScheduleDetail. onResourceReady sets the bitmap and onLoadCleared puts back the
 * supplied drawable, and both do nothing while the chosen view field is null.
 */
package app.callback;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.albelix.mfClass.MFActivityScheduleDetail;
import com.albelix.bradaLor.PlayListActivityDetail;
import app.map.binder.BaseActivity;

public final class BitmapTarget extends com.bumptech.glide.request.target.CustomTarget {

    public final int kind;
    public final BaseActivity target;

    public BitmapTarget(BaseActivity baseActivity, int kind) {
        super();
        this.kind = kind;
        this.target = baseActivity;
    }

    @Override
    public final void onResourceReady(Object object, com.bumptech.glide.request.transition.Transition transition) {
        // The kind decides the cast, so an activity of the other type throws a ClassCastException
        // here.
        switch (this.kind) {
            case 0: {
                Bitmap bitmap = (Bitmap) object;
                ImageView imageView = ((PlayListActivityDetail) this.target).posterImage;
                if (imageView != null) {
                    imageView.setImageBitmap(bitmap);
                    return;
                }
                return;
            }
            default: {
                Bitmap bitmap = (Bitmap) object;
                ImageView imageView = ((MFActivityScheduleDetail) this.target).scheduleImage;
                if (imageView != null) {
                    imageView.setImageBitmap(bitmap);
                    return;
                }
                return;
            }
        }
    }

    @Override
    public final void onLoadCleared(Drawable drawable) {
        // When the load is cleared the placeholder replaces the bitmap, which the loader may recycle.
        ImageView imageView = this.kind == 0 ? ((PlayListActivityDetail) this.target).posterImage : ((MFActivityScheduleDetail) this.target).scheduleImage;
        // A null view leaves nothing to reset, so the cleared callback is ignored.
        if (imageView != null) {
            imageView.setImageDrawable(drawable);
        }
    }
}
