/*
 * Screen where the user reviews the people and ticket offers for one class session, sees a running
 * total and starts booking. It reads the schedule item, offers and attendees from the launching
 * intent, fills the header and guest list, then enables or greys out the book button. Network
 * steps are driven through the shared pendingActions queue: runNextAction always acts on the head
 * task, and request callbacks re-enter the queue. The fields below are public so that those
 * callbacks and the list adapter can read and change the same booking state.
 */
package com.albelix.legend;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.config.AppConfig;
import app.dispatch.AttendeeClickListener;
import app.dispatch.AttendeeTooltipClickListener;
import app.dispatch.BookingPredicate;
import app.dispatch.LegendSlotListener;
import app.dispatch.ObjectFactory;
import app.legend.api.CreateBookingRequest;
import app.legend.api.GetIdentifiersRequest;
import app.legend.api.OrderItemRequest;
import app.saveable.LoginSettingsManager;
import app.user.AppUserModel;
import adapters.MultiViewAdapter;
import lottie.cache.AddToCartHandler;
import lottie.cache.NetworkCache;
import app.billing.PriceFormatter;
import org.parceler.Parcels;
import app.dispatch3.CartCountCallback;

import com.albelix.abbeycroftleisure.R;
import com.albelix.legend.modal.BookingOrder;
import com.albelix.legend.modal.LegendFacility;
import com.albelix.legend.modal.LegendOffer;
import com.albelix.legend.modal.LegendScheduleItem;
import com.albelix.module.LegendModule;
import com.albelix.utils.AppUtils;
import com.albelix.utils.LoginFlowHandler;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Locale;
import java.util.stream.Collectors;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LegendAttendeeSelectionActivity extends LegendScheduleBaseActivity implements LegendSlotListener {

    /**
     * Session being booked, unwrapped from the intent parcel in loadScheduleDetails; most of the
     * screen reads its offers, title and ids.
     */
    public LegendScheduleItem scheduleItem2;
    public boolean fromDetail = false, fromBottomSheet = false, offersFromDetail = false;
    public Double totalPrice;
    public RecyclerView guestRecyclerView;
    public final LegendActivityScheduleDetails.DetailType itemType = LegendActivityScheduleDetails.DetailType.CLASS;
    private final LegendActivityScheduleDetails.PurchaseMode purchaseType = LegendActivityScheduleDetails.PurchaseMode.ADD_TO_CART;
    /**
     * Booking order whose identifier the AddToCart step sends; it must be set before that step
     * runs.
     */
    public BookingOrder sessionConfig = null;
    public LegendOffer selectedOffer;
    /**
     * Ordered task queue; the head is the task currently running, and callers clear and rebuild it
     * to start a new flow.
     */
    public final ArrayList<LegendActivityScheduleDetails.TaskType> pendingActions = new ArrayList<>();
    /**
     * allowBooking only gates the book button in the bottom-sheet flow, where it becomes true once
     * no contact offers need a member price.
     */
    public Boolean loading = false,allowBooking = false,refreshPending = false;
    public static final int DEFAULT_VALUE = 0;
    public ArrayList<LegendOffer> offers = new ArrayList<>(), contactOffers = new ArrayList<>();
    public final ArrayList<LegendOffer> selectedOffers = new ArrayList<>();
    public ArrayList attendees = new ArrayList<>();
    public String detailArticleId;
    public MultiViewAdapter guestAdapter;
    /**
     * Id sent as the X-On-Behalf-Of header when the selected offer is a guest offer.
     */
    public String onBehalfOfId;
    public boolean isGuestBooking = false, isOnBehalfBooking = false;


    @SuppressLint("WrongViewCast")
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.legend_attendee_selection_activity);
        getSupportActionBar().setTitle("");

        AppUtils.configureScreen(LegendAttendeeSelectionActivity.this, true);
        setupViews();

        // Each intent flag defaults to false when the extra is missing.
        try {
            fromDetail = getIntent().getBooleanExtra("isFromDetail", false);
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            fromBottomSheet = getIntent().getBooleanExtra("isFrombottomSheet", false);
            allowBooking = false;
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Guest contacts are fetched up front only for modules ticketed with guests when the
        // screen was opened from the detail view.
        if (((LegendModule)getModule()).getIsTicketedWithGuests() && fromDetail) {
            fetchGuests();
        }

        loadScheduleDetails();
        // Fallback class id for the member-price request when no schedule item could be unwrapped.
        if (scheduleItem2 == null) {
            detailArticleId = getIntent().getStringExtra("detail_view_article_id");
        }
    }

    public final void loadScheduleDetails() {
        // Drops any queued UpdateView so this method, when started from runNextAction, is not run
        // again for the same task.
        pendingActions.remove(LegendActivityScheduleDetails.TaskType.UpdateView);
        scheduleItem2 = (LegendScheduleItem) Parcels.unwrap(getIntent().getParcelableExtra("LegendScheduleItem.PARCEL_KEY"));

        offers = (ArrayList<LegendOffer>) getIntent().getSerializableExtra("ticketSectionsList");
        attendees = (ArrayList) getIntent().getSerializableExtra("attendeeList");

        AppUserModel user = getCurrentUser();
        if (user != null) {
            user.getMemberId();
        }
        TextView clubNameTxt = findViewById(R.id.lg_club_name);
        TextView dateTxt = findViewById(R.id.date_time);
        TextView totalLabel = findViewById(R.id.total_label);
        String totalLabelText = getString(R.string.legend_attendee_total) + ":";
        ImageView editIcon = findViewById(R.id.edit_icon);
        editIcon.setImageResource(R.drawable.lg_attendee_edit);
        View nonTicketedHeader = findViewById(R.id.non_ticketed_header);
        View infoIconWrapper = findViewById(R.id.info_icon_wrapper);

        String tooltipText = null;

        // Listener mode 0 is the edit action; the book button below uses mode 1 of the same
        // listener class.
        editIcon.setOnClickListener(new AttendeeClickListener(this, 0));

        ArrayList<LegendOffer> offersList = scheduleItem2.getOffers();
        // Only the first offer supplies the age limits and description for the info tooltip.
        LegendOffer offerList = offersList.isEmpty() ? null : offersList.get(0);

        StringBuilder restrictionMessage = null;
        if(offerList != null) {
            Double maxage, minAge;
            maxage = offerList.getAgeMax();
            minAge = offerList.getAgeMin();
            restrictionMessage = null;

            if (!Double.isNaN(maxage) || !Double.isNaN(minAge)) {

            // age limits converted to whole years
            Integer minYears = null, maxYears = null;
            try {
                // Ages are divided by 12 and truncated toward zero, so 60 and 1200 give 5 and 100.
                minYears = (int) (offerList.getAgeMin() / 12.0);
                maxYears = (int) (offerList.getAgeMax() / 12.0);
            } catch (Exception e) {
                // no restriction text when the ages can't be read
            }

            if (minYears != null && maxYears != null) {
            // With 5 and 100 this branch fails because 100 is not below 80, so the next one gives
            // the from-5 text; 60 and 144 give between 5 and 12.
            if (!Double.isNaN(minYears) && !Double.isNaN(maxYears) && minYears > 0 && maxYears < 80) {
                restrictionMessage = new StringBuilder();
                restrictionMessage.append(getString(R.string.legend_restriction_ages_between_label))
                        .append(" ").append(minYears).append(" ").append(getString(R.string.and_label))
                        .append(" ").append(maxYears);
            } else if (!Double.isNaN(minYears) && minYears >= 1) {
                restrictionMessage = new StringBuilder();
                restrictionMessage.append(getString(R.string.legend_restriction_ages_from_label))
                        .append(" ").append(minYears);
            }  else if (!Double.isNaN(maxYears) && maxYears <= 80) {
                restrictionMessage = new StringBuilder();
                restrictionMessage.append(getString(R.string.legend_restriction_ages_upto_label))
                        .append(" ").append(maxYears);
            }
            }
            }

            // Combine description and restriction message with a newline separator
            StringBuilder newText = new StringBuilder();
            // A literal "null" description is treated like a missing one, so no text is added for
            // it.
            if (offerList.getDescription() != null && !offerList.getDescription().equals("null")) {
                newText.append(offerList.getDescription());
    
            }
            if (restrictionMessage != null) {
                if (newText.length() > 0) {
                    newText.append("\n");
                }
                newText.append(restrictionMessage);
            }

            
            tooltipText = newText.toString();
            // The info icon is shown only when there is a description or an age limit to put in
            // the tooltip.
            if (tooltipText != null && ! tooltipText.isEmpty()) {
                LegendAttendeeSelectionActivity.this.findViewById(R.id.info_icon_wrapper).setVisibility(View.VISIBLE);
            } else {
                LegendAttendeeSelectionActivity.this.findViewById(R.id.info_icon_wrapper).setVisibility(View.GONE);
            }
            infoIconWrapper.setOnClickListener(new AttendeeTooltipClickListener(this, tooltipText));
        }
        totalLabel.setText(totalLabelText);
        totalLabel.setTextSize(18);

        clubNameTxt.setText(scheduleItem2.title);
        dateTxt.setText(scheduleItem2.getDateToDisplay());
        // The non-ticketed header is shown only for sessions that are not ticketed.
        nonTicketedHeader.setVisibility(scheduleItem2.getIsTicketed() ? View.GONE : View.VISIBLE);


        // The bottom-sheet flow queues the guest fetch, then the member-price lookup when there
        // are contact offers, then the list refresh; when there are none, booking is allowed at
        // once.
        if (fromBottomSheet) {
            offers.forEach(new PriceFormatter(5));
            contactOffers = (ArrayList<LegendOffer>) offers.stream().filter(new BookingPredicate(7)).collect(Collectors.toCollection(new ObjectFactory(0)));
            pendingActions.clear();
            pendingActions.add(LegendActivityScheduleDetails.TaskType.GetGuestId);

            if (!contactOffers.isEmpty()) {
                pendingActions.add(LegendActivityScheduleDetails.TaskType.GetMemberPrice);
            } else {
               allowBooking = true;
            }
            pendingActions.add(LegendActivityScheduleDetails.TaskType.UpdateAttendeeView);
            runNextAction();
        } else {

            // Outside the bottom sheet, the total, the list and the button are filled straight
            // away, with no queued requests.
            recalculateTotal();
            setupGuestList();
            updateBookButton();
        }

    }

    /**
     * Sums the offers whose isHeader field is false; those whose getIsHeader() is true add guest
     * price times guest number, for example 7.5 × 2 = 15.0, and the rest add their own price. The
     * result is stored in totalPrice and shown on screen.
     */
    public final void recalculateTotal() {
        totalPrice = 0.0;
        for (int i = 0; i < offers.size(); i++) {
            if (!offers.get(i).isHeader) {
                if (offers.get(i).getIsHeader()) {
                    double guestPrice = offers.get(i).getGuestPrice();
                    Integer guestCount = offers.get(i).getGuestNumber();
                    totalPrice += guestPrice * guestCount;

                } else {
                    totalPrice += offers.get(i).getPrice();
                }
            }
        }

        TextView totalPriceTxt = findViewById(R.id.total_price);
        // Formatted in the device locale but with the currency of the first offer, when the item
        // has one.
        NumberFormat format = NumberFormat.getCurrencyInstance(Locale.getDefault());
        // With a total of 12.5, an en_GB device and EUR on the first offer, this shows €12.50;
        // with no offers the currency of the device locale is kept.
        if (!scheduleItem2.getOffers().isEmpty()) format.setCurrency(scheduleItem2.getOffers().get(0).getCurrency());
        totalPriceTxt.setText(format.format(totalPrice));
    }

    public final void setupGuestList() {
        AppUserModel user = getCurrentUser();
        
        // The list is built only when the session has offers and a user is signed in; otherwise
        // the view and the button are left as they are.
        if (scheduleItem2.getOffers().size() > 0 && user != null) {
            guestRecyclerView = (RecyclerView) findViewById(R.id.guest_recycler_view);
            guestRecyclerView.setNestedScrollingEnabled(true);
            guestAdapter = new MultiViewAdapter(getSupportFragmentManager(), LegendAttendeeSelectionActivity.this);
            guestRecyclerView.setLayoutManager(new LinearLayoutManager(this));
            guestRecyclerView.setAdapter(guestAdapter);
            // The adapter gets the same attendee and offer lists this screen holds.
            guestAdapter.setData(attendees, offers, scheduleItem2);
            updateBookButton();
        }
    }

    /**
     * Replaces the offers with a newly loaded list. When any offer matches, the queue is rebuilt
     * with a member-price lookup for contact offers, followed by a view refresh; otherwise the
     * view is refreshed at once.
     */
    public final void onOffersLoaded(ArrayList<LegendOffer> offers, Boolean fromDetail) {
        this.offers = offers;
        this.offersFromDetail = fromDetail;

        if (this.offers.stream().anyMatch(new BookingPredicate(9))) {
            contactOffers = (ArrayList<LegendOffer>) this.offers.stream().filter(new BookingPredicate(10)).collect(Collectors.toCollection(new ObjectFactory(0)));
            pendingActions.clear();

            if (!contactOffers.isEmpty()) {
                pendingActions.add(LegendActivityScheduleDetails.TaskType.GetMemberPrice);
            }

            pendingActions.add(LegendActivityScheduleDetails.TaskType.UpdateAttendeeView);
            runNextAction();
        } else {
            recalculateTotal();
            setupGuestList();
        }
    }

    public final void updateBookButton() {
        Button bookButton = (Button) findViewById(R.id.action_button_1);
        int offersCount = scheduleItem2.getOffers().size();
        boolean hasValidOffers = offers.stream().anyMatch(new BookingPredicate(8));
        // The button is blocked only in the bottom-sheet flow while allowBooking is false; other
        // flows need just one matching offer.
        Boolean getAllowedBooking = fromBottomSheet && !allowBooking ? false : true;
        if (hasValidOffers && getAllowedBooking) {
            bookButton.setBackgroundColor(getResources().getColor(R.color.gs_book_button_color));
            bookButton.setClickable(true);
            bookButton.setEnabled(true);
        } else {
            bookButton.setBackgroundColor(getResources().getColor(R.color.text_fg_gray));
            bookButton.setClickable(false);
            bookButton.setEnabled(false);
        }
        // The listener is set in both cases; a disabled button does not deliver clicks.
        bookButton.setOnClickListener(new AttendeeClickListener(this, 1));
    }

    public final void runNextAction() {
        // An empty queue ends the flow by hiding the progress indicator.
        if (pendingActions.size() == 0) {
            hideProgress();
            return;
        }

        LegendActivityScheduleDetails.TaskType nextAction = pendingActions.get(0);
        LegendActivityScheduleDetails.DetailType itemType = this.itemType;
        switch (nextAction) {
            case UpdateView:
                loadScheduleDetails();
                break;

            case GetGuestId:
                fetchGuests();
                break;

            case UpdateAttendeeView:
                recalculateTotal();
                setupGuestList();
                // Only this task removes itself before running the next one; the network tasks
                // stay at the head while their requests run.
                pendingActions.remove(LegendActivityScheduleDetails.TaskType.UpdateAttendeeView);
                runNextAction();
                break;

            case GetMemberPrice:
               // The price is looked up for the first contact offer, sent on behalf of that
               // offer's member.
               LegendOffer contactOffer = contactOffers.get(0);
                final String classId = scheduleItem2 != null ? scheduleItem2.getId() : detailArticleId;
                CreateBookingRequest getMemberRequest = new CreateBookingRequest(AppConfig.getInstance().getLegendApi(), classId, new LoginSettingsManager(17, this, contactOffer, false));
                getMemberRequest.providerId = getModule().getProviderIdAsString();
                getMemberRequest.addHeader("X-On-Behalf-Of", contactOffer.getMemberId());
                getMemberRequest.execute();
                showProgress();
                break;

            case CreateCart:
                showProgress();

                // With no offer selected, nothing is sent and the queue is left unchanged.
                if (selectedOffers.size() == 0) {
                    break;
                }

                CreateBookingRequest getBasketRequest = new CreateBookingRequest(AppConfig.getInstance().getLegendApi(), new CartCountCallback(this, 25));
                getBasketRequest.providerId = getModule().getProviderIdAsString();
                getBasketRequest.execute();
                return;

            case AddToCart:
                showProgress();

                if (selectedOffers.size() == 0) {
                    break;
                }

                // Only the first selected offer is added; it is kept in selectedOffer for the
                // response callback.
                LegendOffer offer = selectedOffers.get(0);
                selectedOffer = offer;
                OrderItemRequest orderItemRequest = new OrderItemRequest(AppConfig.getInstance().getLegendApi(), sessionConfig.identifier, itemType,
                        new NetworkCache(this, 24));

                // Class bookings send the ticket type, the acknowledged restriction and the
                // session id; other types send a slot object with a facility list.
                if (itemType == LegendActivityScheduleDetails.DetailType.CLASS) {
                    orderItemRequest.putObject(offer.getTicketTypeId(), "ticketTypeId");
                    orderItemRequest.putBoolean2("restrictionAcknowledgement", true);
                    orderItemRequest.putString2("identifier", scheduleItem2.getId());
                    JSONObject body = new JSONObject();
                } else {
                    JSONObject body = new JSONObject();
                    try {
                        body.put("identifier", scheduleItem2.getSlot().getId());
                        if (scheduleItem2.getSelectedFacility() != null) {
                            body.put("facility", new JSONArray(scheduleItem2.getSelectedFacility().getFacilityIds()));
                        } else if (scheduleItem2.getAvailableFacilities().size() > 0) {
                            JSONObject facilityObj = new JSONObject();
                            facilityObj.put("identifier", ((LegendFacility) scheduleItem2.getAvailableFacilities().get(0)).getIdentifier());
                            JSONArray facilityArr = new JSONArray();
                            facilityArr.put(facilityObj);
                            body.put("facility", facilityArr);
                        }
                            orderItemRequest.putJsonObject("slot", body);

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                // Guest offers are booked on behalf of onBehalfOfId and contact-member offers on
                // behalf of the offer's member; other offers send no such header.
                if (offer.isGuest) {
                    orderItemRequest.addHeader("X-On-Behalf-Of", onBehalfOfId);
                } else if (offer.getContactMember()) {
                    orderItemRequest.addHeader("X-On-Behalf-Of", offer.getMemberId());
                }

                orderItemRequest.providerId = getModule().getProviderIdAsString();
                orderItemRequest.execute();
                break;

            case Navigation:
                Intent target = new Intent(this, LegendCartListActivity.class);
                target.putExtra("isFromMyBookings", false);
                prepareIntent(target);
                target.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                // The result code is set and the cart screen is started before this screen
                // finishes, so the caller gets code 42.
                LegendAttendeeSelectionActivity.this.setResult(42, target);
                LegendAttendeeSelectionActivity.this.startActivityForResult(target, 32);
                finish();
                return;

            case LicenceCheck:
                showProgress();

                JSONObject payload = new JSONObject();
                // The event key depends on the item type; with itemType fixed as CLASS it is the
                // class key.
                String eventKey = itemType == LegendActivityScheduleDetails.DetailType.CLASS ? "native.class.book"
                        : "native.activity.book";
                if (scheduleItem2.getActivity() != null) {
                    try {
                        payload.put("activity", scheduleItem2.getActivity().getIdentifier());
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                if (scheduleItem2.getCategory() != null) {
                    try {
                        payload.put("category", scheduleItem2.getCategory().getIdentifier());
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                try {
                    payload.put("sessionId", AppConfig.getInstance().getSessionId());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // The check is started with the session's activity and category ids, when present,
                // plus the app session id; LicenceCheckListener handles the outcome.
                LoginFlowHandler.getInstance().start(this, eventKey, scheduleItem2.id, payload, new LicenceCheckListener(this));
                break;
        }
    }

    public final void startCartFlow() {
        // The queue is rebuilt as licence check, cart creation, add to cart and navigation only
        // when nothing is loading or a refresh is pending; otherwise the queue as it stands is
        // resumed.
        if (!loading || refreshPending) {
            pendingActions.clear();
            pendingActions.add(LegendActivityScheduleDetails.TaskType.LicenceCheck);
            pendingActions.add(LegendActivityScheduleDetails.TaskType.CreateCart);
            pendingActions.add(LegendActivityScheduleDetails.TaskType.AddToCart);
            pendingActions.add(LegendActivityScheduleDetails.TaskType.Navigation);
        }
        runNextAction();
    }

    public final void fetchGuests() {
        String legendApi = AppConfig.getInstance().getLegendApi();
        // Requests the user's guest contacts from the Legend contacts endpoint with empty
        // parameters; AddToCartHandler receives the reply.
        GetIdentifiersRequest getGuestsRequest = new GetIdentifiersRequest(null, new AddToCartHandler(this, 25));
        getGuestsRequest.params = new JSONObject();
        getGuestsRequest.url = legendApi + "/contacts/guests";
        getGuestsRequest.method = 0;
        getGuestsRequest.providerId = getModule().getProviderIdAsString();
        getGuestsRequest.execute();
    }
}
