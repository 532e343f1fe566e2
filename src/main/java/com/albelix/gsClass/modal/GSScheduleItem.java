/*
 * Models one bookable class or activity session for schedule lists and detail screens, filled from
 * one of three JSON shapes: readIO for schedule feed entries (also run by the JSON constructor),
 * readFromActivity for activity records, and readFromBookingResponse for an existing booking. The
 * parsed values land in a GSSlot (start and end in epoch seconds, price, currency), a GSSite
 * carrying the timezone, and slot and waiting-list counters, which the display getters format with
 * the site timezone and localized resources from App.instance. setPriceFromString can store a
 * price only when a slot already exists, so each reader creates the slot before parsing prices.
 * resetPrice works out the amount left to pay from the slot price, the chosen loyalty points and
 * the cashless balance of the GSPayOption, and getPriceInfoList turns the same values into priced
 * rows.
 */
package com.albelix.gsClass.modal;

import android.content.Context;
import android.text.TextUtils;

import com.albelix.abbeycroftleisure.R;
import com.albelix.gsActivity.entity.ActivityItem;
import com.albelix.gsActivity.entity.BookableItem;
import com.albelix.gsActivity.entity.GSSlot;
import com.albelix.gsActivity.entity.GSSite;
import com.albelix.myfitapplib.App;
import com.albelix.myfitapplib.model.gs.BookingStatus;

import java.text.DateFormat;
import java.text.NumberFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Currency;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.SimpleTimeZone;
import java.util.TimeZone;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Callers write the public fields and setters directly, as the three JSON readers do, so a field
 * may still hold its constructor default when a getter runs.
 */
public class GSScheduleItem implements Comparable<GSScheduleItem> {


    public String id;
    public String title;
    public String activityGroupID;
    public String description;
    public String memberId;

    /**
     * Minutes; getDurationToDisplay falls back to the slot's start and end times when this is
     * null.
     */
    public Integer duration;
    public int slotsTotal;
    /**
     * -1, set by the no-arg constructor, means the count was not reported, and getAvailabilityInfo
     * then leaves out the availability line.
     */
    public int slotsAvailable;
    public String resourceName;

    public static final String PARCEL_KEY = "GSScheduleItem.PARCEL_KEY";

    public static final int TYPE_CLASS = 1;
    public static final int TYPE_ACTIVITY = 2;

    /**
     * Stays TYPE_CLASS unless readFromBookingResponse finds the category "activity", and that
     * choice decides which key the reservation id is read from.
     */
    public int categoryType = TYPE_CLASS;

    public String activityId;

    /**
     * readFromActivity may put a synthetic "all items" entry at index 0, so index 0 is not always
     * a real bookable item.
     */
    private List<BookableItem> bookableItems;
    /**
     * Both readIO and readPaymentHistory append to this list without clearing it, so reading both
     * sources keeps every add-on from each.
     */
    private ArrayList<AddOnOption> addonOptions;

    private ActivityItem type;
    private GSSite site;
    /**
     * Keeps the price text exactly as received; the parsed number is stored on the slot.
     */
    private String priceStr;
    /**
     * Starts as pounds and is replaced by setPriceFromString according to the currency symbol in
     * the price text.
     */
    private Currency currency;
    /**
     * Most display getters dereference this slot without a null check, so they need a reader or
     * setSlot to have set it first.
     */
    private GSSlot slot;
    private String statusText;
    /**
     * Starts as UNKNOWN so that the colour and name getters have a defined case before any status
     * is parsed.
     */
    public  BookingStatus bookingStatus = BookingStatus.UNKNOWN;
    private GSPayOption payOption;
    private String priceDescription;
    public String imageURL;
    private boolean allowMultiDayView;

    private String reservationId;
    /**
     * readIO uses optBoolean, so a missing key gives false.
     */
    public boolean siteAllowsSelfRegistration;
    /**
     * When false, getPriceInfoList leaves out the booker's own price row.
     */
    public boolean isIncludedMe = true;
    protected TimeZone timeZone;
    private String statusDesc;
    private int myBookingId;
    private int bookingRef;
    public String searchIndex;
    /**
     * -1 means unknown, and getAvailabilityInfo skips the waiting-list line for it;
     * readFromBookingResponse defaults to 0 instead.
     */
    public int waitListCount = -1;
    public int waitListPos = -1;


    /* Detail view items */
    public boolean showCancel;
    /**
     * readIO and readFromBookingResponse read these three flags as required keys; in
     * getPriceInfoList, showBook and showPay choose between a "to pay" total and a "total cost"
     * total.
     */
    public boolean showBook;
    public boolean showPay;
    /**
     * These two interface flags add the loyalty and cashless rows to getPriceInfoList and gate
     * isLoyaltyEnabled and isCashLessEnabled.
     */
    private boolean enableLoyaltyInInterface = false;
    private boolean enableCashlessInInterface = false;
    private boolean enableLoyalty = false;
    /**
     * Loyalty points the user chose; resetPrice converts them into the currency amount kept in
     * selectedLoyaltyValue.
     */
    private int selectedLoyalty = 0;
    private float selectedCashLess = (float) 0.00;
    private float selectedLoyaltyValue = (float) 0.00;
    private float priceTotalPaid = (float) 0.00;
    /**
     * Written only by resetPrice, so getPriceToPayForDisplay shows a stale amount until resetPrice
     * runs again.
     */
    private float priceToPay = (float) 0.00;
    /**
     * A required key in readIO.
     */
    public boolean reqPay;

    /* Schedule Loading Item Fields */
    private Date startTime;


    /**
     * The -1 sentinels keep "not reported" apart from a real zero, and the lists are created here
     * so that the readers can append to them.
     */
    public GSScheduleItem() {
        waitListCount = -1;
        waitListPos = -1;
        slotsAvailable = -1;
        bookableItems = new ArrayList<>();
        currency = Currency.getInstance(Locale.UK);
        addonOptions = new ArrayList<>();
    }

    /**
     * Runs the no-arg constructor first so readIO finds non-null lists and the sentinel defaults;
     * a missing required key makes this constructor throw.
     */
    public GSScheduleItem(JSONObject jsonObject) throws JSONException {
        this();
        readIO(jsonObject);
    }

