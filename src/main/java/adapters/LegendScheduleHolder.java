/*
 * Binds a schedule row to a LegendScheduleItem and opens that item's details screen when clicked.
 * availabilityText builds the row's availability line from the item's booking status, waiting-list
 * figures and remaining places. It returns null where no line applies.
 */
package adapters;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.albelix.legend.LegendActivityScheduleDetails;
import com.albelix.legend.MyBookingsListViewActivity;
import com.albelix.legend.modal.BookingPolicy;
import com.albelix.legend.modal.BookingStatus;
import com.albelix.legend.modal.LegendScheduleItem;
import com.albelix.myfitapplib.App;
import com.albelix.utils.AppUtils;

import org.parceler.Parcels;
import androidx.recyclerview.widget.RecyclerView;

public final class LegendScheduleHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
    public final TextView titleView;
    public final TextView descView;
    public final TextView timeView;
    public final TextView meridiemView;
    public final TextView waitStatusView;
    public final TextView ticketTypeView;
    public final TextView memberNameView;
    public final TextView locationView;
    public final TextView bookingStatusView;

    /**
     * The item this row shows. onClick wraps it for the details screen, so it must be set before a
     * click.
     */
    public LegendScheduleItem scheduleItem;
    public final MultiViewAdapter adapter;

    public LegendScheduleHolder(MultiViewAdapter adapter, View itemView) {
        super(itemView);
        this.adapter = adapter;
        titleView = itemView.findViewById(com.albelix.abbeycroftleisure.R.id.legend_schedule_list_item_title);
        descView = itemView.findViewById(com.albelix.abbeycroftleisure.R.id.legend_schedule_list_item_desc);
        timeView = itemView.findViewById(com.albelix.abbeycroftleisure.R.id.legend_schedule_list_item_time);
        meridiemView = itemView.findViewById(com.albelix.abbeycroftleisure.R.id.legend_schedule_list_item_time_meridiem);
        waitStatusView = itemView.findViewById(com.albelix.abbeycroftleisure.R.id.legend_schedule_list_item_wait_status);
        ticketTypeView = itemView.findViewById(com.albelix.abbeycroftleisure.R.id.legend_schedule_list_item_ticket_type);
        memberNameView = itemView.findViewById(com.albelix.abbeycroftleisure.R.id.legend_schedule_list_item_member_name);
        locationView = itemView.findViewById(com.albelix.abbeycroftleisure.R.id.legend_schedule_list_item_loc);
        bookingStatusView = itemView.findViewById(com.albelix.abbeycroftleisure.R.id.legend_schedule_list_item_booking_status);
    }

    @Override
    public void onClick(View v) {
        // Parceler wraps the item so it can travel in the Intent. The screen is started from the
        // clicked view's context.
        Intent intent = new Intent(v.getContext(), LegendActivityScheduleDetails.class);
        intent.putExtra("LegendScheduleItem.PARCEL_KEY", Parcels.wrap(LegendScheduleItem.class, scheduleItem));
        v.getContext().startActivity(intent);
    }

    /**
     * Returns null for booked, attended, not-attended and ACTIVITY-type items. Otherwise the
     * checks run in order and the first match picks the string.
     */
    public String availabilityText(LegendScheduleItem item) {
        String statusStr = null;
        // adapter.context must be a MyBookingsListViewActivity, or this cast throws.
        Context context = (MyBookingsListViewActivity) adapter.context;

        if (item.bookingStatus == BookingStatus.BOOKED ||
                item.bookingStatus == BookingStatus.ATTENDED ||
                item.bookingStatus == BookingStatus.NOT_ATTENDED ||
                item.getBookableItemType() == LegendActivityScheduleDetails.DetailType.ACTIVITY) {

        } else {
            // No space means either a waiting list with a positive maximum and nothing remaining,
            // or a NONE policy with no places left. Example: maximum 10 and remaining 0 sets it.
            // Maximum 0 and remaining 0 does not, and falls through to the policy check.
            Boolean isNoSpace = false;
            if (item.maximumWaitingListCapacity != null
                    && item.remainingWaitingListCapacity != null
                    && item.maximumWaitingListCapacity > 0
                    && item.remainingWaitingListCapacity == 0) {
                isNoSpace = true;
            } else if (item.waitListProcessMethod == BookingPolicy.NONE &&
                    item.getRemainingAttendeeCapacity() == 0) {
                isNoSpace = true;
            } else {
                isNoSpace = false;
            }
            // Someone already waiting sees the free places only when the policy is neither
            // STAFF_ONLY nor AUTO_BOOK and places remain. Otherwise the result stays null.
            if (item.bookingStatus == BookingStatus.ON_WAITING) {
                if (item.waitListProcessMethod != BookingPolicy.STAFF_ONLY &&
                        item.waitListProcessMethod != BookingPolicy.AUTO_BOOK &&
                        item.getRemainingAttendeeCapacity() != 0) {
                    // Exactly one place picks the singular string, and the count is still passed
                    // to the format.
                    if (item.getRemainingAttendeeCapacity() == 1) {
                        statusStr = String.format(context.getString(com.albelix.abbeycroftleisure.R.string.legend_availability_status_in_list_singular), item.getRemainingAttendeeCapacity());
                    } else {
                        statusStr = String.format(context.getString(com.albelix.abbeycroftleisure.R.string.legend_availability_status_in_list), item.getRemainingAttendeeCapacity());
                    }
                }
            } else if (isNoSpace) {
                statusStr = context.getString(com.albelix.abbeycroftleisure.R.string.legend_availability_no_spaces_no_waitlist_status_in_list);
            } else if (item.maximumWaitingListCapacity != null
                    && item.remainingWaitingListCapacity != null
                    && (AppUtils.isPositive(item.maximumWaitingListCapacity - item.remainingWaitingListCapacity)
                    || item.getRemainingAttendeeCapacity() == 0)) {

                // Reached when both waiting-list figures are known and either AppUtils.isPositive
                // accepts maximum minus remaining or no places are left. Both figures are checked
                // for null first so the subtraction can unbox them. adapter.guests must be a
                // Boolean.
                statusStr = item.getWaitingListCountString((Boolean) adapter.guests);
            } else if (item.maximumWaitingListCapacity == null &&
                    item.remainingWaitingListCapacity == null &&
                    item.waitListProcessMethod != BookingPolicy.NONE &&
                    item.getRemainingAttendeeCapacity() == 0) {
                // Reached only when no waiting-list figures exist, a policy other than NONE
                // applies and no places remain. This string is read through App.instance instead
                // of the adapter's context.
                statusStr = App.instance.getResources().getString(com.albelix.abbeycroftleisure.R.string.legend_availability_waiting_without_wait_detail_status_in_list);
            } else if(item.getRemainingAttendeeCapacity() == 1){
                // Fallback that shows the remaining places: singular for one, plural otherwise.
                // For example, 3 gives the plural string formatted with 3.
                statusStr  = String.format(context.getString(com.albelix.abbeycroftleisure.R.string.legend_availability_status_in_list_singular), item.getRemainingAttendeeCapacity());
            }else {
                statusStr = String.format(context.getString(com.albelix.abbeycroftleisure.R.string.legend_availability_status_in_list), item.getRemainingAttendeeCapacity());
            }
        }
        return statusStr;
    }
}
