/*
 * Keeps the app's settings, feature flags and session values in one private SharedPreferences file
 * and wraps them in typed getters and setters. getInstance lazily creates the shared object, which
 * reuses a single Editor for every write, and nearly every setter commits at once. The JSON
 * constructor copies an app config response into the same file and stamps lastConfigSync, which
 * isConfigStale later compares with the clock. In-memory caches (the club, the user) and public
 * flags sit beside the stored values: the club and user are loaded on demand, and setDefaultClub
 * clears both.
 */
package app.config;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;

import app.grid.ErrorCallback;
import app.user.AppUserModel;

import club.ClubModel;

import com.albelix.abbeycroftleisure.R;
import com.albelix.appUser.repository.AppUserRepository;
import com.albelix.gsClass.belroLor.LinkedMemberBooking;
import com.albelix.myfitapplib.App;
import com.albelix.myfitapplib.Preferences;
import com.albelix.utils.AnalyticsEvent;
import com.albelix.utils.AnalyticsEventRecorder;
import com.albelix.utils.ButtonStyle;
import com.albelix.utils.EventSourceType;
import com.amazonaws.auth.BasicAWSCredentials;

import io.reactivex.subjects.PublishSubject;

import java.security.KeyStore;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.Locale;
import java.util.UUID;
import java.util.concurrent.TimeUnit;

import javax.crypto.SecretKey;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * App-wide settings and session state, kept in the "com.myfitapp.config" shared preferences.
 * One instance is shared through getInstance(); an instance built from an app config response
 * stores that response in the same preferences.
 */
public class AppConfig {

    /**
     * Every stored value this class reads or writes lives in this one file; the static helpers
     * reach it through getInstance.
     */
    public static final String PREFERENCES_NAME = "com.myfitapp.config";

    /** Config older than this many seconds is stale and fetched again. */
    private static final long CONFIG_MAX_AGE_SECONDS = 3600;
    /** The app user profile is synced again after this many seconds. */
    private static final long USER_SYNC_MAX_AGE_SECONDS = 600;
    /** The push consent dialog is asked again after this many milliseconds. */
    private static final long NOTIFICATION_ASK_INTERVAL_MS = TimeUnit.DAYS.toMillis(7);

    private static final String KEY_DEFAULT_CLUB_ID = "SHARED_PREFERENCE_DEFAULT_CLUB_ID";
    private static final String KEY_SELECTED_LANGUAGE = "SHARED_PREFERENCE_SELECTED_LANGUAGE";
    private static final String KEY_SESSION_ID = "SHARED_PREFERENCE_SESSION_ID";
    /**
     * The stored value is a JSON object whose keys are the provider ids; getPendingExternalUsers
     * reads only the keys, never the values.
     */
    private static final String KEY_PENDING_USERS = "sl_external_user_login_pending_users";

    /**
     * Filled lazily by getInstance; an object built from a config response is not placed here.
     */
    public static AppConfig instance;
    /**
     * Held only in memory, so it is false again after the process restarts.
     */
    public static boolean synced;

    private final SharedPreferences preferences;
    /**
     * Created once and shared by every method and by getEditor callers. A value put without a
     * commit is written by whatever commit or apply comes next, even one from an unrelated setter.
     */
    private final SharedPreferences.Editor editor;

    /**
     * Cached after the first load in getMfUser; setDefaultClub clears it so the next read loads
     * the user for the new account.
     */
    private AppUserModel mfUser;
    public ClubModel cachedClub;

    /** Set by the splash once startup has been completed. */
    public boolean ready;
    /**
     * Both flags are set by onAppForeground; no method of this class clears them.
     */
    public boolean refreshPending;
    public boolean appOpenPending;
    public boolean openedFromSplash;
    public boolean openedFromOtherScreen;

    public String cachedString;
    public String tvAdapterListUrl;
    public String atHomeUrl;
    /**
     * Key written by setLastUserSyncDuration and removed by clearLastUserSyncDuration; the value
     * is in seconds.
     */
    public final String lastUserSyncKey = "BLCONFIG_IS_LAST_SYNC_KEY";

