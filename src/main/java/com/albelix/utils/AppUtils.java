/*
 * Static helpers grouped by concern. Many methods are one-line aliases that forward to a single
 * implementation, so changing that implementation changes every alias. The only mutable state is
 * the loggedOut flag: logout and reportForcedLogout set it, finishExternalLogin clears it, and
 * shouldFinish reads it. Provider tokens are kept in one private preferences file keyed by
 * provider id, and the Realm key in another. Both are written with commit, so they are on disk
 * before the call returns.
 */
package com.albelix.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.util.Base64;
import android.util.Patterns;
import android.view.View;
import android.view.WindowManager;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.NotificationManagerCompat;
import androidx.core.view.WindowCompat;
import androidx.core.view.WindowInsetsControllerCompat;

import app.config.AppConfig;
import app.config.ClubService;
import app.map.binder.BaseActivity;

import club.ClubModel;

import com.albelix.abbeycroftleisure.R;
import com.albelix.appUser.repository.AppUserRepository;
import com.albelix.gsClass.modal.ThemePrefs;
import com.albelix.module.Module;
import com.albelix.myfitapplib.App;
import com.albelix.myfitapplib.Preferences;
import com.albelix.splash.ModuleLoaderActivity;
import com.albelix.splash.SplashActivity;
import com.amazonaws.regions.Regions;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.text.DateFormat;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Currency;
import java.util.Date;
import java.util.Locale;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

import request.ApiError;

/**
 * Static helpers shared by the app's screens: window and toolbar set up, links, tokens,
 * provider sessions, colours and formatting.
 */
public final class AppUtils {

    /** Provider tokens are kept per provider id in this preferences file. */
    private static final String PROVIDER_PREFERENCES = "com.myfitapp.config.legend";

    /**
     * Fifteen opaque colours. getColorForString indexes this array by a hash modulo its length, so
     * adding, removing or reordering entries changes the colour of every existing avatar.
     */
    private static final int[] AVATAR_COLORS = {
            0xFF1ABC9C, 0xFF2ECC71, 0xFF3498DB, 0xFF9B59B6, 0xFF34495E,
            0xFF16A085, 0xFF27AE60, 0xFF2980B9, 0xFF8E44AD, 0xFFF39C12,
            0xFFD35400, 0xFFC0392B, 0xFF7F8C8D, 0xFFE67E22, 0xFFE74C3C
    };

    private static final String[] DOWNLOAD_EXTENSIONS = {
            ".pdf", ".zip", ".ics", ".doc", ".docx", ".xls", ".xlsx", ".csv", ".ppt", ".pptx"
    };

    /** Set when the user was logged out; cleared once a new login went through. */
    public static Boolean loggedOut = Boolean.FALSE;

    private AppUtils() {
    }

    // Window and toolbar

    /**
     * Makes the layout's toolbar the action bar, with the up button when showBack is set, and
     * paints it and the status bar in the theme colour. A screen whose theme gives the window an
     * action bar keeps that one.
     */
    public static void configureWindow(Activity activity, Boolean showBack) {
        // A plain Activity returns here, so it gets neither the toolbar nor the status bar colour.
        if (!(activity instanceof AppCompatActivity)) {
            return;
        }
        AppCompatActivity compat = (AppCompatActivity) activity;
        View view = compat.findViewById(R.id.toolbar);
        // setSupportActionBar throws when the theme already gives the window an action bar.
        // Checking for null first also means repeated calls keep the toolbar that was set first.
        if (view instanceof Toolbar && compat.getSupportActionBar() == null) {
            compat.setSupportActionBar((Toolbar) view);
        }
        ActionBar actionBar = compat.getSupportActionBar();
        // Still null when the layout has no toolbar and the theme has no action bar; then only the
        // status bar is painted.
        if (actionBar != null) {
            // Boolean.TRUE.equals treats null as false, so a null showBack hides the up button
            // without an unboxing error.
            actionBar.setDisplayHomeAsUpEnabled(Boolean.TRUE.equals(showBack));
            actionBar.setHomeButtonEnabled(Boolean.TRUE.equals(showBack));
        }
        // Read on each call, so a changed theme colour applies the next time a screen configures
        // itself.
        int themeColor = ThemePrefs.getStyleInstance().getThemeColor();
        compat.getWindow().setStatusBarColor(themeColor);
        // Icons turn dark on a light theme colour and light on a dark one, as
        // BaseActivity.isLightColor decides.
        new WindowInsetsControllerCompat(compat.getWindow(), compat.getWindow().getDecorView())
                .setAppearanceLightStatusBars(BaseActivity.isLightColor(themeColor));
    }

