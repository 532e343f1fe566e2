/*
 * Completion callback for a pending image load; it takes a kind and a bitmap that may be null.
 */
package images;

import android.graphics.Bitmap;

/**
 * An image load waiting for its bitmap; ToolbarController.onBitmapLoaded completes it with kind 3
 * and the loaded bitmap (null when loading failed).
 */
public interface ImageRequest {
    void complete(int kind, Bitmap bitmap);
}
