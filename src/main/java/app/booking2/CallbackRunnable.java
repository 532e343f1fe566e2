/*
 * Delivers one finished API result, either a parsed response or an ApiError, to the object that
 * owns it, as a Runnable whose kind number picks the handler. run casts the stored owner, payload
 * and request to the types that kind needs and calls one private handler. Handlers update the
 * owning screen, show a dialog, toast or flash message, or start a follow-up request, and most
 * then fill an analytics event from the screen and the request's url and deadline. Whoever builds
 * an instance must pair kind with matching owner and payload types, or run throws a
 * ClassCastException.
 */
package app.booking2;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.view.Gravity;
import android.view.WindowManager;
import android.widget.Toast;

import androidx.compose.material3.v6_2;

import accounts.AccountRequest;
import accounts.CommonUtils;

import app.activities.MultiCallback;
import app.auth2.ApiRequest;
import app.bookingui.ActivityHolder;
import app.bookingui.DeepLinkProfileCallback;
import app.bookingui.BLBaseActivity;
import app.bookingui.BookingDialogListener;
import app.bookingui.LoginCallbackDispatcher;
import app.bookingui.ScheduleItemListener;
import app.clubs.ServiceRequest;
import app.flags.FeatureFlags;
import app.grid.ErrorCallback;
import app.ralrilix.GsRequest;
import app.home.MainCallbacks;
import app.home.PasswordDialogFragment;
import app.user.AppUserModel;

import booking.api.BookSessionCall;
import booking.api.BookingStatus;
import booking.api.CancelSessionCall;
import booking.api.SessionDetailCall;
import booking.api.SessionListCall;

import com.albelix.abbeycroftleisure.R;
import com.albelix.appUser.repository.AppUserRepository;
import com.albelix.blClass.BLActivityScheduleDetails;
import com.albelix.blClass.BLActivityScheduleList;
import com.albelix.blClass.BLLoginActivity;
import com.albelix.blClass.model.BLScheduleItem;
import com.albelix.gsClass.GSTopUpCreditsActivity;
import com.albelix.module.Module;
import com.albelix.myfitapplib.App;
import com.albelix.utils.AnalyticsEvent;
import com.albelix.utils.AnalyticsEventRecorder;
import com.albelix.utils.ApiResultType;
import app.map.binder.BaseActivity;
import com.albelix.utils.AppUtils;
import com.albelix.v2.profile.ProfileActivity;

import repository.UserRepository;

import request.ApiError;
import request.BaseRequest;
import request.RequestCallback;

import modules.ModuleFragment;

import callbacks.CancelCallback;

import java.util.ArrayList;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import org.json.JSONException;
import org.json.JSONObject;

public final class CallbackRunnable implements Runnable {
    /**
     * The request that produced the result; handlers read its url and deadline for analytics, and
     * two of them also read its method and params.
     */
    public final Object request;
    /**
     * Either the parsed response or an ApiError, depending on kind; it is kept as Object and cast
     * only inside run.
     */
    public final Object payload;
    /**
     * Chooses the handler in run, from 0 to 14; any other value falls to the default branch, which
     * expects a CancelCallback whose target is a PasswordDialogFragment.
     */
    public final int kind;
    /**
     * The callback object the request was made for; each handler pulls its screen or activity out
     * of this owner.
     */
    public final RequestCallback owner;

    /**
     * Typed constructor for error results, where the payload is an ApiError and the request a
     * BaseRequest.
     */
    public CallbackRunnable(
             RequestCallback owner,
             BaseRequest request,
             ApiError payload,
           int kind
    ) {
        this.kind = kind;
        this.owner = owner;
        this.request = request;
        this.payload = payload;
    }




    /**
     * General constructor; payload comes before request here but after it in the other
     * constructor, so passing them in the wrong order puts the request where run expects the
     * payload.
     */
    public CallbackRunnable(
            RequestCallback owner,
            Object payload,
            Object request,
            int kind
    ) {
        this.kind = kind;
        this.owner = owner;
        this.payload = payload;
        this.request = request;
    }


