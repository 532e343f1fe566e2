/*
 * Shows one bookable class session or activity slot, renders its details and action buttons, and
 * runs booking work as a queue of steps. Entry points such as onCreate, setupViews, button taps,
 * login and activity results fill pendingTasks, usually after clearing it, and then call
 * processTaskQueue. processTaskQueue acts only on the head entry, by sending a request, opening a
 * screen or showing a dialog. updateDetailViews reads the inherited scheduleItem, its show* flags,
 * dataLoaded and the view-mode fields to decide what is visible and which of up to two buttons
 * appear. updateBookingStatus derives those flags for guest and contact bookings from
 * bookingItems, allAttendees and contactMembers.
 */
package com.albelix.legend;

import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import repository.UserRepository;
import app.auth2.ApiRequest;
import app.billing.DialogOkListener;
import app.billing.PriceFormatter;
import app.config.AppConfig;
import app.dispatch.BottomSheetListener;
import app.dispatch.BookingPredicate;
import app.dispatch.StrikeInfo;
import app.dispatch.ColorSpec;
import app.dispatch.DialogButtonListener;
import app.dispatch.FavouriteActionConsumer;
import app.dispatch.FieldMapper;
import app.dispatch.GuestBottomSheetFragment;
import app.dispatch.ObjectFactory;
import app.dispatch.ScheduleDetailsButtonListener;
import app.dispatch.ScheduleDetailsCallbacks;
import app.dispatch.ScheduleDetailsCallbacksTwo;
import app.dispatch.ScheduleDetailsResultCallback;
import app.dispatch.StrikeFilterConsumer;
import app.legend.api.CancelOrderRequest;
import app.legend.api.ConfirmOrderRequest;
import app.legend.api.CreateBookingRequest;
import app.legend.api.GetGroupMembersRequest;
import app.legend.api.GetItemsRequest;
import app.legend.api.GetReservationRequest;
import app.legend.api.MyBookingsRequest;
import app.legend.api.BookingsRequest;
import app.legend.api.OrderItemRequest;
import app.legend.api.ReservationRequest;
import app.legend.api.SingleScheduleItemRequest;
import app.legend.api.WaitlistRequest;
import app.membership.PartnerProfileRequest;
import app.legend.api.BaseRequest;
import app.saveable.LoginSettingsManager;
import app.user.AppUserModel;

import adapters.BookingListAdapter;

import com.albelix.abbeycroftleisure.R;
import com.albelix.legend.modal.Attendee;
import com.albelix.legend.modal.BookingOrder;
import com.albelix.legend.modal.BookingStatus;
import com.albelix.legend.modal.LegendFacility;
import com.albelix.legend.modal.LegendLeader;
import com.albelix.legend.modal.LegendOffer;
import com.albelix.legend.modal.LegendScheduleItem;
import com.albelix.legend.modal.OrderLine;
import com.albelix.legend.modal.ConversationManager;
import com.albelix.module.LegendModule;
import com.albelix.module.Module;
import com.albelix.myfitapplib.App;
import com.albelix.utils.AnalyticsEvent;
import com.albelix.utils.AnalyticsEventRecorder;
import com.albelix.utils.AppUtils;
import com.albelix.utils.FlagHolder;
import com.albelix.utils.FlashMessage;
import com.albelix.utils.LoginFlowHandler;

import favourite.FavouriteService;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.TimeZone;
import java.util.stream.Collectors;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import org.parceler.Parcels;

import unnamed.ComposeUtils;

/**
 * Subclass of the schedule base activity, which supplies scheduleItem, pendingScheduleItem,
 * showBasket and the loading, login and cart helpers. The screen's state lives in public fields,
 * and the listener and callback objects used here are built with this activity as an argument.
 */
public class LegendActivityScheduleDetails extends LegendScheduleBaseActivity implements BottomSheetListener {
    /**
     * Steps that processTaskQueue dispatches on. pendingTasks holds them in run order, and each
     * call of processTaskQueue acts only on the entry at the head.
     */
    public enum TaskType {
        CreateCart,
        AddToCart,
        GetSession,
        GetSessionIfUserBooked,
        GetSessionFromDeeplink,
        UpdateStatusMessage,
        GetUserBooking,
        GetContactsBooking,
        ConfirmOrder,
        Pay,
        Cancel,
        ReservationDetails,
        GetCancelMessage,
        UpdatePrice,
        AddToCalendar,
        Share,
        UpdateView,
        AddToWaitingList,
        RemoveFromWaitList,
        ReserveItem,
        LicenceCheck,
        GetDebtItem,
        debt,
        BookForOthers,
        BookForOthersNonTicketed,
        BookForMe,
        Navigation,
        GetGuestId,
        GetContactMembers,
        GetMemberPrice,
        UpdateAttendeeView,
        None
    }
    public enum PurchaseMode { ADD_TO_CART, DIRECT_BOOK }

    /**
     * CLASS items are sessions fetched under /sessions/, and ACTIVITY items are facility slots
     * fetched under /facility-uses/slots/. onCreate replaces the default with the intent extra or
     * with the item's own bookable type.
     */
    public enum DetailType { CLASS, ACTIVITY }
    public DetailType detailType = DetailType.CLASS;
    public static final int DEFAULT_FLAG = 0;

    /**
     * Set to ADD_TO_CART when the add-to-cart button queues its steps.
     */
    public PurchaseMode purchaseMode = PurchaseMode.ADD_TO_CART;
    /**
     * Ordered list of pending steps, and processTaskQueue reads index 0. User actions clear it
     * before queueing, so steps left from an earlier action don't run first. queueBookingLoad only
     * appends, so its callers decide whether to clear.
     */
    public final ArrayList<TaskType> pendingTasks = new ArrayList<>();
    public final Handler uiHandler = new Handler();
    /**
     * Read by updateDetailViews, which casts status to ConversationManager and checks
     * currentlyBanned before activeStrikeCount.
     */
    public StrikeInfo strikeInfo;
    public RelativeLayout strikeBanner;
    public RelativeLayout debtBanner;
    /**
     * Screen that opened this one, taken from the "from" extra. onCreate turns a missing value
     * into LEGEND_CLASS_LIST and derives isMyBookingsView and isCartView from it.
     */
    public EntrySource entrySource;
    public FlashMessage flashMessage;

    public enum EntrySource { LEGEND_CLASS_LIST, LEGEND_MY_BOOKINGS, CART_LIST }

    /**
     * Set when the session is fetched for a deep link, just before the request goes out.
     */
    public boolean pendingRefresh = false;
    /**
     * Identifier used in place of the item when the intent carries only an ID. fetchSession, the
     * activity slot fetch, ReservationDetails and the load analytics all fall back to it when
     * there is no item.
     */
    public String articleId;
    /**
     * Offer passed in the "offerFromBookings" extra. For a guest booking opened from My Bookings,
     * updateDetailViews makes it the only ticket offer.
     */
    public LegendOffer preselectedOffer;
    public BookingOrder orderInfo = null;
    /**
     * Gates the status block, the final price text and every action button in updateDetailViews.
     * setupViews sets it at once for a logged-out user, whose only step is the session fetch.
     * loadMemberBookings resets it to false, so the price shows the updating suffix and no buttons
     * appear until fresh data arrives.
     */
    public boolean dataLoaded = false;
    /**
     * Status carried by an item opened from My Bookings. On each loaded render in that view,
     * updateDetailViews writes it back into scheduleItem.bookingStatus over the fetched value, as
     * long as it isn't UNKNOWN.
     */
    public BookingStatus pendingBookingStatus = BookingStatus.UNKNOWN;
    public boolean isGuestBooking = false;
    /**
     * Count of the user plus contact members who are reserved. updateBookingStatus recomputes it
     * from zero and compares it with contactMembers.size() + 1 to decide allReserved.
     */
    public Integer reservedCount = 0;
    /**
     * Count of the user plus contact members who are booked. updateBookingStatus recomputes it
     * from zero and compares it with contactMembers.size() + 1 to decide allBooked.
     */
    public Integer bookedCount = 0;
    public boolean isContactBooking = false;
    public boolean isMyBookingsView = false;
    public boolean isCartView = false;


    public AppUserModel currentUser;
    /**
     * Contact member ID for a booking made on someone's behalf. fetchSession sends it as the
     * X-On-Behalf-Of header, and the cancel and reservation requests use it as their contact
     * segment.
     */
    public String userId;
    /**
     * Cleared for guest bookings opened from My Bookings, which hides the availability line.
     */
    public Boolean showAvailability = true;
    public String contactName;

    /**
     * updateDetailViews shows the red debt banner when this list is non-empty and the module shows
     * debt.
     */
    public ArrayList<LegendOffer> debts = new ArrayList<>();
    /**
     * Built by buildGuestList when guests are included: the item's offers, sorted, each copied
     * with its guest price. The BookForOthers step sends it to the attendee screen as
     * "ticketSectionsList".
     */
    public ArrayList<LegendOffer> sortedOffers = new ArrayList<>();
    /**
     * The item's guest offers as last read by buildGuestList, matched to sortedOffers by ticket
     * type ID.
     */
    public ArrayList<LegendOffer> guestOffers = new ArrayList<>();
    /**
     * Rebuilt by buildGuestList on each book-for-others action, then handed to the attendee screen
     * or to the guest bottom sheet.
     */
    public ArrayList<Attendee> attendeeList = new ArrayList<>();
    /**
     * Bookings returned for the user around this session. queueBookingLoad empties it.
     * updateBookingStatus picks existingBooking from it and then removes entries from it.
     */
    public ArrayList<LegendScheduleItem> bookingItems = new ArrayList<>();
    /**
     * Bookings of other attendees for this session. queueBookingLoad empties it, and
     * updateBookingStatus appends bookedAttendees to it, so calls without a fresh queueBookingLoad
     * add to the earlier entries.
     */
    public ArrayList<LegendScheduleItem> allAttendees = new ArrayList<>();
    /**
     * Entries of bookingItems accepted by BookingPredicate(5), collected into a new list on each
     * updateBookingStatus call.
     */
    public ArrayList<LegendScheduleItem> bookedAttendees = new ArrayList<>();

    /**
     * The user's own booking for this session: the first bookingItems entry accepted by
     * BookingPredicate(4), or null. Its status marks the user as booked or reserved in
     * buildGuestList and updateBookingStatus.
     */
    public LegendScheduleItem existingBooking;
    public ArrayList<Attendee> guestList = new ArrayList<>();
    /**
     * onCreate points this at App.instance.activities, the same list object, so both share
     * contents until either field is reassigned. The book-for-others handlers do the same whenever
     * they don't queue a fetch.
     */
    public ArrayList<Attendee> contactMembers = new ArrayList<>();
    /**
     * Set by updateBookingStatus when the user and every contact are booked (allBooked), or booked
     * or reserved (allReserved). Either one turns off every booking entry point.
     */
    public Boolean allBooked = false;
    public Boolean allReserved = false;
    /**
     * Index into contactMembers for the contact whose bookings GetContactsBooking fetches. It
     * starts null, so it must be set before that step runs with a non-empty contact list.
     */
    public Integer selectedGuestIndex;

    /**
     * Opens the slot picker with the item and module as Parceler wrappers and "fromDetail" set.
     * onActivityResult sees request code 27 and, after a successful pick, closes this screen when
     * the activity has no reservation ID.
     */
    public static void launchSlotPicker(LegendActivityScheduleDetails legendActivityScheduleDetails) {
        LegendScheduleItem legendScheduleItem = legendActivityScheduleDetails.scheduleItem;
        Intent slotIntent = new Intent(legendActivityScheduleDetails, LegendSlotPickerActivity.class);
        slotIntent.putExtra("LegendScheduleItem.PARCEL_KEY", Parcels.wrap(LegendScheduleItem.class, legendScheduleItem));
        slotIntent.putExtra("Module_PARCEL_KEY", Parcels.wrap(LegendModule.class, (LegendModule) legendActivityScheduleDetails.getModule()));
        slotIntent.putExtra("fromDetail", true);
        legendActivityScheduleDetails.startActivityForResult(slotIntent, 27);
    }

