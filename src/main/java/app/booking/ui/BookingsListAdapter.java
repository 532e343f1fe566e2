/*
 * Feeds a list view of bookings from BookingsData, showing upcoming bookings when mode is 0 and
 * past ones otherwise. String entries become disabled section headers, and every other entry is
 * bound as a booking cell. A cell is built either from a slot booking (GSSlot) or from a scheduled
 * class item (GSScheduleItem). For class items, the booking members in items are searched for the
 * item's memberId, so that bookings made for another member carry a coloured initials badge.
 */
package app.booking.ui;

import android.graphics.drawable.GradientDrawable;
import android.text.format.DateFormat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.albelix.abbeycroftleisure.R;
import com.albelix.gsActivity.entity.GSSlot;
import com.albelix.gsClass.modal.BookingMember;
import com.albelix.gsClass.modal.GSScheduleItem;
import com.albelix.myfitapplib.App;
import com.albelix.myfitapplib.model.gs.BookingStatus;
import com.albelix.utils.AppUtils;

import java.util.ArrayList;
import java.util.Iterator;

public final class BookingsListAdapter extends BaseAdapter {
    public FragmentActivity fragmentContext;
    public ArrayList items;
    public BookingsData data;
    public int mode;

    /**
     * Returns an empty list when no data has been set. Otherwise the list is picked by mode, so
     * any mode other than 0 shows past bookings.
     */
    public final ArrayList getActiveItems() {
        BookingsData bookingsData = this.data;
        if (bookingsData == null) {
            return new ArrayList();
        }
        return this.mode == 0 ? bookingsData.upcomingBookings : bookingsData.pastBookings;
    }

    @Override
    public final boolean areAllItemsEnabled() {
        return false;
    }

    @Override
    public final int getCount() {
        // A null active list or any other failure counts as an empty list.
        try {
            return getActiveItems().size();
        } catch (Exception unused) {
            return 0;
        }
    }

    @Override
    public final Object getItem(int i) {
        // An index past the end, or a null list, gives null instead of throwing.
        try {
            return getActiveItems().get(i);
        } catch (Exception unused) {
            return null;
        }
    }

    @Override
    public final long getItemId(int i) {
        return (long) i;
    }

    @Override
    public final int getItemViewType(int i) {
        // Section headers are stored as plain String entries (type 0), and everything else is a
        // booking (type 1). An index past the end gives -1.
        try {
            return getActiveItems().get(i) instanceof String ? 0 : 1;
        } catch (IndexOutOfBoundsException unused) {
            return -1;
        }
    }

    @Override
    public final int getViewTypeCount() {
        return 2;
    }

    @Override
    public final boolean isEnabled(int i) {
        // Only headers are disabled. An out-of-range index yields -1 from getItemViewType, so it
        // counts as enabled.
        try {
            return getItemViewType(i) != 0;
        } catch (IndexOutOfBoundsException unused) {
            return true;
        }
    }

