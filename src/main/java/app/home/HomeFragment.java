package app.home;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.albelix.module.BLModule;
import com.albelix.module.GSActivityModule;
import com.albelix.module.LegendModule;
import com.albelix.module.Module;
import com.albelix.myfitapplib.App;
import com.albelix.myfitapplib.Preferences;
import com.albelix.personalComm.ConversationsListActivity;
import com.albelix.utils.AppUtils;
import app.map.binder.BaseActivity;
import com.albelix.utils.ConversationManager;
import com.albelix.views.ViewUtils;
import com.albelix.abbeycroftleisure.R;
import com.nex3z.notificationbadge.NotificationBadge;

import app.clubs.ServiceRequest;
import actions.MenuClickAction;
import club.ClubModel;
import app.config.AppConfig;
import app.dialogs.DialogActionListener;
import app.ralrilix.GsRequest;
import app.ralrilix.GsTokenRequest;
import app.auth2.ApiRequest;
import app.legend.api.LoginRequest;
import app.map.binder.ProviderSettingsRequest;
import app.rx.disposable.DisposableContainer;
import app.user.AppUserModel;
import repository.UserRepository;
import crash.CrashLogger;
import operators.FilterObserver;
import stream.StreamOperator;
import com.google.android.material.snackbar.Snackbar;
import booking.api.LoginCall;
import accounts.AccountRequest;
import accounts.CommonUtils;
import io.reactivex.subjects.PublishSubject;

import java.util.ArrayList;
import java.util.Calendar;

/**
 * Home screen fragment; loads tiles from the server, logs external provider users in and shows the
 * push notification consent dialog.
 */
