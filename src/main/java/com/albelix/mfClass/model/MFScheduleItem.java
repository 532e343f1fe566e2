/*
 * Holds one bookable schedule entry and turns the JSON it is built from into display text, colors
 * and drawable ids for schedule lists and detail screens. readIO fills the fields key by key.
 * Values under "reservation" replace the top-level attendee counts and booking status, and the
 * price text and search index are then derived from what was read. The display methods draw on
 * shared state: bookingStatus, eventStatus, the reservation's availability figures, the server
 * badge fields and the site's time zone, with resources looked up through the App singleton. Time
 * and section formatting need site and start time set first, and the first section lookup caches
 * sectionKey for later calls.
 */
package com.albelix.mfClass.model;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;

import androidx.compose.material3.v6_2;

import app.config.AppConfig;

import com.albelix.abbeycroftleisure.R;
import com.albelix.locationFinder.Location;
import com.albelix.myfitapplib.App;
import com.albelix.utils.AppUtils;

import crash.CrashLogger;

import java.text.DateFormat;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Currency;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MFScheduleItem {
    public static final String PARCEL_KEY = "MFScheduleItem_PARCEL_KEY";

    public String id;
    public String eventId;
    public String bookingUserId;
    public String bookingUserInitials;
    private String bookingId;
    private int bookingRef;
    public String programId;
    public String title;
    public String description;
    public String shortDescription;
    public String imageURL;
    private String activityId;
    /**
     * Every time and date formatter in this class reads this location's time zone, so it must be
     * set before any of them is called; readIO takes it from the "location" key.
     */
    public Location site;
    public Location subSite;
    private String facility;
    /**
     * Length in minutes; getDurationToDisplay turns it into hour or minute text and treats null
     * like 0.
     */
    public Integer duration;
    private Date startTime;

    private Date endTime;

    private String summary;
    private String bookingType;
    private MFScheduleItemType type;
    private String resourceName;
    private String timeSlotId;
    public Integer providerId;
    public String providerType;
    public String availBadgeInList;
    public String availBadgeColor;
    public String bookedBadgeInList;
    public String bookedBadgeColor;
    public String bookedResourceName;
    /**
     * Places already taken; when a reservation is parsed, readIO replaces it with the
     * reservation's attendee figure.
     */
    public int attendeeCount;
    public int maximumAttendeeCapacity;
    /**
     * Free places, with -1 meaning the value was never read. readIO first takes it from
     * "remainingAttendeeCount" and then, when a reservation is present, from the reservation's
     * available figure. getAvailabilityBgDrawable and getFilterStatus test it against 0, so -1
     * counts as neither free nor exhausted.
     */
    public int remainingAttendeeCount = -1;
    public boolean waitingListEnabled;
    public Boolean attended;
    //Spot cell
    public MFSpotItem spotItemCellData;
    public VideoContent videoContent;

    public String searchIndex;
    public MFPrice paidPrice;

    public MFLevels levels;
    /**
     * readIO only ever sets these three to true, from string entries of "allowedActions"; the
     * setters are the only way to clear them.
     */
    public boolean showBook;
    public boolean showCancel;
    public boolean showPay;
    public Double price;
    public String statusName;
    public String formattedPriceText;
    /**
     * Appended in JSON order by readIO; the first offer supplies price and currency.
     */
    ArrayList<MFScheduleItemOffer> offers = new ArrayList<>();
    ArrayList<MFScheduleItemCategory> categories = new ArrayList<>();
    private Currency currency;
    private String priceRange;

    /**
     * Currency symbol followed by the price with two decimals, built once near the end of readIO;
     * setPriceDisplay can replace it.
     */
    private String priceToDisplay;
    private String priceDescription;

    private String reservationId;

    /**
     * Cache for both getDateForSection overloads. The first call that finds it null fills it, and
     * every later call returns it unchanged, even for another date or after the start time
     * changes. Set it back to null to force a rebuild.
     */
    public String sectionKey;
    //Leader
    public MFScheduleItemLeader leader;
    private String statusDesc;

    public Boolean isShowFavourite = false;
    public Boolean isShowShare = false;
    public Boolean isShowAddToCal = false;
    public ArrayList<MFEventScheduleButtons> scheduleButtons = new ArrayList<>();
    private String statusText;
    public MFRestrictions restrictions;

    public MFCellTheme cellTheme;
    public boolean reqPay;
    public Boolean isDetailsAvailable = false;
    public Boolean showWaitDetail = false;
    public Boolean detailNavigationAvailable = true;
    public Boolean isWaitListEnabled = false;
    /**
     * -1 until readIO runs. readIO resets it to 0 and then takes the reservation's wait list
     * figure when one is parsed.
     */
    public int waitListCount = -1;
    private boolean isFilteredItem;
    /**
     * Set only through setWaitListPos; getWaitingListPositionStatus shows a number only for values
     * above 0.
     */
    public int waitListPos = -1;
    /**
     * Starts as UNKNOWN. readIO replaces it from "userStatus" and then again from
     * reservation.status when that is present, so the reservation value wins.
     */
    public MFBookingStatus bookingStatus = MFBookingStatus.UNKNOWN;
    public BookingStatus eventStatus = BookingStatus.NONE;



    /**
     * Maps result text to a constant; the stored text equals the constant's name.
     */
    public enum ActionResult {

        CANCEL("CANCEL"),
        SUCCESS("SUCCESS"),
        FAILURE("FAILURE");

        private final String value;

        private ActionResult(String value) {
            this.value = value;
        }

        /**
         * Exact, case-sensitive comparison against each stored value. Null or unmatched text falls
         * through to FAILURE, so "success" in lower case yields FAILURE, not SUCCESS.
         */
        public static ActionResult fromString(String text) {

            for (ActionResult b : ActionResult.values()) {
                if (b.value.equals(text)) {
                    return b;
                }
            }

            return FAILURE;
        }

        public String getValue() {
            return value;
        }
    }

    public enum AllowedAction {
        UNKNOWN("UNKNOWN"),
        PAY("PAY"),
        BOOK("BOOK"),
        CANCEL("CANCEL"),
        NONE("NONE");


        private final String value;

        private AllowedAction(String value) {
            this.value = value;
        }

        /**
         * Same lookup as ActionResult.fromString, but null or unmatched text yields NONE. readIO's
         * switch ignores NONE, so an unknown action sets no flag.
         */
        public static AllowedAction fromString(String text) {

            for (AllowedAction b : AllowedAction.values()) {
                if (b.getValue().equals(text)) {
                    return b;
                }
            }

            return NONE;
        }

        public String getValue() {
            return value;
        }
    }

    /**
     * Each field is read in its own try block, so a missing or mistyped key leaves only that field
     * at its default and parsing continues. The "location" read is outside any try, so when that
     * key is absent the JSONException leaves this method and the steps after it, including
     * updateSearchIndex, do not run.
     */
    public final void readIO(JSONObject jsonObject) throws JSONException {
        try {id = jsonObject.getString("id");
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            eventId = jsonObject.getString("eventId");
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            // optJSONObject gives null when "program" is absent or is not an object. The getString
            // call on that null then throws, the catch absorbs it, and programId keeps its
            // previous value.
            JSONObject object = jsonObject.optJSONObject("program");
            programId = object.getString("id");
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            duration = jsonObject.getInt("durationMinutes");
        } catch (Exception e) {
            e.printStackTrace();
        }
        // getString throws for a missing key rather than returning null, so absence is handled by
        // the catch and secondaryName stays unset.
        try{
            if (jsonObject.getString("secondaryName")!=null) {
                setSecondaryName(jsonObject.getString("secondaryName"));
            }
        }catch (Exception e){
            e.printStackTrace();
        }

        try{
            // getBoolean throws on a missing key, so refreshDetail keeps its default of true
            // unless the server sends a value.
            setRefreshDetail(jsonObject.getBoolean("isRefreshDetail"));
        }catch (Exception e){
            e.printStackTrace();
        }
        // A ParseException is only printed, and setStartTime(null) still runs, which clears any
        // earlier start. A missing "start" key throws before that call, so the old value stays.
        // updateSearchIndex and the section key depend on this value.
        try {
            String startDate = jsonObject.getString("start");
            DateFormat df = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZZZZZ", Locale.getDefault());
            df.setTimeZone(TimeZone.getTimeZone("UTC"));
            Date dateTime = null;
            try {
                dateTime = df.parse(startDate);
            } catch (ParseException e) {
                e.printStackTrace();
            }
            setStartTime(dateTime);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Same handling as the start block, for the end time that getTimeToForList and
        // getToTimeToDisplay format.
        try {
            String startDate = jsonObject.getString("end");
            DateFormat df = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZZZZZ", Locale.getDefault());
            df.setTimeZone(TimeZone.getTimeZone("UTC"));
            Date dateTime = null;
            try {
                dateTime = df.parse(startDate);
            } catch (ParseException e) {
                e.printStackTrace();
            }
            setEndTime(dateTime);
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            maximumAttendeeCapacity = jsonObject.getInt("maximumAttendeeCapacity");
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            remainingAttendeeCount = jsonObject.getInt("remainingAttendeeCount");
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            attendeeCount = jsonObject.getInt("attendeeCount");
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Reset to 0 so that items without a reservation report an empty wait list rather than the
        // -1 default.
        waitListCount = 0;

        //Video content
        JSONObject videoJO = jsonObject.optJSONObject("videoContent");
        // The video block is kept only when VideoContent reports itself as supported; otherwise
        // the field is left null.
        if (videoJO != null) {
            videoContent = new VideoContent(videoJO);
            if (!videoContent.isSupport())
                videoContent = null;
        }

        // paidPrice is replaced only when the key holds an object; its formatted cost gets a
        // currency symbol prefixed further down.
        try {
            JSONObject object = jsonObject.getJSONObject("paidPrice");
            if (object != null) {
                paidPrice = new MFPrice(object);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        JSONObject object = jsonObject.getJSONObject("location");
        if (object != null) {
            site = new Location(object);
        }

        // The "subLocation" key is optional. The facility name is read only
        // when this object is present.
        JSONObject subLocation = jsonObject.optJSONObject("subLocation");
        if (subLocation != null) {
            subSite = new Location(subLocation);
            try {
                facility = subLocation.getString("facility");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        try {
            isShowShare = jsonObject.getBoolean("showShare");
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            isShowAddToCal = jsonObject.getBoolean("showAddToCal");
        } catch (Exception e) {
            e.printStackTrace();
        }
        try{
            detailNavigationAvailable= jsonObject.getBoolean("detailNavigationAvailable");
        }catch (Exception e) {
            e.printStackTrace();
        }

        try {
            bookingType = jsonObject.getString("bookingType");
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            // Provider id and type are read in separate tries, so a missing id still lets the type
            // be read.
            JSONObject object1 = jsonObject.getJSONObject("provider");
            if (object1 != null) {
                try {
                    providerId  = object1.getInt("id");
                } catch (Exception e) {
                    e.printStackTrace();
                }
                try {
                    providerType = object1.getString("type");
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            // "typeDetail" supplies title, activity id, image URL, description and the favourite
            // flag. If the object is missing, all five keep their earlier values.
            JSONObject object1 = jsonObject.getJSONObject("typeDetail");
            if (object1 != null) {
                try {
                    title = object1.getString("name");
                } catch (Exception e) {
                    e.printStackTrace();
                }
                try {
                    activityId = object1.getString("id");
                } catch (Exception e) {
                    e.printStackTrace();
                }
                try {
                    imageURL = object1.getString("imageUrl");
                } catch (Exception e) {
                    e.printStackTrace();
                }
                try {
                    description = object1.getString("description");
                } catch (Exception e) {
                    e.printStackTrace();
                }
                try {
                    isShowFavourite = object1.getBoolean("isShowFavourite");
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            // Leader and level are built only when their keys hold objects; otherwise both fields
            // stay null for the screens that test them.
            JSONObject leaderObject = jsonObject.getJSONObject("leader");
            if (leaderObject != null) {
                leader = new MFScheduleItemLeader(leaderObject);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            JSONObject leaderObject = jsonObject.getJSONObject("level");
            if (leaderObject != null) {
                levels = new MFLevels(leaderObject);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            // Both wait list flags start false and change only when the server sends booleans.
            isWaitListEnabled = jsonObject.getBoolean("isWaitListEnabled");
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            showWaitDetail = jsonObject.getBoolean("showWaitListDetail");
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            // These server-supplied badge texts and colors take priority over computed ones in
            // getAvailableSpaceString, availabilityDisplayColor, availabilityDisplayDrawable,
            // getBookingStatusBgResource and getBookingStatusDisplayShortName.
            availBadgeInList = jsonObject.getString("availableBadgeInList");
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            bookedBadgeInList = jsonObject.getString("BookedBadgeInList");
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            availBadgeColor= jsonObject.getString("availBadgeColor");
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            bookedBadgeColor = jsonObject.getString("bookedBadgeColor");
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
              // Gives a first booking status; the reservation block below overrides it when the
              // reservation carries a status object.
              String userStatus = jsonObject.getString("userStatus");
              bookingStatus = MFBookingStatus.getFromString(userStatus);
        } catch (Exception e) {
            e.printStackTrace();
        }


        try {
            JSONObject reservationObject = jsonObject.getJSONObject("reservation");
            if (reservationObject != null) {
                try {
                    // The status object sets bookingStatus, then the message, then the title, in
                    // that order. If "msg" or "title" is missing, the steps after it in this block
                    // are skipped, but this inner catch still lets the reservation itself be built
                    // below.
                    JSONObject userStatusObj = reservationObject.getJSONObject("status");
                    if (userStatusObj != null) {
                        bookingStatus = MFBookingStatus.getFromString(userStatusObj.getString("status"));
                        userStatusMsg = userStatusObj.getString("msg");
                        userStatusTitle = userStatusObj.getString("title");
                        try {
                            userStatusNewUITitle = userStatusObj.getString("newUITitle");
                        }catch (Exception e){
                            
                        }
                        try {
                            JSONObject styleinfoObject = userStatusObj.getJSONObject("styleInfo");
                            userStatusStyleInfo = new MFBookingStyle(styleinfoObject);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Once the reservation parses, its availability figures overwrite the counts read
                // from the top-level keys. For example, a top-level remaining count of 5 with a
                // reservation available figure of 2 leaves remainingAttendeeCount at 2, and
                // waitListCount takes the reservation's wait list instead of 0.
                reservation = new MFReservation(reservationObject);
                remainingAttendeeCount = reservation.availability.getAvailable();
                maximumAttendeeCapacity = reservation.availability.getCapacity();
                attendeeCount = reservation.availability.getAttendees();
                waitListCount =  reservation.availability.getWaitlist();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }


        try {
            // eventStatus, statusName and statusDesc come from the top-level status object. This
            // block runs before the userStatusMsg block, so a status message takes precedence over
            // userStatusTitle as statusDesc.
            JSONObject statusObject = jsonObject.getJSONObject("status");
            eventStatus = BookingStatus.getFromString(statusObject.getString("id"));
            statusName = statusObject.getString("name");
            if (statusObject.getString("msg")!=null) {
                statusDesc = statusObject.getString("msg");
            }

            statusObject.getJSONArray("originals");
            try {
                // Each entry becomes one MFEventStatusOriginals appended in order;
                // getSpannableString renders them.
                JSONArray originalsArray = statusObject.getJSONArray("originals");
                if (originalsArray != null) {
                    for (int i = 0; i < originalsArray.length(); i++) {
                        JSONObject statusJson = originalsArray.getJSONObject(i);
                        originals.add(new MFEventStatusOriginals(statusJson));
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }catch (Exception e){
            e.printStackTrace();
        }



        try {
            // statusText takes "userStatusMsg". "userStatusTitle" fills statusDesc only when the
            // status block left it null.
            if (jsonObject.getString("userStatusMsg") != null ) {
                statusText = jsonObject.getString("userStatusMsg");
                try {
                    if (statusDesc == null)
                        statusDesc = jsonObject.getString("userStatusTitle");
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            JSONObject cellthemObject = jsonObject.getJSONObject("cellTheme");
            if (cellthemObject != null) {
                cellTheme = new MFCellTheme(cellthemObject);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }



        try {
            // Offers are appended in array order. An invalid currency code makes
            // Currency.getInstance throw, which ends this block with currency unchanged.
            JSONArray offersObject = jsonObject.getJSONArray("offers");
            if (offersObject != null) {
                for (int i = 0; i < offersObject.length(); i++) {
                    JSONObject offerObject = offersObject.getJSONObject(i);
                    MFScheduleItemOffer eventOffer = new MFScheduleItemOffer(offerObject);
                    offers.add(eventOffer);
                }
            }
            // A first offer with price 8.5 and currency GBP gives price 8.5 and currency GBP. With
            // no offers, or a first offer without a price, price becomes 0.0.
            if(offers.size() > 0 && offers.get(0).getPrice()!=null){
                price = offers.get(0).getPrice();
                currency = Currency.getInstance(offers.get(0).getCurrency());
            } else {

                price = 0.0;
            }

            // The first offer's currency code is used when present; otherwise EUR is the fallback.
            if(offers.size() > 0 && offers.get(0).getCurrency() != null){
                currency = Currency.getInstance(offers.get(0).getCurrency());
            } else {
                currency = Currency.getInstance("EUR");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }


        try {
            // The type object supplies both the item type and its category list; categories are
            // read only when "type" is an object.
            JSONObject typeObject = jsonObject.getJSONObject("type");
            if (typeObject != null) {
                type = new MFScheduleItemType(typeObject);

                try {
                    JSONArray categoriesObject = typeObject.getJSONArray("categories");
                    if (categoriesObject != null) {
                        for (int i = 0; i < categoriesObject.length(); i++) {
                            JSONObject categoryObject = categoriesObject.getJSONObject(i);
                            MFScheduleItemCategory category = new MFScheduleItemCategory(categoryObject);
                            categories.add(category);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        } catch (Exception e) {
            e.printStackTrace();
        }





        // The pattern "0.00" always gives two decimals, with the default locale's decimal
        // separator. A price of 8.5 with GBP gives the GBP symbol followed by 8.50, and the 0.0
        // fallback gives the symbol followed by 0.00. If currency is still null, the exception is
        // caught and priceToDisplay keeps its earlier value.
        final DecimalFormat df = new DecimalFormat("0.00");
        df.setMaximumFractionDigits(2);
        try {
            priceToDisplay = currency.getSymbol() + df.format(getPrice());

        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            // Prefixes the paid price's own currency symbol to its formatted cost, so a cost text
            // of 10.00 in GBP becomes the GBP symbol followed by 10.00. When paidPrice or its
            // currency is null, the exception is caught and nothing changes.
            paidPrice.formattedCost = paidPrice.currency.getSymbol() +  paidPrice.formattedCost;
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            // Stored as sent; the server's formatted price text is kept apart from priceToDisplay.
            formattedPriceText = jsonObject.getString("formattedPrice");
        } catch (Exception e) {
            e.printStackTrace();
        }


        try {
            JSONArray actions = jsonObject.getJSONArray("allowedActions");
            for (int i = 0; i < actions.length(); i++) {
                String sAction = (String) actions.get(i);
                String sAction2 = (String) actions.get(i);
                if(sAction2 == null) {
                    JSONObject actionjson = actions.getJSONObject(i);
                    scheduleButtons.add(new MFEventScheduleButtons(actionjson));
                }
                
                // A BOOK entry sets showBook, CANCEL sets showCancel and PAY sets showPay. Any
                // other text maps to NONE or UNKNOWN and sets nothing, and a repeated entry just
                // sets the same flag again. An entry that is not a string makes the cast throw,
                // and the catch stops the loop at that point.
                switch (AllowedAction.fromString(sAction)) {
                    case BOOK:
                        showBook = true;
                        break;
                    case CANCEL:
                        showCancel = true;
                        break;
                    case PAY:
                        showPay = true;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            // Builds buttons only from entries that are JSON objects. The first entry that is not
            // an object throws from getJSONObject, and the catch ends the loop, keeping the
            // buttons already added.
            JSONArray actions = jsonObject.getJSONArray("allowedActions");
            if(actions != null && actions.length() > 0) {
                for (int i = 0; i < actions.length(); i++) {
                    JSONObject action = actions.getJSONObject(i);
                    scheduleButtons.add(new MFEventScheduleButtons(action));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            // isNull is true both for a missing key and for a JSON null, so restrictions stays
            // null in either case.
            if (!jsonObject.isNull("restrictions")) {
                JSONObject restrictionsJO = jsonObject.getJSONObject("restrictions");
                if (restrictionsJO != null) {
                    restrictions = new MFRestrictions(restrictionsJO);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Spot item
        try {
            // The spot data is built only when "spotItem" is an object; otherwise spotItemCellData
            // keeps its earlier value.
            JSONObject spotObject = jsonObject.getJSONObject("spotItem");
            if (spotObject != null) {
                spotItemCellData = new MFSpotItem(spotObject);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            // A missing or null key keeps the default of true.
            if (!jsonObject.isNull("isLoggedInUser")) {
                isLoggedInUser = jsonObject.getBoolean("isLoggedInUser");

            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            if (!jsonObject.isNull("userId")) {
                // get returns whatever type the JSON holds, so a numeric id 42 becomes the text
                // "42" and a string id passes through unchanged.
                bookingUserId = String.valueOf(jsonObject.get("userId"));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            if (!jsonObject.isNull("initials")) {
                bookingUserInitials = jsonObject.getString("initials");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Runs last because it reads the title, start time, site, sub site and leader set above.
        // Through getDateForSection it also fills sectionKey from the start time just parsed.
        updateSearchIndex();


    }

    /**
     * Status history entries appended by readIO from status.originals and rendered by
     * getSpannableString; setOriginals swaps in a whole new list.
     */
    ArrayList<MFEventStatusOriginals> originals = new ArrayList<>();

    public String getActivityId() {
        return activityId;
    }

    /**
     * Joins the full weekday name of the start time, a comma and the default-length date, both
     * formatted with the site's zone. Any exception, such as a null site or start time, gives an
     * empty string rather than null.
     */
    public String getSectionTitle(String timeZone0) {
        String sectionTitle = "";
        try {
            SimpleDateFormat dateDiplay = new SimpleDateFormat("EEEE");
           dateDiplay.setTimeZone(site.getTimeZone());

            DateFormat df2 = DateFormat.getDateInstance();
            TimeZone timeZone = TimeZone.getTimeZone(timeZone0);
            df2.setTimeZone(timeZone);

            df2.setTimeZone(site.getTimeZone());

            String todate = df2.format(getStartTime());

            sectionTitle = dateDiplay.format( getStartTime());
            sectionTitle = dateDiplay.format( getStartTime()) +", "+ todate;
        }catch (Exception e){
            sectionTitle = "";
        }
        return sectionTitle;

    }

    /**
     * The date part comes from CrashLogger.formatDate given the default date format, the site's
     * zone and the start time; the weekday comes from an EEEE pattern. Any failure gives an empty
     * string.
     */
    public String getSectionTitle() {
        String sectionTitle = "";
        try {
            SimpleDateFormat dateDiplay = new SimpleDateFormat("EEEE");

            DateFormat df2 = DateFormat.getDateInstance();

           String datedisplay = CrashLogger.formatDate(df2, site.getTimeZone() , getStartTime());

            String todate = datedisplay;
            sectionTitle = dateDiplay.format( getStartTime());
            sectionTitle = dateDiplay.format( getStartTime()) +", "+ todate;
        }catch (Exception e){
            sectionTitle = "";
        }
        return sectionTitle;

    }


    public String getStatusDesc() {
        return statusDesc;
    }

    public void setStatusDesc(String statusDesc) {
        this.statusDesc = statusDesc;
    }

    public String getStatusName() {
        return statusName;
    }

    public String getStatusText() {
        return statusText;
    }

    public String getSecondaryName() {
        return secondaryName;
    }

    public String getResourceName() {
        return resourceName;
    }

    public String getBookingId() {
        return bookingId;
    }

    public int getBookingRef() {
        return bookingRef;
    }

    public void setBookingRef(int bookingRef) {
        this.bookingRef = bookingRef;
    }

    public MFCellTheme getCellTheme() {
        return cellTheme;
    }

    public String getId() {
        return id;
    }

    public String getTimeSlotId() {
        return timeSlotId;
    }

    public String getProgramId() {
        return programId;
    }

    public String getTitle() {
        return title;
    }

    public Date getStartTime() {
        return startTime;
    }

    public Date getEndTime() {
        return endTime;
    }

    public String getUserStatusTitle() {
        return userStatusTitle;
    }
    public String getUserStatusNewUITitle() {
        return userStatusNewUITitle;
    }

    public MFReservation getReservation() {
        return reservation;
    }

    public ArrayList<MFScheduleItemCategory> getCategories() {
        return categories;
    }

    public ArrayList<MFEventStatusOriginals> getOriginals() {
        return originals;
    }

    public Integer getDuration() {
        return duration;
    }

    public String getReservationId() {
        return reservationId;
    }

    public String getDescription() {
        return description;
    }

    public String getImageURL() {
        return imageURL;
    }

    public Double getPrice() {
        return price;
    }

    public int getSlotsBooked() {
        return attendeeCount;
    }

    public int getMaximumAttendeeCapacity() {
        return maximumAttendeeCapacity;
    }

    public String getBookingType() {
        return bookingType;
    }

    public MFScheduleItemType getType() {
        return type;
    }

    public MFPrice getPaidPrice() {
        return paidPrice;
    }
    public MFReservation reservation;

    public Location getSite() {
        return site;
    }

    public Location getSubSite() {
        return subSite;
    }

    public String getSearchIndex() {
        return searchIndex;
    }

    public boolean isWaitingListEnabled () {
        return isWaitListEnabled;
    }

    /**
     * Returns the server's availability text only when a reservation exists, is enabled, has
     * availability data and the text is non-empty. Every other case gives null, so callers can
     * hide the row on null.
     */
    public String getAvailInfoInDetailPage() {
        if(reservation != null && reservation.getEnabled() ) {
            if (reservation.availability != null) {
                String availinfoindetail = reservation.availability.availInfoInDetail;
                if (availinfoindetail != null && !availinfoindetail.isEmpty()) {
                    return availinfoindetail;
                }
            }
        }
        return null;
    }

    /**
     * Same guards as getAvailInfoInDetailPage, applied to the wait list text.
     */
    public String getWaitlistInDetailPage() {


        if(reservation != null && reservation.getEnabled() ) {
            if (reservation.availability != null) {
                String availinfoindetail = reservation.availability.waitListInfoInDetail;
                if (availinfoindetail != null && !availinfoindetail.isEmpty()) {
                    return availinfoindetail;
                }
            }
        }
        return null;
    }

    public String getMyBookingId() {
        return bookingId;
    }

    public int getWaitListCount() {
        return waitListCount;
    }

    public int getWaitListPos() {
        return waitListPos;
    }

    /**
     * With waitListPos 3 this returns the booked-waiting-list text, a space and 3. Zero or the
     * default -1 falls back to the general on-waiting-list text without a number.
     */
    public String getWaitingListPositionStatus () {
        if (waitListPos > 0) {
            return App.instance.getResources().getString(R.string.GS_STATUS_LISTDISPLAYNAME_BOOKED_WAITING_LIST) + " " + waitListPos;
        }
        return App.instance.getResources().getString(R.string.GS_STATUS_LISTDISPLAYNAME_BOOKED_ON_WAITING_LIST);
    }

    /**
     * Chooses the list badge text by priority. Attended text comes first. Next is null when there
     * is no enabled reservation with availability or the user is booked or notified. Then comes
     * the server badge text, and only after that a text computed from free places and the wait
     * list. A null result means no badge.
     */
    public String getAvailableSpaceString() {

        if (reservation != null && reservation.attended)
        {
            return App.getAppContext().getString(R.string.mf_event_attended);
        }

        if (reservation == null || !reservation.getEnabled() || reservation.availability == null)
            return null;

        if(bookingStatus == MFBookingStatus.BOOKED || bookingStatus == MFBookingStatus.NOTIFIED)
            return null;

        if (availBadgeInList != null && availBadgeInList.length() > 0 ) {
            return availBadgeInList;
        }

        Integer waitlist = null;
        try {
            waitlist = reservation.availability.getWaitlist();

        } catch (Exception e) {
            e.printStackTrace();
        }
        Integer waitlistCapcity = null;
        try {
            waitlistCapcity = reservation.availability.getWaitingListCapacity();

        } catch (Exception e) {
            e.printStackTrace();
        }

        // Room left on the wait list, computed only when both figures are known; a capacity of 10
        // with 7 waiting gives 3.
        Integer remainSpace = null;
        try {
            if( waitlistCapcity != null && waitlist != null)
                remainSpace = waitlistCapcity - waitlist;

        } catch (Exception e) {
            e.printStackTrace();
        }

        Integer available = null;
        try {
            available = reservation.availability.getAvailable();

        } catch (Exception e) {
            e.printStackTrace();
        }

        // Marked full when a wait list exists with no room left (capacity 10, waitlist 10), or
        // when AppUtils.isNoAvailability reports no places and the wait list is disabled.
        Boolean isFullNWaitingListFullStatus = false;
        if (waitlistCapcity != null && remainSpace != null) {
            if (waitlistCapcity > 0 && remainSpace == 0) {
                isFullNWaitingListFullStatus = true;
            }
        }

        if (AppUtils.isNoAvailability(available) && !isWaitListEnabled) {
            isFullNWaitingListFullStatus = true;
        }

        // A user already on the wait list sees the count of free places instead. A count of 0
        // gives no badge, 1 gives the singular text, and any other count gives the plural text
        // with that count, so 4 formats the plural string with 4.
        if (bookingStatus == MFBookingStatus.BOOKED_WAITLIST) {
            if(available == 0) {
                return null;
            }
            else if (available == 1) {
                return String.format(App.getAppContext().getString(R.string.mf_availability_status_in_list_single), available);
            }
            else {
                return String.format(App.getAppContext().getString(R.string.mf_availability_status_in_list), available);
            }
        }

        String status = null;

        // The branches are tried in order: full, then waiting, then enabled without capacity data,
        // then a plain count. By Java precedence the waiting condition groups as (wait list
        // enabled, known and full per AppUtils.isWaitlistFull) or available is null or available
        // is 0. So a zero or unknown count reaches it even when the wait list is disabled.
        if (isFullNWaitingListFullStatus) {
            status = App.getAppContext().getResources().getString(R.string.mf_availability_no_spaces_no_waiting_status_in_list);
        } else if (isWaitListEnabled && waitlist != null && AppUtils.isWaitlistFull(waitlist)  || available == null || available.equals(0)) {
            // With showWaitDetail and a known wait list, the text includes the number waiting, for
            // example 3. A count of 0 with the language "de" selected in AppConfig uses the plain
            // waiting-list label instead. Without showWaitDetail or without a count, the plain
            // label is used.
            if(showWaitDetail){
                if(waitlist != null) {
                    status = String.format(App.getAppContext().getString(R.string.mf_availability_waiting_status_in_list), waitlist);
                    if(waitlist == 0 && AppConfig.getInstance().getSelectedLanguage() != null && "de".equals(AppConfig.getInstance().getSelectedLanguage())){
                        status = App.getAppContext().getString(R.string.mf_status_displayname_waiting_list);
                    }else if(waitlist == 0 && Locale.getDefault().getDisplayLanguage()!=null && "de".equals(Locale.getDefault().getDisplayLanguage()) ){
                        status = App.getAppContext().getString(R.string.mf_status_displayname_waiting_list);

                    }
                }else{
                    status = App.getAppContext().getString(R.string.mf_status_displayname_waiting_list);
                }
            }else {
                status = App.getAppContext().getString(R.string.mf_status_displayname_waiting_list);
            }
        } else if (isWaitListEnabled && waitlistCapcity == null && remainSpace == null && (available == null || available.equals(0))){
            status = App.getAppContext().getString(R.string.mf_status_displayname_waiting_list);
        } else {
            // Formats the free-place count: 1 uses the singular text, and any other value, such as
            // 6, uses the plural text with that value.
            if (available == 1) {
                status = String.format(App.getAppContext().getString(R.string.mf_availability_status_in_list_single), available);
            } else {
                status = String.format(App.getAppContext().getString(R.string.mf_availability_status_in_list), available);
            }
        }

        return status;
    }

    /**
     * Applies the same reservation guard as getAvailInfoInDetailPage and returns that method's
     * text, or null.
     */
    public String getAvailabilityInfo() {
        if(reservation != null && reservation.getEnabled() ) {
            if (getAvailInfoInDetailPage()!= null) {
                return getAvailInfoInDetailPage();
            }
        }
        return null;
    }

    public String getBookedBadgeColor() {
        return bookedBadgeColor;
    }

    public String getAvailBadgeColor() {
        return availBadgeColor;
    }

    /**
     * Both flags come from readIO's allowedActions loop or from setShowBook and setShowCancel.
     */
    public boolean allowsBooking() {
        return showBook;
    }

    public boolean allowsCancelling() {
        return showCancel;
    }

    /**
     * Returns a resolved color int, chosen by the first rule that matches, in the order the checks
     * below run. A user not booked with 0 free places and a wait list of 5 out of 5 skips the
     * green checks and gets the full red.
     */
    public int availabilityDisplayColor() {
        if (availBadgeColor != null && availBadgeColor.length() > 0) {
            // Any server badge color, whatever its value, maps to the wait list color resource;
            // the server text itself is not parsed as a color.
            return App.instance.getResources().getColor(R.color.event_schedule_waitlist_event);
        }

        Integer waitlist = null;
        try {
            waitlist = reservation.availability.getWaitlist();

        } catch (Exception e) {
            e.printStackTrace();
        }



        Integer waitlistCapcity = null;
        try {
            waitlistCapcity = reservation.availability.getWaitingListCapacity();

        } catch (Exception e) {
            e.printStackTrace();
        }

        if (availBadgeColor != null && availBadgeColor.length() > 0) {
            return App.instance.getResources().getColor(R.color.event_schedule_waitlist_event);
        }


        // An attended reservation is green regardless of places or status.
        if(reservation.attended) {
            return App.instance.getResources().getColor(R.color.android_green_dark);
        }

        // Any status other than BOOKED, including BOOKED_WAITLIST, turns green as soon as one
        // place is free. A BOOKED user with free places skips this and falls through to the wait
        // list rules.
        if(bookingStatus != MFBookingStatus.BOOKED ) {
            if (reservation != null && reservation.availability != null) {
                if(reservation.availability.getAvailable() > 0) {
                    return App.instance.getResources().getColor(R.color.android_green_dark);
                }
            }
        }
        if(bookingStatus == MFBookingStatus.BOOKED_WAITLIST ) {
            if (reservation != null && reservation.availability != null) {
                if(reservation.availability.getAvailable() > 0) {
                    return App.instance.getResources().getColor(R.color.android_green_dark);
                }
            }
        }
        // A wait list counts as full when its capacity is positive and the waiting count equals it
        // exactly; a capacity of 0 never counts as full.
        if(bookingStatus != MFBookingStatus.BOOKED && waitlist != null && waitlistCapcity != null) {
            if (waitlistCapcity > 0 && waitlist.intValue() == waitlistCapcity.intValue()) { // Waiting list is full
                return App.instance.getResources().getColor(R.color.android_full_badge_red_color);
            }
        }
        // With the wait list enabled, any known count of 0 or more selects the wait list color, so
        // a BOOKED user with an enabled but empty wait list gets that color and not green. When
        // the wait list is disabled, fewer than one free place gives red.
        if (isWaitListEnabled && waitlist != null && waitlist>=0) {
            return App.instance.getResources().getColor(R.color.event_schedule_waitlist_event);
        } else if (isWaitListEnabled && reservation.availability.getAvailable()<1) {
            return App.instance.getResources().getColor(R.color.event_schedule_waitlist_event);
        }else   if (!isWaitListEnabled && reservation.availability.getAvailable() < 1) {
            return App.instance.getResources().getColor(R.color.android_full_badge_red_color);
        }
        if(bookingStatus != MFBookingStatus.BOOKED && reservation.availability.getAvailable() > 0) {
            return App.instance.getResources().getColor(R.color.android_green_dark);
        }

        // A BOOKED item with free places and the wait list disabled ends here in gray, as does any
        // case none of the rules above matched.
        return App.instance.getResources().getColor(R.color.android_gray_dark);
    }

    /**
     * Uses the same priority as availabilityDisplayColor, but green here also requires an empty or
     * absent wait list for users who are not booked. The last line returns 0, no drawable, which
     * clears the background.
     */
    public int availabilityDisplayDrawable() {
        try {
            if (availBadgeColor != null && availBadgeColor.length() > 0) {
                return R.drawable.border_orange_waitlist;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        Integer waitlist = null;
        try {
            waitlist = reservation.availability.getWaitlist();

        } catch (Exception e) {
            e.printStackTrace();
        }

        Integer waitlistCapcity = null;
        try {
            waitlistCapcity = reservation.availability.getWaitingListCapacity();

        } catch (Exception e) {
            e.printStackTrace();
        }

        // Attended takes precedence over every availability rule, as in availabilityDisplayColor.
        if (reservation.attended) {
            return R.drawable.border_line_green;
        }

        if (bookingStatus != MFBookingStatus.BOOKED) {
            if (reservation.availability != null && reservation.availability.getAvailable() > 0
                    && (reservation.availability.getWaitlist() == null || reservation.availability.getWaitlist() != null
                    && reservation.availability.getWaitlist() == 0)) {
                return R.drawable.border_line_green;
            }
        }
        if (bookingStatus == MFBookingStatus.BOOKED_WAITLIST) {
            if (reservation.availability != null && reservation.availability.getAvailable() > 0) {
                return R.drawable.border_line_green;
            }
        }
        // Full wait list, with positive capacity matched exactly by the waiting count, gives the
        // red border for any user not booked.
        if (bookingStatus != MFBookingStatus.BOOKED && waitlist != null && waitlistCapcity != null
                && waitlistCapcity > 0 && waitlist.intValue() == waitlistCapcity.intValue()) { // Waiting list is full
            return R.drawable.border_line_red;
        }
        // Groups as (enabled and a known count of 0 or more) or (enabled and no free place), which
        // matches the color method's wait list rules.
        if (isWaitListEnabled && waitlist != null && waitlist >= 0
                || isWaitListEnabled && reservation.availability.getAvailable() < 1) {
            return R.drawable.border_orange_waitlist;
        }
        // The wait list flag is not tested here, but an enabled wait list with no places has
        // already returned above, so only a disabled one reaches this red case.
        if (reservation.availability.getAvailable() < 1) {
            return R.drawable.border_line_red;
        }
        // A user not booked with free places but a non-empty wait list, such as 2 free and 3
        // waiting with the wait list disabled, ends here in green.
        if (bookingStatus != MFBookingStatus.BOOKED && reservation.availability.getAvailable() > 0) {
            return R.drawable.border_line_green;
        }
        return 0;
    }

   public boolean isShowPay() {
        return showPay;
    }

    public boolean isShowBook() {
        return showBook;
    }

    public boolean isShowCancel() {
        return showCancel;
    }


    /**
     * Zone of the site location, the same one every formatter in this class applies.
     */
    public TimeZone getTimeZone() {
        return getSite().getTimeZone();
    }

    public String formatTimeForList(Context context, Date date) {
        // Always 24-hour HH:mm in the site's zone, whatever the device setting.
        SimpleDateFormat sdf = new SimpleDateFormat("HH:mm", Locale.getDefault());
        sdf.setTimeZone(site.getTimeZone());
        return sdf.format(date);
    }

    /**
     * Uses HH:mm when the device is set to 24-hour time and hh:mm otherwise, in the site's zone;
     * the 12-hour form carries no am/pm marker.
     */
    public String getTimeForBookingsList(Context context) {
        String timeFormat = "hh:mm";
        if (android.text.format.DateFormat.is24HourFormat(context)) {

            timeFormat =  "HH:mm";
        }

        SimpleDateFormat sdf = new SimpleDateFormat(timeFormat, Locale.getDefault());
        sdf.setTimeZone(getSite().getTimeZone());
        return sdf.format(getStartTime());
    }

    /**
     * End time in the site's zone. The 12-hour hh:mm a output, such as 09:05 PM, becomes 09:05pm
     * after the marker is lower-cased and every space removed; the 24-hour form is HH:mm.
     */
    public String getTimeToForList(Context context) {
        String timeFormat = "hh:mm a";
        if (android.text.format.DateFormat.is24HourFormat(context)) {

            timeFormat =  "HH:mm";
        }

        SimpleDateFormat sdf = new SimpleDateFormat(timeFormat, Locale.getDefault());
        TimeZone timeZone = getSite().getTimeZone();
        Date date = getEndTime();
        sdf.setTimeZone(timeZone);
        String date2 = sdf.format(date);
        // Only upper-case AM and PM are lowered; marker text in other forms is left as the locale
        // wrote it.
        date2 = date2.replace("AM", "am");
        date2 = date2.replace("PM", "pm");
        date2 = date2.replace(" ", "");

        return date2;
    }

    /**
     * Like getTimeToForList but for the start time and with h instead of hh, so 9:05 AM becomes
     * 9:05am with no leading zero. updateSearchIndex calls this too.
     */
    public String getTimeForList(Context context) {
        String timeFormat = "h:mm a";
        if (android.text.format.DateFormat.is24HourFormat(context)) {

            timeFormat =  "HH:mm";
        }

        SimpleDateFormat sdf = new SimpleDateFormat(timeFormat, Locale.getDefault());
        TimeZone timeZone = getSite().getTimeZone();
        Date date = getStartTime();
        sdf.setTimeZone(timeZone);
        String date2 = sdf.format(date);
        date2 = date2.replace("AM", "am");
        date2 = date2.replace("PM", "pm");
        date2 = date2.replace(" ", "");

        return date2;
    }



    /**
     * Medium-length date of the start via CrashLogger.formatDate in the site's zone; any exception
     * gives null.
     */
    public String getDateToDisplay() {
        try {
            DateFormat df2 = DateFormat.getDateInstance(DateFormat.MEDIUM);

            return CrashLogger.formatDate(df2, site.getTimeZone(), getStartTime());
        } catch (Exception e) {
            return null;
        }

    }

    /**
     * Only the am/pm marker of the start time in the site's zone, in the default locale's form.
     */
    public String getMeridiem() {
        SimpleDateFormat formatTime = new SimpleDateFormat("a", Locale.getDefault());

        TimeZone timeZone = getSite().getTimeZone();

        formatTime.setTimeZone(timeZone);
        return formatTime.format(getStartTime());
    }



    /**
     * Full weekday name in the site's zone. A null site or start time raises NullPointerException,
     * which becomes null; other exceptions are not caught.
     */
    public String getDay() {
        try {
            SimpleDateFormat formatTime = new SimpleDateFormat("EEEE", Locale.getDefault());
            formatTime.setTimeZone(getSite().getTimeZone());
            return formatTime.format(getStartTime());
        } catch (NullPointerException e) {
            return null;
        }

    }

    /**
     * Same as getDay() but for the given date; getDateForSection(Date) uses it.
     */
    public String getDay(Date date) {
        try {
            SimpleDateFormat formatTime = new SimpleDateFormat("EEEE", Locale.getDefault());
            formatTime.setTimeZone(getSite().getTimeZone());
            return formatTime.format(date);
        } catch (NullPointerException e) {
            return null;
        }

    }

    /**
     * Builds the key as the weekday name, " - ", then the two-digit day, month and year in the
     * site's zone. Returns null without touching the cache when there is no start time.
     */
    public String getDateForSection() {
        if (startTime == null)
            return null;

        if (sectionKey == null) {
            SimpleDateFormat formatDate = new SimpleDateFormat("dd-MM-yy");
            formatDate.setTimeZone(getSite().getTimeZone());
            String dateStr = formatDate.format(startTime);
            sectionKey = String.format("%1$s - %2$s", getDay(), dateStr);
        }
        return sectionKey;

    }

    /**
     * Shares sectionKey with the no-argument overload, so whichever runs first decides the key for
     * both.
     */
    public String getDateForSection(Date date) {
        if (date == null)
            return null;

        if (sectionKey == null) {
            SimpleDateFormat formatDate = new SimpleDateFormat("dd-MM-yy");
            formatDate.setTimeZone(getSite().getTimeZone());
            String dateStr = formatDate.format(date);
            sectionKey = String.format("%1$s - %2$s", getDay(date), dateStr);
        }
        return sectionKey;

    }

    /**
     * Turns the start date into a number using yyMdd in the site's zone. The month has no leading
     * zero, so months 1 to 9 give five digits and months 10 to 12 give six. Any failure returns 0.
     */
    public long getListSectionId() {
        try {
            SimpleDateFormat format = new SimpleDateFormat("yyMdd", Locale.getDefault());
            format.setTimeZone(getSite().getTimeZone());
            String dtString = format.format(getStartTime());
            return Long.valueOf(dtString);
        } catch (Exception e) {
            return 0;
        }

    }

    /**
     * Medium date plus short time in the site's zone. A space before an AM/PM marker is then
     * removed and the marker lower-cased, so text ending in 9:05 PM ends in 9:05pm; 24-hour output
     * passes through unchanged. Any exception gives null.
     */
    public String getDateAndTimeToDisplay() {
        try {

            DateFormat df2 = DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.SHORT);
            String returnString = CrashLogger.formatDate(df2, site.getTimeZone(), getStartTime());
            if (returnString.indexOf("am") > -1 || returnString.indexOf("AM") > -1 || returnString.indexOf("pm") > -1 || returnString.indexOf("PM") > -1) {
                returnString = returnString.replace(" am", "am").replace(" pm", "pm");
                returnString = returnString.replace(" AM", "am").replace(" PM", "pm");
            }
            return returnString;
        } catch (Exception e) {
            return null;
        }

    }

    /**
     * Same 12- or 24-hour rule and marker clean-up as getTimeToForList, applied to the start time;
     * any exception gives null.
     */
    public String getDateAndTimeToDisplayForEvent(Context context) {
        try {
            String timeFormat = "hh:mm a";
            if (android.text.format.DateFormat.is24HourFormat(context)) {

                timeFormat =  "HH:mm";
            }

            SimpleDateFormat sdf = new SimpleDateFormat(timeFormat, Locale.getDefault());
            TimeZone timeZone = site.getTimeZone();
            Date date = getStartTime();
            sdf.setTimeZone(timeZone);
            String date2 = sdf.format(date);
            date2 = date2.replace("AM", "am");
            date2 = date2.replace("PM", "pm");
            date2 = date2.replace(" ", "");
            return date2;
        } catch (Exception e) {
            return null;
        }

    }

    /**
     * Short time of the start in the site's zone via CrashLogger.formatDate; null on any failure.
     */
    public String getFromTimeToDisplay() {
        try {
            DateFormat df2 = DateFormat.getTimeInstance(DateFormat.SHORT);

            return CrashLogger.formatDate(df2, site.getTimeZone(), getStartTime());
        } catch (Exception e) {
            return null;
        }

    }

    /**
     * Short time of the end in the site's zone via CrashLogger.formatDate; null on any failure.
     */
    public String getToTimeToDisplay() {
        try {
            DateFormat df2 = DateFormat.getTimeInstance(DateFormat.SHORT);

            return CrashLogger.formatDate(df2, site.getTimeZone(), getEndTime());
        } catch (Exception e) {
            return null;
        }

    }

    public String getFormattedPriceText() {
        return  formattedPriceText;
    }

    public String getPriceDisplay() {
        return priceToDisplay;
    }

    public String getPriceDescription() {
        return priceDescription;
    }

    /**
     * Uses the device locale's currency layout, always with the currency code of Locale.UK, which
     * is GBP, whatever currency readIO stored. In an English locale 8.5 gives £8.50. Returns null
     * only when price is null.
     */
    public String getPriceToDisplay() {
        Currency currencyFormat = Currency.getInstance(Currency.getInstance(Locale.UK).getCurrencyCode());

        NumberFormat format = NumberFormat.getCurrencyInstance();

        format.setCurrency(currencyFormat);


        if (getPrice() != null) {
            return format.format(getPrice());
        }
        return null;
    }

    /**
     * 0 or null minutes give null. Values up to 119 use the minutes text, so 90 gives 90 with that
     * text. From 120 on, hours are shown: 120 gives 2 with the hour-only text, and 135 gives 2 and
     * 15 with the hour-and-minute text.
     */
    public String getDurationToDisplay() {

        int minutes = duration != null ? duration : 0;
        if(minutes == 0) {
            return null;
        } else if (minutes>119) {
            int hours = minutes / 60;
            int min = minutes % 60;
            if(min > 0) {
                return String.format(App.getAppContext().getString(R.string.course_duration_hr_min), hours, min);
            }
            else {
                return String.format(App.getAppContext().getString(R.string.course_duration_hr), hours);
            }
        } else {
            return String.format(App.getAppContext().getString(R.string.course_duration_min), minutes);
        }
    }

    /**
     * Joins the present parts with " - ", so a site, a sub site and a facility give three names
     * separated that way. Empty names are skipped for the sub site, and the literal text "null" is
     * also skipped for the facility. With nothing to show the result is null.
     */
    public String getLocationToDisplay() {
        ArrayList<String> siteToDisplay = new ArrayList<String>();
        if (site != null && site.getName() != null) {
            siteToDisplay.add(site.getName());
        }
        if (subSite != null && subSite.getName() != null && !subSite.getName().isEmpty()) {
            siteToDisplay.add(subSite.getName());
        }
        if (!TextUtils.isEmpty(facility) && !facility.equals("null")) {
            siteToDisplay.add(facility);
        }

        return !siteToDisplay.isEmpty() ? TextUtils.join(" - ", siteToDisplay) : null;
    }

    public MFScheduleItemLeader getLeader() {
        return leader;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setTimeSlotId(String timeSlotId) {
        this.timeSlotId = timeSlotId;
    }

    public void setProgramId(String programId) {
        this.programId = programId;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setStartTime(Date startTime) {
        this.startTime = startTime;
    }

    public void setEndTime(Date endTime) {
        this.endTime = endTime;
    }

    public void setReservation(MFReservation reservation) {
        this.reservation = reservation;
    }

    public void setDuration(Integer duration) {
        this.duration = duration;
    }

    public void setShowFavourite(Boolean showFavourite) {
        isShowFavourite = showFavourite;
    }

    public Boolean getShowFavourite() {
        return isShowFavourite;
    }

    public void setCellTheme(MFCellTheme cellTheme) {
        this.cellTheme = cellTheme;
    }

    public void setStatusText(String statusText) {
        this.statusText = statusText;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setPriceDescription(String priceDescription) {
        this.priceDescription = priceDescription;
    }

    public void setPriceDisplay(String priceToDisplay) {
        this.priceToDisplay = priceToDisplay;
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

    public void setAvailBadgeColor(String availBadgeColor) {
        this.availBadgeColor = availBadgeColor;
    }

    public void setBookedBadgeColor(String bookedBadgeColor) {
        this.bookedBadgeColor = bookedBadgeColor;
    }

    public void setBookingId(String bookingId) {
        this.bookingId = bookingId;
    }

    public void setBookingStatus(MFBookingStatus bookingStatus) {
        this.bookingStatus = bookingStatus;
    }

    public MFBookingStatus getBookingStatus() {
        return bookingStatus;
    }

    public void setEventStatus(BookingStatus eventStatus) {
        this.eventStatus = eventStatus;
    }

    public BookingStatus getEventStatus() {
        return eventStatus;
    }

    public void setFilteredItem(Boolean filteredItem) {
        isFilteredItem = filteredItem;
    }

    public Boolean isFilteredItem() {
        return isFilteredItem;
    }

    public void setWaitListPos(int waitListPos) {
        this.waitListPos = waitListPos;
    }

    public void setUserStatusMsg(String userStatusMsg) {
        this.userStatusMsg = userStatusMsg;
    }

    public void setUserStatusTitle(String userStatusTitle) {
        this.userStatusTitle = userStatusTitle;
    }

    public String getUserStatusMsg() {
        return userStatusMsg;
    }

    public void setLeader(MFScheduleItemLeader leader) {
        this.leader = leader;
    }

    public void setBookingType(String bookingType) {
        this.bookingType = bookingType;
    }

    public void setType(MFScheduleItemType type) {
        this.type = type;
    }

    public void setResourceName(String resourceName) {
        this.resourceName = resourceName;
    }

    public void setSecondaryName(String secondaryName) {
        this.secondaryName = secondaryName;
    }

    public void setFormattedPriceText(String formattedPriceText) {
        this.formattedPriceText = formattedPriceText;
    }

    public void setReservationId(String reservationId) {
        this.reservationId = reservationId;
    }

    public void setRefreshDetail(Boolean refreshDetail) {
        this.refreshDetail = refreshDetail;
    }

    public Boolean getRefreshDetail() {
        return refreshDetail;
    }

    public void setOriginals(ArrayList<MFEventStatusOriginals> originals) {
        this.originals = originals;
    }

    public void setImageURL(String imageURL) {
        this.imageURL = imageURL;
    }

    /**
     * Builds one styled block from the originals list in order, skipping entries without a
     * message.
     */
    public SpannableStringBuilder getSpannableString() {

        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder("");
        SpannableString spannableStringEventStatus = new SpannableString("");

        for (int i = 0 ; i  < originals.size(); i++){
            MFEventStatusOriginals eventStatus = originals.get(i);
            if (eventStatus.getMsg() != null) {
                String eventStatusMsg = eventStatus.getMsg();
                // The previous message is appended after a space unless it is the text "null", so
                // "Moved" with a previous text of "Room 1" becomes "Moved Room 1".
                if (!eventStatus.getPreviousMsg().equals("null"))
                    eventStatusMsg = eventStatus.getMsg() + " " +eventStatus.getPreviousMsg();

                if (i != (originals.size() - 1)) {
                    eventStatusMsg = v6_2.D(eventStatusMsg,"\n");
                }

                spannableStringEventStatus = new SpannableString(eventStatusMsg);
                // Both spans cover only the first getMsg().length() characters. In that example
                // "Moved" is drawn 1.2 times larger in black, and the previous text keeps the
                // default style.
                spannableStringEventStatus.setSpan(new RelativeSizeSpan(1.2f),0,eventStatus.getMsg().length(),0);
                spannableStringEventStatus.setSpan(new ForegroundColorSpan(Color.BLACK),0, eventStatus.getMsg().length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                spannableStringBuilder.append(spannableStringEventStatus);
            }
        }

        return spannableStringBuilder;
    }

    /**
     * Rebuilds the text that list searches match against. With title "Yoga", time 9:05am and site
     * "Main", it starts "Yoga, 9:05am ,Main" and ends with " ," and the section key. The title is
     * followed by ", ", while each later part is preceded by " ,".
     */
    public void updateSearchIndex() {
        searchIndex = "";
        if (title != null) searchIndex += title;
        // getTimeForList is called twice and needs both site and start time; it is given the App
        // instance as its context.
        if (getTimeForList(App.instance) != null) searchIndex += ", " + getTimeForList(App.instance);
        if (getLeader() != null && getLeader().getName() != null)  searchIndex += " ," + getLeader().getName();
        if (getSite() != null && getSite().getName() != null) searchIndex += " ," + getSite().getName();
        if (getSubSite() != null && getSubSite().getName() != null) searchIndex += " ," + getSubSite().getName();
        // Calling getDateForSection here fills the sectionKey cache as a side effect.
        if (getDateForSection() != null) searchIndex += " ," + getDateForSection();
    }

    /**
     * userStatusMsg, userStatusTitle, userStatusNewUITitle and userStatusStyleInfo are filled from
     * reservation.status by readIO or through their setters.
     */
    public String userStatusMsg;

    public String userStatusTitle;
    public String userStatusNewUITitle;

    public MFBookingStyle userStatusStyleInfo;

    /**
     * Stays true unless readIO finds "isRefreshDetail" or setRefreshDetail changes it.
     */
    public Boolean refreshDetail = true;
    private String secondaryName;

    public Boolean isLoggedInUser = true;

    /**
     * Leaves every field at its default; callers fill the item through setters, and the formatting
     * methods need a site and start time first.
     */
    public MFScheduleItem() {

    }

    /**
     * A JSONException from the "location" read in readIO reaches the caller and no item is
     * returned.
     */
    public MFScheduleItem(JSONObject jsonObject) throws JSONException {
        this.readIO(jsonObject);
    }

    /**
     * Works from the counts readIO copied rather than the reservation object. A waiting-list
     * booking with free places is grey. Any wait list above 0, or exactly 0 places left, is green.
     * Everything else is grey, including the unread -1 count.
     */
    public int getAvailabilityBgDrawable() {
        if(bookingStatus == MFBookingStatus.BOOKED_WAITLIST && remainingAttendeeCount > 0) {
            return R.drawable.gs_list_slots_grey_bg;
        }
        if (waitListCount > 0 || remainingAttendeeCount == 0) {
            return R.drawable.gs_list_slots_green_bg;
        }
        return R.drawable.gs_list_slots_grey_bg;
    }

    /**
     * Same test as getAvailabilityBgDrawable: a wait list of 2 gives the waiting text, while 4
     * free places with an empty wait list give the available text.
     */
    public String getFilterStatus() {
        if(waitListCount > 0 || remainingAttendeeCount == 0) {
            return App.getAppContext().getString(R.string.legend_availability_waiting_without_wait_detail_status_in_list);
        }
        return App.getAppContext().getString(R.string.mf_slot_available);

    }

    /**
     * A server badge color wins first, then a cancelled event. A CHANGED event sets a starting
     * value, but the switch overwrites it for every booking status it lists. Statuses outside the
     * switch, such as AVAILABLE, UNBOOKED or UNKNOWN, keep the event-based choice. So a CHANGED
     * event with UNKNOWN status shows the changed background, while with BOOKED it shows green.
     */
    public int getBookingStatusBgResource() {
        if(bookedBadgeColor!=null && bookedBadgeColor.length()>0)
            return R.drawable.mf_list_slot_reserve_wait;

        if(eventStatus == BookingStatus.CANCELLED){
            return R.drawable.mf_list_cancelled_bg;
        }
        int result = R.drawable.bl_list_transparent;
        if(eventStatus == BookingStatus.CHANGED){
            result = R.drawable.mf_schedule_changed_slots_bg;
        }

        switch (bookingStatus) {
            case NONE:
                result = R.drawable.bl_list_transparent;
                break;
            case CHANGED:
                result = R.drawable.mf_schedule_changed_slots_bg;
                break;
            case RESERVED:
                result = R.drawable.mf_list_slot_reserved;
                break;
            case BOOKED:
                result = R.drawable.gs_list_slots_green_bg;
                break;
            case BOOKED_WAITLIST:
                result = R.drawable.mf_list_slot_reserve_wait;
                break;
            case NOTIFIED:
                result = R.drawable.mf_list_slot_reserve_wait;
                break;
            case CANCELLED:
                result = R.drawable.mf_list_cancelled_bg;
                break;
            case OVERLAP:
                result = R.drawable.bl_list_slots_orange_bg;
                break;
        }

        return result;
    }

    /**
     * Maps each booking status to a color resource and resolves it through App.instance; statuses
     * outside the switch keep the not-booked color.
     */
    public int getBookingStatusBgDetailColor() {
        int result = R.color.booking_status_bg_not_booked;
        switch (bookingStatus) {
            case NONE:
                result = R.color.booking_status_bg_not_booked;
                break;
            case OVERLAP:
                result = R.color.booking_status_bg_overlap;
                break;
            case CHANGED:
                result = R.color.mf_list_item_changed;
                break;
            case AVAILABLE:
                result = R.color.booking_status_bg_not_booked;
                break;
            case BOOKED:
                result = R.color.booking_status_bg_booked_paid;
                break;
            case BOOKED_WAITLIST:
                result = R.color.mf_booking_status_bg_booked_waiting;
                break;
            case NOTIFIED:
                result = R.color.mf_booking_status_bg_booked_waiting;
                break;
            case RESERVED:
                result = R.color.mf_booking_status_bg_reserved;
                break;
            case UNBOOKED:
                result = R.color.booking_status_bg_not_booked;
                break;
            case UNKNOWN:
                result = R.color.booking_status_bg_not_booked;
                break;
            case CANCELLED:
                result = R.color.event_schedule_cancelled_event;
                break;
        }
        return App.instance.getColor(result);
    }

    /**
     * List background counterpart of getBookingStatusBgDetailColor. Several statuses map
     * differently here, for example AVAILABLE and UNKNOWN are transparent and NONE uses the
     * paid-non-usage resource.
     */
    public int getBookingStatusBgColor() {
        int result = R.color.booking_status_bg_not_booked;
        switch (bookingStatus) {
            case NONE:
                result = R.color.booking_status_bg_paid_non_usage;
                break;
            case OVERLAP:
                result = R.color.booking_status_bg_not_booked;
                break;
            case CHANGED:
                result = R.color.mf_list_item_changed;
                break;
            case AVAILABLE:
                result = android.R.color.transparent;
                break;
            case BOOKED:
                result = R.color.booking_status_bg_booked_paid;
                break;
            case BOOKED_WAITLIST:
                result = R.color.mf_booking_status_bg_booked_waiting;
                break;
            case NOTIFIED:
                result = R.color.booking_status_bg_waiting_list;
                break;
            case RESERVED:
                result = R.color.white;
                break;
            case UNBOOKED:
                result = R.color.booking_status_bg_not_booked;
                break;
            case UNKNOWN:
                result = android.R.color.transparent;
                break;
            case CANCELLED:
                result = R.color.mf_list_item_cancelled;
                break;
        }
        return App.instance.getColor(result);
    }

    /**
     * Statuses outside the switch keep the unbooked text set before it.
     */
    public String getBookingStatusDisplayName() {
        int result = R.string.mf_status_displayname_unbooked;
        switch (bookingStatus) {
            case NONE:
                result = R.string.mf_status_displayname_unbooked;
                break;
            case AVAILABLE:
                result = R.string.mf_status_displayname_unbooked;
                break;
            case BOOKED:
                result = R.string.mf_status_display_booked_paid;
                break;
            case BOOKED_WAITLIST:
                result = R.string.GS_STATUS_DISPLAYNAME_BOOKED_WAITING_LIST;
                break;
            case NOTIFIED:
                result = R.string.mf_status_display_notified;
                break;
            case RESERVED:
                result = R.string.mf_status_display_reserved;
                break;
            case UNBOOKED:
                result = R.string.mf_status_displayname_unbooked;
                break;
            case UNKNOWN:
                result = R.string.mf_status_displayname_unknown;
                break;
            case CANCELLED:
                result = R.string.mf_status_display_cancelled;
                break;
            case OVERLAP:
                result = R.string.mf_status_displayname_overlap;
                break;
            case CHANGED:
                result = R.string.mf_booking_item_changed;
                break;
        }
        return App.getAppContext().getString(result);
    }

    /**
     * A cancelled event shows the server's status name, then any server badge text, then a text
     * chosen by booking status. NONE, AVAILABLE, UNBOOKED and UNKNOWN leave the result null, and
     * only then does a CHANGED event fall back to the server's status name.
     */
    public String getBookingStatusDisplayShortName() {
        if(eventStatus == BookingStatus.CANCELLED ){
            return statusName;
        }
        if(bookedBadgeInList!=null && bookedBadgeInList.length()>0)
            return bookedBadgeInList;
        String res = null;
        switch (bookingStatus) {
            case BOOKED:
                res =  App.getAppContext().getString(R.string.mf_booking_success_title);
                break;
            case BOOKED_WAITLIST:
                res =  App.getAppContext().getString(R.string.mf_status_display_booked_waiting);
                break;
            case NOTIFIED:
                res =  App.getAppContext().getString(R.string.mf_status_display_notified);
                break;
            case RESERVED:
                res =  App.getAppContext().getString(R.string.mf_status_display_reserved);
                break;
            case CANCELLED:
                res =  App.getAppContext().getString(R.string.mf_status_display_cancelled);
                break;
            case OVERLAP:
                res =  App.getAppContext().getString(R.string.mf_status_displayname_overlap);
                break;
            case CHANGED:
                res =  App.getAppContext().getString(R.string.mf_booking_item_changed);
                break;
        }
        if(res == null && eventStatus == BookingStatus.CHANGED){
            return statusName;
        }

        return res;
    }

    /**
     * Only CHANGED and CANCELLED events get their own background; every other event status is
     * transparent.
     */
    public int getEventStatusBgResource() {
        switch (eventStatus) {
            case NONE:
                return R.drawable.bl_list_transparent;
            case CHANGED:
                return R.drawable.mf_schedule_changed_slots_bg;
            case CANCELLED:
                return R.drawable.mf_list_cancelled_bg;
        }
        return R.drawable.bl_list_transparent;
    }

    /**
     * NONE maps to the paid-non-usage resource; statuses outside the switch keep the not-booked
     * color.
     */
    public int getEventStatusBgColor() {
        int result = R.color.booking_status_bg_not_booked;
        switch (eventStatus) {
            case NONE:
                result = R.color.booking_status_bg_paid_non_usage;
                break;
            case CHANGED:
                result = R.color.mf_list_item_changed;
                break;
            case CANCELLED:
                result = R.color.mf_list_item_cancelled;
                break;
        }
        return App.instance.getColor(result);
    }

    /**
     * Detail counterpart of getEventStatusBgColor, with NONE mapped to the not-booked color
     * instead.
     */
    public int getEventStatusBgDetailColor() {
        int result = R.color.booking_status_bg_not_booked;
        switch (eventStatus) {
            case NONE:
                result = R.color.booking_status_bg_not_booked;
                break;
            case CHANGED:
                result = R.color.mf_list_item_changed;
                break;
            case CANCELLED:
                result = R.color.event_schedule_cancelled_event;
                break;
        }
        return App.instance.getColor(result);
    }

    /**
     * NONE gives null so no label is shown, CHANGED and CANCELLED give the server's status name,
     * and any other event status gives the unbooked text.
     */
    public String getEventStatusDisplayName() {
        String bookingStatus = "";
        switch (eventStatus) {
            case NONE:
                bookingStatus = null;
                break;
            case CHANGED:
                bookingStatus = statusName;
                break;
            case CANCELLED:
                bookingStatus = statusName;
                break;
            default:
                bookingStatus = App.instance.getResources().getString(R.string.mf_status_displayname_unbooked);
                break;
        }
        return bookingStatus;
    }

    /**
     * Unlike getEventStatusDisplayName, every status except CHANGED and CANCELLED gives null here.
     */
    public String getEventStatusDisplayShortName() {
        String bookingStatus = null;
        switch (eventStatus) {
            case CHANGED:
                bookingStatus = statusName;
                break;
            case CANCELLED:
                bookingStatus = statusName;
                break;
        }
        return bookingStatus;
    }

}
