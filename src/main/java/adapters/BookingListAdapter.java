/*
 * Feeds a RecyclerView from one untyped items list; type, chosen at construction, selects both the
 * row layout and how entries are cast. Type 0 binds Invoice debt rows, 1 binds LegendOffer price
 * rows, 2 binds MFScheduleItem booking rows with status badges, and 3 binds BLScheduleItem rows
 * with waiting-list counts. Any other value binds BLScheduleItem card rows with availability.
 * Sticky section headers come from getHeaderId and bindSectionHeaderViewHolder, which read the
 * section id and title from the BLScheduleItem at each position for every type.
 * createSectionHeaderViewHolder inflates a plain section view, and the caller must assign items
 * before the adapter is attached.
 */
package adapters;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.schedule.LegendItemViewHolder;
import app.favourite2.ScheduleItemCardViewHolder;
import app.favourite2.ScheduleItemViewHolder;

import com.albelix.abbeycroftleisure.R;
import com.albelix.blClass.model.BLScheduleItem;
import com.albelix.legend.modal.Invoice;
import com.albelix.legend.modal.LegendOffer;
import com.albelix.mfClass.model.MFBookingBadges;
import com.albelix.mfClass.model.MFReservation;
import com.albelix.mfClass.model.MFScheduleItem;
import com.albelix.myfitapplib.App;

import java.text.DateFormat;
import java.text.NumberFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Currency;
import java.util.Locale;

import androidx.recyclerview.widget.RecyclerView.ViewHolder;

public final class BookingListAdapter extends androidx.recyclerview.widget.RecyclerView.Adapter implements stickyheaders.StickyHeaderProvider {

    // Selects which list layout this adapter creates and binds.
    public final int type;
    /**
     * Set by the caller. Entries must match the cast for type, since a failed cast in
     * onBindViewHolder is swallowed and leaves the bound item null.
     */
    public ArrayList items;

    public BookingListAdapter(int adapterType) {
        this.type = adapterType;
    }

    @Override
    public final int getItemCount() {
        // Type 1 calls size() directly, so for it items must be set before the RecyclerView asks
        // for a count. Other types report 0 while items is null.
        switch (type) {
            case 1:
                return items.size();
            default:
                try {
                    return items.size();
                } catch (NullPointerException e) {
                    return 0;
                }
        }
    }

    @Override
    public long getHeaderId(int position) {
        // Every type, case 3 included, takes the header id from getListSectionId of the
        // BLScheduleItem at position.
        switch (type) {
            case 3:
            default:
                BLScheduleItem scheduleItem5 = null;
                try {
                    scheduleItem5 = (BLScheduleItem) items.get(position);
                } catch (Exception e1) {
                }
                return scheduleItem5.getListSectionId();
        }
    }

    @Override
    public void bindSectionHeaderViewHolder(ViewHolder holder, int position) {
        // The header holder's itemView is the root of section_view as inflated by
        // createSectionHeaderViewHolder, so that layout's root must be a TextView.
        TextView title = (TextView) holder.itemView;
        switch (type) {
            case 3:
            default:
                BLScheduleItem scheduleItem2 = null;
                try {
                    scheduleItem2 = (BLScheduleItem) items.get(position);
                } catch (Exception e1) {
                }
                title.setText(scheduleItem2.getSectionTitle());
                break;
        }
    }

    @Override
    public long getItemId(int position) {
        // Types 0, 2, 3 and 4 use the position as the id, so an id follows the slot rather than
        // the entry. Type 1 and other values defer to RecyclerView.Adapter, which returns
        // RecyclerView.NO_ID.
        switch (type) {
            case 0:
            case 2:
            case 3:
            case 4:
                return position;
            default:
                return super.getItemId(position);
        }
    }

