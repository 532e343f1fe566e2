/*
 * Routes clicks on the schedule-detail screen to the activity by kind: 0 and 1 run the main
 * action, 2 shares, 3 adds to the calendar, 4 looks up a favourite, 5 shows the strike sheet, 6
 * opens the slot picker, 7 opens the facility picker, and any other value shows the debt sheet.
 * Most branches call straight into the activity. Kinds 4, 5, 7 and the default build their own
 * objects from the activity's public fields, such as strikeInfo, scheduleItem and debts.
 */
package app.dispatch;

import android.os.Bundle;
import android.view.View;

import pickers.FacilityPickerDialog;
import com.albelix.legend.LegendActivityScheduleDetails;
import com.albelix.legend.LegendDebtBottomSheet;
import com.albelix.legend.modal.LegendFacility;
import com.albelix.legend.modal.ConversationManager;
import com.albelix.module.LegendModule;
import favourite.FavouriteService;
import org.parceler.Parcels;

import java.util.ArrayList;

// Click listener for the schedule-detail screen; kind selects the action.
public final class ScheduleDetailsButtonListener implements View.OnClickListener {
    public final int kind;
    public final LegendActivityScheduleDetails details;
    public ScheduleDetailsButtonListener(LegendActivityScheduleDetails d, int k) { kind = k; details = d; }

    @Override public final void onClick(View view) {
        switch (kind) {
            case 0:
            case 1:
                // Only this branch passes the clicked view on; the others pass null.
                details.didClickOnMainActionButton(view);
                break;
            case 2:
                details.didClickOnShareButton(null);
                break;
            case 3:
                details.didClickOnAddToCalender(null);
                break;
            case 4: {
                LegendActivityScheduleDetails screen = details;
                String key = screen.getFavouriteKey();
                // With no favourite key nothing is looked up. Otherwise the type 1 favourite for
                // that key is fetched asynchronously, and FavouriteActionConsumer of kind 1
                // handles it when the future completes, which can be after this click has
                // returned.
                if (key != null) {
                    java.util.concurrent.CompletableFuture future = FavouriteService.getByIdAndTypeAsync(key, 1);
                    FavouriteActionConsumer consumer = new FavouriteActionConsumer(1, screen, key);
                    future.thenAccept(consumer);
                }
                break;
            }
            case 5: {
                // Any exception while reading the strike state or showing the sheet is swallowed,
                // so a missing status, schedule item or site leaves the screen unchanged.
                try {
                    StrikeBottomSheetFragment fragment = new StrikeBottomSheetFragment();
                    // For a member who is currently banned, the active strike list is emptied
                    // before the sheet gets the state. The sheet receives that same object, so the
                    // activity's copy is emptied as well.
                    if ((Boolean) ((ConversationManager) details.strikeInfo.status).currentlyBanned) {
                        ((ArrayList) ((ConversationManager) details.strikeInfo.status).activeStrikes).clear();
                    }
                    fragment.strikeState = (ConversationManager) details.strikeInfo.status;
                    fragment.timeZone = details.scheduleItem.getSite().getTimeZone();
                    fragment.show(details.getSupportFragmentManager(), fragment.getTag());
                } catch (Exception ignored) { }
                break;
            }
            case 6:
                LegendActivityScheduleDetails.launchSlotPicker(details);
                break;
            case 7: {
                int flags = LegendActivityScheduleDetails.DEFAULT_FLAG;
                androidx.fragment.app.FragmentManager manager = details.getSupportFragmentManager();
                manager.getClass();
                androidx.fragment.app.FragmentTransaction transaction = manager.beginTransaction();
                // Any fragment already tagged dialog is removed in the same transaction that shows
                // the picker. Adding the transaction to the back stack lets Back reverse both the
                // removal and the picker.
                androidx.fragment.app.Fragment previous = details.getSupportFragmentManager().findFragmentByTag("dialog");
                if (previous != null) {
                    transaction.remove(previous);
                }
                transaction.addToBackStack(null);
                ArrayList<LegendFacility> availableFacilities = details.scheduleItem.getAvailableFacilities();
                FacilityPickerDialog picker = new FacilityPickerDialog();
                Bundle bundle = new Bundle();
                // Parceler wraps the facility list so it can travel in the arguments bundle under
                // the BookableItems key.
                bundle.putParcelable("BookableItems", Parcels.wrap(availableFacilities));
                picker.setArguments(bundle);
                picker.show(transaction, "LegendFacilityPickerDialog");
                break;
            }
            default: {
                // As with kind 5, any exception while building or showing the debt sheet is
                // swallowed.
                try {
                    LegendDebtBottomSheet debtSheet = new LegendDebtBottomSheet();
                    debtSheet.debtItems = details.debts;
                    debtSheet.legendModule = (LegendModule) details.getModule();
                    details.scheduleItem.getSite().getTimeZone();
                    debtSheet.show(details.getSupportFragmentManager(), debtSheet.getTag());
                } catch (Exception ignored) { }
                break;
            }
        }
    }
}
