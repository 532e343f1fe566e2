/*
 * Builds one home-screen tile as a RelativeLayout placed by margins at the tile's x and y, holding
 * an optional server image and up to two single-line labels. Drawing is redirected: dispatchDraw
 * renders the children into an offscreen bitmap and keeps only the part inside a rounded
 * rectangle. It paints that over a rounded background fill and draws an optional border stroke on
 * top. The two bitmaps and their canvases are sized to the tile once in the constructor and reused
 * on every frame.
 */
package app.home.tiles;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.net.Uri;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.bumptech.glide.Glide;
import com.albelix.home.HomeTile;
import com.albelix.home.HomeTileLabel;
import com.albelix.myfitapplib.App;
import com.albelix.myfitapplib.Preferences;

final public class HomeTileView extends RelativeLayout {

    public Paint borderPaint;
    public RectF bounds;
    public RectF borderBounds;
    public int borderWidth;
    public float cornerRadius;
    public final int screenWidth;
    public Bitmap maskBitmap;
    public Paint maskPaint;
    public Paint layerPaint;
    public Paint compositePaint;
    public Paint backgroundPaint;
    public Bitmap contentBitmap;
    public Canvas contentCanvas;
    public Canvas maskCanvas;

    public HomeTileView(FragmentActivity context, HomeTile info, int screenWidth) {
        super(context);
        this.cornerRadius = info.cornerRadius;
        borderWidth = info.border;
        // Both bitmaps match the tile size; createBitmap throws for a zero or negative width or
        // height.
        maskBitmap = Bitmap.createBitmap(info.getWidth(), info.getHeight(), Bitmap.Config.ARGB_8888);

        contentBitmap = Bitmap.createBitmap(info.getWidth(), info.getHeight(), Bitmap.Config.ARGB_8888);
        contentCanvas = new Canvas(contentBitmap);

        maskCanvas = new Canvas(maskBitmap);

        bounds = new RectF(0, 0, info.width, info.getHeight());

        // The stroke is centred on its path, so insetting by half its width keeps it inside the
        // bitmap; integer division rounds down, e.g. a border of 3 insets by 1.
        int halfStrokeWidth = borderWidth / 2;
        borderBounds = new RectF(halfStrokeWidth, halfStrokeWidth, info.getWidth() - halfStrokeWidth, info.getHeight() - halfStrokeWidth);

        maskPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // Under SRC_IN only this paint's alpha counts, so the red never shows.
        maskPaint.setColor(0xffff0000);

        layerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // SRC_IN keeps the source pixels only where the destination is already opaque.
        layerPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));

        compositePaint = new Paint();

        backgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        int bgColor = info.bgColor;
        // The alpha fraction is scaled to 0..255 and truncated, e.g. 0.5 gives 127; bgColor's own
        // alpha is dropped.
        backgroundPaint.setColor(Color.argb((int) (info.getBgColorAlpha() * 255.0f), Color.red(bgColor), Color.green(bgColor), Color.blue(bgColor)));

        borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        borderPaint.setColor(info.borderColor);
        borderPaint.setStrokeWidth(borderWidth);
        borderPaint.setStyle(Paint.Style.STROKE);

        info.getBorder();
        this.screenWidth = screenWidth;

        // Margins give the tile its x and y offset within the parent.
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(info.getWidth(), info.getHeight());
        layoutParams.leftMargin = info.x;
        layoutParams.topMargin = info.y;

        setLayoutParams(layoutParams);

        TypedValue outValue = new TypedValue();
        getContext().getTheme().resolveAttribute(android.R.attr.selectableItemBackground, outValue, true);
        setBackgroundResource(outValue.resourceId);

        // An image is added only for a URL of two or more characters. It is resolved against the
        // configured server URL, loaded asynchronously by Glide and inset on every side by the
        // border width.
        if (info.imgURL != null && info.imgURL.length() > 1) {
            ImageView imageView = new ImageView(context);
            imageView.setBackgroundColor(Color.TRANSPARENT);
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            int imageMargin = info.border;
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
            params.leftMargin = imageMargin;
            params.rightMargin = imageMargin;
            params.topMargin = imageMargin;
            params.bottomMargin = imageMargin;
            addView(imageView, params);
            Uri uri = Uri.parse(Preferences.getServerUrl(App.instance) + info.imgURL);
            Glide.with(context).load(uri).into(imageView);
        }

        // Tiles of type 2 get no labels.
        if (info.type != 2) {
            final HomeTileLabel labelTop = info.getLabelTop();
            if (labelTop.isShow()) {
                TextView textView1 = createLabelView(context, labelTop);
                // Each label spans the width inside the border at its own height, pinned to the
                // top here and to the bottom below.
                RelativeLayout.LayoutParams labelParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, labelTop.getHeight());
                labelParams.alignWithParent = true;
                int border = info.border;
                labelParams.topMargin = border;
                labelParams.leftMargin = border;
                labelParams.rightMargin = border;
                labelParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
                addView(textView1, labelParams);
            }
            final HomeTileLabel labelBottom = info.getLabelBottom();
            if (labelBottom.isShow()) {
                TextView textView2 = createLabelView(context, labelBottom);
                RelativeLayout.LayoutParams labelParams2 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, labelBottom.getHeight());
                labelParams2.alignWithParent = true;
                int border2 = info.border;
                labelParams2.bottomMargin = border2;
                labelParams2.leftMargin = border2;
                labelParams2.rightMargin = border2;
                labelParams2.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                addView(textView2, labelParams2);
            }
        }
    }

    /**
     * Builds a single-line label ellipsized at the end, with its background alpha derived like the
     * tile's, text size in raw pixels and horizontal padding scaled to the screen width.
     */
    public final TextView createLabelView(Context context, HomeTileLabel homeTileLabel) {
        final TextView textView = new TextView(context);
        int bgColor = homeTileLabel.getBgColor();
        textView.setBackgroundColor(Color.argb((int) (homeTileLabel.getBgColorAlpha() * 255.0f), Color.red(bgColor), Color.green(bgColor), Color.blue(bgColor)));
        textView.setTextColor(homeTileLabel.getTextColor());
        textView.setText(homeTileLabel.text);
        textView.setTypeface(App.instance.getTypeface(homeTileLabel.font));
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, homeTileLabel.fontSize);
        textView.setSingleLine(true);
        textView.setEllipsize(TextUtils.TruncateAt.END);
        // Codes 3 and 5 match Android's Gravity.LEFT and Gravity.RIGHT values and align text to
        // that side; any other code centres it.
        int i = homeTileLabel.getTextAlign();
        if (i != 3) {
            if (i != 5) {
                textView.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER);
            } else {
                textView.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
            }
        } else {
            textView.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
        }
        // Two pixels per 320 of screen width, rounded to nearest: a 1080-pixel screen gives 6.75 +
        // 0.5, truncated to 7.
        final int padding = (int) (((float) this.screenWidth * 2.0f / 320.0f) + 0.5f);
        textView.setPadding(padding, 0, padding, 0);
        return textView;
    }


    /**
     * Both bitmaps are cleared first so pixels from the last frame don't show through transparent
     * areas.
     */
    @Override
    public final void dispatchDraw(Canvas canvas) {
        maskBitmap.eraseColor(0x00000000);
        contentBitmap.eraseColor(0x00000000);

        // Children are drawn offscreen, then clipped to the rounded rect through SRC_IN.
        super.dispatchDraw(contentCanvas);

        // The content is drawn onto the mask with SRC_IN, so it survives only where the rounded
        // rectangle is opaque and the corners are cut away.
        maskCanvas.drawRoundRect(bounds, cornerRadius, cornerRadius, maskPaint);
        maskCanvas.drawBitmap(contentBitmap, 0, 0, layerPaint);

        // The fill goes under the clipped content and the border over it, so the border covers the
        // content's edge.
        canvas.drawRoundRect(bounds, cornerRadius, cornerRadius, backgroundPaint);
        canvas.drawBitmap(maskBitmap, 0, 0, compositePaint);

        if (borderWidth > 0) {
            canvas.drawRoundRect(borderBounds, cornerRadius, cornerRadius, borderPaint);
        }
    }
}