    @Override
    public final ViewHolder createSectionHeaderViewHolder(RecyclerView parent) {
        switch (type) {
            default:
                View itemView = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.section_view, parent, false);
                // EmptyViewHolder wraps the inflated header; bindSectionHeaderViewHolder reads
                // itemView directly, so the holder needs no fields.
                return new EmptyViewHolder(itemView);
        }
    }

    @Override
    public final ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Each type builds its own holder class and onBindViewHolder casts to the same class, so
        // the two switches must stay in step when a type is added or changed.
        ViewHolder holder;
        switch (type) {
            // The default branch covers every type other than 0 to 3, for example 4, and uses
            // ScheduleItemCardViewHolder over bl_schedule_list_item.
            default:
                View view0 = LayoutInflater.from(parent.getContext()).inflate(
                        R.layout.bl_schedule_list_item, parent, false);
                ScheduleItemCardViewHolder scheduleItemCardViewHolder = new
                        ScheduleItemCardViewHolder(view0);
                scheduleItemCardViewHolder.titleView = view0.findViewById(R.id.bl_schedule_list_item_title);
                scheduleItemCardViewHolder.statusView = view0.findViewById(R.id.bl_schedule_list_item_desc);
                scheduleItemCardViewHolder.dateView = view0.findViewById(R.id.bl_schedule_list_item_time);
                scheduleItemCardViewHolder.timeView = view0.findViewById(R.id.bl_schedule_list_item_time_meridiem);
                // capacityView is the wait-status view, and the binder writes availability text
                // into it.
                scheduleItemCardViewHolder.capacityView = view0.findViewById(R.id.bl_schedule_list_item_wait_status);
                scheduleItemCardViewHolder.locationView = view0.findViewById(R.id.bl_schedule_list_item_loc);
                // instructorView is the booking-status view, and the binder writes the booking
                // short name into it.
                scheduleItemCardViewHolder.instructorView = view0.findViewById(R.id.bl_schedule_list_item_booking_status);
                holder = scheduleItemCardViewHolder;
                break;
            // Type 3 inflates the same layout but uses ScheduleItemViewHolder, whose binding shows
            // waiting-list counts instead of availability.
            case 3:
                View view1 = LayoutInflater.from(parent.getContext()).inflate(
                        R.layout.bl_schedule_list_item, parent, false);
                ScheduleItemViewHolder scheduleItemCardViewHolder2 = new ScheduleItemViewHolder(view1);
                scheduleItemCardViewHolder2.titleView = view1.findViewById(R.id.bl_schedule_list_item_title);
                scheduleItemCardViewHolder2.statusView = view1.findViewById(R.id.bl_schedule_list_item_desc);
                scheduleItemCardViewHolder2.dateView = view1.findViewById(R.id.bl_schedule_list_item_time);
                scheduleItemCardViewHolder2.timeView = view1.findViewById(R.id.bl_schedule_list_item_time_meridiem);
                scheduleItemCardViewHolder2.capacityView = view1.findViewById(R.id.bl_schedule_list_item_wait_status);
                scheduleItemCardViewHolder2.locationView = view1.findViewById(R.id.bl_schedule_list_item_loc);
                scheduleItemCardViewHolder2.instructorView = view1.findViewById(R.id.bl_schedule_list_item_booking_status);
                holder = scheduleItemCardViewHolder2;
                break;
            case 2:
                View view2 = LayoutInflater.from(parent.getContext()).inflate(
                        R.layout.mf_my_bookings_list_item, parent, false);
                // Holder field names differ from the views they hold: time is date_view and
                // trainer is from_time. The type 2 binder puts the date into time and the time
                // range into trainer.
                LegendItemViewHolder scheduleItemCardViewHolder3 = new LegendItemViewHolder(view2);
                scheduleItemCardViewHolder3.title = view2.findViewById(R.id.title_view);
                scheduleItemCardViewHolder3.subtitle = view2.findViewById(R.id.secondary_name);
                scheduleItemCardViewHolder3.location = view2.findViewById(R.id.location);
                scheduleItemCardViewHolder3.time = view2.findViewById(R.id.date_view);
                scheduleItemCardViewHolder3.trainer = view2.findViewById(R.id.from_time);
                TextView waitStatus = view2.findViewById(R.id.legend_schedule_list_item_wait_status);
                scheduleItemCardViewHolder3.bookingStatus = view2.findViewById(R.id.status);
                holder = scheduleItemCardViewHolder3;
                break;
            case 1:
                View view3 = LayoutInflater.from(parent.getContext()).inflate(
                        R.layout.legend_ticket_base_price_cell, parent, false);
                // Type 1 shows an offer name on the left and its price on the right.
                SubtitleViewHolder subtitleViewHolder = new SubtitleViewHolder(view3);
                subtitleViewHolder.primaryText = view3.findViewById(R.id.ticket_name);
                subtitleViewHolder.secondaryText = view3.findViewById(R.id.ticket_price);
                holder = subtitleViewHolder;
                break;
            case 0:
                View view4 = LayoutInflater.from(parent.getContext()).inflate(
                        R.layout.legend_debt_adapter, parent, false);
                // Type 0 shows an invoice description with its due date on the left and its
                // balance on the right.
                TextViewHolder textViewHolder = new TextViewHolder(view4);
                textViewHolder.primaryText = view4.findViewById(R.id.debt_desc);
                textViewHolder.secondaryText = view4.findViewById(R.id.debt_price);
                holder = textViewHolder;
                break;
        }
        return holder;
    }

    @Override
    public final void onBindViewHolder(ViewHolder holder, int position) {
        switch (this.type) {
            default:
                // The local names are crossed with the holder fields. waitStatus0 is
                // instructorView and receives the booking short name; bookingStatus0 is
                // capacityView and receives availability.
                ScheduleItemCardViewHolder scheduleItemCardViewHolder0 = (ScheduleItemCardViewHolder) holder;
                // A failed cast or index leaves scheduleItem0 null. Each text setter below is
                // wrapped to skip on NullPointerException, and that catch also absorbs a null site
                // or a missing view.
                BLScheduleItem scheduleItem0 = null;
                try {
                    scheduleItem0 = (BLScheduleItem) items.get(position);
                } catch (Exception e1) {
                }
                TextView waitStatus0;
                TextView bookingStatus0;
                TextView time0;

                waitStatus0 = scheduleItemCardViewHolder0.instructorView;
                time0 = scheduleItemCardViewHolder0.timeView;
                bookingStatus0 = scheduleItemCardViewHolder0.capacityView;
                // The item is stored on the holder before any text is set, so the holder refers to
                // this row's item even if a later setter is skipped.
                scheduleItemCardViewHolder0.scheduleItem = scheduleItem0;
                try {
                    scheduleItemCardViewHolder0.titleView.setText(scheduleItem0.getTitle());
                } catch (NullPointerException ex) {
                }
                try {
                    scheduleItemCardViewHolder0.dateView.setText(scheduleItem0.getTimeForList(scheduleItemCardViewHolder0.dateView.getContext()));
                } catch (NullPointerException ex) {
                }
                try {
                    scheduleItemCardViewHolder0.statusView.setText(scheduleItem0.getSite().getName());
                } catch (NullPointerException ex) {
                }
                try {
                    scheduleItemCardViewHolder0.locationView.setText(scheduleItem0.getResourceName());
                } catch (NullPointerException ex) {
                }
                // On devices set to 12-hour time the meridiem gets its own view. In 24-hour mode
                // that view is GONE, so it takes no space.
                boolean is24Hours0 = android.text.format.DateFormat.is24HourFormat(time0.getContext());
                if (!is24Hours0) {
                    time0.setVisibility(View.VISIBLE);
                    time0.setText(scheduleItem0.getMeridiem());
                } else {
                    time0.setVisibility(View.GONE);
                }
                // A null availability string hides the badge with INVISIBLE, which keeps its
                // space, so the row layout does not shift between rows with and without a badge.
                String availabilityString0 = scheduleItem0.getAvailabilityString();
                if (availabilityString0 != null) {
                    bookingStatus0.setBackgroundResource(scheduleItem0.getAvailabilityBorderDrawable());
                    bookingStatus0.setText(availabilityString0);
                    bookingStatus0.setTextColor(scheduleItem0.getAvailabilityTextColor());
                    bookingStatus0.setVisibility(View.VISIBLE);
                } else {
                    bookingStatus0.setVisibility(View.INVISIBLE);
                }

                // The booking badge follows the same INVISIBLE rule, with its background from
                // getBlBookingStatusBgResource.
                if (scheduleItem0.getBookingStatusDisplayShortName() != null) {
                    waitStatus0.setText(scheduleItem0.getBookingStatusDisplayShortName());
                    waitStatus0.setBackgroundResource(scheduleItem0.getBlBookingStatusBgResource());
                    waitStatus0.setVisibility(View.VISIBLE);
                } else {
                    waitStatus0.setVisibility(View.INVISIBLE);
                }


                break;
            case 3:
                // Type 3 binds like the default card row, except for two badges. It shows the
                // waiting-list count on getAvailabilityBgDrawable and leaves that view's text
                // colour as it already is. Its booking badge background comes from
                // getBookingStatusBgResource.
                ScheduleItemViewHolder scheduleItemCardViewHolder1 = (ScheduleItemViewHolder) holder;
                BLScheduleItem scheduleItem1 = null;
                try {
                    scheduleItem1 = (BLScheduleItem) items.get(position);
                } catch (Exception e1) {
                }
                waitStatus0 = scheduleItemCardViewHolder1.instructorView;
                bookingStatus0 = scheduleItemCardViewHolder1.capacityView;
                time0 = scheduleItemCardViewHolder1.timeView;
                scheduleItemCardViewHolder1.scheduleItem = scheduleItem1;
                try {
                    scheduleItemCardViewHolder1.titleView.setText(scheduleItem1.getTitle());
                } catch (NullPointerException ex) {
                }
                try {
                    scheduleItemCardViewHolder1.dateView.setText(scheduleItem1.getTimeForList(scheduleItemCardViewHolder1.dateView.getContext()));
                } catch (NullPointerException ex) {
                }
                try {
                    scheduleItemCardViewHolder1.statusView.setText(scheduleItem1.getSite().getName());
                } catch (NullPointerException ex) {
                }
                try {
                    scheduleItemCardViewHolder1.locationView.setText(scheduleItem1.getResourceName());
                } catch (NullPointerException ex) {
                }
                boolean is24Hours1 = android.text.format.DateFormat.is24HourFormat(time0.getContext());
                if (!is24Hours1) {
                    time0.setVisibility(View.VISIBLE);
                    time0.setText(scheduleItem1.getMeridiem());
                } else {
                    time0.setVisibility(View.GONE);
                }
            String waitingListCountString0 = scheduleItem1.getWaitingListCountString();
                if (waitingListCountString0 != null) {
                    bookingStatus0.setBackgroundResource(scheduleItem1.getAvailabilityBgDrawable());
                    bookingStatus0.setText(waitingListCountString0);
                    bookingStatus0.setVisibility(View.VISIBLE);
                } else {
                    bookingStatus0.setVisibility(View.INVISIBLE);
                }
                if (scheduleItem1.getBookingStatusDisplayShortName() != null) {
                    waitStatus0.setText(scheduleItem1.getBookingStatusDisplayShortName());
                    waitStatus0.setBackgroundResource(scheduleItem1.getBookingStatusBgResource());
                    waitStatus0.setVisibility(View.VISIBLE);
                } else {
                    waitStatus0.setVisibility(View.INVISIBLE);
                }
                break;
            case 2:
                // Here bookingStatus0 is the trainer view (from_time) and receives the time range,
                // while waitStatus0 is the location view.
                LegendItemViewHolder scheduleItemCardViewHolder2 = (LegendItemViewHolder) holder;
                MFScheduleItem scheduleItem2 = null;
                try {
                    scheduleItem2 = (MFScheduleItem) items.get(position);
                } catch (Exception e1) {
                }
                bookingStatus0 = scheduleItemCardViewHolder2.trainer;
                waitStatus0 = scheduleItemCardViewHolder2.location;

                scheduleItemCardViewHolder2.item = scheduleItem2;
                try {
                    scheduleItemCardViewHolder2.title.setText(scheduleItem2.getTitle());
                } catch (NullPointerException ignored) {
                }
                try {
                    // Unlike the other guarded setters, this one catches any exception and prints
                    // its stack trace instead of skipping silently.
                    scheduleItemCardViewHolder2.subtitle.setText(scheduleItem2.getSecondaryName());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                try {
                    scheduleItemCardViewHolder2.time.setText(scheduleItem2.getDateToDisplay());
                } catch (NullPointerException ex) {
                }
                try {
                    // A null location collapses the view with GONE rather than INVISIBLE, so the
                    // row closes up around it.
                    String status1 = scheduleItem2.getLocationToDisplay();
                    if (status1 != null) {
                        waitStatus0.setText(status1);
                        waitStatus0.setVisibility(View.VISIBLE);
                    } else {
                        waitStatus0.setVisibility(View.GONE);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                try {
                    // Joins start and end with " - ". For example, if getTimeForList returns
                    // "09:00" and getTimeToForList returns "10:00", the text is "09:00 - 10:00".
                    bookingStatus0.setText(scheduleItem2.getTimeForList(bookingStatus0.getContext()) + " - " + scheduleItem2.getTimeToForList(bookingStatus0.getContext()));
                } catch (NullPointerException ignored) {
                }

                try {
                    scheduleItem2.getToTimeToDisplay();
                } catch (NullPointerException ignored) {
                }
                // Badge precedence runs in this order: a server-configured session status, then an
                // attended reservation, then the item's booking short name; otherwise the badge is
                // hidden.
                TextView status = scheduleItemCardViewHolder2.bookingStatus;
                MFReservation reservation = scheduleItem2.getReservation();
                // Boolean.TRUE.equals treats a null isBadgeConfigFromServer as false, so such
                // reservations fall through to the attended check.
                if (reservation != null && Boolean.TRUE.equals(reservation.isBadgeConfigFromServer)) {
                    MFBookingBadges badges = reservation.getSessionStatus();
                    if (badges != null) {
                        status.setVisibility(View.VISIBLE);
                        if (badges.getStyle() != null) {
                            String colorText = badges.getStyle().getTextColor();
                            String colorBg = badges.getStyle().getBgColor();
                            status.setText(badges.getLabel());
                            try {
                                // Server colours arrive as hex without a leading '#', so "FFFFFF"
                                // becomes "#FFFFFF". A null colour becomes "#null", and like any
                                // unparseable value it throws IllegalArgumentException. That skips
                                // the rest of the styling but leaves the label already set.
                                int textColor = Color.parseColor("#" + colorText);
                                int bgColor = Color.parseColor("#" + colorBg);
                                status.setTextColor(textColor);
                                // A fresh rounded rectangle is built for each bind. Fill and a 3
                                // px stroke use the same colour, so no separate border shows, and
                                // corners have a 10 px radius.
                                GradientDrawable drawable = new GradientDrawable();
                                drawable.setShape(GradientDrawable.RECTANGLE);
                                drawable.setColor(bgColor);
                                drawable.setStroke(3, bgColor);
                                drawable.setCornerRadius(10);
                                status.setBackground(drawable);
                            } catch (IllegalArgumentException ignored) {
                            }
                        }
                    } else {
                        // With server badges enabled but no session status, the view is shown
                        // without changing its text or colours.
                        status.setVisibility(View.VISIBLE);
                    }
                } else if (reservation != null && reservation.attended) {
                    status.setVisibility(View.VISIBLE);
                    // An attended reservation gets a fixed green border, dark green text and the
                    // attended string.
                    status.setBackgroundResource(R.drawable.border_line_green);
                    status.setTextColor(App.instance.getResources().getColor(R.color.android_green_dark));
                    status.setText(App.instance.getResources().getString(R.string.mf_event_attended));

                } else if (scheduleItem2.getBookingStatusDisplayShortName() != null) {
                    status.setText(scheduleItem2.getBookingStatusDisplayShortName());
                    // mutate() gives this row its own drawable state, so setting the colour here
                    // does not recolour other rows that use gs_list_slots_blue_bg.
                    GradientDrawable bgDrawable = (GradientDrawable) App.instance
                            .getDrawable(R.drawable.gs_list_slots_blue_bg).mutate();
                    bgDrawable.setColor(scheduleItem2.getBookingStatusBgColor());
                    status.setTextColor(App.instance.getResources()
                            .getColor(R.color.white));
                    status.setBackground(bgDrawable);
                    status.setVisibility(View.VISIBLE);
                } else {
                    // INVISIBLE keeps the badge's space, so rows line up whether or not they have
                    // a status.
                    status.setVisibility(View.INVISIBLE);
                }
                break;
            case 0:
                TextViewHolder textViewHolder0 = (TextViewHolder) holder;
                Invoice invoice = null;
                try {
                    invoice = (Invoice) items.get(position);
                } catch (Exception e) {
                }
                try {
                    TextView descView = textViewHolder0.primaryText;
                    // Builds "description (due date)"; for example description "Rent" gives "Rent
                    // (" + formatted date + ")". If formatting fails, dueDate stays null and
                    // StringBuilder appends "null", giving "Rent (null)".
                    StringBuilder builder = new StringBuilder().append(invoice.description).append(" (");
                    String dueDate = null;
                    try {
                        // A SimpleDateFormat made without a locale uses the default locale, so
                        // month abbreviations follow the device language. The invoice's own time
                        // zone decides which calendar day is shown.
                        DateFormat format = new SimpleDateFormat("MMM dd, yyyy");
                        format.setTimeZone(invoice.timeZone);
                        dueDate = format.format(invoice.dueDate);
                    } catch (Exception e) {
                    }
                    descView.setText(builder.append(dueDate).append(")").toString());
                } catch (NullPointerException ex) {
                }
                try {
                    TextView priceView = textViewHolder0.secondaryText;
                    // The symbol comes from the invoice's currency, while grouping and decimal
                    // style follow the default locale.
                    NumberFormat currencyFormat = NumberFormat.getCurrencyInstance();
                    currencyFormat.setCurrency(Currency.getInstance(invoice.currency));
                    Double balance = invoice.balance;
                    // A null balance clears the price text rather than showing a formatted zero.
                    priceView.setText(balance != null ? currencyFormat.format(balance) : null);
                } catch (NullPointerException ex) {
                }
                break;
            case 1:
                SubtitleViewHolder textViewHolder1 = (SubtitleViewHolder) holder;
                LegendOffer offer = null;
                try {
                    offer = (LegendOffer) items.get(position);
                } catch (Exception e1) {
                }
                try {
                    textViewHolder1.primaryText.setText(offer.getName());
                } catch (NullPointerException ex) {
                }
                try {
                    // The offer's price is formatted in the default locale's style, with the
                    // symbol taken from the offer's own currency.
                    NumberFormat format = NumberFormat.getCurrencyInstance(Locale.getDefault());
                    format.setCurrency(offer.getCurrency());
                    String price = format.format(offer.getPrice());
                    textViewHolder1.secondaryText.setText(price);
                } catch (NullPointerException ex) {
                }
                break;
        }
    }
}
