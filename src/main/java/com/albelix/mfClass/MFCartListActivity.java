/*
 * Shows the member's cart and drives its checkout through a chain of button steps held in
 * scheduleButtons. loadCart fetches the orders, and the reply goes to a callback object.
 * confirmAction may ask the user first, then performNextAction runs the current step: an
 * eligibility or login check, an API request, a deep link or a final success action. The payment
 * screen's result comes back through onActivityResult. After success it shows a dialog, a toast or
 * an animation, or moves straight on to the next step. Analytics events are recorded for cart
 * requests and for each paid item.
 */
package com.albelix.mfClass;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Parcelable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import actions.ActionHandler;
import app.inappmessage.AnimationUpdateListener;
import app.auth2.ApiRequest;
import app.callback.ComponentContainer;
import app.dispatch.ActionDispatcher;
import app.dispatch.CallbackRouter;
import app.network.DynamicPathRequest;
import app.network.UserOrdersRequest;
import org.parceler.Parcels;

import com.airbnb.lottie.LottieAnimationView;
import com.albelix.abbeycroftleisure.R;
import com.albelix.courses.CourseTask;
import com.albelix.mfClass.model.ButtonState;
import com.albelix.mfClass.model.CartItem;
import com.albelix.mfClass.model.EventDetails;
import com.albelix.mfClass.model.MFEventScheduleButtons;
import com.albelix.mfClass.model.MFPaymentTemplateResult;
import com.albelix.mfClass.model.MFScheduleItem;
import com.albelix.utils.AnalyticsEvent;
import com.albelix.utils.AnalyticsEventRecorder;
import com.albelix.utils.AppUtils;
import com.albelix.utils.DateHelper;
import com.albelix.utils.LoginFlowHandler;
import com.albelix.utils.PermissionResponse;
import com.albelix.views.AlertDialogBuilder;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

public class MFCartListActivity extends BaseScheduleActivity {
    /**
     * Origin of the cart flow. Its sourceId and provider feed analytics and may be null, in which
     * case they are left out.
     */
    public ComponentContainer eventSource;
    /**
     * Last known source id. trackCartEvent refreshes it from eventSource when that is set,
     * otherwise the earlier value is sent.
     */
    public String sourceId;
    /**
     * Final and false, so trackCartEvent always passes false as the third argument to
     * fillItemParams.
     */
    public final Boolean isBusy = false;
    /**
     * Raw list whose elements are cast to CartItem in showPaymentSuccess, so any other element
     * type would fail there.
     */
    public ArrayList cartItems = new ArrayList();
    public ArrayList pendingItems = new ArrayList();
    /**
     * Current checkout step chain. Null means no chain is running, and performNextAction and
     * navigation on success set it back to null when the chain ends.
     */
    public MFEventScheduleButtons scheduleButtons;
    /**
     * Copied from scheduleButtons just before an API step is sent.
     */
    public String eventName;
    public LottieAnimationView checkAnimation;
    public SwipeRefreshLayout swipeRefreshLayout;

    public static final int NO_FLAG = 0;

    @Override
    public final void onErrorMessage(PermissionResponse response) {
        // Permission errors start the login flow for this activity with the failing response. What
        // follows is left to the ActionDispatcher with code 17.
        LoginFlowHandler.getInstance().startLoginAction(this,response,new ActionDispatcher(this,17));
    }

    /**
     * Records one analytics event for a cart API call. request must be a DynamicPathRequest or
     * null. With null the error fields are skipped, and otherwise each of message, title, code and
     * requestId is added only when not null.
     */
    public final void trackCartEvent(AnalyticsEventRecorder eventRecorder, ApiRequest request, String eventTypeName) {

        eventRecorder.putHeadParam(eventTypeName, "eventType");
        if (eventSource != null ) {
            sourceId = (String) eventSource.sourceId;
        }
        DynamicPathRequest eventDetail = (DynamicPathRequest) request;

        if (eventDetail != null) {

            String message = eventDetail.errorMessage;
            if (message != null){
                eventRecorder.putResponseParam(message,"message");
            }
            String title = eventDetail.errorTitle;
            if (title != null){
                eventRecorder.putResponseParam(title,"title");
            }
            String code = eventDetail.errorCode;
            if (code != null){
                eventRecorder.putResponseParam(code,"code");
            }
            String requestId = eventDetail.requestId;
            if (requestId != null){
                eventRecorder.putResponseParam(requestId,"requestId");
            }
        }
        eventRecorder.putHeadParam(eventTypeName, "eventType");
        eventRecorder.putHeadParam(sourceId, "sourceId");
        fillItemParams(null, eventRecorder, isBusy);
        eventRecorder.recordAndFlush();
    }