    /**
     * Looks up the flash message view again and changes only the texts that are non-null, so a
     * null title or subtitle keeps the previous one. It then sets the retry label and retry
     * callback and shows the message.
     */
    public static void showFlashMessage(LegendActivityScheduleDetails legendScheduleDetail, String fmTitle, String fmSubTitle) {
        legendScheduleDetail.flashMessage = legendScheduleDetail.findViewById(R.id.flash_message);
        if(null != fmTitle)
            legendScheduleDetail.flashMessage.setTitleText(fmTitle);
        if(null != fmSubTitle)
            legendScheduleDetail.flashMessage.setSubTitleText(fmSubTitle);
        legendScheduleDetail.flashMessage.setReTryButtonText(legendScheduleDetail.getString(R.string.re_try));
        legendScheduleDetail.flashMessage.setOnButtonClickListener(new ScheduleDetailsCallbacksTwo(legendScheduleDetail, 1));
        legendScheduleDetail.flashMessage.show();
    }

    /**
     * Expects the group to contain views with the IDs label and icon. The group is always made
     * visible, so callers control visibility only by whether they call this method.
     */
    public static void setLabelWithIcon(ViewGroup vg, int iconResId, String value) {
        TextView tv;
        tv = vg.findViewById(R.id.label);
        tv.setText(value);

        vg.setVisibility(View.VISIBLE);
        ImageView iv = vg.findViewById(R.id.icon);
        iv.setImageResource(iconResId);
    }