    @Override
    public void run() {
        // Each case casts the three fields to what its handler needs; for example kind 7 with a
        // ScheduleItemListener owner and an ApiError payload goes to bookingListLoadError, while
        // kind 6 with the same owner type expects a SessionListCall.
        switch (kind) {
            case 0:
                  // The request is cast through BaseRequest to GsRequest, so kind 0 requires the
                  // request to be a GsRequest.
                  onCreditsLoaded((MultiCallback)owner, (ArrayList)payload, (GsRequest)(BaseRequest)request);
                return;
            case 1:
                onCreditsLoadError((MultiCallback)owner, (ApiError)payload, (BaseRequest)request);
                return ;
            case 2:
                  bookClassSuccess((ActivityHolder)owner,  (BookSessionCall)payload, (BaseRequest)request);
                return;
            case 3:
                    cancelSuccess((CancelCallback) owner, (CancelSessionCall) payload, (BaseRequest) request);
                return;
            case 4:
                onSessionDetailLoadSuccess((ActivityHolder) owner, (SessionDetailCall) payload, (BaseRequest) request);
                return;
            case 5:
                onLoadError((ActivityHolder) owner, (ApiError) payload, (BaseRequest) request);
                return;
            case 6:
                bookingListLoadSuccess( (ScheduleItemListener) owner, (SessionListCall) payload, (BaseRequest) request);
                return;
            case 7:
                bookingListLoadError( (ScheduleItemListener) owner,   (ApiError) payload, (BaseRequest) request);
                return;
            case 8:
                showError((ModuleFragment) owner, (ApiError) payload, (BaseRequest) request);
                return;
            case 9:
                onLoadError((DeepLinkProfileCallback) owner, (ApiError) payload, (BaseRequest) request);
                return;
            case 10:
                loginSuccess( (ErrorCallback) owner, (AppUserModel) payload, (BaseRequest) request);
                return;
            case 11:
                showError( (ErrorCallback) owner, (ApiError) payload,  (BaseRequest) request);
                return;
            case 12:
                loginSuccess((LoginCallbackDispatcher) owner, (AppUserModel) payload, (ApiRequest) request);
                return;
            case 13:
                onLoadError((LoginCallbackDispatcher) owner, (ApiError) payload, (ApiRequest) request);
                return;
            case 14:
                onLoadError((MainCallbacks) owner, (ApiError) payload, (BaseRequest) request);
                return;
            default:
                // The default case unwraps one level: the owner is a CancelCallback and its target
                // field holds the PasswordDialogFragment the handler works on.
                onLoadError( (PasswordDialogFragment) ((CancelCallback) owner).target, (ApiError) payload, (BaseRequest) request);
                return;
        }
    }

    /**
     * Puts the loaded credit list into the screen's adapter and redraws it, stops both the
     * pull-to-refresh spinner and the progress view, then records a GS_TOPUPS_SUCCESS event and
     * passes success true with status 200 to CommonUtils.configureFlags.
     */
    private static void onCreditsLoaded(
            final MultiCallback owner,
            final ArrayList result,
            final GsRequest request
    ) {
        GSTopUpCreditsActivity activity = (GSTopUpCreditsActivity)owner.obj;
        activity.creditsAdapter.items = result;
        activity.creditsAdapter.notifyDataSetChanged();
        activity.swipeRefreshLayout.setRefreshing(false);
        activity.hideProgress();
        AnalyticsEventRecorder event = activity.createRequestEvent(request);
        v6_2.v(AnalyticsEvent.GS_TOPUPS_SUCCESS, event, "eventType","sourceId",null);
        CommonUtils.configureFlags(event, "success", Boolean.TRUE, 200, "httpStatus");

    }

