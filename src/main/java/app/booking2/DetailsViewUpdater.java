/*
 * Deferred UI step for the schedule details screen, posted as a Runnable: mode 0 hides the loyalty
 * update wrapper, and any other mode scrolls the nested scroll view to its end.
 */
package app.booking2;

import android.widget.LinearLayout;

import androidx.core.widget.NestedScrollView;

import com.albelix.abbeycroftleisure.R;
import com.albelix.gsClass.GSActivityScheduleDetails;

public final class DetailsViewUpdater implements Runnable {

    public final GSActivityScheduleDetails details;
    public final int mode;

    public DetailsViewUpdater(GSActivityScheduleDetails gSActivityScheduleDetails,int mode)
    {
        this.mode = mode;
        this.details = gSActivityScheduleDetails;
    }

    @Override
    public final void run()
    {
        switch (mode)
        {
            // 8 is View.GONE, so the wrapper is hidden and takes no layout space.
            case 0:
                ((LinearLayout)this.details.findViewById(R.id.update_loyalty_wrapper)).setVisibility(8);
                break;
            // 130 is View.FOCUS_DOWN, so fullScroll moves to the bottom of the content.
            default:
                ((NestedScrollView)this.details.findViewById(R.id.nested_view)).fullScroll(130);
                break;
        }
    }



}
