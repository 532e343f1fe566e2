/*
 * Reports this device's app installation to the AppSync backend and links it to the signed-in
 * member's identity. updateAppInstallationIfNeeded is the gate: it goes on only when the stored
 * update flag is true and an installation id exists. It then enqueues the installation mutation
 * and the identity query side by side, without waiting for either. The query's
 * IdentitySyncCallback enqueues an identity mutation, and that mutation's
 * UpdateUserIdentityCallback clears the flag through AppConfig.
 */
package com.albelix.utils;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;

import com.apollographql.apollo.api.Input;
import com.apollographql.apollo.api.internal.Utils;
import club.ClubModel;
import com.amazonaws.amplify.generated.graphql.GetUserIdentityQuery;
import com.amazonaws.amplify.generated.graphql.UpdateAppInstallationMutation;
import com.amazonaws.mobileconnectors.appsync.AWSAppSyncClient;
import com.albelix.myfitapplib.App;
import app.config.AppConfig;
import app.config.ClubService;
import inputs.AppVersionInput;
import inputs.ClubInput;
import inputs.UpdateAppInstallationInput;
import repository.UserRepository;
import app.user.AppUserModel;

import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

public final class AppInstallationManager {
	public static AppInstallationManager instance;

	/**
	 * Creates the shared instance lazily on the first call; it carries no state, since every other
	 * member is static.
	 */
	public static AppInstallationManager getInstance() {
		if (instance == null) {
			instance = new AppInstallationManager();
		}

		return instance;
	}

    /**
     * Builds an UpdateAppInstallationInput from package, club, member, device and locale data and
     * enqueues it as a mutation; the method returns before the server answers, and the result goes
     * to AppInstallationUpdateCallback.
     */
    public static void updateAppInstallation() {
        boolean isAllowedPush = AppUtils.areNotificationsEnabled();
        AWSAppSyncClient mClient = AppSyncClientHolder.getClient(App.instance);

        String versionName;
        String versionCode;

        try {
            PackageInfo packageInfo = App.instance.getPackageManager().getPackageInfo(App.instance.getPackageName(), 1);
            versionCode = String.valueOf(packageInfo.versionCode);
            versionName = packageInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            versionName = "-1";
            versionCode = "-1";
        }

        Utils.checkNotNull(versionName, "version == null");
        Utils.checkNotNull(versionCode, "build == null");
        AppVersionInput version = new AppVersionInput(versionName, versionCode);

        // Compute home club input

        ClubInput homeClubInput = null;

        int defaultClubId = AppConfig.getInstance().getDefaultClubId();

        // A default club id of 0 means none is set and leaves homeClubInput null; for example, id
        // 12 becomes ClubInput("12").
        if (defaultClubId != 0) {
            String homeClubId = String.valueOf(defaultClubId);
            Utils.checkNotNull(homeClubId, "id == null");
            homeClubInput = new ClubInput(homeClubId);
        }

        ArrayList subscribedClubsIds = new ArrayList();
        ArrayList<ClubModel> subscribedClubs = ClubService.getAll();

        // Each club from ClubService.getAll becomes a ClubInput holding its id as a string; an
        // empty result gives an empty subscribed list.
        for(ClubModel club: subscribedClubs){
            String clubId = String.valueOf(club.id);
            Utils.checkNotNull(clubId, "id == null");
            subscribedClubsIds.add(new ClubInput(clubId));
        }

        AppUserModel u1 = AppConfig.getInstance().getMfUser();
        String memberId = u1 != null ?
                u1.getMemberId() : null;

        ClubModel currentHomeClub = AppConfig.getInstance().getCurrentClub();

        int adultUsers = 0;
        if (currentHomeClub != null && currentHomeClub.getAccountId() != null && currentHomeClub.getAccountId().length()>=0){
            adultUsers =  UserRepository.getAllExternalUsersAccounts(currentHomeClub.getAccountId()).size();
        }

        // These three fields are sent as Input.absent(), so the request carries no value for them.
        Input input = Input.absent();
        Input admins = Input.absent();
        Input payload = Input.absent();

        String installationId = AppConfig.getInstallationId();
        String deviceName = Build.DEVICE;
        String deviceModel = Build.MODEL;
        String osVersion = Build.VERSION.RELEASE;
        // Integer.parseInt throws NumberFormatException if the configured app id isn't numeric,
        // and that ends the update before any request is made.
        int appId = Integer.parseInt(AppConfig.getAppId());
        Input subscribedClubsInput = Input.fromNullable(subscribedClubsIds);
        Input homeClub = Input.fromNullable(homeClubInput);
        Input endpointArn = Input.fromNullable(AppConfig.getInstance().getEndpointArn());
        Input member = Input.fromNullable(memberId);
        Input updatedAt = Input.fromNullable(DateHelper.formatUtcDateEnglish(
            new Date()
            )
        );
        String locale = Locale.getDefault().toString();

        Utils.checkNotNull(installationId, "id == null");
        Utils.checkNotNull(deviceName, "deviceName == null");
        Utils.checkNotNull(deviceModel, "deviceModel == null");
        Utils.checkNotNull(osVersion, "osVersion == null");
        Utils.checkNotNull(locale, "locale == null");

        // The arguments are positional, so swapping two Input values still compiles but sends each
        // one under the other's field.
        UpdateAppInstallationInput input1 = new UpdateAppInstallationInput(
            installationId,                          // id
            locale,                                  // locale
            versionCode,                          // build
            appId,                                   // app id
            version,                    // version
            input,
            subscribedClubsInput,
            homeClub,
            isAllowedPush,
            endpointArn,
            member,
            updatedAt,
            admins,
            payload
        );



        mClient.mutate(
            new UpdateAppInstallationMutation(input1)
        ).enqueue(new AppInstallationUpdateCallback());
    }