    /**
     * Clears the credit list by setting the adapter's items to null, stops the spinners, shows the
     * server's error and description on the screen, then sends two reports: a ServiceRequest of
     * type LIST_ERROR and a GS_TOPUPS_FAILURE analytics event with the error's params.
     */
    private static void onCreditsLoadError(MultiCallback owner, ApiError payload, BaseRequest request){
        GSTopUpCreditsActivity activity = (GSTopUpCreditsActivity)owner.obj;
        activity.creditsAdapter.items = null;
        activity.creditsAdapter.notifyDataSetChanged();
        activity.hideProgress();
        activity.swipeRefreshLayout.setRefreshing(false);



        activity.swipeRefreshLayout.setRefreshing(false);
        ApiError error = payload;
        GSTopUpCreditsActivity.showError(activity, error.getError(), error.getDescription());
        {

            // This report sits in its own block so its local name event does not clash with the
            // analytics recorder declared after the block.
            ServiceRequest event = new ServiceRequest(ApiResultType.LIST_ERROR);
            Module module = activity.getModule();
            event.putString("err", error.getDescription());
            event.putString("rURL", request.url);
            // When the activity has no module, scopeId is sent as null and the mod param is left
            // out altogether.
            event.putString("scopeId", module != null ? module.getParam1() : null);
            if (module != null) {
                event.putParam("mod", activity.getModule().getId());
            }
            event.execute();
        }
        // The request is cast to GsRequest here, so this handler also needs a GsRequest even
        // though it receives a BaseRequest.
        AnalyticsEventRecorder event = activity.createRequestEvent((GsRequest) request);
        v6_2.v(AnalyticsEvent.GS_TOPUPS_FAILURE, event, "eventType","sourceId",null);
        event.putErrorParams(error);
        event.sendEvent();
        event.submitRecordsAsync();

    }

    /**
     * Instance method, not static, because the dialog buttons get this runnable through
     * BookingDialogListener. It stores the new booking id on the screen's item, and only when no
     * payment is required reloads the class details and shows a confirmation dialog; the result
     * code and analytics event follow in both cases.
     */
    private void bookClassSuccess(
            final ActivityHolder holder,
            final BookSessionCall result,
            final BaseRequest request
    ) {
        final BLActivityScheduleDetails screen = holder.screen;
        screen.hideProgress();
        screen.item.setBookingId(result.bookingId);

        boolean paymentRequired = result.paymentRequired;

        if (!paymentRequired) {

            screen.fetchClassDetails();


            String title = result.statusTitle;
            String message = result.statusMessage;

            // If the screen's window can no longer show a dialog, the BadTokenException is
            // swallowed so the result code and analytics below still run.
            try{
                // A waiting-list booking shows fixed title and message strings with listener codes
                // 1 for share and 0 for OK; any other status shows the server's title and message
                // with codes 3 and 2.
                if(result.bookingStatus == BookingStatus.BookedOnWaitingList){
                    new AlertDialog.Builder(screen)
                            .setTitle(R.string.GS_BOOKING_MSGTITLE_SUCCESS_ONWAITLIST)
                            .setMessage(R.string.GS_BOOKING_MSG_SUCCESS_ONWAITLIST)
                            .setPositiveButton(R.string.activity_booking_share_button,
                                    new BookingDialogListener(this,1))
                            .setNeutralButton(R.string.ok, new BookingDialogListener(this,0)).show();
                }else {

                    // A title that is null, empty or the literal text "null" counts as missing;
                    // for example a statusTitle of "null" is replaced by the default success title
                    // string.
                    if(title == null || title.length() == 0 || title.equals("null")){
                        title = screen.getString(R.string.GS_BOOKING_MSGTITLE_SUCESS);
                    }

                    if(message == null || message.length() == 0 || message.equals("null")){
                        message = screen.getString(R.string.GS_BOOKING_MSG_SUCESS);
                    }

                    new AlertDialog.Builder(screen)
                            .setTitle(title)
                            .setMessage(message)
                            .setPositiveButton(R.string.activity_booking_share_button,
                                    new BookingDialogListener(this,3))
                            .setNeutralButton(R.string.ok, new BookingDialogListener(this,2)).show();
                }
            }catch(WindowManager.BadTokenException e){}

        }
        Intent i = new Intent();
        // Result code 24 with an empty intent is set whether or not payment is required.
        screen.setResult(24, i);
        AnalyticsEventRecorder event = screen.createEvent();
        event.putHeadParam(
                AnalyticsEvent.BL_BOOK_SUCCESS.getValue(),
                "eventType"
        );
        BLScheduleItem item = screen.item;



        // The item's id is the sourceId when known, and only then are booking params added;
        // otherwise the screen's articleId stands in as sourceId.
        if(item != null && item.getId() != null){
            event.putHeadParam(screen.item.getId(), "sourceId");
            BLBaseActivity.fillBookingParams(screen.item, event);
        }else{
            event.putHeadParam(screen.articleId, "sourceId");
        }

        event.putDetailParam("bookingId", result.bookingId);
        // The request's deadline value is what gets recorded under duration.
        event.putResponseParam(request.deadline, "duration");
        event.putResponseParam(request.url, "url");
        CommonUtils.configureFlags(event, "success", Boolean.TRUE, 200, "httpStatus");

    }

