/*
 * Application subclass that sets up process-wide state at launch and serves shared resources to
 * the rest of the app. onCreate publishes the object as the static instance, applies the selected
 * language and theme, and installs the crash handler. It then runs two one-time migrations, one
 * for the Realm file and one for legacy clubs, and sets the encrypted default Realm. It also
 * records an app-start analytics event, starts lifecycle tracking, creates the notification
 * channels and registers the connectivity receiver. The OkHttp client is built on first request,
 * and typefaces are cached by tag in fontRegistry, which onCreate must fill before getTypeface is
 * called. Order matters: instance is set before any code reads App.instance, and Realm.init runs
 * before any Realm configuration is built.
 */
package com.albelix.myfitapplib;

import android.app.Application;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.os.Handler;

import auth.TokenRefreshInterceptor;

import app.grid.ErrorCallback;

import app.billing.PriceFormatter;
import app.billing.SubscriptionService;

import app.map.binder.AppLifecycleTracker;

import com.chuckerteam.chucker.api.ChuckerCollector;
import com.chuckerteam.chucker.api.ChuckerInterceptor;
import com.chuckerteam.chucker.api.RetentionManager;

import club.ClubModel;

import com.amazonaws.auth.CognitoCachingCredentialsProvider;
import com.amazonaws.logging.LogFactory;
import com.albelix.abbeycroftleisure.R;
import com.albelix.crashTracker.CrashDatabase;
import com.albelix.mfClass.StartupRunnable;
import com.albelix.utils.AnalyticsEvent;
import com.albelix.utils.AnalyticsEventRecorder;
import com.albelix.utils.AppUtils;
import com.albelix.utils.EventSourceType;
import com.albelix.utils.UtilityHelper;
import com.albelix.videoPlayer.DispatchReceiver;

import app.config.AppConfig;
import app.config.ClubService;

import app.crash.CrashHandler;

import io.realm.Realm;
import io.realm.RealmConfiguration;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.concurrent.TimeUnit;

import model.ClubDetails;

import okhttp3.OkHttpClient;

import org.json.JSONObject;

import app.runnables.TaggedHolder;

import app.support.AppHelper;

import app.theme.ThemeManager;

/**
 * Entry point of the App instance
 *
 */
public class App extends Application
{

    /**
     * Assigned at the start of onCreate and never cleared; it is null until then, so static
     * helpers that fall back to it return null that early.
     */
    public static App instance;

    /**
     * Raw list that clearActivities empties; nothing in this class adds to it.
     */
    public ArrayList activities;
    /**
     * Built in the constructor with zero started count and zero pause time, but it only receives
     * activity callbacks once onCreate registers it.
     */
    public final AppLifecycleTracker activityTracker;

    public static long appStartTime;

    /**
     * Kept in a field so the receiver registered in onCreate stays reachable for the life of the
     * process.
     */
    public DispatchReceiver connectivityReceiver;

    public App()
    {
        activities = new ArrayList();
        // The tracker's counters are set by hand here so it starts from a known zero state before
        // any activity exists.
        AppLifecycleTracker tracker = new AppLifecycleTracker();
        tracker.startedCount = 0;
        tracker.pauseTime = 0L;
        activityTracker = tracker;
    }

    /**
     * A non-null baseContext overrides the application itself, so callers get whatever context was
     * stored there.
     */
    public static Context getAppContext() {
        if (baseContext != null){
            return baseContext; // preserve custom base context
        }
        return instance; // app context
    }

    /**
     * True when either the stored close time or the stored GUID time is within 45 seconds of now.
     * For example, a close 30 s ago gives diff 30000, which is at most 45000, so the result is
     * true. A missing key reads as 0, which makes that difference huge, so only the other
     * timestamp can make the result true.
     */
    public static boolean isRecentlyActive()
    {
        boolean isLessThanDelay=false;

        long lastStatusTime = AppConfig.getInstance().getPreferences().getLong("SHARED_PREFERENCE_APP_CLOSE_TIME", 0);
        long guidTime = AppConfig.getInstance().getPreferences().getLong("SHARED_PREFERENCE_GUID_SET_TIME", 0);

        long diff =  (new Date().getTime() - lastStatusTime);

        long guidDiff =  (new Date().getTime() - guidTime);

        if(diff <= 45000 || guidDiff <= 45000){
            isLessThanDelay = true;
        }

        return isLessThanDelay;
    }

