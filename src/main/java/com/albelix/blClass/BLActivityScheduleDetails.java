/*
 * Shows the details of one bookable schedule item and offers booking, cancelling, sharing,
 * favouriting and adding it to the device calendar. The item comes either wrapped with Parceler in
 * the launching intent, or as an article id whose details are then fetched from the module's base
 * URL. bindScheduleDetails fills the views and picks the main button's mode from the item's slot
 * and its showBook and showPay flags. Work that needs a logged-in user or a fresh profile is
 * parked in pendingAction and run by dispatchPendingAction once onPostLogin fires. Requests send
 * the module's apikey header and, when a user exists, a token header, and report to the callback
 * fields.
 */
package com.albelix.blClass;

import callbacks.CancelCallback;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.provider.CalendarContract;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.core.widget.NestedScrollView;

import com.albelix.abbeycroftleisure.R;
import com.albelix.blClass.model.BLScheduleItem;
import com.albelix.gsClass.GSActivityScheduleDetails;
import com.albelix.gsClass.GSTopUpCreditsActivity;
import com.albelix.module.BLModule;
import com.albelix.myfitapplib.App;
import com.albelix.myfitapplib.model.gs.OperationStatus;
import com.albelix.splash.DeepLinkInfo;
import com.albelix.utils.AnalyticsEvent;
import com.albelix.utils.AnalyticsEventRecorder;
import com.albelix.utils.AppUtils;
import com.albelix.utils.FlashMessage;

import java.text.DateFormat;
import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

import org.parceler.Parcels;

import androidx.appcompat.app.AlertDialog;




import app.bookingui.ActivityHolder;
import app.bookingui.BLBaseActivity;
import app.bookingui.ButtonClickListener;
import app.bookingui.DialogClickListener;

import app.dispatch.DialogButtonListener;
import app.clubs.ServiceRequest;
import app.misc.LayoutHelper;
import app.user.AppUserModel;
import app.dispatch.FavouriteActionConsumer;
import favourite.FavouriteService;
import repository.UserRepository;
import request.ApiError;
import request.BaseRequest;

import app.ralrilix.BookingState;
import booking.api.BookSessionCall;
import booking.api.CancelSessionCall;
import booking.api.BanInfo;
import booking.api.SessionDetailCall;
import booking.api.UserProfileCall;

import booking.BookingStatus;

/**
 * Relies on helpers inherited from BLBaseActivity, such as hasCurrentUser, getCurrentUser,
 * getModule, showProgress and buildAnalyticsEvent; getModule is cast to BLModule throughout for
 * the base URL and API key.
 */
public class BLActivityScheduleDetails extends BLBaseActivity {

    public static final int DEFAULT_REQUEST_CODE = 0;

    /**
     * The share and calendar buttons set this before requesting a deep link, and
     * bindScheduleDetails and bookSchedule set UpdateView. dispatchPendingAction acts only on
     * Book, AddToCalendar, Cancel and UpdateView, then resets the value to None.
     */
    public enum PendingAction {
        Book,
        Pay,
        Cancel,
        UpdatePrice,
        AddToCalendar,
        Share,
        UpdateView,
        None
    }

    /**
     * Read from the "from" intent extra in onCreate, which falls back to BL_CLASS_LIST when the
     * extra is absent.
     */
    public enum ListSource {
        BL_CLASS_LIST,
        BL_MY_BOOKINGS,
    }

