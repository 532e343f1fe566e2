/*
 * Builds a custom dialog from the pdlg layout. The constructor sizes the window to three quarters
 * of the screen width and finds the icon, title, message and buttons views. It hides the title and
 * message until setTitle or setMessage gives them non-blank text. addButton appends buttons to
 * buttonsLayout in call order, each with a rounded pressed/normal background. The icon has a touch
 * listener and a 180-degree spin animation whose end listener dismisses the dialog, and setIcon
 * removes that touch listener. openModule and showModule start a module's activities from the
 * dialog's context.
 */
package com.albelix.views;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.dispatch.SwitchTouchListener;

import com.albelix.abbeycroftleisure.R;

import androidx.appcompat.app.AppCompatDialog;

import app.clubs.ActionClickListener;

public final class AlertDialogBuilder extends AppCompatDialog {

    /**
     * Refers to this dialog itself, so objects that hold the builder (such as the animation
     * listener) can reach dismiss through it.
     */
    public final AlertDialogBuilder dialog;
    public final Context context;
    /**
     * The context again, as read by callers that open modules from the activity.
     */
    public final Context activity;
    public final LinearLayout contentLayout;
    public final android.widget.ImageView iconView;
    public final LinearLayout buttonsLayout;
    public final android.view.animation.RotateAnimation spinAnimation;
    public final TextView titleView;
    public final TextView messageView;
    /**
     * Starts true, and setIcon sets it false at the same time as it drops the icon's touch
     * listener.
     */
    public boolean iconClickable;
    public final Resources resources;

    {
        iconClickable = true;
    }

    public AlertDialogBuilder(Context context) {
        super(context, 0);
        this.context = context;
        this.activity = context;
        // Feature 1 is Window.FEATURE_NO_TITLE, and it has to be requested before setContentView
        // or the window throws.
        this.getWindow().requestFeature(1);
        this.setContentView(R.layout.pdlg_layout);
        this.setCancelable(true);
        this.resources = context.getResources();
        this.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        ViewGroup.MarginLayoutParams params;
        // Width is 75% of the screen width, truncated to int, so a 1080 px wide screen gives an
        // 810 px dialog; height wraps the content.
        this.getWindow().setLayout((int) ((float) this.resources.getDisplayMetrics().widthPixels * 0.75), ViewGroup.LayoutParams.WRAP_CONTENT);
        this.getWindow().getAttributes().windowAnimations = R.style.pdlg_default_animation;
        this.dialog = this;
        this.contentLayout = (LinearLayout) this.dialog.findViewById(R.id.ll_content);
        this.buttonsLayout = (LinearLayout) this.dialog.findViewById(R.id.ll_buttons);
        this.iconView = (android.widget.ImageView) this.dialog.findViewById(R.id.iv_icon);
        // -1 and -2 are MATCH_PARENT and WRAP_CONTENT; the top margin is half the icon size, so a
        // 96 px icon pushes the content down 48 px.
        params = new FrameLayout.LayoutParams(-1, -2);
        params.setMargins(0, this.resources.getDimensionPixelSize(R.dimen.pdlg_icon_size) / 2, 0, 0);
        this.contentLayout.setLayoutParams((ViewGroup.LayoutParams) params);
        // Top padding is 1.25 times half the icon size (96 px icon gives 60 px), which clears the
        // icon hanging into the content; bottom padding is one base space unit.
        this.contentLayout.setPadding(0, (int) (1.25D * (double) this.resources.getDimensionPixelSize(R.dimen.pdlg_icon_size) / 2.0D), 0, this.resources.getDimensionPixelSize(R.dimen.pdlg_space_1_0x));
        // Turns 0 to 180 degrees about the icon's centre (0.5 of its own width and height) over
        // 300 ms, once, slowing toward the end.
        this.spinAnimation = new RotateAnimation(0.0F, 180.0F, RotateAnimation.RELATIVE_TO_SELF, 0.5F, RotateAnimation.RELATIVE_TO_SELF, 0.5F);
        this.spinAnimation.setDuration(300L);
        this.spinAnimation.setRepeatCount(0);
        this.spinAnimation.setInterpolator(new DecelerateInterpolator());
        // Action code 0 makes the listener dismiss this dialog when the spin ends.
        this.spinAnimation.setAnimationListener(new DialogAnimationListener(this, 0));
        this.iconView.setOnTouchListener(new SwitchTouchListener(this, 3));
        this.titleView = (TextView) this.dialog.findViewById(R.id.tv_title);
        // 8 is View.GONE, so the title and message take no room until text is set.
        this.titleView.setVisibility(8);
        this.messageView = (TextView) this.dialog.findViewById(R.id.tv_message);
        this.messageView.setVisibility(8);
    }

