/*
 * Holds one bookable schedule entry, a session or a facility-use slot, read from a JSON object,
 * and turns its capacity, waiting-list and booking-status fields into display text, colours and
 * dates. The JSON constructor reads each key in its own try block, so a missing key leaves only
 * that field at its default. It then clears zero-sized waiting lists, falls back to use-based
 * capacity keys, and builds the search index last. The availability methods combine
 * classRemainingAttendeeCapacity, the waiting-list capacities, waitListProcessMethod and
 * bookingStatus to pick string resources from the application instance. Most time-formatting
 * methods use the site's time zone, so they need both a site and a start time.
 */
package com.albelix.legend.modal;

import android.content.Context;

import com.albelix.abbeycroftleisure.R;
import com.albelix.legend.LegendActivityScheduleDetails;
import com.albelix.myfitapplib.App;
import com.albelix.utils.AppUtils;
import crash.CrashLogger;

import java.text.DateFormat;
import java.text.NumberFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LegendScheduleItem implements Comparable<LegendScheduleItem> {

    /**
     * Compared case-insensitively with the JSON "type" value. A match makes the item a CLASS; any
     * other type, this facility constant included, makes it an ACTIVITY.
     */
    public static final String RESERVATION_SESSION = "ReservationForSession";
    public static final String RESERVATION_FACILITY = "ReservationForFacilityUseSlot";
    public static final String PARCEL_KEY = "LegendScheduleItem.PARCEL_KEY";

    public static final int TYPE_CLASS = 1;
    public static final int TYPE_ACTIVITY = 2;

    public String id;
    public String title;
    public String description;
    public boolean ticketed;

    private Date startTime;
    private Date endTime;
    private String reservationId;
    private String statusDesc;
    private String statusText;
    /**
     * Null when the JSON has neither remainingAttendeeCapacity nor remainingUses.
     * getRemainingAttendeeCapacity reads null as 0, and the availability methods use that method.
     */
    public Integer classRemainingAttendeeCapacity;
    /**
     * Stays 0 when the JSON gives neither maximumAttendeeCapacity nor maximumUses, because a
     * primitive int cannot be null.
     */
    public int maximumAttendeeCapacity;
    /**
     * Null means there is no waiting list. It is null when the key is missing, and the constructor
     * also sets it to null when the JSON gives 0. In that case remainingWaitingListCapacity is
     * cleared along with it.
     */
    public Integer maximumWaitingListCapacity;
    public Integer remainingWaitingListCapacity;

    private Site site;
    private LegendActivity activity;
    private LegendFacility facility;
    private LegendCategory category;
    /**
     * Filled only when allowFacilitySelection is true. Its first entry is then a synthetic "Any"
     * facility with identifier "0".
     */
    private ArrayList<LegendFacility> availableFacilities = new ArrayList<>();
    private LegendFacility selectedFacility ;
    /**
     * The first offer in this list sets the price, currency and age limits. The onBehalfOf offers
     * replace it when that array is non-empty.
     */
    private ArrayList<LegendOffer> offers = new ArrayList<>();
    /**
     * Starts with the same offer objects as the top-level offer array. The onBehalfOf offers never
     * replace it.
     */
    private ArrayList<LegendOffer> offersForTicket = new ArrayList<>();
    private ArrayList<LegendLeader> leaders = new ArrayList<>();
    private String userId;
    public boolean isGuest;
    /**
     * Shares the top-level offer objects with offers and offersForTicket, as filled by the JSON
     * constructor.
     */
    private ArrayList<LegendOffer> offersForGuest = new ArrayList<>();
    public boolean isContactMember;
    private String contactMemberName;

    /**
     * Copied from onBehalfOf. Together with a RESERVED status, it decides whether showCheckout is
     * set.
     */
    public String activeOrderIdentifier;
    private int myBookingId;


    /**
     * Written by the setters, but getAgeMin and getAgeMax read the first offer and not these
     * fields.
     */
    public Double ageMin, ageMax ;

    public String imageURL;


    private String priceDescription;

    /**
     * -1 means the value is unknown, and getWaitingListCountString then returns null. The
     * constructor sets it to the number of places taken on the waiting list: maximum 10 with 7
     * remaining gives 3.
     */
    public int waitListPos = -1;

    private LegendActivityType type;

    public boolean showBook, showCancel, showPay ;
    private ActivitySlot slot;

    public boolean reqPay;
    private int bookingRef;

    public boolean showAddMore;

    public boolean siteAllowsSelfRegistration;

    public boolean isShowPay() { return showPay; }

    private String bookingIdentifier;
    private String cancelMessage ;
    private  String ticketName ;
    private Integer ticketId ;
    public int getMaximumAttendeeCapacity() {
        return maximumAttendeeCapacity;
    }

    public int waitListCount = -1;

    /**
     * Built by updateSearchIndex. It stays null for items made with the no-argument constructor
     * until that method is called.
     */
    private String searchIndex;
    public String resourceName;

    /**
     * Set from onBehalfOf.status. It stays UNKNOWN when that object or its status is missing or
     * not recognised.
     */
    public BookingStatus bookingStatus = BookingStatus.UNKNOWN;

    /**
     * NONE means no waiting-list policy. Several availability branches treat NONE as having no
     * waiting list, even when capacities are present.
     */
    public BookingPolicy waitListProcessMethod = BookingPolicy.NONE;

    //User Rights
    public boolean showBookForMe = false, showBookOthers = false, showBookTicketed = false;
    public boolean showAddToWaitingList, showRemoveFromWaitList, showBookGuest ;

    public boolean showCheckout;

    public int getMyBookingId() { return myBookingId; }
    public void setMyBookingId(int id) {  myBookingId = id; }

    public boolean allowGuestBooking;

    public String getUserId() {
        return userId;
    }
    public boolean isGuest() {
        return isGuest;
    }


    public ArrayList<LegendOffer> getOffersForGuest() {
        return this.offersForGuest;
    }
    public boolean isContactMember() {
        return isContactMember;
    }

    public String getContactMemberName() {
        return contactMemberName;
    }

    public void setContactMember(boolean isContactMember) {
        this.isContactMember = isContactMember;
    }

    public void setContactMemberName(String contactMemberName) {
        this.contactMemberName = contactMemberName;
    }

    public void setReservationId(String reservationId) {
        this.reservationId = reservationId;
    }

    public boolean didUpdateActivity = true;
    /**
     * The constructor argument sets this first. A JSON "type" key then overrides it, and the
     * activity block reads it afterwards.
     */
    private LegendActivityScheduleDetails.DetailType bookableItemType = LegendActivityScheduleDetails.DetailType.CLASS;

    protected TimeZone timeZone;

    public void setTicketId(Integer id) {
        ticketId = id ;
    }

    public void setTicketName(String name) {
        ticketName = name ;
    }

    public String getTicketName() {
        return ticketName ;
    }

    public Integer getTicketId() {
        return ticketId ;
    }

    /**
     * Returns null when there are no offers. Otherwise it returns the first offer's minimum, which
     * may itself be null.
     */
    public Double getAgeMin() {
        if (offers.size() > 0) {
            LegendOffer offer = offers.get(0);
            return offer.getAgeMin() ;
        } else {
            return null ;
        }
    }
    /**
     * Like getAgeMin, it returns only the first offer's value, and null when there are no offers.
     */
    public Double getAgeMax() {
        if (offers.size() > 0) {
            LegendOffer offer = offers.get(0);
            return offer.getAgeMax() ;
        } else {
            return null ;
        }
    }

    public void setAgeMin(Double min) {
        ageMin = min;
    }

    public void setAgeMax(Double max) {
        ageMax = max;
    }

    /**
     * String.replace swaps every occurrence of the tag. A null value is written as "0", so a
     * template never keeps a tag for which this method was called.
     */
    private String updateAvailabilityString(String situation, String tag, String value)
    {
        if(value != null) {
            return situation.replace( tag, value);
        }else {
            return situation.replace(tag, "0");
        }
    }

    public boolean allowsBooking() {
        if(this.showBook) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Chooses one template in a fixed order, and the first matching branch wins. Moving a branch
     * changes which text a given state gets. When no branch matches, null is returned and no
     * placeholder is filled.
     */
    public String getAvailabilityInfo(Boolean isDescriptive)
    {
        // Pick the availability template for the current slot and waiting list state
        String resourceString = null;
        // The first two branches cover a waiting-list policy that has no capacity figures. Only
        // the templates without waiting detail can be used here, whatever isDescriptive is. The
        // first branch takes the case with no spaces left, and the second takes any other count.
        if (AppUtils.isNullOrZero(classRemainingAttendeeCapacity)
                && this.waitListProcessMethod != BookingPolicy.NONE
                && remainingWaitingListCapacity == null
                && maximumWaitingListCapacity == null ) {
            //slots_not_available_and_waiting_list_available no descritive
            resourceString = App.instance.getString(R.string.slots_not_available_and_waiting_list_available_without_wait_detail);
        }
        else if (this.waitListProcessMethod != BookingPolicy.NONE
                && remainingWaitingListCapacity == null
                && maximumWaitingListCapacity == null) {
            //slots_available_and_waiting_list_enabled no descritive
            resourceString = App.instance.getString(R.string.slots_available_and_waiting_list_enabled_without_wait_detail);
        }
        else if (AppUtils.isPositive(classRemainingAttendeeCapacity)
                && AppUtils.isPositive(remainingWaitingListCapacity)
                && AppUtils.isPositive(maximumWaitingListCapacity)
                && maximumWaitingListCapacity.equals(remainingWaitingListCapacity))
        {
            //slots_available_and_waiting_list_enabled
            if(isDescriptive) {
                // Reached when spaces remain and the waiting list is still empty, because maximum
                // equals remaining. For example, 5 and 5.
                resourceString = App.instance.getString(R.string.slots_available_and_waiting_list_enabled);
            } else {
                resourceString = App.instance.getString(R.string.slots_available_and_waiting_list_enabled_without_wait_detail);
            }
        }
        else if (AppUtils.isPositive(classRemainingAttendeeCapacity)
                && AppUtils.isPositive(remainingWaitingListCapacity))
        {
            //slots_available_and_waiting_list_available
            if(isDescriptive) {
                // Reached when spaces remain and the waiting list is partly taken. For example,
                // maximum 5 with 2 remaining.
                resourceString = App.instance.getString(R.string.slots_available_and_waiting_list_available);
            }
            else
            {
                resourceString = App.instance.getString(R.string.slots_available_and_waiting_list_available_without_wait_detail);
            }
        }
        else if (AppUtils.isPositive(classRemainingAttendeeCapacity)
                && maximumWaitingListCapacity == null) {
            //slots_available_and_waiting_list_not_enabled
            if(isDescriptive) {
                // Reached when spaces remain and no waiting-list maximum is known. A zero maximum
                // already became null in the constructor.
                resourceString = App.instance.getString(R.string.slots_available_and_waiting_list_not_enabled);
            }
            else
            {
                resourceString = App.instance.getString(R.string.slots_available_and_waiting_list_not_enabled_without_wait_detail);
            }
        }
        else if (AppUtils.isNullOrZero(classRemainingAttendeeCapacity)
                && maximumWaitingListCapacity == null) {
            // slots_not_available_and_waiting_list_not_enabled
            if(isDescriptive) {
                // No spaces and no waiting-list maximum, under the NONE policy. Cases with another
                // policy and no figures were caught by the first branch.
                resourceString = App.instance.getString(R.string.slots_not_available_and_waiting_list_not_enabled);
            }
            else
            {
                resourceString = App.instance.getString(R.string.slots_not_available_and_waiting_list_not_enabled_without_wait_detail);
            }
        }
        else if (AppUtils.isNullOrZero(classRemainingAttendeeCapacity)
                && AppUtils.isPositive(remainingWaitingListCapacity)) {
            //slots_not_available_and_waiting_list_available
            if(isDescriptive) {
                // No spaces, but the waiting list still has at least one place.
                resourceString = App.instance.getString(R.string.slots_not_available_and_waiting_list_available);
            }
            else
            {
                resourceString = App.instance.getString(R.string.slots_not_available_and_waiting_list_available_without_wait_detail);
            }
        }
        else if (AppUtils.isNullOrZero(classRemainingAttendeeCapacity)
                && AppUtils.isNullOrZero(remainingWaitingListCapacity)) {
            // slots_not_available_and_waiting_list_not_available
            if(isDescriptive) {
                // No spaces and no waiting-list places left, so the slot and its waiting list are
                // both full.
                resourceString = App.instance.getString(R.string.slots_not_available_and_waiting_list_not_available);
            }
            else
            {
                resourceString = App.instance.getString(R.string.slots_not_available_and_waiting_list_not_available_without_wait_detail);
            }
        }

        else if (AppUtils.isPositive(classRemainingAttendeeCapacity)
                && AppUtils.isNullOrZero(remainingWaitingListCapacity))
        {
            //slots_available_and_waiting_list_full
            if(isDescriptive) {
                // Spaces remain while the waiting list has no places left, or has a maximum but no
                // remaining figure.
                resourceString = App.instance.getString(R.string.slots_available_and_waiting_list_full);
            }
            else
            {
                resourceString = App.instance.getString(R.string.slots_available_and_waiting_list_full_without_wait_detail);
            }
        }
        // Fills the placeholders only when a template was chosen, so a null result passes through
        // unchanged.
        if(resourceString != null) {

            // Fill in the placeholders of the template
            String temp =   resourceString;
            // The singular label is used only for exactly 1 space. Null and 0 both get the plural
            // label.
            String label = "Spaces";
            if(classRemainingAttendeeCapacity != null)
                if(classRemainingAttendeeCapacity == 1 )
                    label = "Space";
            temp = updateAvailabilityString(temp, "[SPACES]", label);
            // maximumAttendeeCapacity is a primitive, so an item with no capacity keys shows 0
            // here.
            temp = updateAvailabilityString(temp, "[TOTAL_SLOTS]", Integer.toString(maximumAttendeeCapacity));
            // A null classRemainingAttendeeCapacity is shown as 0, since several branches above
            // accept null.
            temp = updateAvailabilityString(temp, "[AVAILABLE_SLOTS]", Integer.toString(getRemainingAttendeeCapacity()));
            // Booked count is the maximum minus the spaces left. For example, 20 - 5 = 15. With no
            // remaining figure, all 20 count as booked.
            temp = updateAvailabilityString(temp, "[BOOKED_SLOTS]", Integer.toString(maximumAttendeeCapacity - getRemainingAttendeeCapacity()));
            // The waiting-list tags are replaced only when both figures are known. Otherwise any
            // such tag stays in the text as written. For example, maximum 10 with 4 remaining
            // gives 10, 4 and 6.
            if(maximumWaitingListCapacity != null && remainingWaitingListCapacity != null) {
                temp = updateAvailabilityString(temp, "[TOTAL_WAITING_LIST]", Integer.toString(maximumWaitingListCapacity));
                temp = updateAvailabilityString(temp, "[AVAILABLE_WAITING_LIST]", Integer.toString(remainingWaitingListCapacity));
                temp = updateAvailabilityString(temp, "[BOOKED_WAITING_LIST]", Integer.toString(maximumWaitingListCapacity -remainingWaitingListCapacity));
            }
            resourceString = temp;
        }

        return resourceString;
    }

    /**
     * Gives a short list label. It returns null for BOOKED, ATTENDED and NOT_ATTENDED, because
     * those items show their status rather than availability.
     */
    public String getAvailabilityText( Boolean isDetailedView)
    {

        String availabilityText = null;
        if(bookingStatus == BookingStatus.BOOKED ||  bookingStatus == BookingStatus.ATTENDED || bookingStatus == BookingStatus.NOT_ATTENDED ){
            return availabilityText;
        }
        // Full means either a waiting list exists and has no places left, or there is no policy
        // and no spaces. For example, a waiting-list maximum of 10 with 0 remaining is full
        // whatever the space count.
        Boolean isFull = false;
        if((maximumWaitingListCapacity != null && remainingWaitingListCapacity != null && maximumWaitingListCapacity>0 && remainingWaitingListCapacity == 0 && remainingWaitingListCapacity == 0) || waitListProcessMethod == BookingPolicy.NONE && getRemainingAttendeeCapacity() == 0 ){
            isFull = true;
        }
        // This branch covers every status except ON_WAITING, so UNKNOWN, UNBOOKED and RESERVED all
        // get an availability count.
        if(bookingStatus != BookingStatus.ON_WAITING) {

            if (isFull) {
                String avialabilityString = App.instance.getResources().getString(R.string.legend_availability_no_spaces_no_waitlist_status_in_list);
                return avialabilityString;
            }
            // Compares spaces left against people already waiting. For example 2 spaces left with
            // a waiting list of 5 of which 2 remain gives 2 - 3 = -1, so the waiting-list text is
            // shown instead of a space count. A null classRemainingAttendeeCapacity counts as 0
            // spaces here.
            if (maximumWaitingListCapacity != null && remainingWaitingListCapacity != null && (getRemainingAttendeeCapacity() - (maximumWaitingListCapacity - remainingWaitingListCapacity)) <= 0) {
                //slots_not_available_and_waiting_list_available
                String avialabilityString = getWaitingListCountString(isDetailedView);
                return avialabilityString;
            }
            // A policy exists but the server gave no waiting-list figures and no spaces, so only
            // the generic waiting text can be shown.
            if (maximumWaitingListCapacity == null && remainingWaitingListCapacity == null && waitListProcessMethod != BookingPolicy.NONE && getRemainingAttendeeCapacity() == 0) {
                //slots_not_available_and_waiting_list_available
                //no descritive
                String avialabilityString = App.instance.getResources().getString(R.string.legend_availability_waiting_without_wait_detail_status_in_list);
                return avialabilityString;
            }
            // Remaining spaces
            String avialabilityString = null;
            // The singular resource is chosen for exactly one space. The count is passed to
            // String.format in both cases.
            if (getRemainingAttendeeCapacity() == 1) {
                avialabilityString = String.format(App.instance.getResources().getString(R.string.legend_availability_status_in_list_singular),getRemainingAttendeeCapacity());
            } else {
                avialabilityString = String.format(App.instance.getResources().getString(R.string.legend_availability_status_in_list), getRemainingAttendeeCapacity());
            }
            return avialabilityString;
        }
        else
        {// On waiting list
            // A user already on the waiting list gets no availability text under STAFF_ONLY or
            // AUTO_BOOK, or when no spaces are left.
            if(waitListProcessMethod == BookingPolicy.STAFF_ONLY){
                return availabilityText;
            }else if( waitListProcessMethod == BookingPolicy.AUTO_BOOK || getRemainingAttendeeCapacity() == 0 ){
                return availabilityText;
            }else{
                // Remaining spaces
                String avialabilityString = null;
                // Under the other policies, a waiting user sees how many spaces have opened. For
                // example, 2 under CONTACT_NOTIFICATION.
                if (getRemainingAttendeeCapacity() == 1) {
                    avialabilityString = String.format(App.instance.getResources().getString(R.string.legend_availability_status_in_list_singular),getRemainingAttendeeCapacity());
                }else{
                    avialabilityString = String.format(App.instance.getResources().getString(R.string.legend_availability_status_in_list), getRemainingAttendeeCapacity());
                }
                return avialabilityString;

            }
        }

    }

    /**
     * Treats a null text, or one containing the literal word "Full", as unavailable unless the
     * item is BOOKED or RESERVED. The word check matches the resolved resource text. A BOOKED item
     * returns true because its text is null. ATTENDED and NOT_ATTENDED also give null, so they
     * return false.
     */
    public boolean isAvailable(Boolean isDetailedView){

        String avialabilityString = getAvailabilityText(isDetailedView);
        if(avialabilityString == null || avialabilityString.contains( "Full")) {
            if(bookingStatus == BookingStatus.BOOKED ||  bookingStatus == BookingStatus.RESERVED  ){
                return true;
            }else return false;
        }

        return true;
    }





    /**
     * Returns null when there is no waiting list or the position is unknown.
     */
    public String getWaitingListCountString(Boolean isDetailedView)
    {


        if(maximumWaitingListCapacity == null  || waitListPos == -1)
            return null;

        // Reads remainingWaitingListCapacity by unboxing it. The only call shown here comes after
        // both capacities are checked to be non-null. When detailed and at least one place is
        // taken, the position is formatted into the text. Otherwise the generic waiting text is
        // returned.
        if(isDetailedView && maximumWaitingListCapacity - remainingWaitingListCapacity > 0)
        {
            String availabilityString = App.instance.getResources().getString(R.string.legend_availability_waiting_status_in_list);
            availabilityString = String.format(availabilityString, waitListPos) ;
            return availabilityString;
        }
        else {
            String availabilityString = App.instance.getResources().getString(R.string.legend_availability_waiting_without_wait_detail_status_in_list);
            return availabilityString;

        }

    }
    /**
     * Matches exact, case-sensitive names. An unrecognised value leaves the current policy
     * unchanged, and method must not be null.
     */
    public void setWaitListProcessMethodFromString(String method)
    {
        if(method.equals("AutoBook"))
        {
            waitListProcessMethod = BookingPolicy.AUTO_BOOK;
        }
        else if(method.equals("StaffOnly"))
        {
            waitListProcessMethod = BookingPolicy.STAFF_ONLY;
        }
        else if(method.equals("StaffOrContact"))
        {
            waitListProcessMethod = BookingPolicy.STAFF_OR_CONTACT;
        }
        else if(method.equals("ContactNotification"))
        {
            waitListProcessMethod = BookingPolicy.CONTACT_NOTIFICATION;
        }
        else if(method.equals("None"))
        {
            waitListProcessMethod = BookingPolicy.NONE;
        }

    }

    public boolean allowsCancelling()
    {
        return this.showCancel;
    }
    //showBook
    public void setShowBook(boolean show) {
        this.showBook = show ;
    }

    /**
     * Only clears the list. setOfferForTicket then appends one offer at a time to the same list
     * object.
     */
    public void clearOfferForTicket()
    {
        offersForTicket.clear();

    }
    public void setOfferForTicket(LegendOffer offer) {
        offersForTicket.add(offer) ;
    }
    // showCancel
    public void setShowCancel(boolean show) {
        this.showCancel = show ;
    }

    // showPay
    public void setShowPay(boolean show) {
        this.showPay = show ;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setSlot(ActivitySlot slot) {
        this.slot = slot;
    }

    public void setStartTime(Date date) {
        this.startTime = date;
    }

    public void setEndTime(Date date) {
        this.endTime = date;
    }

    /**
     * Keeps the caller's list object itself. Later changes to that list show up in getOffers,
     * getPrice and the age getters.
     */
    public void setOffers(ArrayList<LegendOffer> offers) {
        this.offers = offers;
    }

    public void setOffersForTicket(ArrayList<LegendOffer> offersForTicket) {
        this.offersForTicket = offersForTicket;
    }

    public void setIsTicketed(boolean ticketed) {
        this.ticketed = ticketed ;
    }

    public boolean getIsTicketed() {
        return this.ticketed ;
    }

    public void setIsGuest(boolean isGuest) {
        this.isGuest = isGuest;
    }
    public void setOffersForGuest(ArrayList<LegendOffer> offersForGuest) {
        this.offersForGuest = offersForGuest;
    }
    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setSite(Site site) {
        this.site = site;
    }

    public void setFacility(LegendFacility facility) {
        this.facility = facility;
    }

    public void setActivity(LegendActivity activity) {
        this.activity = activity;
    }

    public void setType(LegendActivityType type) {
        this.type = type;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    /**
     * Replaces the value the constructor derived from the waiting-list capacities. -1 marks the
     * position as unknown again.
     */
    public void setWaitListPos(int pos) {
        this.waitListPos = pos;
    }

    /**
     * "None" and "Cancelled" both map to UNBOOKED, so a string never produces CANCELLED; only
     * setBookingStatus can set it. An unrecognised string leaves the status unchanged.
     */
    public void setBookingStatusFromString(String status) {
        if(status.equals("Booked")){
            this.bookingStatus = BookingStatus.BOOKED;
        }
        else if(status.equals("Reserved"))
        {
            this.bookingStatus = BookingStatus.RESERVED;
        }
        else if(status.equals("WaitingList"))
        {
            this.bookingStatus = BookingStatus.ON_WAITING;
        }
        else if(status.equals("None"))
        {
            this.bookingStatus = BookingStatus.UNBOOKED;
        }
        else if(status.equals("Cancelled"))
        {
            this.bookingStatus = BookingStatus.UNBOOKED;
        }
        else if(status.equals("NotAttended"))
        {
            this.bookingStatus = BookingStatus.NOT_ATTENDED;
        }
        else if(status.equals("Attended"))
        {
            this.bookingStatus = BookingStatus.ATTENDED;
        }

    }

    public void setImageURL(String imageURL) {
        this.imageURL = imageURL;
    }

    public void setBookingStatus(BookingStatus bookingStatus) {
        this.bookingStatus = bookingStatus ;
    }

    public void setBookableItemType(LegendActivityScheduleDetails.DetailType type){
        this.bookableItemType = type;
    }

    public LegendActivityScheduleDetails.DetailType getBookableItemType() {
        return bookableItemType;
    }

    public void setResourceName(String resourceName) {
        this.resourceName = resourceName;
    }

    public void setBookingIdentifier(String val) {
        bookingIdentifier = val;
    }

    public void setCancelMessage(String val) {
        cancelMessage = val;
    }

    public void setStatusText(String desc){
        this.statusText = desc;
    }

    public String getStatusText() {
        return statusText;
    }



    /**
     * Leaves every field at its default: status UNKNOWN, policy NONE, empty lists and a null
     * search index.
     */
    public LegendScheduleItem() { }



    /**
     * Uses CLASS unless the JSON carries a "type" key.
     */
    public LegendScheduleItem(JSONObject data) {
        this(data, LegendActivityScheduleDetails.DetailType.CLASS);
    }

    /**
     * Every key is optional. Each read sits in its own try block, so a missing or wrongly typed
     * key leaves that field at its default and the rest is still read. Some blocks depend on
     * earlier ones, so their order matters.
     */
    public LegendScheduleItem(JSONObject data, LegendActivityScheduleDetails.DetailType bookableType) {

        // Set before parsing, so it stays as the fallback when "type" is absent. The "type" block
        // further down overrides it.
        this.setBookableItemType(bookableType);

        try {
            this.id = data.getString("identifier");
        } catch ( JSONException ignore) {}

        try {
            this.title = data.getString("name");
        } catch ( JSONException ignore) {}

        try {
            this.ticketed = data.getBoolean("ticketed");
        } catch (JSONException ignore ) { }

        try {
            this.allowGuestBooking = data.getBoolean("allowGuestBooking");
        } catch (JSONException ignore ) { }

        try {
            this.description = data.getString("description");
        } catch ( JSONException ignore) {}

        try {
            JSONArray offersData = data.getJSONArray("offer");
            // Each parsed offer object goes into all three lists, so the lists share the same
            // instances.
            if (offersData.length() > 0) {
                for (int i = 0; i < offersData.length(); ++i) {
                    JSONObject offerData = offersData.getJSONObject(i);
                    LegendOffer offer = new LegendOffer(offerData);



                    this.offers.add(offer);
                    this.offersForTicket.add(offer);
                    this.offersForGuest.add(offer);
                }
            }
        } catch ( JSONException ignore ) {}

        try {
            // When onBehalfOf is missing, the status, reservation, order and replacement offers
            // are all skipped, and the stack trace is printed.
            JSONObject onBehalfOfData = data.getJSONObject("onBehalfOf");
            // optString returns an empty string for a missing key. That matches no known status,
            // so the status stays UNKNOWN.
            String statuss = onBehalfOfData.optString("status");
            if(statuss != null) {
                this.setBookingStatusFromString(statuss);
            }
            try {
                this.reservationId = onBehalfOfData.getString("identifier");
            } catch ( JSONException ignore) {}
            // If statusMessage is missing, statusDesc stays unset and the offers and
            // activeOrderIdentifier that follow are still read.
            try {
                this.statusDesc = onBehalfOfData.getString("statusMessage");
            } catch ( JSONException ignore) {}
            try {
                JSONArray offersData = onBehalfOfData.getJSONArray("offer");
                if (offersData.length() > 0) {
                    // Clears and refills only offers, and only when this array has entries. The
                    // ticket and guest lists keep the top-level offers.
                    this.offers.clear();
                    for (int i = 0; i < offersData.length(); ++i) {
                        JSONObject offerData = offersData.getJSONObject(i);
                        LegendOffer offer = new LegendOffer(offerData);

                        this.offers.add(offer);
                    }
                }
            } catch ( JSONException ignore) {}


            try {
                // The status is read above, so the RESERVED check sees the value from this same
                // object. Comparing with the text "null" keeps a JSON null from counting as an
                // order.
                activeOrderIdentifier = onBehalfOfData.getString("activeOrderIdentifier");
                String orderIdentifier = activeOrderIdentifier;
                if(bookingStatus == BookingStatus.RESERVED){
                    if(!orderIdentifier.equals("null") &&  orderIdentifier != null){
                        this.showCheckout = true;
                    }
                }
            } catch ( JSONException ignore) {}

        } catch ( JSONException e) { e.printStackTrace(); }

        try {
            JSONObject siteData = data.getJSONObject("location");
            // Every JSON object key in this constructor is read with getJSONObject, which throws
            // instead of returning null when the key is missing. The try blocks rely on that.
            if (siteData != null) {
                this.site = new Site(siteData);
            }
        } catch (JSONException ignore) {}

        try {
            JSONObject contactData = data.getJSONObject("contact");
            if (contactData != null) {
                // isGuest is read first. If it is missing, the exception also skips the
                // identifier.
                this.isGuest = contactData.getBoolean("isGuest");
                this.userId = contactData.getString("identifier");
            }
        } catch (JSONException ignore) {}



        try {
            JSONObject ticketData = data.getJSONObject("ticket");
            if (ticketData != null) {
                // When the name is missing, the id is skipped too, because both reads share one
                // try block.
                this.ticketName = ticketData.getString("name");
                this.ticketId = ticketData.getInt("id");
            }
        } catch (JSONException ignore) {}


        try {
            String startDateData = data.getString("startDate");
            if (startDateData != null) {
                // The pattern expects a numeric zone offset such as +0100 after the seconds. A
                // string that does not parse leaves the start time null, and the later time-based
                // fields are then skipped.
                this.startTime = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ").parse(startDateData);
            }
        } catch (JSONException | ParseException ignore) {}


        try {
            String endDateData = data.getString("endDate");
            if (endDateData != null) {
                this.endTime = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ").parse(endDateData);
            }
        } catch (JSONException | ParseException ignore) {}

        try {
            // The duration field is used only when there is no end date. For example a start of
            // 10:00 with PT45M gives an end of 10:45. A missing start time leaves the end time
            // unset.
            if(this.endTime == null && getStartTime() != null) {
                String durationString = data.getString("duration");
                if(durationString != null){
                    // Duration.parse reads an ISO-8601 duration. Zero or negative durations leave
                    // the end time unset.
                    long duration = Duration.parse(durationString).getSeconds();
                    if (duration > 0) {
                        Calendar c = Calendar.getInstance();
                        c.setTime(getStartTime());
                        c.add(Calendar.SECOND,  (int)duration);
                        this.endTime = c.getTime();
                    }

                }

            }
        } catch (JSONException ignore) { }


        try {
            // getInt leaves this null when the key is missing. The uses fallback near the end may
            // fill it.
            this.classRemainingAttendeeCapacity = data.getInt("remainingAttendeeCapacity");
        } catch ( JSONException ignore ) {}

        try {
            this.maximumAttendeeCapacity = data.getInt("maximumAttendeeCapacity");
        } catch ( JSONException ignore ) {}

        try {
            this.maximumWaitingListCapacity = data.getInt("maximumWaitingListCapacity");
        } catch ( JSONException ignore ) {}

        try {
            this.remainingWaitingListCapacity = data.getInt("remainingWaitingListCapacity");
        } catch ( JSONException ignore ) {}

        // A zero maximum means no waiting list. Both values become null, so the availability
        // branches that test for null take over and waitListPos stays -1.
        if(maximumWaitingListCapacity != null && maximumWaitingListCapacity == 0)
        {
            maximumWaitingListCapacity = null;
            remainingWaitingListCapacity = null;
        }
        if(maximumWaitingListCapacity != null && remainingWaitingListCapacity != null) {
            // Runs after the zero check, so a cleared waiting list never gets a position. For
            // example, maximum 8 with 5 remaining gives 3.
            setWaitListPos(maximumWaitingListCapacity - remainingWaitingListCapacity);
        }

        try {
            String type = data.getString("type");
            // This must run before the activity block, which reads the activity type only for
            // ACTIVITY items.
            if(type.equalsIgnoreCase(LegendScheduleItem.RESERVATION_SESSION))
            {
                this.setBookableItemType(LegendActivityScheduleDetails.DetailType.CLASS);
            }
            else
            {
                this.setBookableItemType(LegendActivityScheduleDetails.DetailType.ACTIVITY);
            }
        } catch (JSONException ignore) { }

        try {
            JSONArray actions = data.getJSONArray("potentialAction");
            String action ;


            for (int i = 0; i < actions.length(); i++) {
                // Each known action only turns its flag on. Unknown actions are ignored, and
                // missing ones leave the flags false.
                action = actions.getString(i) ;
                if (action.equals("ShowBook")) {
                    this.showBook = true ;
                } else if (action.equals("ShowAddToWaitingList")) {
                    this.showAddToWaitingList = true;
                } else if (action.equals("ShowRemoveFromWaitingList")) {
                    this.showRemoveFromWaitList = true ;
                } else if (action.equals("ShowCancelBooking")) {
                    this.showCancel = true ;
                }else if (action.equals("ShowBookGuest")) {
                    this.showBookGuest = true ;
                }
            }
        } catch (JSONException ignore) { }

        try {
            JSONArray activityData = data.getJSONArray("activity");
            if (activityData.length() > 0) {
                // Only the first activity is used. It is assigned before "broader" is read, so a
                // missing "broader" array still keeps the activity.
                JSONObject singleActivityData = activityData.getJSONObject(0);
                this.activity = new LegendActivity(singleActivityData);

                if(singleActivityData.getJSONArray("broader") != null && this.bookableItemType == LegendActivityScheduleDetails.DetailType.ACTIVITY) {
                    JSONArray types = singleActivityData.getJSONArray("broader");
                    if (activityData.length() > 0) {
                        // The type comes from the first "broader" entry, and only for items that
                        // the "type" key or the constructor argument marked as ACTIVITY.
                        JSONObject typeData = types.getJSONObject(0);
                        this.setType(new LegendActivityType(typeData));
                    }
                }
            }
        } catch ( JSONException ignore) { }





        try {
            JSONArray categoryData = data.getJSONArray("category");
            if (categoryData.length() > 0) {
                // Only the first category is kept.
                JSONObject singleCategoryData = categoryData.getJSONObject(0);
                this.category = new LegendCategory(singleCategoryData);
            }
        } catch ( JSONException ignore) { }

        try {
            JSONArray facilityData = data.getJSONArray("facility");
            if (facilityData.length() > 0) {
                // Only the first facility is kept as the item's facility, separate from the
                // selectable facilities below.
                JSONObject singleFacilityData = facilityData.getJSONObject(0);
                this.facility = new LegendFacility(singleFacilityData);
            }
        } catch ( JSONException ignore) { }

        try {
            JSONArray leadersData = data.getJSONArray("leader");
            JSONObject singleLeaderData;
            LegendLeader leader;
            // A bad entry stops the loop, but the leaders added before it are kept.
            for (int i = 0; i < leadersData.length(); i++) {
                singleLeaderData = leadersData.getJSONObject(i);
                leader = new LegendLeader(singleLeaderData);
                this.leaders.add(leader);
            }
        } catch ( JSONException ignore) { }

        try {
            String waitListProcessMethod = data.getString("waitingListProcessMethod");
            // Any unrecognised text leaves the policy at NONE.
            setWaitListProcessMethodFromString(waitListProcessMethod);
        } catch ( JSONException ignore) { }


        boolean enabled = false;
        try {
            enabled = data.getBoolean("allowFacilitySelection");
        } catch ( JSONException ignore) { }

        // Facility availability is read only when selection is enabled. Otherwise
        // availableFacilities stays empty.
        if(enabled) {
            try {
                JSONArray JSONfacilityData = data.getJSONArray("facilityAvailability");
                LegendFacility facilityA;
                for (int i = 0; i < JSONfacilityData.length(); i++) {
                    JSONObject singleFacilityDataA = JSONfacilityData.getJSONObject(i);
                    facilityA = new LegendFacility(singleFacilityDataA);
                    if(facilityA.isAvailable) {
                        // The "Any" choice is inserted once, just before the first available
                        // facility. It never appears when no facility is available. For example,
                        // two available facilities give Any, A, B.
                        if (availableFacilities.size() == 0) {
                            LegendFacility anyFacility = new LegendFacility();
                            anyFacility.setIdentifier("0");
                            anyFacility.setName("Any");
                            availableFacilities.add(anyFacility);
                        }
                        availableFacilities.add(facilityA);
                    }
                }
            } catch ( JSONException ignore) { }
        }

        // Facility slots report their capacity as uses
        boolean booking = (classRemainingAttendeeCapacity == null || classRemainingAttendeeCapacity.equals(0));
        // Runs after the capacity keys, so a remainingAttendeeCapacity of 0 is still replaced. For
        // example, 0 with remainingUses 3 gives 3.
        if(booking ) {
            try {
            classRemainingAttendeeCapacity = data.getInt("remainingUses");
            } catch ( JSONException ignore ) {}
        }

        // Replaces the maximum only when maximumAttendeeCapacity was missing or 0.
        if(maximumAttendeeCapacity == 0 ) {
            try {
                maximumAttendeeCapacity = data.getInt("maximumUses");
            } catch ( JSONException ignore) {}
        }
        // This must come last because the index reads the title, activity, site and start time.
        // The time is left out of the index when the site or start time is missing.
        this.updateSearchIndex();
    }

    public LegendActivityType getType() {
        return type;
    }

    public String getImageURL() {
        return imageURL ;
    }

    public String getId() {
        return id ;
    }

    /**
     * Joins the activity identifier and the site id with an underscore. It returns null when
     * either is missing.
     */
    public String getFavouriteId() {
        String favouriteId ;
        if (activity == null || site == null) {
            return null ;
        }
        favouriteId = activity.getIdentifier() + "_" + site.getId();
        return favouriteId ;
    }

    /**
     * Formats the weekday in the device's default time zone, not the site's, and wraps it in a
     * small tag. A missing start time makes format throw NullPointerException, which is turned
     * into null.
     */
    public String getDay() {
        String date ;
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("EEEE");
        String day;

        try {
            day = simpleDateFormat.format(getStartTime());
            date =  "<small>"+day+"</small>";

        } catch (NullPointerException ignore) { return null; }

        return date;
    }

    public String getTitle() {
        return title ;
    }

    public String getDescription() {
        return description ;
    }

    public LegendFacility getFacility() {
        return facility ;
    }

    public ActivitySlot getSlot() {
        return slot;
    }

    public LegendActivity getActivity() {
        return activity ;
    }

    public Site getSite() {
        return site ;
    }

    public Date getStartTime() {
        return startTime ;
    }

    public Date getEndTime() {
        return endTime ;
    }

    public String getReservationId() {
        return reservationId ;
    }

    public String getStatusDesc() {
        return statusDesc ;
    }

    public void setStatusDesc(String desc){
        this.statusDesc = desc;
    }

    /**
     * Null counts as 0, so every availability check treats unknown capacity as no spaces.
     */
    public int getRemainingAttendeeCapacity() {
        int capacity = 0;
        if (classRemainingAttendeeCapacity != null) {
            capacity = classRemainingAttendeeCapacity ;
        } else {
            capacity = 0 ;
        }
        return capacity ;
    }

    public void setAvailableFacilities(ArrayList<LegendFacility> facilities) {
        this.availableFacilities = facilities;
    }

    public ArrayList<LegendFacility> getAvailableFacilities() {
        return this.availableFacilities ;
    }

    public void setSelectedFacility(LegendFacility facility) {
        this.selectedFacility = facility;
    }

    public LegendFacility getSelectedFacility() {
        return this.selectedFacility ;
    }

    public ArrayList<LegendOffer> getOffers() {
        return offers ;
    }

    public ArrayList<LegendOffer> getOffersForTicket() {
        return offersForTicket ;
    }

    public ArrayList<LegendLeader> getLeaders() { return leaders ; }

    public LegendCategory getCategory() {
        return category ;
    }

    /**
     * Returns the first offer's price, or 0.0 when there are no offers.
     */
    public double getPrice() {
        if (offers.size() > 0) {
            LegendOffer offer = offers.get(0);
            return offer.getPrice() ;
        } else {
            return 0.0 ;
        }
    }

    /**
     * Formats the first offer's price in the device locale with that offer's currency. It returns
     * null when there are no offers.
     */
    public String getPriceToDisplay() {
        String priceToDisplay ;
        if (offers.size() > 0) {
            LegendOffer offer = offers.get(0);
            NumberFormat numberFormat = NumberFormat.getCurrencyInstance(Locale.getDefault());
            numberFormat.setCurrency(offer.getCurrency());
            priceToDisplay = numberFormat.format(offer.getPrice());
        } else {
            priceToDisplay = null ;
        }

        return priceToDisplay ;
    }

    /**
     * Splits the minutes into hours and minutes. For example, 90 gives the hour-and-minute
     * resource with 1 and 30, 120 gives the hour resource with 2, and 45 gives the minute
     * resource. It returns null when either time is missing.
     */
    public String getDurationToDisplay() {
        String duration ;
        Integer durationAsInteger = getDuration();

        if (durationAsInteger == null) {
            return null ;
        }

        if (durationAsInteger >= 60) {
            int hours = durationAsInteger / 60;
            int minutes = durationAsInteger % 60;

            if (minutes > 0) {
                duration = String.format(App.instance.getString(R.string.course_duration_hr_min), hours, minutes) ;
            } else {
                duration = String.format(App.instance.getString(R.string.course_duration_hr), hours);
            }
        }
        else {
            duration = String.format(App.instance.getString(R.string.course_duration_min), durationAsInteger);
        }

        return duration ;
    }

    /**
     * Medium date and short time, passed with the site's time zone to CrashLogger.formatDate. Any
     * exception, such as a missing site, gives null.
     */
    public String getDateAndTimeToDisplay() {
        String dateAndTime ;

        try {
            DateFormat formater = DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.SHORT);
            String dateText = CrashLogger.formatDate(formater, site.getTimeZone(), getStartTime());
            dateAndTime = "<b>" + dateText + "</b>";
        } catch (Exception ignore) { return null; }

        return dateAndTime;
    }

    /**
     * The pattern starts with a space. AM and PM are lowercased after formatting, for example "PM"
     * becomes "pm". It returns null when the site or start time is missing.
     */
    public String getDateToDisplay() {
        String date ;
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(" dd-MMM-yyyy hh:mm a");

        try {
            TimeZone timeZone = site.getTimeZone();
            Date statTime = getStartTime();
            simpleDateFormat.setTimeZone(timeZone);
            date = simpleDateFormat.format(statTime);
            date = date.replace("AM", "am").replace("PM", "pm");
        } catch (Exception ignore) { return null; }

        return date;
    }

    /**
     * Joins the weekday and the default date format, both in the site's zone. On failure it
     * returns an empty string, never null.
     */
    public String getSectionTitle() {
        try {
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("EEEE");
            DateFormat dateFormat = DateFormat.getDateInstance();
            String date = CrashLogger.formatDate(dateFormat, site.getTimeZone(), getStartTime());
            String day;

            simpleDateFormat.setTimeZone(site.getTimeZone());
            day = simpleDateFormat.format(getStartTime());

            return day + ", " + date;
        } catch (Exception ignore) { return ""; }
    }

    /**
     * Has no try block, so it needs a site and a start time. It gives only the AM/PM marker in the
     * device locale.
     */
    public String getMeridiem() {
        String meridiem = "";
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("a", Locale.getDefault());

        simpleDateFormat.setTimeZone(site.getTimeZone());
        meridiem = simpleDateFormat.format(getStartTime());

        return meridiem;
    }

    /**
     * The 12-hour pattern carries no AM/PM marker; getMeridiem formats that separately. It needs a
     * site and a start time.
     */
    public String getTimeForList(Context context) {
        String timeForList ;
        String timeFormat;

        if (android.text.format.DateFormat.is24HourFormat(context)) {
            timeFormat = "HH:mm";
        } else {
            timeFormat = "hh:mm";
        }

        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(timeFormat, Locale.getDefault());
        simpleDateFormat.setTimeZone(site.getTimeZone());
        timeForList = simpleDateFormat.format(getStartTime());

        return timeForList;
    }

    /**
     * Same formatting as getTimeForList. It also needs a site and a start time.
     */
    public String getTimeForBookingsList(Context context) {
        String timeFormat;

        if (android.text.format.DateFormat.is24HourFormat(context)) {
            timeFormat = "HH:mm";
        } else {
            timeFormat = "hh:mm";
        }

        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(timeFormat, Locale.getDefault());
        simpleDateFormat.setTimeZone(getSite().getTimeZone());
        return simpleDateFormat.format(getStartTime());
    }

    public TimeZone getTimeZone() {
        return timeZone ;
    }

    /**
     * Whole minutes between start and end. For example, 5,400,000 ms gives 90. It returns null
     * when either time is missing.
     */
    public Integer getDuration() {
        if (getEndTime() == null || getStartTime() == null ) {
            return null ;
        } else {
            return (int) (getEndTime().getTime() - getStartTime().getTime())/1000/60;
        }
    }

    public int getBookingRef() {
        return bookingRef;
    }

    public void setBookingRef(int ref) {
        bookingRef = ref;
    }

    public String getBookingIdentifier() {
        return bookingIdentifier;
    }

    public String getCancelMessage() {
        return cancelMessage;
    }

    /**
     * A positive position is appended to the waiting-list label, for example 3 gives "<label> 3".
     * Zero or -1 switches to the label without a number.
     */
    public String getWaitingListPositionStatus() {
        String status = App.instance.getResources().getString(R.string.GS_STATUS_LISTDISPLAYNAME_BOOKED_WAITING_LIST);

        if (waitListPos > 0) {
            status += " " + waitListPos ;
        } else {
            status = App.instance.getResources().getString(R.string.GS_STATUS_LISTDISPLAYNAME_BOOKED_ON_WAITING_LIST);
        }

        return status ;
    }

    public void setPriceDescription(String description) {
        priceDescription = description;
    }

    public String getPriceDescription() {
        return priceDescription ;
    }

    public int getWaitListPos() {
        return waitListPos;
    }
    public BookingStatus getBookingStatus() { return bookingStatus; }

    /**
     * CANCELLED is reachable only through setBookingStatus. UNKNOWN and UNBOOKED fall through to
     * the not-booked colour.
     */
    public int getBookingStatusBgColor() {
        switch (bookingStatus) {
            case BOOKED:
            case ATTENDED:
            case NOT_ATTENDED:
                return App.instance.getColor(R.color.booking_status_bg_booked_paid);
            case RESERVED:
                return App.instance.getColor(R.color.legend_status_reserved_bg);
            case ON_WAITING:
                return App.instance.getColor(R.color.legend_status_slots_waitlist_bg);
            case CANCELLED:
                return App.instance.getColor(R.color.android_red);
            default:
                return App.instance.getColor(R.color.booking_status_bg_not_booked);
        }
    }

    /**
     * Differs from getBookingStatusBgColor only in the colour for booked, attended and
     * not-attended items.
     */
    public int getBookingStatusBgDetailColor() {
        switch (bookingStatus) {
            case BOOKED:
            case ATTENDED:
            case NOT_ATTENDED:
                return App.instance.getColor(R.color.gs_slots_availability_available);
            case RESERVED:
                return App.instance.getColor(R.color.legend_status_reserved_bg);
            case ON_WAITING:
                return App.instance.getColor(R.color.legend_status_slots_waitlist_bg);
            case CANCELLED:
                return App.instance.getColor(R.color.android_red);
            default:
                return App.instance.getColor(R.color.booking_status_bg_not_booked);
        }
    }

    /**
     * RESERVED and ON_WAITING have no drawable of their own and get the transparent one.
     */
    public int getBookingStatusBgResource() {
        switch (bookingStatus) {
            case BOOKED:
            case ATTENDED:
            case NOT_ATTENDED:
                return R.drawable.gs_list_slots_green_bg;
            case CANCELLED:
                return R.drawable.gs_list_slots_red_bg;
            default:
                return R.drawable.bl_list_transparent;
        }
    }

    /**
     * UNKNOWN has its own text. Every other status without a case, such as UNBOOKED, gets the
     * unbooked text.
     */
    public String getBookingStatusDisplayName() {
        switch (bookingStatus) {
            case BOOKED:
                return App.instance.getResources().getString(R.string.GS_STATUS_DISPLAYNAME_BOOKED_PAID);
            case ATTENDED:
                return App.instance.getResources().getString(R.string.legend_booking_status_long_attended);
            case NOT_ATTENDED:
                return App.instance.getResources().getString(R.string.legend_booking_status_long_not_attended);
            case SCHEDULE:
                return App.instance.getResources().getString(R.string.legend_booking_status_scheduled_title);
            case RESERVED:
                return App.instance.getResources().getString(R.string.legend_booking_status_reserverd_title);
            case ON_WAITING:
                return App.instance.getResources().getString(R.string.legend_status_on_waiting_for_detail);
            case CANCELLED:
                return App.instance.getResources().getString(R.string.legend_status_on_cancelled_for_detail);
            case UNKNOWN:
                return App.instance.getResources().getString(R.string.GS_STATUS_DISPLAYNAME_UNKNOWN);
            default:
                return App.instance.getResources().getString(R.string.GS_STATUS_DISPLAYNAME_UNBOOKED);
        }
    }

    /**
     * Returns null for UNKNOWN, UNBOOKED and any other status without a case, so callers must
     * handle no label.
     */
    public String getBookingStatusDisplayShortName() {
        switch (bookingStatus) {
            case BOOKED:
                return App.instance.getResources().getString(R.string.GS_STATUS_LISTDISPLAYNAME_BOOKED_PAID);
            case ATTENDED:
                return App.instance.getResources().getString(R.string.legend_booking_status_attended);
            case NOT_ATTENDED:
                return App.instance.getResources().getString(R.string.legend_booking_status_not_attended);
            case SCHEDULE:
                return App.instance.getResources().getString(R.string.legend_booking_status_scheduled_title);
            case RESERVED:
                return App.instance.getResources().getString(R.string.legend_booking_status_reserverd_title);
            case ON_WAITING:
                return App.instance.getResources().getString(R.string.legend_status_on_waiting_for_list);
            case CANCELLED:
                return App.instance.getResources().getString(R.string.legend_status_cancelled_for_list);
            default:
                return null;
        }
    }

    public String getResourceName() {return resourceName;}

    // create search index
    public String getSearchIndex(){ return searchIndex; }

    /**
     * Joins the title, list time, activity name, site name and section title. The time is added
     * only with a site and a start time. getSectionTitle never returns null, so its separator is
     * always appended, even when the title text is empty.
     */
    public void updateSearchIndex()
    {
        searchIndex = "";
        if(this.title != null) {
            searchIndex += this.title;
        }
        if(getSite() != null && getStartTime() != null && getTimeForList(App.instance) != null) {
            searchIndex += (", " + getTimeForList(App.instance));
        }
        if(getActivity() != null && getActivity().getName() != null) {
            searchIndex += (" ," + getActivity().getName());
        }
        if(getSite() != null && getSite().getName() != null) {
            searchIndex += (" ," + getSite().getName());
        }
        if(getSectionTitle() != null) {
            searchIndex += (" ," + getSectionTitle());
        }
    }
    /**
     * Both items must have a start time. Items with equal times compare as 0, so a sort keeps
     * their relative order.
     */
    @Override
    public int compareTo(LegendScheduleItem o) {
        // Items are ordered by start time, earliest first.
        if (o.getStartTime().before(this.getStartTime())) {
            return 1;
        }
        else if (this.getStartTime().before(o.getStartTime())){
            return -1;
        }
        else {
            return 0;
        }
    }

    /**
     * Reads the start day in the site's zone as a number built from a two-digit year, an unpadded
     * month and a two-digit day, so the id has 5 or 6 digits. A missing site or start time gives
     * 0.
     */
    public long getListSectionId() {
        try {
            SimpleDateFormat dateFormat = new SimpleDateFormat("yyMdd", Locale.getDefault());
            dateFormat.setTimeZone(site.getTimeZone());
            return Long.valueOf(dateFormat.format(getStartTime()));
        } catch (Exception ignore) {
            return 0;
        }

    }

    public boolean isShowBook() {
        return showBook;
    }

    public boolean isShowCancel() {
        return showCancel;
    }
}
