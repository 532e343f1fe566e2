/*
 * Builds the child views of one message card and checks whether a message can be drawn with them.
 * The holder keeps the created-time label and the content area found in its item layout, plus the
 * bound message. The static factories make heading, body, button, divider and image views, each
 * full width with layout weight 1. The isLast flag shifts spacing so the final part gets bottom
 * padding, while a final divider or image loses its top gap. hasOnlySupportedParts screens a
 * message's part list against the five accepted part types.
 */
package com.albelix.personalComm;

import android.content.res.Resources;
import android.graphics.Color;
import android.text.Layout;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.albelix.abbeycroftleisure.R;
import com.albelix.extend.MFRobotoTextView;
import com.albelix.myfitapplib.App;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import theme.ActionHandler;
import barcode.matrix.WindowInsetsMatrix;

public class BaseMessageViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
    public final int paddingDp = 22;
    public final TextView createdTimeView;
    /**
     * The message this holder shows; the constructor does not set it.
     */
    public PCMessage message;
    public final LinearLayout contentArea;

    /**
     * Looks up both views once from the inflated item; if the layout lacks one of the ids, that
     * field is null.
     */
    public BaseMessageViewHolder(View view) {
        super(view);
        this.createdTimeView = (TextView) view.findViewById(R.id.mf_message_list_item_created_time);
        this.contentArea = (LinearLayout) view.findViewById(R.id.mf_message_list_item_contentArea);
    }

    @Override
    public final void onClick(View v) {
        // no-op in the base holder
    }

    /**
     * Heading text is 17sp in the title typeface and dark gray, and it wraps instead of scrolling
     * sideways. Every part gets paddingDp above it, and only the last part also gets it below, so
     * the gaps between parts are not doubled.
     */
    public static MFRobotoTextView createHeadingText(MessageListActivity activity, boolean isLast, int paddingDp) {
        MFRobotoTextView mfRobotoTextView = new MFRobotoTextView(activity, null, 0);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, 1);
        lp.leftMargin = paddingDp;
        lp.rightMargin = paddingDp;
        lp.topMargin = paddingDp;
        lp.bottomMargin = isLast ? paddingDp : 0;
        mfRobotoTextView.setLayoutParams(lp);
        mfRobotoTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
        mfRobotoTextView.setHorizontallyScrolling(false);
        mfRobotoTextView.setTypeface(ActionHandler.getInstance().getTitleTypeface());
        mfRobotoTextView.setTextColor(Color.DKGRAY);
        mfRobotoTextView.setBreakStrategy(Layout.BREAK_STRATEGY_SIMPLE);
        return mfRobotoTextView;
    }

    /**
     * Same margins and isLast rule as createHeadingText, but 15sp in the text typeface.
     */
    public static MFRobotoTextView createBodyText(MessageListActivity activity, boolean isLast, int paddingDp) {
        MFRobotoTextView mfRobotoTextView = new MFRobotoTextView(activity, null, 0);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, 1);
        lp.leftMargin = paddingDp;
        lp.rightMargin = paddingDp;
        lp.topMargin = paddingDp;
        lp.bottomMargin = isLast ? paddingDp : 0;
        mfRobotoTextView.setLayoutParams(lp);
        mfRobotoTextView.setTypeface(ActionHandler.getInstance().getTextTypeface());
        mfRobotoTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        mfRobotoTextView.setTextColor(Color.DKGRAY);
        mfRobotoTextView.setBreakStrategy(Layout.BREAK_STRATEGY_SIMPLE);
        return mfRobotoTextView;
    }

    /**
     * Action row with a transparent background, 17sp tint-coloured text and side margins only, so
     * consecutive buttons and dividers sit flush.
     */
    public static Button createActionButton(MessageListActivity activity, int paddingDp) {
        Button actionButton = new Button(activity);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, 1);
        lp.leftMargin = paddingDp;
        lp.rightMargin = paddingDp;
        lp.topMargin = 0;
        lp.bottomMargin = 0;
        actionButton.setLayoutParams(lp);
        actionButton.setIncludeFontPadding(false);
        actionButton.setBackgroundColor(Color.TRANSPARENT);
        actionButton.setTextColor(activity.getResources().getColor(R.color.ios_tint));
        actionButton.setTypeface(ActionHandler.getInstance().getTextTypeface());
        actionButton.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
        // Clears the default all-caps transformation so labels keep the case they were given.
        actionButton.setTransformationMethod(null);
        return actionButton;
    }

    /**
     * One-pixel rule with 1px side margins; a divider that is not last gets paddingDp above it.
     * The colour comes from the application's resources, not the activity's.
     */
    public static LinearLayout createDivider(MessageListActivity activity, boolean isLast, int paddingDp) {
        LinearLayout divider = new LinearLayout(activity);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1, 1);
        lp.leftMargin = 1;
        lp.rightMargin = 1;
        lp.topMargin = isLast ? 0 : paddingDp;
        lp.bottomMargin = 0;
        divider.setLayoutParams(lp);
        divider.setBackgroundColor(App.instance.getResources().getColor(R.color.light_gray));
        return divider;
    }

    /**
     * Returns the image view together with the width and height it was sized to. Width is the
     * screen width minus 112sp of gaps; height follows the ih:iw ratio, clamped to between 0.65
     * and 1.0 times that width. Example: a 1080px screen with scaled density 3 gives gaps of 336
     * and a width of 744. A 1000x500 image then scales to 372, which is below the 483 floor, so
     * the height is 483.
     */
    public static WindowInsetsMatrix createImage(MessageListActivity activity, boolean isLast, int paddingDp, int iw, int ih) {
        ImageView i = new ImageView(activity);
        // image width = screen width minus the horizontal gaps around the message bubble
        int SCREEN_WIDTH = Resources.getSystem().getDisplayMetrics().widthPixels;
        int GAPS = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 112, activity.getResources().getDisplayMetrics());
        int image_width = SCREEN_WIDTH - GAPS;
        // scale height according to given image-dimensions
        int image_height_scaled = (int) (image_width * ((float) ih / (float) iw));
        // limit to min/max relative height
        int image_height_min = (int) (image_width * 0.65);
        int image_height_max = (int) (image_width * 1.0);
        // image height = max { min { image_height_scaled, image_height_max }, image_height_min }
        int image_height = Math.max(Math.min(image_height_scaled, image_height_max), image_height_min);

        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, image_height, 1);

        lp.leftMargin = 0;
        lp.rightMargin = 0;
        lp.topMargin = isLast ? 0 : paddingDp;
        lp.bottomMargin = 0;

        i.setLayoutParams(lp);
        i.setScaleType(ImageView.ScaleType.CENTER_CROP);
        return new WindowInsetsMatrix(i, image_width, image_height);
    }

    /**
     * True only when every part's type is Title, Text, Image, Button or ActionButton, matched
     * exactly and case-sensitively. An empty array gives true. An entry that is not an object, or
     * that has no type, throws JSONException, which yields false.
     */
    public static boolean hasOnlySupportedParts(JSONArray msgPartsDesc) {
        try {
            for (int i = 0;i < msgPartsDesc.length(); i++) {
                JSONObject part = msgPartsDesc.getJSONObject(i);
                if (part != null) {
                    String type = part.getString("type");
                    if (!type.equals("Title") && !type.equals("Text") && !type.equals("Image") && !type.equals("Button") && !type.equals("ActionButton")) {
                        return false;
                    }
                }
            }
        } catch (JSONException ignored) {
            return false;
        }
        return true;
    }
}
