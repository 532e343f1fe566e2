package com.albelix.home;

import app.clubs.ClubListFragment;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.nfc.NfcAdapter;
import android.os.Bundle;
import android.os.Handler;
import android.text.InputType;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import app.config.AppConfig;
import app.config.ClubService;

import app.clerk.ClerkAuthCoordinator;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.material.navigation.NavigationView;
import com.google.firebase.messaging.FirebaseMessaging;
import com.albelix.abbeycroftleisure.R;
import com.albelix.clubsearch.ClubSearchActivity;
import com.albelix.gsClass.modal.ThemePrefs;
import com.albelix.mfClass.StartupRunnable;
import com.albelix.module.Module;
import com.albelix.myfitapplib.App;
import com.albelix.myfitapplib.Preferences;
import com.albelix.splash.DeepLinkInfo;
import com.albelix.splash.SplashActivity;
import com.albelix.trainer.model.Trainer;
import com.albelix.utils.AnalyticsEvent;
import com.albelix.utils.AnalyticsEventRecorder;
import com.albelix.utils.AppInstallationManager;
import com.albelix.utils.AppUtils;
import app.map.binder.BaseActivity;
import com.albelix.utils.EventSourceType;
import com.albelix.utils.ConversationManager;
import com.albelix.utils.PushRegistrationRequest;
import com.albelix.utils.SourceInfo;
import com.albelix.videoPlayer.DispatchReceiver;
import com.albelix.views.CustomBottomNavigationBar;
import com.albelix.views.MFToolbar;

import club.ClubModel;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Set;

import app.home.HomeFragment;
import app.home.MainCallbacks;
import app.home.DrawerItemListener;

import app.rx.disposable.DisposableContainer;

import androidx.appcompat.app.ActionBar;

import app.home.fragments.SelectionListener;

import stream.StreamOperator;

import callbacks.CancelCallback;

import request.EnableConsoleRequest;

import crash.CrashLogger;

import drawer.BookingsListHolder;


import app.belrolor.BelroLorBottomSheet;

import operators.FilterObserver;

import accounts.CommonUtils;

import push.PushRegistrationCallback;


import io.reactivex.subjects.PublishSubject;

import app.user.AppUserModel;

import repository.UserRepository;

public class MainActivity extends BaseActivity {
    public static Long lastClubId = 0L;
    public static int sessionCount = 0;
    public MenuItem selectedMenuItem;
    public NavigationView navigationView;
    public CustomBottomNavigationBar bottomNavBar;
    public TextView badgeView;
    public DispatchReceiver belroLorReceiver;
    public DrawerLayout drawerLayout = null;
    public boolean nfcScanInProgress = false;
    /**
     * Slot i of the drawer shows entry i of recentClubs.
     */
    public final int[] clubMenuIds = new int[]{
            R.id.club_1,
            R.id.club_2,
            R.id.club_3
    };

    /**
     * Filled by updateNavigationMenu; selectClub reads it by drawer slot position.
     */
    public ArrayList recentClubs = null;

    @Override
    public void onNewIntent(Intent newIntent) {
        super.onNewIntent(newIntent);
        // Set the new intent as the current intent
        setIntent(newIntent);

        // While a scan window is open every new intent is ignored, deep link included, so a tag
        // read repeatedly within five seconds opens its link once.
        if(nfcScanInProgress){
            return;
        }else {
            String action = newIntent.getAction();
            // Each of the three NFC actions opens the same 5000 ms window; the Handler is built on
            // the main thread here, so the reset runs on the main looper.
            if (NfcAdapter.ACTION_TAG_DISCOVERED.equals(action)) {
                // NFC scan initiated
                nfcScanInProgress = true;
                new Handler().postDelayed(
                        new Runnable() {
                            @Override
                            public void run() {
                                // NFC scan finished
                                nfcScanInProgress = false;
                            }
                        },
                        5000 );
            }else if (NfcAdapter.ACTION_TECH_DISCOVERED.equals(action)) {
                nfcScanInProgress = true;
                new Handler().postDelayed(
                        new Runnable() {
                            @Override
                            public void run() {
                                // NFC scan finished
                                nfcScanInProgress = false;
                            }
                        },
                        5000 );

            } else if (NfcAdapter.ACTION_NDEF_DISCOVERED.equals(action)) {
                nfcScanInProgress = true;
                new Handler().postDelayed(
                        new Runnable() {
                            @Override
                            public void run() {
                                // NFC scan finished
                                nfcScanInProgress = false;
                            }
                        },
                        5000 );

            }

            // The URI is handled after the NFC branch, so the intent that opens a scan window
            // still has its link opened. It is opened only when handleOAuthCallback returns false and the link
            // has a trusted host or is an app URL.
            Uri uri = newIntent.getData();
            if (uri != null) {
               String link = uri.toString();

                if (!ClerkAuthCoordinator.shared.handleOAuthCallback(MainActivity.this, Uri.parse(link)) && (AppUtils.isTrustedHost(link) || AppUtils.isAppUrl(link))) {
                    handleDeepLink(link);
                }
            }
        }




    }


