/*
 * Runs one of many deferred callback bodies, chosen by an integer taskId, using three untyped
 * slots (owner, payload, extra) that the caller fills when it builds the task. The callback code
 * creates the task and later calls run(). Each branch casts the slots to the types it expects,
 * updates an activity, fragment or dialog, and usually records an analytics event. The branches
 * cover cart counts, booking lists, attendance recording, cart actions, schedule lists, news
 * articles, deep links, licence and provider-token checks, splash startup, Cast messages, account
 * deletion and token refresh. The caller must put objects of the branch's expected types in the
 * slots, or run() fails with a ClassCastException. Several branches pass this task into new
 * routers or callbacks, so a retry button later gets this task's values through that router.
 */
package com.albelix.mfClass;

import io.reactivex.disposables.CompositeDisposable;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Animatable;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import accounts.AccountCallbacks;
import accounts.AccountFragment;
import accounts.CommonUtils;
import accounts.ProviderCallbacks;
import actions.ActionHandler;
import adapters.MultiViewAdapter;
import androidx.compose.material3.v6_2;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import app.auth2.ApiCallback;
import app.auth2.ApiRequest;
import app.config.AppConfig;
import app.dispatch.ActionDispatcher;
import app.dispatch.CallbackRouter;
import app.belrolor.BelroLorDataService;
import app.data.MultiTypeHolder;
import app.callbacks2.LogoutCallback;
import remote.ConnectionHub;
import com.google.android.gms.cast.Cast;
import remote.SyncLogger;
import app.network.AbstractApiRequest;
import app.network.EventsRequest;
import app.network.OrderCountRequest;
import app.network.RecordAttendanceRequest;
import app.user.AppUserModel;
import request.ApiError;
import request.BaseRequest;
import app.rx.disposable.DisposableContainer;
import app.runnables.SplashAuthCallbacks;
import app.runnables.SplashCallbacks;
import app.runnables.SplashMigrationCallbacks;
import app.runnables.TaggedHolder;
import app.support.TokenRequest;
import repository.UserRepository;

import com.albelix.abbeycroftleisure.R;
import com.albelix.courses.CourseTask;
import com.albelix.gsActivity.views.MFProgressWheel;
import com.albelix.home.MainActivity;
import com.albelix.mfClass.model.MFBookingAvailability;
import com.albelix.mfClass.model.MFReservation;
import com.albelix.mfClass.model.MFScheduleItem;
import com.albelix.module.MFBookingModule;
import com.albelix.module.Module;
import com.albelix.myfitapplib.App;
import com.albelix.news.NewsDetailActivity;
import com.albelix.news.NewsDetailRequest;
import com.albelix.splash.DeepLinkInfo;
import com.albelix.splash.SplashActivity;
import com.albelix.utils.ActivityCallbackHandler;
import com.albelix.utils.AnalyticsEvent;
import com.albelix.utils.AnalyticsEventRecorder;
import com.albelix.utils.ApiCallbackAdapter;
import com.albelix.utils.AppUtils;
import app.map.binder.BaseActivity;
import com.albelix.utils.FlashMessage;
import com.albelix.utils.LoginFlowHandler;
import com.albelix.utils.NavigationType;
import com.albelix.utils.NavigationView;
import com.albelix.utils.PermissionResponse;
import com.albelix.utils.SourceInfo;
import com.albelix.views.AlertDialogBuilder;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

import com.amazonaws.mobile.auth.core.internal.util.ThreadUtils;

/**
 * All four fields are final and are set only in the constructors, so a given task always runs the
 * same branch with the same values whenever run() is called.
 */
public final class DispatchTask implements Runnable {

        /**
         * Selects the switch branch in run(). Values 0 to 28 each have their own body, and any
         * other value falls to the default branch, which expects owner to be AccountCallbacks.
         */
        public final int taskId;
        /**
         * Usually the router or handler object that received the API result; most branches reach
         * an activity, fragment or dialog through one of its fields. For taskId 26 it holds the
         * received message text instead.
         */
        public final Object owner;
        /**
         * The result of the call. Success branches get a finished request object, failure branches
         * an ApiError, case 11 and 12 a Module, and case 26 the ConnectionHub.
         */
        public final Object payload;
        /**
         * Usually the originating request (ApiRequest, BaseRequest or a subclass), read for
         * analytics and error tags. Case 26 stores the namespace string here, case 13 a
         * DeepLinkInfo and case 14 an ApiError.
         */
        public final Object extra;

        /**
         * Builds the Cast delivery task: taskId is fixed at 26, the hub goes to payload, the
         * namespace string to extra and the message text to owner. This matches the casts in case
         * 26, where owner is read as the message.
         */
        public DispatchTask(ConnectionHub payload, String extra, String owner) {

            this.taskId = 26;
            this.payload = payload;
            this.extra = extra;
            this.owner = owner;
        }

        /**
         * General form: the caller picks taskId and must place objects of exactly the types that
         * branch casts to. For example, taskId 9 expects an ActionDispatcher, a NewsDetailRequest
         * and a BaseRequest in that order.
         */
        public DispatchTask(Object owner, Object payload, Object extra, int taskId) {

            this.taskId = taskId;
            this.owner = owner;
            this.payload = payload;
            this.extra = extra;
        }

        /**
         * The argument order differs from the general constructor: the request comes second and
         * goes to extra, and the error comes third and goes to payload. Java picks this overload
         * when the static types are ApiCallback, ApiRequest and ApiError, so payload ends up
         * holding the error under either constructor.
         */
        public DispatchTask(ApiCallback owner, ApiRequest extra, ApiError payload, int taskId) {

            this.taskId = taskId;
            this.owner = owner;
            this.extra = extra;
            this.payload = payload;
        }

