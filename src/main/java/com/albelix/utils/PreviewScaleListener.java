/*
 * Writes the PreviewImageView's public fields directly. Each scale step multiplies zoom by the
 * detector's factor, clamps it, applies the matching factor to imageMatrix, then calls
 * constrainTranslation, so zoom and matrix stay in step.
 */
package com.albelix.utils;

import android.view.ScaleGestureDetector;

/**
 * Pinch zoom for PreviewImageView: scales the image matrix by the gesture's factor, keeping the
 * zoom between the view's min and max.
 */
public final class PreviewScaleListener extends ScaleGestureDetector.SimpleOnScaleGestureListener {
    public final PreviewImageView view;

    public PreviewScaleListener(PreviewImageView view) {
        this.view = view;
    }

    @Override
    public boolean onScaleBegin(ScaleGestureDetector detector) {
        // 2 is ZOOM, next to the NONE (0) and DRAG (1) modes of the touch listener.
        view.mode = 2;
        // Returning true lets the detector go on to deliver onScale events for this gesture.
        return true;
    }

    @Override
    public boolean onScale(ScaleGestureDetector detector) {
        float scaleFactor = detector.getScaleFactor();
        float previousZoom = view.zoom;
        view.zoom *= scaleFactor;
        // The factor is corrected so the matrix lands exactly on the limit.
        if (view.zoom > view.maxZoom) {
            view.zoom = view.maxZoom;
            // Example: zoom 2.5, max 3 and factor 1.4 give 3.5. Zoom becomes 3 and the factor
            // becomes 3 / 2.5 = 1.2, so the matrix scales by the same amount.
            scaleFactor = view.maxZoom / previousZoom;
        } else if (view.zoom < view.minZoom) {
            view.zoom = view.minZoom;
            scaleFactor = view.minZoom / previousZoom;
        }
        // While the image is smaller than the view it scales about the centre, otherwise about the
        // fingers.
        if (view.displayedWidth * view.zoom <= view.viewWidth || view.displayedHeight * view.zoom <= view.viewHeight) {
            view.imageMatrix.postScale(scaleFactor, scaleFactor, view.viewWidth / 2f, view.viewHeight / 2f);
        } else {
            view.imageMatrix.postScale(scaleFactor, scaleFactor, detector.getFocusX(), detector.getFocusY());
        }
        view.constrainTranslation();
        // True marks the factor as used, so the detector measures the next factor from this event.
        return true;
    }
}