    public final MainCallbacks navigationListener = new MainCallbacks(this);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        // On a rooted device RootedDeviceActivity is started and onCreate returns before
        // setContentView, so none of the views, receivers or token setup below happen.
        if (AppUtils.isDeviceRooted(this)) {
            //Don't allow the user to proceed (block app login)
            Intent myIntent = new Intent(MainActivity.this, RootedDeviceActivity.class);
            MainActivity.this.startActivity(myIntent);
            return;
        }


        if (AppConfig.getInstance().getEndpointArn() != null) {
            AppConfig.getInstance().getEndpointArn();
        }

        AppUserModel currentAppUser = UserRepository.getMFUserForCurrentAccount();

        if (currentAppUser != null) {
            currentAppUser.getMemberId();
        }

        Long lastConfigSync = AppConfig.getInstance().getLastConfigSync();

        // A zero sync time sends the user through SplashActivity in a fresh task. NEW_TASK with
        // CLEAR_TASK removes this activity, so the launch URI and "link" extra are copied across
        // or the deep link would be lost.
        if (lastConfigSync == 0) {

            Intent i = new Intent(this, SplashActivity.class);
            i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);

            Intent intent = getIntent();
            if (intent != null) {
                Uri intentData = intent.getData();
                if (intentData != null) {
                    i.setData(intentData);
                }

                if (intent.hasExtra("link")) {
                    i.putExtra("link", intent.getStringExtra("link"));
                }
            }

