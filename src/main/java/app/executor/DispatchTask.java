/*
 * Runs one deferred action chosen by an integer kind, with an owner object and a payload whose
 * types depend on that kind. Kind 0 wraps the work of a thread made by NamedThreadFactory and can
 * first put that thread under a strict policy that ends the process on network access. The other
 * kinds take results or errors from booking, login, token, home-screen and developer-console
 * requests and apply them to the screen or fragment reached through the owner, and many then
 * record an analytics event. Several kinds build new listener objects from this task and another
 * number, so one task can lead to further callbacks. The task keeps no state beyond its three
 * final fields.
 */
package app.executor;

import app.clubs.ServiceRequest;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.StrictMode;
import android.os.VibrationEffect;
import android.os.Vibrator;
import android.util.Log;
import android.view.WindowManager;
import android.webkit.WebView;

import androidx.compose.material3.v6_2;

import app.billing.DialogOkListener;

import com.albelix.abbeycroftleisure.R;
import com.albelix.appUser.repository.AppUserRepository;
import com.albelix.blClass.BLActivityScheduleDetails;
import com.albelix.blClass.BLMyBookingsViewActivity;
import com.albelix.blClass.model.BLScheduleItem;
import com.albelix.clubsearch.ClubSearchActivity;
import com.albelix.gsClass.GSActivityScheduleDetails;
import com.albelix.home.DynamicContentConfig;
import com.albelix.home.HomeTile;
import com.albelix.home.MainActivity;
import com.albelix.home.NFCReader;
import com.albelix.module.NativeAppModule;
import com.albelix.myfitapplib.App;
import com.albelix.myfitapplib.Preferences;
import com.albelix.utils.ApiResultType;
import com.albelix.utils.AnalyticsEvent;
import com.albelix.utils.AnalyticsEventRecorder;
import app.map.binder.BaseActivity;
import com.albelix.utils.EventSourceType;
import com.albelix.utils.FlashMessage;
import com.albelix.utils.LoginFlowHandler;
import com.albelix.utils.PermissionResponse;
import com.albelix.v2.profile.ProfileActivity;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import app.activities.MultiCallback;

import org.json.JSONObject;

import app.grid.ErrorCallback;

import app.membership.PartnerProfileRequest;

import app.booking2.ScheduleListCallback;
import app.booking2.ScheduleBaseActivity;
import app.booking2.ActionHandler;
import app.booking2.TokenResultCallback;

import app.flags.FeatureFlags;

import callbacks.CancelCallback;

import app.bookingui.DeepLinkProfileCallback;
import app.bookingui.BLBaseActivity;

import app.home.BaseFragment;
import app.home.ActivityCallback;
import app.home.HomeModuleCallback;
import app.home.HomeFragment;
import app.home.HomeScreenRequest;
import app.home.MainCallbacks;
import app.home.PasswordDialogFragment;
import app.home.RefreshRunnable;
import app.home.ResponseCallback;

import app.home.fragments.HomeLayoutRequest;
import app.home.fragments.HomeLayoutRequest;

import modules.ModuleFragment;

import callbacks.ImageLoader;

import accounts.CommonUtils;

import com.google.android.material.snackbar.Snackbar;

import request.ApiError;
import request.BaseRequest;
import request.GetTokenRequest;

import club.ClubModel;

import app.config.AppConfig;

import app.user.AppUserModel;
import repository.UserRepository;

import app.ralrilix.GsRequest;
import app.ralrilix.GsTokenRequest;

import booking.api.MyBookingsCall;

public final class DispatchTask implements Runnable {
	/**
	 * Selects the branch in run: 0 through 24 each have a case, and any other value falls to the
	 * screen-failure default branch.
	 */
	public final int kind;
	/**
	 * Context object whose expected type depends on kind, for example a NamedThreadFactory for
	 * kind 0 or a ResponseCallback for kind 18. A wrong type fails with ClassCastException when
	 * run casts it.
	 */
	public final Object owner;
	/**
	 * Result or error handed to the branch, such as the wrapped Runnable, an ApiError or a parsed
	 * request. Its type is also fixed by kind.
	 */
	public final Object payload;

	public DispatchTask(int kind, Object owner, Object payload) {
		this.kind = kind;
		this.owner = owner;
		this.payload = payload;
	}

