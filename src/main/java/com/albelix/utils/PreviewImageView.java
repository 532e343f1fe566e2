/*
 * An image view that fits its drawable into the view and lets the user zoom by double tap,
 * applying every change to one Matrix. While zoom is 1, onMeasure computes a fit-and-center scale
 * and records the fitted image size in displayedWidth and displayedHeight. onDoubleTap toggles
 * between minZoom and maxZoom around the view center. constrainTranslation then pulls the matrix
 * offset back so the scaled image stays within its allowed range on each axis. Touch events go to
 * a SwitchTouchListener, and pinch gestures to a PreviewScaleListener built with this view.
 */
package com.albelix.utils;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;

import app.dispatch.SwitchTouchListener;

import androidx.appcompat.widget.AppCompatImageView;

@SuppressWarnings("FieldCanBeLocal")
public class PreviewImageView extends AppCompatImageView implements GestureDetector.OnGestureListener, GestureDetector.OnDoubleTapListener {
    /**
     * Size of the image after the fit scale at zoom 1; multiplied by zoom, it gives the current
     * on-screen size.
     */
    public float displayedWidth;
    public float displayedHeight;
    /**
     * Holds the height from the last onMeasure call that did not return early.
     */
    public int lastMeasuredHeight;
    public int mode = 0;
    public final PointF lastPoint = new PointF();
    public final PointF startPoint = new PointF();
    public final float minZoom = 1f;
    public float maxZoom = 3.0f;
    /**
     * Current zoom relative to the fitted image; 1 means fitted, and onMeasure refits only at 1.
     */
    public float zoom = 1f;

    public final Matrix imageMatrix;
    /**
     * Scratch array for Matrix.getValues, reused on every call; indexes 2 and 5 hold the x and y
     * translation.
     */
    public final float[] matrixValues;

    public final GestureDetector gestureDetector;
    public final ScaleGestureDetector scaleDetector;

    public int viewWidth;
    public int viewHeight;


    public PreviewImageView(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        super.setClickable(true);

        gestureDetector = new GestureDetector(context, this);
        gestureDetector.setOnDoubleTapListener(this);
        scaleDetector = new ScaleGestureDetector(context, new PreviewScaleListener(this));
        imageMatrix = new Matrix();
        matrixValues = new float[9];
        setImageMatrix(imageMatrix);
        // The MATRIX scale type makes the view draw with imageMatrix instead of applying its own
        // fitting.
        setScaleType(ImageView.ScaleType.MATRIX);

        setOnTouchListener(new SwitchTouchListener(this, 2));
    }

    public final void constrainTranslation() {
        float originX = 0.0F;
        float originY = 0.0F;
        this.imageMatrix.getValues(this.matrixValues);
        originX = this.matrixValues[2];
        originY = this.matrixValues[5];
        float widthX = 0.0F;
        float heightY = 0.0F;
        // Each axis is clamped separately, against the content size multiplied by the current
        // zoom.
        widthX = clampTranslation(originX, (float) this.viewWidth, this.displayedWidth * this.zoom);
        heightY = clampTranslation(originY, (float) this.viewHeight, this.displayedHeight * this.zoom);
        // Translates only when a correction is needed on at least one axis.
        if (widthX != 0.0F || heightY != 0.0F) {
            this.imageMatrix.postTranslate(widthX, heightY);
        }

    }

    public static float clampTranslation(float currentOrigin, float viewSize, float contentSize) {
        float marginValue = 0.0F;
        float minOrigin = 0.0F;
        float maxOrigin = 0.0F;
        // Content smaller than the view may sit anywhere inside it, with origin from 0 to viewSize
        // - contentSize. Larger content must cover the view, with origin from viewSize -
        // contentSize to 0. Example: view 1000, content 1500, origin -600 gives a range of -500 to
        // 0 and returns 100; content 800 with origin 250 gives a range of 0 to 200 and returns
        // -50.
        if (contentSize <= viewSize) {
            minOrigin = 0.0F;
            maxOrigin = viewSize - contentSize;
        } else {
            minOrigin = viewSize - contentSize;
            maxOrigin = 0.0F;
        }
        if (currentOrigin < minOrigin) {
            marginValue = -currentOrigin + minOrigin;
        } else if (currentOrigin > maxOrigin) {
            marginValue = -currentOrigin + maxOrigin;
        } else {
            marginValue = 0.0F;
        }
        // The result is the shift to apply, not the new origin.
        return marginValue;
    }