    /**
     * Runs the step that scheduleButtons points to, and does nothing when scheduleButtons is null.
     * The eligibility and API steps show progress and pass nextState on to their callback objects.
     * When getNextAction returns null the chain is over, so progress is hidden and the buttons are
     * cleared.
     */
    public final void performNextAction() {


        if (scheduleButtons != null) {

            if (scheduleButtons.getNextAction() != null) {

                ButtonState nextState = this.scheduleButtons.getNextAction();

                if (nextState != null) {

                /*
                Case 1:  eligibility check 
                 */
                    if (nextState.eligibility == MFEventScheduleButtons.ButtonActionKind.eligibility) {

                        showProgress();
                        // Licence and context id come from the buttons' eligibility data.
                        // MultiCallback with code 4 receives nextState to continue from.
                        LoginFlowHandler.getInstance().start(MFCartListActivity.this, scheduleButtons.getEligibility().licence, scheduleButtons.getEligibility().contextId, null, new MultiCallback(4, this, nextState));

                    }
                /*
                Case 2:  API request
                 */
                    else if (nextState.eligibility == MFEventScheduleButtons.ButtonActionKind.apiRequest) {

                        // Local copy so the handler keeps the buttons this request was built from,
                        // even if the field changes before the reply.
                        MFEventScheduleButtons scheduleButtonsReference = this.scheduleButtons;
                        AnalyticsEventRecorder eventRecorder = createEventRecorder();

                        showProgress();
                        eventName = scheduleButtons.eventName;
                        // URL, method and body all come from the buttons. The handler with code 8
                        // also gets the recorder, so the outcome can be tracked.
                        ApiRequest request = new DynamicPathRequest(this.scheduleButtons.getUrl(), scheduleButtons.getMethod(), scheduleButtons.bodyString, new ActionHandler(this, eventRecorder, scheduleButtonsReference, nextState, 8));
                        // programid is added only when this screen was opened with a program id.
                        if (programId != null) {
                            request.addParam("programid", programId);
                        }
                        request.execute();
                    }
                /* Case 3 Deep Link
                 */
                    else if (nextState.eligibility == MFEventScheduleButtons.ButtonActionKind.deepLink) {

                        // An invalid URL makes this step do nothing: no navigation and no change
                        // to progress or scheduleButtons.
                        if (AppUtils.isValidUrl(this.scheduleButtons.getUrl())) {

                            openDeepLink(this.scheduleButtons.getUrl());
                        }
                    }
                /*
                 Case 4 Success action
                 */
                    else if (nextState.eligibility == MFEventScheduleButtons.ButtonActionKind.successAction) {

                        // A NAVIGATION success opens the bookings list flagged as reached after
                        // payment and ends the chain. Any other success type reloads the cart with
                        // progress shown. Both paths reload the member basket.
                        if (this.scheduleButtons.getSuccessActionType().equals(MFEventScheduleButtons.OnSuccessType.NAVIGATION.getValue())) {

                            Intent intent = new Intent(MFCartListActivity.this, MFBookingsListViewActivity.class);
                            intent.putExtra("isFromCartAfterPaymentSuccess", true);
                            startActivity(intent);
                            scheduleButtons = null;
                            loadMemberBasket();
                        } else {

                            loadCart(true);
                            loadMemberBasket();
                        }
                    }

                }
            }
            else {

                hideProgress();
                scheduleButtons = null;
            }
        }
    }

    /**
     * Fetches the cart. With isRefresh true the progress indicator is shown first, and with false
     * the fetch runs without it. isRefresh is unboxed, so it must not be null. The reply goes to
     * MultiCallback code 9 on this activity.
     */
    public final void loadCart(Boolean isRefresh) {

        if (isRefresh) {
            showProgress();
        }
        UserOrdersRequest request = new UserOrdersRequest(new app.dispatch.MultiCallback(this, 9));
        if (programId != null) {
            request.addParam("programid", programId);
        }
        request.execute();
    }

