/*
 * Hands a finished request to the screen that started it. run switches on mode, casts owner to the
 * callbacks class of that mode and updates the progress, flash message or content of the activity
 * or fragment that class holds. Errors appear the same way in every mode, with the ApiError's
 * error as title and its description as subtitle. Retry buttons get a new listener built from this
 * dispatcher or the screen, plus a kind number. Modes 13 and 14 serve the member card screen.
 */
package accounts;

import com.albelix.abbeycroftleisure.R;
import com.albelix.accounts.AccountsActivity;
import com.albelix.agreements.MFAgreementsListActivity;
import com.albelix.gsActivity.LoginErrorDialogRunner;
import com.albelix.myfitapplib.SSOActivityWebView;
import com.albelix.utils.AnalyticsEvent;
import com.albelix.utils.AnalyticsEventRecorder;
import com.albelix.utils.FlashMessage;
import com.albelix.utils.LoginFlowHandler;
import com.albelix.utils.PermissionResponse;

import app.activities.ActivityListFragment;
import app.activities.LoginCallbacks;
import app.activities.ScheduleLoadCallbacks;
import app.dispatch2.ProviderCallback;
import app.map.binder.ReedSolomonDecoder;
import app.map.binder.SsoWebViewCallbacks;
import app.map.binder.SsoWebViewRequestCallbacks;
import app.map.binder.SsoWebViewUiCallbacks;
import app.runnables.TaggedHolder;
import app.user.AppUserModel;

import java.util.ArrayList;

import login2.LoginBaseActivity;

import org.json.JSONObject;

import repository.UserRepository;

import request.ApiError;
import request.GetTokenRequest;

import response.ScheduleListResponseHandler;

/**
 * Runs a request result on the UI thread of the screen it belongs to. The mode picks the screen;
 * owner (also reachable as session) is the callback that received the result, data the result or
 * error and extra the other of the two (request or error):
 * 0 account logout finished; 2 external user load failed on the accounts screen; 6 and 7 Legend
 * and BL profile login failed; 10, 11 and 12 SSO web view token result, token error and provider
 * user; 19 and 20 agreements loaded and failed; 26 and 27 activity list loaded and failed; 29 GS
 * login failed.
 */
public final class ResultDispatcher implements Runnable {
    public final int mode;
    public final Object owner;
    /**
     * session is always the same object as owner, since both are set from the one constructor
     * argument.
     */
    public final Object session;
    public final Object data;
    public final Object extra;

    public ResultDispatcher(Object owner, Object data, Object extra, int mode) {
        this.mode = mode;
        this.owner = owner;
        this.session = owner;
        this.data = data;
        this.extra = extra;
    }

