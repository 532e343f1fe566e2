/*
 * Shared base for the Legend schedule screens. It looks up the signed-in user by the module's
 * provider id, keeps the cart badge count and basket visibility that drive the options menu, and
 * sends booking, cart-count and group-member requests whose replies arrive through numbered
 * dispatcher and listener codes. It also builds analytics recorders and fills them with
 * schedule-item details, adds an item to the device calendar, and shows booking and error dialogs.
 * onCreate must run first, because it sets showBasket, which the cart-count fetch and the menu
 * both read.
 */
package com.albelix.legend;

import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.provider.CalendarContract;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.compose.material3.v6_2;

import com.albelix.abbeycroftleisure.R;
import com.albelix.legend.modal.BookingStatus;
import com.albelix.legend.modal.LegendScheduleItem;
import com.albelix.module.LegendModule;
import com.albelix.myfitapplib.App;
import com.albelix.splash.DeepLinkInfo;
import com.albelix.utils.AnalyticsEvent;
import com.albelix.utils.AnalyticsEventRecorder;
import com.albelix.utils.AppUtils;
import app.map.binder.BaseActivity;
import com.albelix.utils.DateHelper;
import app.legend.api.CartCountRequest;
import app.legend.api.GetGroupMembersRequest;
import app.dispatch.BookingDialogClickListener;
import app.dispatch.ResponseDispatcher;
import app.clubs.ActionClickListener;
import app.clubs.ServiceRequest;
import app.config.AppConfig;
import lottie.cache.NetworkCache;
import accounts.CommonUtils;
import listeners.ResponseListener;
import app.user.AppUserModel;
import request.ApiError;
import request.BaseRequest;
import app.callback.ActionRunnable;
import app.misc.LayoutHelper;
import repository.UserRepository;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class LegendScheduleBaseActivity extends BaseActivity {
	/**
	 * Item the screen currently works on. Booking requests, the calendar intent and tracking
	 * events all read it.
	 */
	public LegendScheduleItem scheduleItem;
	public LegendScheduleItem pendingScheduleItem;
	/**
	 * Number shown on the cart menu badge. Zero or less leaves the badge text empty.
	 */
	public int cartBadgeCount = 0;
	public boolean isCartLoading = false;
	/**
	 * Read from the module in onCreate. When false, fetchCartItemCount does nothing and the cart
	 * menu item stays hidden.
	 */
	public boolean showBasket = false;

	public final void launchLogin() {
		LegendModule mod = (LegendModule) getModule();
		LegendLoginActivity.startLegendLogin(this,mod,getSourceInfo(),false);
	}

	@Override
	public final AnalyticsEventRecorder createEvent(){
		// The filter detail starts as an empty JSON object and is replaced only when the module's
		// filter string parses. If parsing fails, the empty object stays.
		AnalyticsEventRecorder recorder = new AnalyticsEventRecorder();
		recorder.module = getModule();
		recorder.putHeadParam(getModule().getProviderIdAsString(), "externalIdentityProvider");
		recorder.putSourceParams(getSourceInfo());
		AppUserModel myUser = getCurrentUser();
		if(myUser!=null) {
			recorder.putHeadParam(myUser.getMemberId(), "externalIdentityId");
		}
		recorder.putDetailParam("filter", new JSONObject());
		LegendModule mod = (LegendModule) getModule();
		if(mod!=null) {
			if (mod.getFilters() != null) {
				try {
					JSONObject object = new JSONObject(mod.getFilters());
					recorder.putDetailParam("filter", object);
				} catch (JSONException e) {
				}
			}
		}
		return recorder;
	}

	/**
	 * Adds request details to a recorder from createEventRecorder. With a null request, the
	 * recorder is returned unchanged.
	 */
	public AnalyticsEventRecorder createTrackingEvent(app.legend.api.BaseRequest request){
		AnalyticsEventRecorder recorder = createEventRecorder();
		if(request!=null) {
			String platformAuth = null;
			recorder.putHeadParam(platformAuth, "authType");
			if (request.tokenExpiry != null) {
				// tokenExpiry is read as seconds since the epoch and scaled by 1000 to the
				// milliseconds that Date expects.
				recorder.putHeadParam(DateHelper.formatUtcDate(new Date(request.tokenExpiry * 1000)), "tokenExpiry");
			}
		}
		return recorder;
	}



	public final void refreshContactGroupBookings(){
		// With contact-group bookings turned off, cached activities are cleared, but only if there
		// are any. With the feature on and a user signed in, group members are fetched, and the
		// reply goes to dispatcher code 0. In every other case nothing happens.
		if(!App.instance.activities.isEmpty() && !((LegendModule)getModule()).isContactGroupBookingsEnabled()){
			App.instance.clearActivities();
		}else if(isLoggedIn() && ((LegendModule)getModule()).isContactGroupBookingsEnabled()){
			GetGroupMembersRequest request = new GetGroupMembersRequest(AppConfig.getInstance().getBaseUrl(),new ResponseDispatcher(this,0));
			request.providerId = getModule().getProviderIdAsString();
			request.execute();
		}
	}

	/**
	 * Gets the current user.
	 *
	 * @return the current user
	 */
	public final AppUserModel getCurrentUser(){
		String providerId = getModule().getProviderIdAsString();
		// The user is looked up by the module's provider id. The method returns null when no user
		// is stored for that provider.
		AppUserModel appUserModel = UserRepository.getUserByProviderId(providerId);
		if(appUserModel!=null){
			AppUserModel user = appUserModel;
			return user;
		}
		return null;
	}


	/**
	 * Checks if is logged in.
	 *
	 * @return true, if is logged in
	 */
	public final boolean isLoggedIn(){
		// Sign-in here means only that a user record exists for this provider. No token is
		// checked.
		AppUserModel model = getCurrentUser();
		if(model!=null){
			return true;
		}
		return false;
	}


	public final void openCart(Boolean isFromMyBookings){
		Intent cartIntent = new Intent(LegendScheduleBaseActivity.this, LegendCartListActivity.class);
		cartIntent.putExtra("isFromMyBookings",isFromMyBookings);
		prepareIntent(cartIntent);
		// Request code 32. Like every other child, a result code of 5 from the cart refreshes the
		// menu in onActivityResult.
		startActivityForResult(cartIntent, 32);
	}

	public void loadMemberBookings(AppUserModel userModel){
		// The cart badge count is refreshed first, and that call does nothing unless showBasket is
		// set.
		fetchCartItemCount();

		ServiceRequest sr = new ServiceRequest(new NetworkCache(this,25), 15, (byte) 0);
		// Needs a signed-in user: the stored user is dereferenced without a null check. The
		// bookings reply is routed through NetworkCache code 25.
		AppUserModel currentUser = getCurrentUser();
		sr.putParam("externalId",currentUser.getMemberId());
		sr.putObject(getModule().getIdentityProviderId(),"providerId");
		sr.putObject(getSourceInfo().getSourceType(),"sourceType");
		sr.putParam("username",currentUser.getUserName());
		sr.execute();
	}

	/**
	 * Needs scheduleItem to be set. Instance, slot, location and activity ids are sent only when
	 * present, and the module id is always sent.
	 */
	public final void requestBookingAction(String tag, String url) {
		showProgress();
		LegendModule legendMod = (LegendModule) getModule();
		ServiceRequest sr = new ServiceRequest(url,new ResponseDispatcher(this,1));
		if (scheduleItem.getId()!=null){
			sr.putParam("instanceId",scheduleItem.getId().toString());
		}if (scheduleItem.getSlot()!=null){
			sr.putParam("slotId",scheduleItem.getSlot().getId());
		}if (scheduleItem.getSite()!=null){
			sr.putParam("locationId",scheduleItem.getSite().getId());
		}if (scheduleItem.getActivity()!=null){
			sr.putParam("activityId",scheduleItem.getActivity().getIdentifier());
		}
		sr.putParam("moduleId",legendMod.getId().toString());
		// The tag travels with the request to the code 1 response dispatcher.
		sr.tag = tag;
		sr.execute();
	}

	public static void addToCalendar(LegendScheduleBaseActivity activity, DeepLinkInfo deepLink){

		Intent calIntent=null;
		// A missing item or start time makes this block throw, and the method returns without
		// opening anything. Start time and title are the only required fields.
		try {
			calIntent = new Intent(Intent.ACTION_INSERT)
					.setData(CalendarContract.Events.CONTENT_URI)
					.putExtra(CalendarContract.EXTRA_EVENT_BEGIN_TIME, activity.scheduleItem.getStartTime().getTime())
					.putExtra(CalendarContract.Events.TITLE, activity.scheduleItem.title)
					.putExtra(CalendarContract.Events.CUSTOM_APP_PACKAGE, activity.getPackageName())
					.putExtra(CalendarContract.Events.AVAILABILITY, CalendarContract.Events.AVAILABILITY_BUSY);
		}catch (NullPointerException e){
			e.printStackTrace();
			return;
		}
		try {
			// The time zone is optional. If there is no site, the NullPointerException is
			// swallowed and the calendar uses its default.
			calIntent.putExtra(CalendarContract.Events.EVENT_TIMEZONE, activity.scheduleItem.getSite().getTimeZone());
		}catch (NullPointerException e){
		}
		try {
			List<String> chunks = new ArrayList<>();
			// The description joins the item text and the deep-link URL with a newline. For
			// example, "Yoga" plus a link becomes two lines, a single part stands alone, and with
			// neither part no description is set.
			if(activity.scheduleItem.getDescription()!=null){
				chunks.add(activity.scheduleItem.getDescription());
			}
			if(deepLink!=null&&deepLink.getDeepLinkUrl()!=null){
				chunks.add(deepLink.getDeepLinkUrl());
			}
			if(chunks.size()>0){
				calIntent.putExtra(CalendarContract.Events.DESCRIPTION,TextUtils.join("\n",chunks));
			}
			int duration = 60;
			// A duration takes priority and is read as minutes, multiplied by 60000 and added to
			// the start time. Without one, the item's end time is used, and with neither, no end
			// time is passed.
			if(activity.scheduleItem.getDuration()!=null){
				duration += (activity.scheduleItem.getDuration())*60000;
				calIntent.putExtra(CalendarContract.EXTRA_EVENT_END_TIME, (activity.scheduleItem.getStartTime().getTime() + duration));
			}else if(activity.scheduleItem.getEndTime()!=null){
				calIntent.putExtra(CalendarContract.EXTRA_EVENT_END_TIME,  activity.scheduleItem.getEndTime().getTime());
			}
			// The location comes last in this try, so a missing site leaves out only the location
			// and keeps the extras already set.
			calIntent.putExtra(CalendarContract.Events.EVENT_LOCATION, activity.scheduleItem.getSite().getName());		}catch (NullPointerException e){
			if(e!=null) {
				e.printStackTrace();
			}
		}
		if(calIntent!=null) {
			try {
				// Request code 26. If no calendar app handles the intent, the user sees a message
				// and an error event is recorded.
				activity.startActivityForResult(calIntent, 26);
			} catch (ActivityNotFoundException e) {
				LayoutHelper.showMessageDialog(activity,activity.getString(R.string.GS_SHARE_ERROR_NO_CALENDAR));
				AnalyticsEventRecorder recorder = activity.createEventRecorder();
				recorder.putHeadParam(AnalyticsEvent.LEGEND_CALENDER_ERROR.getValue(),"eventType");
				if(activity.scheduleItem!=null && activity.scheduleItem.getId()!=null){
					recorder.putHeadParam(activity.scheduleItem.getId(),"sourceId");
					addItemDetailsToEvent(activity.scheduleItem,null,recorder);
				}else{
					recorder.putHeadParam(null,"sourceId");
				}
				recorder.sendEvent();
				// The event is sent and then submitted in the background. trackCalendarSuccess and
				// trackShareSuccess follow the same order.
				recorder.submitRecordsAsync();
				return;
			}
		}
	}

	public final void trackCalendarSuccess(){
		AnalyticsEventRecorder recorder = createEventRecorder();
		recorder.putHeadParam(AnalyticsEvent.LEGEND_CALENDER_SUCCESS.getValue(),"eventType");
		if(scheduleItem!=null && scheduleItem.getId()!=null){
			recorder.putHeadParam(scheduleItem.getId(),"sourceId");
			addItemDetailsToEvent(this.scheduleItem,null,recorder);
		}else{
			recorder.putHeadParam(null,"sourceId");
		}
		recorder.putHeadParam(true,"confirmed");
		recorder.sendEvent();
		recorder.submitRecordsAsync();
	}

	public final void trackShareSuccess(){
		AnalyticsEventRecorder recorder = createEventRecorder();
		recorder.putHeadParam(AnalyticsEvent.LEGEND_SHARE_SUCCESS.getValue(),"eventType");
		if(scheduleItem!=null && scheduleItem.getId()!=null){
			recorder.putHeadParam(scheduleItem.getId(),"sourceId");
			addItemDetailsToEvent(this.scheduleItem,null,recorder);
		}else{
			recorder.putHeadParam(null,"sourceId");
		}
		recorder.putHeadParam(true,"confirmed");
		recorder.putHeadParam(null,"sharedChannel");
		recorder.sendEvent();
		recorder.submitRecordsAsync();
	}

	public final void showErrorDialog(ApiError error){
		try {
			androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(this);
			builder.setMessage(error.getDescription());
			builder.setTitle(error.getError());
			// Code 1007 offers a login button, handled by BookingDialogClickListener code 1,
			// together with a cancel button. Every other code shows only OK.
			if(error.getCode() == 1007){
				builder.setPositiveButton(R.string.gs_activity_login_title, new BookingDialogClickListener(this,1));
				builder.setNegativeButton(R.string.gs_activity_login_cancel, null);
			}else{
				builder.setPositiveButton(R.string.ok, null);
			}
			builder.create().show();
		}catch (WindowManager.BadTokenException e){
			e.printStackTrace();
		}catch (Exception e){
			e.printStackTrace();
		}
	}

	public final void fetchCartItemCount(){
		if(!showBasket){
			return;
		}
		String baseUrl = AppConfig.getInstance().getBaseUrl();
		// The count reply comes back to ResponseListener code 26.
		ResponseListener listener = new ResponseListener(this,26);
		CartCountRequest request = new CartCountRequest(null,listener);
		request.authMode = 0;
		request.url = v6_2.D(baseUrl,"/orders/active/orderitems/count");
		request.method = 0;
		request.providerId = getModule().getProviderIdAsString();
		request.execute();
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// A result code of 5 from any child refreshes the menu. Only request code 112 also reloads
		// the member bookings.
		if(resultCode == 5){
			invalidateOptionsMenu();
			if(requestCode == 112){
				loadMemberBookings(getCurrentUser());
			}
		}
	}

	/** The server reported an expired session (1013): the saved token and user of this provider are dropped. */
	public final void handleSessionError() {
		String providerId = getModule().getProviderIdAsString();
		AppUtils.saveProviderToken(providerId, null);
		UserRepository.removeUserByProvider(providerId);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if(((LegendModule)getModule())!=null) {
			// Read here, before the menu is first built, because updateMenu and fetchCartItemCount
			// both depend on it.
			showBasket = ((LegendModule) getModule()).getShowBasket();
		}
		// ActionRunnable code 23 runs one second after creation.
		new Handler().postDelayed(new ActionRunnable(this, 23),1000);

		String providerId = getModule().getProviderIdAsString();
		if(providerId!=null) {
			AppUserModel appUserModel = UserRepository.getUserByProviderId(providerId);
			if (appUserModel != null) {
				AppUserModel user = appUserModel;
				// A stored user with no password loses its token and record while the migration
				// preference is unset, and the login screen opens with its final flag set to true.
				// After this, isLoggedIn returns false.
				if (user.getPassword() == null && !CommonUtils.getBooleanPreference("LegendOldLoginUserMigrationStatus", false)) {
					AppUtils.saveProviderToken(providerId, null);
					UserRepository.removeUserByProvider(providerId);
					LegendLoginActivity.startLegendLogin(LegendScheduleBaseActivity.this,(LegendModule)getModule(), getSourceInfo(),true);
				}
			}
		}
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu){
		super.onCreateOptionsMenu(menu);
		// Both menu callbacks call updateMenu, so invalidateOptionsMenu is enough to refresh login
		// visibility and the badge.
		updateMenu(menu);
		return true;
	}

	@Override
	public boolean onPrepareOptionsMenu(Menu menu) {
		super.onPrepareOptionsMenu(menu);
		updateMenu(menu);
		return true;
	}

	public final void updateMenu(Menu menu){
		AppUserModel user = getCurrentUser();
		MenuItem shoppingCartItem = menu.findItem(R.id.legend_cart);
		MenuItem login = menu.findItem(R.id.login);

		// Signed out, the login item is shown and the cart is hidden whatever showBasket says.
		// Signed in, login is hidden and the cart follows showBasket.
		if(user!=null){
			if(login!=null) {
				login.setVisible(false);
			}
			if(shoppingCartItem != null) {
				if(showBasket) {
					shoppingCartItem.setVisible(true);
				}else{
					shoppingCartItem.setVisible(false);
				}
				TextView badgeNotificationCount = shoppingCartItem.getActionView().findViewById(R.id.badge_notification_1);
				// For example, a count of 3 shows "3", and 0 shows an empty badge.
				if(cartBadgeCount > 0) {
					badgeNotificationCount.setText("" + cartBadgeCount);
				}else{
					badgeNotificationCount.setText("");
				}
				FrameLayout badgeLayout = shoppingCartItem.getActionView().findViewById(R.id.badge_layout1);
				// Tapping the badge is handled by ActionClickListener code 7.
				badgeLayout.setOnClickListener(new ActionClickListener(this,7));
			}
		}else{
			if(login!=null) {
				login.setVisible(true);
			}if(shoppingCartItem != null) {
				shoppingCartItem.setVisible(false);
			}
		}
	}

	public void showBookingDialog(int title, int text){
		AlertDialog.Builder builder = new AlertDialog.Builder(this)
				.setTitle(getString(title))
				.setMessage(getString(text))
				.setNeutralButton(R.string.activity_booking_share_button, new ShareClickListener(this))
				.setPositiveButton(R.string.close, new BookingDialogClickListener(this,0))
				.setNegativeButton(R.string.legend_add_to_calender, new AddToCalendarClickListener(this));
		// AlertDialog buttons can be fetched only after show, so the layout changes come after it.
		AlertDialog alert = builder.create();
		alert.show();
		// Each button is restacked in its own try, so a failure on one leaves the others
		// unchanged. Each parent turns vertical and each button aligns right.
		try{
			Button b = alert.getButton(DialogInterface.BUTTON_POSITIVE);
			LinearLayout parent = (LinearLayout) b.getParent();
			LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) b.getLayoutParams();
			params.gravity = Gravity.RIGHT;
			parent.setOrientation(LinearLayout.VERTICAL);
			b.setLayoutParams(params);
		}catch (Exception e){}
		try{
			Button b = alert.getButton(DialogInterface.BUTTON_NEGATIVE);
			LinearLayout parent = (LinearLayout) b.getParent();
			LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) b.getLayoutParams();
			parent.setOrientation(LinearLayout.VERTICAL);
			params.gravity = Gravity.RIGHT;
			b.setLayoutParams(params);
		}catch (Exception e){}
		try{
			Button b = alert.getButton(DialogInterface.BUTTON_NEUTRAL);
			LinearLayout parent = (LinearLayout) b.getParent();
			LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) b.getLayoutParams();
			params.gravity = Gravity.RIGHT;
			parent.setOrientation(LinearLayout.VERTICAL);
			b.setLayoutParams(params);
		}catch (Exception e){}
	}

	/**
	 * Writes the item's analytics details into recorder. scheduleItem must be non-null. A null
	 * request leaves out every response field.
	 */
	public static void addItemDetailsToEvent(LegendScheduleItem scheduleItem, BaseRequest request, AnalyticsEventRecorder recorder){
		if(scheduleItem.getBookableItemType() == LegendActivityScheduleDetails.DetailType.ACTIVITY){
			recorder.putDetailParam("Object", "Activity");
		}else{
			recorder.putDetailParam("Object","Class");
		}
		recorder.putDetailParam("ActivityID",scheduleItem.getId());
		recorder.putDetailParam("ActivityName", scheduleItem.getTitle());
		if(scheduleItem.getSite()!=null) {
			recorder.putDetailParam("ClubID", scheduleItem.getSite().getId());
			recorder.putDetailParam("ClubName", scheduleItem.getSite().getName());
		}else{
			recorder.putDetailParam("ClubID", null);
			recorder.putDetailParam("ClubName", null);
		}
		if(scheduleItem.getStartTime()!=null) {
			recorder.putDetailParam("StartTimeUTC", DateHelper.formatUtcDate(scheduleItem.getStartTime()));

		}
		recorder.putDetailParam("Capacity", scheduleItem.getMaximumAttendeeCapacity());
		// Bookings are capacity minus remaining places. For example, a capacity of 20 with 5
		// places left gives 15.
		recorder.putDetailParam("NumberOfBookings",scheduleItem.getMaximumAttendeeCapacity() - scheduleItem.getRemainingAttendeeCapacity());
		recorder.putDetailParam("NumberOnWaitingList", scheduleItem.waitListPos);
		recorder.putDetailParam("NumberOfReservations", scheduleItem.maximumWaitingListCapacity);
		recorder.putDetailParam("WaitingListEnabled", scheduleItem.showAddToWaitingList);
		// Any status outside the five listed, including null, is reported as "Unknown".
		recorder.putDetailParam("UserBookingStatus",
				(scheduleItem.getBookingStatus() == BookingStatus.BOOKED) ? "Booked"
						: (scheduleItem.getBookingStatus() == BookingStatus.RESERVED) ? "Reserved"
						: (scheduleItem.getBookingStatus() == BookingStatus.ON_WAITING) ? "WaitingList"
						: (scheduleItem.getBookingStatus() == BookingStatus.UNBOOKED) ? "None"
						: (scheduleItem.getBookingStatus() == BookingStatus.CANCELLED) ? "Cancelled"
						: "Unknown");
		if(scheduleItem.getReservationId()!=null) {
			recorder.putDetailParam("bookingId", scheduleItem.getReservationId());
		}else{
			recorder.putDetailParam("bookingId", null);
		}
		if(request!=null){
			// These response fields always report success with HTTP 200, and they are used only
			// for successful requests.
			recorder.putResponseParam(request.deadline,"duration");
			recorder.putResponseParam(request.url,"url");
			recorder.putResponseParam(true,"success");
			recorder.putResponseParam(200,"httpStatus");
		}
		recorder.putDetailParam("Price", scheduleItem.getPrice());
	}

}
