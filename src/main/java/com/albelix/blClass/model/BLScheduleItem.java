/*
 * Holds one bookable activity instance built from a JSON object. readIO fills the identity, site,
 * slot times, price, capacity, waiting-list and booking-status fields, then rebuilds the search
 * index. The remaining getters derive list and detail display text, colours and drawable ids from
 * bookingStatus, slotsAvailable, waitListCount and waitingListEnabled, and format the slot's start
 * time in the site's time zone. Both constructors set the same defaults before anything else runs,
 * so fields the JSON omits keep predictable values. String, colour and setting lookups go through
 * App.instance.
 */
package com.albelix.blClass.model;

import android.content.Context;
import android.text.TextUtils;

import com.albelix.abbeycroftleisure.R;
import com.albelix.gsActivity.entity.ActivityItem;
import com.albelix.gsActivity.entity.BookableItem;
import com.albelix.myfitapplib.App;

import java.text.DateFormat;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Currency;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

import org.json.JSONException;
import org.json.JSONObject;

import booking.BookingStatus;
import crash.CrashLogger;

public class BLScheduleItem {
    /**
     * Only set when the JSON carries a "reservationId" key; otherwise it stays null.
     */
    private String reservationId;
    public BookingStatus bookingStatus;
    /**
     * Read from the required "PaymentRequired" key, so a JSON object without it makes readIO
     * throw.
     */
    public boolean reqPay;

    public String getStatusText() {
        return statusText;
    }

    public void setStatusText(String statusText) {
        this.statusText = statusText;
    }

    private String statusText;

    public String getStatusDesc() {
        return statusDesc;
    }

    public void setStatusDesc(String statusDesc) {
        this.statusDesc = statusDesc;
    }

    private String statusDesc;

    public String getSearchIndex() {
        return searchIndex;
    }

    /**
     * Joins title, start time, resource name, site name and section title, skipping null parts.
     * For title "Yoga", a 09:30 start, no staff and site "Pool", the result is "Yoga, 09:30 ,Pool
     * ," followed by the section title. The section title is "" on failure rather than null, so
     * its separator is always appended. readIO calls this last; after changing title, slot, site
     * or resource through setters, call it again or the index will not match the item.
     */
    public void updateSearchIndex() {
        searchIndex = "";
        if (this.title != null) {
            searchIndex = searchIndex + this.title;
        }
        // getTimeForList formats the start time directly, so the time is added only when the slot
        // has a start time.
        if (this.slot.getStartTime() != null && this.getTimeForList(App.instance) != null) {
            searchIndex = searchIndex + ", " + this.getTimeForList(App.instance);
        }
        if (this.getResourceName() != null) {
            searchIndex = searchIndex + " ," + this.getResourceName();
        }
        if (this.getSite() != null && this.getSite().getName() != null) {
            searchIndex = searchIndex + " ," + this.getSite().getName();
        }
        if (this.getSectionTitle() != null) {
            searchIndex = searchIndex + " ," + this.getSectionTitle();
        }
    }

    /**
     * Starts at -1 from the constructors. readIO replaces it with optInt, which yields 0 when
     * "NumberOfReservations" is missing or not a number.
     */
    public int waitListPos;
    private String searchIndex;

    public String getBookingId() {
        return bookingId;
    }

    public void setBookingId(String bookingId) {
        this.bookingId = bookingId;
    }

    /**
     * Returns the same field as getBookingId.
     */
    public String getMyBookingId() {
        return bookingId;
    }

    private String bookingId;

    /**
     * readIO never sets this; it changes only through setBookingRef.
     */
    private int bookingRef;

    /**
     * readIO leaves this null when "StaffName" is missing, JSON null or an empty string.
     */
    private String resourceName;

    public List<BookableItem> getBookableItems() {
        return bookableItems;
    }

    public void setBookableItems(List<BookableItem> bookableItems) {
        this.bookableItems = bookableItems;
    }

    private List<BookableItem> bookableItems;

    public boolean isShowBook() {
        return showBook;
    }

    public void setShowBook(boolean showBook) {
        this.showBook = showBook;
    }

    public boolean isShowCancel() {
        return showCancel;
    }

    public void setShowCancel(boolean showCancel) {
        this.showCancel = showCancel;
    }

    public boolean isShowPay() {
        return showPay;
    }

    public void setShowPay(boolean showPay) {
        this.showPay = showPay;
    }

    public String getImageURL() {
        return imageURL;
    }

