package app.dispatch;

import android.view.View;

import com.albelix.abbeycroftleisure.R;
import com.albelix.legend.LegendActivityScheduleList;

/**
 * Click listener for buttons of {@link LegendActivityScheduleList}.
 *
 * kind == 0: toggle between "Show available only" and "Show all" and refresh the visible items.
 * any other kind: mark a refresh as pending.
 */
public final class ScheduleFilterClickListener implements View.OnClickListener {

    public final int kind;
    public final LegendActivityScheduleList list;

    public ScheduleFilterClickListener(LegendActivityScheduleList list, int kind) {
        this.kind = kind;
        this.list = list;
    }

    @Override
    public final void onClick(View view) {
        // Only kind 0 reads or flips the filter; every other kind just sets the pending flag and
        // leaves the visible items unchanged.
        switch (kind) {
            case 0:
                LegendActivityScheduleList list = this.list;
                boolean current = list.showAvailableOnly;
                list.showAvailableOnly = !current;
                // The label shows the action the next tap will take, so it is chosen from the
                // value before the flip: after switching to available-only it offers "Show all".
                if (!current) {
                    list.showAvailableToggle.setText(R.string.mf_Show_all);
                } else {
                    list.showAvailableToggle.setText(R.string.mf_Show_available_only);
                }
                // Runs after the flag flips, so the new filter is what gets applied.
                list.updateVisibleItems();
                break;
            default:
                this.list.refreshPending = true;
                break;
        }
    }
}