    /**
     * Empties the list in place, so any code holding the same list sees it empty too.
     */
    public final void clearActivities() {
        activities.clear();
    }

    /**
     * Android calls this before onCreate assigns instance, so on a fresh process the base context
     * is attached unlocalized and the language is applied later in onCreate; only when instance is
     * already set is the context wrapped for the selected language here.
     */
    @Override

    public final void attachBaseContext(Context base) {

        if (instance != null) // prevent NPE during early stages
        {
            AppConfig config = AppConfig.getInstance();
            super.attachBaseContext(config.createLocalizedContext(base, config.getSelectedLanguage()));
        }
        else
            super.attachBaseContext(base);
    }


    /**
    * Method to get application name using context
    * @return application name string
    */
    public final String getAppLabel()
    {
        PackageManager packageManager = null;
        ApplicationInfo applicationInfo = null;
        // Returns an empty string rather than throwing when the package lookup fails; callers must
        // accept "" as a label.
        try {
            packageManager = getPackageManager();
            applicationInfo = packageManager.getApplicationInfo(getPackageName(), 0);
        } catch (final PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return "";
        }
        return String.valueOf((packageManager.getApplicationLabel(applicationInfo)));
    }


    /**
     * Built lazily by getHttpClient and reused for every later call.
     */
    public OkHttpClient httpClient;
    public OkHttpClient secondaryHttpClient;

    /**
     * Holds this App as owner and a tag-to-Typeface map as payload; getTypeface reads both, so it
     * is null and unusable until onCreate sets it.
     */
    public TaggedHolder fontRegistry;

    /**
     * When set, getAppContext returns this instead of the application object.
     */
    public static Context baseContext= null;


    /** Method to get the http client for API additional meta data to requests for authentication and caching.
     */
    public final OkHttpClient getHttpClient()
    {
        // Only the first call builds the client, so the credentials provider and the region stored
        // at that moment stay in use for the life of the process.
        if (httpClient == null) {
            CognitoCachingCredentialsProvider sCredProvider = ErrorCallback.getInstance().getCredentialsProvider();
            String appRegion = AppConfig.getInstance().getPreferences().getString("SHARED_PREFERENCE_APP_SUNC_REGION", null);


            // Added first, so it runs before the Chucker interceptor and Chucker records each
            // request as this interceptor left it.
            TokenRefreshInterceptor tokenRefreshInterceptor =
                    new TokenRefreshInterceptor(sCredProvider, appRegion);

            // Captured calls are kept for one hour before the collector drops them.
            ChuckerCollector collector = new ChuckerCollector(getApplicationContext(), true, RetentionManager.Period.ONE_HOUR);
            ChuckerInterceptor
                    defaultInterceptor = new ChuckerInterceptor.Builder(getApplicationContext())
                            .collector(collector).
                            build();

            // A connection gets 20 seconds to open and a read gets 29 seconds before OkHttp fails
            // the call.
            httpClient = new OkHttpClient.Builder()
                    .connectTimeout(20, TimeUnit.SECONDS)
                    .readTimeout(29, TimeUnit.SECONDS)
                    .addInterceptor(tokenRefreshInterceptor)
                    .addInterceptor(defaultInterceptor).build();

        }
        return httpClient;

    }


    /**
     * Method to return app version name of current using context
     * @return
     */
    public final String getVersionName()
    {
        PackageManager packageManager = null;
        PackageInfo packageInfo = null;
        // Yields "" when the package cannot be found, the same fallback as getAppLabel.
        try {
            packageManager = getPackageManager();
            packageInfo = packageManager.getPackageInfo(getPackageName(), 0);
        } catch (final PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return "";
        }
        return packageInfo.versionName;
    }

