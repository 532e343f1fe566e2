/*
 * Dispatches taps on the details screen's views by an action code fixed at construction. Most
 * codes forward to a handler on GSActivityScheduleDetails with a null view. The rest work inline:
 * confirming or closing the add-on dialog, opening the linked-member profile sheet, and toggling a
 * favourite with a matching analytics event. Any code outside 0 to 11 opens the add-more-items
 * handler.
 */
package app.booking2;

import android.os.Parcelable;
import android.view.Gravity;
import android.view.View;
import android.widget.Toast;

import com.albelix.abbeycroftleisure.R;
import com.albelix.gsClass.GSActivityScheduleDetails;
import com.albelix.gsClass.modal.AddOnOption;
import com.albelix.myfitapplib.App;
import com.albelix.utils.AnalyticsEvent;
import com.albelix.utils.AnalyticsEventRecorder;
import app.favourites.FavouriteParser;

import java.util.ArrayList;

public final class ScheduleDetailsClickListener implements View.OnClickListener{
    public final int action;
    public final GSActivityScheduleDetails details;

    public ScheduleDetailsClickListener(GSActivityScheduleDetails details, int action) {
        this.action = action;
        this.details = details;
    }

    @Override
    public final void onClick(View v) {
        switch (this.action) {
            case 0: 
                ArrayList<AddOnOption> c = details.addOnItems;
                // Confirm in the add-on dialog: the count starts at one when the member includes
                // themselves, then adds every non-zero temporary count. For example, includeMe
                // with temporary counts 2 and 1 gives 4, which is rejected when slotsAvailable is
                // 3.
                boolean hasSelection = details.includeMe;
                // the booking member counts as one slot when included
                int selectedCount = hasSelection ? 1 : 0;
                for (int i = 0; i < c.size(); i++) {
                    AddOnOption e = c.get(i);
                    if (e.getTempSelectedCount() != 0) {
                        selectedCount = selectedCount + e.getTempSelectedCount();
                        hasSelection = true;
                    }
                }
        
                // With nothing selected, neither the member nor any add-on, a toast asks for a
                // selection and the dialog stays open.
                if (!hasSelection) {
                    Toast t = Toast.makeText(App.instance.getApplicationContext(), App.instance.getApplicationContext().getResources().getString(R.string.gs_party_booking_none_selected), Toast.LENGTH_SHORT);
                    t.setGravity(Gravity.CENTER, 0, 0);
                    t.show();
                } else if (details.scheduleItem.slotsAvailable < selectedCount) {
                    Toast t = Toast.makeText(App.instance.getApplicationContext(), App.instance.getApplicationContext().getResources().getString(R.string.gs_party_booking_slots_exceeded), Toast.LENGTH_SHORT);
                    t.setGravity(Gravity.CENTER, 0, 0);
                    t.show();
        
        
                } else {
                    // Only a passing check commits: the include-me choice is stored on the item,
                    // temporary counts become selected counts, and the dialog closes before the
                    // view is redrawn.
                    details.scheduleItem.setIncludedMe(details.includeMe);
                    // Drops the member's own row ("-1"), which didClickOnAddMoreItem puts first,
                    // before the add-ons' temporary counts are committed.
                    details.addOnItems.remove(0);
                    for (int i = 0; i < details.addOnItems.size(); i++) {
                        AddOnOption e = details.addOnItems.get(i);
                        e.setSelectedCount(e.getTempSelectedCount());
                    }
        
                    details.addOnDialog.dismiss();
                    details.updateView();
                }
                break;
            case 1: 
                // Closing without confirming leaves the selected counts as they were; temporary
                // counts are not copied.
                details.addOnDialog.dismiss();
                break;
            case 2: 
                // Any exception while building or showing the profile sheet is swallowed, so a
                // failure leaves the screen unchanged.
                try {
                    ArrayList<Parcelable> items = details.linkedMembers;
                    details.getModule();
                    SwitchProfileSheet dialog = new SwitchProfileSheet(items);
                    dialog.show(details.getSupportFragmentManager(), dialog.getTag());
                } catch (Exception e) {
        
                }
                break;
            case 3: 
                // Codes 3 to 6 and 8 to 11 simply forward to the screen's handlers, passing null
                // in place of the tapped view.
                details.didClickOnMainActionButton(null);
                break;
            case 4: 
                details.didClickOnCancelButton(null);
                break;
            case 5: 
                details.didClickOnShareButton(null);
                break;
            case 6: 
                details.didClickOnAddToCalender(null);
                break;
            case 7: 
                FavouriteParser favouriteParser = new FavouriteParser(details, 1);
                // Toggles the favourite: an existing favourite is removed, otherwise one is added,
                // and the event type recorded matches which way it went.
                if (favouriteParser.isFavourite(details.scheduleItem)) {
                    favouriteParser.removeFavourite(details.scheduleItem);
                    AnalyticsEventRecorder recorderFav = details.createLogBuilder();
                    recorderFav.putHeadParam(AnalyticsEvent.GS_FAVOURITE_REMOVED.getValue(), "eventType");
        
                    recorderFav.putHeadParam(details.scheduleItem.getId(), "sourceId");
        
                    // Items without an activity id report their own id as activityId.
                    if (details.scheduleItem.getActivityId() != null)
                        recorderFav.putHeadParam(details.scheduleItem.getActivityId(), "activityId");
                    else
                        recorderFav.putHeadParam(details.scheduleItem.getId(), "activityId");
        
                    details.addItemDetail(details.scheduleItem, recorderFav);
                    // The event is filled with the item's details before it is sent and submitted
                    // asynchronously.
                    recorderFav.sendEvent();
                    recorderFav.submitRecordsAsync();
                } else {
                    favouriteParser.addFavourite(details.scheduleItem);
        
                    AnalyticsEventRecorder recorderFav = details.createLogBuilder();
                    recorderFav.putHeadParam(AnalyticsEvent.GS_FAVOURITE_ADDED.getValue(), "eventType");
        
                    recorderFav.putHeadParam(details.scheduleItem.getId(), "sourceId");
        
                    if (details.scheduleItem.getActivityId() != null)
                        recorderFav.putHeadParam(details.scheduleItem.getActivityId(), "activityId");
                    else
                        recorderFav.putHeadParam(details.scheduleItem.getId(), "activityId");
        
                    details.addItemDetail(details.scheduleItem, recorderFav);
                    recorderFav.sendEvent();
                    recorderFav.submitRecordsAsync();
                }
                break;
            case 8: 
                details.didClickOnPickAnotherSlot(null);
                break;
            case 9: 
                details.didClickOnLoyaltyMinus(null);
                break;
            case 10: 
                details.didClickOnLoyaltyPlus(null);
                break;
            case 11: 
                details.didClickOnTopUp(null);
                break;
            default: 
                details.didClickOnAddMoreItem(null);
                break;
        }
    }
}
