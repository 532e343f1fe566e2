/*
 * Glide target that puts a loaded bitmap into the ImageView given at construction, and puts the
 * supplied drawable back when the load is cleared. Every kind sets the bitmap the same way; kinds
 * 0, 1 and 3 require a non-null view, while the other kinds and onLoadCleared tolerate a null
 * view.
 */
package app.callback;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

public final class ImageViewTarget
extends com.bumptech.glide.request.target.CustomTarget {
	public final int kind;
	public final ImageView view;

	public ImageViewTarget(ImageView view, int kind) {
		super();
		this.kind = kind;
		this.view = view;
	}

	@Override
	public final void onResourceReady(Object object, com.bumptech.glide.request.transition.Transition transition) {
		// Kind only decides whether a null view is checked; in every case the delivered object
		// must be a Bitmap, or the cast throws.
		switch (kind) {
		case 0: {
			Bitmap bitmap = (Bitmap)object;
			this.view.setImageBitmap(bitmap);
			return;
		}
		case 1: {
			Bitmap bitmap = (Bitmap)object;
			this.view.setImageBitmap(bitmap);
			return;
		}
		case 2: {
			Bitmap bitmap = (Bitmap)object;
			ImageView imageView = this.view;
			if (imageView != null) {
				imageView.setImageBitmap(bitmap);
			}
			return;
		}
		case 3: {
			Bitmap bitmap = (Bitmap)object;
			this.view.setImageBitmap(bitmap);
			return;
		}
		case 4: {
			Bitmap bitmap = (Bitmap)object;
			ImageView imageView = this.view;
			if (imageView != null) {
				imageView.setImageBitmap(bitmap);
			}
			return;
		}
		default: {
			Bitmap bitmap = (Bitmap)object;
			ImageView imageView = this.view;
			if (imageView != null) {
				imageView.setImageBitmap(bitmap);
			}
			return;
		}
		}
	}

	@Override
	public final void onLoadCleared(Drawable drawable) {
		// When the load is cleared the placeholder replaces the bitmap, which the loader may recycle.
		int kind = this.kind;
		// A null view leaves nothing to reset, whatever the kind.
		if (this.view != null) {
			this.view.setImageDrawable(drawable);
		}
	}
}
