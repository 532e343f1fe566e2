/*
 * Runs one of many UI-thread continuations, chosen by the integer kind, each working on the stored
 * owner object (first) and the request result or error (second). Request callbacks such as
 * MainThreadCallback build an instance and post it to the main thread, so every case can touch
 * fragments, activities and views directly. Success cases store data on the owning screen and
 * resume its flow by starting login or loading a URL. Failure cases hide progress and show a
 * FlashMessage or alert, often with a retry listener that receives this task. Each case casts both
 * fields to fixed types, so a caller must pair kind with matching objects or run throws
 * ClassCastException.
 */
package accounts;

import android.webkit.PermissionRequest;
import android.widget.Toast;

import androidx.work.Logger;

import app.billing.IapChromeClient;
import app.billing.MultiPageWebClient;
import app.map.binder.FileDownloadCallback;
import app.map.binder.SsoWebViewCallbacks;
import app.map.binder.SsoWebViewRequestCallbacks;
import app.map.binder.SsoWebViewUiCallbacks;
import app.map.binder.WebViewCallbacks;
import app.map.binder.WebViewListener;
import app.runnables.TaggedHolder;
import app.settings.IdentityProviderInfo;
import app.user.AppUserModel;

import app.callbacks2.LogoutCallback;

import card.MemberCard;

import com.albelix.abbeycroftleisure.R;
import com.albelix.accessControl.ProfileLoadCallback;
import com.albelix.accounts.AccountsActivity;
import com.albelix.customerClever.CustomerCleverWebViewActivity;
import com.albelix.gsActivity.entity.SlotCount;
import com.albelix.membership.MFMembershipActivity;
import com.albelix.module.Module;
import com.albelix.myfitapplib.ActivityWebView;
import com.albelix.myfitapplib.SSOActivityWebView;
import com.albelix.utils.AnalyticsEvent;
import com.albelix.utils.AnalyticsEventRecorder;
import com.albelix.utils.AppUtils;
import app.map.binder.BaseActivity;
import com.albelix.utils.FlashMessage;
import com.albelix.utils.LoginFlowHandler;
import com.albelix.utils.PermissionResponse;
import com.albelix.utils.ProfileFetchRequest;
import com.albelix.v2.sessionDetail.viewmodel.ToolbarController;

import androidx.core.content.ContextCompat;

import app.bridge.MultiRoleCallback;

import parsing.Parser;

import login2.LoginBaseActivity;
import login2.ProviderCallback;
import profiles.ProfileCallback;
import login2.LoginCallback;

import request.ApiError;
import request.BaseRequest;
import request.GetTokenRequest;

import androidx.work.impl.background.greedy.DelayedWorkTracker;

import session.SessionRef;

import repository.UserRepository;

import tracking.ChangeNotifier;

import java.util.HashSet;

import org.json.JSONObject;

/**
 * Runs one of several UI-thread continuations, selected by {@code kind}, on the two stored objects.
 */
public final class DispatchTask implements Runnable {
    /**
     * The callback or holder through which each case reaches its screen, such as a fragment,
     * activity or web view.
     */
    public final Object first;
    /**
     * Selects the case in run; values 0 to 28 have their own branch and any other value takes the
     * default branch.
     */
    public final int kind;
    /**
     * The payload delivered by the request: a result model, an ApiError, a request object or
     * similar, depending on kind.
     */
    public final Object second;