    public void setImageURL(String imageURL) {
        this.imageURL = imageURL;
    }

    public String imageURL;

    public static final String PARCEL_KEY = "BLScheduleItem_PARCEL_KEY";

    public int getWaitListCount() {
        return waitListCount;
    }

    public int getWaitListPos() {
        return waitListPos;
    }

    public void setWaitListPos(int waitListPos) {
        this.waitListPos = waitListPos;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    /**
     * Filled from the required "InstanceID" key.
     */
    public String id;

    /**
     * -1 means the availability is unknown. readIO overwrites it only when Capacity is greater
     * than zero, and getAvailabilityInfo tests for -1 to decide whether to show anything.
     */
    public int slotsAvailable;
    public int slotsTotal;
    public int slotsBooked;

    public String title;

    /**
     * Length in minutes, computed by readIO from the slot's end and start times. It stays null
     * when either time is missing.
     */
    public Integer duration;


    public String description;
    public String shortDescription;
    public boolean showBook;
    /**
     * readIO uses optBoolean, so a missing key reads as false.
     */
    public boolean waitingListEnabled;
    /**
     * readIO fills this from "ActivityName", the same value as title.
     */
    public String bookedResourceName;





    /**
     * -1 from the constructors. readIO uses optInt with a default of 0, so after parsing it is 0
     * rather than -1 when the key is absent.
     */
    public int waitListCount;





    /**
     * The type (category) of the activity
     */
    private ActivityItem type;
    /**
     * readIO sets this to "£ " plus the price with two decimals. It is separate from
     * getPriceToDisplay, which formats the slot price each time it is called.
     */
    private String priceToDisplay;
    private String priceDescription;
    private String priceRange;
    private String summary;


    /**
     * The constructors create a fresh BLSite, so readIO can write name, id and time zone into it
     * without a null check.
     */
    public BLSite site;
    /**
     * Also created by the constructors. readIO stores the parsed start time, end time and price on
     * this object.
     */
    private BLSlot slot;



    private String timeSlotId;

    public String getActivityId() {
        return activityId;
    }

    private String activityId;

    public boolean showCancel;
    public boolean showPay;

    /**
     * The -1 values for waitListCount, waitListPos and slotsAvailable mark counts that have not
     * been read yet. They stay -1 in items built this way.
     */
    public BLScheduleItem() {
        this.site = new BLSite();
        this.waitListCount = -1;
        this.waitListPos = -1;
        this.slot = new BLSlot();
        bookingStatus = BookingStatus.UNKNOWN;
        slotsAvailable = -1;

        bookableItems = new ArrayList<>();
    }

    /**
     * The defaults must be set before readIO, because readIO writes into site and slot and leaves
     * any field it does not find at its default. A JSONException from a required key escapes this
     * constructor.
     */
    public BLScheduleItem(JSONObject d) throws JSONException {
        this.site = new BLSite();
        this.waitListCount = -1;
        this.waitListPos = -1;
        this.slot = new BLSlot();
        bookingStatus = BookingStatus.UNKNOWN;
        slotsAvailable = -1;

        bookableItems = new ArrayList<>();

        readIO(d);

    }

    public boolean allowsBooking(){
        return  this.showBook;
    }

    public boolean allowsCancelling(){
        return this.showCancel;
    }

    /**
     * Declared final because the constructor calls it. These keys are read with throwing getters
     * and abort parsing midway: InstanceID, TimeslotID, ActivityName, ActivityID,
     * ActivityDescription, StartTimeUTC, EndTimeUTC, Capacity, ShowCancel, ShowBook, ShowPay,
     * UserBookingStatusMsg, UserBookingStatus and PaymentRequired, plus NumberOfBookings when
     * Capacity is positive. Optional keys are wrapped in try blocks or read with opt methods.
     */
    public final void readIO(JSONObject d) throws JSONException {
        //
        // set data from json
        //
        this.id                     = d.getString("InstanceID");
        this.timeSlotId             = d.getString("TimeslotID");
        this.title                  = d.getString("ActivityName");
        this.activityId             = d.getString("ActivityID");
        this.shortDescription       = d.getString("ActivityDescription");
        this.description            = d.getString("ActivityDescription");
        this.bookedResourceName     = d.getString("ActivityName");

        try {
            // isNull is true both for a missing key and for a JSON null, so either case leaves
            // resourceName null.
            if (!d.isNull("StaffName")) {
                this.resourceName = d.getString("StaffName");
                // An empty staff name becomes null, so updateSearchIndex and callers of
                // getResourceName skip it.
                if (this.resourceName.length() == 0) {
                    this.resourceName = null;
                }
            }
        }catch (JSONException e){}

        try {
            // Both ClubName and ClubID must be present. If ClubID is missing, the name is not
            // stored either, because both setters run after both reads.
            String siteName = d.getString("ClubName");
            String siteId = d.getString("ClubID");
            this.site.setName(siteName);
            this.site.setId(siteId);

            try {
                // TimeZone.getTimeZone returns GMT for an ID it does not recognise. A missing
                // ClubTimezone leaves the site's existing zone untouched.
                TimeZone timeZone = TimeZone.getTimeZone(d.getString("ClubTimezone"));
                this.site.setTimeZone(timeZone);
            } catch (JSONException e) {

            } catch (NullPointerException e) {

            }
        } catch (JSONException e) {

        }

        try {
            // Only NullPointerException is caught around this block, so a missing StartTimeUTC key
            // throws a JSONException out of readIO.
            String reservationItemStartTime = d.getString("StartTimeUTC");
            // The pattern requires milliseconds and a literal Z. A value without the millisecond
            // part fails to parse, the trace is printed, and the start time stays unset.
            SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'");
            formatter.setTimeZone(TimeZone.getTimeZone("UTC"));
            try {
                Date date = formatter.parse(reservationItemStartTime);
                Date currentTimeToDisplay = new Date();
                this.slot.setStartTime(date);
            } catch (ParseException e) {
                e.printStackTrace();
            }
        } catch (NullPointerException e) {

        }

        try {
            String reservationItemEndTime = d.getString("EndTimeUTC");
            // Same pattern and failure handling as the start time. A missing EndTimeUTC key
            // likewise escapes readIO.
            SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'");
            formatter.setTimeZone(TimeZone.getTimeZone("UTC"));
            try {
                Date date = formatter.parse(reservationItemEndTime);
                this.slot.setEndTime(date);
            } catch (ParseException e) {
                e.printStackTrace();
            }
        } catch (NullPointerException e) {

        }

        if(this.slot.getStartTime()!=null&&this.slot.getEndTime()!=null){
            // Milliseconds between end and start, divided down to minutes. For a 09:00 to 09:45
            // slot, 2,700,000 ms becomes 45.
            duration=(int)(this.slot.getEndTime().getTime()-this.slot.getStartTime().getTime())/60/1000;
        }

        try {

            String pricePerTimeslot = d.getString("Price");

            if (pricePerTimeslot != null) {
                // An empty Price string leaves both the slot price and priceToDisplay unset.
                if (pricePerTimeslot.length() > 0) {
                    if (this.getSlot() != null) {
                        // The pound sign is stripped before parsing. For example, "£5.5" parses to
                        // 5.5 and is shown as "£ 5.50"; the "0.00" pattern forces two decimals.
                        pricePerTimeslot = pricePerTimeslot.replace("£", "");
                        this.getSlot().setPrice(Double.parseDouble(pricePerTimeslot));

                        DecimalFormat formatter = new DecimalFormat("0.00");
                        formatter.setMaximumFractionDigits(2);
                        this.priceToDisplay = "£ " + formatter.format(this.getSlot().getPrice());
                    }
                }
            }
        } catch (JSONException e) {

        }


        try {
            // The "type" string becomes the name of a new ActivityItem with id "0". Without the
            // key, type stays null.
            String duration            = d.getString("type");
            this.type                  = new ActivityItem();
            this.type.name            = duration;
            this.type.id              = "0";
        } catch (JSONException e) {

        }

        try {
            this.reservationId = d.getString("reservationId");
        } catch (JSONException e) {

        }

        // With Capacity 20 and NumberOfBookings 18, slotsAvailable becomes 2. With Capacity 0 or
        // less, bookings are not read and slotsAvailable keeps its -1 default.
        this.slotsTotal           = d.getInt("Capacity");
        if(this.slotsTotal>0) {
            this.slotsBooked          = d.getInt("NumberOfBookings");
            this.slotsAvailable       = this.slotsTotal - this.slotsBooked;
        }
        // waitListPos is taken from "NumberOfReservations", defaulting to 0.
        this.waitListPos          = d.optInt("NumberOfReservations");
        this.waitingListEnabled   = d.optBoolean("WaitingListEnabled");
        this.waitListCount        = d.optInt("NumberOnWaitingList",0);

        this.showCancel         = d.getBoolean("ShowCancel");
        this.showBook           = d.getBoolean("ShowBook");
        this.showPay            = d.getBoolean("ShowPay");



        // statusText and, further down, statusDesc both receive the same "UserBookingStatusMsg"
        // value.
        this.statusText           =d.getString("UserBookingStatusMsg");
        String userbookingStatus = d.getString("UserBookingStatus");
        this.bookingStatus        = BookingStatus.getFromString(userbookingStatus);



        try {
            // Any exception is swallowed, so bookingId stays null when "UserBookingId" is absent.
            this.bookingId = d.getString("UserBookingId");
        } catch (Exception e) {

        }

        try {
            this.setStatusDesc(d.getString("UserBookingStatusMsg"));
        } catch (JSONException e) {

        }

        this.reqPay = d.getBoolean("PaymentRequired");
        // Every parse resets the price description to the default string resource, replacing any
        // value set earlier through setPriceDescription.
        this.setPriceDescription(App.instance.getString(R.string.default_price_description));
        // This runs last because the index reads title, start time, resource name, site and
        // section title, all of which are set above.
        this.updateSearchIndex();
    }

    /**
     * List background colour. UNKNOWN and AVAILABLE are transparent, and any status without its
     * own case falls back to the not-booked colour.
     */
    public int getBookingStatusBgColor() {
        switch (this.bookingStatus) {
            case BOOKED:
                return App.instance.getColor(R.color.booking_status_bg_booked_paid);
            case UPCOMING:
                return App.instance.getColor(R.color.booking_status_bg_upcoming);
            case BOOKED_WAITLIST:
                return App.instance.getColor(R.color.booking_status_bg_waiting_list);
            case OVERLAP:
                return App.instance.getColor(R.color.booking_status_bg_not_booked);
            case UNKNOWN:
                return App.instance.getColor(android.R.color.transparent);
            case AVAILABLE:
                return App.instance.getColor(android.R.color.transparent);
            case NONE:
                return App.instance.getColor(R.color.booking_status_bg_paid_non_usage);
            default:
                return App.instance.getColor(R.color.booking_status_bg_not_booked);
        }
    }

    /**
     * Detail-screen counterpart of getBookingStatusBgColor. OVERLAP gets its own overlap colour,
     * and UNKNOWN, AVAILABLE and NONE use the not-booked colour instead of transparent or
     * paid-non-usage.
     */
    public int getBookingStatusBgDetailColor() {
        switch (this.bookingStatus) {
            case BOOKED:
                return App.instance.getColor(R.color.booking_status_bg_booked_paid);
            case UPCOMING:
                return App.instance.getColor(R.color.booking_status_bg_upcoming);
            case BOOKED_WAITLIST:
                return App.instance.getColor(R.color.booking_status_bg_waiting_list);
            case OVERLAP:
                return App.instance.getColor(R.color.booking_status_bg_overlap);
            case UNKNOWN:
                return App.instance.getColor(R.color.booking_status_bg_not_booked);
            case AVAILABLE:
                return App.instance.getColor(R.color.booking_status_bg_not_booked);
            case NONE:
                return App.instance.getColor(R.color.booking_status_bg_not_booked);
            default:
                return App.instance.getColor(R.color.booking_status_bg_not_booked);
        }
    }

    /**
     * Returns a drawable resource id rather than a colour. Only BOOKED, UPCOMING, BOOKED_WAITLIST
     * and OVERLAP get a shaped background; every other status is transparent.
     */
    public int getBookingStatusBgResource() {
        switch (this.bookingStatus) {
            case BOOKED:
                return R.drawable.gs_list_slots_green_bg;
            case UPCOMING:
                return R.drawable.bl_list_upcoming_bg;
            case BOOKED_WAITLIST:
                return R.drawable.gs_list_slots_blue_bg;
            case OVERLAP:
                return R.drawable.bl_list_slots_orange_bg;
            default:
                return R.drawable.bl_list_transparent;
        }
    }

    /**
     * Same status split as getBookingStatusBgResource, except that OVERLAP reuses the upcoming
     * drawable.
     */
    public int getBlBookingStatusBgResource() {
        switch (this.bookingStatus) {
            case BOOKED:
                return R.drawable.bl_list_slots_filled_booked_bg;
            case UPCOMING:
                return R.drawable.bl_list_slots_filled_upcoming_bg;
            case BOOKED_WAITLIST:
                return R.drawable.bl_booking_list_availabilty_onwaitlist_bg;
            case OVERLAP:
                return R.drawable.bl_list_slots_filled_upcoming_bg;
            default:
                return R.drawable.bl_list_transparent;
        }
    }

    /**
     * Statuses without their own case, such as AVAILABLE and NONE, get the unbooked label.
     */
    public String getBookingStatusDisplayName() {
        switch (this.bookingStatus) {
            case BOOKED:
                return App.instance.getResources().getString(R.string.GS_STATUS_DISPLAYNAME_BOOKED_PAID);
            case UPCOMING:
                return App.instance.getResources().getString(R.string.bl_status_listdisplayname_upcoming);
            case BOOKED_WAITLIST:
                return App.instance.getResources().getString(R.string.GS_STATUS_DISPLAYNAME_BOOKED_WAITING_LIST);
            case OVERLAP:
                return App.instance.getResources().getString(R.string.bl_status_listdisplayname_overlap);
            case UNKNOWN:
                return App.instance.getResources().getString(R.string.GS_STATUS_DISPLAYNAME_UNKNOWN);
            default:
                return App.instance.getResources().getString(R.string.GS_STATUS_DISPLAYNAME_UNBOOKED);
        }
    }

    /**
     * Returns null for every status except BOOKED, BOOKED_WAITLIST and OVERLAP (UPCOMING
     * included), so callers must handle null.
     */
    public String getBookingStatusDisplayShortName() {
        switch (this.bookingStatus) {
            case BOOKED:
                return App.instance.getResources().getString(R.string.GS_STATUS_LISTDISPLAYNAME_BOOKED_PAID);
            case BOOKED_WAITLIST:
                return App.instance.getResources().getString(R.string.bl_status_listdisplayname_booked_on_waiting_list);
            case OVERLAP:
                return App.instance.getResources().getString(R.string.bl_status_listdisplayname_overlap);
            default:
                return null;
        }
    }

    /**
     * Formats the start date as "yyMdd" in the site's zone and reads it as a number, so items on
     * the same local day share an id. Month is unpadded and day is two digits: month 3, day 5
     * gives yy305, and month 11, day 5 gives yy1105. Any exception, such as a missing start time,
     * yields 0.
     */
    public long getListSectionId() {

        try {
            SimpleDateFormat f = new SimpleDateFormat("yyMdd", Locale.getDefault());
            f.setTimeZone(this.site.getTimeZone());
            return Long.valueOf(f.format(this.slot.getStartTime()));
        } catch (Exception e) {

        }

        return 0;
    }

    public String getSectionTitle() {
        try {
            // Full weekday name in the default locale, followed by the default date format. Both
            // use the site's zone, so the weekday and the date refer to the same local day.
            SimpleDateFormat f = new SimpleDateFormat("EEEE");
            f.setTimeZone(this.site.getTimeZone());
            DateFormat f2 = DateFormat.getDateInstance();
            String dateLabel = CrashLogger.formatInZone(f2, this.site.getTimeZone(), this.slot.getStartTime());

            return f.format(this.slot.getStartTime()) + ", " + dateLabel;
        } catch (Exception e) {

        }
        // Returned on any failure, for example a null start time. updateSearchIndex still appends
        // it.
        return "";
    }

    public BookingStatus getBookingStatus() {
        return bookingStatus;
    }

    public void setBookingStatus(BookingStatus bookingStatus) {
        this.bookingStatus = bookingStatus;
    }

    public int getBookingRef() {
        return bookingRef;
    }

    public void setBookingRef(int bookingRef) {
        this.bookingRef = bookingRef;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }


    /**
     * MEDIUM date with SHORT time for the start time in the site's zone. Null when formatting
     * throws.
     */
    public String getDateAndTimeToDisplay() {
        String timeToDisplay = null;
        try {
            DateFormat df = DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.SHORT);
            timeToDisplay = CrashLogger.formatInZone(df, this.site.getTimeZone(), this.slot.getStartTime());
        } catch (Exception e) {
        }
        return timeToDisplay;
    }