    /**
     * Handles a successful cancellation on the details screen held in owner.target. The whole body
     * is in one try, so a NullPointerException or BadTokenException at any step stops every later
     * step, including the analytics send.
     */
    private static void cancelSuccess(
            CancelCallback owner,
            CancelSessionCall result,
            BaseRequest request
    ) {
        BLActivityScheduleDetails screen = (BLActivityScheduleDetails)owner.target;
        try {
            screen.hideProgress();

            String title = result.statusTitle;
            String message = result.statusMessage;
            // Same fallback rule as booking: a null, empty or "null" title or message is replaced
            // by the default cancel strings, otherwise the server's text is kept.
            if(title == null || title.length() <= 0 || title.equals("null")){
                title = screen.getString(R.string.GS_CANCEL_MSGTITLE_SUCCESS);
            }else {
                title = result.statusTitle;
            }
            if(message == null || message.length() <= 0 || message.equals("null")){
                message = screen.getString(R.string.GS_CANCEL_MSG_SUCCESS);
            }else {
                message = result.statusMessage;
            }

            screen.showAlert(title, message, null);


            // After the alert the details are reloaded and result code 24 is set, as after
            // booking.
            screen.fetchClassDetails();
            Intent i = new Intent();
            screen.setResult(24, i);
            AnalyticsEventRecorder event = screen.createEvent();
            event.putHeadParam(
                    AnalyticsEvent.BL_CANCEL_SUCCESS.getValue(),
                    "eventType"
            );
            BLScheduleItem item = screen.item;

            if(item != null && item.getId() != null){
                event.putHeadParam(screen.item.getId(), "sourceId");
                BLBaseActivity.fillBookingParams(screen.item, event);
            }else{
                event.putHeadParam(screen.articleId, "sourceId");
            }
            // Unlike booking, the booking id comes from the screen's item rather than from the
            // response.
            event.putDetailParam("bookingId", screen.item.getMyBookingId());
            event.putResponseParam(request.deadline, "duration");
            event.putResponseParam(request.url, "url");
            // Success and status are put in one by one here, then the event is sent and its
            // records submitted.
            event.putResponseParam(true, "success");
            event.putResponseParam(200, "httpStatus");
            event.sendEvent();

            event.submitRecordsAsync();

        }catch (NullPointerException ne){
            ne.printStackTrace();
        }catch (WindowManager.BadTokenException w){

        }
    }

    /**
     * Replaces the screen's item and articleId only when the response carries a session, so an
     * empty response keeps whatever item was shown before. Details are bound only when some item
     * exists; progress is then hidden and the open analytics are left to the screen's
     * sendOpenAnalytics.
     */
    private static void onSessionDetailLoadSuccess(
            ActivityHolder holder,
            SessionDetailCall result,
            BaseRequest request
    ) {

        final BLActivityScheduleDetails screen = holder.screen;
        if (result.session != null) {
            screen.item = result.session;
            screen.articleId = result.session.getId();
        }


        if (screen.item != null) {
            screen.bindScheduleDetails();
        }


        screen.hideProgress();
        screen.sendOpenAnalytics(request);

    }

