/*
 * Runs one deferred completion handler, picked by the integer kind, for network responses that
 * arrive at booking, login, payment-card, event-type, info-article and schedule-detail screens.
 * Each case casts source to a callback holder to reach its host activity, sheet or dialog owner,
 * and casts payload to a response model, list, URL string or ApiError. It casts event to the
 * request whose url, deadline and params feed analytics. The screen is updated first, then an
 * AnalyticsEventRecorder is filled and sent. Kinds 26, 27 and 28 go to three private payment
 * helpers, and any kind with no case runs the default booking-failure branch.
 */
package app.dispatch;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.compose.material3.v6_2;

import accounts.AccountRequest;
import accounts.CommonUtils;
import actions.ActionHandler;
import app.playlist.SectionedListAdapter;
import app.auth2.ApiCallback;
import app.auth2.ApiRequest;
import app.dispatch3.CartCountCallback;
import lottie.cache.AddToCartHandler;
import lottie.cache.NetworkCache;
import app.network.AbstractApiRequest;
import app.network.DynamicPathRequest;
import app.network.EventDetailRequest;
import app.network.TransactionRequest;
import org.parceler.Parcels;
import request.ApiError;
import request.BaseRequest;
import app.saveable.LoginSettingsManager;
import repository.UserRepository;
import app.alert.style.ThemeColors;
import app.user.AppUserModel;

import com.albelix.abbeycroftleisure.R;
import com.albelix.courses.CourseTask;
import com.albelix.eventTypeList.EventTypeDetailActivity;
import com.albelix.eventTypeList.EventTypeDetailRequest;
import com.albelix.eventTypeList.EventTypeListActivity;
import com.albelix.eventTypeList.EventTypeListAdapter;
import com.albelix.eventTypeList.EventTypeListCallback;
import com.albelix.eventTypeList.EventTypesRequest;
import com.albelix.info.Info;
import com.albelix.info.InfoDetailActivity;
import com.albelix.legend.LegendActivityScheduleDetails;
import com.albelix.legend.LegendDebtBottomSheet;
import com.albelix.legend.LegendLoginActivity;
import com.albelix.legend.LegendMembershipActivity;
import com.albelix.legend.LegendPaymentActivity;
import com.albelix.legend.MyBookingsListViewActivity;
import com.albelix.legend.modal.BookingOrder;
import com.albelix.legend.modal.PaymentCard;
import com.albelix.utils.PermissionResponse;
import com.albelix.mfClass.MFActivityScheduleDetail;
import com.albelix.mfClass.ScheduleDetailDeepLinkListener;
import com.albelix.mfClass.ScheduleDetailLicenceListener;
import com.albelix.mfClass.SpotBookingActivity;
import com.albelix.mfClass.model.ButtonState;
import com.albelix.mfClass.model.MFEventScheduleButtons;
import com.albelix.mfClass.model.MFPaymentStatus;
import com.albelix.mfClass.model.MFScheduleItem;
import com.albelix.module.WebModule;
import com.albelix.myfitapplib.ActivityWebView;
import com.albelix.myfitapplib.SSOActivityWebView;
import com.albelix.utils.AnalyticsEvent;
import com.albelix.utils.AnalyticsEventRecorder;
import com.albelix.mfClass.model.MFPaymentTemplate;
import com.albelix.utils.FlashMessage;
import com.albelix.views.AlertDialogBuilder;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.Locale;

import org.json.JSONObject;

/**
 * All four fields are final and are set once by a constructor; run only reads them. Each case's
 * casts must match the objects the creator passed for that kind. A mismatch fails with
 * ClassCastException only when run executes, not when the task is built.
 */
public final class ResultTask implements Runnable {

    /**
     * Selects the switch branch in run. Kinds 0 to 25 have inline cases, 26 to 28 call the private
     * helpers, and every other value, including negatives, falls to default.
     */
    public final int kind;
    /**
     * Holder that leads to the host screen. Its class depends on kind: NetworkCache for 0, 2 and
     * 3, AddToCartHandler for 1, LoginCallbacks for 4 to 7, ActionHandler for 28 and default.
     */
    public final Object source;
    /**
     * Response body for success kinds and ApiError for failure kinds. For example, it is an
     * AppUserModel in case 2, an ArrayList of PaymentCard in case 10 and a String URL in case 14.
     */
    public final Object payload;
    /**
     * The request object. It is read for url, deadline, params and method, or handed to tracking
     * helpers that take an ApiRequest.
     */
    public final Object event;

    /**
     * Parameter order is source, payload, event, kind, and each argument goes to the field of the
     * same role.
     */
    public ResultTask(Object source, Object payload, Object event, int kind) {
        this.kind = kind;
        this.source = source;
        this.payload = payload;
        this.event = event;
    }

    /**
     * Unlike the general constructor, the request comes second and is stored in event, and the
     * error comes third and is stored in payload. Both constructors fill the same fields that run
     * reads. For example, new ResultTask(cb, req, err, 27) leaves payload holding err, which
     * showPaymentError casts to ApiError.
     */
    public ResultTask(ApiCallback callback, ApiRequest request, ApiError error, int kind) {
        this.kind = kind;
        this.source = callback;
        this.event = request;
        this.payload = error;
    }