    /**
     * Only NullPointerException is caught, which is what a null start time or a null site produces
     * here. In that case this returns null.
     */
    public String getDay() {
        String dayToDisplay = null;
        try {
            SimpleDateFormat simpleDateformat = new SimpleDateFormat("EEEE", Locale.getDefault()); // the day of the week spelled out completely
            simpleDateformat.setTimeZone(this.site.getTimeZone());

            dayToDisplay = simpleDateformat.format(this.slot.getStartTime());
        } catch (NullPointerException e) {

        }
        return dayToDisplay;
    }

    /**
     * Has no guard, so a null start time throws. It supplies the AM/PM marker that the 12-hour
     * "hh:mm" pattern of getTimeForList leaves out.
     */
    public String getMeridiem() {
        SimpleDateFormat simpleDateformat = new SimpleDateFormat("a", Locale.getDefault());
        simpleDateformat.setTimeZone(this.site.getTimeZone());
        String meridiemToDisplay = simpleDateformat.format(this.slot.getStartTime());

        return meridiemToDisplay;
    }

    /**
     * The device's 24-hour setting picks the pattern: a 14:05 start shows as "14:05" or "02:05". A
     * null start time throws, which is why updateSearchIndex checks it first.
     */
    public String getTimeForList(Context context) {
        String timeToDisplay = null;
        java.text.DateFormat timeFormat;
        boolean is24hr = android.text.format.DateFormat.is24HourFormat(context);
        if (is24hr == true)
            timeFormat = new SimpleDateFormat("HH:mm", Locale.getDefault());
        else
            timeFormat = new SimpleDateFormat("hh:mm", Locale.getDefault());
        timeFormat.setTimeZone(this.getSite().getTimeZone());
        timeToDisplay = timeFormat.format(this.slot.getStartTime());

        return timeToDisplay;
    }