    /**
     * Proceeds only when "SHARED_PREFERENCE_SL_NEED_TO_UPDATE_APP_INSTALLATION" in the
     * "com.myfitapp.config.legend" preferences is true (a missing key counts as false) and an
     * installation id is stored.
     */
    public static void updateAppInstallationIfNeeded() {
        boolean needToUpdateInstallation = App.instance
            .getSharedPreferences("com.myfitapp.config.legend", 0)
            .getBoolean("SHARED_PREFERENCE_SL_NEED_TO_UPDATE_APP_INSTALLATION", false);

        if (!needToUpdateInstallation) return;

        // Without an installation id, neither the mutation nor the identity query could name this
        // device, so both are skipped.
        if (AppConfig.getInstallationId() == null) return;

        // update app installation
        updateAppInstallation();

        // fetch user identity
        fetchUserIdentity();
    }


    /**
     * Queries the member's user identity and hands deviceId and memberId to IdentitySyncCallback,
     * which merges this device into the identity's installation list.
     */
    public static void fetchUserIdentity() {
        AWSAppSyncClient mClient = AppSyncClientHolder.getClient(App.instance);

        String deviceId = AppConfig.getInstallationId();
        AppUserModel u1 = AppConfig.getInstance().getMfUser();
        String memberId = u1 != null ?
            u1.getMemberId() : null;

        AppConfig.getActiveAccountId();
        ClubModel currentClub = AppConfig.getInstance().getCurrentClub();
        if (currentClub != null) {
            currentClub.getAccountId();
        }

        AppConfig.getInstance().getPreferences().getString("MFDefaultAccountId", null);

        // The fetch stops silently if the installation id is null or empty, if there is no user,
        // or if the member id is null or empty.
        if (deviceId == null || deviceId.length() <= 0) return;
        if (u1 == null) return;
        if (memberId == null || memberId.isEmpty()) return;

        GetUserIdentityQuery.Builder builder = new GetUserIdentityQuery.Builder();
        builder.id = memberId;
        mClient.query(new GetUserIdentityQuery(builder.id))
            .enqueue(new IdentitySyncCallback(deviceId, memberId));
    }

}