    @Override
    public final View getView(int i, View view, ViewGroup viewGroup) {
        TextView textView;
        Object item = getItem(i);
        LayoutInflater layoutInflater = (LayoutInflater) this.fragmentContext.getSystemService("layout_inflater");
        int itemViewType = getItemViewType(i);
        // Header rows show the item itself as the section title.
        if (itemViewType == 0) {
            TextView textView2 = (TextView) layoutInflater.inflate(R.layout.gs_activity_booking_list_section, null);
            textView2.setText((String) item);
            return textView2;
        } else if (1 != itemViewType) {
            return layoutInflater.inflate(R.layout.gs_activity_bookings_cell, null);
        } else {
            View inflate = layoutInflater.inflate(R.layout.gs_activity_bookings_cell, null);
            TextView textView3 = (TextView) inflate.findViewById(R.id.time);
            TextView textView4 = (TextView) inflate.findViewById(R.id.gs_schedule_list_item_time_meridiem);
            TextView textView5 = (TextView) inflate.findViewById(R.id.activity_name);
            TextView textView6 = (TextView) inflate.findViewById(R.id.activity_site);
            TextView textView7 = (TextView) inflate.findViewById(R.id.item_name);
            TextView textView8 = (TextView) inflate.findViewById(R.id.booking_status);
            TextView textView9 = (TextView) inflate.findViewById(R.id.waiting_list_count);
            TextView textView10 = (TextView) inflate.findViewById(R.id.waiting_list_pos);
            textView = (TextView) inflate.findViewById(R.id.iconTextView);
            // mutate() gives this cell's badge its own drawable state, so setting a member colour
            // later does not recolour the badge background in other rows.
            GradientDrawable gradientDrawable = (GradientDrawable) textView.getBackground().mutate();
            if (item instanceof GSSlot) {
                GSSlot gSSlot = (GSSlot) item;
                textView3.setText(gSSlot.getTimeForList(textView3.getContext()));
                // The AM/PM view is shown only when the device uses 12-hour time. Visibility 0 is
                // VISIBLE and 8 is GONE.
                if (!DateFormat.is24HourFormat(textView4.getContext())) {
                    textView4.setVisibility(0);
                    textView4.setText(gSSlot.getMeridiem());
                } else {
                    textView4.setVisibility(8);
                }
                textView5.setText(gSSlot.getActivity().getTitle());
                textView6.setText(gSSlot.getActivity().getSite().name);
                textView7.setText(gSSlot.getBookableItem().name);
                // Slot rows never show the waiting-list badges, and they leave the initials badge
                // as the layout inflates it.
                textView10.setVisibility(8);
                textView9.setVisibility(8);
                textView8.setText(gSSlot.getBookingStatusDisplayShortName());
                ((GradientDrawable) textView8.getBackground().mutate()).setColor(gSSlot.getBookingStatusBg());
            } else {
                // Any entry that is neither a String nor a GSSlot is cast to GSScheduleItem, so an
                // entry of another type would throw ClassCastException here.
                GSScheduleItem gSScheduleItem = (GSScheduleItem) item;
                textView3.setText(gSScheduleItem.getTimeForBookingsList(textView3.getContext()));
                if (!DateFormat.is24HourFormat(textView4.getContext())) {
                    textView4.setVisibility(0);
                    textView4.setText(gSScheduleItem.getMeridiem());
                } else {
                    textView4.setVisibility(8);
                }
                textView5.setText(gSScheduleItem.title);
                // A missing site leaves the site text as inflated instead of failing the whole
                // row.
                try {
                    textView6.setText(gSScheduleItem.getSite().name);
                } catch (NullPointerException unused) {
                }
                // For category type 2 with a slot and a bookable item, the bookable item's name is
                // shown; in every other case the schedule type's name is shown.
                if (gSScheduleItem.categoryType != 2 || gSScheduleItem.getSlot() == null || gSScheduleItem.getSlot().getBookableItem() == null) {
                    textView7.setText(gSScheduleItem.getType().name);
                } else {
                    textView7.setText(gSScheduleItem.getSlot().getBookableItem().name);
                }
                // Waitlisted bookings swap the status badge for the waiting-list count and
                // position badges, coloured from app resources. Every other status shows its
                // coloured status badge and hides both waiting-list badges.
                if (gSScheduleItem.getBookingStatus() == BookingStatus.BOOKED_WAITLIST) {
                    textView9.setText(gSScheduleItem.getWaitingListCountString());
                    ((GradientDrawable) textView9.getBackground().mutate()).setColor(App.instance.getResources().getColor(R.color.booking_waiting_list_count_bg));
                    textView10.setText(gSScheduleItem.getWaitingListPositionStatus());
                    ((GradientDrawable) textView10.getBackground().mutate()).setColor(App.instance.getResources().getColor(R.color.booking_waiting_list_pos_bg));
                    textView8.setVisibility(8);
                } else {
                    textView8.setText(gSScheduleItem.getBookingStatusDisplayShortName());
                    ((GradientDrawable) textView8.getBackground().mutate()).setColor(gSScheduleItem.getBookingStatusBgColor());
                    textView10.setVisibility(8);
                    textView9.setVisibility(8);
                }
                BookingMember bookingMember = null;
                // With no booking members loaded, no row can be matched to a member, so the badge
                // is hidden.
                if (this.items == null || this.items.size() <= 0) {
                    textView.setVisibility(8);
                    return inflate;
                }
                // Linear search for the first member whose id matches the item's memberId,
                // ignoring case. The first match wins.
                Iterator it = this.items.iterator();
                while (true) {
                    if (it.hasNext()) {
                        BookingMember bookingMember2 = (BookingMember) it.next();
                        if (bookingMember2.memberId.equalsIgnoreCase(gSScheduleItem.memberId)) {
                            bookingMember = bookingMember2;
                            break;
                        }
                    } else {
                        break;
                    }
                }
                // only other members of the booking get an avatar badge
                if (bookingMember == null || bookingMember.isMe) {
                    textView.setVisibility(8);
                    return inflate;
                }
                // The badge shows the member's initials on a colour computed from the member id.
                // The mutated drawable is set back as the background.
                textView.setVisibility(0);
                textView.setText(AppUtils.getInitials(bookingMember.getDisplayName()));
                gradientDrawable.setColor(AppUtils.getColorForId(bookingMember.memberId));
                textView.setBackground(gradientDrawable);
            }
            return inflate;
        }
    }
}