public class HomeFragment extends BaseFragment {
    public NotificationBadge notificationBadge;
    public static final int DEFAULT_INDEX = 0;
    public final DisposableContainer disposables = new DisposableContainer();
    public Module module;
    /**
     * Empty means no external provider token; loginExternalUser only starts a provider login while
     * this is empty.
     */
    public String token = "";
    /**
     * Shared callbacks reused by every loadHomeScreen call rather than created per request.
     */
    public final RefreshRunnable refreshAction = new RefreshRunnable(this, 2);
    public final ResponseCallback responseListener = new ResponseCallback(this, 2);

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.initFragment();
    }

    @Override
    public final void onCreateOptionsMenu(Menu menu, MenuInflater menuInflater) {
        menu.clear();
        menuInflater.inflate(R.menu.conversation, menu);
        MenuItem irregular = menu.findItem(R.id.conversation_action_button);
        View irregular2 = (View) irregular.getActionView();
        this.notificationBadge = (NotificationBadge) irregular2.findViewById(R.id.message_badge);
        irregular2.setContentDescription("conversation");
        irregular2.setOnClickListener(new MenuClickAction(23, this, irregular));
        // The badge view exists only after the menu is inflated, so the count is applied here as
        // well as in onStart.
        this.updateBadgeCount(ConversationManager.getInstance().unreadCount);
        // Any failure reading the personal-comm flag leaves the button at its inflated visibility.
        try {
            menu.findItem(R.id.conversation_action_button).setVisible(AppConfig.getInstance().isPersonalCommEnabled());
        } catch (Exception exception) {
        }
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem menuItem) {
        if (menuItem.getItemId() != R.id.conversation_action_button) return false;
        Intent intent = new Intent(this.getHostActivity(), ConversationsListActivity.class);
        this.getHostActivity().startActivity(intent);
        return true;
    }

    @Override
    public final void onPrepareOptionsMenu(Menu menu) {
        try {
            menu.findItem(R.id.conversation_action_button).setVisible(AppConfig.getInstance().isPersonalCommEnabled());
            return;
        }
        catch (Exception irregular) {
            return;
        }
    }

    @Override
    public final void onViewCreated(View view, Bundle irregular) {
        super.onViewCreated((View) view, (Bundle) irregular);
        ClubModel club = AppConfig.getInstance().getCurrentClub();
        try { this.setTitle(club.getName()); }
        catch (NullPointerException nullPointerException) {
            nullPointerException.printStackTrace();
        }
        // Pull to refresh uses mode 1 of RefreshRunnable, separate from the shared refreshAction.
        this.swipe_refresh_layout.setOnRefreshListener(new RefreshRunnable(this, 1));
    }

    @Override
    public final void onStart() {
        // Sets the flag directly instead of calling super.onStart; the base class presumably
        // checks it.
        super.onStart();
        ConversationManager.getInstance().refreshUnreadCount();
        this.updateBadgeCount(ConversationManager.getInstance().unreadCount);
        // Subscribe to unread message updates
        PublishSubject subject = ConversationManager.getInstance().newMessageSubject;
        StreamOperator operator = new StreamOperator();
        ActivityCallback activityCallback = new ActivityCallback(this);
        io.reactivex.internal.observers.LambdaObserver observer = new io.reactivex.internal.observers.LambdaObserver(activityCallback, io.reactivex.internal.functions.Functions.ON_ERROR_MISSING, io.reactivex.internal.functions.Functions.EMPTY_ACTION, io.reactivex.internal.functions.Functions.emptyConsumer());
        try {
            // A NullPointerException is rethrown as is; any other throwable is logged and wrapped
            // in one so only that type escapes this call.
            subject.subscribe(new FilterObserver(observer, operator));
        }
        catch (NullPointerException throwable) {
            throw throwable;
        }
        catch (Throwable throwable) {
            io.reactivex.exceptions.Exceptions.throwIfFatal(throwable);
            CrashLogger.log(throwable);
            NullPointerException npe = new NullPointerException("Actually not, but can't throw other exceptions due to RS");
            npe.initCause(throwable);
            throw npe;
        }
        // Tracked so onDestroy can dispose the subscription and stop badge updates after the
        // fragment is gone.
        this.disposables.add(observer);
    }

    @Override
    public final void onPause() {
        super.onPause();
        ((BaseActivity) this.getHostActivity()).hideProgressDialog();
        // Reload one second after pausing; mode 1 always reloads and sends any pending app-open
        // event.
        new Handler().postDelayed(new DelayedRefreshTask(this, 1), 1000L);
    }

    /**
     * Stale config with network is refreshed first and the home screen load is left to that
     * action's callback.
     */
    public static void loadHomeScreen(HomeFragment fragment) {
        if (AppConfig.getInstance().isConfigStale() && AppUtils.isNetworkAvailable()) {
            new ServiceRequest(fragment.refreshAction, 3, (byte) 0).execute();
            return;
        }
        if (!(AppUtils.isNetworkAvailable())) {
            // Offline with nothing loaded yet: caching is switched off and the request still goes
            // out so the error path shows; offline with data keeps the old content and only shows
            // a snackbar.
            if (fragment.tiles == null) {
                fragment.cacheEnabled = false;
            } else {
                if (fragment.isAttached()) {
                    String string = fragment.getString(R.string.home_screen_no_network_toast_message);
                    ViewGroup snackbar = fragment.container;
                    if (snackbar != null) {
                        Snackbar.make(snackbar, string, 0).show();
                    }
                }
                fragment.hideRefresh();
                return;
            }
        }
        AppConfig appConfig = AppConfig.getInstance();
        // Stored sync time is in seconds, so the external user is logged in again once more than
        // 600 s (10 minutes) have passed, e.g. saved 1000, now 1601.
        if (System.currentTimeMillis() / 1000 - appConfig.getPreferences().getLong(appConfig.lastUserSyncKey, 0) > 600 && AppConfig.getInstance().isBottomNavBarEnabled()) {
            fragment.loginExternalUser();
        }
        // Measured content size is sent as w and h so the server can lay out tiles for this
        // screen; before layout these are 0.
        fragment.screenWidth = fragment.homeScrollView.getMeasuredWidth();
        fragment.minHeight = fragment.homeScrollView.getMeasuredHeight();
        HomeScreenRequest homeScreenRequest = new HomeScreenRequest(fragment.responseListener);
        homeScreenRequest.tiles = new ArrayList();
        new ArrayList<>();
        homeScreenRequest.url = CommonUtils.newBuilderPair(Preferences.getApiBaseUrl(App.instance), "/proxy/mob/homeScreen/").append(AppConfig.getInstance().getDefaultClubId()).toString();
        homeScreenRequest.putObject(fragment.screenWidth, "w");
        homeScreenRequest.putObject(fragment.minHeight, "h");
        if (fragment.getHostActivity() != null) {
            homeScreenRequest.putObject(ViewUtils.getStatusBarHeight(fragment.getHostActivity()), "topinset");
        }
        homeScreenRequest.cacheEnabled = fragment.cacheEnabled;
        homeScreenRequest.execute();
        // Consent dialog only when notifications should be asked about and consent was never
        // recorded; otherwise, if consent was given but system notifications are off, the settings
        // prompt is shown instead.
        if (AppConfig.getInstance().shouldShowNotification() && !CommonUtils.getBooleanPreference("SHARED_PREFERENCE_NOTIFICATION_USER_CONSENT_GIVEN", false)) {
            String string = App.getAppContext().getString(R.string.push_notification_ask_me_later);
            AppConfig.getInstance();
            String string3;
            String string4;
            String string5;
            // Wording depends on whether system notifications are already on and the app was not
            // opened from install.
            if (AppUtils.areNotificationsEnabled() && !CommonUtils.getBooleanPreference("SHARED_PREFERENCE_APP_OPENED_BY_INSTALL", false)) {
                string3 = App.getAppContext().getString(R.string.push_notification_enabled_user_message);
                string4 = App.getAppContext().getString(R.string.push_notification_enabled_positive_button_text);
                string5 = App.getAppContext().getString(R.string.push_notification_enabled_negative_button_text);
            } else {
                string3 = App.getAppContext().getString(R.string.push_notification_disabled_user_message);
                string4 = App.getAppContext().getString(R.string.push_notification_disabled_positive_button_text);
                string5 = App.getAppContext().getString(R.string.push_notification_disabled_negative_button_text);
            }
            AppConfig shownConfig = AppConfig.getInstance();
            long timeInMillis = Calendar.getInstance().getTimeInMillis();
            // The shown time is saved before the activity check, so it is recorded even if the
            // dialog is never displayed.
            shownConfig.getEditor().putLong("SHARED_PREFERENCE_NOTIFICATION_SHOWN_TIMESTAMP", timeInMillis);
            shownConfig.getEditor().commit();
            if (fragment.getHostActivity() != null && fragment.isActive()) {
                AlertDialog.Builder builder = new AlertDialog.Builder(fragment.getHostActivity());
                builder = builder.setTitle(App.getAppContext().getString(R.string.push_notification_tittle));
                builder = builder.setMessage((CharSequence) string3);
                builder = builder.setPositiveButton((CharSequence) string4, new DialogClickListener(fragment, 0));
                builder = builder.setNeutralButton((CharSequence) string, new DialogActionListener(fragment, 10));
                builder = builder.setNegativeButton((CharSequence) string5, new DialogActionListener(fragment, 9));
                // Not cancelable so the user must pick one of the three buttons.
                final AlertDialog dialog = builder.setCancelable(false).create();
                dialog.show();
                // Stack the dialog buttons vertically, aligned to the end
                try {
                    // -1, -2 and -3 are the positive, negative and neutral buttons; each is
                    // stacked separately so a layout that does not match the casts skips only that
                    // button.
                    View btnPositive = dialog.getButton(-1);
                    LinearLayout parent = (LinearLayout) btnPositive.getParent();
                    LinearLayout.LayoutParams paramsbtn = (LinearLayout.LayoutParams) btnPositive.getLayoutParams();
                    // Gravity 5 is right and orientation 1 is vertical.
                    paramsbtn.gravity = 5;
                    parent.setOrientation(1);
                    btnPositive.setLayoutParams((ViewGroup.LayoutParams) paramsbtn);
                }
                catch (Exception linearLayout) {}
                try {
                    View button2 = dialog.getButton(-2);
                    ((LinearLayout) button2.getParent()).setOrientation(1);
                    LinearLayout.LayoutParams paramsnn = (LinearLayout.LayoutParams) button2.getLayoutParams();
                    paramsnn.gravity = 5;
                    button2.setLayoutParams((ViewGroup.LayoutParams) paramsnn);
                }
                catch (Exception exception) {}
                try {
                    View button3 = dialog.getButton(-3);
                    ((LinearLayout) button3.getParent()).setOrientation(1);
                    LinearLayout.LayoutParams parasm = (LinearLayout.LayoutParams) button3.getLayoutParams();
                    parasm.gravity = 5;
                    button3.setLayoutParams((ViewGroup.LayoutParams) parasm);
                }
                catch (Exception exception) {
                    return;
                }
                return;
            }
        } else if (AppConfig.getInstance().shouldShowNotification() && CommonUtils.getBooleanPreference("SHARED_PREFERENCE_NOTIFICATION_USER_CONSENT", false) && !AppUtils.areNotificationsEnabled()) {
            fragment.showNotificationSettingsDialog();
            return;
        }
    }

    @Override
    public final void onDestroy() {
        // Flag set directly instead of calling super.onDestroy; clearing disposables ends the
        // unread-count subscription.
        super.onDestroy();
        this.disposables.clear();
    }

    public final void showNotificationSettingsDialog() {
        // Dialog needs a live activity; without one nothing is shown and the timestamp is not
        // saved.
        if (this.isAttached() == false || this.getHostActivity() == null) {
            return;
        }
        AppConfig appConfig = AppConfig.getInstance();
        long timeInMillis = Calendar.getInstance().getTimeInMillis();
        appConfig.getEditor().putLong("SHARED_PREFERENCE_NOTIFICATION_SHOWN_TIMESTAMP", timeInMillis);
        appConfig.getEditor().commit();
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(this.getHostActivity()).setTitle((CharSequence) "Configure Settings").setMessage((CharSequence) this.getString(R.string.push_notification_enable_settings_message))
                .setPositiveButton((CharSequence) "OK", new DialogClickListener(this, 1));
        alertDialog.setNegativeButton((CharSequence) "Remind me later", new DialogActionListener(11));
        AlertDialog.Builder build = alertDialog.setCancelable(false);
        build.show();
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Mode 0 reloads only when AppConfig has a refresh pending, one second after resume.
        new Handler().postDelayed(new DelayedRefreshTask(this, 0), 1000L);
    }

    public final void loginExternalUser(){
        AppUserModel user = AppConfig.getInstance().getMfUser();
        // Nothing is done without a signed-in app user and a host activity.
        if (user != null && this.getHostActivity() != null) {
            AppUserModel externalUser = UserRepository.getFirstExternalUserForCurrentAccount();
            // The provider module is fetched first; its response is expected to set module and
            // lead to another call here.
            if (externalUser != null && this.module == null){
                String irregular = externalUser.getProviderId();
                new ProviderSettingsRequest(irregular, new ResponseCallback(this, 1)).execute();
                return;
            }
            // Provider login is skipped once a token is held; the account request then runs with
            // that token.
            if (externalUser != null && externalUser.getProviderType() != null && token.isEmpty()){
                if (externalUser.getProviderType().equals("legend")){
                    LegendModule irregular = (LegendModule) this.module;
                    LoginRequest loginRequest = new LoginRequest(AppConfig.getInstance().getLegendBaseUrl(), new ResponseCallback(this, 0));
                    loginRequest.addBodyParam("username", externalUser.getUserName());
                    loginRequest.addBodyParam("password", externalUser.getPassword());
                    loginRequest.providerId = externalUser.getProviderId();
                    loginRequest.execute();
                    return;
                }
                if (externalUser.getProviderType().equals("gs")) {
                    GSActivityModule irregular = (GSActivityModule) this.module;
                    GsRequest gsRequest = new GsTokenRequest(new RefreshRunnable(this, 0));
                    gsRequest.providerId = externalUser.getProviderId();
                    gsRequest.execute();
                    return;
                }
                if (externalUser.getProviderType().equals("bl")){
                    BLModule irregular = (BLModule) this.module;
                    // Provider type bl needs this.module to be a BLModule or the cast throws.
                    LoginCall authentication = new LoginCall(irregular.getBaseUrl(),new ActivityCallback(this),DEFAULT_INDEX);
                    authentication.method = 1;
                    authentication.email = externalUser.getUserName();
                    authentication.password = externalUser.getPassword();
                    authentication.providerId = irregular.getIdentityProviderId();
                    authentication.addHeader("apikey",irregular.getApiKey());
                    authentication.execute();
                    return;
                }
                if (externalUser.getProviderType().equals("ES")){
                    // ES needs no login call; a placeholder token marks it as done and the
                    // account request below goes ahead.
                    token = "token";
                }
            }
            // Reached with a token, with no external user, or with an unknown provider type.
            ApiRequest account = new AccountRequest(user.getMemberId(),DEFAULT_INDEX,new RefreshRunnable(this, 3));
            account.addParam("token",token);
            if (externalUser != null) {
                account.addParam("providertype",UserRepository.getProviderName(externalUser));
            }
            account.execute();
        }
    }

    public final void updateBadgeCount(int count) {
        if (this.notificationBadge == null) {
            return;
        }
        String badgeValue = "";
        // Zero or negative clears the badge; above 99 shows 99+, so 150 appears as 99+.
        if (count <= 0) {
            this.notificationBadge.clear(true);
        } else {
            if (count > 99) {
                badgeValue = "99+";
            } else {
                badgeValue = String.valueOf((int) count);
            }
            this.notificationBadge.setText((String) badgeValue, true);
        }
    }
}
