/*
 * Models one bookable time slot of an activity. A slot is filled either from a server JSON object
 * through readIO or field by field through setters, as the parcel reader does. Two status enums
 * drive display: SlotStatus comes from the numeric "s" code, while BookingStatus is set directly
 * or looked up from the booking status text. The helper methods turn these enums and the start
 * time into colours, resource strings and formatted dates through App.instance. Most helpers need
 * startTime, the relevant status, and an activity with a site to be set first, because they unbox
 * or switch on them without null checks.
 */
package com.albelix.gsActivity.entity;

import android.content.Context;
import android.text.TextUtils;
import android.text.format.DateFormat;

import com.albelix.abbeycroftleisure.R;
import com.albelix.gsClass.modal.GSScheduleItem;
import com.albelix.myfitapplib.App;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Currency;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

import org.json.JSONException;
import org.json.JSONObject;

public class GSSlot {
    private boolean showBook;
    private boolean showCancel;
    private String statusTitle;
    private boolean showPay;
    private boolean paymentRequired;
    /**
     * Null means the count is unknown. getSpaces and getAvailabilityInfo return null in that case,
     * and readIO leaves the field null when "slotsAvailable" is absent.
     */
    public Integer slotsAvailable=null;
    /**
     * Stays -1 when the JSON has no "slotsTotal". getAvailabilityInfo formats the value as is,
     * including -1.
     */
    public int slotsTotal=-1;
    /**
     * Starts at 0, so a slot whose price is missing or fails to parse reports 0 rather than null.
     */
    private Float price=new Float(0);
    private BookingStatus bookingStatus;
    /**
     * Seconds since the epoch: every formatter multiplies it by 1000 before building a Date, so
     * 1000 becomes 1,000,000 ms.
     */
    private Long startTime;
    private GSScheduleItem activity;
    private Currency currency;
    private SlotStatus slotStatus;
    private TimeZone siteTimezone;
    private BookableItem bookableItem;
    private boolean attended;
    private String displayText;
    private String bookableItemId;
    private int bookingRef;
    private String statusDesc;
    private String priceToDisplay;
    private Long endTime;
    private int bookingId;
    private String bookingStatusText;
    private String priceDesc;
    private String amPm;


    public static final String GS_SLOT_PARCEL_KEY="GS_SLOT_PARCEL_KEY";

    /**
     * setStatus maps the numeric codes 0 to 3 onto these constants in declaration order.
     * getBgColor and getForegroundColor switch on the result.
     */
    public enum SlotStatus {
        GS_ACTIVITY_SLOT_UNAVAILABLE,
        GS_ACTIVITY_SLOT_AVAILABLE,
        GS_ACTIVITY_SLOT_BOOKED_BY_ME,
        GS_ACTIVITY_SLOT_UNAVAILABLE_BY_EXCEPTION
    }


    /**
     * Parcels store these constants by name, so renaming one changes which stored names can be
     * read back.
     */
    public enum BookingStatus {
        GS_ACTIVITY_NOT_BOOKED, //0
        GS_ACTIVITY_BOOKING_UNKNOWN,//1
        GS_ACTIVITY_BOOKED_UNPAID,//2
        GS_ACTIVITY_BOOKED_PAID,//3
        GS_ACTIVITY_WAITING_LIST,//4
        GS_ACTIVITY_PAID_USAGE,//5
        GS_ACTIVITY_PAID_NON_USAGE //6
    }




    // booking status looked up by its status text
    HashMap<String,BookingStatus> bookingStatusAr= new BookingStatusMap(this);



    public GSSlot() {
    }

    public GSScheduleItem getActivity() {
        return activity;
    }

    public void setActivity(GSScheduleItem actv) {
        this.activity=actv;
    }

    public String getAmPm() {
        return amPm;
    }

    public void setAmPm(String amPm) {
        this.amPm = amPm;
    }