    /**
     * Produces the same output as getTimeForList.
     */
    public String getTimeForBookingsList(Context context) {
        String timeToDisplay = null;
        java.text.DateFormat timeFormat;
        boolean is24hr = android.text.format.DateFormat.is24HourFormat(context);
        if (is24hr == true)
            timeFormat = new SimpleDateFormat("HH:mm", Locale.getDefault());
        else
            timeFormat = new SimpleDateFormat("hh:mm", Locale.getDefault());
        timeFormat.setTimeZone(this.getSite().getTimeZone());


        timeToDisplay = timeFormat.format(this.slot.getStartTime());


        return timeToDisplay;
    }

    public void setSlot(BLSlot slot) {
        this.slot = slot;
    }

    public BLSlot getSlot() {
        return this.slot;
    }

    public boolean isWaitingListEnabled() {
        return this.waitingListEnabled;
    }

    /**
     * A positive position is appended to the label, for example "label 3". A position of 0 or -1
     * gets the generic on-waiting-list label instead.
     */
    public String getWaitingListPositionStatus() {
        String result = "";
        if (this.waitListPos > 0) {
            result = App.instance.getResources().getString(R.string.GS_STATUS_LISTDISPLAYNAME_BOOKED_WAITING_LIST) + " " + this.waitListPos;
        } else {
            result = App.instance.getResources().getString(R.string.GS_STATUS_LISTDISPLAYNAME_BOOKED_ON_WAITING_LIST);
        }
        return result;
    }