    /** Method to return app version code of current using context
     *
     * @return
     */
    public final String getVersionCode()
    {
        PackageManager packageManager = null;
        PackageInfo packageInfo = null;
        try {
            packageManager = getPackageManager();
            packageInfo = packageManager.getPackageInfo(getPackageName(), 0);
        } catch (final PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return "";
        }
        // The integer version code is turned into text, so callers compare strings, not numbers;
        // it is "" on lookup failure.
        return String.valueOf(packageInfo.versionCode);
    }
    /**
     * Localization runs again for the selected language after each configuration change; when no
     * language is selected nothing is done, and the returned context is not kept.
     */
    @Override
    public final void onConfigurationChanged(final Configuration configuration)
    {
        super.onConfigurationChanged(configuration);

        if (AppConfig.getInstance().getSelectedLanguage() != null) {
            AppConfig config = AppConfig.getInstance();

            config.createLocalizedContext(App.this, config.getSelectedLanguage());

        }
    }
    @Override
    public final void onCreate(){
        super.onCreate();
        // Must come first, since the migration code below reads App.instance directly.
        instance = this;

        if (AppConfig.getInstance().getSelectedLanguage() != null) {
            AppConfig config = AppConfig.getInstance();

            config.createLocalizedContext(App.this, config.getSelectedLanguage());

        }
        ThemeManager.init(App.this, AppConfig.getInstance().isDarkThemeEnabled());

        // Install the crash handler in front of the previous default handler
        if (CrashHandler.instance == null) {
            CrashHandler.instance = new CrashHandler();
        }
        CrashHandler crashHandler = CrashHandler.instance;
        // The previous default handler is saved before the new one is installed, so the crash
        // handler keeps a reference to the handler it replaced.
        crashHandler.defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
        crashHandler.database = CrashDatabase.getInstance(this);
        Thread.setDefaultUncaughtExceptionHandler(crashHandler);

        // Must run before any RealmConfiguration below is built or opened.
        Realm.init(this);

        //Get Shared preferences to check is this migration required
        SharedPreferences migrationSharedPrefs = App.instance.getSharedPreferences("com.myfitapp.migration", MODE_PRIVATE);
        // One-time flag; once it is committed as true this block is skipped on every later launch.
        boolean migrateData = migrationSharedPrefs.getBoolean("migrate_3_25", false);

        if (!migrateData){
            // This configuration sets no file name or key, so it opens the library's default
            // unencrypted Realm at schema version 6.
            RealmConfiguration migrationConfig = new RealmConfiguration.Builder()
                    .schemaVersion(6)//Migrate to live version
                    .migration(new UtilityHelper(0))
                    .build();

            File dir = App.instance.getFilesDir();
            File oldFile = new File(dir, "com.myfitapp.realm");
            // The encrypted copy is written only when the named target file does not exist yet. It
            // uses the same key as the main configuration below, so the default Realm can open it.
            if (!oldFile.exists()){
                Realm migrationRealm = Realm.getInstance(migrationConfig);
                migrationRealm.writeEncryptedCopyTo(oldFile, AppUtils.getRealmEncryptionKey());
                migrationRealm.close();
            }

            //Set migration as done
            SharedPreferences.Editor migrationEditor = migrationSharedPrefs.edit();
            // commit writes synchronously, and it runs only after the copy has finished, so a copy
            // that throws leaves the flag false and the migration runs again on the next launch.
            migrationEditor.putBoolean("migrate_3_25", true);
            migrationEditor.commit();
        }

        // Points at the same file the migration wrote, with the same encryption key, and moves the
        // schema up to version 15 through the migration object.
        RealmConfiguration.Builder realmConfigurationBuilder = new RealmConfiguration.Builder()
                .name("com.myfitapp.realm")
                .schemaVersion(15)
                .migration(new UtilityHelper(0))
                .encryptionKey(AppUtils.getRealmEncryptionKey());

        RealmConfiguration config =  realmConfigurationBuilder.build();
        // Set this configuration as default. It will be used by default.
        Realm.setDefaultConfiguration(config);

        // The native library is loaded before the background thread below starts.
        System.loadLibrary("sqlcipher");

        Thread iniatilizerThread = new Thread(new androidx.activity.e(this, 28), "MFADatabase-prewarm");
        iniatilizerThread.start();

        //check if legacy club data exists and migrate
        if (!AppConfig.getInstance().getPreferences().getBoolean(
                "AppdidMigrate", false) || AppConfig.getInstance().getDefaultClubId()==0 && ClubService.getAll().size()<=0) {
            // Runs when AppdidMigrate is unset, or when no default club is set and no club is
            // stored; && binds first, so a set flag with club id 0 and an empty store still runs
            // it again.
            try {
                ArrayList<ClubDetails> clubs= LegacyClubStore.readClubs();

                // -1 is used when no active club was stored, and it matches no legacy club id.
                int active_club_id = App.instance.getSharedPreferences("CONFIG",
                        Context.MODE_PRIVATE).getInt("active_club",
                        -1);
                for (ClubDetails clb: clubs){

                    // Each club is converted and added on its own, so one bad entry is logged and
                    // skipped without stopping the rest.
                    try{

                        ClubModel temp_Club=new ClubModel(clb.id,clb.klubName,clb.zip,clb.city);

                        if ((active_club_id) == clb.id) {
                            AppConfig.getInstance().setDefaultClub(clb.id);
                        }
                        ClubService.addClub(temp_Club);



                    }catch (Exception e){
                        e.printStackTrace();
                    }

                }

                SharedPreferences.Editor sharedEditor = AppConfig.getInstance().getEditor();
                //Set migration on for app target
                sharedEditor.putBoolean("isFixedClubApp", false);
                sharedEditor.apply();

            } catch (Exception e) {
                e.printStackTrace();
            }

            // The flag is set even when reading the legacy clubs failed, so a failed read is not
            // retried unless the no-club condition above holds.
            SharedPreferences.Editor sharedEditor = AppConfig.getInstance().getEditor();
            sharedEditor.putBoolean("AppdidMigrate", true);
            sharedEditor.apply();

        }
        
        // The lookup is asynchronous and onCreate does not wait; the consumer receives the result
        // when it completes.
        SubscriptionService.getAllPendingSubscriptionAsync()
                .thenAccept(new PriceFormatter(0));

        Context myFitApppContext =  getApplicationContext();

        // Count development use: 0 stays 0, 1 advances, anything above 1 resets to 0
        SharedPreferences developerPreferences = myFitApppContext.getSharedPreferences("MYFITAPP_PREFS", MODE_PRIVATE);
        int counter = developerPreferences.getInt("settings_developer", 0);
        // A stored negative value also advances by one, so -1 becomes 0; commit below saves the
        // result before onCreate continues.
        counter = (counter > 1 || counter == 0) ? 0 : counter + 1;
        SharedPreferences.Editor developerEditor = developerPreferences.edit();
        developerEditor.putInt("settings_developer", counter);
        developerEditor.commit();

        // A HashMap that starts empty and is filled lazily by getTypeface, one entry per tag
        // requested.
        TaggedHolder fontHolder = new TaggedHolder(24);
        fontHolder.owner = this;
        fontHolder.payload = new HashMap<>(4);
        fontRegistry = fontHolder;



        JSONObject customAppData = new JSONObject();
        // Any failure while filling these fields is logged and start-up carries on.
        try {
            customAppData.put("bundleName",getPackageName());
            new AppHelper(App.instance);
            customAppData.put("uuid", AppHelper.deviceId.toString());
            customAppData.put("appid",AppConfig.getAppId());
        }catch (Exception e){
            e.printStackTrace();
        }


        // The session id is reset only when both timestamps are older than 45 seconds.
        if(!App.isRecentlyActive()){
            AppConfig.getInstance().resetSessionId();
        }


        //Add analytics
        AnalyticsEventRecorder appOpenEvent = new AnalyticsEventRecorder();
        Integer sourceTypeId = EventSourceType.NATURAL.getValue();
        // Each putHeadParam call takes the value first and the key second; sourceId is sent as
        // null.
        appOpenEvent.putHeadParam(sourceTypeId,"sourceTypeId");
        appOpenEvent.putHeadParam(AnalyticsEvent.APP_START.getValue(),"eventType");
        appOpenEvent.putHeadParam(null,"sourceId");
        appOpenEvent.sendEvent();


        // From here on the tracker receives callbacks for every activity in the process.
        registerActivityLifecycleCallbacks(activityTracker);


        Handler refreshHandler = new Handler();
        // The no-argument Handler is bound to the main thread's looper, and the runnable fires 10
        // seconds after start-up.
        refreshHandler.postDelayed(new StartupRunnable(3),10000);


        // Create the NEWS NotificationChannel
        CharSequence name = getString(R.string.default_channel_name);
        String description =getString( R.string.default_channel_description);
        NotificationChannel channel = new NotificationChannel("NEWS", name, NotificationManager.IMPORTANCE_HIGH);
        channel.setDescription(description);
        channel.setShowBadge(true);
        // Register the channel with the system; you can't change the importance
        // or other notification behaviors after this
        NotificationManager notificationManager = getSystemService(NotificationManager.class);
        notificationManager.createNotificationChannel(channel);

        // Create the PERSONAL_COMM NotificationChannel
        CharSequence personalCommName = getString(R.string.personal_comm_channel_name);
        String personalCommDescription = getString(R.string.personal_comm_channel_description);
        NotificationChannel personalCommChannel = new NotificationChannel("PERSONAL_COMM", personalCommName, NotificationManager.IMPORTANCE_HIGH);
        personalCommChannel.setDescription(personalCommDescription);
        personalCommChannel.setShowBadge(true);
        // Register the personal comm channel with the system;
        NotificationManager personalCommnotificationManager = getSystemService(NotificationManager.class);
        personalCommnotificationManager.createNotificationChannel(personalCommChannel);



        Context mContext= getApplicationContext();

        connectivityReceiver = new DispatchReceiver(mContext);
        // Registered on the application context, so the receiver is tied to the process, not to
        // any one activity.
        getApplicationContext().registerReceiver(connectivityReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));

