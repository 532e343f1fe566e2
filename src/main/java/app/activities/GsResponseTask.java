/*
 * Delivers one of many network-response callbacks for the booking, login, slot-picker and top-up
 * screens as a Runnable, chosen by the int branch given at construction. run() switches on that
 * branch, casts owner, payload and request to the types the branch expects, updates the owning
 * screen, and usually reports the outcome through a ServiceRequest and an AnalyticsEventRecorder.
 * Several branches also write the shared FeatureFlags.instance.enabled flag. Branch 12 instead
 * steps an app bar fling by reflection and reposts itself each frame. Branch 13 only forwards to
 * TaskDispatcher.dispatch.
 */
package app.activities;

import android.text.InputType;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.OverScroller;
import android.widget.TextView;

import androidx.compose.material3.v6_2;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.textfield.TextInputLayout;
import com.albelix.abbeycroftleisure.R;
import com.albelix.appUser.repository.AppUserRepository;
import com.albelix.gsActivity.GSLoginActivity;
import com.albelix.gsActivity.SingleDaySlotPickerActivity;
import com.albelix.gsActivity.SlotPickerActivity;
import com.albelix.gsActivity.entity.BookableItem;
import com.albelix.gsActivity.entity.DaySchedule;
import com.albelix.gsActivity.entity.GSSlot;
import com.albelix.gsActivity.entity.SlotDetails;
import com.albelix.gsClass.GSActivityScheduleDetails;
import com.albelix.gsClass.GSActivityScheduleList;
import com.albelix.gsClass.GSTopUpCreditsActivity;
import com.albelix.gsClass.modal.AddOnOption;
import com.albelix.gsClass.modal.GSScheduleItem;
import com.albelix.gsClass.modal.MemberPayInfo;
import com.albelix.gsClass.modal.ThemePrefs;
import com.albelix.module.Module;
import com.albelix.utils.AnalyticsEvent;
import com.albelix.utils.AnalyticsEventRecorder;
import com.albelix.utils.ApiResultType;
import com.albelix.utils.AppUtils;
import com.albelix.utils.FlashMessage;

import accounts.AccountRequest;
import accounts.CommonUtils;

import app.auth2.ApiRequest;
import app.billing.DialogOkListener;
import app.booking.ui.BookingsData;
import app.booking.ui.BookingsListAdapter;
import app.booking.ui.SlotCalendar;
import app.booking.ui.SlotStatusGrid;
import app.booking2.ActionHandler;
import app.booking2.ActivityDetailsCallback;
import app.booking2.BookingCallbacks;
import app.booking2.ScheduleBaseActivity;
import app.booking2.ScheduleListCallback;
import app.booking2.ScheduleListCallbacks;
import club.ClubModel;
import app.clubs.ServiceRequest;
import app.config.AppConfig;
import app.grid.ErrorCallback;
import app.flags.FeatureFlags;
import app.ralrilix.BookingState;
import app.ralrilix.GsBookRequest;
import app.ralrilix.GsRequest;
import app.ralrilix.GsSessionRequest;
import app.ralrilix.GsTokenRequest;
import app.callbacks2.LogoutCallback;
import app.map.binder.ReedSolomonDecoder;
import app.dispatch2.ProviderCallback;
import repository.UserRepository;
import app.schedule2.ScheduleInfo;
import app.tasks.TaskDispatcher;
import app.tasks.TaskHolder;
import app.ui.LinkedMemberFragment;
import app.user.AppUserModel;

import java.text.NumberFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Currency;
import java.util.Locale;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import request.ApiError;
import request.BaseRequest;

import response.ActivityDetailResponseHandler;
import response.AvailabilityResponseHandler;
import response.PriceResponseHandler;
import response.BookingResponseHandler;

/**
 * All four fields are final, so a task built for one branch keeps the same branch and arguments
 * however many times it is run. The types are checked only when run() casts them, so pairing a
 * branch with the wrong owner, payload or request fails with a ClassCastException at run time, not
 * at construction.
 */
public final class GsResponseTask implements Runnable {
    // selects which callback body run() executes
    public final int branch;
    /**
     * Holder the screen is read from. Its type depends on the branch: for example
     * BookingCallbacks.details, ProviderCallback.obj or LogoutCallback.target. In branch 12 it is
     * the app bar behavior whose private members are reached by reflection.
     */
    public final Object owner;
    /**
     * Parsed response on success branches, or an ApiError on failure branches. Branch 12 stores
     * the CoordinatorLayout here, and branch 13 stores the TaskDispatcher.
     */
    public final Object payload;
    /**
     * Originating request, cast to BaseRequest for its url and to GsRequest or ApiRequest when
     * building the analytics event. Branch 12 stores the app bar view here, and branch 13 stores
     * the ErrorCallback.
     */
    public final Object request;

    /**
     * Stores the arguments without checking them; the branch number alone decides how run() will
     * read them.
     */
    public GsResponseTask(Object owner, Object payload, Object request, int branch) {
        this.branch = branch;
        this.owner = owner;
        this.payload = payload;
        this.request = request;
    }

    /**
     * Run by branch 22 after an activity booking fails. It clears the progress UI, shows the error
     * dialog, records the error with the request url, and sends a failure event. The event's
     * sourceId is the schedule item's id when the item has one, otherwise the screen's
     * detailArticleId, and item details are attached only in the first case.
     */
    private final void onBookActivityFailure() {
        // Shared flag; the detail-screen branches set it to true, while onClassListSuccess sets it
        // to false.
        FeatureFlags.instance.enabled = true;

        GSActivityScheduleDetails activity = ((BookingCallbacks) owner).details;
        activity.hideProgress();

        ApiError error = (ApiError) payload;
        GSActivityScheduleDetails.showErrorDialog(activity, error);
        GSActivityScheduleDetails.logRequestError(activity, ApiResultType.ACTIVITY_BOOK_ERROR, error.getDescription(), ((BaseRequest) request).url);

        // The recorder is built from the same request, so the event carries that request's details
        // alongside the error params added next.
        AnalyticsEventRecorder event = activity.buildRequestLog((GsRequest) request);
        event.putErrorParams(error);
        event.putHeadParam(AnalyticsEvent.GS_ACTIVITY_BOOKING_FAILURE.getValue(), "eventType");

        GSScheduleItem item = activity.scheduleItem;
        // A missing item or an item without an id falls back to detailArticleId, so the event
        // always gets some sourceId value, even if that value is null.
        if (item != null && item.getId() != null) {
            event.putHeadParam(activity.scheduleItem.getId(), "sourceId");
            activity.addItemDetail(activity.scheduleItem, event);
        } else {
            event.putHeadParam(activity.detailArticleId, "sourceId");
        }

        event.sendEvent();
        event.submitRecordsAsync();
    }

    /**
     * Run by branch 23 when a refreshed schedule item arrives for the details screen. It replaces
     * the screen's item and carries over the user's payment selections, then redraws the view and
     * logs the success against the request url.
     */
    private final void onBookingListSuccess() {
        FeatureFlags.instance.enabled = true;

        GSActivityScheduleDetails activity = ((ScheduleListCallback) owner).details;
        activity.hideProgress();

        GSScheduleItem data = (GSScheduleItem) payload;
        if (data != null) {
            // Loyalty and cashless choices are copied only when an old item exists and the new one
            // offers paying or booking. For example, an old item with loyalty selected and new
            // data with showBook true keeps loyalty selected. If both showPay and showBook are
            // false, the new item keeps its own defaults.
            if (activity.scheduleItem != null && (data.showPay || data.showBook)) {
                data.setSelectedLoyalty(activity.scheduleItem.getSelectedLoyalty());
                data.setSelectedCashLess(activity.scheduleItem.getSelectedCashLess());
                data.setEnableCashlessInInterface(activity.scheduleItem.isEnableCashlessInInterface());
                data.setEnableLoyaltyInInterface(activity.scheduleItem.isEnableLoyaltyInInterface());
            }
            // A null payload leaves the previous item in place; updateView below still runs in
            // that case.
            activity.scheduleItem = data;
        }

        activity.updateView();
        GSActivityScheduleDetails.logRequest(activity, ApiResultType.BOOKING_LIST_SUCCESS, ((BaseRequest) request).url);
    }