	@Override
	public final void run() {
		switch (this.kind) {
			case 0:
				NamedThreadFactory namedThreadFactory = (NamedThreadFactory) this.owner;
				Runnable runnable = (Runnable) this.payload;
				// The policy is set on the current thread before the work starts, so any network
				// call the runnable makes ends the process through penaltyDeath.
				if (namedThreadFactory.strictMode) {
					StrictMode.setThreadPolicy(new StrictMode.ThreadPolicy.Builder().detectNetwork().penaltyDeath().build());
				}
				try {
					runnable.run();
				} catch (Throwable throwable) {
					// The default policy only queries the log level; the throwable is swallowed.
					Log.isLoggable("GlideExecutor", 6);
				}
				return;
			case 1:
				BaseRequest cancelRequest = (BaseRequest) this.payload;
				GSActivityScheduleDetails gsActivityScheduleDetails = ((ScheduleListCallback) this.owner).details;
				// The flag is set before the UI work, so it stays set even if the dialog or
				// analytics code below throws.
				FeatureFlags.instance.enabled = true;
				try {
					// A BadTokenException from show(), raised when the activity window is gone,
					// silently skips the reload and analytics. A null anywhere prints the trace
					// and skips the rest in the same way.
					gsActivityScheduleDetails.hideProgress();
					new AlertDialog.Builder(gsActivityScheduleDetails).setTitle(R.string.GS_CANCEL_MSGTITLE_SUCCESS).setMessage(R.string.GS_CANCEL_MSG_SUCCESS).setPositiveButton(R.string.OK, new DialogOkListener(this, 17)).show();
					// Data is reloaded only when the module has a first parameter.
					if (gsActivityScheduleDetails.getModule().getParam1() != null) {
						gsActivityScheduleDetails.reloadData();
					}
					GSActivityScheduleDetails.logRequest(gsActivityScheduleDetails, ApiResultType.CANCEL_SUCCESS, cancelRequest.url);
					AnalyticsEventRecorder cancelRecorder = gsActivityScheduleDetails.buildRequestLog((GsRequest) cancelRequest);
					cancelRecorder.putHeadParam(AnalyticsEvent.GS_CANCEL_SUCCESS.getValue(), "eventType");
					gsActivityScheduleDetails.addItemDetail(gsActivityScheduleDetails.scheduleItem, cancelRecorder);
					// A detailType of 333 labels the item as an activity; every other value labels
					// it as a class.
					cancelRecorder.putDetailParam("itemType", gsActivityScheduleDetails.detailType == 333 ? "activity" : "class");
					cancelRecorder.putDetailParam("bookingRef", gsActivityScheduleDetails.scheduleItem.getBookingRef());
					cancelRecorder.putHeadParam(gsActivityScheduleDetails.scheduleItem.getId(), "sourceId");
					cancelRecorder.putResponseParam(Boolean.TRUE, "success");
					cancelRecorder.putResponseParam(200, "httpStatus");
					cancelRecorder.sendEvent();
					cancelRecorder.submitRecordsAsync();
				} catch (NullPointerException nullPointerException) {
					nullPointerException.printStackTrace();
				} catch (WindowManager.BadTokenException badTokenException) {
				}
				return;
			case 2:
				ScheduleBaseActivity scheduleActivity = ((TokenResultCallback) this.owner).owner;
				// Looks up the stored user for this module's provider. When none exists the whole
				// branch does nothing.
				AppUserModel userByProviderId = UserRepository.getUserByProviderId(scheduleActivity.getModule().getProviderIdAsString());
				if (userByProviderId != null) {
					// Copy of the stored user that carries the access token from the payload and
					// the provider type "gs".
					AppUserModel user = userByProviderId.withAccessToken(((AppUserModel) this.payload).getAccessToken()).withProviderType("gs");
					try {
						// Waits at most 10000 ms for the save. On interruption, failure or timeout
						// the flow still goes on with the in-memory user below.
						AppUserRepository.getInstance().saveModelAsync(user).get(10000L, TimeUnit.MILLISECONDS);
					} catch (InterruptedException | ExecutionException | TimeoutException saveException) {
					}
					// Stored on the activity before the service request is built and executed.
					scheduleActivity.pendingUser = user;
					ServiceRequest serviceRequest = new ServiceRequest(new MultiCallback(scheduleActivity, 26), 15, (byte) 0);
					if (user != null) {
						serviceRequest.putParam("externalId", user.getMemberId());
					}
					if (scheduleActivity.getModule() != null) {
						serviceRequest.putObject(scheduleActivity.getModule().getIdentityProviderId(), "providerId");
					}
					// The username is added only when the activity reports a user and currentUser
					// returns one.
					if (scheduleActivity.hasUser()) {
						AppUserModel currentUser = scheduleActivity.currentUser();
						if (currentUser != null) {
							serviceRequest.putParam("username", currentUser.getUserName());
						}
					}
					serviceRequest.putObject(EventSourceType.NATURAL.getValue(), "sourceType");
					serviceRequest.execute();
				}
				return;
			case 3:
				ScheduleBaseActivity profileScreen = (ScheduleBaseActivity) ((ErrorCallback) this.owner).target;
				// The view reloads before the success analytics are built.
				profileScreen.reloadView();
				AnalyticsEventRecorder profileRecorder = profileScreen.createAnalyticsRecorder();
				v6_2.v(AnalyticsEvent.MF_PROFILE_SUCCESS, profileRecorder, "eventType", "sourceId", null);
				v6_2.x(profileRecorder, (PartnerProfileRequest) this.payload, true);
				return;
			case 4:
				ModuleFragment moduleFragment = (ModuleFragment) this.owner;
				BLBaseActivity sessionActivity = (BLBaseActivity) moduleFragment.owner;
				// attemptCount grows by one each time a token response reaches this branch.
				sessionActivity.attemptCount++;
				AppUserModel sessionUser = (AppUserModel) this.payload;
				// The fragment's stored user is saved with the new token and provider type "bl"
				// before onPostLogin is called.
				UserRepository.save(((AppUserModel) moduleFragment.value).withToken(sessionUser.getToken()).withProviderType("bl"));
				sessionActivity.onPostLogin();
				return;
			case 5:
				BLActivityScheduleDetails bLActivityScheduleDetails = ((DeepLinkProfileCallback) this.owner).screen;
				bLActivityScheduleDetails.hideProgress();
				BaseRequest baseRequest = (BaseRequest) this.payload;
				// UpdateView is set as the pending action and dispatched at once. hideProgress is
				// called both before and after.
				bLActivityScheduleDetails.pendingAction = BLActivityScheduleDetails.PendingAction.UpdateView;
				bLActivityScheduleDetails.dispatchPendingAction();
				bLActivityScheduleDetails.hideProgress();
				AnalyticsEventRecorder blRecorder = bLActivityScheduleDetails.createAnalyticsRecorder();
				blRecorder.putHeadParam(AnalyticsEvent.BL_PROFILE_SUCCESS.getValue(), "eventType");
				BLScheduleItem bLScheduleItem = bLActivityScheduleDetails.item;
				// sourceId falls back to articleId when there is no item or the item has no id.
				if (bLScheduleItem != null && bLScheduleItem.getId() != null) {
					blRecorder.putHeadParam(bLActivityScheduleDetails.item.getId(), "sourceId");
				} else {
					blRecorder.putHeadParam(bLActivityScheduleDetails.articleId, "sourceId");
				}
				// The request's deadline value is reported as the duration.
				blRecorder.putResponseParam(baseRequest.deadline, "duration");
				blRecorder.putResponseParam(baseRequest.url, "url");
				CommonUtils.configureFlags(blRecorder, "success", Boolean.TRUE, 200, "httpStatus");
				return;
			case 6:
				BLMyBookingsViewActivity bLMyBookingsViewActivity = (BLMyBookingsViewActivity) ((ErrorCallback) this.owner).target;
				MyBookingsCall myBookingsCall = (MyBookingsCall) this.payload;
				// A null payload leaves all lists unchanged, but the empty-state check below still
				// runs on the adapter's current count.
				if (myBookingsCall != null) {
					ArrayList bookings = myBookingsCall.bookings;
					// historyMode 0 fills pendingItems and sets isBusy; any other mode fills
					// selectedItems and sets isDone. In both cases the same bookings then replace
					// bookingItems before the adapter is notified.
					if (bLMyBookingsViewActivity.historyMode == 0) {
						bLMyBookingsViewActivity.pendingItems.clear();
						bLMyBookingsViewActivity.pendingItems.addAll(bookings);
						bLMyBookingsViewActivity.refreshFlags.isBusy = true;
					} else {
						bLMyBookingsViewActivity.selectedItems.clear();
						bLMyBookingsViewActivity.selectedItems.addAll(bookings);
						bLMyBookingsViewActivity.refreshFlags.isDone = true;
					}
					bLMyBookingsViewActivity.bookingItems.clear();
					bLMyBookingsViewActivity.bookingItems.addAll(bookings);
					bLMyBookingsViewActivity.adapter.notifyDataSetChanged();
					// 0 is View.VISIBLE, so the tab layout appears once bookings arrive.
					bLMyBookingsViewActivity.tabLayout.setVisibility(0);
					bLMyBookingsViewActivity.swipeRefresh.setRefreshing(false);
				}
				// Both modes use the same empty-state title and differ only in the subtitle, and
				// no retry button is offered. A NullPointerException during this setup is ignored.
				if (bLMyBookingsViewActivity.adapter.getItemCount() == 0) {
					try {
						if (bLMyBookingsViewActivity.historyMode == 0) {
							bLMyBookingsViewActivity.flashMessage.setTitleText(bLMyBookingsViewActivity.getString(R.string.gs_activity_booking_history_nodata_found_title));
							bLMyBookingsViewActivity.flashMessage.setSubTitleText(bLMyBookingsViewActivity.getString(R.string.gs_activity_booking_upcomming_nodata_found));
							bLMyBookingsViewActivity.flashMessage.clearReTryButton();
						} else {
							bLMyBookingsViewActivity.flashMessage.setTitleText(bLMyBookingsViewActivity.getString(R.string.gs_activity_booking_history_nodata_found_title));
							bLMyBookingsViewActivity.flashMessage.setSubTitleText(bLMyBookingsViewActivity.getString(R.string.gs_activity_booking_history_nodata_found_summary));
							bLMyBookingsViewActivity.flashMessage.clearReTryButton();
						}
						bLMyBookingsViewActivity.flashMessage.show();

					} catch (NullPointerException ignoredEmptyState) {
					}
				} else {
					bLMyBookingsViewActivity.flashMessage.hide(false);
				}
				// Progress ends and bookingsRequested is cleared on every path, including null or
				// empty results.
				bLMyBookingsViewActivity.hideProgress();
				bLMyBookingsViewActivity.bookingsRequested = false;
				return;
			case 7:
				ApiError bookingsError = (ApiError) this.payload;
				BLMyBookingsViewActivity bookingsErrorActivity = (BLMyBookingsViewActivity) ((ErrorCallback) this.owner).target;
				// The list for the current mode and the displayed list are emptied before the
				// error is handled.
				bookingsErrorActivity.swipeRefresh.setRefreshing(false);
				if (bookingsErrorActivity.historyMode == 0) {
					bookingsErrorActivity.pendingItems.clear();
				} else {
					bookingsErrorActivity.selectedItems.clear();
				}
				bookingsErrorActivity.bookingItems.clear();
				bookingsErrorActivity.adapter.notifyDataSetChanged();
				bookingsErrorActivity.hideProgress();
				// Code 1007 calls refreshToken instead of showing a message. Other codes show the
				// error's title and description, with a click listener built from this task and 7.
				if (bookingsError.getCode() == 1007) {
					bookingsErrorActivity.refreshToken();
				} else {
					bookingsErrorActivity.flashMessage.setTitleText(bookingsError.getError());
					bookingsErrorActivity.flashMessage.setSubTitleText(bookingsError.getDescription());
					bookingsErrorActivity.flashMessage.clearReTryButton();
					bookingsErrorActivity.flashMessage.setOnButtonClickListener(new CancelCallback(this,
							7));
					bookingsErrorActivity.flashMessage.show();
				}
				// Cleared on both paths.
				bookingsErrorActivity.bookingsRequested = false;
				return;
			case 8:
				ModuleFragment contentHolder = (ModuleFragment) this.owner;
				JSONObject contentData = (JSONObject) this.payload;
				// owner.value must be a List of HomeTile, and owner.owner a BaseFragment.
				Iterator tileIterator = ((List<HomeTile>) contentHolder.value).iterator();
				while (tileIterator.hasNext()) {
					HomeTile homeTile = (HomeTile) tileIterator.next();
					// The tile id, narrowed to int, is both the key into the payload and the view
					// id of the tile's WebView.
					int tileId = (int) homeTile.getId();
					JSONObject tileContent = new JSONObject();
					// A missing or non-object entry leaves tileContent empty, so every key below
					// takes its fallback value.
					try {
						tileContent = contentData.getJSONObject(String.valueOf(tileId));
					} catch (Exception ignoredMissingTile) {
					}
					BaseFragment baseFragment = (BaseFragment) contentHolder.owner;
					WebView webView = (WebView) baseFragment.homeContent.findViewById(tileId);
					// Tiles without a WebView in homeContent, or without fallbackContent, receive
					// nothing.
					if (webView != null) {
						DynamicContentConfig dynamicContentConfig = homeTile.dynamicContent;
						JSONObject fallbackContent = dynamicContentConfig != null ? dynamicContentConfig.fallbackContent : null;
						if (fallbackContent != null) {
							// Only keys present in fallbackContent are pushed; keys found only in
							// the tile's content are ignored.
							Iterator<String> keys = fallbackContent.keys();
							while (keys.hasNext()) {
								String key = keys.next();
								String fallbackValue = "";
								try {
									fallbackValue = fallbackContent.getString(key);
								} catch (Exception ignoredMissingFallback) {
								}
								String str = "";
								try {
									str = tileContent.getString(key);
								} catch (Exception ignoredMissingValue) {
								}
								// A non-empty tile value wins. Otherwise the fallback is pushed,
								// and because fallbackValue starts as "" it is never null, so the
								// else branch always runs, possibly with "". Example: for tile 42
								// with fallback {"title":"Gym"} and payload
								// {"42":{"title":"Pool"}}, this loads javascript:populate("title",
								// "Pool"). With no "42" entry it loads populate("title", "Gym").
								if (str != null && str.length() > 0) {
									webView.loadUrl(CommonUtils.concatFive("javascript:populate(", JSONObject.quote(key), ", ", JSONObject.quote(str), ")"));
								} else if (fallbackValue != null) {
									webView.loadUrl(CommonUtils.concatFive("javascript:populate(", JSONObject.quote(key), ", ", JSONObject.quote(fallbackValue), ")"));
								}
							}
						}
					}
				}
				return;
			case 9:
				ImageLoader tileLoader = (ImageLoader) this.owner;
				// The owner's owner, module and fragment fields must hold the HomeTile,
				// NativeAppModule and BaseFragment for the tile.
				HomeTile homeTile2 = (HomeTile) tileLoader.owner;
				NativeAppModule nativeModule = (NativeAppModule) tileLoader.module;
				BaseFragment baseFragment2 = (BaseFragment) tileLoader.fragment;
				((BaseActivity) baseFragment2.getActivity()).hideProgress();
				GetTokenRequest getTokenRequest = (GetTokenRequest) this.payload;
				JSONObject tokenBody = getTokenRequest.tokenBody;
				// SSO extra params are set whenever the response has a body, before the token is
				// checked.
				if (tokenBody != null) {
					nativeModule.setSsoExtraParams(tokenBody);
				}
				String token = getTokenRequest.token;
				// A non-empty token is added as the TOKEN extra and the tile module opens.
				// Otherwise a session response hands over to the login flow, with a
				// HomeModuleCallback as its nav target. When both are absent, only the progress is
				// hidden.
				if (token != null && token.length() > 0) {
					nativeModule.addExtraParams("TOKEN", getTokenRequest.token);
					baseFragment2.openTileModule(homeTile2);
				} else {
					PermissionResponse permissionResponse = getTokenRequest.session;
					if (permissionResponse != null) {
						LoginFlowHandler.getInstance().nav = new HomeModuleCallback(baseFragment2, nativeModule, homeTile2);
						LoginFlowHandler.getInstance().handleLoginAction(permissionResponse, false);
					}
				}
				return;
			case 10:
				BaseFragment baseFragment3 = (BaseFragment) ((ImageLoader) this.owner).fragment;
				((BaseActivity) baseFragment3.getActivity()).hideProgress();
				FlashMessage tileFlashMessage = baseFragment3.flashMessage;
				ApiError tokenError = (ApiError) this.payload;
				tileFlashMessage.setTitleText(tokenError.getError());
				baseFragment3.flashMessage.setSubTitleText(tokenError.getDescription());
				// Error code 1005 shows the message without a retry button. Every other code gets
				// a retry button wired to a listener built from this task and 29.
				if (tokenError.getCode() != 1005) {
					baseFragment3.flashMessage.setReTryButtonText(baseFragment3.getString(R.string.re_try));
					baseFragment3.flashMessage.setOnButtonClickListener(new ErrorCallback(this, 29));
				}
				baseFragment3.flashMessage.show();
				return;
			case 11:
				BaseFragment baseFragment4 = (BaseFragment) ((ActionHandler) this.owner).target;
				ApiError apiError = (ApiError) this.payload;
				// Code 1005 opens ClubSearchActivity instead of showing the error. Other codes
				// stop the refresh and show the description in a Snackbar.
				if (apiError.getCode() == 1005) {
					Intent intent = new Intent(baseFragment4.getActivity(), ClubSearchActivity.class);
					baseFragment4.getActivity().startActivity(intent);
				} else {
					baseFragment4.hideRefresh();
					Snackbar.make(baseFragment4.container, apiError.getDescription(), 0).show();
				}
				return;
			case 12:
				ResponseCallback callback = (ResponseCallback) this.owner;
				// The token is stored on the fragment before loginExternalUser is called; kind 14
				// follows the same order.
				callback.fragment.token = ((AppUserModel) this.payload).getToken();
				callback.fragment.loginExternalUser();
				return;
			case 13:
				HomeFragment tokenFragment = ((RefreshRunnable) this.owner).fragment;
				// Same order with the JWT from the token request. The success event is recorded
				// after login starts.
				tokenFragment.token = ((GsTokenRequest) this.payload).jwtToken;
				tokenFragment.loginExternalUser();
				AnalyticsEventRecorder analyticsRecorder = new AnalyticsEventRecorder();
				analyticsRecorder.putHeadParam(AnalyticsEvent.GS_TOKEN_SUCCESS.getValue(), "eventType");
				analyticsRecorder.putHeadParam("fetchTokenForProfile", "sourceId");
				CommonUtils.configureFlags(analyticsRecorder, "success", Boolean.TRUE, 200, "httpStatus");
				return;
			case 14:
				ActivityCallback callback2 = (ActivityCallback) this.owner;
				callback2.fragment.token = ((AppUserModel) this.payload).getToken();
				callback2.fragment.loginExternalUser();
				return;
			case 15:
				HomeFragment moduleHomeFragment = ((ResponseCallback) this.owner).fragment;
				// The payload becomes the fragment's module before loginExternalUser is called.
				moduleHomeFragment.module = (com.albelix.module.Module) this.payload;
				moduleHomeFragment.loginExternalUser();
				return;
			case 16:
				((ActivityCallback) this.owner).fragment.updateBadgeCount((Integer) this.payload);
				return;
			case 17:
				ApiError apiError2 = (ApiError) this.payload;
				HomeFragment retryHomeFragment = ((RefreshRunnable) this.owner).fragment;
				// With a current club set, the error is not shown: the last config sync is updated
				// and the home screen loads again. Only without a club does the fragment show the
				// error, with a retry listener built from this task and 12.
				if (AppConfig.getInstance().getCurrentClub() != null) {
					AppConfig.getInstance().updateLastConfigSync();
					HomeFragment.loadHomeScreen(retryHomeFragment);
				} else {
					retryHomeFragment.hideRefresh();
					retryHomeFragment.flashMessage.setTitleText(apiError2.getError());
					retryHomeFragment.flashMessage.setSubTitleText(apiError2.getDescription());
					retryHomeFragment.flashMessage.setReTryButtonText(retryHomeFragment.getString(R.string.re_try));
					retryHomeFragment.flashMessage.setOnButtonClickListener(new CancelCallback(this, 12));
					retryHomeFragment.flashMessage.show();
				}
				return;
			case 18:
				HomeFragment homeFragment = ((ResponseCallback) this.owner).fragment;
				HomeScreenRequest homeScreenRequest = (HomeScreenRequest) this.payload;
				// Tiles and background settings are stored first, then the toolbar mode is applied
				// and the tiles are rendered.
				homeFragment.tiles = homeScreenRequest.tiles;
				homeFragment.backgroundConfig = homeScreenRequest.layoutAttributes;
				homeFragment.applyToolbarMode();
				AppConfig appConfig = AppConfig.getInstance();
				// Example: a default club id of 7 gives the key "isThemeColorLoaded7", so the flag
				// is kept per club.
				String clubId = String.valueOf(AppConfig.getInstance().getDefaultClubId());
				SharedPreferences.Editor themeEditor = appConfig.getEditor();
				themeEditor.putBoolean("isThemeColorLoaded" + clubId, true);
				themeEditor.apply();
				homeFragment.renderTiles();
				homeFragment.hideRefresh();
				homeFragment.needsReload = false;
				// getActivity returns null once the fragment is detached. The resulting
				// NullPointerException is ignored, so the title and dynamic content steps still
				// run.
				try {
					((BaseActivity) homeFragment.getActivity()).applyTheme();
				} catch (NullPointerException ignoredDetached) {
				}
				ClubModel currentClub = AppConfig.getInstance().getCurrentClub();
				if (currentClub != null) {
					homeFragment.setToolbarTitle(currentClub.getName());
				}
				// Dynamic content loads last, after the tiles are rendered.
				homeFragment.loadDynamicContent();
				AnalyticsEventRecorder homeRecorder = new AnalyticsEventRecorder();
				v6_2.v(AnalyticsEvent.HOME_SCREEN_API_SUCCESS, homeRecorder, "eventType", "sourceId", null);
				v6_2.w(homeRecorder, "homeScreenId", homeScreenRequest.homeScreenId);
				return;
			case 19:
				ApiError apiError3 = (ApiError) this.payload;
				HomeFragment failedHomeFragment = ((ResponseCallback) this.owner).fragment;
				// UI errors are printed and do not stop the failure event below, which is sent in
				// every case.
				try {
					failedHomeFragment.hideRefresh();
					failedHomeFragment.flashMessage.setTitleText(apiError3.getError());
					failedHomeFragment.flashMessage.setSubTitleText(apiError3.getDescription());
					failedHomeFragment.flashMessage.setReTryButtonText(failedHomeFragment.getString(R.string.re_try));
					failedHomeFragment.applyToolbarMode();
					failedHomeFragment.flashMessage.setOnButtonClickListener(new ActionHandler(this, 15));
					// Codes 1002, 1006 and 1004 replace the retry label set above with the refresh
					// label. The listener is the same either way.
					if (apiError3.getCode() == 1002 || apiError3.getCode() == 1006 || apiError3.getCode() == 1004) {
						failedHomeFragment.flashMessage.setReTryButtonText(failedHomeFragment.getString(R.string.HOME_ERR_VIEW_BTN_REFRESH));
					}
					failedHomeFragment.flashMessage.show();
				} catch (NullPointerException nullPointerException) {
					nullPointerException.printStackTrace();
				} catch (Exception exception) {
					exception.printStackTrace();
				}
				AnalyticsEventRecorder homeFailureRecorder = new AnalyticsEventRecorder();
				homeFailureRecorder.putHeadParam(AnalyticsEvent.HOME_SCREEN_API_FAILURE.getValue(), "eventType");
				homeFailureRecorder.putErrorParams(apiError3);
				homeFailureRecorder.putHeadParam(null, "sourceId");
				homeFailureRecorder.sendEvent();
				homeFailureRecorder.submitRecordsAsync();
				return;
			case 20:
				MainActivity mainActivity = (MainActivity) ((CancelCallback) this.owner).target;
				// Unboxing throws NullPointerException if the payload is null.
				int intValue = (Integer) this.payload;
				Long lastClubId = MainActivity.lastClubId;
				mainActivity.updateBadge(intValue);
				return;
			case 21:
				MainActivity mainActivity2 = ((MainCallbacks) this.owner).activity;
				mainActivity2.hideProgress();
				Context applicationContext = App.instance.getApplicationContext();
				int envIndex = Preferences.defaultEnvIndex;
				// Mode 0 is Context.MODE_PRIVATE. commit writes synchronously, so developer
				// setting 1 is stored before updateNavigationMenu runs.
				SharedPreferences.Editor edit = applicationContext.getSharedPreferences("MYFITAPP_PREFS", 0).edit();
				edit.putInt("settings_developer", 1);
				edit.commit();
				mainActivity2.updateNavigationMenu();
				AnalyticsEventRecorder consoleRecorder = mainActivity2.createAnalyticsRecorder();
				consoleRecorder.putHeadParam(AnalyticsEvent.DEVELOPER_CONSOLE_LOGIN_SUCCESS.getValue(), "eventType");
				BaseRequest consoleRequest = (BaseRequest) this.payload;
				consoleRecorder.putResponseParam(consoleRequest.url, "url");
				consoleRecorder.putResponseParam(consoleRequest.deadline, "duration");
				// When method equals 1, the request params are logged as body with params null.
				// Any other method logs them as params with body null.
				if (consoleRequest.method == 1) {
					consoleRecorder.putResponseParam(consoleRequest.params, "body");
					consoleRecorder.putResponseParam(null, "params");
				} else {
					consoleRecorder.putResponseParam(null, "body");
					consoleRecorder.putResponseParam(consoleRequest.params, "params");
				}
				consoleRecorder.putResponseParam(Boolean.TRUE, "success");
				consoleRecorder.putResponseParam(200, "httpStatus");
				consoleRecorder.putDetailParam("passwordCorrect", Boolean.TRUE);
				consoleRecorder.putDetailParam("appConsoleEnabled", Boolean.TRUE);
				consoleRecorder.sendEvent();
				consoleRecorder.submitRecordsAsync();
				return;
			case 22:
				NFCReader nFCReader = (NFCReader) this.owner;
				// "vibrator" is the Context.VIBRATOR_SERVICE name.
				Vibrator vibrator = (Vibrator) nFCReader.getSystemService("vibrator");
				if (vibrator != null && vibrator.hasVibrator()) {
					// One 200 ms pulse at the default amplitude (-1), only on devices that have a
					// vibrator.
					vibrator.vibrate(VibrationEffect.createOneShot(200L, -1));
				}
				SharedPreferences.Editor scanEditor = AppConfig.getInstance().getEditor();
				// The scan type is saved as NFC before the tag id is passed to handleDeepLink.
				scanEditor.putString("SHARED_PREFERENCE_SCAN_TYPE", "NFC");
				scanEditor.apply();
				String tagId = (String) this.payload;
				int flag = NFCReader.unusedFlag;
				nFCReader.handleDeepLink(tagId);
				return;
			case 23:
				BaseRequest profileConsoleRequest = (BaseRequest) this.payload;
				// target must be a PasswordDialogFragment whose activityRef yields a
				// ProfileActivity. A null result skips the whole branch, analytics included.
				ProfileActivity profileActivity = (ProfileActivity) ((PasswordDialogFragment) ((CancelCallback) this.owner).target).activityRef.get();
				if (profileActivity != null) {
					profileActivity.hideProgress();
					Context profileContext = App.instance.getApplicationContext();
					int profileEnvIndex = Preferences.defaultEnvIndex;
					SharedPreferences.Editor profileEditor = profileContext.getSharedPreferences("MYFITAPP_PREFS", 0).edit();
					profileEditor.putInt("settings_developer", 1);
					// Same synchronous write as kind 21, followed by a profile view-model refresh
					// instead of a menu update.
					profileEditor.commit();
					profileActivity.getProfileViewModel().refresh();
					AnalyticsEventRecorder profileConsoleRecorder = profileActivity.createAnalyticsRecorder();
					profileConsoleRecorder.putHeadParam(AnalyticsEvent.DEVELOPER_CONSOLE_LOGIN_SUCCESS.getValue(), "eventType");
					profileConsoleRecorder.putResponseParam(profileConsoleRequest.url, "url");
					profileConsoleRecorder.putResponseParam(profileConsoleRequest.deadline, "duration");
					if (profileConsoleRequest.method == 1) {
						profileConsoleRecorder.putResponseParam(profileConsoleRequest.params, "body");
						profileConsoleRecorder.putResponseParam(null, "params");
					} else {
						profileConsoleRecorder.putResponseParam(null, "body");
						profileConsoleRecorder.putResponseParam(profileConsoleRequest.params, "params");
					}
					profileConsoleRecorder.putResponseParam(Boolean.TRUE, "success");
					profileConsoleRecorder.putResponseParam(200, "httpStatus");
					profileConsoleRecorder.putDetailParam("passwordCorrect", Boolean.TRUE);
					profileConsoleRecorder.putDetailParam("appConsoleEnabled", Boolean.TRUE);
					profileConsoleRecorder.sendEvent();
					profileConsoleRecorder.submitRecordsAsync();
				}
				return;
			case 24:
				// Mirrors kind 18 for a module screen fragment, without the toolbar mode, theme
				// flag or title. The event's sourceId is the module's id.
				app.home.fragments.HomeFragment screenFragment = (app.home.fragments.HomeFragment) ((CancelCallback) this.owner).target;
				HomeLayoutRequest homeLayoutRequest = (HomeLayoutRequest) this.payload;
				screenFragment.tiles = homeLayoutRequest.tiles;
				screenFragment.backgroundConfig = homeLayoutRequest.layout;
				screenFragment.renderTiles();
				screenFragment.hideRefresh();
				screenFragment.needsReload = false;
				try {
					((BaseActivity) screenFragment.getActivity()).applyTheme();
				} catch (NullPointerException ignoredScreenDetached) {
				}
				screenFragment.loadDynamicContent();
				AnalyticsEventRecorder screenRecorder = new AnalyticsEventRecorder();
				screenRecorder.putHeadParam(AnalyticsEvent.MF_SCREEN_API_SUCCESS.getValue(), "eventType");
				screenRecorder.putHeadParam(screenFragment.getModule().id, "sourceId");
				v6_2.w(screenRecorder, "screenId", homeLayoutRequest.screenId);
				return;
			default:
				// Every kind outside 0 to 24 lands here. The payload must be an ApiError and the
				// owner a CancelCallback whose target is the screen fragment.
				ApiError apiError4 = (ApiError) this.payload;
				app.home.fragments.HomeFragment failedScreenFragment = (app.home.fragments.HomeFragment) ((CancelCallback) this.owner).target;
				try {
					failedScreenFragment.hideRefresh();
					failedScreenFragment.flashMessage.setTitleText(apiError4.getError());
					failedScreenFragment.flashMessage.setSubTitleText(apiError4.getDescription());
					failedScreenFragment.flashMessage.setReTryButtonText(failedScreenFragment.getString(R.string.re_try));
					failedScreenFragment.flashMessage.setOnButtonClickListener(new ActionHandler(this, 16));
					// Same three codes as kind 19 switch the button to the refresh label.
					if (apiError4.getCode() == 1002 || apiError4.getCode() == 1006 || apiError4.getCode() == 1004) {
						failedScreenFragment.flashMessage.setReTryButtonText(failedScreenFragment.getString(R.string.HOME_ERR_VIEW_BTN_REFRESH));
					}
					failedScreenFragment.flashMessage.show();
				} catch (NullPointerException nullPointerException) {
					nullPointerException.printStackTrace();
				} catch (Exception exception) {
					exception.printStackTrace();
				}
				// Sent after the UI attempt, whatever happened there. sourceId is read from the
				// module outside the try block.
				AnalyticsEventRecorder screenFailureRecorder = new AnalyticsEventRecorder();
				screenFailureRecorder.putHeadParam(AnalyticsEvent.MF_SCREEN_API_FAILURE.getValue(), "eventType");
				screenFailureRecorder.putErrorParams(apiError4);
				screenFailureRecorder.putHeadParam(failedScreenFragment.getModule().id, "sourceId");
				screenFailureRecorder.sendEvent();
				screenFailureRecorder.submitRecordsAsync();
		}
	}
}