    /**
     * Stays null until it is unwrapped from the intent or loaded by a fetch. bookSchedule,
     * cancelBooking, createDeepLink and updateActionButtons read it without a null check, so they
     * need a loaded item.
     */
    public BLScheduleItem item;
    /**
     * When true, onCreate sends the open analytics event at once, because the details are already
     * present.
     */
    public boolean loadedFromParcel = false;
    /**
     * Taken from the intent only when no parcel was passed. It serves as the class id in
     * fetchClassDetails and as the analytics sourceId whenever item or its id is null.
     */
    public String articleId;
    public PendingAction pendingAction = PendingAction.None;
    /**
     * Assigned in showFlashMessage on first use, not in onCreate.
     */
    public FlashMessage flashMessage;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.bl_activity_schedule_details);
        AppUtils.applyWindowStyle(this, true);
        getSupportActionBar().setTitle("");
        initToolbar();
        // Without the parcel extra, item is null and the article id extra is used instead, so
        // bindScheduleDetails will fetch the details rather than bind them.
        item = (BLScheduleItem) Parcels.unwrap(getIntent().getParcelableExtra("BLScheduleItem_PARCEL_KEY"));
        if (item == null) {
            articleId = getIntent().getStringExtra("detail_view_article_id");
        } else {
            loadedFromParcel = true;
        }

        // A missing extra is treated as coming from the class list.
        ListSource from = (ListSource) getIntent().getSerializableExtra("from");
        if(from == null){
            from = ListSource.BL_CLASS_LIST;
        }

        Button mainActionButton = (Button) findViewById(R.id.main_action_button);
        mainActionButton.setOnClickListener(new ButtonClickListener(this, 4));

        Button cancelButton = (Button) findViewById(R.id.cancel_button);
        cancelButton.setOnClickListener(new ButtonClickListener(this, 0));

        Button shareButton = (Button) findViewById(R.id.share_button);
        shareButton.setOnClickListener(new ButtonClickListener(this, 1));
        // The share button is forced fully opaque and clickable here, whereas updateActionButtons
        // dims the favourite and calendar buttons when they cannot act.
        shareButton.setAlpha(1.0F);
        shareButton.setClickable(true);

        Button addToCalendarButton = (Button) findViewById(R.id.add_to_calendar_button);
        addToCalendarButton.setOnClickListener(new ButtonClickListener(this, 2));

        Button favouriteButton = (Button) findViewById(R.id.favourites_button);
        favouriteButton.setOnClickListener(new ButtonClickListener(this, 3));

        // May return early to refresh the token, reload the profile or fetch the class, leaving
        // the content hidden until that work completes.
        bindScheduleDetails();
        // Items that only have an article id send no open event at this point.
        if (loadedFromParcel) {
            sendOpenAnalytics(null);
        }
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);


        switch (requestCode) {
            case 21:
                if (data != null) {
                    String title = null, message = null;
                    OperationStatus status = OperationStatus.getFromString(data.getStringExtra("status"));
                    try {
                        title = data.getStringExtra("title");
                        message = data.getStringExtra("message");
                    } catch (Exception ex) {
                    }
                    switch (status) {
                        case SUCCESS: {
                            // Each outcome falls back to its own default strings when an extra is
                            // absent; for example, a FAILED result with no title extra uses
                            // GS_PAY_MSGTITLE_FAILURE_DEFAULT as the dialog title.
                            GSActivityScheduleDetails.PayResultDialog.newInstance(title == null ? getString(R.string.GS_PAY_MSGTITLE_SUCCESS_DEFAULT) : title,
                                    message == null ? getString(R.string.GS_PAY_MSG_SUCCESS_DEFAULT) : message)
                                    .show(getFragmentManager(), "pay_success");
                            break;
                        }
                        case FAILED: {
                            GSActivityScheduleDetails.PayResultDialog.newInstance(title == null ? getString(R.string.GS_PAY_MSGTITLE_FAILURE_DEFAULT) : title,
                                    message == null ? getString(R.string.GS_PAY_MSG_FAILURE_DEFAULT) : message)
                                    .show(getFragmentManager(), "pay_fail");
                            break;
                        }
                        case ABORTED: {
                            GSActivityScheduleDetails.PayResultDialog.newInstance(title == null ? getString(R.string.GS_PAY_MSGTITLE_CANCELLED_DEFAULT) : title,
                                    message == null ? getString(R.string.GS_PAY_MSG_CANCELLED_DEFAULT) : message)
                                    .show(getFragmentManager(), "pay_aborted");
                            break;
                        }
                        default:
                            break;
                    }
                }
                // Runs whether or not result data arrived, so the status and buttons are reloaded
                // after any payment attempt.
                fetchClassDetails();
                break;

            case 112:
                // Acts only when the login actually produced a user. It re-prepares the menu so
                // the login item hides, reloads the class, and sets result code 24 for the caller.
                if (hasCurrentUser()) {
                    invalidateOptionsMenu();
                    fetchClassDetails();
                    Intent i = new Intent();
                    setResult(24, i);
                }
                break;
            case 25: {

                AnalyticsEventRecorder analyticsEventRecorder = buildAnalyticsEvent();
                // Share success is recorded with sharedChannel set to null, and the frequency
                // counter keyed "AFTER_SUCCESSFULL_SHARE" is incremented.
                analyticsEventRecorder.putHeadParam(AnalyticsEvent.BL_SHARE_SUCCESS.getValue(), "eventType");
                // sourceId uses the item's id when one exists, along with its booking parameters;
                // otherwise it falls back to articleId.
                if (item != null && item.getId() != null) {
                    analyticsEventRecorder.putHeadParam(item.getId(), "sourceId");
                    fillBookingParams(item, analyticsEventRecorder);
                } else {
                    analyticsEventRecorder.putHeadParam(articleId, "sourceId");
                }

                analyticsEventRecorder.putHeadParam(Boolean.TRUE, "confirmed");
                analyticsEventRecorder.putHeadParam(null, "sharedChannel");
                analyticsEventRecorder.sendEvent();
                analyticsEventRecorder.submitRecordsAsync();
                incrementFrequency(BLActivityScheduleDetails.this, "AFTER_SUCCESSFULL_SHARE");
            }
            // a share result also records the calendar event below
            case 26: {


                // Records calendar success without checking resultCode, so any return from the
                // calendar insert screen counts as confirmed.
                AnalyticsEventRecorder analyticsEventRecorder = buildAnalyticsEvent();
                analyticsEventRecorder.putHeadParam(AnalyticsEvent.BL_CALENDER_SUCCESS.getValue(), "eventType");
                if (item != null && item.getId() != null) {
                    analyticsEventRecorder.putHeadParam(item.getId(), "sourceId");
                    fillBookingParams(item, analyticsEventRecorder);
                } else {
                    analyticsEventRecorder.putHeadParam(articleId, "sourceId");
                }
                analyticsEventRecorder.putHeadParam(Boolean.TRUE, "confirmed");
                analyticsEventRecorder.sendEvent();
                analyticsEventRecorder.submitRecordsAsync();
                break;
            }
            default:
                break;
        }
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        // The first item of this menu is the login entry that onPrepareOptionsMenu shows or hides.
        getMenuInflater().inflate(R.menu.gs_login_menu, menu);
        return true;
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        int menuId = item.getItemId();
        switch (menuId)
        {
            // The toolbar's home arrow closes the screen, and the event is still passed to super
            // below.
            case android.R.id.home:
                finish();
                break;
            case R.id.login:
                BLLoginActivity.startLoginActivity(this, getModule(), getLoginSource());
                break;
            default:
                break;

        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public final boolean onPrepareOptionsMenu(Menu menu) {
        // Assumes the login entry is at index 0. It is hidden while a user is logged in and shown
        // otherwise, then updateMenu from the base class adjusts the rest.
        MenuItem menuItem = menu.getItem(0);
        if (hasCurrentUser()) {
            menuItem.setVisible(false);
        }else {
            menuItem.setVisible(true);
        }
        updateMenu(menu);
        return true;
    }



    public void didClickOnTopUp(View view) {
        Intent topupIntent = new Intent(this, GSTopUpCreditsActivity.class);
        // Started with request code 116.
        startActivityForResult(topupIntent, 116);
    }

    public void didClickOnShareButton(View view) {
        // The deep link is requested first, and pendingAction records that sharing asked for it.
        pendingAction = PendingAction.Share;
        createDeepLink() ;

    }

    public void didClickOnMainActionButton(View view) {
        Button button = (Button) findViewById(R.id.main_action_button);


        // The tag values come from bindScheduleDetails: 2 when there is no slot, 1 when the item
        // is bookable, and 3 when it is payable. Only tag 1 opens a confirmation dialog here, and
        // its YES button goes through DialogClickListener.
        int actionType = (int) button.getTag(); //int constants set as button tag values in bindScheduleDetails
        if (actionType != 2 && actionType == 1) {
            new AlertDialog.Builder(this).setMessage(R.string.GS_BOOK_MSG_BOOK_CONFIRM).setPositiveButton(R.string.YES, new DialogClickListener(this, 1)).setNegativeButton(R.string.NO, null).show();


        }

        boolean showPay = item.showPay;

    }

    public void didClickOnCancelButton(View view) {

        // Asks for confirmation first; the positive button goes through DialogClickListener with
        // this activity, and the negative button through DialogButtonListener.
        new AlertDialog.Builder(this)
                .setTitle(R.string.alert_dialog_cancel_confirmation_title)
                .setMessage(R.string.alert_dialog_cancel_confirmation_message)
                .setPositiveButton(R.string.alert_dialog_positive_button, new DialogClickListener(this, 0))
                .setNegativeButton(R.string.alert_dialog_negative_button, new DialogButtonListener(8))
                .show();

    }

    public void didClickOnAddToCalender(View view) {
        // addToCalendar accepts a DeepLinkInfo whose URL it adds to the event description, which
        // is why a deep link is requested before the calendar opens.
        pendingAction = PendingAction.AddToCalendar;
        createDeepLink();
    }

    /**
     * Fills every section from item and chooses the main button's mode. For a logged-in user it
     * first makes sure there is a token and a recent profile sync; either missing one sets
     * UpdateView and returns with the content hidden, so a later dispatchPendingAction call binds
     * again.
     */
    public final void bindScheduleDetails() {

        NestedScrollView nestedScrollView = (NestedScrollView) findViewById(R.id.nested_view);
        if (hasCurrentUser()) {

            // Without a token the view cannot be bound for this user, so the token is refreshed
            // and binding waits.
            if (getCurrentUser().getToken() == null) {
                pendingAction = PendingAction.UpdateView;
                refreshToken();
                nestedScrollView.setVisibility(View.INVISIBLE);
                return;
            } else {
                BanInfo.l();
                SharedPreferences preferences = App.instance.getSharedPreferences("com.myfitapp.config", 0);
                // reload the profile when the last sync is older than ten minutes
                if (System.currentTimeMillis() / 1000L - preferences.getLong("BLCONFIG_IS_LAST_SYNC_KEY", 0L) > 600L) {
                    pendingAction = PendingAction.UpdateView;
                    showProgress();
                    if (hasCurrentUser()) {
                        String baseUrl = ((BLModule) getModule()).getBaseUrl();
                        app.bookingui.DeepLinkProfileCallback profileCallback = new app.bookingui.DeepLinkProfileCallback(this, 1);
                        UserProfileCall call = new UserProfileCall(null, profileCallback);
                        call.baseUrl = baseUrl;
                        // The profile request sends the module's apikey and the user's token; its
                        // response goes to a DeepLinkProfileCallback bound to this activity.
                        call.url = call.baseUrl + "/profile";
                        call.addHeader("apikey", ((BLModule) getModule()).getApiKey());
                        call.addHeader("token", getCurrentUser().getToken());
                        call.execute();
                    }
                    nestedScrollView.setVisibility(View.GONE);
                    return;
                }
            }
        }


        // With no item, the content stays invisible; when an article id exists the details are
        // fetched, and with neither there is nothing to show.
        if (item == null) {
            nestedScrollView.setVisibility(View.INVISIBLE);
            if (articleId != null) {
                // fetch class details
                fetchClassDetails();
            }
            return;
        } else {
            nestedScrollView.setVisibility(View.VISIBLE);
        }

        ImageView imageView = (ImageView) findViewById(R.id.bl_schedule_details_image);

        // URLs of five characters or fewer are treated as absent and the image is hidden.
        if (item.imageURL != null && item.imageURL.length() > 5) {
            imageView.setVisibility(View.VISIBLE);
            Uri uri = Uri.parse(item.imageURL);
            // Glide.with refuses a destroyed activity, so the load is skipped while the activity
            // is finishing or destroyed.
            if (!this.isFinishing()) {
                if (!this.isDestroyed()) {
                    com.bumptech.glide.Glide.with(this)
                            .load(uri)
                            .into(imageView);
                }
            }

        } else {
            imageView.setVisibility(View.GONE);
        }


        TextView titleView = (TextView) findViewById(R.id.bl_schedule_details_title);
        titleView.setText(item.getTitle());

        final TextView descriptionView = (TextView) findViewById(R.id.description_view);
        if (item.getDescription() != null && item.getDescription().length() > 0) {
            descriptionView.setText(item.getDescription());
        } else {
            descriptionView.setVisibility(View.GONE);
        }

        // Joins the resource name and the site name, whichever are present. For example, "Studio
        // 1" and "Main Site" become "Studio 1, \nMain Site". The group is shown only when at least
        // one value exists, because setLabelWithIcon is what makes it visible.
        ArrayList<String> locationValues = new ArrayList<>();
        if (item.getResourceName() != null) {
            locationValues.add(item.getResourceName());
        }
        if (item.getSite() != null && item.getSite().getName() != null) {
            locationValues.add(item.getSite().getName());
        }
        if (locationValues.size() > 0) {
            String location = TextUtils.join(", \n", locationValues);
            ViewGroup locationGroup = (ViewGroup) findViewById(R.id.group_location);
            setLabelWithIcon(locationGroup, 2131231192, location);
        }

        ViewGroup typeGroup = (ViewGroup) findViewById(R.id.group_type);
        // Without a type the group keeps whatever visibility the layout gives it.
        if (item.getType() != null) {
            setLabelWithIcon(typeGroup, 2131231062, item.getType().name);
        }

        ViewGroup durationGroup = (ViewGroup) findViewById(R.id.group_duration);
        String durationToBeDisplayed = item.getDurationToDisplay();
        if (durationToBeDisplayed != null) {
            setLabelWithIcon(durationGroup, 2131231079, durationToBeDisplayed);
            durationGroup.setVisibility(View.VISIBLE);
        } else {
            durationGroup.setVisibility(View.GONE);
        }

        ViewGroup priceGroup = (ViewGroup) findViewById(R.id.group_price);
        TextView priceDescription = (TextView) findViewById(R.id.price_description);
        // The price row needs both a slot and a display price; otherwise the whole group is
        // hidden.
        if (item.getSlot() != null && item.getPriceDisplay() != null) {
            setLabelWithIcon(priceGroup, 2131231624, item.getPriceDisplay());
            priceDescription.setText(item.getPriceDescription());
            priceDescription.setVisibility(View.GONE);
        } else {
            priceDescription.setVisibility(View.GONE);
            priceGroup.setVisibility(View.GONE);
        }

        // Runs here because item is known to be non-null at this point, which updateActionButtons
        // needs.
        updateActionButtons();

        ViewGroup availableSlotGroup = (ViewGroup) findViewById(R.id.time_info_group);
        View availableSlotBottomBorder = findViewById(R.id.time_info_bottom_border);
        Button pickAnotherButton = (Button) findViewById(R.id.pick_another_slot);
        // Time, day and availability only make sense for a specific slot, so without one the
        // section, its border and the pick-another button are hidden.
        if (item.getSlot() == null) {
            availableSlotGroup.setVisibility(View.GONE);
            availableSlotBottomBorder.setVisibility(View.GONE);
            pickAnotherButton.setVisibility(View.GONE);
        } else {
            availableSlotBottomBorder.setVisibility(View.VISIBLE);
            availableSlotGroup.setVisibility(View.VISIBLE);

            if(item.isShowBook()){
                pickAnotherButton.setVisibility(View.GONE);
            } else {
                pickAnotherButton.setVisibility(View.GONE);
            }
            TextView dateAndTimeView = (TextView) findViewById(R.id.date_and_time_view);
            dateAndTimeView.setText(item.getDateAndTimeToDisplay());
            TextView dayView = (TextView) findViewById(R.id.day_view);
            dayView.setText(item.getDay());

            TextView availabilityView = (TextView) findViewById(R.id.availability_view);
            String availabilityInfo = item.getAvailabilityInfo();
            // The availability line is shown only when the item supplies text for it.
            if (availabilityInfo != null) {
                availabilityView.setText(availabilityInfo);
                availabilityView.setVisibility(View.VISIBLE);
            } else {
                availabilityView.setVisibility(View.GONE);
            }
        }

        ViewGroup priceInfoGroup = (ViewGroup) findViewById(R.id.price_info_view_wrapper);
        View priceInfoBottomBorder = findViewById(R.id.price_info_bottom_border);


        // The price info block needs a logged-in user and a slot; otherwise it and its border are
        // hidden.
        if (item == null || !hasCurrentUser()) {
            priceInfoGroup.setVisibility(View.GONE);
            priceInfoBottomBorder.setVisibility(View.GONE);
        } else if (item.getSlot() == null) {
            priceInfoGroup.setVisibility(View.GONE);
            priceInfoBottomBorder.setVisibility(View.GONE);

        } else {

            priceInfoBottomBorder.setVisibility(View.VISIBLE);
            priceInfoGroup.setVisibility(View.VISIBLE);
            //actual  price section
            TextView discontinuedPrice = (TextView) findViewById(R.id.actual_price);
            discontinuedPrice.setText(item.getPriceToDisplay());

        }

        ViewGroup statusWrapper = (ViewGroup) findViewById(R.id.status_wrapper);
        // The status block is hidden when the booking status is UNKNOWN or has no display name.
        if (item.getBookingStatus() == BookingStatus.UNKNOWN || item.getBookingStatusDisplayName() == null) {
            statusWrapper.setVisibility(View.GONE);
        } else {
            statusWrapper.setVisibility(View.VISIBLE);
            TextView statusLabel = (TextView) findViewById(R.id.status_label);
            statusLabel.setBackgroundColor(item.getAvailabilityTextColor());
            TextView statusView = (TextView) findViewById(R.id.status);
            statusView.setText(item.getBookingStatusDisplayName());
            TextView statusDescView = (TextView) findViewById(R.id.status_description);

            String statusDescText;

            // The description is chosen from fields of BanInfo.l(). The first branch appends
            // bl_denied_to_book_text to the item's description; the second appends
            // bl_banned_until_text formatted with a, d, and c as a medium-style date, but only
            // when all three are non-null.
            if (BanInfo.l().f != null && (BanInfo.l().b) != true) {

                statusDescText =  item.getStatusDesc() + "\n" +  getString(R.string.bl_denied_to_book_text);

            } else if (BanInfo.l().f != null && BanInfo.l().c != null) {

                StringBuilder statusDescBuilder = new StringBuilder().append(item.getStatusDesc()).append("\n");
                BanInfo banInfo = BanInfo.l();
                String bannedUntilText = null;
                if (banInfo.c != null && banInfo.a != null && banInfo.d != null) {
                    bannedUntilText = String.format(App.instance.getString(R.string.bl_banned_until_text),
                            banInfo.a,
                            banInfo.d,
                            DateFormat.getDateInstance(DateFormat.MEDIUM).format(banInfo.c));
                }
                statusDescText = statusDescBuilder.append(bannedUntilText).toString();

            } else {

                statusDescText =  item.getStatusDesc();

            }

            statusDescView.setText(statusDescText);
        }

        // For a logged-in user with a non-null BanInfo.l().f, showBook stays true only when b is
        // true, e contains the site's id and c is null. This writes into item, so later binds of
        // the same item see the reduced flag.
        if(item.showBook) {
            if (hasCurrentUser() && BanInfo.l().f != null) {

                item.showBook = BanInfo.l().b && BanInfo.l().e.contains(Integer.valueOf(item.getSite().getId())) && BanInfo.l().c == null;

            }
        }

        Button mainActionButtonView = (Button) findViewById(R.id.main_action_button);
        Button cancelButtonView = (Button) findViewById(R.id.cancel_button);


        // The order sets precedence: a missing slot gives the select button (tag 2), then showBook
        // gives book (tag 1) even if showPay is also set, then showPay gives pay (tag 3);
        // otherwise the button is hidden.
        if (item.getSlot() == null) {
            mainActionButtonView.setBackgroundResource(R.drawable.gs_book_button_bg);
            mainActionButtonView.setTag(2);
            mainActionButtonView.setText(R.string.select_bookable_item);
            mainActionButtonView.setVisibility(View.VISIBLE);
        } else if (item.showBook) {
            mainActionButtonView.setBackgroundResource(R.drawable.gs_book_button_bg);
            mainActionButtonView.setText(R.string.activity_booking_book_button);
            mainActionButtonView.setTag(1);
            mainActionButtonView.setVisibility(View.VISIBLE);
        } else if (item.showPay) {
            mainActionButtonView.setBackgroundResource(R.drawable.gs_pay_button_bg);
            mainActionButtonView.setText(R.string.activity_booking_pay_button);
            mainActionButtonView.setTag(3);
            mainActionButtonView.setVisibility(View.VISIBLE);
        } else {
            mainActionButtonView.setVisibility(View.GONE);
        }

        if (item.showCancel) {
            cancelButtonView.setVisibility(View.VISIBLE);
        } else {
            cancelButtonView.setVisibility(View.GONE);
        }

    }

    /**
     * Expects parentViewGroup to contain children with ids label and icon; drawable is a resource
     * id, and the group is made visible whenever it is called.
     */
    public static void setLabelWithIcon(ViewGroup parentViewGroup, int drawable, String label) {
        TextView labelView = (TextView) parentViewGroup.findViewById(R.id.label);
        labelView.setText(label);
        parentViewGroup.setVisibility(View.VISIBLE);
        ImageView iconView = (ImageView) parentViewGroup.findViewById(R.id.icon);
        iconView.setImageResource(drawable);
    }

    /**
     * A logged-in user gets a request to "/book" carrying the instance id, with paymentRequired
     * false and booking status None, answered through bookCallback. Otherwise pendingAction
     * becomes UpdateView, not Book, so after login the screen rebinds rather than booking.
     */
    public final void bookSchedule() {

        if (hasCurrentUser()) {
            showProgress();

            String baseUrl = ((BLModule) getModule()).getBaseUrl();
            BookSessionCall call = new BookSessionCall(null, this.bookCallback);
            call.paymentRequired = false;
            call.bookingStatus = booking.api.BookingStatus.None;
            call.baseUrl = baseUrl;
            call.url = call.baseUrl + "/book";
            call.putString("instanceId", item.getId());
            call.addHeader("apikey", ((BLModule) getModule()).getApiKey());
            AppUserModel user = getCurrentUser();
            if (user != null) {
                call.addHeader("token", user.getToken());
            }
            call.execute();

        } else {
            pendingAction = PendingAction.UpdateView;
            BLLoginActivity.startLoginActivity(this, getModule(), getLoginSource());
        }
    }

    /**
     * Field initialisers run when the activity is constructed, before onCreate, so the callbacks
     * exist before any request can use them.
     */
    public final ActivityHolder bookCallback = new ActivityHolder(this, 0);

    public final CancelCallback cancelCallback = new CancelCallback(this, 4);

    /**
     * Sends the item's booking id to "/cancel", answered through cancelCallback. There is no user
     * check, so the token header is added only when a user exists.
     */
    public final void cancelBooking() {
        showProgress();
        String baseUrl = ((BLModule) getModule()).getBaseUrl();
        CancelSessionCall call = new CancelSessionCall(null, this.cancelCallback);
        BookingState bookedState = BookingState.Booked;
        call.baseUrl = baseUrl;
        call.url = call.baseUrl + "/cancel";
        call.putString("bookingId", item.getMyBookingId());
        call.addHeader("apikey", ((BLModule) getModule()).getApiKey());
        AppUserModel user = getCurrentUser();
        if (user != null) {
            call.addHeader("token", user.getToken());
        }

        call.execute();

    }

    @Override
    public final void onTokenInvalid(ApiError error) {
        // A network error only shows a flash message. Any other error clears the provider's
        // session and stored user, re-prepares the menu so login appears, and opens the login
        // screen.
        if (error.isNetworkError()) {
            showFlashMessage(error.getError(), error.getDescription());
        } else {
            AppUtils.setProviderSession(getModule().getProviderIdAsString(), null);
            UserRepository.removeUserByProvider(getModule().getProviderIdAsString());
            invalidateOptionsMenu();
            BLLoginActivity.startLoginActivity(this, getModule(), getLoginSource());
        }
    }

    @Override
    public final void onPostLogin() {
        dispatchPendingAction();
    }

    /**
     * pendingAction is read again after the first chain, so a value that bookSchedule changes is
     * seen by the second chain. The final reset also clears any UpdateView that
     * bindScheduleDetails sets while it waits for a token or profile.
     */
    public final void dispatchPendingAction() {
        if (pendingAction == PendingAction.Book) {
            bookSchedule();
        }  else if(pendingAction == PendingAction.AddToCalendar){
            addToCalendar(null);
        }
        if (pendingAction == PendingAction.Cancel) {
            cancelBooking();
        }  else if (pendingAction == PendingAction.UpdateView) {
            bindScheduleDetails();
        }
        pendingAction = PendingAction.None;
    }

    public final void fetchClassDetails() {
        // Prefers the loaded item's id and falls back to articleId, so this serves both the first
        // load and reloads after payment or login.
        String classId = item != null ? item.getId() : articleId;
        try {

            String baseUrl = ((BLModule) getModule()).getBaseUrl();
            ActivityHolder callback = this.classDetailCallback;
            // The response goes to classDetailCallback, and any exception while building the
            // request is only printed.
            SessionDetailCall call = new SessionDetailCall(null, callback);
            call.baseUrl = baseUrl;
            call.url = baseUrl + "/classes/" + classId;
            call.addHeader("apikey", ((BLModule) getModule()).getApiKey());
            AppUserModel user = getCurrentUser();
            if (user != null) {
                call.addHeader("token", user.getToken());
            }
            call.execute();
            showProgress();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public final ActivityHolder classDetailCallback = new ActivityHolder(this, 1);

    /**
     * Posts the module's filters, the item's instance id and the module id, and hands the response
     * to deepLinkCallback. If the filters string is not valid JSON, the error is printed and the
     * request is sent without them.
     */
    public final void createDeepLink(){
        showProgress();
        BLModule bl = (BLModule) getModule();
        String path = "/BrightLime/createDeepLink";
        ServiceRequest r = new ServiceRequest(path, deepLinkCallback);
        try {
            r.putJsonObject("filters", new JSONObject(bl.getFilters()));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        r.addHeader("apikey", bl.getApiKey());
        r.putString("instanceId", item.getId().toString());
        r.putString("moduleId", bl.getId().toString());

        r.execute();
    }

    public final app.bookingui.DeepLinkProfileCallback deepLinkCallback = new app.bookingui.DeepLinkProfileCallback(this, 0);

    /**
     * Called with null from onCreate, which sends only the head parameters. A non-null request
     * adds its deadline as the duration, its URL, and a fixed success flag with HTTP status 200.
     */
    public final void sendOpenAnalytics(BaseRequest req){

        AnalyticsEventRecorder analyticsEventRecorder = buildAnalyticsEvent();
        analyticsEventRecorder.putHeadParam(AnalyticsEvent.BL_CLASS_DETAIL_OPEN_SUCCESS.getValue(), "eventType");
        if (item != null && item.getId() != null) {
            analyticsEventRecorder.putHeadParam(item.getId(), "sourceId");
            fillBookingParams(item, analyticsEventRecorder);
        } else {
            analyticsEventRecorder.putHeadParam(articleId, "sourceId");
        }
        if (req != null) {
            analyticsEventRecorder.putResponseParam(req.deadline, "duration");
            analyticsEventRecorder.putResponseParam(req.url, "url");
            analyticsEventRecorder.putResponseParam(Boolean.TRUE, "success");
            analyticsEventRecorder.putResponseParam(200, "httpStatus");
        }

        analyticsEventRecorder.sendEvent();
        analyticsEventRecorder.submitRecordsAsync();
    }

    /**
     * A null title or subtitle keeps whatever text the flash message already shows; the retry
     * button is cleared before it is displayed.
     */
    public final void showFlashMessage(String title, String subTitle) {

        flashMessage = (FlashMessage) findViewById(R.id.flash_message);
        if (title != null) {
            flashMessage.setTitleText(title);
        }
        if (subTitle != null) {
            flashMessage.setSubTitleText(subTitle);
        }
        flashMessage.clearReTryButton();
        flashMessage.show();

    }

    /**
     * The favourite toggle is dimmed to 0.6 and made unclickable when the item has no activity id
     * or the module has no favourite filters. Otherwise the stored favourite is looked up
     * asynchronously by activity id and type 1, and the result goes to FavouriteActionConsumer
     * with the toggle.
     */
    public final void updateActionButtons(){
        // fav
        ToggleButton favButton = (ToggleButton) findViewById(R.id.favourites_button);
        BLModule bl = (BLModule)getModule();
        if(item.getActivityId() == null || bl.getFavouriteFilters() == null || bl.getFavouriteFilters().isEmpty()){
            favButton.setAlpha(0.6F);
            favButton.setClickable(false);
        }else {
            favButton.setAlpha(1.0F);
            favButton.setClickable(true);
            FavouriteService.getByIdAndTypeAsync(item.getActivityId(), 1).thenAccept(
                    new FavouriteActionConsumer(10, this, favButton));
        }
        // calendar
        Button calButton = (Button) findViewById(R.id.add_to_calendar_button);
        // The calendar button needs a slot, since addToCalendar reads the slot's start time;
        // without one it is dimmed to 0.5.
        if(item == null || item.getSlot() == null){
            calButton.setAlpha(0.5F);
            calButton.setClickable(false);
        }else{
            calButton.setAlpha(1.0F);
            calButton.setClickable(true);
        }
    }

    /**
     * Error code 1007 gets login and cancel buttons, with the login choice going through
     * DialogClickListener; any other code gets a plain OK button. BadTokenException, which Android
     * throws when the window can no longer be shown, is caught and printed along with any other
     * failure.
     */
    public static void showErrorDialog(BLActivityScheduleDetails activity, ApiError apiError) {
        try {
            AlertDialog.Builder builder = new AlertDialog.Builder(activity);
            AlertDialog.Builder params = builder;
            params.setMessage(apiError.getDescription());
            params.setTitle(apiError.getError());

            if (apiError.getCode() == 1007) {
                builder.setPositiveButton(R.string.gs_activity_login_title, new DialogClickListener(activity, 2));
                builder.setNegativeButton(R.string.gs_activity_login_cancel, null);

            } else {
                builder.setPositiveButton(R.string.ok, null);
            }

            builder.create().show();
        } catch (WindowManager.BadTokenException ex) {
            ex.printStackTrace();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    public final void addToCalendar(DeepLinkInfo deepLinkInfo) {

        Intent intent = null;
        try {
            // A missing slot or start time throws before the assignment, so intent stays null and
            // nothing is launched.
            intent = new Intent(Intent.ACTION_INSERT)
                    .setData(CalendarContract.Events.CONTENT_URI)
                    .putExtra(CalendarContract.EXTRA_EVENT_BEGIN_TIME, item.getSlot().getStartTime().getTime())
                    .putExtra(CalendarContract.Events.TITLE, item.title)
                    .putExtra(CalendarContract.Events.CUSTOM_APP_PACKAGE, getPackageName())
                    .putExtra(CalendarContract.Events.AVAILABILITY, CalendarContract.Events.AVAILABILITY_BUSY);

            try {
                // This has its own try so that a missing site skips only the time zone.
                intent.putExtra(CalendarContract.Events.EVENT_TIMEZONE, item.getSite().getTimeZone());
            } catch (NullPointerException e) {

            }
            ArrayList<String> description = new ArrayList<>();

            if (item.getDescription() != null) {
                description.add(item.getDescription());
            }
            if(deepLinkInfo != null) {
                if (deepLinkInfo.getDeepLinkUrl() != null) {
                    description.add(deepLinkInfo.getDeepLinkUrl());
                }
            }
            if(description.size() > 0) {
                intent.putExtra(CalendarContract.Events.DESCRIPTION, TextUtils.join("\n", description));
            }

            if (item.getDuration() != null) {
                // Minutes are converted to milliseconds and 60 is added. For example, a duration
                // of 45 gives 45 × 60 × 1000 + 60 = 2,700,060 ms after the start time. Without a
                // duration the slot's end time is used, if present.
                int durationInMilliseconds = item.getDuration() * 60 * 1000;
                durationInMilliseconds += 60;
                intent.putExtra(CalendarContract.EXTRA_EVENT_END_TIME, item.getSlot().getStartTime().getTime() + durationInMilliseconds);
            } else if (item.getSlot().getEndTime() != null) {
                intent.putExtra(CalendarContract.EXTRA_EVENT_END_TIME, item.getSlot().getEndTime().getTime());
            }
            // A missing site throws here after intent was assigned, so the calendar still opens,
            // just without a location.
            intent.putExtra(CalendarContract.Events.EVENT_LOCATION, item.getSite().getName());
        } catch (NullPointerException e) {
            e.printStackTrace();
        }

        if (intent != null) {

            try {
                // Request code 26 brings the calendar's return to the analytics case in
                // onActivityResult.
                startActivityForResult(intent, 26);
            } catch (ActivityNotFoundException e) {

                // Without any app that handles calendar inserts, the user sees a message and an
                // error event is recorded instead.
                LayoutHelper.showMessageDialog(this, getString(R.string.GS_SHARE_ERROR_NO_CALENDAR));
                AnalyticsEventRecorder analyticsEventRecorder = buildAnalyticsEvent();
                analyticsEventRecorder.putHeadParam(AnalyticsEvent.BL_CALENDER_ERROR.getValue(), "eventType");
                if (item != null && item.getId() != null) {
                    analyticsEventRecorder.putHeadParam(item.getId(), "sourceId");
                    fillBookingParams(item, analyticsEventRecorder);
                } else {
                    analyticsEventRecorder.putHeadParam(articleId, "sourceId");
                }
                analyticsEventRecorder.sendEvent();
                analyticsEventRecorder.submitRecordsAsync();

            }
        }
    }


}