    /**
     * Arguments come in the order kind, owner, payload; for example MainThreadCallback passes (2,
     * this, module), so first is the callback and second is the module. Nothing is checked here,
     * so a mismatch only fails later inside run.
     */
    public DispatchTask(int i, Object obj, Object obj2) {
        this.kind = i;
        this.first = obj;
        this.second = obj2;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int i = this.kind;
        Object obj = this.second;
        Object obj2 = this.first;
        // Every branch returns, so no case falls through into the next.
        switch (i) {
            // Token fetch for a profile failed on the accounts screen: hides progress, shows the
            // error with a retry button, and records a GS_TOKEN_FAILURE event with the source id
            // fetchTokenForProfile and the error details.
            case 0:
                AccountsCallbacks profileTokenCallback = (AccountsCallbacks) obj2;
                AccountsFragment accountsFragment = profileTokenCallback.fragment;
                ((AccountsActivity) accountsFragment.getActivity()).hideProgress();
                FlashMessage flashMessage = accountsFragment.flashMessage;
                ApiError apiError = (ApiError) obj;
                flashMessage.setTitleText(apiError.getError());
                flashMessage.setSubTitleText(apiError.getDescription());
                flashMessage.setReTryButtonText(accountsFragment.getString(R.string.re_try));
                // The retry listener receives this task and role 9, so it can reach the same
                // fragment and error through this task's fields.
                flashMessage.setOnButtonClickListener(new MultiRoleCallback(this, 9));
                flashMessage.show();
                AnalyticsEventRecorder analyticsEventRecorder = new AnalyticsEventRecorder();
                analyticsEventRecorder.putHeadParam(AnalyticsEvent.GS_TOKEN_FAILURE.getValue(), "eventType");
                analyticsEventRecorder.putHeadParam("fetchTokenForProfile", "sourceId");
                analyticsEventRecorder.putErrorParams(apiError);
                // Each analytics branch calls sendEvent and then submitRecordsAsync, in that
                // order, so the event is queued before the records are submitted.
                analyticsEventRecorder.sendEvent();
                analyticsEventRecorder.submitRecordsAsync();
                return;
            case 1:
                AccountsActivityCallbacks accountsActivityCallbacks = (AccountsActivityCallbacks) obj2;
                // The token has to be on the fragment before loginWithProvider runs, because the
                // login reads it from the fragment.
                accountsActivityCallbacks.fragment.loginToken = ((AppUserModel) obj).getToken();
                accountsActivityCallbacks.fragment.loginWithProvider();
                return;
            // Posted by MainThreadCallback when a request with a non-zero kind succeeds; the
            // module is stored first so that loginWithProvider uses it.
            case 2:
                MainThreadCallback mainThreadCallback2 = (MainThreadCallback) obj2;
                AccountsFragment accountsFragment2 = mainThreadCallback2.owner;
                accountsFragment2.providerModule = (Module) obj;
                accountsFragment2.loginWithProvider();
                return;
            // Posted by MainThreadCallback when a request with a non-zero kind fails.
            case 3:
                MainThreadCallback mainThreadCallback3 = (MainThreadCallback) obj2;
                AccountsFragment accountsFragment3 = mainThreadCallback3.owner;
                ((AccountsActivity) accountsFragment3.getActivity()).hideProgress();
                FlashMessage flashMessage2 = accountsFragment3.flashMessage;
                ApiError apiError2 = (ApiError) obj;
                flashMessage2.setTitleText(apiError2.getError());
                flashMessage2.setSubTitleText(apiError2.getDescription());
                // Error code 1005 shows only the title and description with no retry button; any
                // other code also gets a retry button handled by a LogoutCallback with role 5.
                if (apiError2.getCode() != 1005) {
                    flashMessage2.setReTryButtonText(accountsFragment3.getString(R.string.re_try));
                    flashMessage2.setOnButtonClickListener(new LogoutCallback(this, 5));
                }
                flashMessage2.show();
                return;
            case 4:
                ChangeNotifier changeNotifier = (ChangeNotifier) obj2;
                try {
                    ((Parser) changeNotifier.handler).parse((HashSet) obj);
                    return;
                } catch (Exception e2) {
                    changeNotifier.listener.onFailure();
                    return;
                }
            case 5:
                String str = ((IdentityProviderInfo) obj).providerId;
                // A missing provider id skips starting the login, but the ACCOUNT_INFO_SUCCESS
                // event below is still recorded in both cases.
                if (str != null) {
                    LoginBaseActivity profileActivity = ((LoginCallback) obj2).activity;
                    profileActivity.providerId = str;
                    profileActivity.startLogin();
                }
                AnalyticsEventRecorder analyticsEventRecorder2 = new AnalyticsEventRecorder();
                analyticsEventRecorder2.putHeadParam(AnalyticsEvent.ACCOUNT_INFO_SUCCESS.getValue(), "eventType");
                analyticsEventRecorder2.sendEvent();
                analyticsEventRecorder2.submitRecordsAsync();
                return;
            case 6:
                LoginCallback providerInfoCallback = (LoginCallback) obj2;
                LoginBaseActivity profileActivity2 = providerInfoCallback.activity;
                profileActivity2.hideLoader();
                FlashMessage flashMessage3 = profileActivity2.flashMessage;
                ApiError apiError3 = (ApiError) obj;
                flashMessage3.setTitleText(apiError3.getError());
                profileActivity2.flashMessage.setSubTitleText(apiError3.getDescription());
                // Only network errors offer a retry, handled by role 15. Any other error shows the
                // message with no button. ACCOUNT_INFO_FAILURE is recorded either way.
                if (apiError3.isNetworkError()) {
                    profileActivity2.flashMessage.setReTryButtonText(profileActivity2.getString(R.string.re_try));
                    profileActivity2.flashMessage.setOnButtonClickListener(new MultiRoleCallback(this, 15));
                }
                profileActivity2.flashMessage.show();
                AnalyticsEventRecorder analyticsEventRecorder3 = new AnalyticsEventRecorder();
                analyticsEventRecorder3.putHeadParam(AnalyticsEvent.ACCOUNT_INFO_FAILURE.getValue(), "eventType");
                analyticsEventRecorder3.sendEvent();
                analyticsEventRecorder3.submitRecordsAsync();
                return;
            case 7:
                LoginBaseActivity profileActivity3 = (LoginBaseActivity) ((MultiRoleCallback) obj2).target;
                // The module is stored before the loader is hidden and login starts, so startLogin
                // sees the new module.
                profileActivity3.module = (Module) obj;
                profileActivity3.hideLoader();
                profileActivity3.startLogin();
                return;
            case 8:
                LoginBaseActivity profileActivity4 = (LoginBaseActivity) ((MultiRoleCallback) obj2).target;
                profileActivity4.hideLoader();
                FlashMessage flashMessage4 = profileActivity4.flashMessage;
                ApiError apiError4 = (ApiError) obj;
                flashMessage4.setTitleText(apiError4.getError());
                profileActivity4.flashMessage.setSubTitleText(apiError4.getDescription());
                // A network error keeps the server's texts and adds a retry handled by
                // ToolbarController role 19. Any other error replaces the server's title and
                // subtitle with the SSO-context strings and has no retry button.
                if (apiError4.isNetworkError()) {
                    profileActivity4.flashMessage.setReTryButtonText(profileActivity4.getString(R.string.re_try));
                    profileActivity4.flashMessage.setOnButtonClickListener(new ToolbarController(this, 19));
                } else {
                    profileActivity4.flashMessage.setTitleText(profileActivity4.getString(R.string.provider_type_settings_api_failed_in_sso_context_title));
                    profileActivity4.flashMessage.setSubTitleText(profileActivity4.getString(R.string.provider_type_settings_api_failed_in_sso_context_message));
                }
                profileActivity4.flashMessage.show();
                return;
            case 9:
                BaseRequest baseRequest = (BaseRequest) obj;
                ProviderCallback profileCallback = (ProviderCallback) obj2;
                LoginBaseActivity profileActivity5 = profileCallback.activity;
                // Marks the activity as logged in; bool keeps the same TRUE value, which is later
                // passed to configureFlags as the success flag.
                Boolean bool = profileActivity5.loggedIn = Boolean.TRUE;
                ProfileCallback profileListener = profileCallback.listener;
                // With a listener, the stored user for the activity's provider id is passed to it,
                // and that lookup can yield null. Without a listener, the loader is hidden and
                // login starts directly.
                if (profileListener != null) {
                    AppUserModel userByProviderId = UserRepository.getUserByProviderId(profileActivity5.providerId);
                    ((ProfileLoadCallback) profileListener).onProfile(userByProviderId);
                } else {
                    profileActivity5.hideLoader();
                    profileActivity5.startLogin();
                }
                // The recorder is seeded with the request's auth parameters, then tagged as
                // LEGEND_GET_PROFILE_SUCCESS with a null source id.
                AnalyticsEventRecorder legendRecorder = profileActivity5.createAuthParams((app.legend.api.BaseRequest) baseRequest);
                legendRecorder.putHeadParam(AnalyticsEvent.LEGEND_GET_PROFILE_SUCCESS.getValue(), "eventType");
                legendRecorder.putHeadParam(null, "sourceId");
                // The external identity id is added only when the current account has an external
                // user. The repository is queried once for the check and again for the value.
                if (UserRepository.getFirstExternalUserForCurrentAccount() != null) {
                    legendRecorder.putDetailParam("externalIdentityId", UserRepository.getFirstExternalUserForCurrentAccount().getMemberId());
                }
                legendRecorder.putResponseParam(baseRequest.url, "url");
                legendRecorder.putResponseParam(baseRequest.deadline, "duration");
                legendRecorder.putResponseParam(baseRequest.url, "url");
                // Success and an httpStatus of 200 are written as fixed values rather than being
                // read from the request.
                CommonUtils.configureFlags(legendRecorder, "success", bool, 200, "httpStatus");
                return;
            // Same flow as kind 9, but the recorder comes from the activity's own getEventRecorder
            // and the event is BL_PROFILE_SUCCESS.
            case 10:
                BaseRequest baseRequest2 = (BaseRequest) obj;
                ProviderCallback profileCallback2 = (ProviderCallback) obj2;
                LoginBaseActivity profileActivity6 = profileCallback2.activity;
                Boolean bool2 = profileActivity6.loggedIn = Boolean.TRUE;
                ProfileCallback profileListener2 = profileCallback2.listener;
                if (profileListener2 != null) {
                    AppUserModel userByProviderId2 = UserRepository.getUserByProviderId(profileActivity6.providerId);
                    ((ProfileLoadCallback) profileListener2).onProfile(userByProviderId2);
                } else {
                    profileActivity6.hideLoader();
                    profileActivity6.startLogin();
                }
                AnalyticsEventRecorder profileRecorder = profileActivity6.getEventRecorder();
                profileRecorder.putHeadParam(AnalyticsEvent.BL_PROFILE_SUCCESS.getValue(), "eventType");
                profileRecorder.putHeadParam(null, "sourceId");
                if (UserRepository.getFirstExternalUserForCurrentAccount() != null) {
                    profileRecorder.putDetailParam("externalIdentityId", UserRepository.getFirstExternalUserForCurrentAccount().getMemberId());
                }
                profileRecorder.putResponseParam(baseRequest2.url, "url");
                profileRecorder.putResponseParam(baseRequest2.deadline, "duration");
                profileRecorder.putResponseParam(baseRequest2.url, "url");
                CommonUtils.configureFlags(profileRecorder, "success", bool2, 200, "httpStatus");
                return;
            case 11:
                PermissionRequest permissionRequest = (PermissionRequest) obj;
                permissionRequest.getOrigin().toString();
                CustomerCleverWebViewActivity customerCleverWebViewActivity = (CustomerCleverWebViewActivity) ((IapChromeClient) obj2).host;
                // The request is kept on the activity so it can still be granted later, after the
                // camera permission flow started by cameraTask.
                customerCleverWebViewActivity.pendingPermissionRequest = permissionRequest;
                String[] resources = permissionRequest.getResources();
                // Only the first VIDEO_CAPTURE resource matters: the branch returns right away. If
                // no requested resource is video capture, for example a request for audio capture
                // only, the loop ends and the request is denied.
                for (String str2 : resources) {
                    if (str2.equals("android.webkit.resource.VIDEO_CAPTURE")) {
                        String[] strArr = {"android.permission.CAMERA"};
                        String str3 = strArr[0];
                        // A result of 0 is PackageManager.PERMISSION_GRANTED. In that case only
                        // video capture is granted, even if other resources were also requested.
                        // Otherwise cameraTask runs and the request stays pending.
                        if (ContextCompat.checkSelfPermission(customerCleverWebViewActivity, str3) == 0) {
                            customerCleverWebViewActivity.pendingPermissionRequest.grant(new String[]{"android.webkit.resource.VIDEO_CAPTURE"});
                            return;
                        } else {
                            customerCleverWebViewActivity.cameraTask();
                            return;
                        }
                    }
                }
                permissionRequest.deny();
                return;
            case 12:
                Exception exc = (Exception) obj;
                String message = exc.getMessage();
                // A null or empty exception message is replaced, so the toast reads "Download
                // failed: Unknown error occurred" instead of ending in "null" or nothing; the
                // duration 1 is Toast.LENGTH_LONG.
                if (message == null || message.isEmpty()) {
                    message = "Unknown error occurred";
                }
                Toast.makeText((ActivityWebView) obj2, "Download failed: " + message, 1).show();
                return;
            case 13:
                ActivityWebView activityWebView = ((WebViewListener) obj2).webView;
                activityWebView.hideProgress();
                activityWebView.memberToken = ((AppUserModel) obj).getAccessToken();
                // A null access token is replaced by the literal "--MEMBERTOKEN--", so memberToken
                // is never null when it is saved or used below.
                if (activityWebView.memberToken == null) {
                    activityWebView.memberToken = "--MEMBERTOKEN--";
                }
                // Updates the stored user for the web module's provider with the new access token
                // and provider type "gs". If no user is stored for that provider, nothing is
                // saved, but the page still loads.
                AppUserModel userByProviderId3 = UserRepository.getUserByProviderId(activityWebView.getWebModule().getProviderIdAsString());
                if (userByProviderId3 != null) {
                    UserRepository.save(userByProviderId3.withAccessToken(activityWebView.memberToken).withProviderType("gs"));
                }
                activityWebView.loadUrl(activityWebView.webUrl);
                return;
            case 14:
                ActivityWebView activityWebView2 = ((WebViewListener) obj2).webView;
                activityWebView2.hideProgress();
                ApiError apiError5 = (ApiError) obj;
                // Any code other than 1002 restarts the GS login with no message. Only 1002 shows
                // the error with a retry handled by role 23.
                if (apiError5.getCode() != 1002) {
                    activityWebView2.startGSLogin();
                    return;
                }
                activityWebView2.flashMessage.setTitleText(apiError5.getError());
                activityWebView2.flashMessage.setSubTitleText(apiError5.getDescription());
                activityWebView2.flashMessage.setReTryButtonText(activityWebView2.getString(R.string.re_try));
                activityWebView2.flashMessage.setOnButtonClickListener(new MultiRoleCallback(this, 23));
                activityWebView2.flashMessage.show();
                return;
            // Web login succeeded: records WebLoginSuccess with the page URL and the identity
            // fields from the profile fetch request, then hides progress and starts the licence
            // check.
            case 15:
                ActivityWebView activityWebView3 = ((WebViewCallbacks) obj2).webView;
                AnalyticsEventRecorder loginRecorder = activityWebView3.getEventRecorder();
                loginRecorder.putHeadParam(AnalyticsEvent.WebLoginSuccess.getValue(), "eventType");
                loginRecorder.putDetailParam("webViewUrl", activityWebView3.webUrl);
                ProfileFetchRequest profileFetchRequest = (ProfileFetchRequest) obj;
                loginRecorder.putHeadParam(profileFetchRequest.externalId, "externalIdentityId");
                loginRecorder.putHeadParam(profileFetchRequest.username, "username");
                loginRecorder.putHeadParam(profileFetchRequest.providerId, "externalIdentityProvider");
                loginRecorder.sendEvent();
                loginRecorder.submitRecordsAsync();
                activityWebView3.hideProgress();
                activityWebView3.startLicenceCheck();
                return;
            case 16:
                BaseActivity baseActivity = ((WebViewCallbacks) obj2).webView;
                baseActivity.hideProgress();
                ApiError apiError6 = (ApiError) obj;
                // Shows the error title and message in an alert; the third argument is null,
                // unlike the flash-message branches that attach a retry handler.
                baseActivity.showAlert(apiError6.getError(), apiError6.getMessage(), null);
                return;
            case 17:
                ActivityWebView activityWebView4 = ((WebViewCallbacks) obj2).webView;
                // The count carried by the SlotCount is set as the web module's identity provider
                // id before the page is reloaded.
                activityWebView4.getWebModule().setIdentityProviderId(((SlotCount) obj).count);
                activityWebView4.loadUrl(activityWebView4.webUrl);
                return;
            case 18:
                ActivityWebView activityWebView5 = ((WebViewCallbacks) obj2).webView;
                ApiError apiError7 = (ApiError) obj;
                // Only the description is shown, with a null title, and retry is handled by a
                // LogoutCallback with role 16.
                activityWebView5.flashMessage.setTitleText(null);
                activityWebView5.flashMessage.setSubTitleText(apiError7.getDescription());
                activityWebView5.flashMessage.setReTryButtonText(activityWebView5.getString(R.string.re_try));
                activityWebView5.flashMessage.setOnButtonClickListener(new LogoutCallback(this, 16));
                activityWebView5.flashMessage.show();
                return;
            case 19:
                String str4 = (String) obj;
                FileDownloadCallback fileDownloadCallback = (FileDownloadCallback) obj2;
                // The callback's url field chooses where the downloaded text goes: script content
                // for the "js" marker, stylesheet content otherwise. The page is then reloaded so
                // that the content is used.
                if (fileDownloadCallback.url == "js") {
                    fileDownloadCallback.webView.jsContent = str4;
                } else {
                    fileDownloadCallback.webView.cssContent = str4;
                }
                fileDownloadCallback.webView.loadUrl(fileDownloadCallback.webView.webUrl);
                return;
            case 20:
                // The holder's owner is the web client, and the client's owner is the
                // ActivityWebView that hides progress and shows the alert.
                MultiPageWebClient multiPageWebClient = (MultiPageWebClient) ((TaggedHolder) obj2).owner;
                ((ActivityWebView) multiPageWebClient.owner).hideProgress();
                BaseActivity baseActivity2 = (ActivityWebView) multiPageWebClient.owner;
                ApiError apiError8 = (ApiError) obj;
                baseActivity2.showAlert(apiError8.getError(), apiError8.getMessage(), null);
                return;
            case 21:
                TaggedHolder taggedHolder = (TaggedHolder) obj2;
                SSOActivityWebView sSOActivityWebView = (SSOActivityWebView) taggedHolder.owner;
                sSOActivityWebView.hideProgress();
                GetTokenRequest getTokenRequest = (GetTokenRequest) obj;
                getTokenRequest.getClass();
                String str5 = getTokenRequest.token;
                JSONObject jSONObject = getTokenRequest.tokenBody;
                // The token body is applied whenever it is present, even when no token came back,
                // before the token itself is checked.
                if (jSONObject != null) {
                    sSOActivityWebView.applyTokenBody(jSONObject);
                }
                // Outcomes in priority order: a non-empty token is stored and the page loads.
                // Otherwise, if logout is forced and a user is stored for the holder's payload
                // used as a provider id, the provider is logged out and its user removed.
                // Otherwise a returned session is routed through LoginFlowHandler. If none apply,
                // nothing else happens beyond hiding progress.
                if (str5 != null && str5.length() > 0) {
                    sSOActivityWebView.accessToken = str5;
                    sSOActivityWebView.loadUrl(sSOActivityWebView.webUrl);
                    return;
                } else if (getTokenRequest.forceLogout && UserRepository.getUserByProviderId((String) taggedHolder.payload) != null) {
                    AppUtils.logoutProvider(sSOActivityWebView.providerId, new SsoWebViewRequestCallbacks(sSOActivityWebView));
                    UserRepository.removeUserByProvider(sSOActivityWebView.providerId);
                    return;
                } else {
                    PermissionResponse permissionResponse = getTokenRequest.session;
                    if (permissionResponse != null) {
                        // The navigation callbacks are set on the shared handler before
                        // handleLoginAction, so the login action reports back to this web view.
                        LoginFlowHandler.getInstance().nav = new SsoWebViewCallbacks(sSOActivityWebView, 1);
                        LoginFlowHandler.getInstance().handleLoginAction(permissionResponse, false);
                        return;
                    }
                    return;
                }
            case 22:
                SSOActivityWebView sSOActivityWebView2 = (SSOActivityWebView) ((TaggedHolder) obj2).owner;
                sSOActivityWebView2.hideProgress();
                FlashMessage flashMessage5 = sSOActivityWebView2.flashMessage;
                ApiError apiError9 = (ApiError) obj;
                flashMessage5.setTitleText(apiError9.getError());
                flashMessage5.setSubTitleText(apiError9.getDescription());
                // Error code 1005 shows no retry button; any other code gets a retry handled by
                // role 27.
                if (apiError9.getCode() != 1005) {
                    flashMessage5.setReTryButtonText(sSOActivityWebView2.getString(R.string.re_try));
                    flashMessage5.setOnButtonClickListener(new MultiRoleCallback(this, 27));
                }
                flashMessage5.show();
                return;
            case 23:
                SSOActivityWebView sSOActivityWebView3 = (SSOActivityWebView) ((SessionRef) obj2).host;
                sSOActivityWebView3.hideProgress();
                FlashMessage flashMessage6 = sSOActivityWebView3.flashMessage;
                ApiError apiError10 = (ApiError) obj;
                flashMessage6.setTitleText(apiError10.getError());
                flashMessage6.setSubTitleText(apiError10.getDescription());
                // The two checks are independent. A network error swaps in the SSO-context texts,
                // and any code other than 1005 adds a retry with role 28, so a network error with
                // another code gets both.
                if (apiError10.isNetworkError()) {
                    flashMessage6.setTitleText(sSOActivityWebView3.getString(R.string.provider_type_settings_api_failed_in_sso_context_title));
                    flashMessage6.setSubTitleText(sSOActivityWebView3.getString(R.string.provider_type_settings_api_failed_in_sso_context_message));
                }
                if (apiError10.getCode() != 1005) {
                    flashMessage6.setReTryButtonText(sSOActivityWebView3.getString(R.string.re_try));
                    flashMessage6.setOnButtonClickListener(new MultiRoleCallback(this, 28));
                }
                flashMessage6.show();
                return;
            case 24:
                SSOActivityWebView sSOActivityWebView4 = ((SsoWebViewUiCallbacks) obj2).webView;
                AppUserModel appUserModel = (AppUserModel) obj;
                // A null user skips saving entirely. If a user is already stored for this
                // provider, only its token is replaced; otherwise the received model is saved as
                // it is. The page loads in every case.
                if (appUserModel != null) {
                    AppUserModel userByProviderId4 = UserRepository.getUserByProviderId(sSOActivityWebView4.providerId);
                    if (userByProviderId4 != null) {
                        UserRepository.save(userByProviderId4.withToken(appUserModel.getToken()));
                    } else {
                        UserRepository.save(appUserModel);
                    }
                }
                sSOActivityWebView4.hideProgress();
                sSOActivityWebView4.loadUrl(sSOActivityWebView4.webUrl);
                return;
            case 25:
                SsoWebViewUiCallbacks ssoWebViewUiCallbacks = (SsoWebViewUiCallbacks) obj2;
                ApiError apiError11 = (ApiError) obj;
                // A non-network error logs the provider out and removes its stored user. A network
                // error leaves them in place. Both go on to handleSettingsResult.
                if (!apiError11.isNetworkError()) {
                    AppUtils.logoutProvider(ssoWebViewUiCallbacks.webView.providerId, null);
                    UserRepository.removeUserByProvider(ssoWebViewUiCallbacks.webView.providerId);
                }
                ssoWebViewUiCallbacks.webView.handleSettingsResult(apiError11);
                return;
            case 26:
                AppUserModel appUserModel2 = (AppUserModel) obj;
                TaggedHolder taggedHolder2 = (TaggedHolder) obj2;
                // The holder's payload is the user to update: it gets the new token and provider
                // type "bl" and is saved.
                UserRepository.save(((AppUserModel) taggedHolder2.payload).withToken(appUserModel2.getToken()).withProviderType("bl"));
                SSOActivityWebView sSOActivityWebView5 = (SSOActivityWebView) taggedHolder2.owner;
                // allowMissingToken is set before the page loads, so the load uses the new value.
                sSOActivityWebView5.allowMissingToken = Boolean.TRUE;
                sSOActivityWebView5.hideProgress();
                sSOActivityWebView5.loadUrl(sSOActivityWebView5.webUrl);
                return;
            case 27:
                // Same handling as kind 25, but the web view is reached through the holder's owner
                // and progress is hidden first.
                SSOActivityWebView sSOActivityWebView6 = (SSOActivityWebView) ((TaggedHolder) obj2).owner;
                sSOActivityWebView6.hideProgress();
                ApiError apiError12 = (ApiError) obj;
                if (!apiError12.isNetworkError()) {
                    AppUtils.logoutProvider(sSOActivityWebView6.providerId, null);
                    UserRepository.removeUserByProvider(sSOActivityWebView6.providerId);
                }
                sSOActivityWebView6.handleSettingsResult(apiError12);
                return;
            case 28:
                Logger o0_2 = Logger.get();
                // The tracker's tag and scheduler are not public members; they are read by
                // reflection.
                try {
                java.lang.reflect.Field tagField = DelayedWorkTracker.class.getDeclaredField("TAG");
                tagField.setAccessible(true);
                String tag = (String) tagField.get(null);
                // Here second is the WorkSpec and first is the tracker; that single spec is handed
                // to the tracker's immediate scheduler.
                androidx.work.impl.model.WorkSpec[] workSpecs = {(androidx.work.impl.model.WorkSpec) obj};
                o0_2.getClass();
                java.lang.reflect.Field schedulerField = DelayedWorkTracker.class.getDeclaredField("mImmediateScheduler");
                schedulerField.setAccessible(true);
                ((androidx.work.impl.Scheduler) schedulerField.get(obj2)).schedule(workSpecs);
                } catch (ReflectiveOperationException e) {
                    // Reflection failures are rethrown unchecked, so the work is not dropped
                    // silently.
                    throw new RuntimeException(e);
                }
                return;
            // Any kind outside 0 to 28, including negatives, lands here: a member card is built
            // from the user's metadata and shown on the membership activity, which is reached
            // through the dispatcher's owner callback and its target.
            default:
                MemberCard memberCardFromMetaData = UserRepository.getMemberCardFromMetaData(((AppUserModel) obj).getMetaData());
                MFMembershipActivity.displayMembershipCard((MFMembershipActivity) ((LogoutCallback) ((ResultDispatcher) obj2).owner).target, memberCardFromMetaData);
                return;
        }
    }
}