    /**
     * Handles kind 28, where the payload is a DynamicPathRequest. There are three outcomes: spot
     * data opens SpotBookingActivity, a payment template opens SSOActivityWebView directly or
     * after a confirmation dialog, and anything else is passed to onActionSuccess as a plain
     * success. A null payload only hides the progress indicator.
     */
    private void startPaymentFlow() {
        ApiRequest apiRequest;
        ActionHandler action;
        AnalyticsEventRecorder pendingEvent;
        MFActivityScheduleDetail activity;
        DynamicPathRequest callback;
        apiRequest = (ApiRequest) this.event;
        action = (ActionHandler) this.source;
        // The recorder, host activity, button model and button state all come from the
        // ActionHandler in source, so tracking reuses the recorder that handler already carries
        // instead of creating a new one.
        pendingEvent = (AnalyticsEventRecorder) action.recorder;
        activity = (MFActivityScheduleDetail) action.host;

        // Progress is hidden before any branch, so it disappears even when the payload is null and
        // nothing else happens.
        activity.hideProgress();
        callback = (DynamicPathRequest) this.payload;

        if (callback != null) {
            if (callback.matrixData != null) {
                // A reload happens only when the activity was mid-refresh and the response is
                // view-only. Clearing isRefreshing stops the next response from triggering the
                // same reload.
                if (activity.isRefreshing && callback.viewOnly) {
                    activity.reloadSchedule(false);
                    activity.isRefreshing = false;
                }
                // Spot data is kept on the activity, and the same object is what gets serialised
                // into the intent below.
                activity.extraJson = callback.matrixData;
                MFEventScheduleButtons buttonModel = (MFEventScheduleButtons) action.buttons;
                if (activity.extraJson != null) {

                    // Default event name for tracking. The button model's own eventName replaces
                    // it when the model exists and that name is non-null.
                    String eventName = String.valueOf(AnalyticsEvent.MF_SCHEDULE_PAYMENT_TRIGGERED.getValue());

                    if (buttonModel != null && buttonModel.eventName != null) {
                        eventName = buttonModel.eventName;
                    }

                    // The booking is tracked before the new screen launches, so the event is
                    // recorded even if the user never returns.
                    activity.trackBookingSuccess(pendingEvent, apiRequest, eventName);

                    JSONObject spotData = activity.extraJson;

                    Intent spotIntent = new Intent(activity, SpotBookingActivity.class);
                    // The JSON travels as a string because JSONObject is neither Parcelable nor
                    // Serializable and cannot be put in an Intent directly.
                    spotIntent.putExtra("spotData", spotData.toString());
                    spotIntent.putExtra("IS_M_MODAL", true);
                    // Request code 66 is what onActivityResult on this activity receives when
                    // SpotBookingActivity finishes.
                    activity.startActivityForResult(spotIntent, 66);

                    return;
                }

            } else if (callback.paymentTemplate != null) {
                // These three values are stored on the activity because this method ends once the
                // web view starts and keeps no other reference to them.
                activity.pendingEvent = pendingEvent;
                activity.pendingCallback = apiRequest;
                activity.pendingAction = (ButtonState) action.buttonState;

                // Marks the response info on the recorder as a success before the
                // payment-triggered event is tracked.
                pendingEvent.putResponseInfo(apiRequest, true);

                activity.trackBookingSuccess(pendingEvent, apiRequest, String.valueOf(AnalyticsEvent.MF_SCHEDULE_PAYMENT_TRIGGERED.getValue()));

                // The intent is fully built before the branch below, so the Purchase button's
                // ActionHandler receives it ready to launch.
                Intent i = new Intent(activity, SSOActivityWebView.class);
                if (callback.paymentTemplate != null) {

                    // Parceler wraps the template. The web module is wrapped with its explicit
                    // class WebModule.class, so the receiver unwraps it as that type.
                    i.putExtra("paymentTemplate", Parcels.wrap(callback.paymentTemplate));
                    i.putExtra("isFromPayment", true);
                    i.putExtra("Module_PARCEL_KEY", Parcels.wrap(WebModule.class, callback.paymentTemplate.getWebModule()));

                    // With no proceed button the web view opens immediately with request code 44.
                    // Otherwise the user must confirm in a dialog first.
                    if (callback.paymentTemplate.getProceedButton() == null) {
                        activity.startActivityForResult(i, 44);

                    } else {

                        // The dialog shows the response's errorTitle and errorMessage with a
                        // success icon and tint. Purchase gets an ActionHandler of kind 6 holding
                        // the activity, response, intent and builder, and Cancel gets an
                        // ActionDispatcher of kind 14 holding the builder.
                        AlertDialogBuilder builder = new AlertDialogBuilder(activity);
                        builder.setTitle(callback.errorTitle);
                        builder.setMessage(callback.errorMessage);
                        builder.setIcon(R.drawable.ic_check_circle_black_18dp);
                        builder.setIconTint(R.color.android_book_yes_color);
                        builder.addButton("Purchase", R.color.android_book_yes_color, new ActionHandler(activity, callback, i, builder, 6));
                        builder.addButton("Cancel", R.color.pdlg_color_gray, new ActionDispatcher(builder, 14));
                        builder.show();
                    }
                }
            } else {
                // With neither spot data nor a template, the response is treated as a plain
                // success, and its title and message fields are passed on with the tracking state.
                activity.onActionSuccess(callback.errorTitle, callback.errorMessage, pendingEvent, apiRequest, (ButtonState) action.buttonState);
            }
        }
    }

    /**
     * Handles kind 26, payment success. It records result 24, adopts the returned payment status
     * and tracks the payment. It then shows an OK dialog, plays a check animation followed by a
     * delayed handlePaymentStatus path, or calls handlePaymentStatus straight away. showOkButton
     * is checked first, so it wins when both flags are set.
     */
    private void showPaymentSuccess() {
        Integer colorResourceId = R.color.android_book_yes_color;
        Intent intent = new Intent();
        MFActivityScheduleDetail activity = ((ScheduleDetailLicenceListener) this.source).detail;
        // Result code 24 with an empty intent is set before anything else, so the caller receives
        // it whichever branch follows.
        activity.setResult(24, intent);
        TransactionRequest request = (TransactionRequest) this.payload;

        // The activity's status is replaced only when the response carries one. Otherwise the
        // previous paymentStatus stays, and the OK dialog below reads its title and message, so it
        // must already be non-null in that case.
        if (request.paymentStatus != null) {
            activity.paymentStatus = new MFPaymentStatus();
            activity.paymentStatus = request.paymentStatus;
        }

        activity.hideProgress();
        // A null error and true mark this as a successful payment result.
        activity.trackPaymentResult(activity.scheduleItem, (ApiRequest) this.event, null, true);

        // isFinishing guards both UI branches, so no dialog or animation is started on a closing
        // activity. A finishing activity falls through to handlePaymentStatus.
        if (!activity.isFinishing() && activity.scheduleButtons.showOkButton) {
            AlertDialogBuilder alertDialogBuilder = new AlertDialogBuilder(activity);
            alertDialogBuilder.setTitle(activity.paymentStatus.getTitle());
            alertDialogBuilder.setMessage(activity.paymentStatus.getMessage());
            alertDialogBuilder.setIcon(R.drawable.ic_check_circle_black_18dp);
            alertDialogBuilder.setIconTint(colorResourceId);
            // The OK button's LoginSettingsManager of kind 27 receives this task and the builder.
            alertDialogBuilder.addButton("Ok", colorResourceId, new LoginSettingsManager(27, this, alertDialogBuilder, false));
            alertDialogBuilder.show();

        } else if (!activity.isFinishing() && activity.scheduleButtons.showSuccessAnimation) {
            activity.playCheckAnimation();
            // new Handler() without a Looper binds to the calling thread's looper, so this must
            // run on a thread that has one. CourseTask of kind 3 runs 2000 ms later, after the
            // check animation has started.
            new Handler().postDelayed(new CourseTask(this, 3), 2000);

        } else {
            activity.handlePaymentStatus();
        }
    }

    /**
     * Handles kind 27, payment failure. Like the success path it sets result 24 and tracks the
     * outcome, but it passes the ApiError and false.
     */
    private void showPaymentError() {
        ScheduleDetailLicenceListener listener = (ScheduleDetailLicenceListener) this.source;
        MFActivityScheduleDetail activity = listener.detail;
        activity.hideProgress();
        activity.setResult(24, new Intent());

        final MFScheduleItem scheduleItem = activity.scheduleItem;
        final ApiRequest apiRequest = (ApiRequest) this.event;
        final ApiError error = (ApiError) this.payload;
        activity.trackPaymentResult(scheduleItem, apiRequest, error, false);

        // The event must be an AbstractApiRequest. A non-null grantAction on it takes priority,
        // and no error dialog is shown in that case.
        PermissionResponse grantAction = ((AbstractApiRequest) apiRequest).grantAction;

        if (grantAction != null) {
            activity.onErrorMessage(grantAction);

        } else {
            AlertDialogBuilder alertDialogBuilder = new AlertDialogBuilder(activity);
            alertDialogBuilder.setTitle(error.getError());
            alertDialogBuilder.setMessage(error.getDescription());
            alertDialogBuilder.setIcon(R.drawable.ic_error_black_18dp);
            alertDialogBuilder.setIconTint(R.color.android_full_badge_red_color);
            // The dialog shows the error and description with a red error icon. Its OK button uses
            // LoginSettingsManager of kind 28 holding this task and the builder.
            alertDialogBuilder.addButton("Ok", R.color.android_book_yes_color, new LoginSettingsManager(28, this, alertDialogBuilder, false));
            alertDialogBuilder.show();
        }
    }