    // Each taskId selects one callback body; owner, payload and extra hold the values it works on.
    @Override
    public void run() {

        // Every branch ends in return, so exactly one body runs for each call and no branch falls
        // through into the next one.
        switch (taskId){


            // Cart count success: owner is a CallbackRouter whose target is the schedule activity,
            // and payload is the finished OrderCountRequest. The count is stored before
            // invalidateOptionsMenu(), so a menu rebuilt after that call can read the new value.
            case 0:{
                OrderCountRequest request = (OrderCountRequest) payload;
                CallbackRouter outer = (CallbackRouter) owner;
                BaseScheduleActivity activity = (BaseScheduleActivity) outer.target;
                activity.cartCount = request.orderCount;
                activity.invalidateOptionsMenu();

                BaseScheduleActivity activitya = (BaseScheduleActivity) outer.target;
                ApiRequest extra = (ApiRequest) this.extra;

                // The success event carries the count and the order id from the request. Response
                // details are added only when a request object was passed, so a null extra still
                // records the event without them.
                AnalyticsEventRecorder eventRecorder = activitya.getEventRecorder();
                eventRecorder.putHeadParam(AnalyticsEvent.SCHEDULE_CART_COUNT_SUCCESS.getValue(), "eventType");
                eventRecorder.putDetailParam("count",request.orderCount );
                eventRecorder.putDetailParam("cartId",request.orderId);
                if(extra != null)
                {
                    eventRecorder.putResponseInfo(extra,true);
                }
                eventRecorder.recordAndFlush();
                return;
            }

            // Cart count failure: only analytics are recorded here. cartCount and the options menu
            // keep whatever values they had before the failed call.
            case 1:{
                BaseScheduleActivity activity = (BaseScheduleActivity) ((CallbackRouter) owner).target;
                ApiError apiError = (ApiError) payload;
                ApiRequest extra = (ApiRequest) this.extra;
                int activeCount = BaseScheduleActivity.activeCount;
                //Just log the error
                AnalyticsEventRecorder eventRecorder = activity.getEventRecorder();
                // Error fields go in first, then the optional response info and the event type,
                // and recordAndFlush() runs last so that every parameter is included.
                eventRecorder.putErrorParams(apiError);
                if(extra != null)
                {
                    eventRecorder.putResponseInfo(extra,false);
                }
                eventRecorder.putHeadParam(AnalyticsEvent.SCHEDULE_CART_COUNT_FAILURE,"eventType");
                eventRecorder.recordAndFlush();
                if(apiError.getError() != null)
                {
                    String message = apiError.getDescription();
                }
                return;
            }


            case 2:
            {

                // Bookings list success: owner is a BookingsListCallback holding the list
                // activity, payload is the returned list, and extra is the MyBookingsRequest whose
                // groupBy says which tab the data belongs to.
                MFBookingsListViewActivity activity = (MFBookingsListViewActivity) ((BookingsListCallback) owner).activity;
                // An empty result skips sorting and replaces the adapter's items with the empty
                // list; the empty check below then decides what is shown.
                if(((ArrayList) payload).size() > 0)
                {
                    // groupBy 0 fills pendingItems and any other value fills filteredItems. Each
                    // list is sorted in place with its own ListOrderComparator argument before the
                    // adapter points at it, so the adapter and that tab's field share one list
                    // instance.
                    if(((Integer) ((app.network.MyBookingsRequest) extra).groupBy).equals(0))
                    {
                        activity.pendingItems =(ArrayList) payload;
                        Collections.sort(activity.pendingItems, new androidx.compose.ui.ListOrderComparator(9));
                        activity.bookingAdapter.items = activity.pendingItems;
                        activity.bookingAdapter.notifyDataSetChanged();
                    }
                    else {
                        activity.filteredItems =(ArrayList) payload;
                        Collections.sort(activity.filteredItems, new androidx.compose.ui.ListOrderComparator(10));
                        activity.bookingAdapter.items = activity.filteredItems;
                        activity.bookingAdapter.notifyDataSetChanged();
                    }

                    // Only a non-empty result makes the tabs visible and stops the pull-to-refresh
                    // spinner in this branch.
                    activity.tabLayout.setVisibility(View.VISIBLE);
                    activity.refreshLayout.setRefreshing(false);

                    // When the activity's functionName is "attendance", the filter dialog opens as
                    // soon as a non-empty list has been shown.
                    if(activity.functionName != null && activity.functionName.equals("attendance")){
                        activity.showFilterDialog();
                    }

                }
                else
                {
                    // The tab's own list is emptied too, so switching tabs does not bring back
                    // the old items.
                    if(((Integer) ((app.network.MyBookingsRequest) extra).groupBy).equals(0))
                    {
                        activity.pendingItems = (ArrayList) payload;
                    }
                    else {
                        activity.filteredItems = (ArrayList) payload;
                    }
                    activity.bookingAdapter.items = (ArrayList) payload;
                    activity.bookingAdapter.notifyDataSetChanged();
                }
                // Checked on the adapter, which now holds the latest result.
                if(activity.bookingAdapter.getItemCount() == 0)
                {
                    // The empty-state text is chosen by the activity's own groupBy field, not by
                    // the request's. Both versions share the same title, differ only in the
                    // subtitle, and clear the retry button. A NullPointerException while filling
                    // the message is caught, so hideProgress() below still runs.
                    try {
                        if(activity.groupBy==0){
                            activity.flashMessage.setTitleText(activity.getString(R.string.gs_activity_booking_history_nodata_found_title));
                            activity.flashMessage.setSubTitleText(activity.getString(R.string.gs_activity_booking_upcomming_nodata_found));
                            activity.flashMessage.clearReTryButton();
                        }
                        else
                        {
                            activity.flashMessage.setTitleText(activity.getString(R.string.gs_activity_booking_history_nodata_found_title));
                            activity.flashMessage.setSubTitleText(activity.getString(R.string.gs_activity_booking_history_nodata_found_summary));
                            activity.flashMessage.clearReTryButton();
                        }
                        activity.flashMessage.show();


                    }catch (NullPointerException e){

                    }
                }
                else{
                    // When the adapter has items, any earlier empty-state or error message is
                    // hidden.
                    activity.flashMessage.hide(false);
                }
                // Progress is hidden on both the empty and the non-empty path.
                activity.hideProgress();
                return;
            }

            case 3:
            {
                // Bookings list failure: payload is the ApiError and extra the request, read as
                // AbstractApiRequest for its grantAction.
                ApiError err = (ApiError) payload;
                MFBookingsListViewActivity activity = (MFBookingsListViewActivity) ((BookingsListCallback) owner).activity;
                AbstractApiRequest extra = (AbstractApiRequest) this.extra;
                PermissionResponse hasAPermission = extra.grantAction;
                // When the request carries a grantAction, the activity's handleResponseError()
                // takes the whole case and nothing else in this branch runs.
                if(hasAPermission != null) {
                    activity.handleResponseError(extra, err);
                }
                else
                {
                    // Otherwise the current tab's list and allItems are cleared in place. The
                    // adapter may hold one of these same list instances from case 2, so
                    // notifyDataSetChanged() then shows it as empty.
                    activity.refreshLayout.setRefreshing(false);

                    if(activity.groupBy==0){
                        activity.pendingItems.clear();
                    }else {
                        activity.filteredItems.clear();
                    }
                    activity.allItems.clear();

                    activity.bookingAdapter.notifyDataSetChanged();

                    if(activity.functionName != null && activity.functionName.equals("attendance")){
                        activity.showFilterDialog();
                    }

                    activity.hideProgress();

                    // The message starts with the server's error and description, then the code
                    // may overwrite it. 1007 and 1002 get fixed localized texts with a retry that
                    // uses CallbackRouter(this, 8). 1005 keeps the server text. Any other code
                    // gets the bookings 404 texts with an ActionDispatcher(this, 16) retry.
                    activity.flashMessage.setTitleText(err.getError());
                    activity.flashMessage.setSubTitleText(err.getDescription());
                    activity.flashMessage.clearReTryButton();
                    if (err.getCode() == 1007) {
                        activity.flashMessage.setTitleText(activity.getString(R.string.default_user_authentication_error_title));
                        activity.flashMessage.setSubTitleText(activity.getString(R.string.default_user_authentication_description));
                        activity.flashMessage.setReTryButtonText(activity.getString(R.string.re_try));
                        activity.flashMessage.setOnButtonClickListener(new CallbackRouter(this,8));
                        activity.flashMessage.show();
                    } else if (err.getCode() == 1002) {
                        activity.flashMessage.setTitleText(activity.getString(R.string.mf_list_network_error_title));
                        activity.flashMessage.setSubTitleText(activity.getString(R.string.mf_list_networ_error_description));
                        activity.flashMessage.setReTryButtonText(activity.getString(R.string.re_try));
                        activity.flashMessage.setOnButtonClickListener(new CallbackRouter(this,8));
                        activity.flashMessage.show();
                    } else {
                        activity.refreshLayout.setRefreshing(false);
                        activity.flashMessage.setTitleText(err.getError());
                        activity.flashMessage.setSubTitleText(err.getDescription());
                        if (err.getCode() != 1005) {
                            activity.flashMessage.setTitleText(App.instance.getString(R.string.mf_my_bookings_api_404_error_title));
                            activity.flashMessage.setSubTitleText(App.instance.getString(R.string.mf_my_bookings_api_404_error_message));
                            activity.flashMessage.setReTryButtonText(activity.getString(R.string.re_try));
                            activity.flashMessage.setOnButtonClickListener(new ActionDispatcher(this,16));
                        }
                        activity.flashMessage.show();

                    }
                    // This block runs after the one above. For every code except 1008 it sets the
                    // retry text again, makes the retry icon visible and installs
                    // CallbackRouter(this, 8), which replaces any listener chosen above. With code
                    // 1008 the earlier setup is left as it was.
                    if (err.getCode() != 1008) {

                        activity.flashMessage.setReTryButtonText(activity.getString(R.string.re_try));
                        FlashMessage flashMessage = activity.flashMessage;
                        flashMessage.retryIconHidden = false;
                        flashMessage.setOnButtonClickListener(new CallbackRouter(this,8));
                    }
                    // Called again after the last changes, so the final texts and listener are the
                    // ones on screen for every error code.
                    activity.flashMessage.show();
                }
                return;
            }
            case 4:
            {
                // Attendance recorded: owner is a CallbackRouter targeting the
                // BookingFilterDialog, and payload is the RecordAttendanceRequest. The UI update
                // below runs only when the response carried a schedule item.
                BookingFilterDialog outer = (BookingFilterDialog) ((CallbackRouter) owner).target;
                RecordAttendanceRequest request = (RecordAttendanceRequest) payload;
                if(request.scheduleItem != null)
                {
                    // The returned item is appended to the dialog's pendingEvents, which keeps the
                    // items recorded so far in this dialog.
                    outer.pendingEvents.add(request.scheduleItem);
                    Context context = outer.getContext();
                    MFBookingModule module = outer.bookingModule;
                    // Each success builds a new MultiViewAdapter: guests, session and extra are
                    // set to false, and context and module are copied from the dialog. Its items
                    // then point at pendingEvents itself, so the adapter shows that same list.
                    outer.eventsAdapter = new MultiViewAdapter(3);
                    outer.eventsAdapter.items = new ArrayList<>();
                    Boolean falseValue = Boolean.FALSE;
                    outer.eventsAdapter.guests = falseValue;
                    outer.eventsAdapter.session = falseValue;
                    outer.eventsAdapter.extra = falseValue;

                    outer.eventsAdapter.context = context;
                    outer.eventsAdapter.module = module;

                    outer.eventsAdapter.items = outer.pendingEvents;
                    outer.eventsAdapter.notifyDataSetChanged();

                    // The layout manager is set before the adapter is attached, and the adapter is
                    // notified again afterwards so the RecyclerView draws the full list.
                    outer.recyclerView.setLayoutManager(new LinearLayoutManager(outer.getContext()));

                    outer.recyclerView.setAdapter(outer.eventsAdapter);
                    outer.eventsAdapter.notifyDataSetChanged();
                    // The drawable set here must be Animatable for the cast below to succeed and
                    // for start() to run the check animation.
                    outer.headerImage.setImageResource(R.drawable.animated_check);
                    outer.headerImage.setVisibility(View.VISIBLE);
                    outer.titleView.setText(R.string.mf_schedule_record_attendance_title_after_success);
                    Animatable animatable = (Animatable) outer.headerImage.getDrawable();
                    animatable.start();
                    outer.doneButton.setVisibility(View.VISIBLE);

                    // StartupRunnable(0) runs 1000 ms later. new Handler() binds to the current
                    // thread's Looper, so this branch has to run on a thread that has one, such as
                    // the main thread.
                    new Handler().postDelayed(new StartupRunnable(0), 1000);
                    outer.pendingEvents.size();
                }
                BookingFilterDialog activity = (BookingFilterDialog) ((CallbackRouter) owner).target;
                ApiRequest extra = (ApiRequest) this.extra;
                // The success event starts from the dialog's request parameters and records the
                // request's duration, success true and a fixed HTTP status of 200.
                AnalyticsEventRecorder eventRecorder = activity.buildRequestParams();
                v6_2.v(AnalyticsEvent.MF_SCHEDULE_RECORD_ATTENDANCE_SUCCESS, eventRecorder, "eventType", "sourceId", null);
                eventRecorder.putResponseParam(extra.durationMs, "duration");
                eventRecorder.putResponseParam(Boolean.TRUE, "success");
                eventRecorder.putResponseParam(200, "httpStatus");
                MFScheduleItem scheduleItem = request.scheduleItem;
                // analyticsParams here and itemDetail below are the same map, activity.params.
                // reservation, attended and userStatus therefore end up inside the itemDetail
                // detail sent later.
                HashMap analyticsParams = activity.params ;
                MFReservation reservation = scheduleItem != null ? scheduleItem.reservation : null;
                // Reservation data is added only when the schedule item, its reservation and its
                // availability all exist. Each JSON block has its own catch, so a failed put skips
                // only the remaining keys of that block.
                if(reservation != null)
                {
                    MFBookingAvailability availability = reservation.availability;
                    if (availability != null) {
                        Boolean attended = reservation.attended;
                        JSONObject object1 = new JSONObject();
                        try {
                            object1.put("capacity", availability.getCapacity());
                            object1.put("attendees", availability.getAttendees());
                            object1.put("available", availability.getAvailable());
                            object1.put("waitingList", availability.getWaitlist());
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        JSONObject object2 = new JSONObject();
                        try {
                            object2.put("enabled", reservation.getEnabled());
                            object2.put("availability",  object1);
                            object2.put("bookFrom", reservation.bookFrom);
                            object2.put("bookUntil", reservation.bookUntil);
                            object2.put("cancelFrom", reservation.cancelFrom);
                            object2.put("cancelUntil", reservation.cancelUntil);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        analyticsParams.put("reservation",object2);
                        analyticsParams.put("attended", attended);
                        try {
                            // A null bookingStatus throws here, and the catch turns that into a
                            // missing userStatus key instead of ending the branch.
                            analyticsParams.put("userStatus", scheduleItem.bookingStatus.getToString());
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }

                //  analytics
                scheduleItem = request.scheduleItem ;
                HashMap itemDetail = activity.params ;
                // The provider object gets providerId and providerType only when each is non-null.
                // The location and type objects are added only when the site or the type exists.
                if(scheduleItem != null){
                    if (scheduleItem.eventId != null){
                        itemDetail.put("eventId",scheduleItem.eventId);
                    }
                    itemDetail.put("id",scheduleItem.getId());
                    itemDetail.put("itemName",scheduleItem.getTitle());
                    JSONObject objectProvider = new JSONObject();
                    if(scheduleItem.providerId != null)
                    {
                        try {
                            objectProvider.put("providerId",scheduleItem.providerId);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    if(scheduleItem.providerType != null)
                    {
                        try {
                            objectProvider.put("providerType",scheduleItem.providerType);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    itemDetail.put("provider",objectProvider);
                    if(scheduleItem.getSite() != null)
                    {
                        JSONObject objectLocation = new JSONObject();
                        try {
                            objectLocation.put("id",scheduleItem.getSite().getLocId());
                            objectLocation.put("name",scheduleItem.getSite().getName());
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        itemDetail.put("location",objectLocation);

                    }
                    if(scheduleItem.getType() != null)
                    {
                        JSONObject objectType = new JSONObject();
                        try {
                            objectType.put("id",scheduleItem.getType().getId());
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        itemDetail.put("type",objectType);

                    }

                    // itemDetail is attached only when a schedule item came back. The event is
                    // sent and submitted in both cases.
                    eventRecorder.putDetailParam("itemDetail",itemDetail);

                }
                eventRecorder.sendEvent();
                eventRecorder.submitRecordsAsync();
                // The bookings activity that opened the dialog reloads its bookings after the
                // event is queued.
                activity.bookingsActivity.loadBookings(false);
                // Clean up
                if (activity.progressWheel == null) {
                    FragmentActivity context = activity.getActivity();
                    activity.progressWheel = new MFProgressWheel(context);
                }
                ViewGroup parentView = (ViewGroup) activity.progressWheel.getParent();
                if (parentView != null) {
                    if (activity.progressWheel == null) {
                        FragmentActivity context = activity.getActivity();
                        activity.progressWheel = new MFProgressWheel(context);
                    }
                    parentView.removeView(activity.progressWheel);
                    activity.progressWheel = null;
                }
                ((TextView) activity.getView().findViewById(R.id.info_message)).setVisibility(View.GONE);
                return;
            }

            case 5:
            {
                // Attendance failure: payload is the ApiError and extra the request, read as
                // AbstractApiRequest for its grantAction.
                ApiError apiError = (ApiError) payload;
                BookingFilterDialog activity = (BookingFilterDialog) ((CallbackRouter) owner).target;
                ApiRequest requesta = (ApiRequest)extra;
                PermissionResponse hasAPermission = ((AbstractApiRequest) requesta).grantAction;
                // With a grantAction present, only code 1013 combined with a null grantAction url
                // shows an error alert. Every other permission case does nothing in this branch.
                if(hasAPermission != null) {
                    if(hasAPermission.url == null && apiError.getCode() == 1013) {
                        AppUtils.showErrorAlert(activity.getActivity(), apiError);
                    }
                }
                else
                {
                    // Without a grantAction the progress wheel is detached as in case 4.
                    if (activity.progressWheel == null) {
                        FragmentActivity context = activity.getActivity();
                        activity.progressWheel = new MFProgressWheel(context);
                    }
                    ViewGroup parentView = (ViewGroup) activity.progressWheel.getParent();
                    if (parentView != null) {
                        if (activity.progressWheel == null) {
                            FragmentActivity context = activity.getActivity();
                            activity.progressWheel = new MFProgressWheel(context);
                        }
                        parentView.removeView(activity.progressWheel);
                        activity.progressWheel = null;
                    }
                    // The error description is shown in the dialog's info_message view, which case
                    // 4 hides again after a later success.
                    TextView infoMessage = (TextView) activity.getView().findViewById(R.id.info_message);
                    infoMessage.setVisibility(View.VISIBLE);
                    infoMessage.setText(apiError.getDescription());
                    // The failure event uses the same request parameters as the success event,
                    // plus the error fields and the request's duration.
                    AnalyticsEventRecorder eventRecorder = activity.buildRequestParams();
                    eventRecorder.putErrorParams(apiError);
                    v6_2.v(AnalyticsEvent.MF_SCHEDULE_RECORD_ATTENDANCE_FAILURE, eventRecorder, "eventType", "sourceId", null);
                    eventRecorder.putResponseParam(requesta.durationMs, "duration");
                    eventRecorder.sendEvent();
                    eventRecorder.submitRecordsAsync();
                }
                return;
            }

            case 6:
            {
                ApiError err = (ApiError) payload;
                // Cart list failure: owner is a MultiCallback whose target is MFCartListActivity.
                // Progress is hidden on both paths.
                MFCartListActivity activity = (MFCartListActivity) ((app.dispatch.MultiCallback) owner).target;
                AbstractApiRequest extra = (AbstractApiRequest) this.extra;
                PermissionResponse hasAPermission = extra.grantAction;
                if(hasAPermission != null) {
                    activity.handleResponseError(extra, err);
                    activity.hideProgress();
                }
                else
                {
                    activity.hideProgress();
                    activity.swipeRefreshLayout.setRefreshing(false);
                    // The empty-state view shows the server text only when the error has both a
                    // title and a description. Otherwise the screen keeps its current content,
                    // apart from the stopped refresh.
                    if(err.getError() != null &&  err.getDescription() != null) {
                        TextView cart_empty_title = (TextView) activity.findViewById(R.id.cart_empty_title);
                        TextView cart_empty_message = (TextView) activity.findViewById(R.id.cart_empty_message);
                        activity.findViewById(R.id.empty_cart_container);
                        String cart_errortitle = err.getError();
                        String cart_errormessage = err.getDescription();

                        activity.showEmptyState(Boolean.FALSE,cart_errortitle,cart_errormessage);
                    }
                }
                return;
                }
                case 7:{
                    // Cart action failure: owner is an ActionHandler whose host is the cart
                    // activity and whose recorder already holds the event being built for this
                    // action.
                    ApiError error = (ApiError) payload;
                    ActionHandler handler = (ActionHandler) owner;
                    MFCartListActivity activity = (MFCartListActivity)handler.host;
                    activity.hideProgress();
                    String functionality = activity.eventName;
                    // The event name passed to trackCartEvent() is built by appendTwo from the
                    // activity's eventName and "failure".
                    String cartAction = app.alert.style.ThemeColors.appendTwo(new StringBuilder(), functionality, "failure");
                    AnalyticsEventRecorder analyticsEventRecorder = (AnalyticsEventRecorder) handler.recorder;
                    ApiRequest request = (ApiRequest)extra;
                    analyticsEventRecorder.putResponseInfo(request,false);
                    activity.trackCartEvent(analyticsEventRecorder, request, cartAction);

                    Intent intent = new Intent();
                    AbstractApiRequest extra = (AbstractApiRequest) this.extra;
                    PermissionResponse hasAPermission = extra.grantAction;
                    // A grantAction sends the error to handleResponseError(). Otherwise a red
                    // error alert opens only when both error and description are non-null. Its Ok
                    // button runs MultiCallback(6, this, b), which receives this task and the
                    // builder.
                    if(hasAPermission != null) {
                        activity.handleResponseError(extra, error);
                    }else if(error.getError() != null && error.getDescription() != null) {
                        String title = error.getError();
                        String message = error.getDescription();
                        AlertDialogBuilder b = new AlertDialogBuilder(activity);
                        b.setTitle(title);
                        b.setMessage(message);
                        b.setIcon(R.drawable.ic_error_red);
                        b.setIconTint(R.color.android_full_badge_red_color);
                        b.setPositiveButton("Ok", R.color.android_book_yes_color, new MultiCallback(6, this, b));
                        b.show();
                    }
                    return;
                }
            case 8:
            {
                ApiError err = (ApiError) payload;
                // Schedule list failure: owner is a ScheduleFragmentCallback holding the fragment,
                // and extra is the request.
                ScheduleListFragment frg = (ScheduleListFragment) ((ScheduleFragmentCallback) owner).fragment;
                ApiRequest extra = (ApiRequest) this.extra;
                PermissionResponse hasAPermission = ((AbstractApiRequest) extra).grantAction;

                if(hasAPermission != null) {
                    // A grantAction with a url starts the login flow, and its result is routed to
                    // CallbackRouter(frg, 11). Without a url, only code 1013 raises an alert.
                    if(hasAPermission.url != null) {
                        LoginFlowHandler.getInstance().startLoginAction(frg.getActivity(), hasAPermission, new CallbackRouter(frg, 11));
                    }
                    else if(err.getCode() == 1013) {
                        AppUtils.showErrorAlert(frg.getActivity(), err);
                    }
                }
                else {
                    // Without a grantAction, hasServiceFilter is set and a failure event is built
                    // before the error message appears.
                    frg.hasServiceFilter = true;
                    AnalyticsEventRecorder eventRecorder = frg.createAnalyticsParams();
                    eventRecorder.putHeadParam(AnalyticsEvent.MF_SCHEDULE_LIST_FAILURE.getValue(), "eventType");
                    // For schedules opened from an event type, extra is cast to EventsRequest, and
                    // its program, day range and include types become the filter. Otherwise the
                    // module's stored filter string is parsed as JSON, and a parse error just
                    // leaves the filter out.
                    if (frg.fromEventType){
                        JSONObject filterObject = new JSONObject();
                        EventsRequest requestA = (EventsRequest) this.extra;
                        if(requestA != null){
                            try {
                                filterObject.put("program",requestA.programId);
                                filterObject.put("untilMidnightInDays",  requestA.untilMidnightDays);
                                filterObject.put("includeTypes",  requestA.includeTypes);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                        eventRecorder.putDetailParam("filter",filterObject);
                        eventRecorder.putDetailParam("source","eventTypeModule");

                    }
                    else if(((MFBookingModule) frg.getModule()) != null){
                        MFBookingModule module = (MFBookingModule) frg.getModule();
                        if(module != null && module.getFilters() != null )
                        {
                            try {
                                String filterString = module.getFilters();
                                JSONObject filterObjectA = new JSONObject(filterString);
                                eventRecorder.putDetailParam("filter",filterObjectA);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                    eventRecorder.putResponseInfo(extra, true);
                    eventRecorder.putErrorParams(err);
                    eventRecorder.recordAndFlush();
                    // Progress and refresh stop before the error is shown.
                    frg.removeProgressWheel();
                    frg.swipeRefresh.setRefreshing(false);
                    frg.flashMessage.setTitleText(err.getError());
                    frg.flashMessage.setSubTitleText(err.getDescription());
                    frg.flashMessage.setReTryButtonText(frg.getString(R.string.re_try));
                    // The retry button hands this task to CallbackRouter(this, 10).
                    frg.flashMessage.setOnButtonClickListener(new CallbackRouter(this,10));
                    frg.flashMessage.show();
                }
                return;
            }


            case 9:
            {
                // News article loaded: owner is an ActionDispatcher targeting the article
                // activity, payload is the NewsDetailRequest, and extra is the request used for
                // view tracking.
                NewsDetailActivity activity = (NewsDetailActivity) ((ActionDispatcher) owner).target;
                activity.hideProgress();
                NewsDetailRequest newsDetailRequest = (NewsDetailRequest) payload;
                // The article is stored first, so renderArticle() and the menu rebuild that follow
                // can read it.
                activity.news = newsDetailRequest.news;
                activity.renderArticle();
                activity.invalidateOptionsMenu();
                activity.trackArticleView((BaseRequest) this.extra);
                return;
            }

            case 10:
            {
                // Article load failure: the flash_message view is looked up again each time before
                // it is used.
                NewsDetailActivity activity = (NewsDetailActivity) ((ActionDispatcher) owner).target;
                activity.hideProgress();
                ApiError apiError = (ApiError) payload;
                String error = apiError.getError();
                String description = apiError.getDescription();
                activity.flashMessage = (FlashMessage)activity.findViewById(R.id.flash_message);
                activity.flashMessage.setTitleText(error);
                // The subtitle is set only when a description exists, so a null description leaves
                // the previous subtitle in place.
                if(description != null) {
                    activity.flashMessage.setSubTitleText(description);
                }
                activity.flashMessage.show();
                //Analytics
                AnalyticsEventRecorder eventRecorder = activity.getEventRecorder();
                eventRecorder.putHeadParam(AnalyticsEvent.NEWS_ARTICLE_VIEW_FAILURE.getValue(), "eventType");
                eventRecorder.putHeadParam(activity.articleId, "sourceId");
                eventRecorder.putDetailParam("newsArticleId", activity.articleId);
                eventRecorder.putDetailParam("newsArticleName", (String) null);
                // Request details are added only when extra holds a request. When method equals 1,
                // the params are logged under body and params is null; for any other method it is
                // the reverse. The error fields are also added only in this case.
                BaseRequest request = (BaseRequest) this.extra;
                if(request != null){
                    eventRecorder.putResponseParam(request.url, "url");
                    eventRecorder.putResponseParam(request.deadline, "duration");
                    if(request.method == 1) {
                        eventRecorder.putResponseParam(request.params, "body");
                        eventRecorder.putResponseParam(null, "params");
                    } else {
                        eventRecorder.putResponseParam(null, "body");
                        eventRecorder.putResponseParam(request.params, "params");
                    }
                    eventRecorder.putErrorParams(apiError);
                }
                eventRecorder.sendEvent();
                eventRecorder.submitRecordsAsync();
                return;
            }

            case 11:
            {
                // A module resolved for a deep link: owner is an ActivityCallbackHandler. The
                // DeepLinkInfo travels in the request's tag, and the activity's own source info is
                // passed along.
                BaseActivity activity = ((ActivityCallbackHandler) owner).activity;
                activity.hideProgress();
                Module module = (Module) payload;
                DeepLinkInfo deepLinkInfo = (DeepLinkInfo) ((BaseRequest) extra).tag;
                activity.openModule(module, deepLinkInfo, activity.getSourceInfo(), false);
                return;
            }

            case 12:
            {
                // Same as case 11, except that the activity and the SourceInfo come from a
                // MultiCallback's owner and payload.
                MultiCallback outer = (MultiCallback) owner;
                BaseActivity activity = (BaseActivity) outer.owner;
                activity.hideProgress();
                Module module = (Module) payload;
                DeepLinkInfo deepLinkInfo = (DeepLinkInfo) ((BaseRequest) extra).tag;
                activity.openModule(module, deepLinkInfo, (SourceInfo)outer.payload, false);
                return;
            }


            case 13:
            {
                // Deep link resolved: the log is sent first, then the link's reference URL is set
                // to the string carried in the MultiCallback, and handleDeepLink() runs last with
                // the updated info. Progress is not hidden in this branch.
                MultiCallback outer = (MultiCallback) owner;
                BaseActivity activity = (BaseActivity) outer.owner;
                activity.sendDeepLinkLog((String) outer.payload, (BaseRequest) payload, (DeepLinkInfo) extra, null);
                ((DeepLinkInfo) extra).setReferenceUrl((String) outer.payload);
                ((BaseActivity) outer.owner).handleDeepLink((DeepLinkInfo) extra);
                return;
            }

            case 14:
            {
                // Deep link failure: extra holds the ApiError. It is logged with no DeepLinkInfo
                // and then passed to didFailedToOpenAppLink().
                MultiCallback outer = (MultiCallback) owner;
                BaseActivity activity = (BaseActivity) outer.owner;
                activity.hideProgress();
                activity.sendDeepLinkLog((String) outer.payload, (BaseRequest) payload, null, (ApiError) extra);
                activity.didFailedToOpenAppLink(((ApiError) extra));
                return;
            }

            case 15:
            {
                // Licence request success: owner is an ApiCallbackAdapter whose owner is the
                // LoginFlowHandler. The token is cleared and loading stops before the response is
                // checked.
                ApiCallbackAdapter adapter = (ApiCallbackAdapter) owner;
                LoginFlowHandler handler = adapter.owner;
                handler.token = null;
                ((NavigationView) handler.nav).setLoading(false);
                // The PermissionResponse is stored on the handler as its action. A refused
                // response with no url and NavigationType.NONE posts CourseTask(handler, 16) to
                // the UI thread and returns early, so no success event is sent. Other refusals,
                // and granted responses with a success action, go to handleLoginAction().
                if(payload != null) {
                    PermissionResponse response = (PermissionResponse) payload;
                    handler.action = response;
                    if(!response.granted) {
                        PermissionResponse target = (PermissionResponse) handler.action;
                        if(target.url == null && target.actionType == NavigationType.NONE) {
                            ThreadUtils.runOnUiThread(new CourseTask(handler,16));
                            return;
                        }
                        handler.handleLoginAction(target, true);
                    }
                    else if(((PermissionResponse) handler.action).hasSuccessAction) {
                        handler.handleLoginAction((PermissionResponse) handler.action, true);
                    }
                    else {
                        // A granted response without a success action saves any faUserList array,
                        // clears the handler's disposables and gives the response to the
                        // navigation view's listener.
                        JSONObject data = ((PermissionResponse) handler.action).data;
                        if(data != null && data.has("faUserList")) {
                            try {
                                BelroLorDataService.saveLinkedMembersBookings(data.getJSONArray("faUserList"));
                            }
                            catch(JSONException e) {
                                e.printStackTrace();
                            }
                        }
                        ((CompositeDisposable) handler.disposables).clear();
                        ((NavigationView) handler.nav).setListener((PermissionResponse) handler.action);
                    }
                }
                // A new recorder is used here. Its module comes from the handler's context only
                // when that context is a BaseActivity.
                AnalyticsEventRecorder eventRecorder = new AnalyticsEventRecorder();
                eventRecorder.putHeadParam(AnalyticsEvent.MF_LICENCE_REQUEST_SUCCESS.getValue(), "eventType");
                Context context = (Context) handler.context;
                if (context instanceof BaseActivity) {
                    eventRecorder.module = ((BaseActivity) context).getModule();
                }
                eventRecorder.putHeadParam((String) null, "sourceId");
                eventRecorder.putResponseInfo((ApiRequest) extra, true);
                eventRecorder.putDetailParam("contextId", (String) handler.sessionId);
                eventRecorder.putDetailParam("granted", ((PermissionResponse) handler.action).granted);
                eventRecorder.putDetailParam("licenseType", (String) handler.licence);
                // The scanType detail is added only for the gate.open licence. equals() is called
                // on handler.licence, so that field must not be null.
                if(((String) handler.licence).equals("gate.open")) {
                    eventRecorder.putDetailParam("scanType", adapter.requestKey);
                }
                eventRecorder.sendEvent();
                eventRecorder.submitRecordsAsync();
                return;
            }


            case 16:
            {
                // Licence request failure: loading stops and the token is cleared before the error
                // dialog is built.
                ApiRequest request = (ApiRequest) extra;
                ApiError apiError = (ApiError) payload;
                ApiCallbackAdapter  adapter = (ApiCallbackAdapter) owner;
                LoginFlowHandler fragmentHandler = adapter.owner;
                ((NavigationView) fragmentHandler.nav).setLoading(false);
                fragmentHandler.token = null;
                try {
                    // The description is the server text followed by the tag that buildTag makes
                    // from the request's prefix, the HTTP status and the suffix. An
                    // IllegalArgumentException while building or showing it is ignored, so the
                    // failure event is still sent.
                    String description = apiError.getDescription() + LoginFlowHandler.buildTag(request.tagPrefix, apiError.getHttpStatusCode(), request.tagSuffix);
                    ((NavigationView) fragmentHandler.nav).showDialog(apiError.getError(), description);
                } catch (IllegalArgumentException ex) {}
                AnalyticsEventRecorder eventRecorder = new AnalyticsEventRecorder();
                v6_2.v(AnalyticsEvent.MF_LICENCE_REQUEST_FAILED, eventRecorder, "eventType", "sourceId", null);
                eventRecorder.putDetailParam("contextId", (String) fragmentHandler.sessionId);
                eventRecorder.putDetailParam("licenseType", (String) fragmentHandler.licence);
                if(((String) fragmentHandler.licence).equals("gate.open")) {
                    eventRecorder.putDetailParam("scanType", adapter.requestKey);
                }
                eventRecorder.putErrorParams(apiError);
                eventRecorder.putResponseInfo(request, false);
                eventRecorder.module = ((BaseActivity) (Context) fragmentHandler.context).getModule();
                eventRecorder.sendEvent();
                eventRecorder.submitRecordsAsync();
                return;

            }

            case 17:
            {
                // Provider token success: owner is a MultiCallback carrying the LoginFlowHandler
                // and the AppUserModel. Loading stops before the token is examined.
                MultiCallback outer = (MultiCallback) owner;
                AppUserModel user = (AppUserModel) outer.payload;
                LoginFlowHandler handler = (LoginFlowHandler) outer.owner;
                ((NavigationView) handler.nav).setLoading(false);
                TokenRequest req = (TokenRequest) payload;
                String token = req.token;

                AnalyticsEventRecorder eventRecorder = new AnalyticsEventRecorder();
                eventRecorder.putHeadParam(AnalyticsEvent.MF_GET_PROVIDER_TOKEN_SUCCESS.getValue(), "eventType");
                // The outcomes are checked in order and only one applies. A non-empty token is
                // stored. Otherwise, with forceLogout and a user found by UserRepository for the
                // provider id, that provider is logged out. Otherwise a returned grantAction is
                // only noted in analytics. An empty token string counts as no token.
                if(token != null && token.length() > 0) {
                    handler.token = token;
                    eventRecorder.putDetailParam("tokenReturned", Boolean.TRUE);
                }
                else if(req.forceLogout && UserRepository.getUserByProviderId(user.getProviderId()) != null) {
                    eventRecorder.putDetailParam("forceLogout", Boolean.TRUE);
                    String providerId = user.getProviderId();
                    AppUtils.logOutProvider(providerId, new ApiCallbackAdapter(handler, providerId));
                }
                else if(req.grantAction != null) {
                    eventRecorder.putDetailParam("grantActionReturned", Boolean.TRUE);
                }
                eventRecorder.module = ((BaseActivity) (Context) handler.context).getModule();
                eventRecorder.putHeadParam((String) null, "sourceId");
                eventRecorder.putResponseInfo((ApiRequest) extra, true);
                eventRecorder.putDetailParam("source", "Licence Check");
                eventRecorder.sendEvent();
                eventRecorder.submitRecordsAsync();
                // sendRequest() runs after the event on every outcome, including an empty token
                // and a forced logout.
                handler.sendRequest();
                return;
            }



            case 18:
            {
                // Provider token failure: the server error is shown with the request tag appended,
                // and the failure is recorded. Unlike case 17, sendRequest() is not called.
                LoginFlowHandler handler = (LoginFlowHandler) ((MultiCallback) owner).owner;
                ((NavigationView) handler.nav).setLoading(false);
                ApiError apiError = (ApiError) payload;
                String description = apiError.getDescription() + LoginFlowHandler
                        .buildTag(((ApiRequest) extra).tagPrefix, apiError
                                .getHttpStatusCode(), ((ApiRequest) extra).tagSuffix);
                ((NavigationView) handler.nav).showDialog(apiError.getError(), description);

                AnalyticsEventRecorder eventRecorder = new AnalyticsEventRecorder();
                v6_2.v(AnalyticsEvent.MF_GET_PROVIDER_TOKEN_FAILURE, eventRecorder, "eventType", "sourceId", null);
                eventRecorder.putDetailParam("source", "Licence Check");
                eventRecorder.putErrorParams(apiError);
                eventRecorder.putResponseInfo((ApiRequest) extra, false);
                eventRecorder.module = ((BaseActivity) (Context) handler.context).getModule();
                eventRecorder.sendEvent();
                eventRecorder.submitRecordsAsync();
                return;
            }

            case 19:
            {
                // Splash auth failure: a last-config-sync time of 0 means no sync has happened
                // yet. In that case only the error dialog is shown and startup is not continued
                // here. Any other stored time is refreshed, and startup proceeds despite the
                // error.
                BaseRequest baseRequest = (BaseRequest) extra;
                ApiError apiError = (ApiError) payload;
                SplashActivity activity = ((SplashAuthCallbacks) owner).activity;
                activity.hideProgress();
                boolean isFirstLunch = AppConfig.getInstance().getLastConfigSync().longValue() == 0L;
                if(isFirstLunch) {
                    String description = apiError.getDescription() + SplashActivity
                                .buildRequestTag(baseRequest.extraInfo, apiError.getHttpStatusCode(), baseRequest.requestName);
                    SplashActivity.showErrorDialog(activity, apiError.getError(), description);
                } else {
                    AppConfig.getInstance().updateLastConfigSync();
                    activity.proceedWithStartup();
                }
                return;
            }




            case 20:
            {
                // Cases 20, 21 and 24 differ only in their owner type. Each hides progress and
                // shows the error with a tag built from the ApiRequest's prefix, HTTP status and
                // suffix. Cases 19 and 25 build the tag from the BaseRequest's extraInfo and
                // requestName instead.
                SplashActivity activity = ((SplashMigrationCallbacks) owner).activity;
                activity.hideProgress();
                ApiError apiError = (ApiError) payload;
                String description = apiError.getDescription() + SplashActivity.buildRequestTag(((ApiRequest) extra)
                        .tagPrefix, apiError.getHttpStatusCode(), ((ApiRequest) extra).tagSuffix);
                SplashActivity.showErrorDialog(activity, apiError.getError(), description);
                return;
            }

            case 21:{
                // Same steps as case 20, reached through a SplashCallbacks owner.
                SplashActivity activity = ((SplashCallbacks) owner).activity;
                activity.hideProgress();
                ApiError apiError = (ApiError) payload;
                String description = apiError.getDescription() + SplashActivity
                        .buildRequestTag(((ApiRequest) extra).tagPrefix, apiError
                                .getHttpStatusCode(), ((ApiRequest) extra).tagSuffix);
                SplashActivity.showErrorDialog(activity, apiError.getError(), description);
                return;
            }

            case 22:
            {
                // Profile failure does not stop startup: the failure event is recorded and
                // submitted, then proceedWithStartup() runs.
                SplashActivity activity = (SplashActivity) ((TaggedHolder) owner).owner;
                AnalyticsEventRecorder recorder = activity.getEventRecorder();
                recorder.putErrorParams((ApiError) payload);
                v6_2.v(AnalyticsEvent.MF_PROFILE_FAILURE, recorder, "eventType", "sourceId", null);
                recorder.putResponseInfo((ApiRequest) extra, false);
                recorder.sendEvent();
                recorder.submitRecordsAsync();
                activity.proceedWithStartup();
                return;
            }

            case 23:{
                // Profile sync failure: startup is continued first, and the failure is then
                // recorded on the activity's recorder.
                SplashActivity activity = ((SplashAuthCallbacks) owner).activity;
                activity.proceedWithStartup();
                AnalyticsEventRecorder recorder = activity.getEventRecorder();
                recorder.putErrorParams((ApiError) payload);
                v6_2.v(AnalyticsEvent.MF_PROFILE_SYNC_FAILURE, recorder, "eventType", "sourceId", null);
                v6_2.x(recorder, (ApiRequest) extra, false);
                return;
            }

            case 24 :{
                // Same steps as case 20, through a SplashMigrationCallbacks owner.
                SplashActivity activity = ((SplashMigrationCallbacks) owner).activity;
                activity.hideProgress();
                ApiError apiError = (ApiError) payload;
                String description = apiError.getDescription() + SplashActivity
                        .buildRequestTag(((ApiRequest) extra).tagPrefix, apiError
                                .getHttpStatusCode(), ((ApiRequest) extra).tagSuffix);
                SplashActivity.showErrorDialog(activity, apiError.getError(), description);
                return;
            }

            case 25:{
                // Same as case 19's dialog path, but without the first-launch check: the dialog is
                // always shown.
                SplashActivity activity = ((SplashCallbacks) owner).activity;
                activity.hideProgress();
                ApiError apiError = (ApiError) payload;
                String description = apiError.getDescription() + SplashActivity
                        .buildRequestTag(((BaseRequest) extra).extraInfo, apiError
                                .getHttpStatusCode(), ((BaseRequest) extra).requestName);
                SplashActivity.showErrorDialog(activity, apiError.getError(), description);
                return;
            }

            case 26 :{
                // Cast message delivery: payload is the hub, extra the namespace and owner the
                // message text, as set by the first constructor.
                ConnectionHub hub = (ConnectionHub) payload;
                String namespace = (String) extra;
                Cast.MessageReceivedCallback handler;
                HashMap handlers = hub.client.handlers;
                // The handler is looked up while holding the handlers map's monitor, but it is
                // called after the lock is released, so the callback never runs while holding that
                // monitor.
                synchronized (handlers) {
                    handler = (Cast.MessageReceivedCallback) handlers.get(namespace);
                }

                if (handler != null) {
                    String message = (String) owner;
                    handler.onMessageReceived(hub.client.castDevice, namespace, message);
                } else {
                    // A message whose namespace has no registered handler is logged as a warning
                    // and dropped.
                    SyncLogger.LOG.w("Discarded message for unknown namespace '%s'", namespace);
                }
                return;
            }

            case 27:
            {
                // Account deletion failure: owner is a MultiTypeHolder holding the fragment, the
                // provider id and the user id.
                MultiTypeHolder holder = (MultiTypeHolder) owner;
                AccountFragment frag = (AccountFragment) holder.primary;
                AnalyticsEventRecorder eventRecorder;
                // A fragment with no activity gets a fresh recorder instead of the activity's, so
                // the event is still sent after the fragment has detached.
                if(frag.getActivity() == null) {
                    eventRecorder = new AnalyticsEventRecorder();
                } else {
                    eventRecorder = ((BaseActivity) frag.getActivity()).getEventRecorder();
                }
                eventRecorder.putHeadParam(AnalyticsEvent.DELETE_ACCOUNT_CONFIRM_FAILURE
                        .getValue(), "eventType");
                eventRecorder.putErrorParams((ApiError) payload);
                eventRecorder.putResponseInfo((ApiRequest) extra, false);
                eventRecorder.putDetailParam("providerId", (String) holder.secondary);
                eventRecorder.putDetailParam("userId", (String) holder.tertiary);
                eventRecorder.sendEvent();
                eventRecorder.submitRecordsAsync();
                frag.hideProgressWheel();
                return;
            }

            case 28:{
                // Token refresh failure: the event gets the error fields, the request's deadline
                // as duration, and its url through CommonUtils.configureString.
                AnalyticsEventRecorder eventRecorder = new AnalyticsEventRecorder();
                eventRecorder.putErrorParams((ApiError) payload);
                v6_2.v(AnalyticsEvent.LEGEND_REFRESH_TOKEN_FAILURE, eventRecorder, "eventType", "sourceId", null);
                BaseRequest baseRequest = (BaseRequest)extra;
                eventRecorder.putResponseParam(baseRequest.deadline, "duration");
                CommonUtils.configureString(eventRecorder, "url", baseRequest.url);
                // owner is a ProviderCallbacks holding the account fragment, and the fragment's
                // activity is cast to MainActivity to hide progress.
                AccountFragment accountFragment = ((ProviderCallbacks) owner).fragment;
                ((MainActivity)accountFragment.getActivity()).hideProgress();
                accountFragment.flashMessage.setTitleText(((ApiError)payload).getError());
                FlashMessage flashMessage = accountFragment.flashMessage;
                flashMessage.setSubTitleText(((ApiError)payload).getDescription());
                String s = accountFragment.getString(R.string.re_try);
                flashMessage.setReTryButtonText(s);
                // The retry listener is set before the flash message is shown.
                flashMessage.setOnButtonClickListener(new LogoutCallback(this, 7));
                flashMessage.show();
                return;
            }
            default: {
                // Any taskId outside 0 to 28 lands here, so owner must be AccountCallbacks and
                // payload an ApiError.
                BaseRequest request = (BaseRequest) extra;
                AccountFragment fragment = (AccountFragment) ((AccountCallbacks) owner).fragment;
                ((MainActivity) fragment.getActivity()).hideProgress();
                fragment.flashMessage.setTitleText(((ApiError) payload).getError());
                FlashMessage flashMessage = fragment.flashMessage;
                flashMessage.setSubTitleText(((ApiError) payload).getDescription());
                // Retry text and a LogoutCallback(this, 3) listener are added only when the error
                // code is not 1005. For 1005 the message shows without a new retry listener.
                if(((ApiError) payload).getCode() != 1005) {
                    String reTryText = fragment.getString(R.string.re_try);
                    flashMessage.setReTryButtonText(reTryText);
                    LogoutCallback logoutCallback = new LogoutCallback(this,3);
                    flashMessage.setOnButtonClickListener(logoutCallback);
                }
                fragment.flashMessage.show();
                // The failure event carries the error, the request's deadline as duration and its
                // url, which is added through CommonUtils.configureString.
                AnalyticsEventRecorder eventRecorder = new AnalyticsEventRecorder();
                eventRecorder.putErrorParams((ApiError)payload);
                v6_2.v(AnalyticsEvent.BL_TOKEN_REFRESH_FAILURE, eventRecorder, "eventType", "sourceId", null);
                eventRecorder.putResponseParam(request.deadline, "duration");
                CommonUtils.configureString(eventRecorder, "url", request.url);
                return;
            }
        }

    }
}