    // GESTURE LISTENER METHODS

    @Override
    public final boolean onSingleTapConfirmed(MotionEvent e) {
        return false;
    }

    @Override
    public final boolean onDoubleTap(MotionEvent e) {
        float scale = 0.0F;
        float previousZoom = this.zoom;
        // At maxZoom the step undoes the whole zoom (scale 1/3 with the defaults). Otherwise it
        // jumps from the current zoom to maxZoom; for example, from 1 the scale is 3, and from 1.5
        // it is 2.
        if (this.zoom == this.maxZoom) {
            this.zoom = this.minZoom;
            scale = this.zoom / this.maxZoom;
        } else {
            this.zoom = this.maxZoom;
            scale = this.zoom / previousZoom;
        }
        // Integer division, so an odd width puts the center half a pixel to the left.
        float centerX = (float) (this.viewWidth / 2);
        float centerY = (float) (this.viewHeight / 2);
        this.imageMatrix.postScale(scale, scale, centerX, centerY);
        // Scaling about the center can leave the image off-center or past an edge, which the clamp
        // corrects.
        this.constrainTranslation();
        return false;
    }

    @Override
    public final boolean onDoubleTapEvent(MotionEvent e) {
        return false;
    }

    @Override
    public final boolean onDown(MotionEvent e) {
        return false;
    }

    @Override
    public final void onShowPress(MotionEvent e) {
    }

    @Override
    public final boolean onSingleTapUp(MotionEvent e) {
        return false;
    }

    @Override
    public final boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        return false;
    }

    @Override
    public final void onLongPress(MotionEvent e) {
    }

    @Override
    public final boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        return false;
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // The sizes from the measure specs, not the measured dimensions, are used as the view
        // size.
        this.viewWidth = MeasureSpec.getSize(widthMeasureSpec);
        this.viewHeight = MeasureSpec.getSize(heightMeasureSpec);
        // Returns early when either size is zero, since the scale below would then be zero, or
        // when the stored height equals both new sizes.
        if (this.lastMeasuredHeight == this.viewWidth &&
                this.lastMeasuredHeight == this.viewHeight ||
                this.viewWidth == 0 || this.viewHeight == 0) {
            return;
        }
        this.lastMeasuredHeight = this.viewHeight;
        // The fit is recomputed only while the image is not zoomed, so a relayout keeps a zoomed
        // image's matrix and just re-clamps it.
        if (this.zoom == 1.0F) {
            Drawable drawable = getDrawable();
            if (drawable == null || drawable.getIntrinsicWidth() == 0 || drawable.getIntrinsicHeight() == 0) {
                return;
            }
            int bmWidth = drawable.getIntrinsicWidth();
            int bmHeight = drawable.getIntrinsicHeight();
            final float scale;
            float redundantYSpace;
            float redundantXSpace;
            float widthRatio = (float) this.viewWidth / (float) bmWidth;
            float heightRatio = (float) this.viewHeight / (float) bmHeight;
            // The smaller ratio fits the whole image. For example, a 540x540 drawable in a
            // 1080x1920 view gives ratios of 2 and about 3.56, a scale of 2, a 1080x1080 image and
            // 420 px of space above and below.
            scale = Math.min(widthRatio, heightRatio);
            this.imageMatrix.setScale(scale, scale);
            redundantYSpace = (float) this.viewHeight - scale * (float) bmHeight;
            redundantXSpace = (float) this.viewWidth - scale * (float) bmWidth;
            redundantYSpace /= 2.0F;
            redundantXSpace /= 2.0F;
            // Shifting by half the spare space on each axis centers the image.
            this.imageMatrix.postTranslate(redundantXSpace, redundantYSpace);
            // This equals the scale times the intrinsic size, which is the fitted size the clamp
            // works from.
            this.displayedWidth = (float) this.viewWidth - 2 * redundantXSpace;
            this.displayedHeight = (float) this.viewHeight - 2 * redundantYSpace;
            setImageMatrix(this.imageMatrix);
        }
        // Runs even when zoomed, re-clamping the image against the new view size.
        this.constrainTranslation();
    }


    public void setMaxZoom(float max) {
        this.maxZoom = max;
    }
}