    /**
     * Like the other one-line methods up to setStatusBar, and setProgressVisible below, this only
     * forwards to configureWindow, so they all behave the same.
     */
    public static void setupToolbar(Activity activity, Boolean showBack) {
        configureWindow(activity, showBack);
    }

    public static void updateToolbar(Activity activity, Boolean showBack) {
        configureWindow(activity, showBack);
    }

    public static void configure(Activity activity, Boolean showBack) {
        configureWindow(activity, showBack);
    }

    public static void configureActivity(Activity activity, Boolean showBack) {
        configureWindow(activity, showBack);
    }

    public static void configureScreen(Activity activity, Boolean showBack) {
        configureWindow(activity, showBack);
    }

    public static void setup(Activity activity, Boolean showBack) {
        configureWindow(activity, showBack);
    }

    public static void setupActivity(Activity activity, Boolean showBack) {
        configureWindow(activity, showBack);
    }

    public static void setupWindow(Activity activity, Boolean showBack) {
        configureWindow(activity, showBack);
    }

    public static void setupStatusBar(Activity activity, Boolean showBack) {
        configureWindow(activity, showBack);
    }

    public static void applyActivitySetting(Activity activity, Boolean showBack) {
        configureWindow(activity, showBack);
    }

    public static void applyOption(Activity activity, Boolean showBack) {
        configureWindow(activity, showBack);
    }

    public static void applyScreenStyle(Activity activity, Boolean showBack) {
        configureWindow(activity, showBack);
    }

    public static void applyTheme(Activity activity, Boolean showBack) {
        configureWindow(activity, showBack);
    }

    public static void applyWindowStyle(Activity activity, Boolean showBack) {
        configureWindow(activity, showBack);
    }

    public static void setActivityFlag(Activity activity, Boolean showBack) {
        configureWindow(activity, showBack);
    }

    public static void setBackEnabled(Activity activity, Boolean showBack) {
        configureWindow(activity, showBack);
    }

    public static void setBackNavigationEnabled(Activity activity, Boolean showBack) {
        configureWindow(activity, showBack);
    }

    public static void setStatusBar(Activity activity, Boolean showBack) {
        configureWindow(activity, showBack);
    }

    /** Dark status bar icons for a light background, or light icons when light is false. */
    public static void setLightStatusBar(Activity activity, Boolean light) {
        new WindowInsetsControllerCompat(activity.getWindow(), activity.getWindow().getDecorView())
                .setAppearanceLightStatusBars(Boolean.TRUE.equals(light));
    }

    public static void setDarkStatusBar(Activity activity, Boolean dark) {
        // Null counts as not dark: TRUE.equals(null) is false, negated to true, so the icons
        // become dark.
        setLightStatusBar(activity, !Boolean.TRUE.equals(dark));
    }

    /** Lets the content draw behind a transparent status bar. */
    public static void setTransparentStatusBar(Activity activity, Boolean transparent) {
        // False or null does nothing, and a window already drawing behind the bar is not set back.
        if (Boolean.TRUE.equals(transparent)) {
            // From here on the window no longer fits its content below the status bar, so the
            // screen has to handle the insets itself.
            WindowCompat.setDecorFitsSystemWindows(activity.getWindow(), false);
            activity.getWindow().setStatusBarColor(Color.TRANSPARENT);
        }
    }