    /**
     * Favourites are dimmed to 0.6 and made unclickable when the item has no activity or the
     * module has no favourite filters. Otherwise the button is enabled, and its checked state
     * comes from the favourite lookup for getFavouriteKey(). The calendar button is enabled
     * whenever there is an item.
     */
    public void showBookingDetails(){
        ToggleButton favouritesButton = findViewById(R.id.favourites_button);
        Button addToCalendarButton = findViewById(R.id.add_to_calendar_button);

        if (scheduleItem.getActivity() == null || ((LegendModule) getModule()).getFavouriteFilters() == null || ((LegendModule) getModule()).getFavouriteFilters().isEmpty()) {
            favouritesButton.setAlpha(0.6f);
            favouritesButton.setClickable(false);
        } else {
            favouritesButton.setAlpha(1f);
            favouritesButton.setClickable(true);
            String favouriteKey = getFavouriteKey();
            if (favouriteKey != null) {
                // The lookup is asynchronous. FavouriteActionConsumer applies the checked state
                // when the result arrives, not before this method returns.
                FavouriteService.getByIdAndTypeAsync(favouriteKey, 1)
                        .thenAccept(new FavouriteActionConsumer(0, this, favouritesButton));
            } else {
                favouritesButton.setChecked(false);
            }

        }
        if (scheduleItem != null) {
            addToCalendarButton.setAlpha(1f);
            addToCalendarButton.setClickable(true);
        } else {
            addToCalendarButton.setAlpha(0.5f);
            addToCalendarButton.setClickable(false);
        }
    }
    /**
     * With no item, hides the content and, when an articleId is known, queues the fetch and starts
     * the queue. With an item, fills the banners, image, text groups, price, status and ticket
     * list, then chooses the action buttons.
     */
    public void updateDetailViews() {
        NestedScrollView scrollView = findViewById(R.id.nested_view);
        if(scheduleItem == null) {
            scrollView.setVisibility(View.INVISIBLE);
            if(articleId != null) {
                // A class, or an activity not opened from the cart, gets a load queued. An
                // activity from the cart queues nothing, so processTaskQueue runs only what is
                // already pending, or only hides the loading indicator when the queue is empty.
                if(detailType != DetailType.ACTIVITY || entrySource != EntrySource.CART_LIST) {
                    if(isGuestBookingAllowed()){
                        queueBookingLoad();
                    }else {
                        pendingTasks.add(TaskType.GetSession);
                    }
                }
                // we only have the ID, so fetch the item first
                processTaskQueue();
                return;
            }

        } else {

            // Price is hidden when the module hides zero prices and the price is exactly 0.0, or
            // when the item is already booked or reserved.
            Boolean showPrice = true;
            if((LegendModule) getModule() != null && ((LegendModule) getModule()).getHidePriceIfZero() && scheduleItem.getPrice() == 0.0) {
                showPrice = false;
            } else if (scheduleItem.bookingStatus == BookingStatus.BOOKED || scheduleItem.bookingStatus == BookingStatus.RESERVED) {
                showPrice = false;
            }

            TextView strikeTextView = findViewById(R.id.strike_bannerText);
            if((LegendModule) getModule() != null && ((LegendModule) getModule()).getShowStrikes()) {
                // A ban takes priority over a strike count: a ban shows the red banner, otherwise
                // a non-zero active strike count shows the yellow one. With neither, the banner
                // keeps its current visibility. The click listener is attached whenever a status
                // is present.
                if (strikeInfo != null && (((ConversationManager) strikeInfo.status) != null)) {

                    if ((Boolean) ((ConversationManager) strikeInfo.status).currentlyBanned) {
                        strikeBanner.setVisibility(View.VISIBLE);
                        strikeBanner.setBackgroundColor(getResources().getColor(R.color.banner_red));
                        strikeTextView.setTextColor(getResources().getColor(R.color.white));
                        strikeTextView.setText(getString(R.string.legend_strike_banner));
                    } else if ((Integer) ((ConversationManager) strikeInfo.status).activeStrikeCount != 0){
                        strikeBanner.setVisibility(View.VISIBLE);
                        strikeBanner.setBackgroundColor(getResources().getColor(R.color.banner_yellow));
                        strikeTextView.setTextColor(getResources().getColor(R.color.black));
                        strikeTextView.setText(getString(R.string.legend_strike_left_banner));
                    }
                    strikeBanner.setOnClickListener(new ScheduleDetailsButtonListener(this, 5));
                }
            }

            TextView debtTextView = findViewById(R.id.debt_bannerText);
            if((LegendModule) getModule() != null && ((LegendModule) getModule()).getShowDebt()) {
                 // The red banner appears only when debts holds at least one entry. The listener
                 // is attached whenever the module shows debt.
                 if(debts.size() >0) {
                    debtBanner.setVisibility(View.VISIBLE);
                    debtBanner.setBackgroundColor(getResources().getColor(R.color.banner_red));
                    debtTextView.setTextColor(getResources().getColor(R.color.white));
                    debtTextView.setText(getString(R.string.legend_debt_banner_text));
                }
                debtBanner.setOnClickListener(new ScheduleDetailsButtonListener(this, 8));
            }

            scrollView.setVisibility(View.VISIBLE);
            if(flashMessage != null)
                flashMessage.hide(false);
            ImageView imageView = findViewById(R.id.legend_schedule_details_image);
            // An image URL of five characters or fewer counts as absent, and the view is removed.
            // Glide refuses to start a load for a destroyed activity, hence the lifecycle check
            // before loading.
            if(scheduleItem.imageURL != null && scheduleItem.imageURL.length() > 5) {
                imageView.setVisibility(View.VISIBLE);

                Uri imageUri = Uri.parse(scheduleItem.imageURL);
                if (!isFinishing() && !isDestroyed()) {
                    Glide.with(this)
                            .load(imageUri)
                            .into(imageView);
                }
            } else {
                imageView.setVisibility(View.GONE);
            }
            ((TextView)findViewById(R.id.legend_schedule_details_title)).setText(scheduleItem.getTitle());
            TextView descriptionView = findViewById(R.id.description_view);
            if (scheduleItem.getDescription() != null && scheduleItem.getDescription().length() > 0) {
                descriptionView.setText(scheduleItem.getDescription());
                descriptionView.setVisibility(View.VISIBLE);
            } else {
                descriptionView.setVisibility(View.GONE);
            }
            // Non-null type, facility and site names are joined one per line. For example, a
            // facility "Studio 1" and a site "Main Hall" with no type give two lines. With no
            // names, the location group is left untouched.
            List<String> locationList = new ArrayList();
            if (scheduleItem.getType() != null && scheduleItem.getType().getName() != null) {
                locationList.add(scheduleItem.getType().getName());
            }
            if (scheduleItem.getFacility() != null && scheduleItem.getFacility().getName() != null) {
                locationList.add(scheduleItem.getFacility().getName());
            }
            if (scheduleItem.getSite() != null && scheduleItem.getSite().getName() != null) {
                locationList.add(scheduleItem.getSite().getName());
            }
            if (locationList.size() > 0) {
                String location = TextUtils.join("\n", locationList);
                ViewGroup locationLabel = findViewById(R.id.group_location);
                setLabelWithIcon(locationLabel, 2131231192, location);
            }
            // Set Leader names.
            String leader = null;
            ViewGroup typeLabel = findViewById(R.id.group_type);
            ViewGroup leaderLabel = findViewById(R.id.group_leader);
            // Leader names are joined with a comma and a space, so leaders A and B show "A, B".
            // With no leaders, leader stays null and the group is hidden.
            ArrayList<String> leaderNames = new ArrayList<>();
            if (scheduleItem.getLeaders().size() > 0) {
                for(int i = 0; i < scheduleItem.getLeaders().size(); i++) {
                    leaderNames.add(((LegendLeader) scheduleItem.getLeaders().get(i)).getName());
                }
                leader = TextUtils.join(", ",leaderNames);
            }
            if (leader != null) {
                setLabelWithIcon(leaderLabel, R.drawable.ic_person_black_24dp, leader);
                leaderLabel.setVisibility(View.VISIBLE);
            } else {
                leaderLabel.setVisibility(View.GONE);
            }

            ViewGroup durationLabel = findViewById(R.id.group_duration);
            String durationToDisplay = scheduleItem.getDurationToDisplay();
            // Duration shows only when the item provides display text and the module exists and
            // doesn't hide durations.
            if(durationToDisplay != null && (LegendModule)getModule() != null && !((LegendModule) getModule()).getHideDuration()) {
                setLabelWithIcon(durationLabel, 2131231079, durationToDisplay);
                durationLabel.setVisibility(View.VISIBLE);
            } else {
                durationLabel.setVisibility(View.GONE);
            }
            ViewGroup priceLabel = findViewById(R.id.group_price);
            TextView priceDescription = findViewById(R.id.price_description);
            TextView member = findViewById(R.id.member_rate_message);
            TextView guestMessage = findViewById(R.id.member_price_message);

            // Ticketed items never use this label; their prices appear in the ticket list. Once
            // data is loaded, the plain price shows with a member-rate or your-price message
            // depending on login. Before that, the price is followed by an updating suffix.
            if (showPrice && scheduleItem.getPriceToDisplay() != null && !scheduleItem.getIsTicketed()) {
                if (dataLoaded) {
                    setLabelWithIcon(priceLabel, 2131231624, scheduleItem.getPriceToDisplay());
                    member.setVisibility(View.VISIBLE);

                    if(!isLoggedIn()) {
                        member.setText(R.string.member_rate_message);
                    }else {
                        member.setText(R.string.your_price_message);
                    }
                } else {
                    // The spans start at the price's length, so only the two spaces and the suffix
                    // are greyed and scaled to 0.92. For a price text "5.00" (length 4), both
                    // spans run from index 4 to the end of the combined string.
                    String priceToDisplay = scheduleItem.getPriceToDisplay() + "  " + getText(R.string.updating_text);
                    SpannableString styledPrice = new SpannableString(priceToDisplay);
                    styledPrice.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.dark_grey)), scheduleItem.getPriceToDisplay().length(), priceToDisplay.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    styledPrice.setSpan(new RelativeSizeSpan(0.92f), scheduleItem.getPriceToDisplay().length(), priceToDisplay.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    TextView tv = priceLabel.findViewById(R.id.label);
                    tv.setText(styledPrice, TextView.BufferType.SPANNABLE);

                    priceLabel.setVisibility(View.VISIBLE);
                    ImageView iv = priceLabel.findViewById(R.id.icon);
                    iv.setImageResource(2131231624);
                }
                priceDescription.setText(scheduleItem.getPriceDescription());
                priceDescription.setVisibility(View.GONE);
            } else {
                priceDescription.setVisibility(View.GONE);
                priceLabel.setVisibility(View.GONE);
                member.setVisibility(View.GONE);

            }

            if (scheduleItem.getActivity() != null) {
                setLabelWithIcon(typeLabel, R.drawable.ic_folder_open_black_24dp, scheduleItem.getActivity().getName());
            }
            showBookingDetails();

            // Time information is always visible.
            ViewGroup timeInfo = findViewById(R.id.time_info_group);
            View timeInfoLowerBorder = findViewById(R.id.time_info_bottom_border);
            Button otherSlots = findViewById(R.id.pick_another_slot);
            ViewGroup facilityPicker = findViewById(R.id.facility_selector);
            View facilityPickerLowerBorder = findViewById(R.id.fac_selector_bottom_border);
            TextView selectedFacilityLabel = findViewById(R.id.selected_facility);

            timeInfo.setVisibility(View.VISIBLE);
            timeInfoLowerBorder.setVisibility(View.VISIBLE);

            // Picking another slot is offered only for activity slots that are bookable.
            if(scheduleItem.isShowBook() && detailType == DetailType.ACTIVITY) {
                otherSlots.setVisibility(View.VISIBLE);
            } else {
                otherSlots.setVisibility(View.GONE);
            }

            // The facility selector appears when the item lists any facilities. Its label is
            // filled only when a facility is selected, so without a selection it keeps its
            // previous text.
            if (scheduleItem.getAvailableFacilities().size() > 0) {
                facilityPicker.setVisibility(View.VISIBLE);
                facilityPickerLowerBorder.setVisibility(View.VISIBLE);
                if (scheduleItem.getSelectedFacility() != null) {
                    selectedFacilityLabel.setText(scheduleItem.getSelectedFacility().getName());
                }
            } else {
                facilityPicker.setVisibility(View.GONE);
                facilityPickerLowerBorder.setVisibility(View.GONE);
            }

            // Date, day and availability strings go through Html.fromHtml, so any markup they
            // carry is rendered rather than shown as text.
            TextView dateAndTime = findViewById(R.id.date_and_time_view);
            dateAndTime.setText(Html.fromHtml(scheduleItem.getDateAndTimeToDisplay()));

            TextView dayOfWeek = findViewById(R.id.day_view);
            dayOfWeek.setText(Html.fromHtml(scheduleItem.getDay()));

            TextView avail = findViewById(R.id.availability_view);
            // Availability text depends on the module's wait-list detail setting. It is hidden
            // when the item returns none, or when showAvailability was cleared for a guest
            // booking.
            String availabilityInfo = scheduleItem.getAvailabilityInfo(((LegendModule) getModule()).getShowWaitListDetail());
            if (availabilityInfo != null && showAvailability) {
                avail.setText(Html.fromHtml(availabilityInfo));
                avail.setVisibility(View.VISIBLE);
            } else {
                avail.setVisibility(View.GONE);
            }

            ViewGroup priceInfoContainer = findViewById(R.id.price_info_view_wrapper);
            View priceInfoContainerLowerBorder = findViewById(R.id.price_info_bottom_border);
            priceInfoContainer.setVisibility(View.GONE);
            priceInfoContainerLowerBorder.setVisibility(View.GONE);

            ViewGroup statusContainer = findViewById(R.id.status_wrapper);
            ViewGroup bookingGroup = findViewById(R.id.base_price_wrapper);

            // There are three cases, all requiring loaded data. A known status with a display name
            // shows both name and description; a description alone shows without the name;
            // otherwise the block is hidden. The first case skips the guest flow, which gets its
            // status name from updateBookingStatus later in this render.
            if (scheduleItem.getBookingStatus() != BookingStatus.UNKNOWN && scheduleItem.getBookingStatusDisplayName() != null && !isGuestBookingAllowed() && dataLoaded) {
                // we have a valid status message to display, so show it
                statusContainer.setVisibility(View.VISIBLE);

                TextView tv = findViewById(R.id.status_label);
                tv.setBackgroundColor(scheduleItem.getBookingStatusBgDetailColor());

                TextView statusTextView = findViewById(R.id.status);
                statusTextView.setVisibility(View.VISIBLE);
                statusTextView.setText(scheduleItem.getBookingStatusDisplayName());
                TextView statusDescription = findViewById(R.id.status_description);
                statusDescription.setText(scheduleItem.getStatusDesc());

            } else if (scheduleItem.getStatusDesc() != null && dataLoaded) {

                statusContainer.setVisibility(View.VISIBLE);
                TextView tv = findViewById(R.id.status_label);
                tv.setBackgroundColor(scheduleItem.getBookingStatusBgDetailColor());

                TextView statusTextView = findViewById(R.id.status);
                statusTextView.setVisibility(View.GONE);

                TextView statusDescription = findViewById(R.id.status_description);
                statusDescription.setText(scheduleItem.getStatusDesc());
            } else {
                statusContainer.setVisibility(View.GONE);
            }

            // A guest booking opened from My Bookings shows only the ticket offer it was booked
            // with.
            if(isMyBookingsView && isGuestBooking && preselectedOffer != null){
                scheduleItem.clearOfferForTicket();
                scheduleItem.setOfferForTicket(preselectedOffer);
            }

            boolean isTicketed = scheduleItem.getIsTicketed();
            // The user's own booking in My Bookings lists the item's general offers; every other
            // case lists the ticket offers.
            Boolean ticketsHasOffer = (isMyBookingsView && !isGuestBooking) ? !scheduleItem.getOffers().isEmpty(): !scheduleItem.getOffersForTicket().isEmpty();

            Boolean ticketedWithGuests = ((LegendModule) getModule()).getIsTicketedWithGuests();
            boolean reserved = scheduleItem.bookingStatus == BookingStatus.RESERVED;
            boolean booked = scheduleItem.bookingStatus == BookingStatus.BOOKED;
            boolean booked_contactGroup = scheduleItem.bookingStatus == BookingStatus.BOOKED &&(entrySource == EntrySource.LEGEND_CLASS_LIST);
            // The ticket list appears only for a ticketed item with offers when the module allows
            // ticketed guests. It is also left out in the cart, for a reserved item, and for a
            // booked item opened from the class list.
            if(isTicketed && ticketsHasOffer && ticketedWithGuests && !isCartView && !reserved && !booked_contactGroup){
                RecyclerView recyclerView = (RecyclerView)findViewById(R.id.ticket_price_recycler_view);
                BookingListAdapter bookingListAdapter = new BookingListAdapter(1);
                recyclerView.setLayoutManager(new LinearLayoutManager(this));
                recyclerView.setAdapter(bookingListAdapter);
                if(isMyBookingsView && !isGuestBooking) {
                    bookingListAdapter.items = scheduleItem.getOffers();
                }else {
                    bookingListAdapter.items = scheduleItem.getOffersForTicket();
                }
                bookingGroup.setVisibility(View.VISIBLE);
                // The guest price message is hidden for the user's booked entry in My Bookings.
                if(isMyBookingsView &&  booked){
                    guestMessage.setVisibility(View.GONE);
                }else {
                    guestMessage.setVisibility(View.VISIBLE);
                }

            } else {
                bookingGroup.setVisibility(View.GONE);
            }

            AppUserModel curUser = getCurrentUser();

            // Both action buttons are hidden first, so buttons from an earlier render never stay
            // visible when the new list is shorter.
            int[] buttonIds = { R.id.action_button_1, R.id.action_button_2 };
            for(int i = 0; i < buttonIds.length; i++) {
                Button b = findViewById(buttonIds[i]);
                b.setVisibility(View.GONE);
            }

            // Each ColorSpec carries an action code (left, stored as the button tag), a background
            // (top), a label (right) and a text colour. The first number passed below matches a
            // case of didClickOnMainActionButton: 5 cancel, 7 checkout, 4 leave and 3 join the
            // waiting list, 10 ticketed booking, 6 add to cart, 1 buy now or book for me, 12 book
            // for others.
            ArrayList<ColorSpec> buttons = new ArrayList();
            if(dataLoaded) {
                // In the cart, the item always shows as reserved, and cancel and book are turned
                // off. A class also loses checkout and the waiting-list button, while an activity
                // keeps them.
                if (isCartView) {
                    if (detailType != DetailType.ACTIVITY) {
                        scheduleItem.showCheckout = false;
                        scheduleItem.showAddToWaitingList = false;
                    }
                    scheduleItem.showCancel = false;
                    scheduleItem.showBook = false;
                    TextView statuTextView = findViewById(R.id.status);
                    TextView statusLabel = findViewById(R.id.status_label);
                    TextView statusDescription = findViewById(R.id.status_description);
                    statuTextView.setText("Reserved");
                    statusDescription.setText("You have reserved this session");
                    statusLabel.setBackgroundColor(getResources().getColor(R.color.legend_status_reserved_bg));
                }
                else if (isMyBookingsView) {
                    TextView statusDescription = findViewById(R.id.status_description);
                    if (pendingBookingStatus != BookingStatus.UNKNOWN) {
                        scheduleItem.bookingStatus = pendingBookingStatus;
                        if (isGuestBooking) {
                            if (pendingBookingStatus == BookingStatus.BOOKED) {
                                scheduleItem.setStatusDesc(getString(R.string.legend_guest_booked_status_message));
                                scheduleItem.showCheckout = false;
                            } else if (pendingBookingStatus == BookingStatus.RESERVED) {
                                scheduleItem.setStatusDesc(getString(R.string.legend_guest_reserved_status_message));
                            } else if (pendingBookingStatus == BookingStatus.ON_WAITING) {
                                scheduleItem.setStatusDesc(getString(R.string.legend_guest_reserved_status_message));
                            }
                            scheduleItem.showBook = false;
                            scheduleItem.showCancel = false;
                            scheduleItem.showAddToWaitingList = false;
                            if(scheduleItem.bookingStatus == BookingStatus.RESERVED){
                                scheduleItem.showCheckout = true;
                            }
                        } else if (isContactBooking && contactName != null) {
                            if (pendingBookingStatus == BookingStatus.BOOKED) {
                                scheduleItem.setStatusDesc("You have booked this session for " + contactName);
                            } else if (pendingBookingStatus == BookingStatus.RESERVED) {
                                scheduleItem.setStatusDesc("You have reserved this session for " + contactName);
                            }
                        }else {
                            if (pendingBookingStatus == BookingStatus.BOOKED) {
                                scheduleItem.setStatusDesc("You have booked this session");
                            } else if (pendingBookingStatus == BookingStatus.RESERVED) {
                                scheduleItem.setStatusDesc("You have reserved this session");
                            }
                        }

                    }
                } else {
                    // From the class list, the guest flow computes everything in
                    // updateBookingStatus. Without the guest flow and without a user, the status
                    // reads Not Booked and ticketed items ask for a ticket choice. The matching
                    // book flag is then set so a booking button appears.
                    if (isGuestBookingAllowed()) {
                        updateBookingStatus();
                    } else {
                        if (curUser == null) {
                            {
                                TextView statuTextView = findViewById(R.id.status);
                                TextView statusLabel = findViewById(R.id.status_label);
                                TextView statusDescription = findViewById(R.id.status_description);
                                ViewGroup statusWrapper = findViewById(R.id.status_wrapper);
                                statuTextView.setText("Not Booked");
                                statuTextView.setVisibility(View.VISIBLE);
                                statusLabel.setVisibility(View.VISIBLE);
                                statusLabel.setBackgroundColor(getResources().getColor(R.color.booking_status_bg_not_booked));
                                statusLabel.setBackgroundColor(scheduleItem.getBookingStatusBgDetailColor());
                                if (scheduleItem.getIsTicketed()) {
                                    statusDescription.setText("This activity is ticketed, Please select a ticket type to make your booking");
                                    statusDescription.setVisibility(View.VISIBLE);
                                }
                                statusWrapper.setVisibility(View.VISIBLE);
                            }
                            if (scheduleItem.getIsTicketed()) {
                                scheduleItem.showBookTicketed = true;
                            } else {
                                scheduleItem.showBook = true;
                            }
                        }
                    }
                }
            }

            // Buttons are added in priority order: cancel, checkout, leave waiting list, join
            // waiting list, then the booking buttons. The placement loop below indexes a
            // two-element ID array, so the list must never hold more than two entries.
            if(scheduleItem.showCancel)
                buttons.add(new ColorSpec(5, R.drawable.lg_cancel_button_bg, R.string.activity_booking_cancel_button));
            if(scheduleItem.showCheckout)
                buttons.add(new ColorSpec(7, R.drawable.lg_book_button_bg, R.string.legend_checkout_button_label));
            boolean showWaitingListButton = false;
            if (scheduleItem.showRemoveFromWaitList) {
                buttons.add(new ColorSpec(4, R.drawable.lg_cancel_button_bg, R.string.legend_remove_from_waiting_list_button_label));
                showWaitingListButton = true;
            }
            if (scheduleItem.showAddToWaitingList)
                buttons.add(new ColorSpec(3, R.drawable.lg_pay_button_bg, R.string.legend_add_to_waiting_list_button_label));
            if (dataLoaded) {

                // For ticketed items with fewer than two buttons, a booking button is added when
                // there is nothing yet, a wait-list removal or a cancel. A booked user with
                // showCancel and showAddMore set but showBookTicketed unset gets the add-more
                // label. A new user with capacity left gets the book label.
                if (scheduleItem.getIsTicketed() && buttons.size() < 2) {
                    if (showWaitingListButton || buttons.isEmpty() || scheduleItem.showCancel) {
                        boolean showAdd = scheduleItem.showAddMore || scheduleItem.showCancel || isCartView || isMyBookingsView || scheduleItem.getRemainingAttendeeCapacity() == 0 || existingBooking != null;
                        if (scheduleItem.showBookTicketed || !showAdd) {
                            buttons.add(new ColorSpec(10, R.drawable.lg_book_button_bg, R.string.legend_book_button_label));
                        } else if (scheduleItem.showAddMore) {
                            buttons.add(new ColorSpec(10, R.drawable.lg_book_button_bg, R.string.legend_add_more_button_label));
                        }
                    }
                }
                if (!scheduleItem.getIsTicketed()) {

                    // && binds tighter than ||. The plain path is taken when the module allows
                    // neither non-ticketed guests nor contact groups, when the guest flow is off,
                    // or when a non-cancel button is already present. For example, a logged-in
                    // user on a non-ticketed class from the class list, with contact groups on and
                    // no buttons yet, takes the guest path.
                    if (!((LegendModule) getModule()).isNonTicketedWithGuests() && !((LegendModule) getModule()).isContactGroupBookingsEnabled() || !isGuestBookingAllowed() || (!buttons.isEmpty() && !scheduleItem.showCancel)) {
                        // Add to cart appears only as the first button, for a bookable item priced
                        // above zero while the basket is shown. Buy now follows it whenever
                        // booking is allowed.
                        if (buttons.isEmpty() && scheduleItem.showBook && scheduleItem.getPrice() > 0 && showBasket) {
                            ColorSpec addToCart = new ColorSpec();
                            addToCart.left = 6;
                            addToCart.right = R.string.legend_add_to_cart_button_label;
                            addToCart.top = R.drawable.lg_add_to_cart_button_bg;
                            addToCart.color = R.color.white;
                            buttons.add(addToCart);
                        }
                        if (scheduleItem.showBook)
                            buttons.add(new ColorSpec(1, R.drawable.lg_book_button_bg, R.string.legend_buy_now_button_label));


                    } else {
                        // On the guest path, book for me uses action 1 like buy now. The second
                        // button books for others or, once there is a booking, adds more; both use
                        // action 12.
                        if (scheduleItem.showBookForMe)
                            buttons.add(new ColorSpec(1, R.drawable.lg_add_to_cart_button_bg, R.string.legend_book_for_me_button_label));
                        if (scheduleItem.showBookOthers) {
                            buttons.add(new ColorSpec(12, R.drawable.lg_book_button_bg, R.string.legend_book_for_others_button_label));
                        } else if (scheduleItem.showAddMore) {
                            buttons.add(new ColorSpec(12, R.drawable.lg_book_button_bg, R.string.legend_add_more_button_label));
                        }
                    }
                }
            }
            // Buttons fill the two slots in list order, each tagged with its action code for
            // didClickOnMainActionButton.
            int visibleButtonIndex = 0;
            for(ColorSpec colorSpec : buttons) {
                Button b = findViewById(buttonIds[visibleButtonIndex]);
                b.setBackgroundResource(colorSpec.top);
                b.setText(colorSpec.right);
                b.setTag(colorSpec.left);
                b.setTextColor(App.instance.getColor(colorSpec.color));
                b.setVisibility(View.VISIBLE);
                visibleButtonIndex++;
            }
        }
    }


    /** Set once the session has been reloaded after an expired login (code 1013). */
    public boolean sessionReloaded = false;

    /**
     * True once reloadSession has run; nothing shown here clears it again.
     */
    public final boolean hasReloadedSession() {
        return sessionReloaded;
    }

    /** Reloads the details shown: the session. */
    public void reloadDetails() {
        reloadSession();
    }

    /**
     * Drops every queued step so only a fresh session fetch runs, and invalidates the options menu
     * so onPrepareOptionsMenu runs again.
     */
    public void reloadSession() {
        sessionReloaded = true;
        pendingTasks.clear();
        pendingTasks.add(TaskType.GetSession);
        processTaskQueue();
        invalidateOptionsMenu();
    }

    /**
     * Runs after a member logs in. After the base work it calls clearActivities, refreshes contact
     * group bookings and strikes, and shows a success dialog only while the activity is alive.
     * dataLoaded is reset, and the queue is rebuilt with the booking or session load plus the debt
     * check, then started.
     */
    @Override
    public void loadMemberBookings(AppUserModel user) {
        super.loadMemberBookings(user);

        App.instance.clearActivities();
        refreshContactGroupBookings();
        loadStrikeInfo();


        if(!isFinishing() && !isDestroyed()) {
            new AlertDialog.Builder(this)
                    .setMessage(R.string.legend_login_success_message)
                    .setPositiveButton(R.string.OK, new DialogButtonListener(1))
                    .show();
        }
        dataLoaded = false;
        pendingTasks.clear();
        if(isGuestBookingAllowed())
            queueBookingLoad();
        else
            pendingTasks.add(TaskType.GetSession);
        pendingTasks.add(TaskType.debt);
        processTaskQueue();
    }

    /**
     * Both paths ask requestBookingAction for a calendar deep link: classes use the session
     * endpoint, activities the slot endpoint.
     */
    public void didClickOnAddToCalender(View sender) {
        if(detailType == DetailType.CLASS) {
            requestBookingAction("add_to_calendar", "/legend/createDeepLink");
        }else {
            requestBookingAction("add_to_calendar", "/legend/createActivitySlotDeepLink");
        }
    }

    /**
     * Dispatches on the action code that updateDetailViews stored as the tapped button's tag;
     * unknown codes do nothing.
     */
    public void didClickOnMainActionButton(View sender) {
        int buttonId = (int)sender.getTag();
        switch(buttonId) {
            // Buy now and book for me first ask for confirmation. DialogOkListener carries on
            // after yes, and no just dismisses without queueing anything.
            case 1:
                scheduleItem.getPrice();
                new AlertDialog.Builder(this)
                        .setMessage(R.string.GS_BOOK_MSG_BOOK_CONFIRM)
                        .setPositiveButton(R.string.YES, new DialogOkListener(this, 2))
                        .setNegativeButton(R.string.NO, null)
                        .show();
                break;

            // For non-ticketed booking for others, the licence check runs first. Contact members
            // are fetched only when contact group bookings are on and the app-wide list is empty;
            // otherwise the app-wide list is reused as it is.
            case 12:
                pendingTasks.clear();
                pendingTasks.add(TaskType.LicenceCheck);
                if( ((LegendModule) getModule()) != null && ((LegendModule) getModule()).isContactGroupBookingsEnabled() && App.instance.activities.isEmpty()) {
                    pendingTasks.add(TaskType.GetContactMembers);
                }else {
                    contactMembers = App.instance.activities;
                }
                pendingTasks.add(TaskType.BookForOthersNonTicketed);
                processTaskQueue();
                break;

            // Ticketed booking follows the same order as action 12 but ends with the ticketed
            // attendee selection.
            case 10:
                pendingTasks.clear();
                pendingTasks.add(TaskType.LicenceCheck);
                if( ((LegendModule) getModule()) != null && ((LegendModule) getModule()).isContactGroupBookingsEnabled() && App.instance.activities.isEmpty()) {
                    pendingTasks.add(TaskType.GetContactMembers);
                }else {
                    contactMembers = App.instance.activities;
                }
                pendingTasks.add(TaskType.BookForOthers);
                processTaskQueue();
                break;

            // Add to cart runs the licence check, creates an order, adds the item and then
            // refreshes. Activities refresh through reservation details, classes through the
            // session.
            case 6:
                pendingTasks.clear();
                pendingTasks.add(TaskType.LicenceCheck);
                pendingTasks.add(TaskType.CreateCart);
                pendingTasks.add(TaskType.AddToCart);
                if(detailType == DetailType.ACTIVITY) {
                    pendingTasks.add(TaskType.ReservationDetails);
                }else {
                    pendingTasks.add(TaskType.GetSession);
                }
                purchaseMode = PurchaseMode.ADD_TO_CART;
                processTaskQueue();
                break;

            // Cancel queues the confirmation step before the cancel request, then reloads the
            // booking state, using the guest-flow load when it applies.
            case 5:
                pendingTasks.clear();
                pendingTasks.add(TaskType.GetCancelMessage);
                pendingTasks.add(TaskType.Cancel);
                if(isGuestBookingAllowed())
                    queueBookingLoad();
                else
                    pendingTasks.add(TaskType.GetSession);


                processTaskQueue();
                break;

            // Leaving and joining the waiting list end with the same reload; joining also needs
            // the licence check first.
            case 4:
                pendingTasks.clear();
                pendingTasks.add(TaskType.RemoveFromWaitList);
                if(isGuestBookingAllowed())
                    queueBookingLoad();
                else
                    pendingTasks.add(TaskType.GetSession);
                processTaskQueue();
                break;

            case 3:
                pendingTasks.clear();
                pendingTasks.add(TaskType.LicenceCheck);
                pendingTasks.add(TaskType.AddToWaitingList);
                if(isGuestBookingAllowed())
                    queueBookingLoad();
                else
                    pendingTasks.add(TaskType.GetSession);
                processTaskQueue();
                break;

            // Checkout opens the cart directly, without the queue. An activity always passes
            // false, while a class passes whether it came from My Bookings.
            case 7:
                if (detailType == DetailType.ACTIVITY) {
                    openCart(false);
                }else {
                    openCart(isMyBookingsView);
                }
                break;
            default:
                break;



        }
        boolean showPay = scheduleItem.showPay;
    }
    /**
     * Classes always share the session deep link. Activities share the slot link only when a slot
     * is known, and otherwise fall back to the session link.
     */
    public void didClickOnShareButton(View sender) {
        if(detailType == DetailType.CLASS) {
            requestBookingAction("share", "/legend/createDeepLink");
            return;
        }
        if (scheduleItem.getSlot() != null) {
            requestBookingAction("share", "/legend/createActivitySlotDeepLink");
        }else {
            requestBookingAction("share", "/legend/createDeepLink");
        }
    }

    /**
     * Narrows the inherited module to LegendModule. A null module passes the cast, and any other
     * Module type raises ClassCastException here.
     */
    @Override
    public Module getModule() {
     return (LegendModule) super.getModule();
    }

    /**
     * Appends, in order: the user's bookings, the contacts' bookings, the session, and a second
     * session fetch with default auth. bookingItems and allAttendees are emptied first so new
     * results aren't merged with old ones. The queue itself isn't cleared here.
     */
    public void queueBookingLoad(){
        bookingItems.clear();
        allAttendees.clear();
        pendingTasks.add(TaskType.GetUserBooking);
        pendingTasks.add(TaskType.GetContactsBooking);
        pendingTasks.add(TaskType.GetSession);
        pendingTasks.add(TaskType.GetSessionIfUserBooked);
    }

    /**
     * Starts the login flow for a booking with an event name per item type, plus extra data for
     * activity, category and session ID. Each put has its own try, so a failure drops only that
     * field. LegendBookingCallback receives the outcome.
     */
    public void trackBookEvent() {
        JSONObject extraData = new JSONObject();

        String event = (detailType == DetailType.CLASS) ? "native.class.book" : "native.activity.book";

        if(scheduleItem.getActivity() != null) {
            try {
                extraData.put("activity", scheduleItem.getActivity().getIdentifier());
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        if(scheduleItem.getCategory() != null) {
            try {
                extraData.put("category", scheduleItem.getCategory().getIdentifier());
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        try {
            extraData.put("sessionId", AppConfig.getInstance().getSessionId());
        } catch (JSONException e) {
            e.printStackTrace();
        }

        LoginFlowHandler loginFlowHandler = LoginFlowHandler.getInstance();
        loginFlowHandler.start(this, event, scheduleItem.id, extraData, new LegendBookingCallback(this));
    }


    /**
     * Opens attendee selection with the given offers, the current attendee list, the item and the
     * module, under request code 47. An empty offer list opens nothing.
     */
    public void openAttendeeSelection(ArrayList<LegendOffer> offers) {
        if (!offers.isEmpty()) {
            Intent intent = new Intent(this, LegendAttendeeSelectionActivity.class);
            intent.putExtra("Module_PARCEL_KEY", Parcels.wrap(LegendModule.class, (LegendModule) getModule()));
            intent.putExtra("ticketSectionsList", offers);
            intent.putExtra("attendeeList", attendeeList);
            intent.putExtra("LegendScheduleItem.PARCEL_KEY", Parcels.wrap(LegendScheduleItem.class, scheduleItem));
            intent.putExtra("isFrombottomSheet",true);
            startActivityForResult(intent, 47);
        }
    }

    /**
     * Requests strike information only when the module shows strikes. The user stored for the
     * module's provider supplies credentials when one exists, and provider and club IDs are always
     * added. A NullPointerException while building the request skips it.
     */
    public void loadStrikeInfo() {

        try {
            if ((LegendModule) getModule() != null && ((LegendModule) getModule()).getShowStrikes()) {
                ApiRequest member_strike_request;
                toggleLoading();
                member_strike_request = new PartnerProfileRequest(((LegendModule) getModule()).getProviderIdAsString(), AppConfig.getInstance().getDefaultClubId(), new ScheduleDetailsCallbacks(this,3));
                AppUserModel user = getCurrentUser2();
                if(user != null) {
                    member_strike_request.addParam("username", user.getUserName());
                    member_strike_request.addParam("password", user.getPassword());
                }
                member_strike_request.addParam("providerId", ((LegendModule) getModule()).getProviderIdAsString());
                member_strike_request.addParam("clubId", String.valueOf(AppConfig.getInstance().getDefaultClubId()));
                member_strike_request.execute();
            }
        } catch (NullPointerException e){}
    }

    /**
     * Builds attendeeList in order: the user unless already booked, then the bookable contacts,
     * then one generic guest when guest booking applies. With isGuestIncluded it also builds
     * sortedOffers with guest prices for the ticketed attendee screen. Without it, sortedOffers
     * and guestOffers keep their previous contents.
     */
    public void buildGuestList(AppUserModel courUser ,Boolean isGuestIncluded) {

        ArrayList<Attendee> updatedGuestList = new ArrayList<>();
        Attendee selfAttendee = new Attendee(courUser);
        // A reserved user stays in the list flagged as reserved, keeping the ticket type of a
        // ticketed reservation; a booked user is left out.
        if(existingBooking != null) {
            if (existingBooking.bookingStatus == BookingStatus.BOOKED) {
                selfAttendee.isBooked = true;
            } else if (existingBooking.bookingStatus == BookingStatus.RESERVED) {
                selfAttendee.isReserved = true;
                if (existingBooking.getIsTicketed()) {
                    selfAttendee.setTicketTypeId(existingBooking.getTicketId());
                }
            }
        }
        if(!selfAttendee.isBooked){
            updatedGuestList.add(selfAttendee);
        }

        // When other attendees are known, contacts are checked on copies made with the Attendee
        // copy constructor: StrikeFilterConsumer marks them, then BookingPredicate(3) filters
        // them. With no known attendees, every contact is added unchanged.
        if(!contactMembers.isEmpty()){
            if(!allAttendees.isEmpty()){

                ArrayList<Attendee> deepCopyContact = new ArrayList<>();
                for (Attendee item : contactMembers) {
                    Attendee clonedItem = new Attendee(item);
                    deepCopyContact.add(clonedItem);
                }

                deepCopyContact.forEach(new StrikeFilterConsumer(this, 1));

                ArrayList<Attendee> bookableGuest = (ArrayList<Attendee>) deepCopyContact.stream()
                        .filter(new BookingPredicate(3))
                        .collect(Collectors.toList());
                updatedGuestList.addAll(bookableGuest);

            }else {
                updatedGuestList.addAll(contactMembers);
            }
        }
        // With an existing booking, the offers of pendingScheduleItem replace both the item's
        // offers and its guest offers.
        if(existingBooking != null && pendingScheduleItem != null) {
            scheduleItem.setOffers(pendingScheduleItem.getOffers());
            scheduleItem.setOffersForGuest(pendingScheduleItem.getOffers());
        }
        Boolean isGuestAllowed = false;
        // A guest entry is allowed when the item allows guest booking and the module allows
        // ticketed guests (with isGuestIncluded) or non-ticketed guests (without it).
        if ( ( (LegendModule) getModule() ) != null && scheduleItem.allowGuestBooking) {

            if (isGuestIncluded) {
                if (((LegendModule) getModule()).getIsTicketedWithGuests()) {
                    isGuestAllowed = true;

                }
            } else if (((LegendModule) getModule()).isNonTicketedWithGuests()) {
                isGuestAllowed = true;
            }
        }
        if (isGuestAllowed){
            Attendee guest = new Attendee();
            guest.firstName = getString(R.string.legend_guest_label);
            // The guest is priced from the first guest offer, so getOffersForGuest() must hold at
            // least one entry whenever guests are allowed.
            LegendOffer defaultGuestOffer = (LegendOffer) scheduleItem.getOffersForGuest().get(0);
            guest.setGuestNumber(0);
            guest.setPrice(defaultGuestOffer.getPrice());
            updatedGuestList.add(guest);
        }
        attendeeList = updatedGuestList;
        if (isGuestIncluded) {
            // The item's offers are copied into a new list and sorted by the key FieldMapper(0)
            // extracts before guest prices are attached.
            sortedOffers = new ArrayList<>(scheduleItem.getOffers());
            Collections.sort(sortedOffers, Comparator.comparing(new FieldMapper(0)));
            guestOffers = scheduleItem.getOffersForGuest();
            if (sortedOffers != null && guestOffers != null) {
                // For ticketed items, each sorted offer is replaced in place by a copy carrying
                // the guest price of the guest offer with the same ticket type; if several match,
                // the last wins. An offer of type T at 10.00 with a guest offer of T at 6.00 gives
                // a copy with guest price 6.00 at the same index. set() keeps the list size, so
                // the for-each loop continues.
                if(scheduleItem.getIsTicketed()){
                    for (LegendOffer selectedOffer : sortedOffers) {
                        LegendOffer updatedOffer = new LegendOffer(selectedOffer);
                        for (LegendOffer guestTicket : guestOffers) {
                            if (java.util.Objects.equals(updatedOffer.getTicketTypeId(), guestTicket.getTicketTypeId())) {
                                updatedOffer.setGuestPrice(guestTicket.getPrice());
                            }
                        }

                        int index = sortedOffers.indexOf(selectedOffer);
                        sortedOffers.set(index, updatedOffer);
                    }
                }

            }
        }

    }

    /**
     * Key for the favourites lookup: a class uses its activity's identifier, an activity slot its
     * own favourite ID. Returns null when there is no item or a class has no activity.
     */
    public String getFavouriteKey() {
        if (scheduleItem == null) {
            return null;
        }
        if (detailType == DetailType.CLASS) {
            if (scheduleItem.getActivity() != null) {
                return scheduleItem.getActivity().getIdentifier();
            }
            return null;
        } else {
            return scheduleItem.getFavouriteId();
        }

    }

    /**
     * Asks the user to confirm cancelling. A non-empty cancel message is formatted into the
     * with-implication text and title; otherwise the generic question is used. Yes goes to
     * ClearCancelMessageListener.
     */
    public void showCancelDialog() {
        String msg = getString(R.string.legend_cancel_msg_areyousure);
        String title = getString(R.string.legend_cancel_title_with_no_implication);
        if(scheduleItem.getCancelMessage() != null && scheduleItem.getCancelMessage().length() > 0) {
            msg = String.format(getString(R.string.legend_cancel_msg_with_implication), scheduleItem.getCancelMessage());
            title = getString(R.string.legend_cancel_title_with_implication);
        }

        new AlertDialog.Builder(this)
                .setTitle(title)
                .setMessage(msg)
                .setPositiveButton(R.string.legend_cancel_button_areyousure_yes,new ClearCancelMessageListener(this))
                .setNegativeButton(R.string.legend_cancel_button_areyousure_cancel, new DialogButtonListener(0))
                .show();
    }

    /**
     * Any result resets isMyBookingsView, so the screen then renders as if opened from the class
     * list. Request 9001 is ignored. The checks below are independent, so one result can trigger
     * several. For example, payment request 22 returning RESULT_OK first queues a reload with the
     * debt check and starts it; the request-22 block then clears that queue and starts a reload
     * without it.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        isMyBookingsView = false;
        if(requestCode == 9001) {
            return;
        } else {
            if (resultCode == 5) {
                FlagHolder.instance.firstFlag = true;
            }
            if (resultCode == RESULT_OK) {
                pendingTasks.clear();
                // For an activity with a reservation, the reservation is reloaded. A slot picked
                // under request 27 without one closes this screen, though the debt step is still
                // queued and started.
                if(detailType == DetailType.ACTIVITY && scheduleItem != null) {
                    if(scheduleItem.getReservationId() != null) {
                        pendingTasks.add(TaskType.ReservationDetails);
                    } else if (requestCode == 27) {
                        finish();
                    }
                }else {
                    if(isGuestBookingAllowed())
                        queueBookingLoad();
                    else
                        pendingTasks.add(TaskType.GetSession);
                }

                pendingTasks.add(TaskType.debt);
                processTaskQueue();
            }
            // Request 32 logs successful bookings, and refreshes the cart count whatever the
            // result.
            if (requestCode == 32) {
                if (resultCode == RESULT_OK) {
                    logAnalytics(this, "AFTER_SUCCESSFULL_BOOKING");
                }
                // Update the cart count.

                fetchCartItemCount();
            }
            if (requestCode == 22) {
                fetchCartItemCount();
                pendingTasks.clear();
                if(isGuestBookingAllowed())
                    queueBookingLoad();
                else
                    pendingTasks.add(TaskType.GetSession);
                processTaskQueue();
            }
            // Result code 42 reloads the same way as request 22, whatever the request code.
            if (resultCode == 42)  {
                fetchCartItemCount();
                pendingTasks.clear();
                if(isGuestBookingAllowed())
                    queueBookingLoad();
                else
                    pendingTasks.add(TaskType.GetSession);
                processTaskQueue();
            }
            // Request 25 records a share and also a calendar success; request 26 records only the
            // calendar success.
            if (requestCode == 25) {
                trackShareSuccess();
                logAnalytics(this, "AFTER_SUCCESSFULL_SHARE");
                trackCalendarSuccess();
            } else if(requestCode == 26) {
                trackCalendarSuccess();
            }
        }
    }

    /**
     * Layout, toolbar and banners are set up before any view is queried. The item comes from the
     * Parceler extra, and the detail type and entry source from serializable extras. Then either a
     * deep-link fetch starts or setupViews runs.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        setContentView(R.layout.legend_activity_schedule_details);
        AppUtils.setDarkStatusBar(this,true);
        actionBar().setTitle("");
        setupToolbar();
        contactMembers = App.instance.activities;
        strikeBanner = findViewById(R.id.strike_banner);
        debtBanner = findViewById(R.id.debt_banner);
        scheduleItem = (LegendScheduleItem) Parcels.unwrap(getIntent().getParcelableExtra("LegendScheduleItem.PARCEL_KEY"));
        flashMessage = findViewById(R.id.flash_message);

        if(getIntent().getSerializableExtra("LE_DETAIL_TYPE_PARCEL_KEY") != null) {
            detailType = (DetailType)getIntent().getSerializableExtra("LE_DETAIL_TYPE_PARCEL_KEY");
        }

        entrySource = (EntrySource)getIntent().getSerializableExtra("from");
        if (entrySource == null) {
            entrySource = EntrySource.LEGEND_CLASS_LIST;
        }
        else if (entrySource == EntrySource.LEGEND_MY_BOOKINGS) {
            isMyBookingsView = true;
            if(scheduleItem.getContactMemberName() != null)
                contactName = scheduleItem.getContactMemberName();
        } else if (entrySource == EntrySource.CART_LIST) {
            isCartView = true;
        }

        try{
            preselectedOffer = (LegendOffer) getIntent().getSerializableExtra("offerFromBookings");
        }catch (NullPointerException e){}

        // Without an item, only the article ID is known. From My Bookings, the item supplies the
        // type, guest and contact flags and the stored status; guest bookings hide availability
        // and keep no user ID. Otherwise an activity item has didUpdateActivity cleared.
        if (scheduleItem == null) {

            // the intent only carries the article id
            articleId = getIntent().getStringExtra("detail_view_article_id");
        } else if (isMyBookingsView) {
            detailType = scheduleItem.getBookableItemType();
            isGuestBooking = scheduleItem.isGuest;
            pendingBookingStatus = scheduleItem.bookingStatus;
            isContactBooking = scheduleItem.isContactMember();
            if (!isGuestBooking) {
                userId = scheduleItem.getUserId();
            }
            if(isGuestBooking) {
                showAvailability = false;
            }

        } else {
            detailType = scheduleItem.getBookableItemType();
            if(detailType == DetailType.ACTIVITY) scheduleItem.didUpdateActivity = false;
        }
        // A class deep link without an item fetches the session at once and skips setupViews.
        // Other cases, including activity deep links, go through setupViews, whose first render
        // queues the load from articleId.
        if(scheduleItem == null && detailType == DetailType.CLASS && !isCartView) {
            // only the ID is known, so fetch the session first
            NestedScrollView sv = findViewById(R.id.nested_view);
            sv.setVisibility(View.GONE);
            pendingTasks.add(TaskType.GetSessionFromDeeplink);
            processTaskQueue();
        }else {
            setupViews();
        }

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Adds the login menu after the base class has built its items.
        super.onCreateOptionsMenu(menu);
        MenuInflater mi = getMenuInflater();
        mi.inflate(R.menu.legend_login_menu, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Login and home are handled here, and the item still goes to the base class, whose result
        // is returned.
        int buttonId = item.getItemId();

        switch(buttonId) {
            case R.id.login:
                launchLogin();
                break;

            case android.R.id.home:
                finish();
                break;

            default:
                break;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        super.onPrepareOptionsMenu(menu);
        setupMenu(menu);

        // hide basket icon in my bookings and cart view
        MenuItem bi = menu.findItem(R.id.legend_cart);
        // The basket icon, when the menu has one, is hidden in My Bookings and cart views.
        if((isMyBookingsView || isCartView) && bi != null) bi.setVisible(false);



        return true;
    }

    /**
     * Fetches the session by the item's ID, or by articleId when there is no item. useDefaultAuth
     * picks the auth mode and is also passed to the LoginSettingsManager callback. Contact
     * bookings send the contact ID as X-On-Behalf-Of.
     */
    public void fetchSession(final Boolean useDefaultAuth) {
        String slotOrSessionId;

        if(scheduleItem != null) {
            slotOrSessionId = scheduleItem.getId();
        } else {
            slotOrSessionId = articleId;
        }
        String apiUrl = AppConfig.getInstance().getLegendApi();
        CreateBookingRequest sr = new CreateBookingRequest(null, new LoginSettingsManager(16, this, useDefaultAuth, false), 1);

        sr.url = apiUrl + "/sessions/" + slotOrSessionId;
        sr.method = 0;

        if(useDefaultAuth) {
            sr.authMode = 8004;
        } else {
            sr.authMode = 8003;

        }
        sr.providerId = ((LegendModule) getModule()).getProviderIdAsString();
        if (isContactBooking) {
            sr.addHeader("X-On-Behalf-Of", userId);
        }

        sr.execute();
        toggleLoading();
    }


    /**
     * Looks up the stored user for this module's provider and returns null when there is none.
     * loadStrikeInfo takes its credentials from it.
     */
    public AppUserModel getCurrentUser2() {
        AppUserModel user = UserRepository.getUserByProviderId(((LegendModule) getModule()).getProviderIdAsString());
        if (user != null)
            return user;
        else return null;
    }
    /**
     * The guest and contact flow applies only with a user and an item, on a class opened outside
     * the cart and My Bookings, when the module allows guests or contact groups for the item's
     * ticket kind. A non-ticketed class from the class list with contact groups on returns true;
     * the same class opened from the cart returns false.
     */
    public Boolean isGuestBookingAllowed() {
        if(getCurrentUser() == null) return false;
        if(isCartView || isMyBookingsView || (detailType == DetailType.ACTIVITY)) {
            return false;
        }
        if ((LegendModule) getModule() != null && scheduleItem != null && (((scheduleItem.getIsTicketed()) && (((LegendModule) getModule()).getIsTicketedWithGuests() || ((LegendModule) getModule()).isContactGroupBookingsEnabled())) || (!scheduleItem.getIsTicketed() && (((LegendModule) getModule()).isNonTicketedWithGuests() || ((LegendModule) getModule()).isContactGroupBookingsEnabled())))) {
            return true;
        }
        return false;
    }
    /**
     * Queues the first load and wires the listeners. A logged-in user on a class, or one opened
     * from the class list, gets the booking load or the session fetch; otherwise the reservation
     * details. Booking flags are reset and a debt check is queued. A logged-out user gets
     * dataLoaded set and only the session fetch. processTaskQueue runs before the first
     * updateDetailViews call.
     */
    public void setupViews() {

        if(isLoggedIn()) {
            Boolean  guestAllowed = isGuestBookingAllowed();
            if(entrySource == EntrySource.LEGEND_CLASS_LIST || detailType == DetailType.CLASS) {
                if(guestAllowed){
                    queueBookingLoad();
                }else {
                    pendingTasks.add(TaskType.GetSession);
                }
            } else {
                pendingTasks.add(TaskType.ReservationDetails);
            }

            // reset visibility of the CTA buttons

            if(scheduleItem != null) {
                scheduleItem.showBook = false;
                scheduleItem.showBookGuest = false;
                scheduleItem.showCancel = false;
                scheduleItem.showAddToWaitingList = false;
                scheduleItem.showRemoveFromWaitList = false;

            }

            pendingTasks.add(TaskType.debt);
        } else {
            dataLoaded = true;
            pendingTasks.clear();
            pendingTasks.add(TaskType.GetSession);
        }
        // The listener codes say which control was tapped: 0 and 1 the action buttons, 2 share, 3
        // calendar, 4 favourites, 6 another slot, 7 facility selector.
        Button button1 = findViewById(R.id.action_button_1);
        button1.setOnClickListener(new ScheduleDetailsButtonListener(this, 0));
        Button button2 = findViewById(R.id.action_button_2);
        button2.setOnClickListener(new ScheduleDetailsButtonListener(this, 1));
        Button shareButton = findViewById(R.id.share_button);
        shareButton.setOnClickListener(new ScheduleDetailsButtonListener(this, 2));
        shareButton.setAlpha(1f);
        shareButton.setClickable(true);

        Button addCalendar = findViewById(R.id.add_to_calendar_button);
        addCalendar.setOnClickListener(new ScheduleDetailsButtonListener(this, 3));

        Button favouritesButton = findViewById(R.id.favourites_button);
        // Disabled when the item has no activity or the module has no favourite filters.
        if(scheduleItem != null && (scheduleItem.getActivity() == null || ((LegendModule) getModule()).getFavouriteFilters() == null || ((LegendModule) getModule()).getFavouriteFilters().isEmpty())) {
            favouritesButton.setEnabled(false);
        } else {
            favouritesButton.setEnabled(true);
        }
        favouritesButton.setOnClickListener(new ScheduleDetailsButtonListener(this, 4));

        Button pickAnotherSlotButton = findViewById(R.id.pick_another_slot);
        pickAnotherSlotButton.setOnClickListener(new ScheduleDetailsButtonListener(this, 6));

        ViewGroup facilityPickerButton = findViewById(R.id.facility_selector);
        facilityPickerButton.setOnClickListener(new ScheduleDetailsButtonListener(this, 7));

        processTaskQueue();
        updateDetailViews();
        sendLoadAnalytics(null);

    }

    /**
     * Records a load event typed by item kind, with the item's ID and details as its source, or
     * articleId when there is no item ID. It then sends the event and submits the records
     * asynchronously.
     */
    public void sendLoadAnalytics(request.BaseRequest rq) {
        AnalyticsEventRecorder tracker = createTrackingEvent((BaseRequest) rq);
        if (detailType == DetailType.ACTIVITY) {
            tracker.putHeadParam(AnalyticsEvent.LEGEND_ACTIVITY_SLOT_ITEM_SUCCESS.getValue(), "eventType");
        }
        else {
            tracker.putHeadParam(AnalyticsEvent.LEGEND_GET_ITEM_SUCCESS.getValue(), "eventType");
        }
        if(scheduleItem != null && scheduleItem.getId() != null) {
            tracker.putHeadParam(scheduleItem.getId(), "sourceId");
            addItemDetailsToEvent(this.scheduleItem, rq, tracker);
        }
        else {
            tracker.putHeadParam(this.articleId, "sourceId");
        }
        tracker.sendEvent();
        tracker.submitRecordsAsync();
    }

    /**
     * Acts only on the head of pendingTasks. An empty queue hides the loading indicator and ends
     * the chain. Apart from the licence check and the two plain session fetches, a logged-out user
     * is sent to login and the queue is left as it is.
     */
    public void processTaskQueue() {
        if (pendingTasks.size() == 0) {
            hideLoading();
            return;
        }
        final TaskType currentTask = pendingTasks.get(0);

        // all other tasks need a logged-in user
        if(
            currentTask != TaskType.LicenceCheck &&
            currentTask != TaskType.GetSession &&
            currentTask != TaskType.GetSessionFromDeeplink &&
            !isLoggedIn()
        ) {
            launchLogin();
            return;
        }

        switch (currentTask) {

            // Creates an order. AddToCart reads orderInfo.identifier, so orderInfo must be set
            // before that step runs; didClickOnMainActionButton queues it right after this one.
            case CreateCart: {
                CreateBookingRequest cr = new CreateBookingRequest(AppConfig.getInstance().getLegendApi(), new ScheduleDetailsCallbacks(this, 4));
                cr.providerId = ((LegendModule) getModule()).getProviderIdAsString();
                cr.execute();
                toggleLoading();
                break;
            }

            case AddToCart: {
                String orderId = orderInfo.identifier;
                DetailType orderDetail = detailType;
                OrderItemRequest oir = new OrderItemRequest(AppConfig.getInstance().getLegendApi(), orderId, orderDetail, new ScheduleDetailsResultCallback(this, 3));

                // A class is added by its session ID. An activity is added by a slot object
                // holding the slot ID and, when one is known, a facility list.
                if(detailType == DetailType.CLASS) {
                    oir.putString2("identifier", scheduleItem.getId());
                } else {

                    JSONObject slot = new JSONObject();
                    try {
                        slot.put("identifier", scheduleItem.getSlot().getId());

                        if (scheduleItem.getSelectedFacility() != null) {
                            String facilityId = scheduleItem.getSelectedFacility().getFacilityIds();
                            // getFacilityIds() is parsed as JSON array text. A JSONException here
                            // is caught below, and the slot field is then never added to the
                            // request.
                            slot.put("facility", new JSONArray(facilityId));
                        } else if (scheduleItem.getAvailableFacilities().size() > 0) {
                            JSONObject intro = new JSONObject();
                            intro.put("identifier", ((LegendFacility) scheduleItem.getAvailableFacilities().get(1)).getIdentifier());
                            JSONArray facilityArray = new JSONArray();
                            facilityArray.put(intro);
                            slot.put("facility", facilityArray);
                        }

                        oir.putJsonObject("slot", slot);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                oir.providerId = ((LegendModule) getModule()).getProviderIdAsString();
                oir.execute();
                toggleLoading();
                break;
            }

            // Classes fetch the session and the strikes. Activities fetch the slot by its ID, or
            // by articleId when no slot is known, and then the strikes.
            case GetSession: {
                toggleLoading();

                // we're booking a class, so just fetch the session
                if(detailType == DetailType.CLASS) {

                    fetchSession(false);
                    loadStrikeInfo();

                }

                // for an activity, fetch the slot
                else {
                    String slotOrSessionId;

                    if(scheduleItem != null && scheduleItem.getSlot() != null) {
                        slotOrSessionId = scheduleItem.getSlot().getId();
                    } else {
                        slotOrSessionId = articleId;
                    }

                    String url = AppConfig.getInstance().getLegendApi()+"/facility-uses/slots/"+slotOrSessionId;
                    SingleScheduleItemRequest req = new SingleScheduleItemRequest(null, new ScheduleDetailsCallbacks(this, 1));
                    req.url = url;
                    req.method = 0;
                    req.authMode = 8003;
                    req.providerId = ((LegendModule) getModule()).getProviderIdAsString();
                    req.execute();
                    toggleLoading();
                    loadStrikeInfo();
                }
                break;
            }

            // Second session fetch of the guest load, made with default auth.
            case GetSessionIfUserBooked: {
                fetchSession(true);
                break;
            }

            case GetSessionFromDeeplink: {
                pendingRefresh = true;
                fetchSession(false);
                break;
            }

            case UpdateStatusMessage: {
                updateBookingStatus();
                break;
            }

            // Requests the user's bookings from one day before the start to one day after the end,
            // formatted in UTC with a numeric offset, at most 100 per page. A session from 10:00
            // to 11:00 UTC on the 5th asks from 10:00+0000 on the 4th to 11:00+0000 on the 6th. A
            // NullPointerException, such as a missing start time, skips the request.
            case GetUserBooking: {
                toggleLoading();
                try {
                    BookingsRequest br = new BookingsRequest(AppConfig.getInstance().getLegendApi(), new ScheduleDetailsResultCallback(this, 2));
                    br.method = 0;

                    DateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ");
                    format.setTimeZone(TimeZone.getTimeZone("UTC"));

                    Calendar aCalendar = Calendar.getInstance();
                    aCalendar.setTime(scheduleItem.getStartTime());
                    aCalendar.add(Calendar.DATE, -1);
                    br.putString2("startDateTime", format.format(aCalendar.getTime()));

                    Calendar aCalendar2 = Calendar.getInstance();
                    aCalendar2.setTime(scheduleItem.getEndTime());
                    aCalendar2.add(Calendar.DATE, 1);
                    br.putString2("endDateTime", format.format(aCalendar2.getTime()));
                    br.putInt2(100, "pageSize");

                    br.providerId = ((LegendModule) getModule()).getProviderIdAsString();
                    br.includeActivities = ((LegendModule) getModule()).isActivityLicenesedForMyBookings();
                    br.execute();
                } catch (NullPointerException e) {}
                break;
            }

            // With no contacts, the step removes itself and moves on at once. Otherwise it fetches
            // the selected contact's bookings over the same window as GetUserBooking.
            case GetContactsBooking: {
                if (contactMembers.isEmpty()) {
                    pendingTasks.remove(TaskType.GetContactsBooking);
                    processTaskQueue();
                    return;
                }
                String contactId = contactMembers.get(selectedGuestIndex).getIdentifier();
                String apiUrl = AppConfig.getInstance().getLegendApi();

                ScheduleDetailsCallbacksTwo cb = new ScheduleDetailsCallbacksTwo(this, 3);
                MyBookingsRequest gr = new MyBookingsRequest(apiUrl, contactId, cb);
                gr.method = 0;

                DateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ");
                format.setTimeZone(TimeZone.getTimeZone("UTC"));

                Calendar aCalendar = Calendar.getInstance();
                aCalendar.setTime(scheduleItem.getStartTime());
                aCalendar.add(Calendar.DATE, -1);

                gr.putString2("startDateTime", format.format(aCalendar.getTime()));
                Calendar aCalendar2 = Calendar.getInstance();
                aCalendar2.setTime(scheduleItem.getEndTime());
                aCalendar2.add(Calendar.DATE, 1);
                gr.putString2("endDateTime", format.format(aCalendar2.getTime()));
                gr.putInt2(100, "pageSize");

                gr.providerId = ((LegendModule) getModule()).getProviderIdAsString();
                gr.execute();
                break;
            }

            case ConfirmOrder: {
                hideLoading();
                // openCheckout is set when any order line carries payments; checkout is skipped
                // only when no line has payments and the order doesn't require checkout.
                boolean openCheckout = false;
                if (!openCheckout) {
                    for (Object line : orderInfo.items) {
                        if (((OrderLine) line).payments.size() > 0) {
                            openCheckout = true;
                            break;
                        }
                    }
                }
                // When no line has payments and checkout isn't required, a priced item opens the
                // payment screen under request 22 and returns with the queue unchanged; a free
                // item confirms the order as Active. Otherwise the cart opens, as it does for the
                // checkout button.
                if (!openCheckout && !orderInfo.requiresCheckout()) {
                    if (scheduleItem.getPrice() > 0.0) {
                        Intent intent = new Intent(this, LegendPaymentActivity.class);
                        preparePaymentIntent(intent);
                        startActivityForResult(intent, 22);
                        FlagHolder.instance.firstFlag = true;
                        return;
                    }
                    String orderId = orderInfo.identifier;

                    ConfirmOrderRequest pr = new ConfirmOrderRequest(AppConfig.getInstance().getLegendApi(), orderId, new ScheduleDetailsCallbacks(this, 0));
                    pr.putString2("orderStatus", "Active");
                    pr.providerId = ((LegendModule) getModule()).getProviderIdAsString();
                    pr.execute();
                    toggleLoading();
                    return;
                }
                if (detailType == DetailType.ACTIVITY) {
                    openCart(false);
                } else {
                    openCart(isMyBookingsView);
                }
                break;
            }

            // Cancels the reservation by setting its status to Cancelled. Contact bookings address
            // it under the contact's ID, others under the current contact.
            case Cancel: {
                String vouchercodeId = null;
                if (isContactBooking) {
                    vouchercodeId =userId;
                }
                String apiUrl = AppConfig.getInstance().getLegendApi();
                String reservationId = scheduleItem.getReservationId();
                CancelOrderRequest cr = new CancelOrderRequest(null, new ScheduleDetailsResultCallback(this, 0));
                if (vouchercodeId != null) {
                    cr.url = apiUrl + "/contacts/" + vouchercodeId + "/reservations/" + reservationId;
                }else {
                    cr.url = ComposeUtils.concatStrings(apiUrl, "/contacts/current/reservations/", reservationId);
                }
                cr.bodyKey = null;
                cr.method = 4;
                cr.putString2("reservationStatus", "Cancelled");
                cr.providerId = ((LegendModule) getModule()).getProviderIdAsString();
                cr.execute();
                toggleLoading();
                break;
            }

            // Reloads the reservation by the item's reservation ID, or by articleId when there is
            // no item. For contact bookings userId is refreshed from the item; it is passed for
            // every booking and may be null.
            case ReservationDetails: {
                String slotOrSessionId = null;
                if(scheduleItem != null) {
                    slotOrSessionId = scheduleItem.getReservationId();
                    if (isContactBooking) {
                        userId = scheduleItem.getUserId();
                    }
                } else {
                    slotOrSessionId = articleId;
                }

                String apiUrl = AppConfig.getInstance().getLegendApi();
                String vouchercodeId = userId;
                ScheduleDetailsCallbacks rHandler = new ScheduleDetailsCallbacks(this, 2);

                GetReservationRequest gr = new GetReservationRequest(apiUrl, slotOrSessionId, vouchercodeId,rHandler );
                gr.providerId = ((LegendModule) getModule()).getProviderIdAsString();
                gr.execute();
                toggleLoading();
                toggleLoading();


                break;
            }

            // A cancel message already on the item goes straight to the dialog. Otherwise the
            // reservation is fetched, and its callback takes over.
            case GetCancelMessage: {
                String vouchercodeId = null;
                if (isContactBooking) {
                    vouchercodeId =userId;
                }
                if (scheduleItem.getCancelMessage() != null) {
                    showCancelDialog();
                } else {
                    String apiUrl = AppConfig.getInstance().getLegendApi();
                    String reservationId = scheduleItem.getReservationId();
                    GetReservationRequest gr = new GetReservationRequest(apiUrl, reservationId, vouchercodeId, new ScheduleDetailsCallbacksTwo(this, 2));
                    gr.providerId = ((LegendModule) getModule()).getProviderIdAsString();
                    gr.execute();
                    toggleLoading();
                }
                toggleLoading();
                break;
            }

            // Joins the session's waiting list; the URL keeps its trailing slash.
            case AddToWaitingList: {
                WaitlistRequest cr = new WaitlistRequest(null, new ScheduleDetailsCallbacksTwo(this, 0));
                cr.url = AppConfig.getInstance().getLegendApi() + "/sessions/" + scheduleItem.getId() + "/waitinglist/";
                cr.bodyKey = null;
                cr.method = 1;
                cr.providerId = ((LegendModule) getModule()).getProviderIdAsString();
                cr.execute();
                toggleLoading();
                break;
            }

            // Leaves the waiting list using the reservation ID held on the item.
            case RemoveFromWaitList: {
                WaitlistRequest cr = new WaitlistRequest(null, new ScheduleDetailsResultCallback(this, 1));
                cr.url = AppConfig.getInstance().getLegendApi() + "/sessions/" + scheduleItem.getId() + "/waitinglist/" + scheduleItem.getReservationId();
                cr.method = 3;
                cr.providerId = ((LegendModule) getModule()).getProviderIdAsString();
                cr.execute();
                toggleLoading();
                toggleLoading();
                break;
            }

            // Creates a reservation for the session with orderStatus Active.
            case ReserveItem: {
                String slotOrSession = scheduleItem.id;
                ScheduleDetailsCallbacks shr = new ScheduleDetailsCallbacks(this, 5);
                String url = AppConfig.getInstance().getLegendApi() + "/sessions/" + slotOrSession + "/reservations";

                ReservationRequest sr = new ReservationRequest(null, shr);
                sr.url = url;
                sr.bodyKey = null;
                sr.method = 1;
                sr.putString2("orderStatus", "Active");
                sr.providerId = ((LegendModule) getModule()).getProviderIdAsString();
                sr.execute();
                toggleLoading();
                break;
            }

            // The licence check is the booking login flow started by trackBookEvent;
            // LegendBookingCallback receives its outcome.
            case LicenceCheck: {
                toggleLoading();
                trackBookEvent();
                break;
            }

            // Fetches the user's debts only when the module shows debt and a user exists.
            // Otherwise the step removes itself and the queue carries on, so a disabled debt check
            // never holds up later steps.
            case debt :{
                toggleLoading();
                try {
                    if((LegendModule) getModule() != null && ((LegendModule) getModule()).getShowDebt() && getCurrentUser() != null) {
                        toggleLoading();
                        String legendApi = AppConfig.getInstance().getLegendApi();
                        DebtsRequestListener cb = new DebtsRequestListener(this);
                        GetItemsRequest gr = new GetItemsRequest(null, cb);

                        gr.items = new ArrayList<>();
                        gr.url = legendApi+"/contacts/current/debts";
                        gr.method = 0;

                        gr.providerId = ((LegendModule) getModule()).getProviderIdAsString();
                        gr.execute();
                    }else {
                        hideLoading();
                        pendingTasks.remove(TaskType.debt);
                        processTaskQueue();
                    }
                } catch (NullPointerException e) {}

                break;

            }

            // Builds the attendee list with ticketed guest prices and removes its own step, so the
            // queue won't repeat it. It then opens attendee selection with sortedOffers under
            // request 47. Without a user, the lists from the last build are sent.
            case BookForOthers: {
                toggleLoading();
                AppUserModel user = getCurrentUser();
                Boolean guestAallowed = true;
                if( user!= null) {
                    buildGuestList(user,guestAallowed);
                }
                hideLoading();
                pendingTasks.remove(TaskType.BookForOthers);

                Intent intent = new Intent(this, LegendAttendeeSelectionActivity.class);
                intent.putExtra("Module_PARCEL_KEY", Parcels.wrap(LegendModule.class, (LegendModule) getModule()));
                intent.putExtra("ticketSectionsList", sortedOffers);
                intent.putExtra("attendeeList", attendeeList);
                intent.putExtra("LegendScheduleItem.PARCEL_KEY", Parcels.wrap(LegendScheduleItem.class, scheduleItem));
                intent.putExtra("isFromDetail", true);
                startActivityForResult(intent, 47);
                break;
            }

            // Builds the attendee list without ticketed guest pricing, runs two PriceFormatter
            // passes over it, and shows the guest bottom sheet for the item.
            case BookForOthersNonTicketed: {
                AppUserModel user = getCurrentUser();
                Boolean guestAallowed = false;
                if( user!= null) {
                    buildGuestList(user,guestAallowed);
                }
                attendeeList.forEach(new PriceFormatter(1));
                attendeeList.forEach(new PriceFormatter(2));
                GuestBottomSheetFragment nextFragment = new GuestBottomSheetFragment(attendeeList, scheduleItem, true);
                getModule();
                nextFragment.show(getSupportFragmentManager(), nextFragment.getTag());
                break;
            }

            // Fetches the contact group's members for the book-for-others flow.
            case GetContactMembers: {
                GetGroupMembersRequest cr = new GetGroupMembersRequest(AppConfig.getInstance().getLegendApi(), new ScheduleDetailsCallbacksTwo(this, 4));
                cr.providerId = ((LegendModule) getModule()).getProviderIdAsString();
                cr.execute();
                break;
            }

            default: {
                break;
            }

        }
    }

    /**
     * Recomputes booking state for the guest and contact flow from bookingItems, allAttendees and
     * contactMembers, then sets the show* flags and the status texts. Counters and the all-booked
     * flags are reset first, but allAttendees is appended to.
     */
    public void updateBookingStatus() {
        reservedCount = 0;
        bookedCount = 0;
        allBooked = false;
        allReserved = false;
        TextView statuTextView = findViewById(R.id.status);
        TextView statusLabel = findViewById(R.id.status_label);
        TextView statusDescription = findViewById(R.id.status_description);
        ViewGroup statusWrapper = findViewById(R.id.status_wrapper);

        // existingBooking is taken before bookingItems is pruned further down.
        existingBooking = (LegendScheduleItem) bookingItems.stream()
                .filter(new BookingPredicate(4))
                .findFirst().orElse(null);
        bookedAttendees = (ArrayList<LegendScheduleItem>) bookingItems.stream().filter(new BookingPredicate(5)).collect(Collectors.toCollection(new ObjectFactory(0)));

        // guestList copies only the references, so PriceFormatter and StrikeFilterConsumer act on
        // the same Attendee objects that contactMembers holds.
        if(!contactMembers.isEmpty() && scheduleItem != null){
            guestList = new ArrayList<>(contactMembers);
            guestList.forEach(new PriceFormatter(3));
            if(!allAttendees.isEmpty()){
                guestList.forEach(new StrikeFilterConsumer(this, 0));
            }
            bookedCount = (int) guestList.stream().filter(new BookingPredicate(0)).count();
            reservedCount = (int) guestList.stream().filter(new BookingPredicate(1)).count();
        }

        // The user's own booking counts toward the totals.
        if(existingBooking != null){
            if(existingBooking.getBookingStatus() == BookingStatus.BOOKED){
                bookedCount = bookedCount + 1;
            }else if (existingBooking.getBookingStatus() == BookingStatus.RESERVED){
                reservedCount = reservedCount + 1;
            }

        }
        // Without guest booking, the group is full once the user and every contact are counted.
        // With two contacts, three booked sets allBooked; two booked and one reserved set
        // allReserved.
        if(!scheduleItem.allowGuestBooking) {
            if (bookedCount == contactMembers.size() + 1) {
                allBooked = true;
            } else if (bookedCount + reservedCount == contactMembers.size() + 1) {
                allReserved = true;
            }
        }
        // Appends rather than replaces; queueBookingLoad empties allAttendees before a fresh load.
        if(!bookedAttendees.isEmpty()) allAttendees.addAll(bookedAttendees);

        // add none book and none reserved attendee for offer selection
        bookingItems.removeIf(new BookingPredicate(2));
        Boolean selfReserved = false;
        Boolean selfBooked = false;
        // totals shown in the status text: the user's own booking plus the other attendees
        int totalBooked = 0;
        int totalReserved = 0;
        if(existingBooking != null){
            if(existingBooking.bookingStatus == BookingStatus.BOOKED){
                selfBooked = true;
                totalBooked = 1;
            }else if (existingBooking.bookingStatus == BookingStatus.RESERVED){
                selfReserved = true;
                totalReserved = 1;
            }
        }
        Boolean BookedByOthers = false;
        Boolean ReservedByOthers = false;
        if(!allAttendees.isEmpty()){
            for ( LegendScheduleItem item : allAttendees){
                if(item.bookingStatus == BookingStatus.BOOKED){
                    BookedByOthers = true;
                    totalBooked = totalBooked + 1;
                }else if(item.bookingStatus == BookingStatus.RESERVED){
                    ReservedByOthers = true;
                    totalReserved = totalReserved + 1;
                }
            }

        }
        // Every booking flag is cleared, and book for me is offered again only when the user has
        // no booking of their own.
        scheduleItem.showCheckout = false;
        scheduleItem.showBook = false;
        scheduleItem.showCancel = false;
        scheduleItem.showAddMore = false;
        scheduleItem.showBookForMe = false;
        scheduleItem.showBookOthers = false;
        if(existingBooking == null){
            scheduleItem.showBookForMe = true;
        }

        String statutString = "";
        String statusDescriptionString = "";
        // Booked takes priority over reserved. The user booked plus two other attendees booked
        // give totalBooked 3 and "Booked for you and others". Cancel is offered only when the user
        // alone is booked.
        if(totalBooked > 0){
            scheduleItem.showAddMore = true;
            statusLabel.setBackgroundColor(getResources().getColor(R.color.gs_slots_availability_available));
            if(selfBooked && BookedByOthers){
                statutString = "Booked for you and others";
                statusDescriptionString = "You have booked this session\nTotal booked : "+ totalBooked + " tickets\nThis booking can be managed in My Bookings";
            }else if(selfBooked) {
                statutString = "Booked";
                statusDescriptionString = "You have booked this session";
                scheduleItem.showCancel = true;

            }else {
                statutString = "Booked for others";
                // Ticket wording is singular or plural: one booking by others reads "1 ticket",
                // two read "2 tickets".
                statusDescriptionString = "Total booked : "+ totalBooked + (totalBooked > 1 ? " tickets":" ticket") + "\nThis booking can be managed in My Bookings";
            }
        }else if ( totalReserved > 0){
            statusLabel.setBackgroundColor(getResources().getColor(R.color.legend_status_reserved_bg));
            scheduleItem.showAddMore = true;
            if(selfReserved && ReservedByOthers){
                statutString = "Reserved for you and others";
                statusDescriptionString = "You have reserved this session\nTotal reserved : "+ totalReserved + " tickets";
            }else if(selfReserved){
                statutString = "Reserved";
                statusDescriptionString = "You have reserved this session";
                // A user holding only their own reservation isn't offered book for me again.
                scheduleItem.showBookForMe = false;
            }else {
                statutString = "Reserved for others";
                statusDescriptionString = "Total reserved : "+ totalReserved + (totalReserved > 1 ? " tickets":" ticket");
            }

        }else {
            // With nothing booked or reserved, every booking entry point is on. Plain book is
            // added only for a wait-listed user while capacity remains.
            scheduleItem.showBookForMe = true;
            scheduleItem.showBookOthers = true;
            scheduleItem.showAddMore = false;
            scheduleItem.showBookTicketed = true;
            if(scheduleItem.showRemoveFromWaitList && scheduleItem.getRemainingAttendeeCapacity() > 0){
                scheduleItem.showBook = true;
            }
        }
        // A full group or zero remaining capacity removes every booking entry point, overriding
        // the branches above.
        if(allReserved || allBooked || scheduleItem.getRemainingAttendeeCapacity() == 0){
            scheduleItem.showBookForMe = false;
            scheduleItem.showAddMore = false;
            scheduleItem.showBookOthers = false;
            scheduleItem.showBookTicketed = false;
        }
        // Without guest booking and with no contacts, there is nobody else to book for, so book
        // for others and add more are turned off.
        if(!scheduleItem.allowGuestBooking && guestList.isEmpty()){
            scheduleItem.showBookOthers = false;
            scheduleItem.showAddMore = false;
        }
        // Empty texts fall back to the item's own status name and description.
        statutString = statutString.isEmpty() ? scheduleItem.getBookingStatusDisplayName() : statutString;
        statusDescriptionString = statusDescriptionString.isEmpty() ? scheduleItem.getStatusDesc() : statusDescriptionString;
        statuTextView.setText(statutString);
        statusDescription.setText(statusDescriptionString);
        statuTextView.setVisibility(View.VISIBLE);
        statusWrapper.setVisibility(View.VISIBLE);

    }



}
