package app.map.binder;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.Spinner;

import android.content.Intent;
import android.net.Uri;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import app.user.AppUserModel;

import com.albelix.appUser.repository.AppUserRepository;
import com.albelix.splash.DeepLinkInfo;
import com.albelix.splash.ModuleLoaderActivity;
import com.albelix.utils.AnalyticsEvent;
import com.albelix.utils.AnalyticsEventRecorder;
import com.albelix.utils.DeepLinkIntents;
import com.albelix.utils.EventSourceType;
import com.albelix.utils.SourceInfo;
import com.albelix.utils.VoidCallback;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.pm.PackageManager;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import app.belrolor.BelroLorBottomSheet;
import app.belrolor.BelroLorDataService;
import app.billing.DialogOkListener;

import com.albelix.blClass.BLLoginActivity;
import com.albelix.utils.ConversationManager;
import com.albelix.utils.DialogActionListener;

import org.json.JSONArray;
import org.json.JSONObject;

import request.BaseRequest;
import androidx.core.view.SoftwareKeyboardControllerCompat;
import androidx.core.view.WindowInsetsControllerCompat;
import androidx.core.view.ViewCompat;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.albelix.abbeycroftleisure.R;
import com.albelix.gsClass.modal.ThemePrefs;
import com.albelix.module.Module;
import com.albelix.utils.AppUtils;
import com.albelix.views.MFToolbar;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import app.config.AppConfig;
import androidx.core.view.WindowCompat;
import listeners.InsetsListener;
import org.parceler.Parcels;

public abstract class BaseActivity extends AppCompatActivity {
    public DeepLinkInfo deepLinkInfo;

    public static final int DEFAULT_REQUEST_CODE = 0;
    public Module module;
    public ActionBar helper;
    /** The analytics event type a screen sets before onCreate (module open and the like). */
    public com.albelix.utils.AnalyticsEventType analyticsEventType;

    /*
       If the color is light, then return true else return false
    */
    public static boolean isLightColor(int color) {
        int red = Color.red(color);
        int green = Color.green(color);
        int blue = Color.blue(color);
        double luminance = (0.299 * red + 0.587 * green + 0.114 * blue);
        double LUMINANCE_LIMIT = 186;
        return luminance > LUMINANCE_LIMIT;
    }

    /** Settings shared by the screens that show an article's HTML body: a fixed, non-zoomable page. */
    public static void configureWebView(android.webkit.WebView webView) {
        webView.getSettings().setBuiltInZoomControls(false);
        webView.getSettings().setSupportZoom(false);
    }


    @Override
    public final void attachBaseContext(Context base) {
        AppConfig conf = AppConfig.getInstance();
        super.attachBaseContext(conf.createLocalizedContext(base, conf.getSelectedLanguage()));
    }

    /**
     * Enables edge-to-edge display for the activity.
     */
    public void enableEdgeToEdge(View rootView) {
        if (rootView == null) {
            rootView = findViewById(R.id.view_container);
            if (rootView == null) {
                ViewGroup contentView = getWindow().getDecorView().findViewById(android.R.id.content);
                if (contentView != null && contentView.getChildCount() > 0) {
                    rootView = contentView.getChildAt(0);
                }
            }
        }

        WindowCompat.setDecorFitsSystemWindows(getWindow(), false);
        if (rootView != null) {
            rootView.setFitsSystemWindows(false);
        }
    }

    /**
     * Enables edge-to-edge display with bottom system bar padding.
     * Use this for activities with bottom navigation.
     *
     * @param rootView The root view to apply padding to
     */
    public void enableEdgeToEdgeWithBottomPadding(View rootView) {
        if (rootView == null) {
            rootView = findViewById(R.id.view_container);
            if (rootView == null) {
                ViewGroup contentView = getWindow().getDecorView().findViewById(android.R.id.content);
                if (contentView != null && contentView.getChildCount() > 0) {
                    rootView = contentView.getChildAt(0);
                }
            }
        }

        enableEdgeToEdge(rootView);

        if (rootView != null) {
            final InsetsListener listener = new InsetsListener(22);
            final View finalRootView = rootView;
            ViewCompat.setOnApplyWindowInsetsListener(finalRootView, listener);
        }
    }

    public Module getModule() {
        if (module == null) {
            module = (Module) Parcels.unwrap(getIntent().getParcelableExtra("Module_PARCEL_KEY"));
        }
        return module;
    }