    /**
     * Each field falls back to the generic error text when the result throws or returns an empty
     * string. A null title or message falls back the same way.
     */
    public final void showPaymentError(MFPaymentTemplateResult paymentResult) {

        // Hides the progress left from the payment request before the dialog appears.
        hideProgress();

        // Defaults are set first so they stay when a getter throws, including when paymentResult
        // itself is null.
        String errorTitle = getString(R.string.mf_common_error_title);
        String errorMessage = getString(R.string.mf_common_error_description);

        try {

            errorTitle = paymentResult.getFailureTitle();
        } catch (Exception e) {
        }

        try {

            errorMessage = paymentResult.getFailureMessage();
        } catch (Exception e) {
        }

        if (errorTitle == null || errorTitle.equals("")) {
            errorTitle = getString(R.string.mf_common_error_title);
        }

        if (errorMessage == null || errorMessage.equals("")) {
            errorMessage = getString(R.string.mf_common_error_description);
        }

        AlertDialogBuilder errorAlertBuilder = new AlertDialogBuilder(MFCartListActivity.this);
        errorAlertBuilder.setTitle(errorTitle);
        errorAlertBuilder.setMessage(errorMessage);
        errorAlertBuilder.setIcon(R.drawable.ic_error_red);
        errorAlertBuilder.setIconTint(R.color.android_full_badge_red_color);
        // The Ok listener gets the builder so it can act on this dialog. Its code 0 tells it apart
        // from the other cart dialogs built here: 1 for cancel in confirmAction and 2 for payment
        // success.
        errorAlertBuilder.addButton("Ok", R.color.android_book_yes_color, new CartActionListener(this, errorAlertBuilder, 0));
        errorAlertBuilder.show();
    }