    /**
     * Branch order decides the result. With the waiting list enabled, 0 free slots and 0 waiting,
     * the third branch gives the wait label plus " 0". With the waiting list disabled, the same
     * counts and capacity 20 give "0 / 20". A BOOKED item reaches the null return only when no
     * earlier branch matched.
     */
    public String getWaitingListCountString() {
        String result = "";
        if (this.bookingStatus == BookingStatus.UPCOMING) {
            result = App.instance.getResources().getString(R.string.bl_status_listdisplayname_upcoming);
        } else if (this.bookingStatus == BookingStatus.BOOKED_WAITLIST && this.slotsAvailable > 0) {
            result = this.slotsAvailable + " / " + this.slotsTotal;
        } else if (((this.waitListCount == 0 && this.slotsAvailable == 0) || this.waitListCount > 0) && this.waitingListEnabled) {
            result = App.instance.getResources().getString(R.string.GS_LIST_AVAILBADGE_WAIT) + " " + this.waitListCount;
        } else if (this.bookingStatus == BookingStatus.BOOKED) {
            return null;
        } else {
            result = this.slotsAvailable + " / " + this.slotsTotal;
        }
        return result;
    }

    /**
     * Returns null for BOOKED and BOOKED_WAITLIST, and also when no branch matches. For example,
     * an item from the no-arg constructor has the waiting list disabled and slotsAvailable -1, so
     * it gets the no-spaces text. Three free slots use the plural template and one uses the
     * singular. Both waiting-list branches format the same template with waitListCount.
     */
    public String getAvailabilityString() {
        String result = null;
        if (this.bookingStatus == BookingStatus.BOOKED || this.bookingStatus == BookingStatus.BOOKED_WAITLIST) {
                return result;
            } else if (this.bookingStatus == BookingStatus.UPCOMING) {
                result = App.instance.getResources().getString(R.string.bl_status_listdisplayname_upcoming);
            } else if (!this.waitingListEnabled && this.slotsAvailable < 1) {
                result = App.instance.getResources().getString(R.string.bl_availability_no_spaces_no_waitlist_status_in_list);
            } else if (this.waitingListEnabled && this.waitListCount > 0) {
                result = String.format(App.instance.getResources().getString(R.string.bl_availability_waiting_status_in_list), this.waitListCount);
            } else if (this.waitingListEnabled && this.waitListCount == 0 && this.slotsAvailable < 1) {
                result = String.format(App.instance.getResources().getString(R.string.bl_availability_waiting_status_in_list), this.waitListCount);
            } else if (this.slotsAvailable > 0) {
                if (this.slotsAvailable > 1) {
                    result = String.format(App.instance.getResources().getString(R.string.bl_availability_status_in_list), this.slotsAvailable);
                } else {
                    result = String.format(App.instance.getResources().getString(R.string.bl_availability_status_in_list_singular), this.slotsAvailable);
                }
            }

        return result;
    }