    /**
     * A JSONException from readIO is printed and swallowed. The slot keeps whatever was set before
     * the failing key; for example, a missing "pd" leaves paymentRequired false, slotsTotal -1 and
     * slotsAvailable null.
     */
    public GSSlot(JSONObject serverSlot)  {
        try {
            readIO(serverSlot);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public boolean isShowBook() {
        return showBook;
    }

    public void setShowBook(boolean showBook) {
        this.showBook = showBook;
    }

    /**
     * Builds at most one line: the available-spaces resource formatted with slotsAvailable and
     * then slotsTotal. It returns null when slotsAvailable is null, because the list stays empty.
     */
    public  String getAvailabilityInfo(){
        ArrayList<String> spaces=new ArrayList<String>();
        if(slotsAvailable!=null){
            spaces.add(String.format(App.instance.getString(R.string.GS_DETAILVIEW_AVAILABLE_TEXT),slotsAvailable,slotsTotal));
        }
        if(spaces.size()>0){
            return TextUtils.join("\n", spaces);
        }else {
            return null;
        }
    }

    public TimeZone getSiteTimezone() {
        return siteTimezone;
    }

    public void setSiteTimezone(TimeZone siteTimezone) {
        this.siteTimezone = siteTimezone;
    }

    public boolean isShowCancel() {
        return showCancel;
    }

    public void setShowCancel(boolean showCancel) {
        this.showCancel = showCancel;
    }

    public String getStatusTitle() {
        return statusTitle;
    }

    public void setStatusTitle(String paymentTitle) {
        this.statusTitle = paymentTitle;
    }

    public boolean isShowPay() {
        return showPay;
    }

    public void setShowPay(boolean showPay) {
        this.showPay = showPay;
    }

    public boolean isPaymentRequired() {
        return paymentRequired;
    }

    public void setPaymentRequired(boolean paymentRequired) {
        this.paymentRequired = paymentRequired;
    }

    public Integer getSlotsAvailable() {
        return slotsAvailable;
    }

    /**
     * Formats only slotsAvailable into its resource string, and returns null when the count is
     * unknown.
     */
    public String getSpaces(){
        if(slotsAvailable!=null){
            return String.format(App.instance.getString(R.string.gs_slot_available_spaces),slotsAvailable);

        }else {
            return null;
        }
    }

    public void setSlotsAvailable(Integer slotsAvailable) {
        this.slotsAvailable = slotsAvailable;
    }

    public Float getPrice() {
        return price;
    }

    /**
     * Splits a display price into a currency and a float. The raw input is kept in priceToDisplay.
     * A euro or dollar sign selects the German or US currency; any other input gets the UK
     * currency after any pound sign is removed. The input must be non-null, or contains throws a
     * NullPointerException. For example, "£12.50" sets UK and parses to 12.5.
     */
    public void setPriceFromString(String price) {

        String priceToProcess=price;
        priceToProcess.replace(" ","");
        this.priceToDisplay=price;

        if (priceToProcess.contains("€")) {
            priceToProcess=priceToProcess.replace("€","");
            currency=Currency.getInstance(Locale.GERMANY);
         }else if (priceToProcess.contains("$")) {
            priceToProcess=priceToProcess.replace("$","");
            currency=Currency.getInstance(Locale.US);
        } else {
            priceToProcess=priceToProcess.replace("£","");
            currency=Currency.getInstance(Locale.UK);
        }

        setCurrency(currency);
         String realPriceStr=priceToProcess;
        // a comma two digits from the end is the decimal separator
        if (priceToProcess.length()>3 && priceToProcess.length()-priceToProcess.lastIndexOf(",") == 3) {
            // The comma is swapped to a colon so the dots can be removed as thousands separators,
            // and the colon then becomes a dot. For example, "1.234,50" becomes "1234:50" and then
            // "1234.50", which parses to 1234.5.
            realPriceStr=priceToProcess.replace(",", ":");
            realPriceStr=realPriceStr.replace(".", "");
            realPriceStr=realPriceStr.replace(":", ".");
        }

        // Any comma left over is a thousands separator. For example, "$1,250" fails the check
        // above (5 - 1 = 4) and becomes "1250".
        realPriceStr=realPriceStr.replace(",","");

        if (realPriceStr!=null &&  realPriceStr.length() > 0) {

            try {
                // A string that still cannot be parsed is caught and printed, and price keeps its
                // previous value.
                setPrice((float) Float.parseFloat(realPriceStr));
                String output=this.getPriceToDisplay();
            }catch (Exception e){
                e.printStackTrace();
            }
        }
    }

    public void setPrice(Float price) {
        if(price==null){
            this.price = null;
        }else{
            this.price = price;
        }
    }

    public BookingStatus getBookingStatus() {
        return bookingStatus;
    }

    public void setBookingStatus(BookingStatus bookingStatus) {
        this.bookingStatus = bookingStatus;
    }




    /**
     * Switching on a null bookingStatus throws a NullPointerException, so the status must be set
     * first. NOT_BOOKED and UNKNOWN share white. The final return satisfies the compiler and
     * covers any constant added later without a case.
     */
    public int getBookingStatusBg(){
        switch (bookingStatus){ //mapped status
            case GS_ACTIVITY_NOT_BOOKED:
                return App.instance.getResources().getColor(R.color.white);
            case GS_ACTIVITY_BOOKING_UNKNOWN:
                return App.instance.getResources().getColor(R.color.white);
            case GS_ACTIVITY_BOOKED_UNPAID:
                return App.instance.getResources().getColor(R.color.booking_status_bg_booked_unpaid);
            case GS_ACTIVITY_BOOKED_PAID:
                return App.instance.getResources().getColor(R.color.booking_status_bg_booked_paid);
            case GS_ACTIVITY_WAITING_LIST:
                return App.instance.getResources().getColor(R.color.booking_status_bg_waiting_list);
            case GS_ACTIVITY_PAID_USAGE:
                return App.instance.getResources().getColor(R.color.booking_status_bg_paid_usage);
            case GS_ACTIVITY_PAID_NON_USAGE:
                return App.instance.getResources().getColor(R.color.booking_status_bg_paid_non_usage);

        }
        return App.instance.getResources().getColor(R.color.white);
    }

    /**
     * NOT_BOOKED has no case and falls through to the unbooked string after the switch. A null
     * status throws.
     */
    public String getBookingStatusDisplayName(){

        switch (bookingStatus){ //mapped status
            case GS_ACTIVITY_BOOKING_UNKNOWN:
                return App.instance.getResources().getString(R.string.GS_STATUS_DISPLAYNAME_UNKNOWN);
            case GS_ACTIVITY_BOOKED_UNPAID:
                return App.instance.getResources().getString(R.string.GS_STATUS_DISPLAYNAME_BOOKED_UNPAID);
            case GS_ACTIVITY_BOOKED_PAID:
                return App.instance.getResources().getString(R.string.GS_STATUS_DISPLAYNAME_BOOKED_PAID);
            case GS_ACTIVITY_WAITING_LIST:
                return App.instance.getResources().getString(R.string.GS_STATUS_DISPLAYNAME_BOOKED_WAITING_LIST);
            case GS_ACTIVITY_PAID_USAGE:
                return App.instance.getResources().getString(R.string.GS_STATUS_DISPLAYNAME_BOOKED_PAID_USAGE);
            case GS_ACTIVITY_PAID_NON_USAGE:
                return App.instance.getResources().getString(R.string.GS_STATUS_DISPLAYNAME_BOOKED_APID_NON_USAGE);

        }
        return App.instance.getResources().getString(R.string.GS_STATUS_DISPLAYNAME_UNBOOKED);
    }

    /**
     * NOT_BOOKED falls through to the same short name as UNKNOWN.
     */
    public String getBookingStatusDisplayShortName(){

        switch (bookingStatus){ //mapped status
            case GS_ACTIVITY_BOOKING_UNKNOWN:
                return App.instance.getResources().getString(R.string.GS_STATUS_LISTDISPLAYNAME_UNKNOWN);
            case GS_ACTIVITY_BOOKED_UNPAID:
                return App.instance.getResources().getString(R.string.GS_STATUS_LISTDISPLAYNAME_BOOKED_UNPAID);
            case GS_ACTIVITY_BOOKED_PAID:
                return App.instance.getResources().getString(R.string.GS_STATUS_LISTDISPLAYNAME_BOOKED_PAID);
            case GS_ACTIVITY_WAITING_LIST:
                return App.instance.getResources().getString(R.string.GS_STATUS_LISTDISPLAYNAME_BOOKED_WAITING_LIST);
            case GS_ACTIVITY_PAID_USAGE:
                return App.instance.getResources().getString(R.string.GS_STATUS_LISTDISPLAYNAME_BOOKED_PAID_USAGE);
            case GS_ACTIVITY_PAID_NON_USAGE:
                return App.instance.getResources().getString(R.string.GS_STATUS_LISTDISPLAYNAME_BOOKED_APID_NON_USAGE);

        }
        return App.instance.getResources().getString(R.string.GS_STATUS_LISTDISPLAYNAME_UNKNOWN);
    }


    public Long getStartTime() {
        return startTime;
    }

    /**
     * Pattern "a" yields only the AM/PM marker of startTime, in the default locale and the site's
     * time zone. It does not read the amPm field.
     */
    public String getMeridiem(){
        SimpleDateFormat dateFormat = new SimpleDateFormat("a", Locale.getDefault());
        dateFormat.setTimeZone(getActivity().getSite().timezone);
        return   dateFormat.format(new Date(startTime*1000));
    }

    public void setStartTime(Long startTime) {
        this.startTime = startTime;
    }







    public Currency getCurrency() {
        return currency;
    }

    public void setCurrency(Currency currency) {
        this.currency = currency;
    }


    public int getSlotsTotal() {
        return slotsTotal;
    }

    public void setSlotsTotal(int slotsTotal) {
        this.slotsTotal = slotsTotal;
    }



    /**
     * Keys "s", "sUTC", "pd" and "rp" are required, and a missing one throws and stops at that
     * point. "p", "slotsTotal" and "slotsAvailable" are optional, and each is caught separately so
     * the others still load.
     */
    public  void readIO(JSONObject slotJson) throws JSONException {

        setStatus(slotJson.getInt("s"));
        setStartTime(slotJson.getLong("sUTC"));

        try {
            setPriceFromString(slotJson.getString("p"));
        } catch (JSONException e) {
            // booking slot data has no slot price.
        }

        setPriceDesc(slotJson.getString("pd"));

        paymentRequired=slotJson.getBoolean("rp");

        try {
            setSlotsTotal(slotJson.getInt("slotsTotal"));
        } catch (JSONException e) {
            // booking slot data has no slots total.
        }

        try {
            setSlotsAvailable(slotJson.getInt("slotsAvailable"));
        } catch (JSONException e) {
            // booking slot data has no slot avialable.
        }
    }


    public SlotStatus getSlotStatus() {
        return slotStatus;
    }

    /**
     * Any code outside 0 to 3, for example 7 or -1, maps to UNAVAILABLE, the same as code 0.
     */
    public void setStatus(int slotStatus) {

        switch(slotStatus){
            case 0:
                this.slotStatus = SlotStatus.GS_ACTIVITY_SLOT_UNAVAILABLE;
                break;
            case 1:
                this.slotStatus = SlotStatus.GS_ACTIVITY_SLOT_AVAILABLE;
                break;
            case 2:
                this.slotStatus = SlotStatus.GS_ACTIVITY_SLOT_BOOKED_BY_ME;
                break;
            case 3:
                this.slotStatus = SlotStatus.GS_ACTIVITY_SLOT_UNAVAILABLE_BY_EXCEPTION;
                break;
            default:
                this.slotStatus = SlotStatus.GS_ACTIVITY_SLOT_UNAVAILABLE;
                break;
        }
    }


    /**
     * slotStatus is set only by setStatus. A slot that never went through it throws a
     * NullPointerException here.
     */
    public int getForegroundColor(){
        switch (slotStatus){
            case GS_ACTIVITY_SLOT_UNAVAILABLE:
                return App.instance.getResources().getColor(R.color.dark_grey);
            case GS_ACTIVITY_SLOT_AVAILABLE:
                return App.instance.getResources().getColor(R.color.white);
            case GS_ACTIVITY_SLOT_BOOKED_BY_ME:
                return App.instance.getResources().getColor(R.color.white);
            case GS_ACTIVITY_SLOT_UNAVAILABLE_BY_EXCEPTION:
                return App.instance.getResources().getColor(R.color.dark_grey);
        }
        return App.instance.getResources().getColor(R.color.dark_grey);
    }

    /**
     * Uses the caller's time zone rather than the site's. An invalid pattern or a null startTime
     * is caught, and the method returns null.
     */
    public String getDateWithFormat(String dateFormat, TimeZone timeZone){
        try {
            SimpleDateFormat formatter = new SimpleDateFormat(dateFormat);
            formatter.setTimeZone(timeZone);
            return formatter.format(new Date(startTime*1000));
        }catch (Exception e){
        }
        return null;
    }

    /**
     * "EEEE" gives the full weekday name in the default locale, in the site's time zone.
     */
    public String getDayOfTheWeek() {
        SimpleDateFormat dateFormat = new SimpleDateFormat("EEEE");
        dateFormat.setTimeZone(getActivity().getSite().timezone);
        return   dateFormat.format(new Date(startTime*1000));
    }

    /**
     * The 12-hour pattern has no AM/PM marker, so 14:05 site time shows as "02:05" and 09:05 as
     * "09:05".
     */
    public String getTimeForList(Context context) {
        String dateFormat = DateFormat.is24HourFormat(context) ?"HH:mm": "hh:mm";
        SimpleDateFormat formatter = new SimpleDateFormat(dateFormat,Locale.getDefault());
        formatter.setTimeZone(getActivity().getSite().timezone);
        return formatter.format(new Date(startTime*1000));
    }

    /**
     * Background counterpart of getForegroundColor; it needs a non-null slotStatus in the same
     * way.
     */
    public int getBgColor(){
        switch (slotStatus){
            case GS_ACTIVITY_SLOT_UNAVAILABLE:
                return App.instance.getResources().getColor(R.color.slot_picker_slot_bg_unavailable);
            case GS_ACTIVITY_SLOT_AVAILABLE:
                return App.instance.getResources().getColor(R.color.slot_picker_slot_bg_available);
            case GS_ACTIVITY_SLOT_BOOKED_BY_ME:
                return App.instance.getResources().getColor(R.color.slot_picker_slot_bg_booked_by_me);
            case GS_ACTIVITY_SLOT_UNAVAILABLE_BY_EXCEPTION:
                return App.instance.getResources().getColor(R.color.slot_picker_slot_bg_unavailable_by_exception);
        }

        return App.instance.getResources().getColor(R.color.slot_picker_slot_bg_default);
    }

    public boolean isAttended() {
        return attended;
    }

    public void setAttended(boolean attended) {
        this.attended = attended;
    }





    public String getBookableItemId() {
        return bookableItemId;
    }

    public void setBookableItemId(String bookableItemId) {
        this.bookableItemId = bookableItemId;
    }

    public BookableItem getBookableItem() {
        return bookableItem;
    }

    public void setBookableItem(BookableItem bookableItem) {
        this.bookableItem = bookableItem;
    }



    public String getDisplayText() {
        return displayText;
    }

    public void setDisplayText(String displayText) {
        this.displayText = displayText;
    }

    public int getBookingRef() {
        return bookingRef;
    }

    public void setBookingRef(int bookingRef) {
        this.bookingRef = bookingRef;
    }

    public int getBookingId() {
        return bookingId;
    }

    public void setBookingId(int bookingId) {
        this.bookingId = bookingId;
    }

    public String getBookingStatusText() {
        return bookingStatusText;
    }

    /**
     * Sets bookingStatus from the lookup map when the text equals one of its keys. With no match,
     * including null text against non-null keys, the current bookingStatus stays. Because this can
     * overwrite it, whichever of this method and setBookingStatus runs last decides the status.
     */
    public void setBookingStatusText(String bookingStatusText) {
        for (Map.Entry<String,BookingStatus> entry : bookingStatusAr.entrySet()) {
            if(entry.getKey().equals(bookingStatusText)){
                bookingStatus=entry.getValue();
            }
        }
        this.bookingStatusText = bookingStatusText;
    }

    public Long getEndTime() {
        return endTime;
    }

    public void setEndTime(Long endTime) {
        this.endTime = endTime;
    }

    /**
     * Joins the device's date format and a time in the site's zone, using "HH:mm" or "hh:mm a"
     * according to the 24-hour setting. The result is assigned only at the end, so any exception,
     * even after the date part succeeded, returns the empty string and never null.
     */
    public String getDateAndTimeToDisplay(){
        String dateStr="";
        String dateFormat;
        String dateTimeToDisplay="";

        try {

            //get date string
            SimpleDateFormat formatter = (SimpleDateFormat) DateFormat.getDateFormat(App.instance);
            dateFormat=formatter.toLocalizedPattern();
            formatter.setTimeZone(getActivity().getSite().timezone);
            dateStr=formatter.format(new Date(startTime * 1000) );

            //append time
            String timeformat=  DateFormat.is24HourFormat(App.instance) ?"HH:mm": "hh:mm a";
            SimpleDateFormat timeformatter = new SimpleDateFormat(timeformat);
            timeformatter.setTimeZone(getActivity().getSite().timezone);
            dateTimeToDisplay=dateStr+" "+timeformatter.format(new Date(startTime * 1000) );

        }catch (Exception ex){

        }
        return dateTimeToDisplay;
    }


    public String getStatusDesc() {
        return statusDesc;
    }

    public void setStatusDesc(String statusDesc) {
        // The literal text "null" is treated the same as a real null.
        if(statusDesc!=null && !statusDesc.equals("null")){
            this.statusDesc = statusDesc;
        }else{
            this.statusDesc = null;
        }
    }

    public void setPriceToDisplay(String priceToDisplay) {
        this.priceToDisplay = priceToDisplay;
    }

    public String getPriceToDisplay() {
        return priceToDisplay;
    }

    public String getPriceDesc() {
        return priceDesc;
    }

    public void setPriceDesc(String priceDesc) {
        // Null, empty or "null" input is ignored and the previous value is kept, unlike
        // setStatusDesc, which clears it.
        if(priceDesc!=null && priceDesc.length()>0 && !priceDesc.equals("null")){
            this.priceDesc = priceDesc;
        }
    }
}
