/*
 * Handles the details screen's login outcome and the results of its price and slot requests. After
 * login, setListener carries out whatever action was left pending. For a booking it builds one of
 * three request shapes, chosen by detailType and two capability preferences; for a price update it
 * calls fetchPrice; afterwards it resets the pending action to None. The request callbacks post
 * GsResponseTask runnables to the UI thread, typed by the action code, and the navigation methods
 * forward to the screen's progress, alert, menu and deep-link handling.
 */
package app.booking2;

import app.config.AppConfig;
import app.clerk.LoginCallbacks;
import app.flags.FeatureFlags;
import app.ralrilix.BookingState;
import app.ralrilix.GsBookRequest;
import app.activities.GsResponseTask;
import com.albelix.gsActivity.entity.SlotDetails;
import com.albelix.gsClass.GSActivityScheduleDetails;
import com.albelix.gsClass.GSActivityScheduleList;
import com.albelix.gsClass.modal.AddOnOption;
import com.albelix.gsClass.modal.ThemePrefs;
import com.albelix.splash.DeepLinkInfo;
import com.albelix.utils.NavigationView;
import com.albelix.utils.PermissionResponse;
import request.ApiError;
import request.BaseRequest;
import request.RequestCallback;
import response.BookingResponseHandler;
import response.PriceResponseHandler;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class BookingCallbacks implements LoginCallbacks,RequestCallback, NavigationView {

    /**
     * In the request callbacks, 1 selects the price branch; any other value is treated as a
     * slot-details result.
     */
    public final int action;

    public final GSActivityScheduleDetails details;

    public BookingCallbacks(GSActivityScheduleDetails details, int action) {
        this.action = action;
        this.details = details;
    }

    @Override
    public void setListener(PermissionResponse response) {
       GSActivityScheduleDetails instance = this.details;

       instance.hideProgressWheel();
       instance.invalidateOptionsMenu();

        // Only Book and UpdatePrice trigger any work; any other pending value goes straight to the
        // reset at the end.
        if (instance.pendingAction == GSActivityScheduleDetails.PendingAction.Book) {
            if (instance.hasUser()) {

                //check if article supports old activity booking capability
                if (instance.detailType == 333 && !ThemePrefs.getGsInstance().getPrefs().getBoolean("SUPPORT_ACTIVITY_PARTY_BOOKING_CAPABILITY", false)) {

                    //this method requires only a slot
                    if (instance.scheduleItem.getSlot() != null) {
                        // Older activity endpoint, used for detailType 333 when the activity party
                        // capability flag is off or missing; it sends flat parameters and reports
                        // to loginCallback. Without a slot nothing is sent, and the pending action
                        // is still cleared.
                        BookingResponseHandler request = new BookingResponseHandler(instance.loginCallback, 0);
                        request.result = null;
                        request.url = AppConfig.getInstance().getBaseUrl() + "/api/activity/book";
                        request.authMode = 1;
                        request.putString2("activityId", instance.scheduleItem.getId());
                        request.putString2("bookableItemId", instance.scheduleItem.getSlot().getBookableItem().id);
                        request.putParam("startTimeUTC", instance.scheduleItem.getSlot().getStartTime());

                        // A linked member chosen on the list screen, held in a static field, makes
                        // the booking for that member.
                        if (GSActivityScheduleList.linkedMemberId != null)
                            request.putString2("bookForLinkedMemberId", GSActivityScheduleList.linkedMemberId);

                        request.providerId = instance.getModule().getProviderIdAsString();

                        request.execute();
                        instance.showProgressWheel();
                    }


                } else if (instance.detailType != 333 || instance.scheduleItem.getSlot() != null) {
                    instance.showProgressWheel();
                    // Results of this booking go to activityDetailsCallback, unlike the older
                    // endpoint above.
                    GsBookRequest r = new GsBookRequest(instance.activityDetailsCallback);
                    r.paymentRequired = false;
                    r.bookingStatus = BookingState.None;
                    r.url = AppConfig.getInstance().getBaseUrl() + "/api/Book";
                    r.authMode = 1;
                    r.response = null;

                    // Either capability flag switches to a JSON body: one item in an "items"
                    // array, with method set to 1.
                    if (ThemePrefs.getGsInstance().getPrefs().getBoolean("SUPPORT_PARTY_BOOKING_CAPABILITY", false) || ThemePrefs.getGsInstance().getPrefs().getBoolean("SUPPORT_ACTIVITY_PARTY_BOOKING_CAPABILITY", false)) {//old and new api
                        JSONObject jsonRequest = new JSONObject();
                        try {
                            //including myself
                            jsonRequest.put("includeKeyBookee", instance.scheduleItem.isIncludedMe());

                            JSONArray addonOptionsListJson = new JSONArray();
                            for (int i = 0; i < instance.scheduleItem.getAddonOptions().size(); i++) {
                                AddOnOption option = instance.scheduleItem.getAddonOptions().get(i);
                                // Only add-ons with a positive count are sent. For options counted
                                // 0 and 2, the array holds one entry with count 2, and an empty
                                // array is left out of the request.
                                if (option.getSelectedCount() > 0) {
                                    JSONObject addonOptionJson = new JSONObject();
                                    addonOptionJson.put("id", option.getId());
                                    addonOptionJson.put("count", option.getSelectedCount());
                                    addonOptionsListJson.put(addonOptionJson);
                                }
                            }

                            if (addonOptionsListJson.length() > 0)
                                jsonRequest.put("addons", addonOptionsListJson);

                            // Type 333 books an activity slot by activity, bookable item and start
                            // time; every other type books a class session by id.
                            if (instance.detailType == 333) {//Support activity booking
                                jsonRequest.put("type", "activity");
                                JSONObject activityJson = new JSONObject();
                                activityJson.put("activityId", instance.scheduleItem.getId());
                                // The activity branch needs a slot; the enclosing check ensures
                                // one has been chosen before this point.
                                activityJson.put("bookableItemId", instance.scheduleItem.getSlot().getBookableItem().id);
                                activityJson.put("startTimeUTC", instance.scheduleItem.getSlot().getStartTime());
                                jsonRequest.put("activity", activityJson);
                            } else//Support class
                            {
                                jsonRequest.put("type", "class");
                                jsonRequest.put("sessionId", instance.scheduleItem.getId());
                            }

                            if (GSActivityScheduleList.linkedMemberId != null)
                                jsonRequest.put("bookForLinkedMemberId", GSActivityScheduleList.linkedMemberId);


                        } catch (JSONException e) {
                            // A JSONException is only printed; the request still goes out with the
                            // fields added so far.
                            e.printStackTrace();
                        }


                        JSONArray bookeeList = new JSONArray();
                        bookeeList.put(jsonRequest);

                        r.putArray("items", bookeeList);
                        r.method = 1;

                    } else
                    {
                        // Without either capability, only the session id identifies what is
                        // booked.
                        r.putString2("sessionId", instance.scheduleItem.getId());
                    }

                    r.providerId = instance.getModule().getProviderIdAsString();
                    r.execute();
                }
            } else {
                // With no user signed in, login starts instead of a booking request.
                instance.startLogin();
            }
        }

        // A pending price update fetches the price again whether or not a user is signed in.
        if (instance.pendingAction == GSActivityScheduleDetails.PendingAction.UpdatePrice) {
            instance.fetchPrice();
        }

        //revert back to default
        instance.pendingAction = GSActivityScheduleDetails.PendingAction.None;
    }

    @Override
    public void onRequestFailed(BaseRequest request, ApiError error) {

        switch (action)
        {
            case 1:
            {
                // Failure codes are 18 for the price branch and 22 otherwise; the success codes
                // below are 17 and 21.
                GsResponseTask task = new GsResponseTask(this,error,request,18);
                details.runOnUiThread(task);
                return;
            }
            default:
            {
                GsResponseTask task = new GsResponseTask(this,error,request,22);
                details.runOnUiThread(task);
                return;
            }
        }

    }

    @Override
    public void onRequestSucceeded(BaseRequest request, Object result) {
        switch (action)
        {
            case 1:
            {
                PriceResponseHandler handler = (PriceResponseHandler) result;
                GsResponseTask gsResponseTask = new GsResponseTask(this,handler,request,17);
                details.runOnUiThread(gsResponseTask);
                return;
            }
            default:
            {
                // Any action other than 1 expects a SlotDetails result; another type throws
                // ClassCastException here.
                SlotDetails response = (SlotDetails)result;
                GsResponseTask gsResponseTask = new GsResponseTask(this,response,request,21);
                details.runOnUiThread(gsResponseTask);
                return;
            }
        }

    }

    @Override
    public void onPresenting() {

    }

    @Override
    public void onExchanging() {
        // After an exchange, the menu and data are reloaded and the global feature flag is
        // switched on.
        details.invalidateOptionsMenu();
        details.reloadData();
        FeatureFlags.instance.enabled = true;
    }

    @Override
    public void showMessage(String message) {

        // The message is passed on as a deep link marked as a licence check, together with the
        // screen's source info.
        DeepLinkInfo mInfo = new DeepLinkInfo(message);
        mInfo.isLicenceCheck = true;
        details.handleDeepLink(mInfo, details.getSourceInfo());
    }

    @Override
    public void showDialog(String title, String message) {
        details.showAlert(title, message, null);
    }

    @Override
    public void openUrl(String url) {

    }

    @Override
    public void setLoading(boolean loading) {
        // Maps the loading state straight onto the screen's progress wheel.
        if (loading) {
            details.showProgressWheel();
        } else {
            details.hideProgressWheel();
        }
    }

    @Override
    public void hideKeyboard() {
        details.invalidateOptionsMenu();
    }
}