    @Override
    public void run() {
        switch (this.mode) {
            case 0: {
                // Logout or account deletion has finished; a completed logout restarts the member
                // login, a failed one shows the error.
                AccountFragment fragment = (AccountFragment) ((TaggedHolder) this.owner).owner;
                // The login flag and the wheel are reset on both outcomes, before the result is
                // examined.
                fragment.loginInProgress = false;
                fragment.hideProgressWheel();
                // Null data counts as failure, and a failure without an error shows nothing.
                if (Boolean.TRUE.equals(this.data)) {
                    fragment.logoutComplete(0);
                } else if (this.extra != null) {
                    ApiError error = (ApiError) this.extra;
                    fragment.flashMessage.setTitleText(error.getError());
                    fragment.flashMessage.setSubTitleText(error.getDescription());
                    fragment.flashMessage.show();
                }
                return;
            }
            case 2: {
                AccountsFragment fragment = ((MainThreadCallback) this.owner).owner;
                ((AccountsActivity) fragment.getActivity()).hideProgress();
                ApiError error = (ApiError) this.data;
                fragment.flashMessage.setTitleText(error.getError());
                fragment.flashMessage.setSubTitleText(error.getDescription());
                fragment.flashMessage.show();
                return;
            }
            case 6:
            case 7: {
                // Mode 6 carries the request in data and the error in extra; mode 7 the reverse.
                ApiError error = (ApiError) (this.mode == 6 ? this.extra : this.data);
                LoginBaseActivity activity = ((login2.ProviderCallback) this.owner).activity;
                activity.hideProgress();
                activity.showFlash(error.getError(), error.getDescription());
                // Only the Legend failure is recorded as an analytics event. Mode 7 only shows the
                // flash.
                if (this.mode == 6) {
                    AnalyticsEventRecorder recorder = activity.createEvent();
                    recorder.putHeadParam(AnalyticsEvent.LEGEND_GET_PROFILE_FAILURE.getValue(), "eventType");
                    recorder.putErrorParams(error);
                    recorder.sendEvent();
                    recorder.submitRecordsAsync();
                }
                return;
            }
            case 10: {
                // The SSO token: a token loads the page; a forced logout drops the provider user;
                // otherwise a session hands over to the login flow.
                SSOActivityWebView webView = ((SsoWebViewUiCallbacks) this.owner).webView;
                webView.hideProgress();
                GetTokenRequest tokenRequest = (GetTokenRequest) this.data;
                JSONObject tokenBody = tokenRequest.tokenBody;
                // The token body is applied before the token is examined, so it is applied even
                // when no token follows.
                if (tokenBody != null) {
                    webView.applyTokenBody(tokenBody);
                }
                String token = tokenRequest.token;
                // An empty token counts the same as a missing one.
                if (token != null && token.length() > 0) {
                    webView.accessToken = token;
                    webView.loadUrl(webView.webUrl);
                } else if (tokenRequest.forceLogout && UserRepository.getUserByProviderId(webView.providerId) != null) {
                    // The logout reports to SsoWebViewRequestCallbacks, the owner type that mode
                    // 12 expects.
                    com.albelix.utils.AppUtils.logoutProvider(webView.providerId, new SsoWebViewRequestCallbacks(webView));
                    // The stored user is removed as soon as the logout request is started, without
                    // waiting for its result.
                    UserRepository.removeUserByProvider(webView.providerId);
                } else {
                    PermissionResponse session = tokenRequest.session;
                    if (session != null) {
                        // The navigation callback is installed on the shared LoginFlowHandler
                        // before the action is handled, so it is in place when the flow uses it.
                        // With a null session, only the progress is hidden.
                        LoginFlowHandler.getInstance().nav = new SsoWebViewCallbacks(webView, 1);
                        LoginFlowHandler.getInstance().handleLoginAction(session, false);
                    }
                }
                return;
            }
            case 11: {
                SSOActivityWebView webView = ((SsoWebViewUiCallbacks) this.owner).webView;
                webView.hideProgress();
                ApiError error = (ApiError) this.data;
                FlashMessage flashMessage = webView.flashMessage;
                flashMessage.setTitleText(error.getError());
                flashMessage.setSubTitleText(error.getDescription());
                // Code 1005 is shown without a retry button.
                if (error.getCode() != 1005) {
                    flashMessage.setReTryButtonText(webView.getString(R.string.re_try));
                    // The retry listener is built around this dispatcher with kind 2.
                    flashMessage.setOnButtonClickListener(new ReedSolomonDecoder(this, 2));
                }
                flashMessage.show();
                return;
            }
            case 12: {
                // A user returned for the provider keeps the stored record and takes its token.
                SSOActivityWebView webView = ((SsoWebViewRequestCallbacks) this.owner).webView;
                AppUserModel user = (AppUserModel) this.data;
                // A null user saves nothing, but the page still loads.
                if (user != null) {
                    AppUserModel stored = UserRepository.getUserByProviderId(webView.providerId);
                    // If a record is stored for the provider, a copy of it with the returned token
                    // is saved. If none is stored, the returned user is saved as it came.
                    UserRepository.save(stored != null ? stored.withToken(user.getToken()) : user);
                }
                webView.hideProgress();
                webView.loadUrl(webView.webUrl);
                return;
            }
            case 19: {
                MFAgreementsListActivity activity = (MFAgreementsListActivity) ((ReedSolomonDecoder) this.owner).getTarget();
                activity.swipeRefresh.setRefreshing(false);
                // The list is stored on the activity even when it is null or empty.
                ArrayList agreements = (ArrayList) this.data;
                activity.agreements = agreements;
                // Null and empty are treated alike: an empty-list message with a retry listener of
                // kind 8.
                if (agreements == null || agreements.isEmpty()) {
                    activity.flashMessage.setTitleText(activity.getString(R.string.mf_list_msg_title_empty));
                    activity.flashMessage.setSubTitleText(activity.getString(R.string.mf_list_msg_empty_list));
                    activity.flashMessage.setReTryButtonText(activity.getString(R.string.re_try));
                    activity.flashMessage.setOnButtonClickListener(new ReedSolomonDecoder(this, 8));
                    activity.flashMessage.show();
                } else {
                    // The message is hidden and the list brought to front before the adapter's
                    // items are replaced and refreshed.
                    activity.flashMessage.hide(true);
                    activity.recyclerView.bringToFront();
                    activity.adapter.items = agreements;
                    activity.adapter.refresh();
                }
                return;
            }
            case 13:
                // The member card arrived (data: the PartnerProfileRequest, extra: its result, the
                // same request): shown, then refreshed as its sync interval asks.
                new app.runnables.DispatchRunnable(new ResultDispatcher(this.owner, this.data, this.data, 13), 18).run();
                return;
            case 14: {
                // The member card request failed: its error, with a retry that starts the module's
                // check again.
                com.albelix.membership.MFMembershipActivity cardActivity =
                        (com.albelix.membership.MFMembershipActivity) ((app.callbacks2.LogoutCallback) this.owner).target;
                ApiError cardError = (ApiError) this.data;
                cardActivity.hideProgress();
                // loading is a boxed Boolean, so it is set to Boolean.FALSE.
                cardActivity.loading = Boolean.FALSE;
                cardActivity.flashMessage.setTitleText(cardError.getError());
                cardActivity.flashMessage.setSubTitleText(cardError.getDescription());
                cardActivity.flashMessage.setReTryButtonText(cardActivity.getString(R.string.re_try));
                // The retry listener wraps the card activity itself rather than this dispatcher.
                cardActivity.flashMessage.setOnButtonClickListener(new app.membership.MembershipCallbacks(cardActivity));
                cardActivity.flashMessage.show();
                return;
            }
            case 20: {
                MFAgreementsListActivity activity = (MFAgreementsListActivity) ((ReedSolomonDecoder) this.owner).getTarget();
                activity.swipeRefresh.setRefreshing(false);
                ApiError error = (ApiError) this.data;
                activity.flashMessage.setTitleText(error.getError());
                activity.flashMessage.setSubTitleText(error.getDescription());
                // Like mode 11, code 1005 gets no retry button. Here the listener is a
                // ProviderCallback of kind 5.
                if (error.getCode() != 1005) {
                    activity.flashMessage.setReTryButtonText(activity.getString(R.string.re_try));
                    activity.flashMessage.setOnButtonClickListener(new ProviderCallback(this, 5));
                }
                activity.flashMessage.show();
                return;
            }
            case 26: {
                ActivityListFragment fragment = ((ScheduleLoadCallbacks) this.owner).fragment;
                ScheduleListResponseHandler response = (ScheduleListResponseHandler) this.data;
                // The loading flag and the refresh spinner are cleared before the new data is
                // applied.
                fragment.isLoading = false;
                fragment.swipeRefresh.setRefreshing(false);
                // The global info, activities and sites are replaced before updateFabState and
                // refreshGroups, so both read the new data.
                fragment.globalInfo = response.globalInfo;
                fragment.allItems = response.activities;
                fragment.locationOptions = response.sites;
                fragment.updateFabState();
                // Hiding first removes any message from an earlier load. It comes back only when
                // the grouped result is empty.
                fragment.flashMessage.hide(true);
                ActivityListFragment.refreshGroups(fragment);
                // refreshGroups only sets the empty text; showing it is left to the caller.
                if (fragment.itemsByGroup.isEmpty()) {
                    fragment.flashMessage.show();
                }
                return;
            }
            case 27: {
                ActivityListFragment fragment = ((ScheduleLoadCallbacks) this.owner).fragment;
                // A failed load keeps the previously loaded lists and only shows the error over
                // them.
                fragment.isLoading = false;
                fragment.swipeRefresh.setRefreshing(false);
                ApiError error = (ApiError) this.data;
                fragment.flashMessage.setTitleText(error.getError());
                fragment.flashMessage.setSubTitleText(error.getDescription());
                fragment.flashMessage.show();
                return;
            }
            default: {
                // Mode 29: the GS login failed; the error is shown in the login error dialog.
                new LoginErrorDialogRunner((LoginCallbacks) this.owner, (ApiError) this.data).run();
            }
        }
    }
}