    public final ActionBar getActionBarHost() {
        if(helper == null) {
            AppUtils.configureWindow(this, false);
            helper = getSupportActionBar();
        }
        return helper;
    }

    public final void setSpinnerVisibility(int visibility) {
        Spinner spinner = findViewById(R.id.spinner_nav);
        spinner.setVisibility(visibility);
        spinner.getBackground().setColorFilter(ThemePrefs.getStyleInstance().getThemeContrastColor(), PorterDuff.Mode.SRC_ATOP);

        RelativeLayout spinnerWrapper = findViewById(R.id.spinner_wrapper);
        spinnerWrapper.setVisibility(visibility);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The link that opened this screen, when it was started from a deep link.
        deepLinkInfo = Parcels.unwrap(getIntent().getParcelableExtra(DeepLinkInfo.PARCEL_KEY));
        // The module the screen was opened with, for screens that read the field (ActivityWebView).
        getModule();
        String lang = AppConfig.getInstance().getSelectedLanguage();
        if (lang != null) {
            if ("".equals(lang)) {
                getWindow().getDecorView().setLayoutDirection(View.LAYOUT_DIRECTION_RTL);
            } else {
                getWindow().getDecorView().setLayoutDirection(View.LAYOUT_DIRECTION_LTR);
            }
        }
    }