    /**
     * Follows the same branch order as getAvailabilityString. When none match, for example a
     * disabled waiting list with free slots, the initial literal is returned.
     */
    public int getAvailabilityTextColor() {
        int result = 0xFF90A4AE;
        if (this.bookingStatus == BookingStatus.BOOKED || this.bookingStatus == BookingStatus.BOOKED_WAITLIST) {
            result = 0xFF90A4AE;
        } else if (this.bookingStatus == BookingStatus.UPCOMING) {
            result = 0xFF90A4AE;
        } else if (!this.waitingListEnabled && this.slotsAvailable < 1) {
            result = 0xFFD84314;
        } else if (this.waitingListEnabled && this.waitListCount > 0) {
            result = 0xFFFF8F01;
        } else if (this.waitingListEnabled && this.waitListCount == 0 && this.slotsAvailable < 1) {
            result = 0xFFFF8F01;
        } else if (this.waitingListEnabled && this.waitListCount == 0 && this.slotsAvailable > 0) {
            result = 0xFF2E7D33;
        }
        return result;
    }

    public int getAvailabilityBgDrawable() {
        int result = 0;
        if (this.bookingStatus == BookingStatus.UPCOMING) {
            result = R.drawable.bl_list_upcoming_bg;
        } else if (this.bookingStatus == BookingStatus.BOOKED_WAITLIST && this.slotsAvailable > 0) {
            result = R.drawable.gs_list_slots_grey_bg;
        } else if ((this.waitListCount <= 0 && this.slotsAvailable == 0) || this.waitListCount > 0) {
            result = R.drawable.gs_list_slots_red_bg;
        } else {
            result = R.drawable.gs_list_slots_grey_bg;
        }
        return result;
    }