            startActivity(i);
            return;
        }

        setContentView(R.layout.main_activity);

        MFToolbar toolbar = findViewById(R.id.toolbar);

        toolbar.setVisibility(View.GONE);

        drawerLayout = findViewById(R.id.drawer_layout);
        drawerLayout.addDrawerListener(new BookingsListHolder(this, 1));

        navigationView = findViewById(R.id.nav_view);
        showHomeFragment();
        // The bar appears only once the current club's theme colours are flagged as loaded;
        // onResume calls this again.
        refreshThemeBottomNav();

        // Registered through LocalBroadcastManager, so only in-process broadcasts on this action
        // arrive; onDestroy unregisters it.
        belroLorReceiver = new DispatchReceiver(this, 8);
        IntentFilter belroLorFilter = new IntentFilter("com.mfa.FAMILY_ACCESS");
        LocalBroadcastManager.getInstance(this).registerReceiver(belroLorReceiver, belroLorFilter);

        setupNotifications();

        loadInitialData();
        new Thread(new StartupRunnable(7)).start();
        // The conversation item's action view is the unread badge that updateBadge writes to.
        badgeView = (TextView) navigationView.getMenu().findItem(R.id.conversation).getActionView();
        badgeView.setGravity(Gravity.CENTER_VERTICAL);
        badgeView.setTypeface(null, Typeface.BOLD);
        badgeView.setTextColor(getResources().getColor(R.color.ios_tint));

        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            Set<String> keys = extras.keySet();
            for (String key : keys) {
                String value = extras.getString(key);
            }
        }

        // A "link" extra takes priority: it opens the PERSONAL_COMM module and the intent URI is
        // then not handled at all.
        String message = getIntent().getStringExtra("link");
        if (message != null) {

            Module module = new Module(Module.ModuleType.PERSONAL_COMM);
            openModule(module, new DeepLinkInfo(message), new SourceInfo(Integer.valueOf(2), message), false);

        } else {
            Uri intentData = this.getIntent().getData();

            if (intentData != null) {
                String data = intentData.toString();
                if (!ClerkAuthCoordinator.shared.handleOAuthCallback(MainActivity.this, Uri.parse(data)) && (AppUtils.isTrustedHost(data) || AppUtils.isAppUrl(data))) {
                    handleDeepLink(data);
                }
            }

        }

        // On success the FCM token result goes to MainCallbacks; a user-resolvable error shows
        // Google's dialog with request code 9000; any other result finishes the activity.
        GoogleApiAvailability googleApiAvailability = GoogleApiAvailability.getInstance();
        int resultCode = googleApiAvailability.isGooglePlayServicesAvailable(this);

        if (resultCode == ConnectionResult.SUCCESS) {

            FirebaseMessaging.getInstance().getToken()
                    .addOnCompleteListener(new MainCallbacks(this));

        } else if (googleApiAvailability.isUserResolvableError(resultCode)) {
            googleApiAvailability.getErrorDialog(this, resultCode, 9000).show();
        } else {
            finish();
        }

        AppInstallationManager.getInstance();

        // Installation update and identity fetch run only once an installation id exists.
        if (AppConfig.getInstallationId() != null) {
            AppInstallationManager.updateAppInstallation();
            AppInstallationManager.fetchUserIdentity();
        }

    }

    @Override
    public void onDestroy() {
        LocalBroadcastManager.getInstance(this).unregisterReceiver(belroLorReceiver);
        super.onDestroy();
    }

    /**
     * Shows HomeFragment when a current club exists and ClubListFragment when none is set but
     * clubs are stored. With no clubs it opens ClubSearchActivity and leaves the container
     * unchanged. The check mark always moves to club_1 first.
     */
    public void showHomeFragment() {
        // A default club id of 0 means none is chosen; the toolbar icon and drawer menu are set
        // only when one is.
        boolean clubSelected = AppConfig.getInstance().getDefaultClubId() != 0;

        prepareScreen();

        AppUtils.setupToolbar(MainActivity.this, clubSelected);

        if (clubSelected) {
            applyToolbarIcon();
            updateNavigationMenu();
        }

        if (selectedMenuItem != null) {
            selectedMenuItem.setChecked(false);
        }
        selectedMenuItem = navigationView.getMenu().findItem(R.id.club_1);
        selectedMenuItem.setChecked(true);

        Fragment fragment;

        if (AppConfig.getInstance().getCurrentClub() == null) {

            if (ClubService.getAll().size() > 0) {
                //Show club list fragment
                ClubListFragment clubListFragment = new ClubListFragment();
                fragment = clubListFragment;
            } else {

                AppConfig appConfig = AppConfig.getInstance();
                // The marker is written only when the key is absent, so an existing value is kept.
                // commit() writes synchronously before ClubSearchActivity starts.
                if (!appConfig.getPreferences().contains("SHARED_PREFERENCE_APP_OPENED_BY_INSTALL")) {
                    appConfig.getEditor().putBoolean("SHARED_PREFERENCE_APP_OPENED_BY_INSTALL", true);
                    appConfig.getEditor().commit();
                }
                Intent intent = new Intent(MainActivity.this, ClubSearchActivity.class);
                startActivity(intent);
                return;
            }

        } else {
            //Show the Home Fragment
            fragment = new HomeFragment();
        }

        FragmentManager fragmentManager = getSupportFragmentManager();
        androidx.fragment.app.FragmentTransaction transaction = fragmentManager.beginTransaction();
        fragment.setArguments(new Bundle());
        transaction.setCustomAnimations(android.R.animator.fade_in, android.R.animator.fade_out, 0, 0);
        transaction.replace(R.id.fragment_container, fragment, null);
        transaction.commit();

    }

    /** A new default club was picked from the club list hosted here: the home screen is rebuilt for it. */
    public void onClubChanged() {
        showHomeFragment();
    }

    public void refreshThemeBottomNav() {
        // The theme flag is stored per club, e.g. club 42 is read from "isThemeColorLoaded42", so
        // switching the default club hides the bar until that club's flag is set.
        if (AppConfig.getInstance().isBottomNavBarEnabled() && AppConfig.getInstance().getPreferences().getBoolean("isThemeColorLoaded" + (String.valueOf(AppConfig.getInstance().getDefaultClubId())), false)) {
            setupBottomNavigation();
        }
    }

    public void applyToolbarIcon() {
        ActionBar actionBar = getSupportActionBar();

        Resources resources = getResources();
        Drawable drawable = resources.getDrawable(2131231207, null);
        drawable.setColorFilter(new PorterDuffColorFilter(ThemePrefs.getStyleInstance().getThemeContrastColor(), PorterDuff.Mode.SRC_IN));

        actionBar.setHomeAsUpIndicator(drawable);
        actionBar.setDisplayHomeAsUpEnabled(true);
    }

    /** Hides the soft keyboard from the focused window, if any. */
    public void hideKeyboard() {
        View focused = getCurrentFocus();
        if (focused != null) {
            ((android.view.inputmethod.InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(focused.getWindowToken(), 0);
        }
    }

    public void setupBottomNavigation() {
        bottomNavBar = findViewById(R.id.customBottomNav);

        if (bottomNavBar != null) {
            bottomNavBar.setVisibility(View.VISIBLE);
            bottomNavBar.setupTabs(0);
            bottomNavBar.initWithActivity(this);
            bottomNavBar.setOnTabSelectedListener(new SelectionListener(this, 1));
        }
    }

    /**
     * Zero hides the badge, 1..99 show the number, and anything above 99 shows "99+", e.g. 150
     * becomes "99+". Returns early while badgeView is unset, as after an early return from
     * onCreate.
     */
    public void updateBadge(int count) {
        if (badgeView == null) {
            return; // Badge view not initialized
        }

        if (count == 0) {
            if (badgeView.getVisibility() != View.GONE) {
                badgeView.setVisibility(View.GONE);
            }
        } else {
            String badgeTitle;
            if (count > 99) {
                badgeTitle = "99+";
            } else {
                badgeTitle = String.valueOf(count);
            }
            badgeView.setText(badgeTitle);
            if (badgeView.getVisibility() != View.VISIBLE) {
                badgeView.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Numeric password prompt; OK sends EnableConsoleRequest with the host's navigationListener,
     * CANCEL only dismisses. The host must be a MainActivity because onClick casts to it.
     */
    public static class PasswordDialog extends DialogFragment implements DialogInterface.OnClickListener {

        public EditText passwordField;

        /**
         * A public no-argument constructor lets the framework recreate the fragment; the int
         * overload ignores its argument.
         */
        public PasswordDialog() {}

        public PasswordDialog(int unused) {}

        @Override
        public void onActivityCreated(Bundle savedInstanceState) {
            super.onActivityCreated(savedInstanceState);
            // Runs after onCreateDialog, so the dialog window and passwordField exist when the
            // keyboard is requested.
            getDialog().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
            InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.showSoftInput(passwordField, InputMethodManager.SHOW_IMPLICIT);
        }

        @Override
        public Dialog onCreateDialog(Bundle savedInstanceState) {

            passwordField = new EditText(getActivity());
            passwordField.setInputType(InputType.TYPE_CLASS_NUMBER);
            passwordField.requestFocus();
            getActivity().setFinishOnTouchOutside(false);

            AlertDialog.Builder b = new AlertDialog.Builder(getActivity())
                    .setTitle(net.zetetic.database.R.string.app_name)
                    .setMessage("Please Enter Password")
                    .setPositiveButton("OK", this)
                    .setNegativeButton("CANCEL", null)
                    .setView(passwordField);

            return b.create();
        }

        @Override
        public void onClick(DialogInterface dialog, int which) {

            String password = passwordField.getText().toString();
            ((MainActivity)getActivity()).hideKeyboard();
            EnableConsoleRequest r = new EnableConsoleRequest(((MainActivity)getActivity()).navigationListener, password);
            r.execute();

        }
    }

    /**
     * Passes the result to the fragment in the container; the catch covers an empty container.
     * Afterwards the activity finishes whenever no current club is set.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        String reqCode = Integer.toString(requestCode);
        String resCode = Integer.toString(resultCode);
        try {
            getSupportFragmentManager().findFragmentById(R.id.fragment_container).onActivityResult(requestCode, resultCode, data);
        } catch (NullPointerException e) {
            // No fragment in the container
        }

        if (requestCode == 5423) {
            sendLocalBroadcast(this, "ON_MODULE_OPEN_AND_RETURN_TO_SCREEN");
        }


        if (AppConfig.getInstance().getCurrentClub() == null) {
            finish();
        }
    }

    @Override
    public void onBackPressed() {
        if (drawerLayout.isDrawerOpen(GravityCompat.START)) {
            drawerLayout.closeDrawer(GravityCompat.START);
        } else if (getFragmentManager().getBackStackEntryCount() > 0) {
            resetNavigationSelection();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int itemId = item.getItemId();
        switch (itemId) {
            // The toolbar's home button is consumed here; all other items go to super.
            case android.R.id.home:
                drawerLayout.openDrawer(GravityCompat.START);
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Up to three recent clubs fill club_1..club_3. Only a fixed-club app with at least one recent
     * club uses the single_club group instead, showing the first club in club_4. E.g. two recent
     * clubs title club_1 and club_2 and hide club_3; five show just the first three.
     */
    public void updateNavigationMenu() {
        if (navigationView == null) return;

        recentClubs = ClubService.getRecentClubs();
        if (recentClubs == null) {
            recentClubs = new ArrayList();
        }

        if (recentClubs == null || recentClubs.size() == 0 || AppConfig.getInstance().isFixedClubApp() == false) {
            navigationView.getMenu().setGroupVisible(R.id.single_club, false);
            navigationView.getMenu().setGroupVisible(R.id.clubs, true);

            int index;
            // Slots from recentClubs.size() up to index 2 are hidden first; the loop below shows
            // and titles the rest and stops after three.
            for (index = recentClubs.size(); index < 3; index++) {
                navigationView.getMenu().findItem(clubMenuIds[index]).setVisible(false);
            }

            index = 0;
            Iterator clubIterator = recentClubs.iterator();

            while (clubIterator.hasNext()) {
                Object clubObj = clubIterator.next();
                ClubModel club = (ClubModel) clubObj;
                if (index >= 3) {
                    break;
                }

                MenuItem item = navigationView.getMenu().findItem(clubMenuIds[index]);
                item.setVisible(true);
                item.setTitle(club.getName());
                ++index;
            }
        } else {
            navigationView.getMenu().setGroupVisible(R.id.clubs, false);
            navigationView.getMenu().setGroupVisible(R.id.single_club, true);
            // This branch runs only when recentClubs is non-null and non-empty, so get(0) exists.
            navigationView.getMenu().findItem(R.id.club_4).setTitle(((ClubModel) recentClubs.get(0)).getName());
        }

        if (navigationView != null) {
            // Set up navigation view item selected listener
            navigationView.setNavigationItemSelectedListener(new DrawerItemListener(this));
        }
        // After a rebuild, a check mark on club_2 or club_3 moves to club_1.
        if (selectedMenuItem != null) {
            if (selectedMenuItem.getItemId() == R.id.club_2 || selectedMenuItem.getItemId() == R.id.club_3) {
                MenuItem club1 = navigationView.getMenu().findItem(R.id.club_1);
                selectedMenuItem.setChecked(false);
                club1.setChecked(true);
                selectedMenuItem = club1;
            }
        }

        MenuItem firstItem = navigationView.getMenu().findItem(R.id.developer_settings);
        // Developer settings show when the stored "settings_developer" index is non-zero;
        // Preferences.defaultEnvIndex is used when the key is absent.
        int settingsDev = this.getSharedPreferences("MYFITAPP_PREFS", Context.MODE_PRIVATE).getInt("settings_developer", Preferences.defaultEnvIndex);
        firstItem.setVisible(settingsDev != 0);

        String languageChooserUrl = AppConfig.getInstance().getPreferences().getString("MFLanguageSwitcherUrl", null);

        if (languageChooserUrl != null) {
            navigationView.getMenu().findItem(R.id.language).setVisible(true);
        } else {
            navigationView.getMenu().findItem(R.id.language).setVisible(false);
        }

        navigationView.getMenu().findItem(R.id.accounts).setVisible(true);
        // Staff login defaults to enabled when the key is absent and is hidden once a trainer is
        // stored locally.
        if (AppConfig.getInstance().getPreferences().getBoolean("SHARED_PREFERENCE_ENABLE_STAFF_LOGIN", true) && Trainer.getFromLocalStore() == null) {
            navigationView.getMenu().findItem(R.id.staff_login).setVisible(true);
        } else {
            navigationView.getMenu().findItem(R.id.staff_login).setVisible(false);
        }

        if (AppConfig.getInstance().isPersonalCommEnabled()) {
            navigationView.getMenu().findItem(R.id.conversation).setVisible(true);
        } else {
            navigationView.getMenu().findItem(R.id.conversation).setVisible(false);
        }

        // Fixed-club apps hide both the club list and notifications.
        navigationView.getMenu().findItem(R.id.my_clubs).setVisible(!AppConfig.getInstance().isFixedClubApp());
        navigationView.getMenu().findItem(R.id.notifications).setVisible(!AppConfig.getInstance().isFixedClubApp());

        View header = navigationView.getHeaderView(0);
        header.setBackgroundColor(ThemePrefs.getStyleInstance().getThemeColor());

        MenuItem version = navigationView.getMenu().findItem(R.id.version);

        PackageInfo pInfo;
        try {
            pInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
            // If the package lookup fails, the version title keeps its previous text.
            version.setTitle(String.format(getString(R.string.app_version), pInfo.versionName, pInfo.versionCode));
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
    }

    public void resetNavigationSelection() {
        if (getFragmentManager().getBackStackEntryCount() == 0 && getSupportFragmentManager().findFragmentById(R.id.fragment_container) instanceof ClubListFragment) {
            showHomeFragment();
        } else {
            getFragmentManager().popBackStack();
            if (selectedMenuItem != null) {
                selectedMenuItem.setChecked(false);
            }
            selectedMenuItem = navigationView.getMenu().findItem(R.id.club_1);
            selectedMenuItem.setChecked(true);
        }
    }

    /**
     * position indexes the recentClubs list last loaded by updateNavigationMenu, so it must lie in
     * 0..size-1 of that list. The club becomes default before the toolbar icon is reapplied and
     * activities are cleared.
     */
    public static void selectClub(MainActivity activity, final int position) {
        ClubModel clubToSelect = (ClubModel) activity.recentClubs.get(position);
        ClubService.setAsDefaultClub(clubToSelect);
        activity.applyToolbarIcon();
        App.instance.clearActivities();
        // Set before updateAppInstallationIfNeeded so that call sees a pending update.
        AppConfig.setNeedToUpdateInstallation(true);
        AppInstallationManager.updateAppInstallationIfNeeded();
        ConversationManager.getInstance().startSubscriptionThread();
        if (AppUtils.isAccountSyncRequired()) {
            activity.startActivity(new Intent(activity, SplashActivity.class));
        }
        AnalyticsEventRecorder recorder =  new AnalyticsEventRecorder();
        // putHeadParam takes the value first and the key second.
        recorder.putHeadParam(AnalyticsEvent.CLUB_SELECTED.getValue(), "eventType");
        recorder.putHeadParam(EventSourceType.NATURAL.getValue(), "sourceTypeId");
        recorder.putHeadParam(null, "sourceId");
        recorder.putDetailParam("clubName", clubToSelect.getName());
        recorder.putDetailParam("clubId", clubToSelect.id);
        recorder.putDetailParam("clubSelectedFrom", "Drawer");
        recorder.sendEvent();

        recorder.submitRecordsAsync();
    }

    /**
     * Push registration is resent only while "userRegistrationUpdate" is set, and the family
     * access sheet is not shown a second time while one is open.
     */
    @Override
    public void onResume() {
        super.onResume();

        if(CommonUtils.getBooleanPreference("userRegistrationUpdate", false)){
            new PushRegistrationRequest(new PushRegistrationCallback(App.instance)).execute();
        }

        if (!BelroLorBottomSheet.sheetShowing) {
            showBelroLorSheet(this);
        }

        refreshThemeBottomNav();
    }

    public final DisposableContainer disposables = new DisposableContainer();

    @Override
    public void onStart() {
        super.onStart();

        // Seeded with the current unread count so the badge is right even if no new message
        // arrives while started.
        updateBadge(ConversationManager.getInstance().unreadCount);

        PublishSubject newMessageStream =
                ConversationManager.getInstance().newMessageSubject;

        StreamOperator onNextCallback = new StreamOperator();

        CancelCallback onErrorCallback = new CancelCallback(this, 13);

        io.reactivex.internal.observers.LambdaObserver lambdaObserver =
                new io.reactivex.internal.observers.LambdaObserver(onErrorCallback, io.reactivex.internal.functions.Functions.ON_ERROR_MISSING, io.reactivex.internal.functions.Functions.EMPTY_ACTION, io.reactivex.internal.functions.Functions.emptyConsumer());

        // Follows RxJava's subscribe contract that only a NullPointerException may escape: an NPE
        // is rethrown as is, and any other Throwable is reported, logged, then rethrown wrapped in
        // an NPE with the original as its cause.
        try {
            newMessageStream.subscribe(new FilterObserver(lambdaObserver, onNextCallback));

        } catch (final NullPointerException npe) {
            throw npe;
        } catch (final Throwable t) {
            io.reactivex.plugins.RxJavaPlugins.onError(t);
            CrashLogger.log(t);
            NullPointerException npe = new NullPointerException("Actually not, but can't throw other exceptions due to RS");
            npe.initCause(t);
            throw npe;
        }

        // Added only after a successful subscribe; onStop clears it, so the subscription lives
        // between onStart and onStop.
        disposables.add(lambdaObserver);
    }

    @Override
    public void onStop() {
        super.onStop();

        disposables.clear();
    }
}