    /**
     * Run by branch 26 when the class list request fails. It empties the list, turns search off,
     * stops the refresh spinner, shows the error in the flash message, reports LIST_ERROR with the
     * error and url, and sends a class-list failure event with a null sourceId.
     */
    private final void onClassListFailure() {
        BaseRequest req = (BaseRequest) request;
        GSActivityScheduleList activity = ((ScheduleListCallbacks) owner).list;

        // Nulling the adapter items and notifying clears any rows left from an earlier load, so
        // stale classes are not shown under the error.
        activity.scheduleListAdapter.items = null;
        activity.scheduleListAdapter.notifyDataSetChanged();
        activity.searchEnabled = false;
        activity.swipeRefreshLayout.setRefreshing(false);

        ApiError error = (ApiError) payload;
        activity.flashMessage.setTitleText(error.getError());
        activity.flashMessage.setSubTitleText(error.getDescription());

        // Error code 1005 gets no retry button text or listener. Any other code gets retry text
        // and a MultiCallback built from this task and the number 25.
        if (error.getCode() != 1005) {
            activity.flashMessage.setReTryButtonText(activity.getString(R.string.re_try));
            activity.flashMessage.setOnButtonClickListener(new MultiCallback(this, 25));
        }

        activity.flashMessage.show();
        // loading and searchQuery are reset before invalidateOptionsMenu so the rebuilt menu
        // reflects the cleared search state and searchEnabled being false.
        activity.loading = false;
        activity.searchQuery = null;
        activity.invalidateOptionsMenu();
        activity.hideProgress();

        ServiceRequest scheduleRequest = new ServiceRequest(ApiResultType.LIST_ERROR);
        Module module = activity.getModule();
        scheduleRequest.putString2("err", error.getDescription());
        scheduleRequest.putString2("rURL", req.url);
        scheduleRequest.putString2("scopeId", activity.getModule().getParam1());

        // The module id is added only when a module exists. The scopeId line above reads
        // getModule() without that check.
        if (module != null) {
            scheduleRequest.putParam("mod", activity.getModule().getId());
        }

        scheduleRequest.execute();

        AnalyticsEventRecorder event = activity.buildRequestLog((GsRequest) req);
        event.putErrorParams(error);
        event.putHeadParam(AnalyticsEvent.GS_CLASS_LIST_FAILURE.getValue(), "eventType");
        event.putHeadParam(null, "sourceId");

        event.sendEvent();
        event.submitRecordsAsync();
    }

    /**
     * Run by branch 25 when the class list arrives. It stores the sessions and global info,
     * enables search only for a non-empty list, re-filters, reports LIST_SUCCESS, shows an
     * empty-state message when there are no sessions, clears the shared flag, refreshes the
     * booking button, and may prompt once for linked members before sending the success event.
     */
    private final void onClassListSuccess() {
        GSActivityScheduleList activity = ((ScheduleListCallbacks) owner).list;
        GsSessionRequest response = (GsSessionRequest) payload;

        activity.allItems = response.sessions;
        activity.globalInfo = response.globalInfo;

        // With zero sessions search is disabled; with one or more it is enabled.
        if (activity.allItems.size() > 0) {
            activity.searchEnabled = true;
        } else {
            activity.searchEnabled = false;
        }

        // The menu is rebuilt here only when no load is flagged as in progress.
        if (!activity.loading) {
            activity.invalidateOptionsMenu();
        }

        // applyFilter runs after allItems is replaced, so the filter works on the new sessions,
        // not the previous list.
        activity.applyFilter();
        activity.swipeRefreshLayout.setRefreshing(false);

        ServiceRequest scheduleRequest = new ServiceRequest(ApiResultType.LIST_SUCCESS);
        if (activity.getModule() != null) {
            scheduleRequest.putParam("mod", activity.getModule().getId());
        }

        scheduleRequest.putString2("scopeId", activity.getModule().getParam1());
        scheduleRequest.execute();

        // An empty list picks its text by displayMode: mode 0 uses the GS_LIST_NEW* strings and
        // any other mode the GS_SPECIFIC_LIST* strings. clearReTryButton runs first, so a retry
        // button set by an earlier failure is not shown with the empty-state message.
        if (activity.allItems == null || activity.allItems.size() == 0) {
            if (activity.displayMode == 0) {
                activity.flashMessage.setTitleText(activity.getString(R.string.GS_LIST_NEWMSGTITLE_EMPTY));
                activity.flashMessage.setSubTitleText(activity.getString(R.string.GS_LIST_NEW_MSG_EMPTY));
            } else {
                activity.flashMessage.setTitleText(activity.getString(R.string.GS_SPECIFIC_LIST_MSGTITLE_EMPTY));
                activity.flashMessage.setSubTitleText(activity.getString(R.string.GS_SPECIFIC_LIST_MSG_EMPTY));
            }

            activity.flashMessage.clearReTryButton();
            activity.flashMessage.show();
        }

        activity.hideProgress();
        // Unlike the detail-screen branches, this path sets the shared flag to false.
        FeatureFlags.instance.enabled = false;

        activity.updateBookingButton();

        // linkedMemberPrompted is set before the prompt is shown. The prompt therefore appears at
        // most once per activity instance, even when the list reloads, and only when linked-member
        // booking is supported.
        if (ThemePrefs.getGsInstance().isLinkedMemberBookingSupported() && !activity.linkedMemberPrompted) {
            activity.linkedMemberPrompted = true;
            activity.showLinkedMemberPrompt();
        }

        AnalyticsEventRecorder event = activity.buildRequestLog((GsRequest) ((BaseRequest) request));
        event.putHeadParam(AnalyticsEvent.GS_CLASS_LIST_SUCCESS.getValue(), "eventType");

        // Only the first session's details go into the event; a list with no sessions adds none.
        if (!activity.allItems.isEmpty()) {
            GSScheduleItem item = activity.allItems.get(0);
            if (item != null) {
                activity.addItemDetail(item, event);
            }
        }

        event.putHeadParam(null, "sourceId");
        // The event ends with success true and status 200 passed to CommonUtils.configureFlags, in
        // place of an explicit sendEvent call.
        CommonUtils.configureFlags(event, "success", Boolean.TRUE, Integer.valueOf(200), "httpStatus");
    }

    /**
     * Run by branch 27 when a profile request fails on a schedule screen. The screen comes from
     * ErrorCallback.target, and markTokenExhausted is called on it before the failure event is
     * built with the error params.
     */
    private final void onProfileFailure() {
        ScheduleBaseActivity activity = (ScheduleBaseActivity) ((ErrorCallback) owner).target;
        activity.markTokenExhausted();

        AnalyticsEventRecorder event = activity.createLogBuilder();
        event.putErrorParams((ApiError) payload);

        // Same MF_PROFILE_FAILURE pattern as branch 11, which does this for the linked-member
        // fragment.
        v6_2.v(AnalyticsEvent.MF_PROFILE_FAILURE, event, "eventType", "sourceId", null);
        v6_2.x(event, (ApiRequest) request, false);
    }