    /**
     * Picks how to show the error by whether details have loaded: with no item yet, a flash
     * message takes the place of the content; with an item, an error dialog appears over it. A
     * BL_CLASS_DETAIL_OPEN_ERROR event then records the error, sourceId and url.
     */
    private static void onLoadError(
            ActivityHolder holder,
            ApiError error,
            BaseRequest request
    ) {

        final BLActivityScheduleDetails screen = holder.screen;
        screen.hideProgress();
        if (screen.item == null) {
            screen.showFlashMessage(
                    error.getError(),
                    error.getDescription()
            );
        } else {
            BLActivityScheduleDetails.showErrorDialog(screen, error);
        }
        AnalyticsEventRecorder event = screen.createEvent();
        event.putErrorParams(error);
        event.putHeadParam(
                AnalyticsEvent.BL_CLASS_DETAIL_OPEN_ERROR.getValue(),
                "eventType"
        );
        BLScheduleItem item = screen.item;

        if(item != null && item.getId() != null){
            event.putHeadParam(screen.item.getId(), "sourceId");
            BLBaseActivity.fillBookingParams(screen.item, event);
        }else{
            event.putHeadParam(screen.articleId, "sourceId");
        }

        event.putResponseParam(request.deadline, "duration");
        CommonUtils.configureString(event, "url", request.url);
    }

    /**
     * Stores the returned sessions on the list screen and shows the search option only when at
     * least one session came back. Because size() is called right away, this path needs sessions
     * to be non-null.
     */
    private static void bookingListLoadSuccess(
            /* final */ ScheduleItemListener holder,
            /* final */ SessionListCall result,
            /* final */ BaseRequest request
    ) {
        final BLActivityScheduleList list = holder.list;
        list.scheduleItems = result.sessions;

        // empty or non-empty
        if (list.scheduleItems.size() > 0) {
            list.searchVisible = true;
        } else {
            list.searchVisible = false;
        }

        // The options menu is rebuilt only when the screen is not still loading; the search filter
        // is applied to the new items either way.
        if (!list.loading) list.invalidateOptionsMenu();
        BLActivityScheduleList.applySearchFilter(list);

        list.swipeRefreshLayout.setRefreshing(false);

        // analytics eventType=BL_LIST_SUCCESS
        AnalyticsEventRecorder event = list.createEvent();
        v6_2.v(AnalyticsEvent.BL_LIST_SUCCESS, event, "eventType", "sourceId", null);
        event.putResponseParam(request.url, "url");
        event.putResponseParam(request.deadline, "duration");
        // The url is put a second time under the same key as two lines above.
        event.putResponseParam(request.url, "url");
        CommonUtils.configureFlags(event, "success", Boolean.TRUE, 200, "httpStatus");

        // Show the empty state when no classes were returned
        if (list.scheduleItems == null || list.scheduleItems.size() == 0) {
            // Empty-state texts replace the list, and the retry button is cleared because there is
            // nothing to retry.
            list.flashMessage.setTitleText(list.getString(R.string.GS_LIST_MSGTITLE_EMPTY));
            list.flashMessage.setSubTitleText(list.getString(R.string.GS_LIST_MSG_EMPTY));
            list.flashMessage.clearReTryButton();
            list.flashMessage.show();
        }

        // A successful list load sets the shared FeatureFlags instance's enabled field to false.
        FeatureFlags.instance.enabled = false;

    }

    /**
     * Instance method because the flash button listener is built from this runnable. It empties
     * the adapter and hides search, then splits on the error code: 1007 calls refreshToken and
     * shows no message, while any other code clears the search query, stops the spinner and shows
     * the error in the flash message. The analytics event is recorded in every case.
     */
    private void bookingListLoadError(
             ScheduleItemListener holder,
             ApiError result,
             BaseRequest request
    ) {
        final BLActivityScheduleList list = holder.list;
        list.adapter.items = null;
        list.adapter.notifyDataSetChanged();
        list.searchVisible = false;


        final ApiError error = result;

        if (error.getCode() == 1007) {
            list.refreshToken();
        } else {
            list.searchQuery = null;
            list.invalidateOptionsMenu();
            list.swipeRefreshLayout.setRefreshing(false);

            list.flashMessage.setTitleText(error.getError());
            list.flashMessage.setSubTitleText(error.getDescription());
            // For any code other than 1005 the retry button is cleared and a CancelCallback with
            // kind 5 becomes the click listener; with 1005 the flash message keeps its existing
            // button setup.
            if (error.getCode() != 1005) {
                list.flashMessage.clearReTryButton();
                list.flashMessage.setOnButtonClickListener(new CancelCallback(this, 5));
            }
            list.flashMessage.show();
        }

        AnalyticsEventRecorder event = list.createEvent();
        event.putErrorParams(error);
        v6_2.v(AnalyticsEvent.BL_LIST_ERROR, event, "eventType", "sourceId", null);
        event.putResponseParam(request.deadline, "duration");
        CommonUtils.configureString(event, "url", request.url);

    }