    /**
     * Each call adds one more full-width button below those already added, and stores the listener
     * in the button's animator field.
     */
    public final void addButton(String text, Integer backgroundColorResID, DialogButtonListener listener) {
        IndicatorLinearLayout button = new IndicatorLinearLayout(this.context);
        Resources res = this.context.getResources();
        button.animator = listener;
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        if (inflater != null) {
            inflater.inflate(R.layout.pdlg_button, button);
        }

        TextView buttonText = (TextView) button.findViewById(R.id.tv_button);
        button.tabLayout = buttonText;
        buttonText.setText(text);
        ((TextView) button.tabLayout).setTextColor(res.getColor(R.color.white));
        // The Integer resource id is unboxed here, so a null argument throws NullPointerException.
        int backgroundColor = res.getColor(backgroundColorResID);
        StateListDrawable buttonSelector = new StateListDrawable();
        buttonSelector.setExitFadeDuration(150);
        // Both gradient ends use the same colour, which gives a flat fill; the pressed fill is
        // each RGB channel raised by 20 per cent.
        int[] pressedColors = new int[]{IndicatorLinearLayout.lighten(backgroundColor), IndicatorLinearLayout.lighten(backgroundColor)};

        GradientDrawable.Orientation orientation = GradientDrawable.Orientation.LEFT_RIGHT;
        GradientDrawable pressedDrawable = new GradientDrawable(orientation, pressedColors);
        pressedDrawable.setCornerRadius((float) res.getDimensionPixelSize(R.dimen.pdlg_corner_radius));
        int[] defaultColors = new int[]{backgroundColor, backgroundColor};
        GradientDrawable defaultDrawable = new GradientDrawable(orientation, defaultColors);
        defaultDrawable.setCornerRadius((float) res.getDimensionPixelSize(R.dimen.pdlg_corner_radius));
        // StateListDrawable uses the first entry that matches, so the pressed entry must come
        // before the empty state set, which matches every state.
        int[] states = new int[]{android.R.attr.state_pressed};
        buttonSelector.addState(states, pressedDrawable);
        states = new int[0];
        buttonSelector.addState(states, defaultDrawable);
        button.setBackgroundDrawable(buttonSelector);
        button.setOnClickListener(new ActionClickListener(button, 19));
        int spacing = this.resources.getDimensionPixelSize(R.dimen.pdlg_space_1_0x);
        android.widget.LinearLayout.LayoutParams params = new android.widget.LinearLayout.LayoutParams(-1, -2);
        // Buttons are inset one space unit from the sides and from the view above, with no bottom
        // margin.
        params.setMargins(spacing, spacing, spacing, 0);
        button.setLayoutParams(params);
        this.buttonsLayout.addView(button);
    }

    /** The confirming button: added like any other button, below those already added. */
    public final void setPositiveButton(String text, Integer backgroundColorResID, DialogButtonListener listener) {
        addButton(text, backgroundColorResID, listener);
    }

    public final void setIcon(Integer iconRes) {
        iconView.setImageResource(iconRes);
        // Setting an icon makes it a plain image: the touch listener that could start the spin is
        // removed.
        iconClickable = false;
        iconView.setOnTouchListener(null);
    }

    public final void setIconTint(Integer colorRes) {
        int color = this.context.getResources().getColor(colorRes);
        // MULTIPLY scales each pixel by the tint, so white areas take the full tint colour and
        // dark areas stay dark.
        iconView.setColorFilter(color, PorterDuff.Mode.MULTIPLY);
    }

    public final void setMessage(String message) {
        // Empty or whitespace-only text hides the view (8 is GONE, 0 is VISIBLE); a null string
        // throws on trim.
        if (message.trim().length() > 0) {
            messageView.setVisibility(0);
            messageView.setText(message);
        } else {
            messageView.setVisibility(8);
        }
    }

    public final void setTitle(String title) {
        if (title.trim().length() > 0) {
            titleView.setVisibility(0);
            titleView.setText(title);
        } else {
            titleView.setVisibility(8);
        }
    }

    /**
     * Opens the module's screens from the builder's context, the same way BaseActivity.openModule
     * does, with no deep link and no source recorded.
     */
    public void openModule(com.albelix.module.Module module) {
        showModule(module);
    }

    public void showModule(com.albelix.module.Module module) {
        // buildIntents gets no deep link and no source; a null or empty result starts nothing,
        // otherwise all intents start together as one back stack.
        java.util.ArrayList<android.content.Intent> intents = com.albelix.utils.DeepLinkIntents.buildIntents(this.context, module, null, null, false);
        if (intents != null && !intents.isEmpty()) {
            this.context.startActivities(intents.toArray(new android.content.Intent[0]));
        }
    }
}