    /**
     * Run by branch 28 when the member pay profile arrives on the top-up screen. It shows or hides
     * the balance, always starts the top-ups list request, and then sends a profile success event.
     */
    private final void onTopUpProfileSuccess() {
        GSTopUpCreditsActivity activity = (GSTopUpCreditsActivity) ((ActionHandler) owner).target;
        activity.creditsInfo = (MemberPayInfo) payload;

        ViewGroup profileWrapper = activity.findViewById(R.id.profile_wrapper);
        // A null profile hides the whole balance area instead of showing an empty balance.
        if (activity.creditsInfo == null) {
            profileWrapper.setVisibility(View.GONE);
        } else {
            TextView currentBalance = activity.findViewById(R.id.current_balance);
            // The catch covers a null payOption or another null inside the display chain. In that
            // case the balance text is set to a formatted zero and the wrapper ends hidden.
            try {
                profileWrapper.setVisibility(View.VISIBLE);
                currentBalance.setText(activity.creditsInfo.payOption.getTotalCashLessToDisplay());
            } catch (NullPointerException e) {
                NumberFormat currencyFormat = NumberFormat.getCurrencyInstance();
                // Looking up the UK currency and then looking it up again by its code gives the
                // same currency. format(0L) therefore renders a zero amount in pounds, for example
                // £0.00 under a UK default locale, while the separators follow the device's
                // default locale.
                currencyFormat.setCurrency(Currency.getInstance(Currency.getInstance(Locale.UK).getCurrencyCode()));
                currentBalance.setText(currencyFormat.format(0L));
                currentBalance.setTextColor(ThemePrefs.getStyleInstance().getThemeContrastColor());
                profileWrapper.setVisibility(View.GONE);
            }
        }

        // The top-ups request is sent whether or not the profile was null, so the list loads even
        // when the balance is hidden. The handler gets the screen's retryListener and the value 3,
        // and starts with an empty result list.
        BookingResponseHandler topUpsRequest = new BookingResponseHandler(activity.retryListener, 3);
        topUpsRequest.result = new ArrayList<>();
        String topUpUrl = v6_2.D(AppConfig.getInstance().getRalriLix(), "/api/gettopups");
        topUpsRequest.url = topUpUrl;
        // The top-ups request is sent with authMode 1 and the module's provider id as a string.
        topUpsRequest.authMode = 1;
        topUpsRequest.providerId = activity.getModule().getProviderIdAsString();
        topUpsRequest.execute();

        AnalyticsEventRecorder event = activity.buildRequestLog((GsRequest) ((BaseRequest) request));
        v6_2.v(AnalyticsEvent.GS_USER_PROFILE_SUCCESS, event, "eventType", "sourceId", null);
        CommonUtils.configureFlags(event, "success", Boolean.TRUE, Integer.valueOf(200), "httpStatus");
    }