    /**
     * Runs when a token refresh fails: resets the activity's attemptCount to 0, hides progress,
     * passes the error to onTokenInvalid and records a BL_TOKEN_REFRESH_FAILURE event.
     */
    private static void showError(
            ModuleFragment holder,
            ApiError error,
            BaseRequest request
    ) {
        final BLBaseActivity activity = (BLBaseActivity) holder.activity;
        activity.attemptCount = 0;

        activity.hideProgress();

        activity.onTokenInvalid(error);

        AnalyticsEventRecorder event = activity.createEvent();
        event.putErrorParams(error);

        v6_2.v(AnalyticsEvent.BL_TOKEN_REFRESH_FAILURE, event, "eventType", "sourceId", null);
        event.putResponseParam(request.deadline, "duration");
        CommonUtils.configureString(event, "url", request.url);

    }

    /**
     * On error code 1007 it first reports a forced logout and removes the stored user for the
     * module's provider id; for every code it then shows the server's error title with a fixed
     * description. Unlike the other detail-screen handlers, no booking params are added to the
     * event.
     */
    private static void onLoadError(
            DeepLinkProfileCallback holder,
            ApiError error,
            BaseRequest request
    ) {
        final BLActivityScheduleDetails screen = holder.screen;
       screen.hideProgress();
        if (error.getCode() == 1007) {
            AppUtils.reportForcedLogout(
                    screen.getModule().getProviderIdAsString(), null
            );
            UserRepository.removeUserByProvider(screen.getModule().getProviderIdAsString());
        }

        screen.hideProgress();
        screen.showFlashMessage(error.getError(), screen.getString(R.string.bl_profile_api_unknown_error_description));

        AnalyticsEventRecorder event = screen.createEvent();
        event.putErrorParams(error);
        event.putHeadParam(
                AnalyticsEvent.BL_PROFILE_ERROR.getValue(),
                "eventType"
        );
        BLScheduleItem item = screen.item;


        if(item != null && item.getId() != null){
            event.putHeadParam(screen.item.getId(), "sourceId");
        }else{
            event.putHeadParam(screen.articleId, "sourceId");
        }

       event.putResponseParam(request.deadline, "duration");
        CommonUtils.configureString(event, "url", request.url);

    }

    /**
     * After a successful login it, when a user came back, sends a follow-up AccountRequest with
     * that user's token, whose response goes to a LoginCallbackDispatcher holding the activity and
     * user, the owner type that kinds 12 and 13 take. The BL_LOGIN_SUCCESS event is recorded even
     * when the result is null.
     */
    private static void loginSuccess(
            ErrorCallback holder,
            AppUserModel result,
            final BaseRequest request
    ) {
        BLLoginActivity activity = (BLLoginActivity)holder.target;

        if (result != null) {

           AppUserModel std = result;
            AccountRequest meRequest = new AccountRequest(
                    std.getToken(), new LoginCallbackDispatcher((BLLoginActivity)activity, std, 0)
            );
            // adding existing id if found
            AppUserModel existingUser = UserRepository.getMFUserForCurrentAccount();
            // The stored user's member id is sent as id only when such a user exists.
            if (existingUser != null)
                meRequest.addParam("id", existingUser.getMemberId());

            // externalIdentity carries the member id, type 1, and providerId only when the module
            // has a provider id string; if building the JSON fails the whole param is left off.
            try {
                JSONObject eid = new JSONObject();
                eid.put("id", std.getMemberId());
                Module module = activity.getModule();
                if (module != null && module.getProviderIdAsString() != null)
                    eid.put("providerId", std.getProviderId());
                eid.put("type", 1);
                meRequest.addParam("externalIdentity", eid);
            } catch (JSONException ignored) {}

            // The profile param holds only the username; a JSON failure drops it and the request
            // still runs.
            try {
                JSONObject meJson = new JSONObject();
                meJson.put("username", std.getUserName());
                meRequest.addParam("profile", meJson);
            } catch (JSONException e) {
            }


            meRequest.execute();

        }

        // analytics eventType=BL_LOGIN_SUCCESS
        AnalyticsEventRecorder event = activity.createEvent();
        v6_2.v(AnalyticsEvent.BL_LOGIN_SUCCESS, event, "eventType","sourceId",null);
        // externalIdentityId is null when no user came back.
        event.putHeadParam(result != null ? result.getMemberId() : null, "externalIdentityId");
        event.putHeadParam(activity.username, "username");
        event.putResponseParam(request.deadline, "duration");
        event.putResponseParam(request.url, "url");
        CommonUtils.configureFlags(event, "success", Boolean.TRUE, 200, "httpStatus");
    }