    /**
     * Same branch order as getAvailabilityTextColor. A disabled waiting list with free slots
     * matches no branch and keeps the upcoming border.
     */
    public int getAvailabilityBorderDrawable() {
        int result = R.drawable.bl_booking_list_availabilty_upcoming_bg;

        if (this.bookingStatus == BookingStatus.BOOKED_WAITLIST || this.bookingStatus == BookingStatus.BOOKED) {
                result = R.drawable.bl_booking_list_availabilty_upcoming_bg;
            } else if (this.bookingStatus == BookingStatus.UPCOMING) {
                result = R.drawable.bl_booking_list_availabilty_upcoming_bg;
            } else if (!this.waitingListEnabled && this.slotsAvailable < 1) {
                result = R.drawable.bl_booking_list_availabilty_full_bg;
            } else if (this.waitingListEnabled && this.waitListCount > 0) {
                result = R.drawable.bl_booking_list_availabilty_waiting_list_bg;
            } else if (this.waitingListEnabled && this.waitListCount == 0 && this.slotsAvailable < 1) {
                result = R.drawable.bl_booking_list_availabilty_waiting_list_bg;
            } else if (this.waitingListEnabled && this.waitListCount == 0 && this.slotsAvailable > 0) {
                result =  R.drawable.bl_booking_list_availabilty_available_bg;
            }

        return result;
    }