    @Override
    public void run() {

        // Many cases cast event to request.BaseRequest and also to app.legend.api.BaseRequest for
        // createTrackingEvent. These are two distinct types, so in those cases the event object
        // must be an instance of both.
        switch (this.kind) {
            case 0: {
                // Kind 0: failure of the create-cart call from the debt bottom sheet. The sheet
                // comes from the NetworkCache owner.
                LegendDebtBottomSheet sheet = (LegendDebtBottomSheet) ((NetworkCache) this.source).owner;
                sheet.removeProgressWheel();

                // Debt items are cleared before the error is shown, so the sheet no longer holds
                // the selection that failed.
                sheet.debtItems.clear();

                final ApiError error = (ApiError) this.payload;

                // With code 1013 the sheet is dismissed, but the error dialog is still shown and
                // the failure is still recorded afterwards.
                if (error.getCode() == 1013) {
                    sheet.dismiss();
                }

                sheet.showErrorDialog(error);
                LegendActivityScheduleDetails activity = (LegendActivityScheduleDetails) sheet.getActivity();

                // The fully qualified cast selects the legend API request type. It differs from
                // the imported request.BaseRequest.
                AnalyticsEventRecorder recorder = activity.createTrackingEvent((app.legend.api.BaseRequest) this.event);
                recorder.putHeadParam(AnalyticsEvent.LEGEND_CREATE_CART_FAILURE.getValue(), "eventType");
                recorder.putErrorParams(error);
                recorder.putHeadParam(sheet.debtIdentifier, "sourceId");
                // sendEvent runs before submitRecordsAsync, and every case that calls both keeps
                // this order.
                recorder.sendEvent();
                recorder.submitRecordsAsync();
                break;
            }
            // Kind 1: failure of adding a debt to the cart. It differs from kind 0 in its login
            // handling and in also recording the cart id.
            case 1: {
                AddToCartHandler cartHandler = (AddToCartHandler) this.source;
                LegendDebtBottomSheet sheet = (LegendDebtBottomSheet) cartHandler.sheet;
                sheet.removeProgressWheel();

                final ApiError error = (ApiError) this.payload;

                // For code 1013, only a logged-out user is sent to login and has the sheet
                // dismissed. A logged-in user with the same code just sees the error.
                if (error.getCode() == 1013) {
                    LegendActivityScheduleDetails hostActivity = (LegendActivityScheduleDetails) sheet.getActivity();

                    if (!hostActivity.isLoggedIn()) {
                        hostActivity.launchLogin();
                        sheet.dismiss();
                    }
                }

                sheet.showErrorDialog(error);

                // Items are cleared after the error dialog here, whereas kind 0 clears them
                // before.
                sheet.debtItems.clear();

                LegendActivityScheduleDetails activity = (LegendActivityScheduleDetails) sheet.getActivity();

                AnalyticsEventRecorder recorder = activity.createTrackingEvent((app.legend.api.BaseRequest) this.event);
                recorder.putHeadParam(AnalyticsEvent.LEGEND_ADD_DEBT_TO_CART_FAILURE.getValue(), "eventType");
                recorder.putHeadParam(sheet.debtIdentifier, "sourceId");
                recorder.putErrorParams(error);
                // sheet.cart is read unconditionally, so the sheet must have a cart whenever this
                // kind runs.
                recorder.putHeadParam(sheet.cart.identifier, "cartId");
                recorder.sendEvent();
                recorder.submitRecordsAsync();
                break;
            }
            // Kind 2: login success. The activity gets the user before any analytics is recorded.
            case 2: {
                BaseRequest eventRequest;
                AnalyticsEventRecorder eventRecorder;
                NetworkCache holder = (NetworkCache) this.source;
                LegendLoginActivity loginActivity1 = (LegendLoginActivity) holder.owner;
                AppUserModel user = (AppUserModel) this.payload;
                loginActivity1.onLoginSuccess(user);
                eventRequest = (BaseRequest) this.event;

                eventRecorder = ((LegendLoginActivity) holder.owner).createRecorder();
                v6_2.v(AnalyticsEvent.LEGEND_LOGIN_SUCCESS, eventRecorder, "eventType", "sourceId", null);
                // Records the member id as the external identity id and the username typed on the
                // login screen.
                eventRecorder.putHeadParam(user.getMemberId(), "externalIdentityId");
                eventRecorder.putHeadParam(((LegendLoginActivity) holder.owner).username, "username");
                eventRecorder.putResponseParam(eventRequest.deadline, "duration");
                eventRecorder.putResponseParam(eventRequest.url, "url");
                // Passes success true and HTTP status 200 to CommonUtils.configureFlags for this
                // recorder.
                CommonUtils.configureFlags(eventRecorder, "success", Boolean.TRUE, 200, "httpStatus");

                break;
            }
            // Kind 3: login failure on the NetworkCache path. ensureActive runs before the error
            // is shown.
            case 3: {
                BaseRequest eventRequest = (BaseRequest) this.event;
                final ApiError apiError = (ApiError) this.payload;
                LegendLoginActivity loginActivity2 = (LegendLoginActivity) ((NetworkCache) this.source).owner;
                loginActivity2.ensureActive();

                // IllegalArgumentException and IllegalStateException from showing the error are
                // swallowed, so the failure is still recorded even when the error cannot be
                // displayed.
                try {
                    loginActivity2.showLoginError(apiError.getError(), apiError.getDescription(), null);
                } catch (IllegalArgumentException | IllegalStateException e) {
                }

                AnalyticsEventRecorder eventRecorder = loginActivity2.createRecorder();
                eventRecorder.putErrorParams(apiError);

                v6_2.v(AnalyticsEvent.LEGEND_LOGIN_ERROR, eventRecorder, "eventType", "sourceId", null);
                eventRecorder.putResponseParam(eventRequest.deadline, "duration");
                eventRecorder.putResponseParam(eventRequest.url, "url");
                eventRecorder.putHeadParam(loginActivity2.username, "username");
                eventRecorder.sendEvent();
                eventRecorder.submitRecordsAsync();

                break;
            }
            // Kind 4: success of the second login path through LoginCallbacks. A null user skips
            // saving and syncing, but the success event is still recorded.
            case 4: {
                LoginCallbacks handler4 = (LoginCallbacks) this.source;
                LegendLoginActivity loginActivity3 = handler4.activity;
                try {
                    AppUserModel memberUser = (AppUserModel) this.payload;
                    if (memberUser != null) {

                        // Builds the stored user from the callback with this member's id before
                        // saving it. The save must come before logout and syncProfile, which
                        // follow in that order.
                        AppUserModel mbUser = handler4.callback.withMfUserId(memberUser.getMemberId());

                        UserRepository.save(mbUser);

                        AccountRequest.logout();
                        loginActivity3.syncProfile(mbUser);
                    }

                } catch (Exception ex) {
                }

                AnalyticsEventRecorder eventRecorder = loginActivity3.createRecorder();
                v6_2.v(AnalyticsEvent.SL_LOGIN_USER_SUCCESS, eventRecorder, "eventType", "sourceId", null);
                v6_2.x(eventRecorder, (ApiRequest) this.event, true);
                break;
            }
            // Kind 5: failure counterpart of kind 4. It swallows display exceptions the same way
            // kind 3 does.
            case 5: {
                final ApiError apiError = (ApiError) this.payload;
                LegendLoginActivity loginActivity3 = ((LoginCallbacks) this.source).activity;
                loginActivity3.ensureActive();

                try {
                    loginActivity3.showLoginError(apiError.getError(), apiError.getDescription(), null);
                } catch (IllegalArgumentException | IllegalStateException e) {
                }

                AnalyticsEventRecorder eventRecorder = loginActivity3.createRecorder();
                eventRecorder.putErrorParams(apiError);
                v6_2.v(AnalyticsEvent.SL_LOGIN_USER_FAILED, eventRecorder, "eventType", "sourceId", null);
                v6_2.x(eventRecorder, (ApiRequest) this.event, false);

                break;
            }
            // Kind 6: profile failure. submitLegendProfile still runs for the activity and
            // callback before the failure is recorded.
            case 6: {
                LoginCallbacks handler4 = (LoginCallbacks) this.source;
                LegendLoginActivity.submitLegendProfile(handler4.activity, handler4.callback);

                AnalyticsEventRecorder eventRecorder = handler4.activity.createRecorder();
                eventRecorder.putErrorParams((ApiError) this.payload);

                v6_2.v(AnalyticsEvent.MF_PROFILE_FAILURE, eventRecorder, "eventType", "sourceId", null);
                v6_2.x(eventRecorder, (ApiRequest) this.event, false);
                break;
            }
            // Kind 7: identical to kind 6 except that it records a profile sync failure event.
            case 7: {
                LoginCallbacks handler4 = (LoginCallbacks) this.source;
                LegendLoginActivity.submitLegendProfile(handler4.activity, handler4.callback);

                AnalyticsEventRecorder eventRecorder = handler4.activity.createRecorder();
                eventRecorder.putErrorParams((ApiError) this.payload);

                v6_2.v(AnalyticsEvent.MF_PROFILE_SYNC_FAILURE, eventRecorder, "eventType", "sourceId", null);
                v6_2.x(eventRecorder, (ApiRequest) this.event, false);
                break;
            }
            // Kind 8: failure fetching the current contact on the membership screen.
            case 8: {
                BaseRequest eventRequest = (BaseRequest) this.event;
                LegendMembershipActivity legendActivity =
                        (LegendMembershipActivity) ((CartCountCallback) this.source).target;

                legendActivity.hideProgress();

                ApiError apiError = (ApiError) this.payload;

                // Code 1013 with a logged-out user leads to the login prompt and session handling.
                // Every other case, including 1013 while logged in, reaches the flash message
                // branch.
                if (apiError.getCode() == 1013 && !legendActivity.isLoggedIn()) {
                    legendActivity.showLoginPrompt();
                    legendActivity.handleSessionError();
                } else {
                    AppUserModel user = legendActivity.getCurrentUser();
                    // The flash message appears only for a user who exists and has no metadata
                    // yet. In all other cases the failure is recorded silently.
                    if (user != null && user.getMetaData() == null) {
                        legendActivity.flashMessage.setTitleText(apiError.getError());
                        legendActivity.flashMessage.setSubTitleText(apiError.getDescription());
                        // The retry icon is hidden first and re-enabled only for codes other than
                        // 1008. With code 1008 the message has no retry button.
                        legendActivity.flashMessage.hideReTryIcon();
                        if (apiError.getCode() != 1008) {
                            legendActivity.flashMessage.setReTryButtonText(legendActivity.getString(R.string.re_try));
                            FlashMessage flashMessage = legendActivity.flashMessage;
                            flashMessage.retryIconHidden = false;
                            // The retry button's AddToCartHandler of kind 27 receives this task.
                            flashMessage.setOnButtonClickListener(new AddToCartHandler(this, 27));
                        }
                        legendActivity.flashMessage.show();
                    }
                }
                AnalyticsEventRecorder eventRecorder = legendActivity.createTrackingEvent((app.legend.api.BaseRequest) eventRequest);
                eventRecorder.putErrorParams(apiError);
                v6_2.v(AnalyticsEvent.LEGEND_GET_CURRENT_CONTACT_FAILURE, eventRecorder, "eventType", "sourceId", null);
                eventRecorder.putResponseParam(eventRequest.deadline, "duration");
                CommonUtils.configureString(eventRecorder, "url", eventRequest.url);
                // requestSent is reset at the end of every path through this case.
                legendActivity.requestSent = Boolean.FALSE;
                break;
            }
            // Kind 9: failure fetching the cart on the payment screen. Session handling for code
            // 1013 still ends with the flash message being shown.
            case 9: {
                BaseRequest eventRequest = (BaseRequest) this.event;
                LegendPaymentActivity paymentActivity = ((PaymentCallbacks) this.source).activity;
                paymentActivity.hideProgress();

                paymentActivity.swipeRefresh.setRefreshing(false);
                ApiError apiError = (ApiError) this.payload;

                if (apiError.getCode() == 1013) {
                    paymentActivity.handleSessionError();
                }

                paymentActivity.flashMessage.setTitleText(apiError.getError());
                paymentActivity.flashMessage.setSubTitleText(apiError.getDescription());

                // Code 1005 gets no retry button, and every other code gets one backed by
                // RetryListener of kind 1.
                if (apiError.getCode() != 1005) {
                    paymentActivity.flashMessage.setReTryButtonText(paymentActivity.getString(R.string.re_try));
                    paymentActivity.flashMessage.setOnButtonClickListener(new RetryListener(this, 1));
                }

                paymentActivity.flashMessage.show();
                AnalyticsEventRecorder eventRecorder = paymentActivity.createTrackingEvent((app.legend.api.BaseRequest) eventRequest);
                eventRecorder.putErrorParams(apiError);
                v6_2.v(AnalyticsEvent.LEGEND_FETCH_CART_FAILURE, eventRecorder, "eventType", "sourceId", null);
                eventRecorder.putResponseParam(eventRequest.deadline, "duration");
                CommonUtils.configureString(eventRecorder, "url", eventRequest.url);
                break;
            }
            // Kind 10: payment cards loaded. The payload list itself becomes the activity's cards,
            // so the placeholder added below is added to that same list.
            case 10: {
                BaseRequest eventRequest = (BaseRequest) this.event;
                LegendPaymentActivity paymentActivity = ((LegendPaymentListener) this.source).activity;
                paymentActivity.cards = (ArrayList<PaymentCard>) this.payload;

                TextView infoText = (TextView) paymentActivity.findViewById(R.id.info_text);
                // The header text is chosen before the placeholder is added, so the count here is
                // the number of real cards.
                if (paymentActivity.cards.size() == 0) {
                    infoText.setText(paymentActivity.getString(R.string.payment_page_info_no_card_text));
                } else {
                    infoText.setText(paymentActivity.getString(R.string.payment_page_info_header));
                }
                // A lone card is enabled automatically, so with one real card it is preselected.
                if (paymentActivity.cards.size() == 1) {
                    ((PaymentCard) paymentActivity.cards.get(0)).enabled = true;
                }

                // Placeholder row for the "add new card" entry
                PaymentCard addNewCardRow = new PaymentCard();
                // The id "-1" marks the add-card row, and it is always last. For example, two real
                // cards make three rows.
                addNewCardRow.identifier = "-1";
                paymentActivity.cards.add(addNewCardRow);
                if (paymentActivity.cards.size() > 0) {
                    paymentActivity.swipeRefresh.setRefreshing(false);
                    LegendPaymentActivity.refreshPaymentView(paymentActivity);
                }
                ((ViewGroup) paymentActivity.findViewById(R.id.title_card_view)).setVisibility(View.VISIBLE);

                AnalyticsEventRecorder eventRecorder = paymentActivity.createTrackingEvent((app.legend.api.BaseRequest) eventRequest);
                eventRecorder.putHeadParam(AnalyticsEvent.LEGEND_GET_PAYMENT_CARD_SSUCCESS.getValue(), "eventType");

                BookingOrder order = paymentActivity.order;
                if (order != null) {
                    eventRecorder.putHeadParam(order.identifier, "sourceId");
                    // The total is rounded to at most four decimals through DecimalFormat before
                    // being logged, e.g. 12.345678 becomes 12.3457. US symbols keep a dot
                    // decimal separator so that Double.valueOf can parse the result.
                    eventRecorder.putHeadParam(Double.valueOf(new DecimalFormat("#.####", DecimalFormatSymbols.getInstance(Locale.US)).format(paymentActivity.order.getTotalPrice())), "price");
                }
                // Request timing and URL are recorded as response parameters.
                eventRecorder.putResponseParam(eventRequest.url, "url");
                eventRecorder.putResponseParam(eventRequest.deadline, "duration");
                eventRecorder.putResponseParam(eventRequest.url, "url");

                CommonUtils.configureFlags(eventRecorder, "success", Boolean.TRUE, 200, "httpStatus");
                break;
            }
            // Kind 11: failure fetching payment cards. The list is cut down to the add-card
            // placeholder alone, so the user can still add a card.
            case 11: {
                BaseRequest eventRequest = (BaseRequest) this.event;
                LegendPaymentActivity paymentActivity = ((LegendPaymentListener) this.source).activity;
                paymentActivity.cards.clear();

                PaymentCard paymentCard = new PaymentCard();
                paymentCard.identifier = "-1";
                paymentActivity.cards.add(paymentCard);

                SectionedListAdapter adapter = paymentActivity.adapter;
                // The adapter is pointed at the rebuilt list and refreshed before
                // refreshPaymentView runs.
                adapter.items = paymentActivity.cards;
                adapter.notifyDataSetChanged();

                LegendPaymentActivity.refreshPaymentView(paymentActivity);

                ApiError apiError = (ApiError) this.payload;

                paymentActivity.swipeRefresh.setRefreshing(false);
                paymentActivity.flashMessage.setTitleText(apiError.getError());
                paymentActivity.flashMessage.setSubTitleText(apiError.getDescription());

                // Unlike kind 9, the flash message is shown only when the code is not 1005. Code
                // 1005 shows nothing and is only recorded.
                if (apiError.getCode() != 1005) {
                    paymentActivity.flashMessage.setReTryButtonText(paymentActivity.getString(R.string.re_try));
                    paymentActivity.flashMessage.setOnButtonClickListener(new CartCountCallback(this, 29));
                    paymentActivity.flashMessage.show();
                }
                AnalyticsEventRecorder eventRecorder = paymentActivity.createTrackingEvent((app.legend.api.BaseRequest) eventRequest);
                eventRecorder.putErrorParams(apiError);
                eventRecorder.putHeadParam(AnalyticsEvent.LEGEND_GET_PAYMENT_CARDS_FAILURE.getValue(), "eventType");

                // sourceId and price are recorded only when an order exists, rounded the same way
                // as in kind 10.
                BookingOrder order = paymentActivity.order;
                if (order != null) {
                    eventRecorder.putHeadParam(order.identifier, "sourceId");
                    eventRecorder.putHeadParam(Double.valueOf(new DecimalFormat("#.####", DecimalFormatSymbols.getInstance(Locale.US)).format(paymentActivity.order.getTotalPrice())), "price");
                }

                eventRecorder.putResponseParam(eventRequest.deadline, "duration");
                CommonUtils.configureString(eventRecorder, "url", eventRequest.url);

                break;
            }
            // Kind 12: web payment trigger failure. Code 1013 goes to session handling and every
            // other code shows a plain AlertDialog.
            case 12: {
                BaseRequest eventRequest = (BaseRequest) this.event;
                LegendPaymentActivity paymentActivity = ((PaymentCallbacks) this.source).activity;
                paymentActivity.hideProgress();
                ApiError apiError = (ApiError) this.payload;

                if (apiError.getCode() == 1013) {
                    paymentActivity.handleSessionError();

                } else {
                    final String failureTitle = apiError.getError();
                    final String failureDescription = apiError.getDescription();

                    AlertDialog.Builder builder4 = new AlertDialog.Builder(paymentActivity)
                            .setTitle(failureTitle).setMessage(failureDescription)
                            .setPositiveButton(R.string.alert_dialog_ok, new DialogButtonListener(16));

                    builder4.show();
                }

                AnalyticsEventRecorder eventRecorder = paymentActivity.createTrackingEvent((app.legend.api.BaseRequest) eventRequest);
                eventRecorder.putErrorParams(apiError);
                eventRecorder.putHeadParam(AnalyticsEvent.LEGEND_WEB_PAYMENT_TRIGGER_FAILURE.getValue(), "eventType");

                BookingOrder order = paymentActivity.order;
                // Price and cart item count go in as detail parameters here, while kind 13 records
                // them as head parameters.
                if (order != null) {
                    eventRecorder.putHeadParam(order.identifier, "sourceId");
                    eventRecorder.putDetailParam("price", Double.valueOf(new DecimalFormat("#.####", DecimalFormatSymbols.getInstance(Locale.US)).format(paymentActivity.order.getTotalPrice())));
                    eventRecorder.putDetailParam("cartItemsCount", paymentActivity.order.items.size());
                }

                // selectedCard is read outside the order check, so it must be non-null whenever
                // this kind runs.
                eventRecorder.putDetailParam("cardId", paymentActivity.selectedCard.identifier);
                eventRecorder.putResponseParam(eventRequest.deadline, "duration");
                CommonUtils.configureString(eventRecorder, "url", eventRequest.url);
                break;
            }

            // Kind 13: payment failure. It has the same shape as kind 12 but a different event
            // type and dialog listener.
            case 13: {
                BaseRequest eventRequest1 = (BaseRequest) this.event;
                LegendPaymentActivity paymentActivity1 = ((PaymentActivityCallbacks) this.source).activity;

                paymentActivity1.hideProgress();
                ApiError apiError = (ApiError) this.payload;

                if (apiError.getCode() == 1013) {
                    paymentActivity1.handleSessionError();

                } else {
                    String failureTitle = apiError.getError();
                    String failureDescription = apiError.getDescription();

                    AlertDialog.Builder builder5 = new AlertDialog.Builder(paymentActivity1)
                            .setTitle(failureTitle).setMessage(failureDescription)
                            .setPositiveButton(R.string.alert_dialog_ok, new DialogButtonListener(17));

                    builder5.show();
                }

                AnalyticsEventRecorder eventRecorder1 = paymentActivity1.createTrackingEvent((app.legend.api.BaseRequest) eventRequest1);
                eventRecorder1.putErrorParams(apiError);
                eventRecorder1.putHeadParam(AnalyticsEvent.LEGEND_PAYMENT_FAILURE.getValue(), "eventType");
                BookingOrder order = paymentActivity1.order;
                if (order != null) {
                    eventRecorder1.putHeadParam(order.identifier, "sourceId");

                    eventRecorder1.putHeadParam(Double.valueOf(new DecimalFormat("#.####", DecimalFormatSymbols.getInstance(Locale.US)).format(paymentActivity1.order.getTotalPrice())), "price");
                    eventRecorder1.putHeadParam(paymentActivity1.order.items.size(), "cartItemsCount");
                }
                eventRecorder1.putHeadParam(paymentActivity1.selectedCard.identifier, "cardId");
                eventRecorder1.putResponseParam(eventRequest1.deadline, "duration");
                CommonUtils.configureString(eventRecorder1, "url", eventRequest1.url);

                break;
            }

            // Kind 14: URL for adding a new card received. Only a non-null, non-empty URL opens
            // the web view, and the success is recorded either way.
            case 14: {
                BaseRequest baseRequest = (BaseRequest) this.event;
                LegendPaymentActivity activity15 = ((LegendPaymentListener) this.source).activity;

                activity15.hideProgress();
                String url = (String) this.payload;

                if (url != null && !url.isEmpty() && url.length() > 0) {
                    Intent intent = new Intent(activity15, ActivityWebView.class);
                    // The URL travels inside a WebModule named "Add New card", which is wrapped
                    // with Parceler as in the payment flow.
                    WebModule module = new WebModule();
                    module.setName("Add New card");
                    module.setWebViewUrl(url);
                    intent.putExtra("Module_PARCEL_KEY", Parcels.wrap(WebModule.class, module));
                    // Request code 23 is what this payment activity receives when the card web
                    // view finishes.
                    activity15.startActivityForResult(intent, 23);
                }

                AnalyticsEventRecorder analyticsEventRecorder = activity15.createTrackingEvent((app.legend.api.BaseRequest) baseRequest);
                v6_2.v(AnalyticsEvent.LEGEND_GET_ADD_NEW_CARD_URL_SUCCESS, analyticsEventRecorder, "eventType", "sourceId", null);
                analyticsEventRecorder.putResponseParam(baseRequest.url, "url");

                analyticsEventRecorder.putResponseParam(baseRequest.deadline, "duration");
                analyticsEventRecorder.putResponseParam(baseRequest.url, "url");

                CommonUtils.configureFlags(analyticsEventRecorder, "success", Boolean.TRUE, 200, "httpStatus");

                break;
            }

            // Kind 15: failure fetching the add-card URL. Code 1013 goes to session handling, and
            // other codes show a plain dialog.
            case 15: {
                BaseRequest baseRequest2 = (BaseRequest) this.event;
                LegendPaymentActivity activity16 = ((LegendPaymentListener) this.source).activity;
                activity16.hideProgress();
                ApiError apiError = (ApiError) this.payload;

                if (apiError.getCode() == 1013) {
                    activity16.handleSessionError();

                } else {
                    final String failureTitle = apiError.getError();
                    final String failureDescription = apiError.getDescription();

                    AlertDialog.Builder builder6 = new AlertDialog.Builder(activity16)
                            .setTitle(failureTitle).setMessage(failureDescription)
                            .setPositiveButton(R.string.alert_dialog_ok, new DialogButtonListener(18));

                    builder6.show();
                }

                AnalyticsEventRecorder eventRecorder6 = activity16.createTrackingEvent((app.legend.api.BaseRequest) baseRequest2);
                eventRecorder6.putErrorParams(apiError);
                v6_2.v(AnalyticsEvent.LEGEND_GET_ADD_NEW_CARD_URL_FAILURE, eventRecorder6, "eventType", "sourceId", null);
                eventRecorder6.putResponseParam(baseRequest2.deadline, "duration");
                CommonUtils.configureString(eventRecorder6, "url", baseRequest2.url);
                break;
            }

            // Kind 16: card removal failure. The LoginSettingsManager's activity is cast to the
            // payment activity.
            case 16: {
                BaseRequest eventRequest = (BaseRequest) this.event;
                LegendPaymentActivity ctx = (LegendPaymentActivity) ((LoginSettingsManager) this.source).activity;
                ctx.hideProgress();

                ApiError apiError = (ApiError) this.payload;
                if (apiError.getCode() == 1013) {
                    ctx.handleSessionError();

                } else {
                    String failureTitle = apiError.getError();
                    String failureDescription = apiError.getDescription();

                    AlertDialog.Builder builder7 = new AlertDialog.Builder(ctx)
                            .setTitle(failureTitle).setMessage(failureDescription)
                            .setPositiveButton(R.string.alert_dialog_ok, new DialogButtonListener(19));

                    builder7.show();
                }

                AnalyticsEventRecorder eventRecorder7 = ctx.createTrackingEvent((app.legend.api.BaseRequest) eventRequest);
                eventRecorder7.putErrorParams(apiError);
                eventRecorder7.putHeadParam(AnalyticsEvent.LEGEND_PAYMENT_CARD_REMOVAL_FAILURE.getValue(), "eventType");
                // selectedIndex must be a valid index into cards, or get throws
                // IndexOutOfBoundsException before the event is sent.
                eventRecorder7.putDetailParam("cardId", ((PaymentCard) ctx.cards.get(ctx.selectedIndex)).identifier);
                eventRecorder7.putHeadParam(null, "sourceId");
                eventRecorder7.putResponseParam(eventRequest.deadline, "duration");
                CommonUtils.configureString(eventRecorder7, "url", eventRequest.url);

                break;
            }

            // Kind 17: failure loading bookings. Loading state and the refresh spinner are reset
            // first.
            case 17: {
                BaseRequest eventRequest = (BaseRequest) this.event;
                ApiError apiError = (ApiError) this.payload;
                MyBookingsListViewActivity bookingActivity =
                        (MyBookingsListViewActivity) ((ActionDispatcher) this.source).target;

                bookingActivity.bookingsLoading = false;
                bookingActivity.swipeRefresh.setRefreshing(false);

                // Only the list for the current tab is cleared: tab 0 clears memberBookings and
                // any other tab clears guestBookings. pendingList is always cleared.
                if (bookingActivity.selectedTab == 0) {
                    bookingActivity.memberBookings.clear();

                } else {
                    bookingActivity.guestBookings.clear();
                }

                bookingActivity.pendingList.clear();
                bookingActivity.adapter.notifyDataSetChanged();
                bookingActivity.hideProgress();

                bookingActivity.flashMessage.setTitleText(apiError.getError());
                bookingActivity.flashMessage.setSubTitleText(apiError.getDescription());
                bookingActivity.flashMessage.hideReTryIcon();

                // Code 1008 leaves the retry icon hidden. Other codes get a retry button backed by
                // MultiCallback of kind 0, which resolves to the class in this package.
                if (apiError.getCode() != 1008) {
                    bookingActivity.flashMessage.setReTryButtonText(bookingActivity.getString(R.string.re_try));
                    FlashMessage flashMessage = bookingActivity.flashMessage;
                    flashMessage.retryIconHidden = false;
                    flashMessage.setOnButtonClickListener(new MultiCallback(this, 0));
                }

                bookingActivity.flashMessage.show();
                AnalyticsEventRecorder eventRecorder = bookingActivity.createTrackingEvent((app.legend.api.BaseRequest) eventRequest);
                eventRecorder.putErrorParams(apiError);

                v6_2.v(AnalyticsEvent.LEGEND_CONTACTS_RESERVATIONS_API_FAILURE, eventRecorder, "eventType", "sourceId", null);
                eventRecorder.putResponseParam(eventRequest.deadline, "duration");

                CommonUtils.configureString(eventRecorder, "url", eventRequest.url);
                break;
            }

            // Kind 18: event type detail loaded. The event is stored before loadContent so that
            // the content is built from it.
            case 18: {
                EventTypeDetailActivity detailActivity = (EventTypeDetailActivity) ((CallbackRouter) this.source).target;
                detailActivity.hideProgress();
                EventTypeDetailRequest request = (EventTypeDetailRequest) this.payload;
                detailActivity.event = request.event;
                detailActivity.loadContent();
                // invalidateOptionsMenu makes Android rebuild the options menu, so menu items can
                // reflect the newly loaded event.
                detailActivity.invalidateOptionsMenu();
                detailActivity.trackDetailView((ApiRequest) this.event);
                break;
            }
            // Kind 19: event type detail failure. The error is shown in the flash message.
            case 19: {
                EventTypeDetailActivity detailActivity = (EventTypeDetailActivity) ((CallbackRouter) this.source).target;
                detailActivity.hideProgress();
                ApiError apiError = (ApiError) this.payload;
                detailActivity.showFlashMessage(apiError.getError(), apiError.getDescription());
                AnalyticsEventRecorder eventRecorder = detailActivity.createRecorder();
                eventRecorder.putErrorParams(apiError);
                eventRecorder.putResponseInfo((ApiRequest) this.event, false);

                eventRecorder.putHeadParam(AnalyticsEvent.MF_SCHEDULE_DETAIL_FAILURE.getValue(), "eventType");
                // sourceId is the loaded event's id when there is one, and that branch also adds
                // its tracking data. Otherwise articleId is used.
                if (detailActivity.event != null && detailActivity.event.getId() != null) {
                    eventRecorder.putHeadParam(detailActivity.event.getId(), "sourceId");
                    detailActivity.addTrackingData(detailActivity.event, eventRecorder);

                } else {
                    eventRecorder.putHeadParam(detailActivity.articleId, "sourceId");
                }

                eventRecorder.sendEvent();
                eventRecorder.submitRecordsAsync();
                break;
            }
            // Kind 20: event type list loaded. All view and analytics work sits in a try that
            // catches NullPointerException, and hideProgress after it runs either way.
            case 20: {
                EventTypesRequest response = (EventTypesRequest) this.payload;
                EventTypeListActivity listActivity = ((EventTypeListCallback) this.source).activity;

                try {
                    listActivity.swipeRefreshLayout.setRefreshing(false);
                    EventTypeListAdapter adapter1 = listActivity.adapter;
                    adapter1.items = response.events;
                    adapter1.notifyDataSetChanged();
                    EventTypeListActivity.applyLayout(listActivity, false);
                    listActivity.flashMessage.hide(false);

                    // Menu item 0 is made visible and then hidden again for an empty list, so it
                    // shows only when events exist.
                    if (listActivity.optionsMenu != null) {
                        listActivity.optionsMenu.getItem(0).setVisible(true);
                        if (response.events.size() == 0) {
                            listActivity.optionsMenu.getItem(0).setVisible(false);
                        }
                    }
                    // An empty list shows the flash message with the empty-list subtitle resource.
                    if (response.events.size() == 0) {
                        listActivity.flashMessage.setSubTitleText(listActivity.getString(R.string.No_News_found_));
                        listActivity.flashMessage.show();
                    }

                    AnalyticsEventRecorder eventRecorder = listActivity.createRecorder();

                    eventRecorder.putHeadParam(AnalyticsEvent.MF_SCHEDULE_EVENT_TYPE_LIST_SUCCESS.getValue(), "eventType");
                    eventRecorder.putHeadParam(null, "sourceId");
                    listActivity.addTrackingData(null, eventRecorder);
                    eventRecorder.putResponseInfo((ApiRequest) this.event, true);
                    eventRecorder.sendEvent();
                    eventRecorder.submitRecordsAsync();

                } catch (NullPointerException ex) {
                    ex.printStackTrace();
                }

                listActivity.hideProgress();
                break;
            }
            // Kind 21: event type list failure. Errors are caught as in kind 20, and hideProgress
            // always runs.
            case 21: {
                ApiError apiError = (ApiError) this.payload;
                EventTypeListActivity listActivity = ((EventTypeListCallback) this.source).activity;

                try {

                    // Code 1007 shows fixed authentication texts with an ActionDispatcher of kind
                    // 9 as retry. This branch neither clears the adapter nor stops the refresh
                    // spinner.
                    if (apiError.getCode() == 1007) {
                        listActivity.flashMessage.setTitleText(listActivity.getString(R.string.default_user_authentication_error_title));
                        listActivity.flashMessage.setSubTitleText(listActivity.getString(R.string.default_user_authentication_description));
                        listActivity.flashMessage.setReTryButtonText(listActivity.getString(R.string.re_try));
                        listActivity.flashMessage.setOnButtonClickListener(new ActionDispatcher(this, 9));
                        listActivity.flashMessage.show();

                    } else {
                        // Every other code empties the adapter with a new list, stops the spinner
                        // and shows the server's error, with RetryListener of kind 9 as retry.
                        EventTypeListAdapter adapter1 = listActivity.adapter;
                        adapter1.items = new ArrayList<>();
                        adapter1.notifyDataSetChanged();
                        listActivity.swipeRefreshLayout.setRefreshing(false);
                        listActivity.flashMessage.setTitleText(apiError.getError());
                        listActivity.flashMessage.setSubTitleText(apiError.getDescription());
                        listActivity.flashMessage.setReTryButtonText(listActivity.getString(R.string.re_try));
                        listActivity.flashMessage.setOnButtonClickListener(new RetryListener(this, 9));
                        listActivity.flashMessage.show();
                    }

                    AnalyticsEventRecorder eventRecorder = listActivity.createRecorder();
                    eventRecorder.putHeadParam(AnalyticsEvent.MF_SCHEDULE_EVENT_TYPE_LIST_FAILURE.getValue(), "eventType");
                    eventRecorder.putHeadParam(null, "sourceId");
                    listActivity.addTrackingData(null, eventRecorder);
                    eventRecorder.putResponseInfo((ApiRequest) this.event, false);
                    eventRecorder.putErrorParams(apiError);
                    eventRecorder.sendEvent();
                    eventRecorder.submitRecordsAsync();

                } catch (NullPointerException ex) {
                }
                listActivity.hideProgress();
                break;
            }
            // Kind 22: info article loaded. info is set before the menu is invalidated and the
            // article is loaded, so both see it.
            case 22: {
                InfoDetailActivity infoActivity = (InfoDetailActivity) ((ActionDispatcher) this.source).target;
                infoActivity.info = (Info) this.payload;
                infoActivity.invalidateOptionsMenu();
                infoActivity.loadArticle();
                infoActivity.hideProgress();
                infoActivity.logArticleView((BaseRequest) this.event);
                break;
            }
            // Kind 23: info article failure. The article name is recorded as null because no
            // article was loaded.
            case 23: {
                InfoDetailActivity infoActivity = (InfoDetailActivity) ((ActionDispatcher) this.source).target;
                infoActivity.hideProgress();
                infoActivity.invalidateOptionsMenu();
                ApiError apiError = (ApiError) this.payload;
                infoActivity.showError(apiError.getError(), apiError.getDescription());
                AnalyticsEventRecorder eventRecorder = infoActivity.createRecorder();
                eventRecorder.putHeadParam(AnalyticsEvent.INFO_ARTICLE_VIEW_FAILURE.getValue(), "eventType");
                eventRecorder.putHeadParam(infoActivity.articleId, "sourceId");
                eventRecorder.putDetailParam("infoArticleId", infoActivity.articleId);

                eventRecorder.putDetailParam("infoArticleName", null);
                BaseRequest eventRequest = (BaseRequest) this.event;

                // The event may be null. Then URL, duration, body or params and the error
                // parameters are all skipped, but the event is still sent.
                if (eventRequest != null) {
                    eventRecorder.putResponseParam(eventRequest.url, "url");
                    eventRecorder.putResponseParam(eventRequest.deadline, "duration");

                    // When method equals 1, the params are recorded as body and params is null.
                    // For any other method they are recorded as params and body is null.
                    if (eventRequest.method == 1) {
                        eventRecorder.putResponseParam(eventRequest.params, "body");
                        eventRecorder.putResponseParam(null, "params");

                    } else {
                        eventRecorder.putResponseParam(null, "body");
                        eventRecorder.putResponseParam(eventRequest.params, "params");
                    }

                    eventRecorder.putErrorParams(apiError);
                }
                eventRecorder.sendEvent();
                eventRecorder.submitRecordsAsync();
                break;
            }
            // Kind 24: schedule detail loaded. The activity's item is replaced only when the
            // response carries one, and articleId then follows that item's id.
            case 24: {
                LoginSettingsManager holder24 = (LoginSettingsManager) this.source;
                MFActivityScheduleDetail detail24 = (MFActivityScheduleDetail) holder24.activity;
                EventDetailRequest detailRequest = (EventDetailRequest) this.payload;

                if (detailRequest.scheduleItem != null) {
                    detail24.scheduleItem = new MFScheduleItem();
                    detail24.scheduleItem = detailRequest.scheduleItem;
                    detail24.articleId = detail24.scheduleItem.getId();
                }

                // Buttons and details are bound only when an item exists, which may be the one
                // kept from before.
                if (detail24.scheduleItem != null) {
                    detail24.configureButtons();
                    detail24.bindScheduleDetails();
                }

                // flag is unboxed, so it must be a non-null Boolean. When it is true, scheduleItem
                // must be non-null and selectedButtonIndex must be a valid index into its
                // scheduleButtons.
                if ((Boolean) holder24.flag) {
                    detail24.scheduleButtons = detail24.scheduleItem.scheduleButtons.get(detail24.selectedButtonIndex);
                    detail24.scheduleButtons.createActions();
                    // On the true path progress stays visible while the chosen button's actions
                    // continue, and only the false path hides it here.
                    detail24.handleNextAction();

                } else {
                    detail24.hideProgress();
                }
                detail24.trackDetailLoaded((ApiRequest) this.event);
                break;
            }
            // Kind 25: schedule detail failure. A request with a payment template goes to
            // handleResponseError and records nothing here.
            case 25: {
                ApiError apiError = (ApiError) this.payload;
                LoginSettingsManager holder24 = (LoginSettingsManager) this.source;
                MFActivityScheduleDetail detail24 = (MFActivityScheduleDetail) holder24.activity;
                detail24.hideProgress();

                ApiRequest apiRequest = (ApiRequest) this.event;
                AbstractApiRequest abstractApiRequest = (AbstractApiRequest) apiRequest;

                if (abstractApiRequest.paymentTemplate != null) {
                    detail24.handleResponseError(abstractApiRequest, apiError);

                } else {
                    // Code 1007 fills the flash message with authentication texts and an
                    // ActionDispatcher of kind 12 as retry.
                    if (apiError.getCode() == 1007) {
                        detail24.flashMessage = (FlashMessage) detail24.findViewById(R.id.flash_message);
                        detail24.flashMessage.setTitleText(detail24.getString(R.string.default_user_authentication_error_title));
                        detail24.flashMessage.setSubTitleText(detail24.getString(R.string.default_user_authentication_description));
                        detail24.flashMessage.setReTryButtonText(detail24.getString(R.string.re_try));
                        detail24.flashMessage.setOnButtonClickListener(new ActionDispatcher(this, 12));
                        detail24.flashMessage.show();
                    }

                    // With no item loaded, the same flash view is filled again after any 1007
                    // setup. Title and subtitle are replaced only when non-null. For example, code
                    // 1007 with no item and a null description keeps the authentication subtitle,
                    // takes the server title and sets the deep-link listener last.
                    if (detail24.scheduleItem == null) {
                        String errorMsg = apiError.getError();
                        String errorDescription = apiError.getDescription();
                        detail24.flashMessage = (FlashMessage) detail24.findViewById(R.id.flash_message);

                        if (errorMsg != null) {
                            detail24.flashMessage.setTitleText(errorMsg);
                        }

                        if (errorDescription != null) {
                            detail24.flashMessage.setSubTitleText(errorDescription);
                        }

                        detail24.flashMessage.setReTryButtonText(detail24.getString(R.string.re_try));
                        detail24.flashMessage.setOnButtonClickListener(new ScheduleDetailDeepLinkListener(detail24));
                        detail24.flashMessage.show();
                    }

                    AnalyticsEventRecorder recorder25 = detail24.createRecorder();
                    recorder25.putErrorParams(apiError);
                    recorder25.putHeadParam(AnalyticsEvent.MF_SCHEDULE_DETAIL_FAILURE.getValue(), "eventType");

                    // sourceId uses the loaded item's id and its parameters when there is an id.
                    // Otherwise articleId is used.
                    if (detail24.scheduleItem != null && detail24.scheduleItem.getId() != null) {
                        recorder25.putHeadParam(detail24.scheduleItem.getId(), "sourceId");
                        detail24.fillItemParams(detail24.scheduleItem, recorder25, detail24.fromEventTypeDetail);

                    } else {
                        recorder25.putHeadParam(detail24.articleId, "sourceId");
                    }
                    v6_2.x(recorder25, apiRequest, false);
                }
                break;
            }
            // Kinds 26, 27 and 28 delegate to the payment helpers above, which read the same
            // fields.
            case 26:
                showPaymentSuccess();
                break;
            case 27:
                showPaymentError();
                break;
            case 28:
                startPaymentFlow();
                break;
            // Default: booking action failure for any unlisted kind. It expects an ActionHandler
            // source, an ApiError payload and an AbstractApiRequest event.
            default: {
                ApiError apiError = (ApiError) this.payload;
                ActionHandler action = (ActionHandler) this.source;
                MFActivityScheduleDetail target27 = (MFActivityScheduleDetail) action.host;
                target27.hideProgress();
                // The tracking name comes from the target's eventName and "failure" through
                // ThemeColors.appendTwo. trackBookingSuccess is then called with that failure name
                // after the response info is marked false.
                String eventName = ThemeColors.appendTwo(new StringBuilder(), target27.eventName, "failure");
                AnalyticsEventRecorder pendingEvent = (AnalyticsEventRecorder) action.recorder;
                ApiRequest request27 = (ApiRequest) this.event;
                pendingEvent.putResponseInfo(request27, false);
                target27.trackBookingSuccess(pendingEvent, request27, eventName);
                // Result code 24 is set as in the payment helpers before the error is handled.
                target27.setResult(24, new Intent());
                target27.hideLoading();
                AbstractApiRequest abstractApiRequest27 = (AbstractApiRequest) request27;

                // A request carrying a payment template goes to handleResponseError and shows no
                // dialog.
                if (abstractApiRequest27.paymentTemplate != null) {
                    target27.handleResponseError(abstractApiRequest27, apiError);

                } else {
                    // The dialog needs both the error and the description to be non-null. Only
                    // then is selectedButtonIndex reset to -1. If either is null, no dialog
                    // appears and the index is left unchanged.
                    if (apiError.getError() != null && apiError.getDescription() != null) {
                        target27.selectedButtonIndex = -1;
                        final String errorTitle_lambda = apiError.getError();
                        final String errorDescription_lambda = apiError.getDescription();

                        AlertDialogBuilder alertDialogBuilder28 = new AlertDialogBuilder(target27);
                        alertDialogBuilder28.setTitle(errorTitle_lambda);
                        alertDialogBuilder28.setMessage(errorDescription_lambda);
                        alertDialogBuilder28.setIcon(R.drawable.ic_error_black_18dp);
                        alertDialogBuilder28.setIconTint(R.color.android_full_badge_red_color);
                        // The fully qualified name picks the mfClass MultiCallback of kind 1, not
                        // the same-named class from this package used in kind 17.
                        alertDialogBuilder28.addButton("Ok", R.color.android_book_yes_color, new com.albelix.mfClass.MultiCallback(1, this, alertDialogBuilder28));
                        alertDialogBuilder28.show();
                    }
                }
            }
        }
    }
}