    /**
     * Records payment analytics for each cart item, then shows the success feedback that the
     * buttons' client success action selects. With cartItems null or empty no analytics are sent.
     * With scheduleButtons null no feedback is shown.
     */
    public final void showPaymentSuccess(MFPaymentTemplateResult paymentResult) {

        if (cartItems != null && !cartItems.isEmpty()) {

            AnalyticsEventRecorder eventRecorder = createEventRecorder();
            eventRecorder.putHeadParam(AnalyticsEvent.MF_SCHEDULE_PAYMENT_SUCCESS.getValue(), "eventType");

            // Each item gets its own detail map and its own recordAndFlush on the shared recorder,
            // so three items produce three events. In each one, itemDetail is replaced with that
            // item's map.
            for (Iterator<CartItem> iterator = cartItems.iterator(); iterator.hasNext(); ) {
                CartItem item = iterator.next();
                if (eventSource != null) {
                    String sourceId = (String) eventSource.sourceId;
                    if (sourceId != null) {

                        eventRecorder.putHeadParam(sourceId, "sourceId");
                    }
                }

                // Example: an item with a cartItemId whose details carry only an id and a title,
                // with eventSource null, yields a map holding just eventId, id and itemName.
                HashMap<String, Object> hashMap = new HashMap<>();
                String eventId = item.cartItemId;
                if (eventId != null) {

                    hashMap.put("eventId", eventId);
                }

                EventDetails eventDetails = item.details;
                if (eventDetails != null) {

                    // Start and end times are stored as UTC strings through DateHelper, not as
                    // Date objects.
                    Date startTime = (Date) eventDetails.startTime;
                    if (startTime != null) {

                        hashMap.put("StartTimeUTC", DateHelper.formatUtcDate(startTime));
                    }


                    Date endTime = (Date) eventDetails.endTime;
                    if (endTime != null) {

                        hashMap.put("EndTimeUTC", DateHelper.formatUtcDate(endTime));
                    }

                    Integer duration = (Integer) eventDetails.duration;
                    if (duration != null) {

                        hashMap.put("duration", duration);
                    }

                    String id = (String) eventDetails.id;
                    if (id != null) {

                        hashMap.put("id", id);
                    }

                    // Only the location's id and name are copied, each as a string. Each is copied
                    // only when its key exists with a non-null value.
                    JSONObject location = (JSONObject) eventDetails.locationDetails;
                    if (location != null) {

                        JSONObject json = new JSONObject();
                        try {
                            if (!location.isNull("id")) {
                                json.put("id", location.optString("id"));
                            }
                            if (!location.isNull("name")) {
                                json.put("name", location.optString("name"));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        hashMap.put("location", json);
                    }
                    String itemName = (String) eventDetails.title;
                    if (itemName != null) {

                        hashMap.put("itemName", itemName);
                    }
                    if (eventSource != null) {
                        // The provider's id and type are renamed providerId and providerType in
                        // the copy.
                        JSONObject provider = (JSONObject) eventSource.provider;
                        if (provider != null) {

                            JSONObject jsonObject = new JSONObject();

                            if (!provider.isNull("id")) {

                                try {
                                    jsonObject.put("providerId", provider.optString("id"));
                                } catch (Exception ex) {
                                    ex.printStackTrace();
                                }
                            }

                            if (!provider.isNull("type")) {

                                try {
                                    jsonObject.put("providerType", provider.optString("type"));
                                } catch (Exception ex) {
                                    ex.printStackTrace();
                                }
                            }
                            hashMap.put("provider", jsonObject);
                        }
                    }
                }
                eventRecorder.putDetailParam("itemDetail", hashMap);
                eventRecorder.recordAndFlush();
            }
        }

        // Same fallback rule as showPaymentError: the defaults stay when a getter throws and
        // replace null or empty text.
        String successTitle = getString(R.string.mf_payment_api_success_title);
        String successMessage = getString(R.string.mf_payment_api_success_msg);

        try {

            successTitle = paymentResult.getSuccessTitle();
        } catch (Exception e) {
        }

        try {

            successMessage = paymentResult.getSuccessMessage();
        } catch (Exception e) {
        }

        if (successTitle == null || successTitle.equals("")) {
            successTitle = getString(R.string.mf_payment_api_success_title);
        }
        if (successMessage == null || successMessage.equals("")) {
            successMessage = getString(R.string.mf_payment_api_success_msg);
        }

        if (scheduleButtons != null) {

            // The next button state is re-enabled before any feedback, so the chain can go on from
            // it. getNextAction must not be null here.
            scheduleButtons.getNextAction().enabled = true;
            MFEventScheduleButtons.ClientSuccessAction action = this.scheduleButtons.getClientSuccessAction();
            // ShowOkButton waits for the dialog button, whose listener has code 2. ShowToast
            // reloads the cart with progress. ShowSuccessAnimation plays the check animation and
            // runs CourseTask code 5 after 2000 ms. Any other value continues the chain at once.
            if (action.equals(MFEventScheduleButtons.ClientSuccessAction.ShowOkButton)) {
                AlertDialogBuilder successAlertBuilder = new AlertDialogBuilder(MFCartListActivity.this);
                successAlertBuilder.setTitle(successTitle);
                successAlertBuilder.setMessage(successMessage);
                successAlertBuilder.setIcon(R.drawable.ic_check_circle_green_18dp);
                successAlertBuilder.setIconTint(R.color.android_book_yes_color);
                successAlertBuilder.addButton("Ok", R.color.android_book_yes_color, new CartActionListener(this, successAlertBuilder, 2));
                successAlertBuilder.show();
            } else if (action.equals(MFEventScheduleButtons.ClientSuccessAction.ShowToast)) {
                showToast(successTitle);
                loadCart(true);
            } else if (action.equals(MFEventScheduleButtons.ClientSuccessAction.ShowSuccessAnimation)) {
                showSuccessAnimation();
                new Handler().postDelayed(new CourseTask(this, 5), 2000);
            } else {
                performNextAction();
            }
        }
    }

    public final void showSuccessAnimation() {

        // The view is looked up on each call, and each call adds another AnimationUpdateListener
        // with code 2 before playing.
        checkAnimation = findViewById(R.id.cart_check_circle);
        checkAnimation.setVisibility(View.VISIBLE);
        AnimationUpdateListener animationListener = new AnimationUpdateListener(2);
        checkAnimation.addAnimatorUpdateListener(animationListener);
        checkAnimation.playAnimation();
    }

    /**
     * With an alert title or message the user must confirm first. Yes goes to the r_2 listener
     * with code 12 along with the buttons and the dialog, and Cancel goes to CartActionListener
     * code 1. No dialog appears while the activity is finishing.
     */
    public final void confirmAction(MFEventScheduleButtons scheduleButtons) {

        if (scheduleButtons != null) {

            if (scheduleButtons.alertTitle != null || scheduleButtons.alertMessage != null) {

                if (!isFinishing()) {

                    AlertDialogBuilder alertDialogBuilder = new AlertDialogBuilder(MFCartListActivity.this);
                    alertDialogBuilder.setTitle(scheduleButtons.alertTitle);
                    alertDialogBuilder.setMessage(scheduleButtons.alertMessage);
                    alertDialogBuilder.setIcon(R.drawable.ic_touch_app_black_18dp);
                    alertDialogBuilder.setIconTint(R.color.subtext_grey);
                    alertDialogBuilder.addButton(getString(R.string.mf_cancel_button_areyousure_yes), R.color.android_book_yes_color, new android.support.v4.media.session.r_2(this, scheduleButtons, alertDialogBuilder, 12));
                    alertDialogBuilder.addButton(getString(R.string.mf_cancel_button_areyousure_cancel), R.color.pdlg_color_gray, new CartActionListener(this, alertDialogBuilder, 1));
                    alertDialogBuilder.show();
                }
            } else {

                // This branch calls createActions on the field, not on the argument, so the field
                // must already hold the buttons before the chain runs.
                this.scheduleButtons.createActions();
                performNextAction();
            }
        }
    }

    /**
     * Swaps the cart list for the empty-state views. A null title or message keeps the text
     * already in the layout. The retry button is shown and wired only when showRetry is true, and
     * its listener with code 0 gets the container and image views.
     */
    public final void showEmptyState(Boolean showRetry, String emptyTitle, String emptyMessage) {

        RecyclerView cartRecyclerView = findViewById(R.id.mf_cart_recycler_view);
        cartRecyclerView.setVisibility(View.GONE);
        ImageView cartImageView = findViewById(R.id.cart_image);
        View view = findViewById(R.id.empty_cart_container);
        View btnTryAgain = findViewById(R.id.re_try_cart);
        ViewGroup linearLayout = findViewById(R.id.linear);
        TextView emptyTitleTextView = findViewById(R.id.cart_empty_title);
        TextView emptyMessageTextView = findViewById(R.id.cart_empty_message);
        if (emptyTitle != null) {
            emptyTitleTextView.setText(emptyTitle);
        }
        if (emptyMessage != null) {
            emptyMessageTextView.setText(emptyMessage);
        }

        view.setVisibility(View.VISIBLE);
        linearLayout.setVisibility(View.GONE);
        cartImageView.setVisibility(View.VISIBLE);

        if (showRetry) {

            btnTryAgain.setVisibility(View.VISIBLE);
            btnTryAgain.setOnClickListener(new MultiActionClickListener(this, view, cartImageView, 0));
        } else {
            btnTryAgain.setVisibility(View.GONE);
        }
    }

    public final void showToast(String message){

        View layout = getLayoutInflater().inflate(R.layout.mf_cart_toast, (ViewGroup) findViewById(R.id.mf_toast_layout_root));
        TextView messageTextView = layout.findViewById(R.id.toast_message);
        messageTextView.setText(message);
        Toast toast = new Toast(getApplicationContext());
        // Shown at the bottom, raised by 250 pixels, for the short duration, with the custom
        // layout as its view.
        toast.setGravity(Gravity.BOTTOM, 0, 250);
        toast.setDuration(Toast.LENGTH_SHORT);
        toast.setView(layout);
        toast.show();
    }



    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result of the payment screen
        if (requestCode == 44) {
            // With no data there is nothing to read, so the cart is just reloaded.
            if (data == null) {
                loadCart(true);
                return;
            }
            // result stays a fresh empty object if unwrapping throws. A null result is covered by
            // the show methods' fallback text.
            MFPaymentTemplateResult result = new MFPaymentTemplateResult();
            MFScheduleItem.ActionResult action = MFScheduleItem.ActionResult.CANCEL;
            try {
                result = (MFPaymentTemplateResult)Parcels.unwrap((Parcelable)data.getParcelableExtra("matchedExpression"));
            }
            catch (Exception ex) {}
            try {
                final String stringExtra;
                // type decides the outcome: CANCEL reloads the cart, SUCCESS shows success, and
                // any other string shows the error dialog. Without a type nothing happens, and any
                // exception here is swallowed.
                if ((stringExtra = data.getStringExtra("type")) != null) {
                    MFScheduleItem.ActionResult.fromString(stringExtra);
                    if (stringExtra.equals(MFScheduleItem.ActionResult.CANCEL.getValue())) {
                        this.loadCart(true);
                        return;
                    }
                    if (stringExtra.equals(MFScheduleItem.ActionResult.SUCCESS.getValue())) {
                        this.showPaymentSuccess(result);
                        return;
                    }
                    this.showPaymentError(result);
                }
            }
            catch (Exception ex2) {}
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.mf_activity_schedule_cart);
        AppUtils.applyTheme(MFCartListActivity.this, true);
        this.getSupportActionBar().setTitle(getString(R.string.mf_cart_actionbar_title));
        try {

            this.programId = this.getIntent().getStringExtra("programId");
        }
        catch (Exception e) {

            e.printStackTrace();
        }

        this.setupToolbar();
        // Runs after programId is read, so the first fetch already carries the programid
        // parameter.
        this.loadCart(true);
        this.swipeRefreshLayout = this.findViewById(R.id.swipe_container);
        // Refresh gestures go to CallbackRouter code 15 on this activity.
        this.swipeRefreshLayout.setOnRefreshListener(new CallbackRouter(this, 15));
    }
}
