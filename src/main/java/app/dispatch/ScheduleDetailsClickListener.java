/*
 * Handles clicks in the debt bottom sheet: kind 0 queues two actions and runs them, and any other
 * kind closes the sheet.
 */
package app.dispatch;

import android.view.View;

import com.albelix.legend.LegendActivityScheduleDetails;
import com.albelix.legend.LegendDebtBottomSheet;

import java.util.ArrayList;

// Click listener for the debt bottom sheet; kind selects the action.
public final class ScheduleDetailsClickListener implements View.OnClickListener {
    public final int kind;
    public final LegendDebtBottomSheet screen;
    public ScheduleDetailsClickListener(LegendDebtBottomSheet s, int k) { kind = k; screen = s; }

    @Override public final void onClick(View view) {
        switch (kind) {
            case 0: {
                LegendDebtBottomSheet debtSheet = screen;
                ArrayList arr = debtSheet.pendingActions;
                // Clearing first drops any actions left from an earlier click. CreateCart is then
                // queued ahead of GetDebtItem, so processPendingActions receives them in that
                // order.
                arr.clear();
                arr.add(LegendActivityScheduleDetails.TaskType.CreateCart);
                arr.add(LegendActivityScheduleDetails.TaskType.GetDebtItem);
                debtSheet.processPendingActions();
                break;
            }
            default: {
                screen.dismiss();
                break;
            }
        }
    }
}