    public boolean allowsBooking() {
        return showBook;
    }

    public boolean allowsCancelling() {
        return showCancel;
    }

    public String getActivityGroupID() {
        return activityGroupID;
    }

    public String getActivityId() {
        return activityId;
    }

    public ArrayList<AddOnOption> getAddonOptions() {
        return addonOptions;
    }

    /**
     * Collects up to two lines and joins them with newlines, or returns null when neither count is
     * known. For example, 3 of 10 slots free with a waiting-list count of 0 gives the availability
     * line plus the "slot available" waiting-list line, while 0 slots free with a count of 0 gives
     * the waiting-list count line, or its details-off variant when showWaitlistDetails is false.
     */
    public String getAvailabilityInfo(Boolean showWaitlistDetails) {

        ArrayList<String> parts = new ArrayList<>();
        if (slotsAvailable != -1) {
            parts.add(String.format(App.instance.getString(R.string.GS_DETAILVIEW_AVAILABLE_TEXT),
                    slotsAvailable, slotsTotal));
        }
        if (waitListCount != -1) {
            if (waitListCount > 0) {
                if(showWaitlistDetails){
                    parts.add(String.format(App.instance.getString(R.string.GS_DETAILVIEW_WAITLIST_TEXT),
                            waitListCount));
                }
                else{
                    parts.add(String.format(App.instance.getString(R.string.GS_DETAILVIEW_WAITLIST_TEXT_WAITLIST_DETAILS_OFF)));
                }

            } else if (waitListCount == 0) {
                if (slotsAvailable > 0) {
                    parts.add(String.format(App.instance.getString(R.string.GS_DETAILVIEW_WAITLIST_TEXT_SLOT_AVAILABLE)
                    ));
                } else {
                    if(showWaitlistDetails){
                        parts.add(String.format(App.instance.getString(R.string.GS_DETAILVIEW_WAITLIST_TEXT),
                                waitListCount));
                    }
                    else{
                        parts.add(String.format(App.instance.getString(R.string.GS_DETAILVIEW_WAITLIST_TEXT_WAITLIST_DETAILS_OFF)));
                    }

                }
            }
        }
        if(parts.size() > 0) {
            return TextUtils.join("\n", parts);
        } else {
            return null;
        }
    }

    public List<BookableItem> getBookableItems() {
        return bookableItems;
    }

    public int getBookingRef() {
        return bookingRef;
    }

    public BookingStatus getBookingStatus() {
        return bookingStatus;
    }

    /**
     * Background colour for list rows: UNKNOWN and UNBOOKED are transparent, and any status not
     * named here gets the not-booked colour.
     */
    public int getBookingStatusBgColor() {
        switch (bookingStatus) {
            case BOOKED_PAID:
                return App.instance.getColor(R.color.booking_status_bg_booked_paid);
            case BOOKED_UNPAID:
                return App.instance.getColor(R.color.booking_status_bg_booked_unpaid);
            case BOOKED_PAID_USAGE:
                return App.instance.getColor(R.color.booking_status_bg_paid_usage);
            case UNKNOWN:
                return App.instance.getColor(android.R.color.transparent);
            case BOOKED_WAITLIST:
                return App.instance.getColor(R.color.booking_status_bg_waiting_list);
            case BOOKED_PAID_NON_USAGE:
                return App.instance.getColor(R.color.booking_status_bg_paid_non_usage);
            case UNBOOKED:
                return App.instance.getColor(android.R.color.transparent);
            default:
                return App.instance.getColor(R.color.booking_status_bg_not_booked);
        }
    }

    /**
     * Detail-view colour, which differs from the list colour in three cases: BOOKED_PAID uses the
     * "available" colour, waiting-list bookings use their own colour, and UNKNOWN and UNBOOKED use
     * the not-booked colour instead of transparent.
     */
    public int getBookingStatusBgDetailColor() {
        switch (bookingStatus) {
            case BOOKED_PAID:
                return App.instance.getColor(R.color.gs_slots_availability_available);
            case BOOKED_UNPAID:
                return App.instance.getColor(R.color.booking_status_bg_booked_unpaid);
            case BOOKED_PAID_USAGE:
                return App.instance.getColor(R.color.booking_status_bg_paid_usage);
            case UNKNOWN:
                return App.instance.getColor(R.color.booking_status_bg_not_booked);
            case BOOKED_WAITLIST:
                return App.instance.getColor(R.color.mf_booking_status_bg_booked_waiting);
            case BOOKED_PAID_NON_USAGE:
                return App.instance.getColor(R.color.booking_status_bg_paid_non_usage);
            case UNBOOKED:
                return App.instance.getColor(R.color.booking_status_bg_not_booked);
            default:
                return App.instance.getColor(R.color.booking_status_bg_not_booked);
        }
    }

    /**
     * UNBOOKED and any status without its own case share the unbooked label.
     */
    public String getBookingStatusDisplayName() {
        switch (bookingStatus) {
            case BOOKED_PAID:
                return App.instance.getResources().getString(R.string.GS_STATUS_DISPLAYNAME_BOOKED_PAID);
            case BOOKED_UNPAID:
                return App.instance.getResources().getString(R.string.GS_STATUS_DISPLAYNAME_BOOKED_UNPAID);
            case BOOKED_PAID_USAGE:
                return App.instance.getResources().getString(R.string.GS_STATUS_DISPLAYNAME_BOOKED_PAID_USAGE);
            case UNKNOWN:
                return App.instance.getResources().getString(R.string.GS_STATUS_DISPLAYNAME_UNKNOWN);
            case BOOKED_WAITLIST:
                return App.instance.getResources().getString(R.string.GS_STATUS_DISPLAYNAME_BOOKED_WAITING_LIST);
            case BOOKED_PAID_NON_USAGE:
                return App.instance.getResources().getString(R.string.GS_STATUS_DISPLAYNAME_BOOKED_APID_NON_USAGE);
            default:
                return App.instance.getResources().getString(R.string.GS_STATUS_DISPLAYNAME_UNBOOKED);
        }
    }