    public void setPriceDisplay(String price) {
        this.priceToDisplay = price;
    }

    public String getPriceDisplay() {
        return priceToDisplay;
    }

    public String getPriceToDisplay() {
        String priceToDisplay = null;

        // Uses the default locale's currency layout with the pound forced as currency. A price of
        // 5.5 prints as "£5.50" in a UK locale, while separators and symbol placement follow the
        // device locale. Returns null when the slot or its price is null.
        NumberFormat format = NumberFormat.getCurrencyInstance();
        Currency currencyForDefaultCountry = Currency.getInstance(Locale.UK);
        format.setCurrency(Currency.getInstance(currencyForDefaultCountry.getCurrencyCode()));

        if (this.getSlot() != null && this.getSlot().getPrice() != null) {
            priceToDisplay = format.format(this.getSlot().getPrice());
        }
        return priceToDisplay;
    }

    public void setPriceDescription(String priceDescription){
        this.priceDescription = priceDescription;
    }

    public String getPriceDescription(){
        return priceDescription;
    }

    public String getTimeSlotId() {
        return timeSlotId;
    }

    public void setTimeSlotId(String timeSlotId) {
        this.timeSlotId = timeSlotId;
    }


    public String getReservationId() {
        return reservationId;
    }

    public void setReservationId(String reservationId) {
        this.reservationId = reservationId;
    }

    public BLSite getSite() {
        return this.site;
    }

    public void setSite(BLSite site) {
        this.site = site;
    }

    /**
     * Builds "available of total" and, when waitListCount is known and the waiting list is
     * enabled, a waiting-list line; the lines are joined with a newline. With slotsAvailable -1
     * nothing is added and null is returned, even when the waiting list is enabled.
     */
    public String getAvailabilityInfo() {
        List<String> availabilityMessage = new ArrayList<>();
        if (this.slotsAvailable != -1) {
            availabilityMessage.add(String.format(App.instance.getString(R.string.GS_DETAILVIEW_AVAILABLE_TEXT), this.slotsAvailable, this.slotsTotal));
            if(this.waitListCount!=-1 && this.isWaitingListEnabled()){
                availabilityMessage.add(String.format(App.instance.getString(R.string.GS_DETAILVIEW_WAITLIST_TEXT), this.waitListCount));
            }
        }
        if (availabilityMessage.size() > 0) {
            return TextUtils.join("\n", availabilityMessage);
        }
        return null;
    }

    public Integer getDuration() {
        return duration;
    }

    public void setDuration(Integer duration) {
        this.duration = duration;
    }

    public String getDurationToDisplay() {
        // The stored duration wins. The slot times are used only when it is null while both times
        // exist, which readIO never leaves, so this happens only after setDuration(null) or
        // setSlot.
        int duration = 0;
        if(this.duration != null) {
            duration = this.duration;
        }else if(this.getSlot().getStartTime() != null && this.getSlot().getEndTime() != null){
            duration = (int)(this.getSlot().getEndTime().getTime() - this.getSlot().getStartTime().getTime()) / 60 + 1;
        }

        if (duration == 0) {
            return null;
        }

        // 90 gives 1 hour 30 minutes through the hour-and-minute template, 120 gives the
        // hours-only template, and 45 gives the minutes template. A duration of 0 returned null
        // earlier.
        if (duration >= 60) {
            int hr = duration / 60;
            int min = duration % 60;
            if (min > 0) {
                return String.format(App.instance.getString(R.string.course_duration_hr_min), hr, min);
            } else {
                return String.format(App.instance.getString(R.string.course_duration_hr), hr);
            }
        } else {
            return String.format(App.instance.getString(R.string.course_duration_min), duration);
        }
    }

    public ActivityItem getType() {
        return this.type;
    }

    public void setType(ActivityItem type) {
        this.type = type;
    }

    public int getSlotsBooked() {
        return slotsBooked;
    }

    public int getSlotsTotal() {
        return slotsTotal;
    }

    public TimeZone getTimeZone() {
        // Reads the zone from the slot, not from site, which is the zone the formatting methods in
        // this class use. readIO sets only the site's zone.
        return this.slot.getSiteTimezone();
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getResourceName() {
        return resourceName;
    }

    public void setResourceName(String resourceName) {
        this.resourceName = resourceName;
    }
}