    /**
     * Shows the login error in an alert; an IllegalArgumentException or IllegalStateException from
     * showing it is ignored so the BL_LOGIN_ERROR event, with username and a null sourceId, is
     * still recorded.
     */
    private static void showError(
            ErrorCallback holder,
            ApiError error,
            BaseRequest request
    ) {
        final BLLoginActivity activity = (BLLoginActivity)holder.target;
        activity.hideProgress();
        try {
            activity.showAlert(error.getError(), error.getDescription(), null);
        } catch (IllegalArgumentException | IllegalStateException ignored){}

        // analytics eventType=BL_LOGIN_ERROR
        AnalyticsEventRecorder event = activity.createEvent();
        event.putErrorParams(error);
        event.putHeadParam(
                AnalyticsEvent.BL_LOGIN_ERROR.getValue(),
                "eventType"
        );
        event.putHeadParam(activity.username, "username");
        event.putHeadParam(null, "sourceId");
        event.putResponseParam(request.deadline, "duration");
        CommonUtils.configureString(event, "url", request.url);

    }

    /**
     * Handles the follow-up account response: stamps the held user with the returned member id,
     * saves it, calls AccountRequest.logout, then posts the user's details through the login
     * activity. Any exception in these steps is swallowed, and the SL_LOGIN_USER_SUCCESS event is
     * recorded either way.
     */
    private static void loginSuccess(
            LoginCallbackDispatcher holder,
            AppUserModel result,
            ApiRequest request
    ) {
        final BLLoginActivity activity = holder.activity;

        try {
            if (result != null) {
                AppUserModel user = holder.user;
                // The model returned by withMfUserId is what gets saved and posted, so the result
                // must be assigned back.
                user = user.withMfUserId(result.getMemberId());
                // The save is awaited for at most 10 seconds; a timeout, interruption or failed
                // save is ignored and the logout and post still go ahead.
                try {
                    //noinspection ResultOfMethodCallIgnored
                    AppUserRepository.getInstance().saveModelAsync(user).get(10, TimeUnit.SECONDS);
                } catch (InterruptedException | ExecutionException | TimeoutException ignored) {}

                AccountRequest.logout();

                BLLoginActivity.postExternalUserDetails(activity, user);
            }
        } catch (Exception ignored) {}

        // analytics eventType=SL_LOGIN_USER_SUCCESS
        AnalyticsEventRecorder event = activity.createEvent();
        v6_2.v(AnalyticsEvent.SL_LOGIN_USER_SUCCESS, event, "eventType","sourceId",null);
        v6_2.x(event, request, true);
    }

