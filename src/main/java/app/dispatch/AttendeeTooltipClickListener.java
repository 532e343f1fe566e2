/*
 * Shows a tooltip balloon beneath whichever view is clicked, carrying the text passed in at
 * construction. Each click builds a new balloon from scratch, so no balloon state is kept between
 * clicks.
 */
package app.dispatch;

import android.view.View;

import com.albelix.abbeycroftleisure.R;
import com.albelix.legend.LegendAttendeeSelectionActivity;
import com.skydoves.balloon.ArrowOrientation;
import com.skydoves.balloon.Balloon;

public final class AttendeeTooltipClickListener implements View.OnClickListener {
    public final String tooltipText;
    public final LegendAttendeeSelectionActivity activity;

    public AttendeeTooltipClickListener(LegendAttendeeSelectionActivity legendAttendeeSelectionActivity, String str) {
        this.activity = legendAttendeeSelectionActivity;
        this.tooltipText = str;
    }

    @Override
    public final void onClick(View view) {
        Balloon.Builder builder = new Balloon.Builder(view.getContext());
        builder.setText(this.tooltipText);
        builder.setArrowSize(10);
        builder.setArrowOrientation(ArrowOrientation.TOP);
        // Integer.MIN_VALUE for width and height is the Balloon library's wrap-content size, so
        // the balloon sizes itself to its text.
        builder.setWidth(Integer.MIN_VALUE);
        builder.setHeight(Integer.MIN_VALUE);
        builder.setTextSize(15.0f);
        builder.setPadding(10);
        builder.setArrowPosition(0.5f);
        // The balloon closes by itself after 10000 ms, or earlier on a touch outside it.
        builder.setAutoDismissDuration(10000L);
        builder.setCornerRadius(5.0f);
        builder.setTextColorResource(R.color.black);
        builder.setBackgroundColorResource(R.color.legend_tooltip_color);
        builder.setDismissWhenTouchOutside(true);
        builder.setDismissWhenShowAgain(true);
        int defaultValue = LegendAttendeeSelectionActivity.DEFAULT_VALUE;
        Balloon build = builder.setLifecycleOwner(null).build();
        // Shows only while the view is attached to a window, because a popup cannot be anchored to
        // a detached view.
        if (view.getWindowToken() != null) {
            build.showAlignBottom(view);
        }
    }
}