    public ErrorCallback apiClient;
    public LinkedMemberBooking linkedMemberBooking;
    public ArrayList<LinkedMemberBooking> FALinkedMembers = new ArrayList<>();

    /** Emits true when a login finished and false when it was cancelled. */
    public final PublishSubject<Boolean> eventSubject = PublishSubject.create();
    /** Emits the schedule search query whenever it changes. */
    public final PublishSubject<String> stateSubject = PublishSubject.create();

    private AppConfig() {
        // App.instance must already exist before the first getInstance call. Within one process
        // the same file name gives the same SharedPreferences, so the singleton sees what a
        // config-response object writes.
        preferences = App.instance.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE);
        editor = preferences.edit();
    }

    /**
     * Stores an app config response: every value under its own key (objects and arrays as JSON
     * text), and the values the app reads under their SHARED_PREFERENCE_ keys.
     */
    public AppConfig(JSONObject response) {
        // Sets up the preferences and editor before any value is put.
        this();
        Iterator<String> keys = response.keys();
        while (keys.hasNext()) {
            String key = keys.next();
            // JSON numbers that fit in an int arrive as Integer and larger whole numbers as Long.
            // A Double or JSONObject.NULL matches no branch and is skipped, leaving any earlier
            // value under that key in place; for {"a": 3, "b": 1.5} only a is stored.
            Object value = response.opt(key);
            if (value instanceof Boolean) {
                editor.putBoolean(key, (Boolean) value);
            } else if (value instanceof Integer) {
                editor.putInt(key, (Integer) value);
            } else if (value instanceof Long) {
                editor.putLong(key, (Long) value);
            } else if (value instanceof String) {
                editor.putString(key, (String) value);
            } else if (value instanceof JSONObject || value instanceof JSONArray) {
                editor.putString(key, value.toString());
            }
        }
        // Missing or null fields leave the earlier stored value untouched. A non-string value is
        // stored as its text, so a number 5 becomes "5".
        putConfigString(response, "slApiUrl", "SHARED_PREFERENCE_SL_API_URL");
        putConfigString(response, "slClientId", "SHARED_PREFERENCE_SL_CLIENT_ID");
        putConfigString(response, "slClientSecret", "SHARED_PREFERENCE_SL_CLIENT_SECRET");
        putConfigString(response, "slPublicAuthUrl", "SHARED_PREFERENCE_SL_PUBLIC_AUTH_URL");
        putConfigString(response, "identityPoolId", "SHARED_PREFERENCE_IDENTITY_POOL_ID");
        putConfigString(response, "identityRegion", "SHARED_PREFERENCE_IDENTITY_REGION");
        putConfigString(response, "appEventStreamName", "SHARED_PREFERENCE_APP_EVENT_STREAM_NAME");
        putConfigString(response, "appEventStreamRegion", "SHARED_PREFERENCE_APP_EVENT_STREAM_REGION");
        putConfigString(response, "crashEventStreamName", "SHARED_PREFERENCE_CRASH_EVENT_STREAM_NAME");
        putConfigString(response, "crashEventStreamRegion", "SHARED_PREFERENCE_CRASH_EVENT_STREAM_REGION");
        putConfigString(response, "fitnessStreamName", "SHARED_PREFERENCE_FITNESS_STREAM_NAME");
        putConfigString(response, "appSyncEnv", "SHARED_PREFERENCE_APP_SYNC_ENV");
        putConfigString(response, "appSyncRegion", "SHARED_PREFERENCE_APP_SUNC_REGION");
        putConfigString(response, "applicationArn", "SHARED_PREFERENCE_APPLICATION_ARN");
        putConfigString(response, "eventScheduleAppAdminUrl", "SHARED_PREFERENCE_EVENT_SCHEDULE_APP_ADMIN_URL");
        // getAwsCredentials returns credentials only when both of these keys are present.
        putConfigString(response, "awsAccessKey", "SHARED_PREFERENCE_AWS_ACCESS_KEY");
        putConfigString(response, "awsSecretKey", "SHARED_PREFERENCE_AWS_SECRET_KEY");
        putConfigString(response, "privacyPolicyUrl", "SHARED_PREFERENCE_PRIVACY_POLICY_URL");
        putConfigString(response, "legalInfoUrl", "SHARED_PREFERENCE_LEGAL_INFO_URL");
        putConfigString(response, "paymentUrl", "SHARED_PREFERENCE_PAYMENT_URL");
        putConfigString(response, "clientPublicKey", "SHARED_PREFERENCE_CLIENT_PUBLIC_KEY");
        if (response.has("themeIds")) {
            // optInt coerces the value, so "2" gives 2 and a non-numeric value gives 0; the raw
            // themeIds is also stored under its own key by the loop.
            editor.putInt("SHARED_PREFERENCE_THEME_IDS", response.optInt("themeIds"));
        }
        if (response.has("enableStaffLogin")) {
            editor.putBoolean("SHARED_PREFERENCE_ENABLE_STAFF_LOGIN", response.optBoolean("enableStaffLogin"));
        }
        // The synchronous commit writes the response before lastConfigSync is stamped, so the
        // config is marked fresh only after its values are on disk.
        editor.commit();
        updateLastConfigSync();
    }

    private void putConfigString(JSONObject response, String field, String key) {
        // has() alone would let a JSON null through as text, so isNull is checked as well.
        if (response.has(field) && !response.isNull(field)) {
            editor.putString(key, response.optString(field));
        }
    }

    /**
     * synchronized keeps two threads from building separate instances with separate editors on
     * first use.
     */
    public static synchronized AppConfig getInstance() {
        if (instance == null) {
            instance = new AppConfig();
        }
        return instance;
    }

    public SharedPreferences getPreferences() {
        return preferences;
    }

    /** The one shared editor: values put through it are written by the next commit or apply. */
    public SharedPreferences.Editor getEditor() {
        return editor;
    }

    /**
     * Returns the same shared editor as getEditor, not a new edit() session.
     */
    public SharedPreferences.Editor editPreferences() {
        return editor;
    }

    // Language

    public String getSelectedLanguage() {
        // Null until a language has been chosen.
        return preferences.getString(KEY_SELECTED_LANGUAGE, null);
    }

    public String getLanguage() {
        return getSelectedLanguage();
    }

    /** Stores the language and applies it to the given context and the app's base context. */
    public void setLanguage(Context context, String language) {
        // The language is stored and committed before any locale work, so it is kept even when the
        // context update fails.
        editor.putString(KEY_SELECTED_LANGUAGE, language);
        editor.commit();
        if (context != null) {
            // The returned context is dropped; what this call leaves behind is the new default
            // locale and the updated resources of context.
            createLocalizedContext(context, language);
        }
        // With a null or empty language this sets App.baseContext to App.instance unchanged.
        App.baseContext = createLocalizedContext(App.instance, language);
    }

    /**
     * Returns a context whose configuration carries the given language; a null or empty
     * language returns the context unchanged.
     */
    public Context createLocalizedContext(Context context, String language) {
        if (language == null || language.isEmpty()) {
            return context;
        }
        // Stored tags may use underscores, so "pt_BR" becomes "pt-BR" before it is parsed.
        Locale locale = Locale.forLanguageTag(language.replace('_', '-'));
        // This changes the JVM-wide default locale, not just this context.
        Locale.setDefault(locale);
        Resources resources = context.getResources();
        // The configuration is copied, so the live one is untouched until updateConfiguration
        // writes the change back.
        Configuration configuration = new Configuration(resources.getConfiguration());
        configuration.setLocale(locale);
        resources.updateConfiguration(configuration, resources.getDisplayMetrics());
        return context.createConfigurationContext(configuration);
    }

    // Theme

    public boolean isDarkThemeEnabled() {
        return preferences.getBoolean("SHARED_PREFERENCE_DARK_THEME_ENABLED", false);
    }

    public boolean isDarkMode() {
        return isDarkThemeEnabled();
    }

    // Clubs

    public int getDefaultClubId() {
        // 0 means no default club; getCurrentClub then returns null.
        return preferences.getInt(KEY_DEFAULT_CLUB_ID, 0);
    }

    public int getClubId() {
        return getDefaultClubId();
    }

    /** Makes the club the default one; the cached club and user belong to the old club. */
    public void setDefaultClub(int clubId) {
        editor.putInt(KEY_DEFAULT_CLUB_ID, clubId);
        editor.commit();
        // Both caches belonged to the previous club and are cleared so the next reads load the new
        // club's data.
        cachedClub = null;
        mfUser = null;
    }

    public static void setCachedClub(ClubModel club) {
        getInstance().cachedClub = club;
    }

    /** The default club, read from the club store on first use and cached. */
    public ClubModel getCurrentClub() {
        if (cachedClub == null) {
            int clubId = getDefaultClubId();
            if (clubId != 0) {
                // A null result stays uncached, so the next call tries again.
                cachedClub = ClubService.getById(clubId);
            }
        }
        return cachedClub;
    }

    public boolean isFixedClubApp() {
        return preferences.getBoolean("isFixedClubApp", false);
    }

    public static String getCurrentAccountId() {
        ClubModel club = getInstance().getCurrentClub();
        // Without a club, the app's default account from the app config
        return club != null ? club.getAccountId() : getInstance().getPreferences().getString("MFDefaultAccountId", null);
    }

    public static String getAccountId() {
        return getCurrentAccountId();
    }

    public static String getActiveAccountId() {
        return getCurrentAccountId();
    }

    // Users

    /** The app's own user for the current account, read from the user store on first use. */
    public AppUserModel getMfUser() {
        if (mfUser == null) {
            try {
                // Blocks the calling thread for up to 10 seconds. On a timeout or failure the
                // field stays null, and the next call tries again.
                mfUser = AppUserRepository.getInstance().getMFUserForCurrentAccountAsync().get(10000, TimeUnit.MILLISECONDS);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return mfUser;
    }

    public void setMfUser(AppUserModel user) {
        mfUser = user;
    }

    public AppUserModel getCurrentUser() {
        return getMfUser();
    }

    public AppUserModel getUserProfile() {
        return getMfUser();
    }

    /** The member id of the current user, or "unauthenticated" without one. */
    public String getUserIdentifier() {
        AppUserModel user = getMfUser();
        // A missing user and a user without a member id both give the same placeholder.
        if (user == null || user.getMemberId() == null) {
            return "unauthenticated";
        }
        return user.getMemberId();
    }

    public void setLoggedInStatus(String accountId, Boolean loggedIn) {
        // A null loggedIn is stored as false; the key carries the account id, so account A1 uses
        // SHARED_PREFERENCE_LOGGED_IN_STATUS_A1.
        editor.putBoolean("SHARED_PREFERENCE_LOGGED_IN_STATUS_" + accountId, Boolean.TRUE.equals(loggedIn));
        editor.commit();
    }

    public void setMasterIdentity(String accountId, String identityJson) {
        editor.putString("SHARED_PREFERENCE_MASTER_IDENTITY_OBJECT_ACCOUNT_ID_" + accountId, identityJson);
        editor.commit();
    }

    public void setWebUserInfo(String accountId, String userInfo) {
        editor.putString("SHARED_PREFERENCE_WEB_USER_INFO_" + accountId, userInfo);
        editor.commit();
    }

    /** Records now, in seconds, as the time of the last user sync. */
    public void setLastUserSyncDuration() {
        // Stored in seconds, unlike the millisecond values used elsewhere in this class.
        editor.putLong(lastUserSyncKey, System.currentTimeMillis() / 1000);
        editor.commit();
    }

    public void clearLastUserSyncDuration() {
        editor.remove(lastUserSyncKey);
        editor.commit();
    }

    /** True when the user profile was never synced or the last sync is older than ten minutes. */
    public boolean shouldSyncAppUserProfile() {
        // Reads SHARED_PREFERENCE_LAST_SYNC_PROFILE_AT in seconds. With a last sync at 1000, a
        // current time of 1601 is 601 seconds later and returns true, while 1600 returns false; a
        // missing value counts as 0 and so returns true.
        long lastSync = preferences.getLong("SHARED_PREFERENCE_LAST_SYNC_PROFILE_AT", 0);
        return System.currentTimeMillis() / 1000 - lastSync > USER_SYNC_MAX_AGE_SECONDS;
    }

    /** Provider ids of external users whose login still has to be linked, in stored order. */
    public ArrayList<String> getPendingExternalUsers() {
        ArrayList<String> users = new ArrayList<>();
        String stored = preferences.getString(KEY_PENDING_USERS, null);
        if (stored != null) {
            try {
                // The JSONObject constructor throws before any key is added, so malformed text
                // gives an empty list.
                Iterator<String> keys = new JSONObject(stored).keys();
                while (keys.hasNext()) {
                    users.add(keys.next());
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return users;
    }

    public void removePendingExternalUser(String providerId) {
        String stored = preferences.getString(KEY_PENDING_USERS, null);
        if (stored == null) {
            return;
        }
        try {
            // Removing an id that is not present still rewrites the same object; malformed text
            // leaves the stored value unchanged.
            JSONObject pending = new JSONObject(stored);
            pending.remove(providerId);
            editor.putString(KEY_PENDING_USERS, pending.toString());
            editor.commit();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static boolean hasCreatedMissingConversations(String memberId) {
        // One flag per member; a null id reads the key ending in "-null".
        return getInstance().preferences.getBoolean("missingConversationsCreated-" + memberId, false);
    }

    public static void markMissingConversationsCreated(String memberId) {
        AppConfig config = getInstance();
        config.editor.putBoolean("missingConversationsCreated-" + memberId, true);
        config.editor.commit();
    }

    // Installation and tokens

    public static String getAppId() {
        // Falls back to the app_identifier string resource when no id has been stored.
        return getInstance().preferences.getString("SHARED_PREFERENCE_APP_ID", App.instance.getString(R.string.app_identifier));
    }

    public static String getInstallationId() {
        return getInstance().preferences.getString("SHARED_PREFERENCE_APP_INSTALLATION_ID", null);
    }

    public static String getInstanceInstallationId() {
        return getInstallationId();
    }

    public static void setInstallationId(String installationId) {
        AppConfig config = getInstance();
        config.editor.putString("SHARED_PREFERENCE_APP_INSTALLATION_ID", installationId);
        config.editor.commit();
    }

    public static void setNeedToUpdateInstallation(boolean needed) {
        AppConfig config = getInstance();
        config.editor.putBoolean("SHARED_PREFERENCE_SL_NEED_TO_UPDATE_APP_INSTALLATION", needed);
        config.editor.commit();
    }

    public String getEndpointArn() {
        return preferences.getString("SHARED_PREFERENCE_END_POINT_ARN_FOR_SNS", null);
    }

    /** The anonymous token, decrypted with the key kept in the Android key store. */
    public String getAnonymousToken() {
        String encrypted = preferences.getString("SHARED_PREFERENCE_ANONYMOUS_TOKEN", null);
        if (encrypted == null) {
            return null;
        }
        try {
            KeyStore keyStore = KeyStore.getInstance("AndroidKeyStore");
            // The Android key store must be loaded before getKey can be called.
            keyStore.load(null);
            // Any failure, including a missing key alias, is caught below and gives null.
            return ButtonStyle.decrypt(encrypted, (SecretKey) keyStore.getKey("MF_Proxy_AccessTokenkey", null));
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public String getClientPublicKey() {
        return preferences.getString("SHARED_PREFERENCE_CLIENT_PUBLIC_KEY", null);
    }

    /** Credentials from the app config, or null when it carried none. */
    public static BasicAWSCredentials getAwsCredentials() {
        SharedPreferences prefs = getInstance().preferences;
        String accessKey = prefs.getString("SHARED_PREFERENCE_AWS_ACCESS_KEY", null);
        String secretKey = prefs.getString("SHARED_PREFERENCE_AWS_SECRET_KEY", null);
        if (accessKey == null || secretKey == null) {
            return null;
        }
        // Only reached when both halves were stored by the config response.
        return new BasicAWSCredentials(accessKey, secretKey);
    }

    // Session

    public String getSessionId() {
        return preferences.getString(KEY_SESSION_ID, null);
    }

    public String getGacSessionID() {
        return getSessionId();
    }

    /** Starts a new analytics session id and records when it was set. */
    public void resetSessionId() {
        // A new random UUID each call; the timestamp beside it is in milliseconds.
        editor.putString(KEY_SESSION_ID, UUID.randomUUID().toString());
        editor.putLong("SHARED_PREFERENCE_GUID_SET_TIME", new Date().getTime());
        editor.commit();
    }

    /** Called when the app comes to the foreground: the home screen reloads and reports an app open. */
    public static void onAppForeground() {
        AppConfig config = getInstance();
        // Only sets flags; the reload and the app-open event happen where these flags are read.
        config.refreshPending = true;
        config.appOpenPending = true;
    }

    public void sendAppOpenEvent() {
        // A new recorder is made for every call; the event goes out with a null sourceId.
        AnalyticsEventRecorder recorder = new AnalyticsEventRecorder();
        recorder.putHeadParam(EventSourceType.NATURAL.getValue(), "sourceTypeId");
        recorder.putHeadParam(AnalyticsEvent.APP_OPEN.getValue(), "eventType");
        recorder.putHeadParam(null, "sourceId");
        recorder.sendEvent();
    }

    // Config sync

    /** Seconds of the last config sync, 0 when the config was never loaded. */
    public Long getLastConfigSync() {
        // getLong returns a primitive that is boxed, so the result is never null.
        return preferences.getLong("lastConfigSync", 0);
    }

    public void updateLastConfigSync() {
        editor.putLong("lastConfigSync", System.currentTimeMillis() / 1000);
        editor.commit();
    }

    public boolean isConfigStale() {
        // Example: synced at 10000 seconds and checked at 13601 gives 3601 > 3600, so the config
        // is stale; a config never loaded reads 0 and is always stale.
        return System.currentTimeMillis() / 1000 - getLastConfigSync() > CONFIG_MAX_AGE_SECONDS;
    }

    // Features

    public boolean isClerkEnabled() {
        return preferences.getBoolean("isClerkEnabled", false);
    }

    public boolean isUnifiedLoginEnabled() {
        return preferences.getBoolean("isUnifiedLoginEnabled", false);
    }

    public boolean isBottomNavBarEnabled() {
        return preferences.getBoolean("isBottomNavBarEnabled", false);
    }

    public boolean isPersonalCommEnabled() {
        // The key follows the current account, so changing the default club can change which flag
        // is read.
        return preferences.getBoolean("isPersonalCommEnabled-" + getCurrentAccountId(), false);
    }

    public void setPersonalCommEnabled(boolean enabled) {
        editor.putBoolean("isPersonalCommEnabled-" + getCurrentAccountId(), enabled);
        editor.commit();
    }

    public void setMAOnTheGo(boolean enabled) {
        // Stored per account like the personal-comm flag.
        editor.putBoolean("isEnabledMAOnTheGo-" + getCurrentAccountId(), enabled);
        editor.commit();
    }

    /** True until consent was given, and again once a week after the dialog was last shown. */
    public boolean shouldShowNotification() {
        // When both consent flags are true the result is true at once, without looking at the
        // timestamp.
        if (preferences.getBoolean("SHARED_PREFERENCE_NOTIFICATION_USER_CONSENT_GIVEN", false)
                && preferences.getBoolean("SHARED_PREFERENCE_NOTIFICATION_USER_CONSENT", false)) {
            return true;
        }
        long shownAt = preferences.getLong("SHARED_PREFERENCE_NOTIFICATION_SHOWN_TIMESTAMP", 0);
        // A dialog never shown reads 0 and returns true; one shown 6 days ago returns false until
        // 7 full days have passed.
        return System.currentTimeMillis() - shownAt > NOTIFICATION_ASK_INTERVAL_MS;
    }

    public void clearConversationNotifications() {
        editor.remove("SHARED_PREFERENCE_CONVERSATION_NOTIFICATION_LIST");
        editor.commit();
    }

    public String getAutoSearchTerm() {
        return preferences.getString("autoSearchTerm", null);
    }

    public String getModuleLayout(Long moduleId) {
        // A null moduleId reads the key "moduleLayout-null".
        return preferences.getString("moduleLayout-" + moduleId, null);
    }

    public void setModuleLayout(Long moduleId, String layout) {
        editor.putString("moduleLayout-" + moduleId, layout);
        editor.commit();
    }

    /** How often the rating dialog was shown for the event and id. */
    public int getShowedAppRatingCount(String event, String id) {
        // Event "booking" with id "7" reads ShowedAppRatingControllerForEvent-booking-7, and 0
        // means never shown.
        return preferences.getInt("ShowedAppRatingControllerForEvent-" + event + "-" + id, 0);
    }

    /** The bottom navigation config stored for the club, or null. */
    public JSONObject getBottomNavigation(String clubId) {
        String stored = preferences.getString("bottomNavigation_" + clubId, null);
        if (stored == null) {
            return null;
        }
        try {
            // Malformed stored JSON gives null, the same as a missing entry.
            return new JSONObject(stored);
        } catch (Exception e) {
            return null;
        }
    }

    // Server urls

    public String getBaseUrl() {
        // Read through Preferences, not from this class's file.
        return Preferences.getServerUrl(App.instance);
    }

    public String getApiBaseUrl() {
        return Preferences.getApiBaseUrl(App.instance);
    }

    public String getRalriLix() {
        return preferences.getString("SHARED_PREFERENCE_GS_API", null);
    }

    public String getLegendApi() {
        return preferences.getString("SHARED_PREFERENCE_LEGEND_API", null);
    }

    public String getLegendBaseUrl() {
        return preferences.getString("SHARED_PREFERENCE_LEGEND_OAUTH_URL", null);
    }

    public String getLegendOauthAccessTokenUrl() {
        return preferences.getString("SHARED_PREFERENCE_LEGEND_OAUTH_ACCESSTOKEN_URL", null);
    }

    public static String getPrivacyPolicyUrl() {
        return getInstance().preferences.getString("SHARED_PREFERENCE_PRIVACY_POLICY_URL", null);
    }

    public static String getLegalInfoUrl() {
        return getInstance().preferences.getString("SHARED_PREFERENCE_LEGAL_INFO_URL", null);
    }

    /**
     * The payment page url for a booking, with the points to spend and, for a top-up, the
     * product id; the provider id selects the payment account.
     */
    public static String buildPaymentUrl(int bookingRef, float cashlessPoints, int loyaltyPoints, String topUpId, int providerId) {
        AppConfig config = getInstance();
        // The fallback base is built from getRalriLix when no payment url is stored.
        String base = config.preferences.getString("SHARED_PREFERENCE_PAYMENT_URL", config.getRalriLix() + "/payment");
        StringBuilder url = new StringBuilder(base);
        // Appends with & when the base already carries a query string. For base B with no ?,
        // booking 42, cashless 2.5, loyalty 10, no top-up and provider 3, the result is
        // B?bookingRef=42&cashless=2.5&loyalty=10&providerId=3&sessionId= followed by the current
        // session id.
        url.append(base.contains("?") ? "&" : "?");
        url.append("bookingRef=").append(bookingRef);
        url.append("&cashless=").append(cashlessPoints);
        url.append("&loyalty=").append(loyaltyPoints);
        // The topUpId parameter is left out entirely when there is no top-up.
        if (topUpId != null) {
            url.append("&topUpId=").append(topUpId);
        }
        url.append("&providerId=").append(providerId);
        url.append("&sessionId=").append(config.getSessionId());
        return url.toString();
    }

    /** Marks whether the app's data has been synced since start. */
    public static void setSynced(boolean value) {
        // Static and kept only in memory.
        synced = value;
    }

    public boolean isReady() {
        // Reads the public ready field, which callers set directly.
        return ready;
    }
}
