/*
 * Logs a member into a Legend module and carries the result through several server calls in a
 * fixed order. doLogin posts the typed username and password to the configured token URL. On
 * success, onLoginSuccess saves the user, marks the stored-login migration as done and checks the
 * token with the account service. LoginCallbacks objects carry this activity, the user and a kind
 * number, so each reply can go on to syncProfile or submitLegendProfile. ensureActive and
 * showLoginError let a failed step put the form back and tell the member.
 */
package com.albelix.legend;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;

import accounts.AccountRequest;
import app.clubs.ServiceRequest;
import app.config.AppConfig;
import app.dispatch.LoginCallbacks;
import app.legend.api.LoginRequest;
import app.login.BaseLoginActivity;
import app.membership.PartnerProfileRequest;
import app.user.AppUserModel;

import com.albelix.abbeycroftleisure.R;
import com.albelix.module.LegendModule;
import com.albelix.utils.SourceInfo;
import com.albelix.v2.sessionDetail.viewmodel.ToolbarController;

import lottie.cache.NetworkCache;

import org.parceler.Parcels;

import repository.UserRepository;

/**
 * Username and password login for a Legend module. After the token is stored, the member is
 * validated with the account service, the partner profile is synced and the end-user identity is
 * created; the screen then closes with result 5.
 */
public class LegendLoginActivity extends BaseLoginActivity {

    /**
     * Opens the login with request code 112. isMigration is true when an old stored login was
     * dropped, so the member is told to log in again.
     */
    public static void startLegendLogin(Activity source, LegendModule module, SourceInfo sourceInfo, boolean isMigration) {
        Intent intent = new Intent(source, LegendLoginActivity.class);
        // Both extras are wrapped with Parceler, so the receiving side has to unwrap them with
        // these same keys and classes.
        intent.putExtra("Module_PARCEL_KEY", Parcels.wrap(LegendModule.class, module));
        intent.putExtra(SourceInfo.PARCEL_KEY, Parcels.wrap(SourceInfo.class, sourceInfo));
        if (isMigration) {
            intent.putExtra("msg", source.getString(R.string.legend_login_invalid_credentials_message));
        }
        source.startActivityForResult(intent, 112);
    }

    /**
     * Creates the end-user identity for this provider; the reply (LoginCallbacks kind 3) logs the
     * login and closes the screen.
     */
    public static void submitLegendProfile(LegendLoginActivity activity, AppUserModel user) {
        // The reply handler is given the same user, so the step that finishes the login still has
        // it.
        ServiceRequest serviceRequest = new ServiceRequest(new LoginCallbacks(activity, user, 3), 15, (byte) 0);
        // A null user still sends the request, only without externalId and username; providerId is
        // likewise left out when there is no module.
        if (user != null) {
            serviceRequest.putString("externalId", user.getMemberId());
            serviceRequest.putString("username", user.getUserName());
        }
        if (activity.getModule() != null) {
            serviceRequest.putObject(activity.getModule().getIdentityProviderId(), "providerId");
        }
        // Source info must be present here, because it is read without a null check.
        serviceRequest.putObject(activity.getSourceInfo().getSourceType(), "sourceType");
        serviceRequest.execute();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        ToolbarController controller = new ToolbarController(29);
        // The module has to be readable already at this point, before super.onCreate has run.
        controller.data = getModule().getLoginSettings();
        // Set before super.onCreate so the base login screen uses the module's labels.
        this.sessionViewModel = controller;
        super.onCreate(savedInstanceState);
    }

    @Override
    public final void doLogin() {
        // username and password are inherited fields that come from the base login screen's form.
        LoginRequest request = new LoginRequest(AppConfig.getInstance().getLegendOauthAccessTokenUrl(), new NetworkCache(this, 29));
        request.userName = username;
        request.password = password;
        // The credentials travel twice: in the request's own fields and as named string params.
        request.putString2("username", username);
        request.putString2("password", password);
        request.providerId = getModule().getProviderIdAsString();
        request.execute();
    }

    /** Stores the logged-in user and validates it with the account service. */
    public final void onLoginSuccess(AppUserModel user) {
        // Saved before the account check, so the user stays stored even if that check later fails.
        UserRepository.save(user);
        // A login with a stored password completes the move away from the old token-only logins.
        SharedPreferences.Editor editor = AppConfig.getInstance().getEditor();
        editor.putBoolean("LegendOldLoginUserMigrationStatus", true);
        editor.apply();
        // The reply handler gets the same user object, so the later steps reuse its token and ids.
        AccountRequest request = new AccountRequest(user.getToken(), new LoginCallbacks(this, user, 0));
        request.execute();
    }

    /** Sends the member's partner profile; the reply continues with submitLegendProfile. */
    public final void syncProfile(AppUserModel user) {
        // Provider and club id go both into the constructor and, below, into the params.
        PartnerProfileRequest request = new PartnerProfileRequest(getModule().getProviderIdAsString(), AppConfig.getInstance().getDefaultClubId(), new LoginCallbacks(this, user, 1));
        // A null token is left out rather than sent; providerId, clubId and the sync flag are
        // always sent.
        if (user.getToken() != null) {
            request.putParam("token", user.getToken());
        }
        request.putParam("providerId", getModule().getProviderIdAsString());
        request.putParam("clubId", String.valueOf(AppConfig.getInstance().getDefaultClubId()));
        request.putParam("synProfile", Boolean.TRUE);
        request.send();
    }

    /** Brings the form back after a failed request so the member can try again. */
    public final void ensureActive() {
        // Hides the spinner and shows the form container again; a layout without view_container
        // only loses the spinner.
        hideProgress();
        View container = findViewById(R.id.view_container);
        if (container != null) {
            container.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The listener runs when OK is tapped, so callers decide what follows the error, such as null
     * to just dismiss it.
     */
    public final void showLoginError(String title, String message, DialogInterface.OnClickListener listener) {
        new AlertDialog.Builder(this)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton(R.string.ok, listener)
                .show();
    }
}
