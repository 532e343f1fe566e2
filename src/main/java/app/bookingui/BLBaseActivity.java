/*
 * Base activity for booking screens that finds the signed-in user from the module's provider id,
 * logs in again with stored credentials to renew the session, and builds analytics recorders
 * prefilled with provider, source, user and filter data. refreshToken shares lastAttemptTime and
 * attemptCount across calls to throttle repeated logins, while onTokenInvalid and onPostLogin are
 * empty hooks for subclasses. On creation it sends a request linking the user's member id when a
 * user exists and the SyncBLUserIdStatus preference is still false.
 */
package app.bookingui;

import android.os.Bundle;

import com.albelix.abbeycroftleisure.R;
import com.albelix.blClass.model.BLScheduleItem;
import com.albelix.module.BLModule;
import com.albelix.utils.AnalyticsEventRecorder;
import com.albelix.utils.AppUtils;
import app.map.binder.BaseActivity;
import com.albelix.utils.DateHelper;

import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

import accounts.CommonUtils;
import booking.api.LoginCall;
import app.booking2.ActionHandler;
import app.clubs.ServiceRequest;
import modules.ModuleFragment;
import request.ApiError;
import app.user.AppUserModel;
import repository.UserRepository;

public abstract class BLBaseActivity extends BaseActivity {


    /**
     * Time in milliseconds of the latest refreshToken attempt, compared with the current time to
     * tell whether attempts come too quickly.
     */
    public long lastAttemptTime = 0;
    /**
     * Attempts made by refreshToken; it is reset to 0 only in the forced-logout branch.
     */
    public int attemptCount = 0;
    public final AppUserModel getCurrentUser(){

        // Returns null when there is no module or the module has no provider id, so callers must
        // handle a missing user.
        if (getModule() == null || getModule().getProviderIdAsString() == null){
            return null;
        }
        return UserRepository.getUserByProviderId(getModule().getProviderIdAsString());
    }

    public final boolean hasCurrentUser(){

        return getCurrentUser() != null;

    }



    public final void refreshToken(){
        // After three attempts, a call within 60 seconds of the last one forces logout: with
        // attempts at 0 s, 10 s and 20 s, a call at 30 s trips it, while a call at 90 s does not
        // and raises the count to 4.
        if (attemptCount >= 3 && (new Date().getTime() - lastAttemptTime) < 60000){
            attemptCount = 0;
            // Reports the forced logout and removes the provider's stored user, then passes
            // subclasses an error built from string resources through onTokenInvalid.
            AppUtils.reportForcedLogout(getModule().getProviderIdAsString(), null);
            UserRepository.removeUserByProvider(getModule().getProviderIdAsString());
            ApiError error = new ApiError();
            error.setError(getString(R.string.token_not_valid_title));
            error.setDescription(getString(R.string.token_not_valid_message));
            onTokenInvalid(error);
            return;

        }

        // The attempt is counted and timestamped before the user check, so it counts even when no
        // user is found and no login is sent.
        attemptCount ++;
        lastAttemptTime = new Date().getTime();

        AppUserModel user = getCurrentUser();


        if (getCurrentUser() != null){
            // Logs in again with the stored username and password; the response goes to a
            // ModuleFragment with code 15 that holds this activity and the user.
            LoginCall call = new LoginCall(((BLModule) getModule()).getBaseUrl(), new ModuleFragment(15, this, user, false), 0);

            call.method = 1;
            call.email = user.getUserName();
            call.password = user.getPassword();
            call.providerId = getModule().getIdentityProviderId();
            call.addHeader("apikey", ((BLModule) getModule()).getApiKey());
            call.execute();


        }

    }


    public void onTokenInvalid(ApiError error){
        return;
    }

    public void onPostLogin(){
        return;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        // The request carries member id, provider id, username and source type, and its result
        // goes to an ActionHandler with code 8.
        if(BLBaseActivity.this.hasCurrentUser() && !CommonUtils.getBooleanPreference("SyncBLUserIdStatus",false)){
            ServiceRequest loginFetchRequest = new ServiceRequest(new ActionHandler(this, 8), 15, (byte) 0);
            AppUserModel appUserModel = getCurrentUser();
            if(appUserModel != null){
                loginFetchRequest.putString("externalId",appUserModel.getMemberId());
            }
            if (getModule() !=null){
                loginFetchRequest.putObject(getModule().getIdentityProviderId(),"providerId");
            }
            loginFetchRequest.putString("username",appUserModel.getUserName());
            loginFetchRequest.putObject(BLBaseActivity.this.getSourceInfo().getSourceType(),"sourceType");
            loginFetchRequest.execute();
        }
    }


    /**
     * Copies schedule item, site and slot details into the recorder's detail parameters; the site,
     * slot, booking status and booking id are dereferenced, so they must be non-null.
     */
    public static void fillBookingParams(BLScheduleItem activitySchedule, AnalyticsEventRecorder recorder){

        recorder.putDetailParam("TimeslotID", activitySchedule.getTimeSlotId());
        recorder.putDetailParam("ActivityID", activitySchedule.getActivityId());
        recorder.putDetailParam("ActivityName", activitySchedule.getTitle());
        recorder.putDetailParam("ClubID", activitySchedule.getSite().getId());
        recorder.putDetailParam("ClubName", activitySchedule.getSite().getName());
        recorder.putDetailParam("StartTimeUTC", DateHelper.formatUtcDate(activitySchedule.getSlot().getStartTime()));
        recorder.putDetailParam("Capacity", activitySchedule.getSlotsTotal());
        recorder.putDetailParam("NumberOfBookings", activitySchedule.getSlotsBooked());
        recorder.putDetailParam("NumberOnWaitingList", activitySchedule.getWaitListPos());
        recorder.putDetailParam("NumberOfReservations", activitySchedule.getWaitListCount());
        recorder.putDetailParam("WaitingListEnabled", activitySchedule.isWaitingListEnabled());
        recorder.putDetailParam("UserBookingStatus", activitySchedule.getBookingStatus().toString());
        // An empty booking id is recorded as null rather than as an empty string.
        if (activitySchedule.getMyBookingId().length() > 0)
            recorder.putDetailParam("UserBookingId",activitySchedule.getMyBookingId());
        else
            recorder.putDetailParam("UserBookingId",null);
        recorder.putDetailParam("Price", activitySchedule.getSlot().getPrice());
    }

    /**
     * Each recorder starts with the module, provider id, source info and, if a user exists, the
     * member id; the filter detail starts as an empty JSON object.
     */
    @Override
    public final AnalyticsEventRecorder createEvent(){

        final AnalyticsEventRecorder recorder = new AnalyticsEventRecorder();
        recorder.module = (BLModule) getModule();
        recorder.putHeadParam(((BLModule) getModule()).getProviderIdAsString(), "externalIdentityProvider");
        recorder.putSourceParams(this.getSourceInfo());

        AppUserModel user = getCurrentUser();
        if(user != null){
            recorder.putHeadParam(user.getMemberId(),"externalIdentityId");
        }

        //set filter

        recorder.putDetailParam("filter", new JSONObject());

        BLModule module = (BLModule)getModule();


        if (module != null){

            // Replaces the empty filter with the module's filters parsed as JSON; if parsing
            // fails, the empty object stays.
            try {
                JSONObject filterJson = new JSONObject(module.getFilters());
                recorder.putDetailParam("filter", filterJson);
            } catch (JSONException e) {

            }

        }

        return recorder;

    }


}