    /**
     * Only the three booked-and-paid or booked-unpaid states have a short label; every other
     * status returns null, which callers must handle.
     */
    public String getBookingStatusDisplayShortName() {
        switch (bookingStatus) {
            case BOOKED_PAID:
                return App.instance.getResources().getString(R.string.GS_STATUS_LISTDISPLAYNAME_BOOKED_PAID);
            case BOOKED_UNPAID:
                return App.instance.getResources().getString(R.string.GS_STATUS_LISTDISPLAYNAME_BOOKED_UNPAID);
            case BOOKED_PAID_USAGE:
                return App.instance.getResources().getString(R.string.GS_STATUS_LISTDISPLAYNAME_BOOKED_PAID_USAGE);
            default:
                return null;
        }
    }

    /**
     * Formats the cashless amount chosen by resetPrice in the slot's currency using the default
     * locale, so the slot must be set.
     */
    public String getCashLessToDisplay() {

        NumberFormat nf = NumberFormat.getCurrencyInstance();
        nf.setCurrency(getSlot().getCurrency());
        return nf.format(selectedCashLess);

    }

    public Currency getCurrency() {
        return currency;
    }

    /**
     * Uses this item's currency field rather than the slot's, and returns null when there is no
     * slot or no slot price.
     */
    public String getCurrencyToDisplay() {
        NumberFormat nf = NumberFormat.getCurrencyInstance();
        nf.setCurrency(currency);

        if (getSlot() != null && getSlot().getPrice() != null)
            return nf.format(getSlot().getPrice());

        return null;
    }