    /**
     * Shows the account request's error in an alert, ignoring failures to display it, then records
     * an SL_LOGIN_USER_FAILED event with the error and the request's response info marked
     * unsuccessful.
     */
    private static void onLoadError(
            LoginCallbackDispatcher holder,
            ApiError error,
            ApiRequest request
    ) {


        final BLLoginActivity activity = holder.activity;
        activity.hideProgress();
        try {
            activity.showAlert(error.getError(), error.getDescription(), null);
        } catch (IllegalArgumentException | IllegalStateException ignored){}

        // analytics eventType=SL_LOGIN_USER_FAILED
        AnalyticsEventRecorder event = activity.createEvent();
        event.putErrorParams(error);
        event.putResponseInfo(request, false);
        event.putHeadParam(
                AnalyticsEvent.SL_LOGIN_USER_FAILED.getValue(),
                "eventType"
        );
        event.putHeadParam(null, "sourceId");
        event.sendEvent();
        event.submitRecordsAsync();

    }

    /**
     * Handles a failed developer-console password check from the main screen: hides progress,
     * shows a long wrong-password toast at the top of the screen, and sends a
     * DEVELOPER_CONSOLE_LOGIN_FAILURE event with the request and error details.
     */
    private static void onLoadError(
            MainCallbacks holder,
            ApiError result,
            BaseRequest request
    ) {
         BaseActivity activity = holder.activity;
        activity.hideProgress();

        // The toast is built from the application context held by App.instance rather than from
        // the activity.
        Context context = App.instance.getApplicationContext();
        String text = context.getResources().getString(R.string.developer_settings_wrong_password);
        Toast toast = Toast.makeText(context, text, Toast.LENGTH_LONG);
        toast.setGravity(
                Gravity.TOP, 0, 0
        );
        toast.show();

        // analytics eventType=DEVELOPER_CONSOLE_LOGIN_FAILURE
        AnalyticsEventRecorder event = activity.createEvent();
        event.putHeadParam(
                AnalyticsEvent.DEVELOPER_CONSOLE_LOGIN_FAILURE.getValue(),
                "eventType"
        );
        event.putResponseParam(request.url, "url");
        event.putResponseParam(request.deadline, "duration");
        // Requests of method 1 report their params as the body
        if (request.method == 1) {
            event.putResponseParam(request.params, "body");
            event.putResponseParam(null, "params");
        } else {
            event.putResponseParam(null, "body");
            event.putResponseParam(request.params, "params");
        }
        event.putErrorParams(result);
        // Both detail flags are recorded as false on this failure path.
        event.putDetailParam("passwordCorrect", false);
        event.putDetailParam("appConsoleEnabled", false);
        event.sendEvent();
        event.submitRecordsAsync();
    }

    /**
     * Same wrong-password handling for the profile screen, reached through the dialog fragment's
     * activity reference. When that reference yields null, nothing happens: no progress change,
     * toast or event. The referenced activity must be a ProfileActivity.
     */
    private static void onLoadError(
             PasswordDialogFragment holder,
            ApiError result,
            BaseRequest request
    ) {
        final ProfileActivity activity = (ProfileActivity)holder.activityRef.get();

        if (activity != null) {
            activity.hideProgress();

            Context context = App.instance.getApplicationContext();
            String text = context.getResources().getString(R.string.developer_settings_wrong_password);
            Toast toast = Toast.makeText(context, text, Toast.LENGTH_LONG);
            toast.setGravity(
                    Gravity.TOP, 0, 0
            );
            toast.show();

            // analytics eventType=DEVELOPER_CONSOLE_LOGIN_FAILURE
            AnalyticsEventRecorder event = activity.createEvent();
            event.putHeadParam(
                    AnalyticsEvent.DEVELOPER_CONSOLE_LOGIN_FAILURE.getValue(),
                    "eventType"
            );
            event.putResponseParam(request.url, "url");
            event.putResponseParam(request.deadline, "duration");
            // Same rule as the other password handler: method 1 puts params under body and null
            // under params, any other method the reverse.
            if (request.method == 1) {
                event.putResponseParam(request.params, "body");
                event.putResponseParam(null, "params");
            } else {
                event.putResponseParam(null, "body");
                event.putResponseParam(request.params, "params");
            }
            event.putErrorParams(result);
            event.putDetailParam("passwordCorrect", false);
            event.putDetailParam("appConsoleEnabled", false);
            event.sendEvent();
            event.submitRecordsAsync();
        }
    }
}