    @Override
    public final void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        int themeColor = ThemePrefs.getStyleInstance().getThemeColor();
        if (isLightColor(themeColor))
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
    }

    public final void applyLightStatusBar() {
        AppConfig appConfig = AppConfig.getInstance();
        if (appConfig.isBottomNavBarEnabled()) {
            Window window = getWindow();
            final View view = getWindow().getDecorView();
            final SoftwareKeyboardControllerCompat controller = new SoftwareKeyboardControllerCompat(view);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM) {
                new WindowInsetsControllerCompat(window, view).setAppearanceLightStatusBars(isLightColor(ThemePrefs.getStyleInstance().getThemeColor()));
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                new WindowInsetsControllerCompat(window, view).setAppearanceLightStatusBars(isLightColor(ThemePrefs.getStyleInstance().getThemeColor()));
            } else {
                new WindowInsetsControllerCompat(window, view).setAppearanceLightStatusBars(isLightColor(ThemePrefs.getStyleInstance().getThemeColor()));
            }
        }
    }

    public final void applyWindowInsets() {
        View rootView = findViewById(R.id.view_container);
        if (rootView == null) {
            ViewGroup contentView = getWindow().getDecorView().findViewById(android.R.id.content);
            if (contentView != null && contentView.getChildCount() > 0) {
                rootView = contentView.getChildAt(0);
            }
        }

        if (AppConfig.getInstance().isBottomNavBarEnabled()) {
            enableEdgeToEdgeWithBottomPadding(rootView);
        } else {
            if (rootView != null) {
                rootView.setFitsSystemWindows(true);
            }
        }
    }

    public void applyThemeColors() {
        try {
            getActionBarHost().setBackgroundDrawable(new ColorDrawable(ThemePrefs.getStyleInstance().getThemeColor()));
        } catch (Exception e) {
            e.printStackTrace();
        }
        ((MFToolbar)findViewById(R.id.toolbar)).setItemColor(ThemePrefs.getStyleInstance().getThemeContrastColor());

        try {
            ((ViewGroup)findViewById(R.id.view_container)).setBackgroundColor(ThemePrefs.getStyleInstance().getThemeColor());
        } catch (NullPointerException ignored) {}

        applyNavigationBarColor();
        int flags = isLightColor(ThemePrefs.getStyleInstance().getThemeColor()) ? View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR : 0;
        getWindow().getDecorView().setSystemUiVisibility(flags);
    }

    public final void tintMenuIcons(Menu menu) {

        for (int i=0; i < menu.size(); i++) {

            try {
                Drawable drawable = menu.getItem(i).getIcon();
                if (drawable != null) {
                    drawable.setTint(ThemePrefs.getStyleInstance().getThemeContrastColor());
                    menu.getItem(i).setIcon(drawable);
                }
            } catch (Exception ignored) {}
        }
    }

    public final void applyLightNavigationBar() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            Window window = getWindow();
            // White navigation bar
            window.setNavigationBarColor(Color.WHITE);
            // Let the system keep the navigation bar contrast
            window.setNavigationBarContrastEnforced(true);
        }
        // Dark status bar icons
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
    }

    /**
     * Applies the navigation bar color programmatically for devices that ignore themes, so that it matches
     * the header bar color set in Theme Preferences.
     */
    public final void applyNavigationBarColor() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            Window window = getWindow();
            if (AppConfig.getInstance().isBottomNavBarEnabled()) {
                // Set navigation bar color to match header bar color
                try {
                    ThemePrefs themePrefs = ThemePrefs.getStyleInstance();

                    int themeColor;
                    try {
                        themeColor = Color.parseColor(themePrefs.getPrefs().getString("themeColor", ""));
                    } catch (Exception e) {
                        themeColor = Color.parseColor("");
                    }
                    window.setNavigationBarColor(themeColor == 0 ? Color.BLACK : themeColor);
                } catch (Exception e) {
                    // Fallback to black if the theme color is not available
                    e.printStackTrace();
                    window.setNavigationBarColor(Color.BLACK);
                }
            } else {
                // Set black navigation bar when bottom nav is disabled
                window.setNavigationBarColor(Color.BLACK);
            }

            window.setNavigationBarContrastEnforced(true);
        }

        View decorView = getWindow().getDecorView();
        int flags = decorView.getSystemUiVisibility() & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        decorView.setSystemUiVisibility(isLightColor(ThemePrefs.getStyleInstance().getThemeColor()) ? flags | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR : flags);
    }

    public final void setRefreshColors(SwipeRefreshLayout layout) {
        layout.setColorSchemeResources(R.color.android_violet_dark, R.color.android_red, R.color.android_green_dark);
    }

    public final void clearTranslucentFlags() {
        try {
            ((ViewGroup)findViewById(R.id.view_container)).setBackgroundColor(Color.WHITE);
        } catch (NullPointerException ignored) {}
        Window window = getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
    }

    // Progress

    private View progressOverlay;

    /** Shows an indeterminate progress wheel over the content that blocks touches. */
    public void showProgress() {
        if (progressOverlay != null) {
            progressOverlay.setVisibility(View.VISIBLE);
            return;
        }
        ViewGroup content = findViewById(android.R.id.content);
        if (content == null) {
            return;
        }
        FrameLayout overlay = new FrameLayout(this);
        overlay.setClickable(true);
        overlay.setBackgroundColor(0x33000000);
        ProgressBar wheel = new ProgressBar(this);
        wheel.setIndeterminate(true);
        FrameLayout.LayoutParams wheelParams = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, android.view.Gravity.CENTER);
        overlay.addView(wheel, wheelParams);
        content.addView(overlay, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        progressOverlay = overlay;
    }

    public void hideProgress() {
        if (progressOverlay != null) {
            progressOverlay.setVisibility(View.GONE);
        }
    }

    public boolean isProgressShown() {
        return progressOverlay != null && progressOverlay.getVisibility() == View.VISIBLE;
    }

    public void toggleLoading() {
        if (isProgressShown()) {
            hideProgress();
        } else {
            showProgress();
        }
    }

    public void showLoading() {
        showProgress();
    }

    public void hideLoading() {
        hideProgress();
    }

    public void showProgressWheel() {
        showProgress();
    }

    public void hideProgressWheel() {
        hideProgress();
    }

    public void dismissSpinner() {
        hideProgress();
    }

    public void dismissLoading() {
        hideProgress();
    }

    public void hideProgressDialog() {
        hideProgress();
    }

    /** Clears the screen's transient state: no progress wheel over the content. */
    public void resetState() {
        hideProgress();
    }

    public void hideLoader() {
        hideProgress();
    }

    public void hideLoadingIndicator() {
        hideProgress();
    }

    public void showLoadingIndicator() {
        showProgress();
    }

    /** A plain message dialog whose OK button runs the listener, if any. */
    public void showAlert(String title, String message, android.content.DialogInterface.OnClickListener listener) {
        if (isFinishing()) {
            return;
        }
        new AlertDialog.Builder(this)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton(android.R.string.ok, listener)
                .show();
    }

    public void showAlertDialog(String title, String message, android.content.DialogInterface.OnClickListener listener) {
        showAlert(title, message, listener);
    }

    /** A link that could not be opened is reported with the error's title and description. */
    public void didFailedToOpenAppLink(request.ApiError apiError) {
        showAlert(apiError.getError(), apiError.getDescription(), null);
    }

    /** Logs how an app link resolved: the link and the request, with the resolved info or the error. */
    public void sendDeepLinkLog(String referenceUrl, BaseRequest baseRequest, DeepLinkInfo info, request.ApiError apiError) {
        if (apiError == null) {
            android.util.Log.d("DeepLink", "Resolved " + referenceUrl + " via " + baseRequest.url + (info != null ? "" : " (no link info)"));
        } else {
            android.util.Log.d("DeepLink", "Failed to resolve " + referenceUrl + ": " + apiError.getDescription());
        }
    }

    // Toolbar

    /** The up arrow of a screen that does not handle it itself goes back, as Back does. */
    @Override
    public boolean onSupportNavigateUp() {
        finish();
        return true;
    }

    public MFToolbar getToolbar() {
        return findViewById(R.id.toolbar);
    }

    /** Makes the layout's toolbar the action bar, with the up button, in the theme colours. */
    public void setupToolbar() {
        MFToolbar toolbar = getToolbar();
        if (toolbar == null) {
            return;
        }
        setSupportActionBar(toolbar);
        helper = getSupportActionBar();
        if (helper != null) {
            helper.setDisplayHomeAsUpEnabled(true);
            helper.setDisplayShowTitleEnabled(true);
        }
        applyThemeColors();
    }

    public void initToolbar() {
        setupToolbar();
    }

    public void setupActionBar() {
        setupToolbar();
    }

    public void initActionBar() {
        setupToolbar();
    }

    public void prepareActionBar() {
        setupToolbar();
    }

    public void prepareToolbar() {
        setupToolbar();
    }

    public void showToolBar() {
        setupToolbar();
    }

    public void initTitleBar() {
        setupToolbar();
    }

    public ActionBar actionBar() {
        return getActionBarHost();
    }

    public ActionBar actionBarHost() {
        return getActionBarHost();
    }

    public ActionBar requireActionBar() {
        return getActionBarHost();
    }

    public ActionBar getToolbarActionBar() {
        return getActionBarHost();
    }

    // Swipe refresh and menus

    public void setupSwipeRefresh(SwipeRefreshLayout layout) {
        setRefreshColors(layout);
    }

    public void setSwipeRefreshLayout(SwipeRefreshLayout layout) {
        setRefreshColors(layout);
    }

    public void styleSwipeRefresh(SwipeRefreshLayout layout) {
        setRefreshColors(layout);
    }

    public void attachRefresh(SwipeRefreshLayout layout) {
        setRefreshColors(layout);
    }

    public void styleRefreshLayout(SwipeRefreshLayout layout) {
        setRefreshColors(layout);
    }

    public void setSwipeRefresh(SwipeRefreshLayout layout) {
        setRefreshColors(layout);
    }

    public void styleMenu(Menu menu) {
        tintMenuIcons(menu);
    }

    public void setupMenu(Menu menu) {
        tintMenuIcons(menu);
    }

    public void refreshMenu(Menu menu) {
        tintMenuIcons(menu);
    }

    public void updateMenuIcons(Menu menu) {
        tintMenuIcons(menu);
    }

    public void updateMenu(Menu menu) {
        tintMenuIcons(menu);
    }

    // Analytics

    private SourceInfo baseSourceInfo;

    /**
     * Where this screen was opened from: the parcelled SourceInfo extra, else the plain
     * SOURCE_TYPE/SOURCE_ID extras, else a natural open.
     */
    public SourceInfo getSourceInfo() {
        if (baseSourceInfo == null) {
            Intent intent = getIntent();
            if (intent != null && intent.hasExtra(SourceInfo.PARCEL_KEY)) {
                baseSourceInfo = Parcels.unwrap(intent.getParcelableExtra(SourceInfo.PARCEL_KEY));
            }
            if (baseSourceInfo == null && intent != null && intent.getIntExtra("SOURCE_TYPE", 0) != 0) {
                baseSourceInfo = new SourceInfo(intent.getIntExtra("SOURCE_TYPE", 0), intent.getStringExtra("SOURCE_ID"));
            }
            if (baseSourceInfo == null) {
                baseSourceInfo = new SourceInfo(EventSourceType.NATURAL.getValue(), null);
            }
        }
        return baseSourceInfo;
    }

    public SourceInfo getSourceParams() {
        return getSourceInfo();
    }

    public SourceInfo getSourceConfig() {
        return getSourceInfo();
    }

    public SourceInfo getLoginSource() {
        return getSourceInfo();
    }

    public SourceInfo getEventSource() {
        return getSourceInfo();
    }

    public SourceInfo getSourceModule() {
        return getSourceInfo();
    }

    /**
     * A recorder for this screen's module and source. Screens that add their own parameters
     * override this; the other names below all lead here.
     */
    public AnalyticsEventRecorder createEvent() {
        return createAnalyticsEvent();
    }

    public AnalyticsEventRecorder newEventRecorder() {
        return createEvent();
    }

    public AnalyticsEventRecorder getAnalytics() {
        return createEvent();
    }

    public AnalyticsEventRecorder createRecorder() {
        return createEvent();
    }

    public AnalyticsEventRecorder createEventRecorder() {
        return createEvent();
    }

    public AnalyticsEventRecorder newRecorder() {
        return createEvent();
    }

    public AnalyticsEventRecorder getEventRecorder() {
        return createEvent();
    }

    public AnalyticsEventRecorder newTrackingModule() {
        return createEvent();
    }

    public AnalyticsEventRecorder newInteraction() {
        return createEvent();
    }

    public AnalyticsEventRecorder createLogBuilder() {
        return createEvent();
    }

    /**
     * The plain recorder of this screen's module and source, whatever createEvent adds: screens
     * that override createEvent build on it.
     */
    public AnalyticsEventRecorder createAnalyticsEvent() {
        AnalyticsEventRecorder recorder = new AnalyticsEventRecorder();
        recorder.module = getModule();
        recorder.putSourceParams(getSourceInfo());
        return recorder;
    }

    public AnalyticsEventRecorder buildAnalyticsEvent() {
        return createEvent();
    }

    public AnalyticsEventRecorder createParams() {
        return createEvent();
    }

    public AnalyticsEventRecorder getEventParams() {
        return createEvent();
    }

    public AnalyticsEventRecorder buildTrackingParams() {
        return createEvent();
    }

    public AnalyticsEventRecorder createAnalyticsRecorder() {
        return createEvent();
    }

    public AnalyticsEventRecorder createRequestParams() {
        return createEvent();
    }

    public AnalyticsEventRecorder createTrackingEvent(BaseRequest request) {
        return createEvent();
    }

    /** Records that this screen's module was opened. */
    public void trackScreenView() {
        AnalyticsEventRecorder recorder = createEvent();
        recorder.putHeadParam(AnalyticsEvent.MODULE_OPEN.getValue(), "eventType");
        recorder.sendEvent();
    }

    public void trackScreenEvent() {
        trackScreenView();
    }

    // Users

    /** The stored user of this screen's module provider, or null when not logged in. */
    public AppUserModel getAppUser() {
        Module m = getModule();
        if (m == null) {
            return null;
        }
        try {
            return AppUserRepository.getInstance().getByProviderIdAsync(m.getProviderIdAsString()).get(10000, TimeUnit.MILLISECONDS);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public AppUserModel getLoggedInUser() {
        return getAppUser();
    }

    // Start up

    /** Makes sure an analytics session is running before the first events are sent. */
    public void prepareSession() {
        AppConfig config = AppConfig.getInstance();
        if (config.getSessionId() == null) {
            config.resetSessionId();
        }
    }

    /** Marks start up as done, so the app's screens may load their content. */
    public void completeInit() {
        AppConfig config = AppConfig.getInstance();
        config.ready = true;
        config.updateLastConfigSync();
    }

    // Navigation

    /**
     * Opens a link: a link naming a module is loaded by the module loader, a web link is
     * resolved there as a universal link, and any other app link opens the screen it names.
     */
    public void handleDeepLink(String link) {
        if (link == null) {
            return;
        }
        if (AppUtils.isAppUrl(link)) {
            handleDeepLink(new DeepLinkInfo(link), null);
            return;
        }
        Intent intent = new Intent(this, ModuleLoaderActivity.class);
        intent.setData(Uri.parse(link));
        startActivity(intent);
    }

    public void handleDeepLink(DeepLinkInfo info) {
        handleDeepLink(info, null);
    }

    /** As the module loader does: a link with a module id loads that module, others open directly. */
    public void handleDeepLink(DeepLinkInfo info, SourceInfo source) {
        if (info == null) {
            return;
        }
        String appUrl = info.getAppUrl();
        if (appUrl != null && DeepLinkIntents.parseModuleId(appUrl) != null) {
            Intent intent = new Intent(this, ModuleLoaderActivity.class);
            intent.putExtra("DEEP_LINK_PARCEL_KEY", appUrl);
            // the whole link info goes along, so the module opens with the link's params
            intent.putExtra(DeepLinkInfo.PARCEL_KEY, Parcels.wrap(info));
            if (source != null) {
                intent.putExtra(SourceInfo.PARCEL_KEY, Parcels.wrap(source));
            }
            startActivity(intent);
            return;
        }
        openModule(new Module(), info, source, false);
    }

    public void openDeepLink(String link) {
        handleDeepLink(link);
    }

    public void openDeepLink(DeepLinkInfo info, SourceInfo source) {
        handleDeepLink(info, source);
    }

    /**
     * Opens a link the user handed over (a scanned code, a message's button): one of the app's
     * own links opens at once; any other is looked up on the server (ServiceRequest 8), which
     * names what it opens, or didFailedToOpenAppLink tells the user why it can't be opened.
     */
    public void openAppLink(String link) {
        if (AppUtils.isAppUrl(link)) {
            handleDeepLink(link);
            return;
        }
        app.clubs.ServiceRequest request = new app.clubs.ServiceRequest(new com.albelix.mfClass.MultiCallback(14, this, link), 8, (byte) 0);
        request.addParam("url", link);
        request.execute();
    }

    /** Starts the screens of a module; finishCurrent closes this screen afterwards. */
    public void openModule(Module target, DeepLinkInfo info, SourceInfo source, boolean finishCurrent) {
        ArrayList<Intent> intents = DeepLinkIntents.buildIntents(this, target, info, source, false);
        if (intents != null && !intents.isEmpty()) {
            startActivities(intents.toArray(new Intent[0]));
        }
        if (finishCurrent) {
            finish();
        }
    }

    public void openModule() {
        openModule(getModule(), null, getSourceInfo(), true);
    }

    public static void sendLocalBroadcast(Context context, String action) {
        LocalBroadcastManager.getInstance(context).sendBroadcast(new Intent(action));
    }

    // Screen set up

    /** Paints the toolbar, when the layout has one, and the system bars in the theme colours. */
    public void prepareScreen() {
        if (findViewById(R.id.toolbar) instanceof MFToolbar) {
            applyThemeColors();
        } else {
            applyNavigationBarColor();
        }
    }

    public void initViews() {
        prepareScreen();
    }

    public void setupViews() {
        prepareScreen();
    }

    public void initHeader() {
        prepareScreen();
    }

    public void setUpActivity() {
        prepareScreen();
    }

    public void finishCreate() {
        prepareScreen();
    }

    public void applyTheme() {
        prepareScreen();
    }

    /** A hosted fragment's view is up: the toolbar and bars are painted again over it. */
    public void onFragmentViewCreated() {
        prepareScreen();
    }

    /** Lays the content out against the system bars and colours the navigation bar. */
    public void initWindow() {
        applyWindowInsets();
        applyNavigationBarColor();
    }

    public void initStatusBar() {
        initWindow();
    }

    public void setUpStatusBar() {
        initWindow();
    }

    public void prepareLayout() {
        initWindow();
    }

    public void initScreen() {
        initWindow();
    }

    /** Asks for the notification permission, which push messages need from Android 13 on. */
    public void setupNotifications() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU
                && ContextCompat.checkSelfPermission(this, Manifest.permission.POST_NOTIFICATIONS) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.POST_NOTIFICATIONS}, NOTIFICATION_PERMISSION_REQUEST);
        }
    }

    private static final int NOTIFICATION_PERMISSION_REQUEST = 1201;

    /**
     * Marks the home screen's tiles to be loaded once its fragment is up (HomeFragment's delayed
     * refresh), as when the app comes to the foreground, so a home screen started afresh (a club
     * switch, the home tab) shows them; loads the unread message count for the badges when the
     * club has personal messages.
     */
    public void loadInitialData() {
        AppConfig.getInstance().refreshPending = true;
        if (AppConfig.getInstance().isPersonalCommEnabled()) {
            ConversationManager.getInstance().refreshUnreadCount();
        }
    }

    /**
     * Shows the family access sheet over the activity when linked members have bookings to check
     * in and the sheet is not showing yet.
     */
    public void showBelroLorSheet(Activity activity) {
        if (BelroLorBottomSheet.sheetShowing || !(activity instanceof AppCompatActivity)) {
            return;
        }
        if (new BelroLorDataService().getLinkedMembersBooking().isEmpty()) {
            return;
        }
        new BelroLorBottomSheet().show(((AppCompatActivity) activity).getSupportFragmentManager(), "BelroLorBottomSheet");
    }

    public void refresh(Activity activity) {
        showBelroLorSheet(activity);
    }

    /** Rebuilds the options menu, e.g. after the unread message count changed. */
    public void refresh() {
        invalidateOptionsMenu();
    }

    // Permissions

    /** Runs once when the answer to the next permission request arrives. */
    public VoidCallback permissionCallback;

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (permissionCallback != null) {
            VoidCallback callback = permissionCallback;
            permissionCallback = null;
            callback.run();
        }
    }

    // Logins

    public AppUserModel getCurrentUser() {
        return getAppUser();
    }

    public boolean hasUser() {
        return getAppUser() != null;
    }

    /** Bookings with the module's provider always need the user's own token. */
    public boolean isTokenRequired() {
        return true;
    }

    /** After a login the screen is built again for the logged in user. */
    public void onLoggedIn() {
        recreate();
    }

    /** Puts this screen's module and source on an intent for a screen it opens. */
    public void prepareIntent(Intent intent) {
        Module m = getModule();
        if (m != null) {
            intent.putExtra("Module_PARCEL_KEY", Parcels.wrap(m));
        }
        intent.putExtra(SourceInfo.PARCEL_KEY, Parcels.wrap(getSourceInfo()));
    }

    public void preparePaymentIntent(Intent intent) {
        prepareIntent(intent);
    }

    /** Hands a file link to the app that downloads or shows it. */
    public void openDownload(String url) {
        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }

    // App rating

    /**
     * Counts an event, such as AFTER_SUCCESSFULL_BOOKING, for the app rating prompts of the app
     * config ("appRatingControllers": id, event, frequency and the texts). Once a prompt's event
     * was counted frequency times it asks for a store rating, unless it was answered before.
     */
    public static void triggerEvent(BaseActivity activity, String event) {
        AppConfig config = AppConfig.getInstance();
        String stored = config.getPreferences().getString("appRatingControllers", null);
        if (stored == null || activity.isFinishing()) {
            return;
        }
        try {
            JSONArray controllers = new JSONArray(stored);
            for (int i = 0; i < controllers.length(); i++) {
                JSONObject controller = controllers.getJSONObject(i);
                Integer id = controller.getInt("id");
                if (!event.equals(controller.optString("event"))
                        || config.getPreferences().getBoolean("ShowedAppRatingController-" + id, false)) {
                    continue;
                }
                int count = config.getShowedAppRatingCount(event, id.toString()) + 1;
                config.getEditor().putInt("ShowedAppRatingControllerForEvent-" + event + "-" + id, count);
                config.getEditor().commit();
                if (count >= controller.optInt("frequency", 1)) {
                    new AlertDialog.Builder(activity)
                            .setTitle(controller.optString("title"))
                            .setMessage(controller.optString("message"))
                            .setPositiveButton(controller.optString("rateButton"), new DialogActionListener(activity, id, 1))
                            .setNeutralButton(controller.optString("laterButton"), new DialogActionListener(event, id, 0))
                            .setNegativeButton(controller.optString("neverButton"), new DialogOkListener(id, 5))
                            .show();
                    return;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void trackEvent(BaseActivity activity, String event) {
        triggerEvent(activity, event);
    }

    public static void handleTrigger(BaseActivity activity, String event) {
        triggerEvent(activity, event);
    }

    public static void logAction(BaseActivity activity, String event) {
        triggerEvent(activity, event);
    }

    public static void logAnalytics(BaseActivity activity, String event) {
        triggerEvent(activity, event);
    }

    public static void incrementFrequency(BaseActivity activity, String event) {
        triggerEvent(activity, event);
    }

    public static void notifyResult(BaseActivity activity, String event) {
        triggerEvent(activity, event);
    }

    public static void triggerAppEvent(BaseActivity activity, String event) {
        triggerEvent(activity, event);
    }
}