    /**
     * Each case returns, so exactly one branch body runs per call. Branches 22, 23 and 25 to 28
     * delegate to the private methods above. The default case covers every other value, including
     * 29 and above and negative numbers.
     */
    @Override
    public final void run() {
        int b = this.branch;
        Object req = this.request;
        Object data = this.payload;
        Object target = this.owner;
        switch (b) {
            // Global info success on the login screen. The server-supplied keyboard types and
            // labels are applied to the username and password fields, the progress UI is hidden,
            // and the result is reported.
            case 0:  {
                BaseRequest request = (BaseRequest) req;
                GSLoginActivity activity = (GSLoginActivity)((LogoutCallback)target).target;

                TextInputLayout txtUserNameLayer = activity.findViewById(R.id.gs_login_username_layout);
                EditText txtUserName = null;
                try {
                    // A failed lookup leaves txtUserName null; the next try block then throws and
                    // silently skips both the input type and the hint.
                    txtUserName = activity.findViewById(R.id.gs_login_username);
                } catch (Exception e) {

                }

                ScheduleInfo info = (ScheduleInfo) data;
                activity.globalInfo = info.globalInfo;

                // The result of isAllowsSelfRegistration is not used here.
                if (info.globalInfo != null) {
                    info.globalInfo.isAllowsSelfRegistration();
                }
                try {
                    int kbtype = activity.globalInfo.authUserKbType;
                    // 32 is InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS. It is widened to 524288 |
                    // 32 | 1 = 524321, an email text field without suggestions. Any other value
                    // from the server is applied unchanged.
                    if (32 == activity.globalInfo.authUserKbType)
                        kbtype = InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS | InputType.TYPE_CLASS_TEXT;

                    txtUserName.setInputType(kbtype);
                    // The hint follows setInputType in the same try, so it is skipped whenever the
                    // input type cannot be set.
                    txtUserNameLayer.setHint(activity.globalInfo.getAuthUserLabel());

                } catch (Exception e) {
                }

                TextInputLayout txtPasswordLayer = activity.findViewById(R.id.gs_login_password_layout);
                EditText txtPassword = null;
                try {
                    txtPassword = activity.findViewById(R.id.gs_login_password);
                } catch (Exception e) {

                }
                try {

                    // The hint comes first here, so the password hint is still applied when the
                    // password field itself is missing.
                    txtPasswordLayer.setHint(activity.globalInfo.getAuthPassLabel());
                    // TYPE_TEXT_VARIATION_PASSWORD is 128, OR'd with the server value. For
                    // example, a server value of 1 (TYPE_CLASS_TEXT) gives 129, a masked text
                    // field.
                    int passKbType = InputType.TYPE_TEXT_VARIATION_PASSWORD | activity.globalInfo.authPassKbType;
                    txtPassword.setInputType(passKbType);
                } catch (Exception e) {
                }

                activity.hideProgress();

                ServiceRequest serviceRequest = new ServiceRequest(ApiResultType.ACTIVITY_GLOBAL_INFO_SUCCESS);
                Module module = activity.getModule();

                serviceRequest.putString2("rURL", request.url);

                // scopeId and mod are reported only when the screen has a module; rURL is always
                // sent.
                if (module != null) {
                    serviceRequest.putString2("scopeId", activity.getModule().getParam1());
                    serviceRequest.putParam("mod", activity.getModule().getId());
                }

                serviceRequest.execute();

                AnalyticsEventRecorder recorder = activity.buildRequestLog((GsRequest) request);
                v6_2.v(AnalyticsEvent.GS_GLOBAL_INFO_SUCCESS, recorder, "eventType", "sourceId", null);
                CommonUtils.configureFlags(recorder, "success", Boolean.TRUE, Integer.valueOf(200), "httpStatus");
                return;
            }
            // Global info failure on the login screen: the progress UI is hidden and the error is
            // reported. No message is shown to the user from this branch.
            case 1: {
                GSLoginActivity activity = (GSLoginActivity)((LogoutCallback)target).target;
                activity.hideProgress();
                ApiError error = (ApiError)data;

                ServiceRequest serviceRequest = new ServiceRequest(ApiResultType.ACTIVITY_GLOBAL_INFO_ERROR);
                Module module = activity.getModule();


                serviceRequest.putString2("err", error.getDescription());
                BaseRequest request = (BaseRequest) req;
                serviceRequest.putString2("rURL", request.url);

                if (module != null) {
                    serviceRequest.putString2("scopeId", activity.getModule().getParam1());
                    serviceRequest.putParam("mod", activity.getModule().getId());
                }

                serviceRequest.execute();

                AnalyticsEventRecorder recorder = activity.buildRequestLog((GsRequest) request);
                v6_2.v(AnalyticsEvent.GS_GLOBAL_INFO_FAILURE, recorder, "eventType", "sourceId", null);
                recorder.putErrorParams(error);
                recorder.sendEvent();
                recorder.submitRecordsAsync();
                return;
            }
            // Login success. Nothing happens, not even the analytics event, unless a current club
            // with an account id is configured.
            case 2: {
                BaseRequest request = (BaseRequest) req;
                LoginCallbacks callbacks = (LoginCallbacks) target;
                GSLoginActivity activity = callbacks.activity;
                ClubModel club = AppConfig.getInstance().getCurrentClub();

                if (club != null && club.getAccountId() != null) {
                    AppUserModel model = (AppUserModel) data;
                    // The response model is completed with the typed credentials, the module's
                    // provider id and the club's account id before being stored as currentUser.
                    activity.currentUser = model.withUserName(activity.username)
                            .withPassword(activity.password)
                            .withProviderId(activity.getModule().getProviderIdAsString())
                            .withAccountId(club.getAccountId());

                    AnalyticsEventRecorder recorder = activity.buildRequestLog((GsRequest) request);
                    v6_2.v(AnalyticsEvent.GS_LOGIN_SUCCESS, recorder, "eventType", "sourceId", null);

                    recorder.putResponseParam(Boolean.TRUE, "success");
                    recorder.putResponseParam(Integer.valueOf(200), "httpStatus");
                    recorder.putResponseParam(null, "body");

                    // The member id from the response is sent as externalIdentityId, and the
                    // callback's loginSource as the username header.
                    recorder.putHeadParam(activity.currentUser.getMemberId(), "externalIdentityId");
                    recorder.putHeadParam(callbacks.loginSource, "username");
                    recorder.putResponseParam(null, "params");
                    // Only the part before the first '?' is logged, so query parameters stay out
                    // of the event. A url without '?' is logged whole.
                    String[] urlParts = request.url.split("\\?");
                    recorder.putResponseParam(urlParts[0], "url");

                    recorder.sendEvent();
                    recorder.submitRecordsAsync();

                    UserRepository.getMFUserForCurrentAccount();

                    // Requests a token with the same credentials and keeps the session open. Its
                    // response comes back through GsIdentityTokenCallbacks with mode 1.
                    GsTokenRequest tokenRequest = new GsTokenRequest(new GsIdentityTokenCallbacks(activity, 1));

                    tokenRequest.providerId = activity.getModule().getProviderIdAsString();
                    tokenRequest.addHeader("user", activity.currentUser.getUserName());
                    tokenRequest.addHeader("pw", activity.currentUser.getPassword());
                    tokenRequest.keepSession = true;
                    tokenRequest.execute();
                }
                return;
            }
            // Token success after login. The JWT from the token request is handed to
            // updateExternalProfile, and a token success event is sent with sourceId
            // fetchTokenForLogin.
            case 3: {
                UserRepository.getMFUserForCurrentAccount();
                GsIdentityTokenCallbacks listener = (GsIdentityTokenCallbacks) target;
                GSLoginActivity activity = listener.activity;
                String jwtToken = ((GsTokenRequest) data).jwtToken;
                // This local is not read again in this branch.
                int[] buttonIds = GSLoginActivity.loginButtonIds;
                activity.updateExternalProfile(jwtToken);

                AnalyticsEventRecorder recorder = listener.activity.buildRequestLog((GsRequest) ((BaseRequest) req));
                recorder.putHeadParam(AnalyticsEvent.GS_TOKEN_SUCCESS.getValue(), "eventType");
                recorder.putHeadParam("fetchTokenForLogin", "sourceId");
                CommonUtils.configureFlags(recorder, "success", Boolean.TRUE, Integer.valueOf(200), "httpStatus");
                return;
            }
            // External profile result after the token step. Here the callback's loginSource is
            // stored as the user's access token, and the profile's member id becomes the mf user
            // id.
            case 4: {
                LoginCallbacks holder = (LoginCallbacks) target;
                GSLoginActivity activity = holder.activity;
                // The outer catch swallows any exception, so a failure anywhere in this branch
                // skips the rest of it, including the success event, without any message.
                try {

                    AppUserModel profile = (AppUserModel) data;
                    if (profile != null) {
                        AppUserModel updatedUser = activity.currentUser
                                .withAccessToken(holder.loginSource)
                                .withMfUserId(profile.getMemberId());
                        try {
                            // This blocks the thread running this task for up to 10 seconds while
                            // the save completes. An interrupt, save failure or timeout is
                            // ignored, and the in-memory currentUser is still replaced below.
                            AppUserRepository.getInstance()
                                    .saveModelAsync(updatedUser)
                                    .get(10000L, TimeUnit.MILLISECONDS);

                        } catch (InterruptedException | ExecutionException | TimeoutException e) {

                        }
                        activity.currentUser = updatedUser;
                        // Logout and the login event happen only when a profile was returned. A
                        // null profile goes straight to the event below with the existing
                        // currentUser.
                        AccountRequest.logout();
                        GSLoginActivity.sendLoginEvent(activity);
                    }

                    AnalyticsEventRecorder recorder = activity.createLogBuilder();
                    recorder.putHeadParam(AnalyticsEvent.SL_LOGIN_USER_SUCCESS.getValue(), "eventType");
                    recorder.putHeadParam(null, "sourceId");
                    recorder.putResponseParam(null, "body");
                    recorder.putResponseParam(null, "params");
                    // The same member id is sent under both memberId and externalIdentityId.
                    recorder.putHeadParam(activity.currentUser.getMemberId(), "memberId");
                    recorder.putHeadParam(activity.currentUser.getMemberId(), "externalIdentityId");
                    recorder.putResponseInfo((ApiRequest) req, true);

                    recorder.sendEvent();
                    recorder.submitRecordsAsync();
                } catch (Exception e) {

                }
                return;
            }
            // Bookings list success on DetailScreen. A non-null result replaces the adapter data,
            // shows the list and stops the refresh spinner. updateEmptyState and the success
            // logging run even when the result is null.
            case 5: {
                BaseRequest request = (BaseRequest) req;
                DetailScreen activity = (DetailScreen)((ProviderCallback)target).obj;

                BookingsData bookings = (BookingsData) data;
                if (bookings != null) {
                    activity.globalInfo = bookings.globalInfo;

                    BookingsListAdapter adapter = activity.adapter;
                    Integer.toString(adapter.getActiveItems().size());
                    // The adapter's data is replaced before notifyDataSetChanged, so the list
                    // redraws from the new bookings.
                    adapter.data = bookings;
                    adapter.notifyDataSetChanged();
                    activity.listView.setVisibility(View.VISIBLE);
                    activity.swipeRefresh.setRefreshing(false);
                }

                activity.updateEmptyState();

                DetailScreen.sendRedirect(activity, ApiResultType.BOOKING_LIST_SUCCESS, request.url);
                AnalyticsEventRecorder recorder = activity.addRequestParams((GsRequest) request);
                v6_2.v(AnalyticsEvent.GS_MYBOOKINGS_SUCCESS, recorder, "eventType", "sourceId", null);
                CommonUtils.configureFlags(recorder, "success", Boolean.TRUE, Integer.valueOf(200), "httpStatus");
                return;
            }
            // Bookings list failure on DetailScreen. The spinner stops in every case, and the
            // error is reported whichever path runs.
            case 6: {
                BaseRequest request = (BaseRequest) req;
                DetailScreen activity = (DetailScreen)((ProviderCallback)target).obj;
                activity.swipeRefresh.setRefreshing(false);

                ApiError error = (ApiError) data;
                // Code 1007 hands off to onSessionExpired instead of showing the flash message.
                // Every other code shows the error with a visible retry button.
                if (error.getCode() == 1007) {
                    activity.onSessionExpired();
                } else {
                    activity.flashMessage.setTitleText(error.getError());
                    activity.flashMessage.setSubTitleText(error.getDescription());
                    activity.flashMessage.reTryButton.setVisibility(View.VISIBLE);
                    activity.flashMessage.setOnButtonClickListener(new ReedSolomonDecoder(this, 16));
                    activity.flashMessage.show();
                }
                DetailScreen.sendRedirectWithError(activity, ApiResultType.BOOKING_LIST_ERROR, error.getDescription(), request.url);
                AnalyticsEventRecorder recorder = activity.addRequestParams((GsRequest) request);
                v6_2.v(AnalyticsEvent.GS_MYBOOKINGS_FAILURE, recorder, "eventType", "sourceId", null);
                recorder.putErrorParams(error);
                recorder.sendEvent();
                recorder.submitRecordsAsync();
                return;
            }
            // Availability success on the single-day slot picker. The pending-request flag and the
            // progress UI are cleared first, so they are reset even when the response turns out
            // empty.
            case 7: {
                BaseRequest request = (BaseRequest) req;
                SingleDaySlotPickerActivity activity = ((SlotPickerCallbacks) target).activity;
                activity.hideProgress();
                activity.requestPending = false;
                activity.hideProgressMessage();

                AvailabilityResponseHandler response = (AvailabilityResponseHandler) data;
                // A null response, or one with no bookable items, shows the no-data message
                // instead of updating the grid, and nothing is reported to ServiceRequest or
                // analytics.
                if (response != null && response.availability.bookableItems.size() != 0) {
                    Long maxBookable = response.availability.maxBookableTime;
                    // The day strip moves to the response's maxBookableTime when that differs from
                    // the selected day, and is then redrawn.
                    if (maxBookable != (Long) activity.dayAdapter.selectedDay) {
                        activity.dayAdapter.selectDay(maxBookable);
                        activity.dayPickerView.invalidate();
                    }

                    // Slot height is the normal dimension unless the module shows activity density
                    // and the day has availability, in which case the large dimension is used. The
                    // chosen value is written to offsetX.
                    int slotHeight = (int) activity.getResources().getDimension(R.dimen.gs_slot_height);
                    if (activity.getModule().getShowActivityDensity().booleanValue() && response.availability.hasAvailability) {
                        slotHeight = (int) activity.getResources().getDimension(R.dimen.gs_slot_height_large);
                    }

                    activity.slotPickerView.offsetX = slotHeight;
                    // The cache is keyed by the response's day index as a string. pendingDays
                    // records the same keys in arrival order, so its head is the oldest cached
                    // day.
                    activity.slotCache.put(Integer.toString(response.index), response.availability);
                    SlotStatusGrid slotGrid = activity.slotPickerAdapter;
                    DaySchedule availability = response.availability;
                    ArrayList items = new ArrayList(response.availability.bookableItems.values());
                    slotGrid.gridConfig = availability;
                    // The grid gets the day's schedule as its configuration and the bookable items
                    // as its rows; the order of the rows is whatever the map's values() returns.
                    slotGrid.list = items;
                    activity.pendingDays.add(Integer.toString(response.index));

                    // The cache is capped: when a seventh day makes the size 7, the oldest key is
                    // polled and removed, bringing it back to 6. For example, with days 0 to 5
                    // cached, caching day 6 evicts day 0.
                    if (activity.slotCache.size() > 6) {
                        String oldKey = activity.pendingDays.poll();
                        activity.slotCache.remove(oldKey);
                    }

                    // updateMetrics(true) runs before invalidate, so the redraw uses the new
                    // offsetX and grid contents.
                    activity.slotPickerView.updateMetrics(true);
                    activity.slotPickerView.invalidate();

                    ServiceRequest serviceRequest = new ServiceRequest(ApiResultType.ACTIVITY_AVAILABILITY_SUCCESS);
                    Module module = activity.getModule();
                    serviceRequest.putString2("rURL", request.url);

                    if (module != null) {
                        serviceRequest.putString2("scopeId", activity.getModule().getParam1());
                        serviceRequest.putParam("mod", activity.getModule().getId());
                    }

                    // activityId is always added here, so this path needs scheduleItem to be
                    // non-null.
                    serviceRequest.putString2("activityId", activity.scheduleItem.getId());
                    serviceRequest.execute();

                    AnalyticsEventRecorder recorder = activity.buildRequestLog((GsRequest) request);
                    recorder.putHeadParam(AnalyticsEvent.GS_ACTIVITY_AVAILABILITY_SUCCESS.getValue(), "eventType");
                    activity.addItemDetail(activity.scheduleItem, recorder);
                    recorder.putHeadParam(activity.scheduleItem.getId(), "sourceId");

                    CommonUtils.configureFlags(recorder, "success", Boolean.TRUE, Integer.valueOf(200), "httpStatus");
                } else {
                    activity.getProgressMessage().setSubTitleText(activity.getResources().getString(R.string.gs_activity_slot_picker_single_no_data_found));
                    activity.getProgressMessage().show();
                }
                return;
            }
            // Availability failure on the single-day slot picker. The request flag and progress
            // are cleared and the error title and description are shown in the progress message.
            case 8: {
                BaseRequest request = (BaseRequest) req;
                SingleDaySlotPickerActivity activity = ((SlotPickerCallbacks) target).activity;
                activity.requestPending = false;
                activity.hideProgress();

                activity.hideProgressMessage();
                activity.getProgressMessage().setTitleText(((ApiError) data).getError());
                activity.getProgressMessage().setSubTitleText(((ApiError) data).getDescription());

                // Code 1007 removes the stored user for this provider, sends a forced-logout
                // event, and turns the button into a Login button backed by a LogoutCallback built
                // from this task and 29. Other codes get a retry listener instead.
                if (((ApiError) data).getCode() == 1007) {
                    UserRepository.removeUserByProvider(activity.getModule().getProviderIdAsString());
                    AnalyticsEventRecorder recorder = activity.createLogBuilder();
                    recorder.putHeadParam(AnalyticsEvent.GS_FORCED_LOGOUT.getValue(), "eventType");
                    recorder.sendEvent();
                    recorder.submitRecordsAsync();
                    activity.getProgressMessage().setButtonText("Login");
                    activity.getProgressMessage().setOnButtonClickListener(new LogoutCallback(this, 29));
                } else {
                    activity.getProgressMessage().setOnButtonClickListener(new ReedSolomonDecoder(this, 18));
                }
                activity.getProgressMessage().show();

                // Reporting and the failure event run for both paths, with the schedule item's id
                // as sourceId.
                ApiError error = (ApiError) data;
                ServiceRequest serviceRequest = new ServiceRequest(ApiResultType.ACTIVITY_AVAILABILITY_ERROR);
                Module module = activity.getModule();
                serviceRequest.putString2("err", error.getDescription());
                serviceRequest.putString2("rURL", request.url);
                if (module != null) {
                    serviceRequest.putString2("scopeId", activity.getModule().getParam1());
                    serviceRequest.putParam("mod", activity.getModule().getId());
                }
                serviceRequest.putString2("activityId", activity.scheduleItem.getId());
                serviceRequest.execute();

                AnalyticsEventRecorder recorder = activity.buildRequestLog((GsRequest) request);
                recorder.putHeadParam(AnalyticsEvent.GS_ACTIVITY_AVAILABILITY_FAILURE.getValue(), "eventType");
                recorder.putHeadParam(activity.scheduleItem.getId(), "sourceId");

                activity.addItemDetail(activity.scheduleItem, recorder);
                recorder.putErrorParams(error);
                recorder.sendEvent();
                recorder.submitRecordsAsync();
                return;
            }
            // Availability success on the multi-day slot picker. The parsed day ranges are stored
            // on the screen before checking whether any days came back.
            case 9: {
                BaseRequest request = (BaseRequest) req;
                SlotPickerActivity activity = (SlotPickerActivity)((ProviderCallback)target).obj;
                activity.hideProgress();
                AvailabilityResponseHandler response = (AvailabilityResponseHandler) data;
                activity.slotRanges = response.availabilityParser;
                // Null ranges or no day keys fall through to the no-data flash message. On that
                // path slotsRequested and endOfPageNotified are left unchanged, and nothing is
                // reported.
                if (activity.slotRanges != null && activity.slotRanges.dayKeys.size() != 0) {
                    int defaultSlotHeight = (int) activity.getResources().getDimension(R.dimen.gs_slot_height);
                    if (activity.getModule().getShowActivityDensity().booleanValue() && activity.slotRanges.hasAvailability) {
                        defaultSlotHeight = (int) activity.getResources().getDimension(R.dimen.gs_slot_height_large);
                    }
                    activity.slotPicker.offsetX = defaultSlotHeight;
                    // endReached is only ever set to true here, never cleared; a later response
                    // within range leaves it set.
                    if (activity.slotRanges.beyondMaxBookable) {
                        activity.slotPicker.endReached = true;
                    }
                    SlotCalendar slotCalendar = activity.slotPickerData;
                    slotCalendar.gridConfig = activity.slotRanges;
                    // One label per available day is built from startDate. Each clone gets
                    // day-of-month plus i, and the lenient Calendar rolls overflow into the next
                    // month: starting on day 30 of a 31-day month, i = 2 gives day 32, which
                    // becomes the 1st of the following month. Labels use two-digit day, unpadded
                    // month and two-digit year.
                    int availableDays = slotCalendar.getDayCount();
                    SimpleDateFormat dateFormat = new SimpleDateFormat("dd-M-yy");
                    slotCalendar.timeList = new ArrayList();
                    for (int i = 0; i < availableDays; i++) {
                        Calendar date = (Calendar) slotCalendar.startDate.clone();
                        date.set(Calendar.DAY_OF_MONTH, date.get(Calendar.DAY_OF_MONTH) + i);
                        slotCalendar.timeList.add(dateFormat.format(date.getTime()));
                    }

                    activity.slotPicker.invalidate();
                    // Both request flags are cleared only after the new days are in place.
                    activity.slotPicker.endOfPageNotified = false;
                    activity.slotsRequested = false;

                    ServiceRequest serviceRequest = new ServiceRequest(ApiResultType.ACTIVITY_AVAILABILITY_SUCCESS);
                    Module module = activity.getModule();
                    serviceRequest.putString2("rURL", request.url);
                    if (module != null) {
                        serviceRequest.putString2("scopeId", activity.getModule().getParam1());
                        serviceRequest.putParam("mod", activity.getModule().getId());
                    }
                    serviceRequest.execute();

                    AnalyticsEventRecorder recorder = activity.buildRequestLog((GsRequest) request);
                    recorder.putHeadParam(AnalyticsEvent.GS_ACTIVITY_AVAILABILITY_SUCCESS.getValue(), "eventType");
                    activity.addItemDetail(activity.scheduleItem, recorder);
                    // sourceId is the bookable item's id, not the schedule item's id used for the
                    // item details above.
                    recorder.putHeadParam(activity.bookableItem.id, "sourceId");

                    CommonUtils.configureFlags(recorder, "success", Boolean.TRUE, Integer.valueOf(200), "httpStatus");
                } else {
                    // Each empty result adds a new FlashMessage view to the container rather than
                    // reusing an existing one.
                    FlashMessage flashMessage = new FlashMessage(activity, null);
                    flashMessage.setSubTitleText(activity.getResources().getString(R.string.gs_activity_slot_picker_single_no_data_found));
                    ((ViewGroup) activity.findViewById(R.id.container)).addView(flashMessage);
                    flashMessage.show();
                }

                return;
            }
            // Availability failure on the multi-day slot picker. slotsRequested is cleared first,
            // so the picker is not left marked as waiting whichever path follows.
            case 10: {
                BaseRequest request = (BaseRequest) req;
                SlotPickerActivity activity = (SlotPickerActivity)((ProviderCallback)target).obj;
                activity.slotsRequested = false;
                activity.hideProgress();

                ApiError error = (ApiError) data;
                // Code 1007 clears the stored credentials and the stored user for this provider
                // and shows no message. Other codes show a new flash message with a retry
                // listener.
                if (error.getCode() == 1007) {
                    AppUtils.clearCredentials(activity.getModule().getProviderIdAsString(), null);
                    UserRepository.removeUserByProvider(activity.getModule().getProviderIdAsString());
                } else {
                    FlashMessage flashMessage = new FlashMessage(activity, null);
                    flashMessage.setTitleText(error.getError());
                    flashMessage.setSubTitleText(error.getDescription());
                    flashMessage.setOnButtonClickListener(new ReedSolomonDecoder(this, 19));
                    ((ViewGroup) activity.findViewById(R.id.container)).addView(flashMessage);
                    flashMessage.show();
                }

                ServiceRequest serviceRequest = new ServiceRequest(ApiResultType.ACTIVITY_AVAILABILITY_ERROR);
                Module module = activity.getModule();
                serviceRequest.putString2("err", error.getDescription());
                serviceRequest.putString2("rURL", request.url);

                if (module != null) {
                    serviceRequest.putString2("scopeId", activity.getModule().getParam1());
                    serviceRequest.putParam("mod", activity.getModule().getId());
                }
                serviceRequest.execute();

                AnalyticsEventRecorder recorder = activity.buildRequestLog((GsRequest) request);
                recorder.putErrorParams(error);
                recorder.putHeadParam(AnalyticsEvent.GS_ACTIVITY_AVAILABILITY_FAILURE.getValue(), "eventType");
                BookableItem bookableItem = activity.bookableItem;
                // Item details are attached only when the bookable item has an id. A missing
                // bookable item leaves sourceId unset.
                if (bookableItem != null && bookableItem.id != null) {
                    recorder.putHeadParam(bookableItem.id, "sourceId");
                    activity.addItemDetail(activity.scheduleItem, recorder);
                } else if (bookableItem != null) {
                    recorder.putHeadParam(bookableItem.id, "sourceId");
                }

                recorder.sendEvent();
                recorder.submitRecordsAsync();
                return;
            }
            // Profile failure in the linked-member fragment. The session is ended via
            // onSessionExpired, and the failure event is built from the fragment's base params
            // plus the error.
            case 11: {
                LinkedMemberFragment fragment = (LinkedMemberFragment)((ProviderCallback)target).obj;
                fragment.onSessionExpired();

                AnalyticsEventRecorder recorder = fragment.buildBaseParams();
                recorder.putErrorParams((ApiError) data);

                v6_2.v(AnalyticsEvent.MF_PROFILE_FAILURE, recorder, "eventType", "sourceId", null);

                v6_2.x(recorder, (ApiRequest) req, false);
                return;
            }
            case 12: {
                // steps an app bar fling until the scroller has finished, then settles the bar
                CoordinatorLayout parent = (CoordinatorLayout) data;
                Object obj = target;
                View child = (View) req;
                // A null app bar view ends the branch without touching the scroller, so the fling
                // simply stops.
                if (child != null) {
                    // the behavior's and the bar's members used here are non-public in Material:
                    // reached by reflection
                    try {
                        Class<?> header = Class.forName("com.google.android.material.appbar.HeaderBehavior");
                        Class<?> base = Class.forName("com.google.android.material.appbar.AppBarLayout$BaseBehavior");
                        java.lang.reflect.Field scrollerField = header.getDeclaredField("scroller");
                        scrollerField.setAccessible(true);
                        // owner must be a HeaderBehavior subclass instance for this field read. A
                        // null scroller ends the branch with no snapping.
                        OverScroller overScroller = (OverScroller) scrollerField.get(obj);
                        if (overScroller != null) {
                            // While the scroller is still moving, its current Y is applied as the
                            // header offset and this same task is posted for the next animation
                            // frame. Returning here defers the snap and lift handling until the
                            // scroller reports it has finished.
                            if (overScroller.computeScrollOffset()) {
                                java.lang.reflect.Method applyOffset = header.getDeclaredMethod("setHeaderTopBottomOffset", CoordinatorLayout.class, View.class, int.class);
                                applyOffset.setAccessible(true);
                                applyOffset.invoke(obj, parent, child, ((OverScroller) scrollerField.get(obj)).getCurrY());
                                child.postOnAnimation(this);
                                return;
                            }
                            java.lang.reflect.Method snap = base.getDeclaredMethod("snapToChildIfNeeded", CoordinatorLayout.class, AppBarLayout.class);
                            snap.setAccessible(true);
                            // The cast requires the child to be an AppBarLayout; any other view
                            // fails here with a ClassCastException.
                            snap.invoke(obj, parent, (AppBarLayout) child);
                            java.lang.reflect.Field liftOnScroll = AppBarLayout.class.getDeclaredField("liftOnScroll");
                            liftOnScroll.setAccessible(true);
                            // The lifted state is recomputed only when the bar lifts on scroll,
                            // based on the first scrolling child the behavior finds in the parent.
                            if (liftOnScroll.getBoolean(child)) {
                                java.lang.reflect.Method findFirst = base.getDeclaredMethod("findFirstScrollingChild", CoordinatorLayout.class);
                                findFirst.setAccessible(true);
                                java.lang.reflect.Method shouldLift = AppBarLayout.class.getDeclaredMethod("shouldLift", View.class);
                                shouldLift.setAccessible(true);
                                java.lang.reflect.Method setLiftedState = AppBarLayout.class.getDeclaredMethod("setLiftedState", boolean.class);
                                setLiftedState.setAccessible(true);
                                setLiftedState.invoke(child, shouldLift.invoke(child, findFirst.invoke(obj, parent)));
                            }
                        }
                    } catch (ReflectiveOperationException e) {
                        throw new RuntimeException(e);
                    }
                }
                return;
            }
            // Only the second constructor sets branch 13. Its three arguments are passed back to
            // TaskDispatcher.dispatch in the order payload, request, owner.
            case 13: {
                TaskDispatcher.dispatch((TaskDispatcher) data, (ErrorCallback) req, (TaskHolder) target);
                return;
            }
            // Booking success on the details screen. It stores the booking reference, logs and
            // sends the success event, and then either starts payment or refreshes bookings and
            // shows a confirmation dialog.
            case 14: {
                GSActivityScheduleDetails activity = ((ActivityDetailsCallback) target).details;
                activity.hideProgress();
                GSScheduleItem item = activity.scheduleItem;
                GsBookRequest bookRequest = (GsBookRequest) data;
                item.setBookingRef(bookRequest.bookingRef);
                FeatureFlags.instance.enabled = true;
                BaseRequest request = (BaseRequest) req;
                GSActivityScheduleDetails.logRequest(activity, ApiResultType.BOOK_SUCCESS, request.url);
                // The OK listener wraps this task with 16. It is attached only to the plain
                // success dialog, not to the waiting-list one.
                DialogOkListener okListener = new DialogOkListener(this, 16);

                AnalyticsEventRecorder recorder = activity.buildRequestLog((GsRequest) request);
                // A detailType of 333 is logged as an activity booking with itemType activity; any
                // other value is logged as a class booking.
                if (activity.detailType == 333) {
                    recorder.putHeadParam(AnalyticsEvent.GS_ACTIVITY_BOOKING_SUCCESS.getValue(), "eventType");
                    recorder.putDetailParam("itemType", "activity");
                } else {
                    recorder.putHeadParam(AnalyticsEvent.GS_CLASS_BOOKING_SUCCESS.getValue(), "eventType");
                    recorder.putDetailParam("itemType", "class");
                }

                if (activity.scheduleItem != null && activity.scheduleItem.getId() != null) {
                    recorder.putHeadParam(activity.scheduleItem.getId(), "sourceId");
                    activity.addItemDetail(activity.scheduleItem, recorder);
                } else {
                    recorder.putHeadParam(activity.detailArticleId, "sourceId");
                }

                recorder.putDetailParam("bookingResponse", bookRequest.response);
                recorder.putResponseParam(Boolean.TRUE, "success");
                recorder.putResponseParam(Integer.valueOf(200), "httpStatus");

                // Party add-ons are logged only when the SUPPORT_PARTY_BOOKING_CAPABILITY
                // preference is true. The preference defaults to false when absent.
                if (ThemePrefs.getGsInstance().getPrefs().getBoolean("SUPPORT_PARTY_BOOKING_CAPABILITY", false)) {
                    try {
                        JSONArray addons = new JSONArray();
                        for (int i = 0; i < activity.scheduleItem.getAddonOptions().size(); i++) {
                            AddOnOption option = activity.scheduleItem.getAddonOptions().get(i);
                            // Only options with a selected count above zero are included. For
                            // example, options counted 0 and 2 yield a one-element array with the
                            // second option. An empty array is not attached at all.
                            if (option.getSelectedCount().intValue() > 0) {
                                JSONObject addon = new JSONObject();
                                addon.put("id", option.getId());
                                addon.put("name", option.getName());
                                addon.put("cost", option.getCost());
                                addon.put("count", option.getSelectedCount());
                                addons.put(addon);
                            }
                        }
                        if (addons.length() > 0) {
                            recorder.putDetailParam("partyBookingAddons", addons);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                // The event is sent before payment or the dialog, so it records the booking even
                // if the user abandons payment.
                recorder.sendEvent();
                recorder.submitRecordsAsync();

                // When payment is required, launchPayment runs and the bookings are not refreshed
                // here.
                if (bookRequest.paymentRequired) {
                    activity.launchPayment();
                } else {
                    activity.fetchBookings();
                    // A waiting-list booking gets its own title and message and a null listener;
                    // every other status gets the success dialog with okListener.
                    if (bookRequest.bookingStatus == BookingState.BookedOnWaitingList) {
                        activity.showAlertDialog(activity.getString(R.string.GS_BOOKING_MSGTITLE_SUCCESS_ONWAITLIST),
                                activity.getString(R.string.GS_BOOKING_MSG_SUCCESS_ONWAITLIST), null);
                    } else {
                        activity.showAlertDialog(activity.getString(R.string.GS_BOOKING_MSGTITLE_SUCESS),
                                activity.getString(R.string.GS_BOOKING_MSG_SUCESS), okListener);
                    }
                }
                return;
            }
            // Booking failure on the details screen. The error dialog is shown first, ahead of the
            // guarded block.
            case 15: {
                BaseRequest request = (BaseRequest) req;
                ActivityDetailsCallback callbacks = (ActivityDetailsCallback) target;
                GSActivityScheduleDetails activity = callbacks.details;
                ApiError error = (ApiError) data;
                GSActivityScheduleDetails.showErrorDialog(activity, error);
                // A NullPointerException from hiding progress, refetching or error logging is
                // swallowed, so the flag update and the failure event below still run.
                try {
                    activity.hideProgress();
                    activity.fetchBookings();
                    GSActivityScheduleDetails.logRequestError(activity, ApiResultType.BOOK_ERROR,
                            error.getDescription(), request.url);
                } catch (NullPointerException npe) {
                }
                FeatureFlags.instance.enabled = true;

                AnalyticsEventRecorder recorder = activity.buildRequestLog((GsRequest) request);
                recorder.putErrorParams(error);
                // This event is always logged as a class booking failure, whatever the detail
                // type.
                recorder.putHeadParam(AnalyticsEvent.GS_CLASS_BOOKING_FAILURE.getValue(), "eventType");

                if (activity.scheduleItem != null && activity.scheduleItem.getId() != null) {
                    recorder.putHeadParam(activity.scheduleItem.getId(), "sourceId");
                    activity.addItemDetail(activity.scheduleItem, recorder);
                } else {
                    recorder.putHeadParam(activity.detailArticleId, "sourceId");
                }

                recorder.sendEvent();
                recorder.submitRecordsAsync();
                return;
            }
            // Cancellation failure on the details screen. The error is shown, the screen's data is
            // reloaded, and the error is reported with the request url.
            case 16: {
                FeatureFlags.instance.enabled = true;
                ScheduleListCallback callbacks = (ScheduleListCallback)target;
                GSActivityScheduleDetails activity = callbacks.details;
                activity.hideProgress();
                ApiError error = (ApiError) data;
                GSActivityScheduleDetails.showErrorDialog(activity, error);
                activity.reloadData();
                GSActivityScheduleDetails.logRequestError(activity, ApiResultType.CANCEL_ERROR,
                        error.getDescription(), ((BaseRequest) req).url);

                AnalyticsEventRecorder recorder = activity.buildRequestLog((GsRequest) req);
                recorder.putHeadParam(AnalyticsEvent.GS_CANCEL_FAILURE.getValue(), "eventType");
                // This reads scheduleItem.getId() without a null check, so the branch needs a
                // current schedule item.
                recorder.putHeadParam(activity.scheduleItem.getId(), "sourceId");

                activity.addItemDetail(activity.scheduleItem, recorder);
                recorder.putErrorParams(error);

                recorder.sendEvent();
                recorder.submitRecordsAsync();
                return;
            }
            // Price success on the details screen. The priced fields are written into the current
            // schedule item before updateView, so the redraw shows the new price.
            case 17: {
                BaseRequest request = (BaseRequest) req;
                PriceResponseHandler price = (PriceResponseHandler) data;
                BookingCallbacks callbacks = (BookingCallbacks) target;
                GSActivityScheduleDetails activity = callbacks.details;

                // The price string is applied only when a slot has been chosen. The pay option and
                // add-on options are replaced in every case, and loyalty is always enabled.
                if (activity.scheduleItem.getSlot() != null) {
                    activity.scheduleItem.setPriceFromString(price.price);
                }
                activity.scheduleItem.setPayOption(price.payOption);
                activity.scheduleItem.setAddonOptions(price.addOnOptions);
                activity.scheduleItem.setEnableLoyalty(true);

                activity.hideProgress();
                activity.updateView();
                GSActivityScheduleDetails.logRequest(activity, ApiResultType.ACTIVITY_PRICE_SUCCESS, request.url);

                AnalyticsEventRecorder recorder = activity.buildRequestLog((GsRequest) request);
                recorder.putHeadParam(AnalyticsEvent.GS_ACTIVITY_PRICE_SUCCESS.getValue(), "eventType");
                activity.addItemDetail(activity.scheduleItem, recorder);
                recorder.putHeadParam(activity.scheduleItem.getId(), "sourceId");
                CommonUtils.configureFlags(recorder, "success", Boolean.TRUE, Integer.valueOf(200), "httpStatus");
                return;
            }
            // Price failure on the details screen. The error dialog is shown, the error is logged
            // against the url, and a failure event carries the item id and details.
            case 18: {
                BookingCallbacks callbacks = (BookingCallbacks) target;
                GSActivityScheduleDetails activity = callbacks.details;
                activity.hideProgress();

                ApiError error = (ApiError) data;
                GSActivityScheduleDetails.showErrorDialog(activity, error);
                BaseRequest request = (BaseRequest) req;
                GSActivityScheduleDetails.logRequestError(activity, ApiResultType.ACTIVITY_PRICE_ERROR,
                        error.getDescription(), request.url);

                AnalyticsEventRecorder recorder = activity.buildRequestLog((GsRequest) request);
                recorder.putHeadParam(AnalyticsEvent.GS_ACTIVITY_PRICE_FAILURE.getValue(), "eventType");
                recorder.putHeadParam(activity.scheduleItem.getId(), "sourceId");
                activity.addItemDetail(activity.scheduleItem, recorder);
                recorder.putErrorParams(error);
                recorder.sendEvent();
                recorder.submitRecordsAsync();
                return;
            }
            // Activity detail success. The screen's item is replaced with the response's activity
            // while the slot the user had already chosen is preserved.
            case 19: {
                BaseRequest request = (BaseRequest) req;
                ActivityDetailResponseHandler handler = (ActivityDetailResponseHandler) data;
                FeatureFlags.instance.enabled = true;

                ActivityDetailsCallback callbacks = (ActivityDetailsCallback) target;
                GSActivityScheduleDetails activity = callbacks.details;

                // The slot is read before the item is replaced; setting it back on the new item
                // keeps the user's choice across the refresh. With no previous item the new item's
                // slot is set to null.
                GSSlot slot = activity.scheduleItem != null ? activity.scheduleItem.getSlot() : null;
                activity.scheduleItem = handler.activity;
                activity.scheduleItem.setSlot(slot);
                activity.globalInfo = handler.globalInfo;

                activity.hideProgress();
                activity.updateView();

                GSActivityScheduleDetails.logRequest(activity, ApiResultType.ACTIVITY_INFO_SUCCESS, request.url);
                // Success is recorded through logRequest and logDetailView rather than a recorder
                // built in this branch, and linked members are refreshed afterwards.
                activity.logDetailView(request);
                activity.refreshLinkedMembers();
                return;
            }
            // Activity detail failure. The error is shown as a flash message (with true as its
            // last argument), logged against the url, and sent as a single-activity failure event.
            case 20: {
                FeatureFlags.instance.enabled = true;
                ActivityDetailsCallback callbacks = (ActivityDetailsCallback) target;
                GSActivityScheduleDetails activity = callbacks.details;
                activity.hideProgress();

                ApiError error = (ApiError) data;
                GSActivityScheduleDetails.showFlashMessage(activity, error.getError(), error.getDescription(), true);
                GSActivityScheduleDetails.logRequestError(activity,
                        ApiResultType.ACTIVITY_INFO_ERROR, error.getDescription(), ((BaseRequest) req).url);

                AnalyticsEventRecorder recorder = activity.buildRequestLog((GsRequest) req);
                recorder.putHeadParam(AnalyticsEvent.GS_SINGLE_ACTIVITY_FAILURE.getValue(), "eventType");
                recorder.putErrorParams(error);
                // sourceId and item details are added only when a schedule item with an id exists.
                // There is no detailArticleId fallback here.
                if (activity.scheduleItem != null && activity.scheduleItem.getId() != null) {
                    recorder.putHeadParam(activity.scheduleItem.getId(), "sourceId");
                    activity.addItemDetail(activity.scheduleItem, recorder);
                }
                recorder.sendEvent();
                recorder.submitRecordsAsync();
                return;
            }
            // Activity booking success on the details screen. The booking reference is taken from
            // the slot details' count.
            case 21: {
                FeatureFlags.instance.enabled = true;
                BookingCallbacks callbacks = (BookingCallbacks) target;

                GSScheduleItem item = callbacks.details.scheduleItem;
                SlotDetails slotDetails = (SlotDetails) data;
                item.setBookingRef(slotDetails.count);

                GSActivityScheduleDetails activity = callbacks.details;
                BaseRequest request = (BaseRequest) req;
                GSActivityScheduleDetails.logRequest(activity, ApiResultType.ACTIVITY_BOOK_SUCCESS, request.url);

                AnalyticsEventRecorder recorder = callbacks.details.buildRequestLog((GsRequest) request);
                recorder.putHeadParam(AnalyticsEvent.GS_ACTIVITY_BOOKING_SUCCESS.getValue(), "eventType");
                if (callbacks.details.scheduleItem != null && callbacks.details.scheduleItem.getId() != null) {
                    recorder.putHeadParam(callbacks.details.scheduleItem.getId(), "sourceId");
                    callbacks.details.addItemDetail(callbacks.details.scheduleItem, recorder);
                } else {
                    recorder.putHeadParam(callbacks.details.detailArticleId, "sourceId");
                }
                recorder.putDetailParam("itemType", "activity");
                // The raw booking response JSON is attached to the event as bookingResponse.
                recorder.putDetailParam("bookingResponse", slotDetails.json);
                recorder.putResponseParam(Boolean.TRUE, "success");
                recorder.putResponseParam(Integer.valueOf(200), "httpStatus");
                // A booked slot goes to payment. Otherwise the bookings are refreshed and
                // AFTER_SUCCESSFULL_BOOKING is logged as an action.
                if (slotDetails.booked) {
                    callbacks.details.launchPayment();
                } else {
                    callbacks.details.fetchBookings();
                    callbacks.details.logAction(callbacks.details, "AFTER_SUCCESSFULL_BOOKING");
                }
                GSActivityScheduleDetails activity2 = callbacks.details;
                GSActivityScheduleDetails.logRequest(activity2, ApiResultType.ACTIVITY_BOOK_SUCCESS, request.url);
                // Unlike branch 14, the event is sent after payment or the refresh has been
                // started.
                recorder.sendEvent();
                recorder.submitRecordsAsync();

                return;
            }
            case 22:
                this.onBookActivityFailure();
                return;
            case 23:
                this.onBookingListSuccess();
                return;
            // Bookings list failure on the details screen. The error dialog is shown and the error
            // is logged against the url; no analytics event is sent from this branch.
            case 24: {
                FeatureFlags.instance.enabled = true;
                ScheduleListCallback callbacks = (ScheduleListCallback)target;
                GSActivityScheduleDetails activity = callbacks.details;
                activity.hideProgress();

                ApiError error = (ApiError) data;
                GSActivityScheduleDetails.showErrorDialog(activity, error);
                GSActivityScheduleDetails.logRequestError(activity, ApiResultType.BOOKING_LIST_ERROR, error.getDescription(), ((BaseRequest) req).url);
                return;
            }
            case 25:
                this.onClassListSuccess();
                return;
            case 26:
                this.onClassListFailure();
                return;
            case 27:
                this.onProfileFailure();
                return;
            case 28:
                this.onTopUpProfileSuccess();
                return;
            // Top-up credits failure. The credits list is emptied, the spinner stopped and the
            // error shown; this then reports LIST_ERROR and a GS_USER_PROFILE_FAILURE event with
            // the error params.
            default: {
                BaseRequest request = (BaseRequest) req;
                GSTopUpCreditsActivity activity = (GSTopUpCreditsActivity)((ActionHandler)target).target;
                // Nulling the adapter items before notifying clears any credits left from an
                // earlier load.
                activity.creditsAdapter.items = null;
                activity.creditsAdapter.notifyDataSetChanged();
                activity.swipeRefreshLayout.setRefreshing(false);

                ApiError error = (ApiError) data;
                GSTopUpCreditsActivity.showError(activity, error.getError(), error.getDescription());

                ServiceRequest serviceRequest = new ServiceRequest(ApiResultType.LIST_ERROR);
                Module module = activity.getModule();
                serviceRequest.putString2("err", error.getDescription());
                serviceRequest.putString2("rURL", request.url);
                if (module != null) {
                    serviceRequest.putString2("scopeId", activity.getModule().getParam1());
                    serviceRequest.putParam("mod", activity.getModule().getId());
                }
                serviceRequest.execute();

                AnalyticsEventRecorder recorder = activity.buildRequestLog((GsRequest) request);
                v6_2.v(AnalyticsEvent.GS_USER_PROFILE_FAILURE, recorder, "eventType", "sourceId", null);
                recorder.putErrorParams(error);
                recorder.sendEvent();
                recorder.submitRecordsAsync();
                return;
            }
        }
    }

    /**
     * Convenience constructor that fixes the branch to 13. The parameters shadow the fields of the
     * same names, so this. is required on each assignment; their roles match the argument order
     * used by TaskDispatcher.dispatch in run().
     */
    public GsResponseTask(TaskDispatcher payload, ErrorCallback request, TaskHolder owner) {
        this.branch = 13;
        this.payload = payload;
        this.request = request;
        this.owner = owner;
    }
}
