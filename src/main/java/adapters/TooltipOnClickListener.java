/*
 * Shows a tooltip balloon with the given text just below the tapped view, using fixed sizes,
 * colors and a top arrow centred on the balloon.
 */
package adapters;

import android.content.Context;
import android.view.View;

import com.albelix.abbeycroftleisure.R;
import com.albelix.legend.LegendAttendeeSelectionActivity;
import com.skydoves.balloon.ArrowOrientation;
import com.skydoves.balloon.Balloon;

public final class TooltipOnClickListener implements View.OnClickListener {
    public final TicketHeaderViewHolder holder;
    public final String text;

    public TooltipOnClickListener(TicketHeaderViewHolder holder, String text) {
        this.holder = holder;
        this.text = text;
    }

    @Override
    public void onClick(View view) {
        Context context = view.getContext();
        // The balloon dismisses itself after 10000 ms, on a touch outside it, or when it is shown
        // again. It is tied to the lifecycle of the adapter's session, which must be a
        // LegendAttendeeSelectionActivity for the cast to succeed.
        Balloon.Builder builder = new Balloon.Builder(context)
                .setText(text)
                .setArrowSize(10)
                .setArrowOrientation(ArrowOrientation.TOP)
                .setWidth(Integer.MIN_VALUE)
                .setHeight(Integer.MIN_VALUE)
                .setTextSize(15f)
                .setPadding(10)
                .setArrowPosition(0.5f)
                .setAutoDismissDuration(10000L)
                .setCornerRadius(5f)
                .setTextColorResource(R.color.black)
                .setBackgroundColorResource(R.color.legend_tooltip_color)
                .setDismissWhenTouchOutside(true)
                .setDismissWhenShowAgain(true)
                .setLifecycleOwner((LegendAttendeeSelectionActivity) holder.adapter.session);

        Balloon tooltip = builder.build();
        // The balloon is shown only when the view is attached to a window, because a view without
        // a window token has nothing to anchor the popup to.
        if(view.getWindowToken() != null) tooltip.showAlignBottom(view);
    }
}