        // Limits AWS SDK logging to errors only.
        LogFactory.setLevel(LogFactory.Level.ERROR);


    }

    /**
     * A cached face is returned at once. On a miss, the raw font resource is copied to a temporary
     * cache file, a Typeface is built from that file, and the file is deleted. Cache keys are the
     * tag exactly as given, so "Roboto-Bold" and "robotobold" are stored as two entries even
     * though both load the same resource.
     */
    public final Typeface getTypeface(String _tag) {
        TaggedHolder schwimmer = (TaggedHolder) fontRegistry;
        HashMap hashMap = (HashMap) schwimmer.payload;
        Typeface typeface = (Typeface) hashMap.get(_tag);
        if (typeface != null) {
            return typeface;
        } else {
            int cls = 0; //resId
            if (_tag != null) {
                // Lowercasing and dropping "-" and "_" lets "Roboto-Condensed_Bold" reach the
                // "robotocondensedbold" case; an unknown tag or a null tag falls back to the
                // condensed regular font.
                String valueLC = _tag.toLowerCase().replace("-", "").replace("_", "");
                switch (valueLC) {
                    case "fontawesomewebfont":
                    case "fontawesome":
                        cls = R.raw.fontawesomewebfont;
                        break;
                    case "robotocondensedbold":
                        cls = R.raw.robotocondensedbold;
                        break;
                    case "robotobold":
                        cls = R.raw.robotobold;
                        break;
                    default:
                        cls = R.raw.roboto_condensed_regular;
                        break;
                }
            } else {
                cls = R.raw.roboto_condensed_regular;
            }
            App t = (App) schwimmer.owner;
            InputStream inputStream = null;
            try {
                inputStream = t.getResources().openRawResource(cls);
            } catch (Resources.NotFoundException e) {
            }
            // The file name includes the current time in milliseconds, so each miss writes to its
            // own temporary file.
            String valueLC2 = (t.getCacheDir() + "/tmp" + System.currentTimeMillis()) + ".raw";
            File file = null;
            try {
                // The buffer is sized from available() and the loop copies until read returns 0 or
                // less.
                byte[] bArr = new byte[inputStream.available()];
                BufferedOutputStream bufferedOutputStream = new BufferedOutputStream(new FileOutputStream(valueLC2));
                while (true) {
                    int read = inputStream.read(bArr);
                    if (read <= 0) {
                        break;
                    }
                    bufferedOutputStream.write(bArr, 0, read);
                }
                bufferedOutputStream.close();
                typeface = Typeface.createFromFile(valueLC2);
                file = new File(valueLC2);
                file.delete();
            } catch (IOException e2) {

            }
            // When the copy throws an IOException the typeface stays null and DEFAULT is returned
            // without caching, so the next call with that tag tries again.
            if (typeface == null) {
                return Typeface.DEFAULT;
            }
            hashMap.put(_tag, typeface);
            return typeface;
        }

    }
}