    /** Keeps the screen out of screenshots and recent-app previews. */
    public static void setFlagSecure(Activity activity, Boolean secure) {
        // Null clears the flag, just like false.
        if (Boolean.TRUE.equals(secure)) {
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_SECURE);
        } else {
            activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_SECURE);
        }
    }

    /**
     * Another name of configureWindow: the info screens call it right after setContentView and
     * then set their toolbar's subtitle, and again before showing an error.
     */
    public static void setProgressVisible(Activity activity, Boolean showBack) {
        configureWindow(activity, showBack);
    }

    public static void dismissLoading(Activity activity) {
        // Any other kind of activity is ignored.
        if (activity instanceof BaseActivity) {
            ((BaseActivity) activity).hideProgress();
        }
    }

    // Network

    /** Whether the device has a connected network. */
    public static boolean isNetworkAvailable() {
        // Uses the application context, so it works without an activity.
        ConnectivityManager manager = (ConnectivityManager) App.getAppContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        if (manager == null) {
            return false;
        }
        android.net.NetworkInfo network = manager.getActiveNetworkInfo();
        // Connected means the network link is up, not that any server can be reached.
        return network != null && network.isConnected();
    }

    /**
     * Another forwarding alias, like isOnline, isAvailable and the Context overload below.
     */
    public static boolean isInternetAvailable() {
        return isNetworkAvailable();
    }

    public static boolean isOnline() {
        return isNetworkAvailable();
    }

    public static boolean isAvailable() {
        return isNetworkAvailable();
    }

    public static boolean isNetworkAvailable(Context context) {
        // The context argument is ignored; the application context is always used.
        return isNetworkAvailable();
    }

    /** Background refreshes run only once start up is done and the device is online. */
    public static boolean canRunBackgroundTasks() {
        // ready is checked first, so no connectivity lookup happens before start up has completed.
        return AppConfig.getInstance().ready && isNetworkAvailable();
    }

    // Links

    public static boolean isWebUrl(String url) {
        if (url == null) {
            return false;
        }
        String lower = url.trim().toLowerCase(Locale.ROOT);
        return lower.startsWith("http://") || lower.startsWith("https://");
    }

    /**
     * A link in the app's own schemes, such as mfamyfitapp://module/42. The web pages' own routes
     * (mfa://closeview, mfa://payment, ...) are not app links: the web view's client takes them.
     */
    public static boolean isAppUrl(String url) {
        if (url == null) {
            return false;
        }
        // Uri.parse does not validate: text without a scheme, such as a bare host name, gives a
        // null scheme and the method returns false.
        String scheme = Uri.parse(url.trim()).getScheme();
        if (scheme == null) {
            return false;
        }
        // This scheme matches in any letter case, whatever the app_url resource says.
        if (scheme.equalsIgnoreCase("mfamyfitapp")) {
            return true;
        }
        String appScheme = Uri.parse(App.instance.getString(R.string.app_url)).getScheme();
        // The app_url resource supplies a second scheme. If that resource is an https URL, its
        // scheme is https, and !isWebUrl then keeps every web link out, so only non-web schemes
        // can match here.
        return appScheme != null && !isWebUrl(url) && scheme.equalsIgnoreCase(appScheme);
    }

    public static boolean isAppLink(String url) {
        return isAppUrl(url);
    }

    public static boolean isDeepLink(String url) {
        return isAppUrl(url);
    }

    /** A web link whose host is the app's own site or its server. */
    public static boolean isTrustedHost(String url) {
        if (!isWebUrl(url)) {
            return false;
        }
        String host = Uri.parse(url.trim()).getHost();
        // A URL with nothing usable after the scheme gives no host and is not trusted.
        if (host == null) {
            return false;
        }
        String appHost = Uri.parse(App.instance.getString(R.string.app_url)).getHost();
        // Both hosts are read on every call, so a changed server URL in Preferences applies at
        // once.
        String serverHost = Uri.parse(Preferences.getServerUrl(App.instance)).getHost();
        return sameOrSubdomain(host, appHost) || sameOrSubdomain(host, serverHost);
    }

    private static boolean sameOrSubdomain(String host, String trusted) {
        // A missing or empty trusted host matches nothing, so an unset server URL adds no trusted
        // host.
        if (trusted == null || trusted.isEmpty()) {
            return false;
        }
        host = host.toLowerCase(Locale.ROOT);
        trusted = trusted.toLowerCase(Locale.ROOT);
        // The leading dot requires a whole label: with example.com, api.example.com matches but
        // myexample.com does not.
        return host.equals(trusted) || host.endsWith("." + trusted);
    }

    public static boolean isInternalLink(String url) {
        return isAppUrl(url) || isTrustedHost(url);
    }

    public static boolean isInternal(String url) {
        return isInternalLink(url);
    }

    public static boolean isExternal(String url) {
        // Non-web links, app links included, give false here, so isExternal and isInternalLink can
        // both be false, for example for mailto: links.
        return isWebUrl(url) && !isTrustedHost(url);
    }

    public static boolean isValidUrl(String url) {
        if (url == null || url.trim().isEmpty()) {
            return false;
        }
        // App links are accepted first, before the web pattern is tried on the trimmed text.
        return isAppUrl(url) || Patterns.WEB_URL.matcher(url.trim()).matches();
    }

    public static boolean isValidLink(String url) {
        return isValidUrl(url);
    }

    public static boolean isDownloadUrl(String url) {
        if (url == null) {
            return false;
        }
        String path = Uri.parse(url).getPath();
        if (path == null) {
            return false;
        }
        path = path.toLowerCase(Locale.ROOT);
        for (String extension : DOWNLOAD_EXTENSIONS) {
            if (path.endsWith(extension)) {
                return true;
            }
        }
        return false;
    }

    /**
     * The intents that open a link: the app's own links go through the module loader, other
     * links to whatever on the device handles them.
     */
    public static ArrayList<Intent> intentsForUrl(Context context, String url) {
        ArrayList<Intent> intents = new ArrayList<>();
        if (url == null) {
            return intents;
        }
        Intent intent;
        // Internal covers both app links and trusted web hosts, so a page on the app's own site
        // also opens in the module loader rather than outside the app.
        if (isInternalLink(url)) {
            intent = new Intent(context, ModuleLoaderActivity.class);
        } else {
            intent = new Intent(Intent.ACTION_VIEW);
        }
        intent.setData(Uri.parse(url));
        intents.add(intent);
        // The list holds exactly one intent for any non-null URL and is empty for null.
        return intents;
    }

    public static ArrayList<Intent> getIntentsForUrl(Context context, String url) {
        return intentsForUrl(context, url);
    }

    public static ArrayList<Intent> createIntents(Context context, String url) {
        return intentsForUrl(context, url);
    }

    // Tokens and keys

    /** The payload part of a JWT, decoded from base64url to text, or null for a malformed token. */
    public static String decodePayload(String token) {
        if (token == null) {
            return null;
        }
        // A JWT has the form header.payload.signature. split takes a regex, so the dot is escaped.
        String[] parts = token.split("\\.");
        // Only the first two parts are needed, so a token without a signature part still decodes.
        if (parts.length < 2) {
            return null;
        }
        try {
            // URL_SAFE reads - and _ in place of + and /, and NO_PADDING accepts the missing =
            // padding. Invalid base64 throws IllegalArgumentException, which is turned into null
            // below.
            byte[] bytes = Base64.decode(parts[1], Base64.URL_SAFE | Base64.NO_PADDING | Base64.NO_WRAP);
            return new String(bytes, StandardCharsets.UTF_8);
        } catch (IllegalArgumentException e) {
            return null;
        }
    }

    public static String decodeJwtPayload(String token) {
        return decodePayload(token);
    }

    public static String decodeTokenPayload(String token) {
        return decodePayload(token);
    }

    public static String decodeToken(String token) {
        return decodePayload(token);
    }

    /** A key delivered base64 encoded in a module config, as text; other values are kept. */
    public static String transformKey(String value) {
        if (value == null) {
            return null;
        }
        try {
            // Any text that happens to be valid base64 is decoded as well. A plain four-letter
            // word such as test comes back decoded, not as given; only undecodable input is kept.
            return new String(Base64.decode(value, Base64.DEFAULT), StandardCharsets.UTF_8);
        } catch (IllegalArgumentException e) {
            return value;
        }
    }

    public static String decodeString(String value) {
        return transformKey(value);
    }

    /** SHA-256 of the secret as lower-case hex; null stays null. */
    public static String hashSecret(String secret) {
        if (secret == null) {
            return null;
        }
        try {
            MessageDigest digest = MessageDigest.getInstance("SHA-256");
            // The UTF-8 bytes are hashed, so equal text always gives the same 64 hex characters.
            return toHex(digest.digest(secret.getBytes(StandardCharsets.UTF_8)));
        } catch (Exception e) {
            // SHA-256 is required on every Java platform, so this wraps a checked exception that
            // is not expected to occur.
            throw new IllegalStateException(e);
        }
    }

    /** HMAC-SHA256 of the identity id keyed with the auth header, base64 encoded. */
    public static String signIdentity(String identityId, String key) throws Exception {
        // Errors from Mac reach the caller, and a null key or identity id throws
        // NullPointerException.
        Mac mac = Mac.getInstance("HmacSHA256");
        mac.init(new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "HmacSHA256"));
        byte[] signature = mac.doFinal(identityId.getBytes(StandardCharsets.UTF_8));
        // A 32-byte HMAC becomes 44 base64 characters, and NO_WRAP keeps them free of line breaks.
        return Base64.encodeToString(signature, Base64.NO_WRAP);
    }

    private static String toHex(byte[] bytes) {
        StringBuilder hex = new StringBuilder(bytes.length * 2);
        for (byte b : bytes) {
            // The formatter treats a Byte as unsigned 8 bits, so -1 prints as ff and every byte
            // gives exactly two digits.
            hex.append(String.format(Locale.ROOT, "%02x", b));
        }
        return hex.toString();
    }

    /** The 64-byte key of the encrypted Realm files, made once and kept for the installation. */
    public static synchronized byte[] getRealmEncryptionKey() {
        SharedPreferences preferences = App.instance.getSharedPreferences("com.myfitapp.realm.key", Context.MODE_PRIVATE);
        String stored = preferences.getString("realm_key", null);
        if (stored != null) {
            // Decoded with the same NO_WRAP flag it was stored with.
            return Base64.decode(stored, Base64.NO_WRAP);
        }
        // Realm expects a 64-byte encryption key.
        byte[] key = new byte[64];
        new SecureRandom().nextBytes(key);
        // commit writes before returning, so the key is stored before anything can be encrypted
        // with it. Losing this preference makes a new key, which cannot open files encrypted with
        // the old one.
        preferences.edit().putString("realm_key", Base64.encodeToString(key, Base64.NO_WRAP)).commit();
        return key;
    }

    public static Regions regionFromName(String name) {
        return Regions.fromName(name);
    }

    // Device

    /** True on a rooted device, where the app does not run. */
    public static boolean isBlocked(Context context) {
        return isDeviceRooted(context);
    }

    /**
     * Looks for an app that hands out root (SuperSU, Magisk, Superuser) installed on the device,
     * and for an su binary in the places rooting tools install it.
     */
    public static boolean isDeviceRooted(Context context) {
        String[] rootApps = {
                "eu.chainfire.supersu", "com.topjohnwu.magisk", "com.noshufou.android.su",
                "com.koushikdutta.superuser", "com.thirdparty.superuser"
        };
        // getPackageInfo throws NameNotFoundException for a missing package, so the first
        // installed package found ends the check with true.
        for (String packageName : rootApps) {
            try {
                context.getPackageManager().getPackageInfo(packageName, 0);
                return true;
            } catch (android.content.pm.PackageManager.NameNotFoundException notInstalled) {
            }
        }
        String[] paths = {
                "/system/app/Superuser.apk", "/sbin/su", "/system/bin/su", "/system/xbin/su",
                "/data/local/xbin/su", "/data/local/bin/su", "/system/sd/xbin/su",
                "/system/bin/failsafe/su", "/data/local/su", "/su/bin/su"
        };
        for (String path : paths) {
            // Any one of these paths existing is enough.
            if (new File(path).exists()) {
                return true;
            }
        }
        return false;
    }

    /**
     * The splash, and the screen that stops a rooted device, do not count as app use for sessions
     * and foreground tracking.
     */
    public static boolean isExcludedActivity(Activity activity) {
        return activity instanceof SplashActivity || activity instanceof com.albelix.home.RootedDeviceActivity;
    }

    public static boolean areNotificationsEnabled() {
        return NotificationManagerCompat.from(App.getAppContext()).areNotificationsEnabled();
    }

    /** Push is on when the user allows notifications and the device is registered for it. */
    public static boolean isPushEnabled() {
        return areNotificationsEnabled() && AppConfig.getInstance().getEndpointArn() != null;
    }

    /** The splash has to run again when start up has not been completed in this process. */
    public static boolean isSplashRequired() {
        return !AppConfig.getInstance().ready;
    }

    public static boolean shouldRestartApp() {
        return isSplashRequired();
    }

    public static boolean shouldFinish() {
        // Null counts as not logged out.
        return Boolean.TRUE.equals(loggedOut);
    }

    /** The user data is synced again once the last sync is more than ten minutes old. */
    public static boolean isAccountSyncRequired() {
        AppConfig config = AppConfig.getInstance();
        // The stored time is in seconds, so the millisecond clock is divided by 1000. With a last
        // sync at 1000 s, a clock at 1601 s gives 601 > 600, so a sync is required; at 1600 s it
        // is not. With nothing stored, lastSync is 0 and a sync is always required.
        long lastSync = config.getPreferences().getLong(config.lastUserSyncKey, 0);
        return System.currentTimeMillis() / 1000 - lastSync > 600;
    }

    // Provider sessions

    /** Stores the provider's token; a null token ends the provider's session. */
    public static void setProviderToken(String providerId, String token) {
        SharedPreferences.Editor editor = App.instance.getSharedPreferences(PROVIDER_PREFERENCES, Context.MODE_PRIVATE).edit();
        if (token == null) {
            // A null token removes the key instead of storing null.
            editor.remove(providerId);
        } else {
            editor.putString(providerId, token);
        }
        // commit writes on the calling thread before returning.
        editor.commit();
    }

    public static void saveProviderToken(String providerId, String token) {
        setProviderToken(providerId, token);
    }

    public static void updateAccessToken(String providerId, String token) {
        setProviderToken(providerId, token);
    }

    public static void setProviderPreference(String providerId, String token) {
        setProviderToken(providerId, token);
    }

    public static void setProviderSession(String providerId, String token) {
        setProviderToken(providerId, token);
    }

    public static void clearCredentials(String providerId, String token) {
        // Despite its use for clearing, a non-null token is stored; only null removes it.
        setProviderToken(providerId, token);
    }

    public static void reportForcedLogout(String providerId, String token) {
        // Unlike its siblings, this also sets loggedOut, so shouldFinish turns true.
        setProviderToken(providerId, token);
        loggedOut = Boolean.TRUE;
    }

    /** Ends the provider's session and removes its stored user, then reports to the callback. */
    public static void logoutProvider(String providerId, OnResultCallback callback) {
        setProviderToken(providerId, null);
        boolean success = true;
        try {
            // get() blocks the calling thread until the removal finishes, so the callback runs
            // only afterwards.
            AppUserRepository.getInstance().removeUserByProviderAsync(providerId).get();
        } catch (Exception e) {
            e.printStackTrace();
            // A failure is reported through the callback, not thrown, and the token removed above
            // stays removed either way.
            success = false;
        }
        if (callback != null) {
            // The second argument is always null here.
            callback.onResult(success, null);
        }
    }

    public static void logOutProvider(String providerId, OnResultCallback callback) {
        logoutProvider(providerId, callback);
    }

    /**
     * Logs the user out of the given provider, or of every provider when providerId is null:
     * the stored users and tokens are removed and the cached user is dropped.
     */
    public static void logout(String providerId, OnResultCallback callback) {
        if (providerId != null) {
            // With a provider id, only that provider is logged out: loggedOut is left as it was
            // and the cached user is kept.
            logoutProvider(providerId, callback);
            return;
        }
        boolean success = true;
        try {
            AppUserRepository.getInstance().deleteAllAsync().get();
        } catch (Exception e) {
            e.printStackTrace();
            success = false;
        }
        // Clears every provider token in one go.
        App.instance.getSharedPreferences(PROVIDER_PREFERENCES, Context.MODE_PRIVATE).edit().clear().commit();
        AppConfig.getInstance().setMfUser(null);
        // Set even when the user removal failed.
        loggedOut = Boolean.TRUE;
        if (callback != null) {
            callback.onResult(success, null);
        }
    }

    public static void clearUserSession(String providerId, OnResultCallback callback) {
        logout(providerId, callback);
    }

    public static void runCallback(String providerId, OnResultCallback callback) {
        logout(providerId, callback);
    }

    /** Logs out everywhere, then runs the action on the main thread. */
    public static void runDelayed(String providerId, Runnable action) {
        logout(providerId, null);
        // A non-null providerId logs out only that provider. logout runs synchronously on the
        // calling thread, and only the action is posted, so the action runs on a later main-loop
        // pass after logout has finished.
        new Handler(Looper.getMainLooper()).post(action);
    }

    /** An external login finished: the logged out state ends and the caller is told. */
    public static void finishExternalLogin(OnResultCallback callback) {
        loggedOut = Boolean.FALSE;
        // The cached user is dropped here just as in logout.
        AppConfig.getInstance().setMfUser(null);
        if (callback != null) {
            callback.onResult(true, null);
        }
    }

    // Clubs

    /** Stores the clubs; makeDefault also makes the first one the default club. */
    public static void updateClubs(ArrayList clubs, boolean makeDefault) {
        if (clubs == null) {
            return;
        }
        // The list is raw, so items that are not ClubModel are skipped without notice.
        for (Object item : clubs) {
            if (item instanceof ClubModel) {
                ClubService.addClub((ClubModel) item);
            }
        }
        // The default changes only when the first item is a ClubModel; a non-club first item
        // leaves it unchanged, even if later items are clubs.
        if (makeDefault && !clubs.isEmpty() && clubs.get(0) instanceof ClubModel) {
            AppConfig.getInstance().setDefaultClub(((ClubModel) clubs.get(0)).id);
        }
    }

    public static void processList(ArrayList clubs, boolean makeDefault) {
        updateClubs(clubs, makeDefault);
    }

    public static void storeList(ArrayList clubs, boolean makeDefault) {
        updateClubs(clubs, makeDefault);
    }

    // Colours and names

    /** A stable colour for a text, picked from a fixed palette by its hash. */
    public static int getColorForString(String text) {
        if (text == null) {
            // A null text always gets the first palette colour.
            return AVATAR_COLORS[0];
        }
        // The modulo comes before abs, which keeps the index between 0 and 14 even for a negative
        // hash: a hash of -7 gives -7 % 15 = -7, and abs makes that 7.
        return AVATAR_COLORS[Math.abs(text.hashCode() % AVATAR_COLORS.length)];
    }

    public static int colorForText(String text) {
        return getColorForString(text);
    }

    public static int colorFromString(String text) {
        return getColorForString(text);
    }

    public static int colorForMember(String memberId) {
        return getColorForString(memberId);
    }

    public static int colorForUser(String userId) {
        return getColorForString(userId);
    }

    public static int getAvatarColor(String memberId) {
        return getColorForString(memberId);
    }

    public static int getColorForId(Object id) {
        // Non-string ids go through String.valueOf, so the number 42 and the text "42" get the
        // same colour.
        return getColorForString(id == null ? null : String.valueOf(id));
    }

    /** Up to two initials from the first and last word of a name, upper case. */
    public static String getInitials(String name) {
        if (name == null || name.trim().isEmpty()) {
            return "";
        }
        String[] words = name.trim().split("\\s+");
        StringBuilder initials = new StringBuilder();
        // The words come from splitting the trimmed name on whitespace, so none is empty and
        // charAt(0) exists.
        initials.append(Character.toUpperCase(words[0].charAt(0)));
        if (words.length > 1) {
            // Middle words are ignored: "alpha beta gamma" gives AG, and a single word gives one
            // letter.
            initials.append(Character.toUpperCase(words[words.length - 1].charAt(0)));
        }
        return initials.toString();
    }

    public static String shortLabel(String name) {
        return getInitials(name);
    }

    /** The avatar background colour of a member. */
    public static int getAvatarUrl(String refId) {
        // Returns a colour int from getColorForString, not a URL.
        return getColorForString(refId);
    }

    // Numbers and formatting

    public static boolean isPositive(Integer value) {
        return value != null && value > 0;
    }

    public static boolean isNullOrZero(Integer value) {
        return value == null || value == 0;
    }

    public static boolean isNoAvailability(Integer available) {
        return isNullOrZero(available);
    }

    public static boolean isWaitlistFull(Integer waitlist) {
        // Full at zero or below. Null counts as not full, unlike isNullOrZero, where null counts
        // as zero.
        return waitlist != null && waitlist <= 0;
    }

    /** A price in the currency's format for the current locale. */
    public static String formatPrice(Currency currency, Float price) {
        if (price == null) {
            return null;
        }
        // The locale decides symbols, grouping and decimals, and the currency only sets which
        // currency is shown. A null currency keeps the locale's own.
        NumberFormat format = NumberFormat.getCurrencyInstance(Locale.getDefault());
        if (currency != null) {
            format.setCurrency(currency);
        }
        return format.format(price);
    }

    public static String formatDate(Date date) {
        // A null date throws. The formatter is built on each call, so it follows the current
        // default locale.
        return DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.SHORT).format(date);
    }

    /** The time for a date of today, otherwise the date. */
    public static String formatTime(Date date) {
        java.util.Calendar then = java.util.Calendar.getInstance();
        then.setTime(date);
        java.util.Calendar now = java.util.Calendar.getInstance();
        // Year and day of year are compared in the default time zone, so 23:59 yesterday shows as
        // a date even one minute later.
        boolean today = then.get(java.util.Calendar.YEAR) == now.get(java.util.Calendar.YEAR)
                && then.get(java.util.Calendar.DAY_OF_YEAR) == now.get(java.util.Calendar.DAY_OF_YEAR);
        if (today) {
            return DateFormat.getTimeInstance(DateFormat.SHORT).format(date);
        }
        return DateFormat.getDateInstance(DateFormat.SHORT).format(date);
    }

    public static String readStream(InputStream stream) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        try {
            int read;
            // Reads in 4 KB chunks until read returns -1 at the end of the stream.
            while ((read = stream.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
            stream.close();
        } catch (IOException e) {
            // On an IOException, the bytes read so far are still returned as text.
            e.printStackTrace();
        }
        // The whole buffer is decoded at the end, so a multi-byte UTF-8 character split across two
        // chunks stays intact.
        return new String(out.toByteArray(), StandardCharsets.UTF_8);
    }

    // Errors

    public static void showErrorAlert(Activity activity, ApiError error) {
        // Showing a dialog on a finishing activity can fail, so a finishing activity or a null
        // error shows nothing.
        if (activity == null || activity.isFinishing() || error == null) {
            return;
        }
        new AlertDialog.Builder(activity)
                .setTitle(error.getError())
                .setMessage(error.getDescription())
                .setPositiveButton(android.R.string.ok, null)
                .show();
    }

    public static void showErrorDialog(Activity activity, ApiError error) {
        showErrorAlert(activity, error);
    }

    // Analytics

    /** Records an event of the module with its club, source and up to two meta values. */
    public static void logAnalyticsEvent(AnalyticsEventType type, Module module, int clubId, EventSourceType source,
                                         String sourceId, String meta1, String meta2) {
        AnalyticsEventRecorder recorder = new AnalyticsEventRecorder();
        // Head params take the value first and the key second, while putDetailParam takes the key
        // first.
        recorder.module = module;
        recorder.putHeadParam(type.getValue(), "eventType");
        recorder.putHeadParam(clubId, "clubId");
        recorder.putHeadParam(source.getValue(), "sourceTypeId");
        recorder.putHeadParam(sourceId, "sourceId");
        recorder.putDetailParam("meta1", meta1);
        recorder.putDetailParam("meta2", meta2);
        // Each call builds and sends its own recorder, so nothing carries over between events.
        recorder.sendEvent();
    }

    public static void logAnalyticsEvent(SourceInfo sourceInfo, AnalyticsEventType type, Module module) {
        AnalyticsEventRecorder recorder = new AnalyticsEventRecorder();
        recorder.module = module;
        recorder.putHeadParam(type.getValue(), "eventType");
        // The source fields come from sourceInfo here, in place of separate club, source type and
        // source id arguments.
        recorder.putSourceParams(sourceInfo);
        recorder.sendEvent();
    }

    public static void trackEvent(AnalyticsEventType type, Module module, int clubId, EventSourceType source,
                                  String sourceId, String meta1, String meta2) {
        logAnalyticsEvent(type, module, clubId, source, sourceId, meta1, meta2);
    }

    public static void logEvent(AnalyticsEventType type, Module module, int clubId, EventSourceType source,
                                String sourceId, String meta1, String meta2) {
        logAnalyticsEvent(type, module, clubId, source, sourceId, meta1, meta2);
    }
}