    public String getDateAndTimeToDisplay() {
        try {
            DateFormat df = DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.SHORT);
            df.setTimeZone(site.timezone);
            // Slot times are in epoch seconds, so they are multiplied by 1000 to get the
            // milliseconds that Date expects; any failure, such as a missing site or slot, returns
            // null.
            return df.format(new Date(slot.getStartTime() * 1000));

        } catch (Exception e) {
            return null;

        }
    }

    /**
     * Weekday name in the default locale; the device timezone is used when the site has none, and
     * a missing site or slot returns null.
     */
    public String getDay() {

        try {
            SimpleDateFormat df = new SimpleDateFormat("EEEE");
            if (site.timezone != null) {
                df.setTimeZone(site.timezone);
            }
            return df.format(new Date(slot.getStartTime() * 1000));
        } catch (NullPointerException e) {

        }
        return null;

    }

    public String getDescription() {
        return description;
    }

    public Integer getDuration() {
        return duration;
    }

    /**
     * Prefers the stored duration; otherwise it takes slot seconds divided by 60, plus one. For
     * example, start 36000 and end 41340 give 5340 / 60 + 1 = 90 minutes, which becomes 1 hour 30
     * minutes; exactly 60 uses the hours-only string; 45 uses the minutes-only string; and 0
     * returns null.
     */
    public String getDurationToDisplay() {
        int d = 0;
        if (duration != null)
            d = duration;
        else if (getSlot().getStartTime() != null && getSlot().getEndTime() != null)
            d = (int) (getSlot().getEndTime() - getSlot().getStartTime()) / 60 + 1;

        if (d == 0)
            return null;

        if (d>=60) {

            int h = d / 60;
            int m = d % 60;
            if (m > 0)
                return  String.format(App.instance.getString(R.string.course_duration_hr_min), h, m);
            else
                return  String.format(App.instance.getString(R.string.course_duration_hr), h);

        } else
            return  String.format(App.instance.getString(R.string.course_duration_min), d);


    }

    public String getId() {
        return id;
    }

    public String getImageURL() {
        return imageURL;
    }

    /**
     * Formats the site-local start as two-digit year, unpadded month and two-digit day, then
     * parses that text as a number, so items on the same local day share an id; any failure yields
     * 0.
     */
    public long getListSectionId() {
        try {
            SimpleDateFormat sdf = new SimpleDateFormat("yyMdd", Locale.getDefault());
            sdf.setTimeZone(site.timezone);
            return Long.valueOf(sdf.format(new Date(slot.getStartTime() * 1000)));
        } catch (Exception e) {
            return 0;
        }
    }

    /**
     * Formats the loyalty discount that resetPrice computed, in the slot's currency.
     */
    public String getLoyaltyToDisplay() {

        NumberFormat nf = NumberFormat.getCurrencyInstance();
        nf.setCurrency(getSlot().getCurrency());
        return nf.format(selectedLoyaltyValue);

    }

    /**
     * AM/PM marker for the 12-hour list times, which carry no marker of their own. Unlike getDay,
     * this catches nothing, so site and slot must both be set.
     */
    public String getMeridiem() {

        SimpleDateFormat sdf = new SimpleDateFormat("a", Locale.getDefault());
        sdf.setTimeZone(site.timezone);
        return sdf.format(new Date(slot.getStartTime() * 1000));
    }

    public int getMyBookingId() {
        return myBookingId;
    }

    public GSPayOption getPayOption() {
        return payOption;
    }

    public String getPriceDescription() {
        return priceDescription;
    }

    /**
     * Builds rows in this order: the booker's own price at index 0, add-on rows, an optional
     * subtotal, a negative loyalty row, a negative cashless row, and then one total row, which
     * appears only when there is more than one row. For example, a price of 5.00, two add-ons at
     * 1.50, loyalty enabled with 2.00 selected, and booking allowed give: me 5.00, "2 x add-on"
     * 3.00, charge 8.00, loyalty -2.00, to pay 6.00.
     */
    public ArrayList<ScheduleOptions> getPriceInfoList(String me, Boolean fullyChargedForGroupBooking) {
        ArrayList<ScheduleOptions> priceList = new ArrayList<ScheduleOptions>();
        // Running sum of every row added so far; both the subtotal and the final total copy it.
        Float option_price = (float) 0.00;
        if (getAddonOptions().size() > 0) {
            for (AddOnOption addon : getAddonOptions()) {

                    // Only add-ons with a positive selected count become rows, each priced at cost
                    // times count.
                    if (addon.getSelectedCount() > 0) {
                        ScheduleOptions option = new ScheduleOptions();
                        option.name = addon.getSelectedCount() + " x " + addon.getName();
                        option.price = addon.getCost() * addon.getSelectedCount();
                        priceList.add(option);
                        option_price += option.price;
                    }
            }
        }

        if (isIncludedMe()) {
            ScheduleOptions option = new ScheduleOptions();
            // The own row is labelled with the supplied name, or the default "me" string, when
            // other rows exist or the group is fully charged; otherwise it is just labelled
            // "charge".
            if(priceList.size() > 0 || fullyChargedForGroupBooking){
                if(me != null && !me.isEmpty()){
                    option.name = me;
                }else {
                    option.name = App.instance.getString(R.string.me);

                }

            }
            else {
                option.name = App.instance.getString(R.string.charge);
            }
            option.price = getSlot().getPrice();

            // With no slot price, the own row is dropped and nothing is added to the sum.
            if (option.price != null) {
                option_price += option.price;
                priceList.add(0, option);
            }

        }
            // A subtotal is shown only before discounts and only when there are at least two rows
            // to add up.
            if (priceList.size() > 1 && (isEnableLoyaltyInInterface() || isEnableCashlessInInterface())) {
                ScheduleOptions subtotal = new ScheduleOptions();
                subtotal.name = App.instance.getString(R.string.charge);
                subtotal.price = option_price;
                subtotal.enabled = true;
                subtotal.maxItems = 16;
                priceList.add(subtotal);
            }


        if (isEnableLoyaltyInInterface()) {
            ScheduleOptions option = new ScheduleOptions();
            option.name = App.instance.getString(R.string.LOYALTY_DISCOUNT);
            // Discounts are stored as negative prices so that adding them to the running sum
            // subtracts them.
            option.price = selectedLoyaltyValue * -1 ;
            priceList.add(option);

            option_price += option.price;

        }

        if (isEnableCashlessInInterface()) {
            ScheduleOptions option = new ScheduleOptions();
            option.name = App.instance.getString(R.string.CASHLESS);

            option.price = getSelectedCashLess() * -1;

            priceList.add(option);
            option_price += option.price;
        }

        // Booking or paying is still possible, so the total is labelled as the amount to pay.
        if (priceList.size() > 1 && (isShowBook() || isShowPay())) {
            ScheduleOptions total = new ScheduleOptions();

            total.name = App.instance.getString(R.string.to_pay);

            total.price = option_price;
            total.maxItems = 18;
            total.enabled = true;
            priceList.add(total);
        }

        // Neither booking nor paying is possible, so the same sum is labelled as the total cost.
        if (priceList.size() > 1 && !isShowBook() && !isShowPay()) {
            ScheduleOptions total = new ScheduleOptions();

            total.name = App.instance.getString(R.string.total_cost);

            total.price = option_price;
            total.maxItems = 18;
            total.enabled = true;
            priceList.add(total);
        }





        return priceList;
    }

    public String getPriceStr() {
        return priceStr;
    }

    /**
     * Unlike getCurrencyToDisplay, this formats with the slot's currency; it returns null without
     * a slot or a slot price.
     */
    public String getPriceToDisplay() {
        NumberFormat nf = NumberFormat.getCurrencyInstance();
        if (getSlot() != null)
            nf.setCurrency(getSlot().getCurrency());

        if (getSlot() != null && getSlot().getPrice() != null)
            return nf.format(getSlot().getPrice());

        return null;
    }

    /**
     * Shows priceToPay as last computed by resetPrice.
     */
    public String getPriceToPayForDisplay() {

        NumberFormat nf = NumberFormat.getCurrencyInstance();
        nf.setCurrency(getSlot().getCurrency());

        return nf.format(priceToPay);
    }

    public String getReservationId() {
        return reservationId;
    }

    public String getResourceName() {
        return resourceName;
    }

    public String getSearchIndex() {
        return searchIndex;
    }

    /**
     * @return section title as the weekday name followed by the date
     */
    public String getSectionTitle() {


        // Never returns null, since a failure returns an empty string, so the null check in
        // updateSearchIndex always passes.
        SimpleDateFormat dateFormat = null;
        String day = "";

        try {
            day = "";
            dateFormat = new SimpleDateFormat("EEEE");
            dateFormat.setTimeZone(site.timezone);

            DateFormat currentDateFormat = DateFormat.getDateInstance();
            currentDateFormat.setTimeZone(site.timezone);
            Date currentDate = new Date(slot.getStartTime() * 1000);
            String createdDate = currentDateFormat.format(currentDate);


            day = dateFormat.format(new Date(slot.getStartTime() * 1000));
            day += ", "+ createdDate;


        } catch (Exception e) {
            return "";
        }

        return day;
    }

    public float getSelectedCashLess() {
        return selectedCashLess;
    }

    public int getSelectedLoyalty() {
        return selectedLoyalty;
    }

    public GSSite getSite() {
        return site;
    }

    public GSSlot getSlot() {
        return slot;
    }

    public Date getStartTime() {
        return startTime;
    }

    public String getStatusDesc() {
        return statusDesc;
    }

    public String getStatusText() {
        return statusText;
    }

    /**
     * The device's 24-hour setting chooses between HH and hh; the 12-hour form has no AM/PM
     * marker, which getMeridiem supplies separately.
     */
    public String getTimeForBookingsList(Context context) {
        String timeFormatPattern = android.text.format.DateFormat.is24HourFormat(context) ?
                "HH:mm" : "hh:mm";
        SimpleDateFormat sdf = new SimpleDateFormat(timeFormatPattern, Locale.getDefault());
        sdf.setTimeZone(this.getSite().timezone);
        return sdf.format(new Date(slot.getStartTime() * 1000));
    }

    public String getTimeForList(Context context) {
        String timeFormatPattern = android.text.format.DateFormat.is24HourFormat(context) ?
                "HH:mm" : "hh:mm";
        SimpleDateFormat sdf = new SimpleDateFormat(timeFormatPattern, Locale.getDefault());
        sdf.setTimeZone(site.timezone);
        return sdf.format(new Date(slot.getStartTime() * 1000));
    }

    public TimeZone getTimeZone() {
        return timeZone;
    }

    public String getTitle() {
        return title;
    }

    /**
     * Formats the pay option's cashless value in the slot currency; both payOption and slot must
     * be set.
     */
    public String getTotalCashLessToDisplay() {


        NumberFormat nf = NumberFormat.getCurrencyInstance();
        nf.setCurrency(getSlot().getCurrency());
        return nf.format(getPayOption().getCashlessValue());

    }

    public float getTotalPricePaid() {
        return priceTotalPaid;
    }

    /**
     * Formats the pay option's total points value in the slot currency; both payOption and slot
     * must be set.
     */
    public String getTotalWorthOfPointsForDisplay() {


        NumberFormat nf = NumberFormat.getCurrencyInstance();
        nf.setCurrency(getSlot().getCurrency());
        return nf.format(getPayOption().getTotalValue());


    }

    public ActivityItem getType() {
        return type;
    }

    public int getWaitListPos() {
        return waitListPos;
    }

    /**
     * With no free slots and a known waiting-list count, shows the waiting label and the count,
     * for example the label followed by " 4"; otherwise it shows available over total, for example
     * "3 / 10". An unknown count of -1 always falls to the ratio.
     */
    public String getWaitingListCountString() {
        if (slotsAvailable < 1 && waitListCount >= 0) {
            return App.instance.getResources().getString(R.string.GS_LIST_AVAILBADGE_WAIT) +" "+waitListCount;
        } else {
            return slotsAvailable + " / " + slotsTotal;
        }
    }

    /**
     * A positive position is shown after the label; a position of 0 or -1 gets the generic "on
     * waiting list" label.
     */
    public String getWaitingListPositionStatus() {
        if (waitListPos > 0) {
            String s = App.instance.getResources().getString(R.string.GS_STATUS_LISTDISPLAYNAME_BOOKED_WAITING_LIST)+" "+waitListPos;
            return s;
        }
        return App.instance.getResources().getString(R.string.GS_STATUS_LISTDISPLAYNAME_BOOKED_ON_WAITING_LIST);
    }

    public boolean isAllowMultiDayView() {
        return allowMultiDayView;
    }

    /**
     * Needs a pay option with a positive spendable cashless balance and the cashless interface
     * flag turned on.
     */
    public boolean isCashLessEnabled() {

        if (payOption == null)
            return false;

        return payOption.getSpendableCashlessValue() > 0 && isEnableCashlessInInterface();
    }

    public boolean isEnableCashlessInInterface() {
        return enableCashlessInInterface;
    }

    public boolean isEnableLoyalty() {
        return enableLoyalty;
    }

    public boolean isEnableLoyaltyInInterface() {
        return enableLoyaltyInInterface;
    }

    public boolean isIncludedMe() {
        return isIncludedMe;
    }

    /**
     * Needs a pay option with positive spendable points and the loyalty interface flag turned on.
     */
    public boolean isLoyaltyEnabled() {

        if (payOption == null)
            return false;

        return payOption.getSpendablePoints() > 0 && isEnableLoyaltyInInterface();
    }

    public boolean isShowBook() {
        return showBook;
    }

    public boolean isShowCancel() {
        return showCancel;
    }

    public boolean isShowPay() {
        return showPay;
    }


    /**
     * Reads each key on its own and ignores missing ones, leaving earlier values in place. This
     * does not create a slot, so the price is stored only if a slot was set earlier, although the
     * currency is still updated.
     */
    public void readFromActivity(JSONObject jsonObject) {

        try {
            setTitle(jsonObject.getString("n"));
        } catch (JSONException e) {
        }
        try {
            setActivityGroupID(jsonObject.getString("activityGroupID"));
        } catch (JSONException e) {
        }
        try {
            setId(jsonObject.getString("id"));
            // For activities, the activity id is the same value as the item id.
            activityId = getId();
        } catch (JSONException e) {
        }
        try {
            setPriceFromString(jsonObject.getString("price"));
        } catch (JSONException e) {
        }
        try {
            duration = jsonObject.getInt("d");
        } catch (JSONException e) {
        }

        try {
            JSONObject obj = jsonObject.getJSONObject("type");
            type = new ActivityItem(obj);
        } catch (JSONException e) {
        }
        try {
            JSONObject obj = jsonObject.getJSONObject("site");
            site = new GSSite(obj);
        } catch (JSONException e) {

        }
        try {
            setPriceDescription(jsonObject.getString("priceDesc"));
        } catch (JSONException e) {

        }
        try {
            setImageURL(jsonObject.getString("imgUrl"));
        } catch (JSONException e) {
        }
        try {
            setDescription(jsonObject.getString("wc"));
        } catch (JSONException e) {
        }
        try {
            allowMultiDayView = jsonObject.getBoolean("allowMultiDayView");
        } catch (JSONException e) {
        }

        // Add bookableItems and "All bookable items" to the list.
        try {
            JSONArray array = jsonObject.getJSONArray("bookableItems");
            for (int i=0; i<array.length(); i++) {
                JSONObject obj = array.getJSONObject(i);

                BookableItem item = new BookableItem(obj);
                bookableItems.add(item);
            }

            // The synthetic "all items" entry, labelled with the count, is added only when there
            // are at least two real items; repeated calls append again without clearing.
            if (bookableItems.size() > 1) {
                BookableItem item = new BookableItem();
                item.name = String.format(App.instance.getResources().getString(R.string.gs_all_bookable_items), bookableItems.size());
                item.allItems = true;
                bookableItems.add(0, item);
            }
        } catch (JSONException e) {
        }
    }

    /**
     * Any missing required key inside the outer try, such as activity, bookableItems, bookingId,
     * wc, the three show flags or payOption, stops the rest of that block, and fields assigned
     * before it keep their values. bookDetails is read afterwards in any case.
     */
    public void readFromBookingResponse(JSONObject JSONData ) {

        try {
            JSONObject classObject = JSONData.getJSONObject("activity");
            JSONArray bookItemArray = classObject.getJSONArray("bookableItems");
            BookableItem bookableItem = new BookableItem();

            // Initializing the bookable Item for the current Booking
            String currentBookableItemID = JSONData.getJSONObject("bookableItem").getString("id");

            /**
             * Getting the booking slot information.
             */
            try {
                // A missing startTimeUTC throws JSONException, which this inner catch does not
                // handle, so it aborts the outer block; endTimeUTC is optional and becomes 0.
                Long startTime = JSONData.getLong("startTimeUTC");
                Long endTime= JSONData.optLong("endTimeUTC");

                // The slot is created here, before setPriceFromString further down, so the parsed
                // price has a slot to land on.
                slot = new GSSlot();
                getSlot().setStartTime(startTime);
                getSlot().setEndTime(endTime);
            } catch (NullPointerException e1) {
            }


            int bookableItemsCount = bookItemArray.length();
            for (int i = 0; i < bookableItemsCount; i++) {
                JSONObject c = bookItemArray.getJSONObject(i);
                // The first item matching the current booking's bookableItem becomes the slot's item and ends the loop.
                if (c.getString("id").equals(currentBookableItemID)) {
                    bookableItem.id = currentBookableItemID;
                    bookableItem.name = c.getString("n");
                    getSlot().setBookableItem(bookableItem);

                    i = bookableItemsCount;
                }
                // Items up to and including the match are appended; once the match sets the loop
                // index to the end, later items are skipped.
                BookableItem item = new BookableItem(c);
                bookableItems.add(item);
            }


            id = Integer.toString(JSONData.getInt("bookingId"));
            title = classObject.getString("n");

            //========================
            // Checking for the category before getting the Reservation ID becuase the
            // categories have a different key in the JSON.
            try{
                String category =  classObject.getString("category");
                if (category.equals("activity")) {
                    categoryType = TYPE_ACTIVITY;
                    activityId = classObject.getString("id");
                }
            } catch (JSONException e) {

            }

            try{
                if (categoryType == TYPE_CLASS) {
                    reservationId = classObject.getString("id");
                }
                else
                {
                    reservationId = classObject.getString("reservationId");
                }
            } catch (JSONException e) {

            }
            //========================

            description = classObject.getString("wc");

            // Takes the matched item's name, which is null when no bookable item id matched.
            resourceName = bookableItem.name;

            try {
                JSONObject obj = classObject.getJSONObject("site");
                site = new GSSite(obj);
            } catch (JSONException e) {

            }
            try {
                JSONObject obj = classObject.getJSONObject("type");
                type = new ActivityItem(obj);
            } catch (JSONException e) {

            }
            try {
                duration = classObject.getInt("d");
            } catch (JSONException e) {
            }

            //==================
            // The image may come under different keys depending on the category type.
            try {
                String image = classObject.getString("imageURL");
                if(image.length() >6) {
                    imageURL = image;
                }
            } catch (JSONException | NullPointerException e) {
            }

            //==================
            try{
                // Read after imageURL, so a usable imgUrl wins when both keys are present; values
                // of six characters or fewer are ignored.
                String image = classObject.getString("imgUrl");
                if(image.length() >6) {
                    imageURL = image;
                }
            }
            catch (JSONException | NullPointerException e) {

            }
            //==================
            try{
                setPriceFromString(classObject.getString("price"));
            } catch (JSONException e) {
            }

            //==================

            setPriceDescription(App.instance.getString(R.string.default_price_description));
            //==================

            try{
                slotsTotal = classObject.getInt("slotsTotal");
            } catch (JSONException e) {
            }
            try{
                slotsAvailable = classObject.getInt("slotsAvailable");
            } catch (JSONException e) {
            }
            // Missing waiting-list values become 0 here, where readIO uses -1 for a missing count.
            waitListCount = JSONData.optInt("waitListCount", 0);
            waitListPos = JSONData.optInt("waitListPos", 0);
            //==================
            try{
                setStatusDesc(JSONData.getString("statusDesc"));
            } catch (JSONException e) {
            }

            try{
                BookingStatus bookingStatus = BookingStatus.getFromString(JSONData.getString("status"));
                this.bookingStatus = bookingStatus;
            } catch (JSONException e) {
            }

            try{
                memberId = JSONData.getString("memberId");
            } catch (JSONException e) {

            }

            try{
                bookingRef = JSONData.getInt("bookingRef");
            } catch (JSONException e) {

            }
            //==================

            showCancel = JSONData.getBoolean("showCancel");
            showBook = JSONData.getBoolean("showBook");
            showPay = JSONData.getBoolean("showPay");

            // The pay option is required in this response; without it the error is only printed,
            // and showCancel, showBook and showPay have already been set by then.
            JSONObject obj = JSONData.getJSONObject("payOption");
            payOption = new GSPayOption(obj);


        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            JSONArray bookingDetails = JSONData.getJSONArray("bookDetails");
            if (bookingDetails != null) {
                // Only the first booking detail entry is read; an empty array throws
                // JSONException, which is caught.
                JSONObject data = bookingDetails.getJSONObject(0);
                readPaymentHistory(data);
            }

        } catch (JSONException e) {
        }

    }

    /**
     * Keys read with get, namely id, title, startTimeUTC, endTimeUTC, slotsTotal, slotsAvailable,
     * statusText, myBookingStatus, reqPay and the show flags, are required and abort the read with
     * JSONException; the rest are optional. The order matters: the slot exists before any price is
     * parsed, the site timezone is set before updateSearchIndex formats times, and
     * readPaymentHistory's bookeeCost overrides cost.
     */
    public final void readIO(JSONObject jsonObject) throws JSONException {

        id = jsonObject.getString("id");
        title = jsonObject.getString("title");

        activityGroupID = jsonObject.optString("activityGroupID");
        description = jsonObject.optString("description");

        resourceName = jsonObject.optString("resourceName");

        siteAllowsSelfRegistration = jsonObject.optBoolean("siteAllowsSelfRegistration");

        try {
            // The feed only names the type, so a placeholder id of "0" is used.
            ActivityItem activityType = new ActivityItem();
            activityType.name = jsonObject.getString("type");
            activityType.id = "0";
            type = activityType;
        } catch (JSONException e) {
        }

        try {
            reservationId = jsonObject.getString("reservationId");
        } catch (JSONException e) {
        }

        try {
            String sn = jsonObject.getString("siteName");
            String sid = jsonObject.getString("siteId");
            site = new GSSite();
            site.name = sn;
            site.id = sid;

            // sortOrder stores offset
            site.sortOrder = jsonObject.getInt("siteTimezone");
            if (site.timezone == null) {
                try {
                    SimpleTimeZone gmt = new SimpleTimeZone(0, "GMT");
                    // The offset is given in minutes and becomes milliseconds: 60 gives 3,600,000
                    // ms, that is one hour ahead of UTC, as a fixed offset with no daylight-saving
                    // rules.
                    gmt.setRawOffset(site.sortOrder * 60 * 1000);
                    site.timezone = gmt;
                } catch (NullPointerException ne) {
                }
            }
        } catch (JSONException e) {

        }

        slot = new GSSlot();
        try {
            // getLong throws JSONException when the key is missing, which this
            // NullPointerException catch does not handle, so the whole read fails.
            Long startTime = jsonObject.getLong("startTimeUTC");
            getSlot().setStartTime(startTime);
        } catch (NullPointerException e1) {
        }

        try {
            Long endTime = jsonObject.getLong("endTimeUTC");
            getSlot().setEndTime(endTime);
        } catch (NullPointerException e1) {
        }

        // Both a missing key and a JSON null leave the image URL null.
        imageURL = 	((jsonObject.has("imageURL") && !jsonObject.isNull("imageURL")) ? jsonObject.getString("imageURL") : null);

        slotsTotal = jsonObject.getInt("slotsTotal");
        slotsAvailable = jsonObject.getInt("slotsAvailable");
        // A missing count stays -1 (unknown), so getAvailabilityInfo skips the waiting-list line.
        waitListCount = jsonObject.optInt("waitListCount", -1);
        waitListPos = jsonObject.optInt("waitListPos", 0);
        statusText = jsonObject.getString("statusText");

        bookingStatus = BookingStatus.getFromString(jsonObject.getString("myBookingStatus"));

        try {
            // The status description is filled from the same statusText key.
            setStatusDesc(jsonObject.getString("statusText"));
        } catch (JSONException e) {
        }

        try {
            bookingRef = jsonObject.getInt("myBookingRef");
        } catch (JSONException e) {
        }
        reqPay = jsonObject.getBoolean("reqPay");
        showCancel = jsonObject.getBoolean("showCancel");
        showBook = jsonObject.getBoolean("showBook");
        showPay = jsonObject.getBoolean("showPay");

        try {
            setPayOption(new GSPayOption(jsonObject.getJSONObject("payOption")));
            // Loyalty is switched on only when spendable points are positive; nothing here
            // switches it back off.
            if (payOption.getSpendablePoints() > 0) {
                enableLoyalty = true;
            }
        } catch (JSONException j) {

        }
        try {
            setPriceFromString(jsonObject.getString("cost"));
        } catch (JSONException j) { }

        try {
            JSONArray bookOptions = jsonObject.getJSONArray("addonOptions");
            if (bookOptions != null) {
                for (int x = 0; x < bookOptions.length(); x++) {
                    JSONObject data = bookOptions.getJSONObject(x);
                    AddOnOption option = new AddOnOption(data);
                    addonOptions.add(option);

                }
            }

        } catch (JSONException j) {
        }
        try {
            JSONArray bookingDetails = jsonObject.getJSONArray("bookDetails");
            if (bookingDetails != null) {
                JSONObject data = bookingDetails.getJSONObject(0);
                readPaymentHistory(data);
            }

        } catch (JSONException j) {
        }
        setPriceDescription(App.instance.getString(R.string.default_price_description));
        // Runs last so the index sees the final title, time, resource, type and date.
        updateSearchIndex();

    }

    /**
     * Reads the payment details of a booking.
     */
    public void readPaymentHistory(JSONObject jsonObject) {

        try {
            setIncludedMe(jsonObject.getBoolean("keyBookeeIncluded"));
        } catch (JSONException j) {
        }
        try {
            setPriceFromString(jsonObject.getString("bookeeCost"));
        } catch (JSONException j) {
        }
        try {

            String val = jsonObject.getString("totalPrice");
            if (val != null) {
                setTotalPricePaid(Float.valueOf(val));
            }


        } catch (JSONException j) {

        }

        try {
            JSONArray bookOptions = jsonObject.getJSONArray("addons");
            if (bookOptions != null) {
                for (int x = 0; x < bookOptions.length(); x++) {
                    JSONObject data = bookOptions.getJSONObject(x);
                    AddOnOption option = new AddOnOption(data);
                    addonOptions.add(option);

                }
            }

        } catch (JSONException j) {
        }
    }

    /**
     * Recomputes the selected discounts and the amount to pay from the slot price and the chosen
     * points, overwriting any value given to setSelectedCashLess. For example, a price of 10.00,
     * 500 points at a point value of 100 and a spendable cashless balance of 8.00 give loyalty
     * 5.00, cashless min(8, 10 - 5) = 5.00, and 0.00 to pay.
     */
    public void resetPrice() {
        // A missing price counts as zero, but the slot itself must exist.
        float price = getSlot().getPrice() == null? (float) 0.00:getSlot().getPrice();
        priceToPay = price;

        if (isLoyaltyEnabled()) {
            // Points divided by the point value give a money amount, capped at the price so the
            // discount cannot exceed it.
            selectedLoyaltyValue = (float) Math.min(selectedLoyalty / payOption.getPointValue(), priceToPay );
        } else {
            selectedLoyaltyValue = (float) 0.00;
        }
        if (isCashLessEnabled()) {
            // With no loyalty discount, cashless is capped by the pay option's cashless value
            // and by the price. With a loyalty discount, it is capped by the price
            // remaining after loyalty.
            if (selectedLoyaltyValue == 0){
                selectedCashLess = (float) Math.min(Math.min(payOption.getSpendableCashlessValue() , payOption.getCashlessValue()), priceToPay);
            }
            else {
                selectedCashLess = (float) Math.min(payOption.getSpendableCashlessValue() , priceToPay - selectedLoyaltyValue);

            }


        } else {
            selectedCashLess = (float) 0.00;

        }
        
        
        // Both discounts come off the price after they are capped, so the amount to pay is the
        // price minus loyalty minus cashless.
        if (selectedLoyaltyValue >= 0)
            priceToPay -= selectedLoyaltyValue;

        if (selectedCashLess >= 0) {
            priceToPay -= selectedCashLess;
        }



    }

    public void setActivityGroupID(String groupID) {
        this.activityGroupID = groupID;
    }

    public void setActivityId(String activityId) {
        this.activityId = activityId;
    }

    public void setAddonOptions(ArrayList<AddOnOption> addonOptions) {
        this.addonOptions = addonOptions;
    }

    public void setAllowMultiDayView(boolean allowMultiDayView) {
        this.allowMultiDayView = allowMultiDayView;
    }

    public void setBookableItems(List<BookableItem> bookableItems) {
        this.bookableItems = bookableItems;
    }

    public void setBookingRef(int bookingRef) {
        this.bookingRef = bookingRef;
    }

    public void setBookingStatus(BookingStatus bookingStatus) {
        this.bookingStatus = bookingStatus;
    }

    public void setCurrency(Currency currency) {
        this.currency = currency;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setDuration(Integer duration) {
        this.duration = duration;
    }

    public void setEnableCashlessInInterface(boolean enableCashlessInInterface) {
        this.enableCashlessInInterface = enableCashlessInInterface;
    }

    public void setEnableLoyalty(boolean enableLoyalty) {
        this.enableLoyalty = enableLoyalty;
    }

    public void setEnableLoyaltyInInterface(boolean enableLoyaltyInInterface) {
        this.enableLoyaltyInInterface = enableLoyaltyInInterface;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setImageURL(String imageURL) {
        this.imageURL = imageURL;
    }

    public void setIncludedMe(boolean includedMe) {
        isIncludedMe = includedMe;
    }

    public void setMyBookingId(int myBookingId) {
        this.myBookingId = myBookingId;
    }

    public void setPayOption(GSPayOption payOption) {
        this.payOption = payOption;
    }

    public void setPriceDescription(String priceDescription) {
        this.priceDescription = priceDescription;
    }

    /**
     * The currency is chosen by symbol: a euro sign maps to the Germany-locale currency, a dollar
     * sign to the US dollar, and anything else to the pound, with the matching symbol stripped.
     * The price text must not be null, and without a slot only the currency and raw text are kept.
     */
    public void setPriceFromString(String priceString) {
         String cleanString = priceString.replace(" ","");
         this.priceStr = priceString;
        if (priceString.contains("€") ) {
            cleanString = priceString.replace("€", "");
            currency = Currency.getInstance(Locale.GERMANY);

        }
        else
        if (priceString.contains("$") ) {
            cleanString = priceString.replace("$", "");
            currency = Currency.getInstance(Locale.US);

        }
        else {
            cleanString = priceString.replace("£", "");
            currency = Currency.getInstance(Locale.UK);

        }

        if (getSlot() != null) {
            getSlot().setCurrency(currency);
        }
        int index = cleanString.lastIndexOf(",");

        // A comma exactly two characters from the end of a string longer than three is treated as
        // the decimal mark: "1.234,50" becomes "1234.50", and "12,50" becomes "12.50". Otherwise
        // commas count as thousands separators, so "1,234.50" becomes "1234.50".
        if (cleanString.length() > 3 && cleanString.length() - index == 3) {
            cleanString = cleanString.replace(",", ":");
            cleanString = cleanString.replace(".", "");
            cleanString = cleanString.replace(":", ".");
        }
        cleanString = cleanString.replace(",", "");


        // Text that fails to parse is logged and leaves the previous slot price unchanged.
        try {
            if (cleanString != null && cleanString.length() > 0 && getSlot() != null) {
                getSlot().setPrice(Float.parseFloat(cleanString));
                getPriceToDisplay();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setPriceStr(String priceStr) {
        this.priceStr = priceStr;
    }

    public void setReservationId(String reservationId) {
        this.reservationId = reservationId;
    }

    public void setResourceName(String resourceName) {
        this.resourceName = resourceName;
    }

    public void setSelectedCashLess(float selectedCashLess) {
        this.selectedCashLess = selectedCashLess;
    }

    public void setSelectedLoyalty(int selectedLoyalty) {
        this.selectedLoyalty = selectedLoyalty;
    }

    public void setShowBook(boolean showBook) {
        this.showBook = showBook;
    }

    public void setShowCancel(boolean showCancel) {
        this.showCancel = showCancel;
    }

    public void setShowPay(boolean showPay) {
        this.showPay = showPay;
    }

    public void setSite(GSSite site) {
        this.site = site;
    }

    public void setSlot(GSSlot slot) {
        this.slot = slot;
    }

    /**
     * Updates the number of slots and number waiting regarding this schedule item.
     */
    public void setSlotData(GSSlot slot) {
        if (slot.slotsAvailable != null) {
            slotsAvailable = slot.slotsAvailable;
        }
        slotsTotal = slot.slotsTotal;
    }

    public void setStatusDesc(String statusDesc) {
        this.statusDesc = statusDesc;
    }

    public void setStatusText(String statusText) {
        this.statusText = statusText;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTotalPricePaid(float priceTotalPaid) {
        this.priceTotalPaid = priceTotalPaid;
    }

    public void setType(ActivityItem type) {
        this.type = type;
    }

    public void setWaitListPos(int waitListPos) {
        this.waitListPos = waitListPos;
    }

    /**
     * Update the search index of the schedule item from its title, time, resource, type and section title.
     */
    public void updateSearchIndex() {
        // Example shape: "Yoga, 09:30 ,Studio 1 ,Fitness ,Monday, <date>". getTimeForList needs
        // the site and slot to be set, and the section title is always appended, even when it is
        // empty.
        searchIndex = "";

        if (title != null) {
            searchIndex += title;
        }

        if(getTimeForList(App.instance) != null) {
            searchIndex += ", "+getTimeForList(App.instance);
        }

        if (getResourceName() != null) {
            searchIndex += " ,"+ getResourceName();
        }

        if (getType() != null && getType().name != null) {
            searchIndex += " ," + getType().name;
        }

        if (getSectionTitle() != null) {
            searchIndex += " ," + getSectionTitle();
        }
    }

    /**
     * Sorts by slot start time, earliest first. It returns 0 when the other item, its slot or its
     * start time is missing, or when both starts are equal; this item's slot and start time must
     * be set.
     */
    @Override
    public int compareTo(GSScheduleItem o) {

        Long otherStart = o != null && o.getSlot() != null ? o.getSlot().getStartTime() : null;
        if (otherStart == null)
            return 0;

        if (slot.getStartTime() > otherStart)
            return 1;

        if (slot.getStartTime() < otherStart)
            return -1;

        return 0;
    }

}
