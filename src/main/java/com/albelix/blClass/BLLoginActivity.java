/*
 * Login screen for the booking module. onCreate hands the module's login settings to the base
 * login activity through a ToolbarController. doLogin sends the entered email and password with
 * the module's API key and identity provider id, reporting back to loginCallback.
 * postExternalUserDetails sends the stored user's details for the module's provider, and
 * startLoginActivity opens this screen for a result.
 */
package com.albelix.blClass;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import booking.api.LoginCall;
import app.bookingui.LoginCallbackDispatcher;
import app.grid.ErrorCallback;
import app.clubs.ServiceRequest;

import com.albelix.module.BLModule;
import com.albelix.module.Module;
import com.albelix.utils.SourceInfo;
import com.albelix.v2.sessionDetail.viewmodel.ToolbarController;

import app.login.BaseLoginActivity;

import org.parceler.Parcels;

import app.user.AppUserModel;

import repository.UserRepository;

public class BLLoginActivity extends BaseLoginActivity {
    public final ErrorCallback loginCallback = new ErrorCallback(this,22);

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        ToolbarController controller = new ToolbarController(29);
        controller.data = this.getModule().getLoginSettings();
        // Assigned before super.onCreate, so the base class already has the settings when its
        // onCreate runs.
        this.sessionViewModel = controller;
        super.onCreate(savedInstanceState);
    }


    @Override
    public final void doLogin() {
        BLModule module = (BLModule) getModule();
        String baseURL = module.getBaseUrl();
        LoginCall loginCall = new LoginCall(baseURL, this.loginCallback, 0);
        loginCall.method = 1;
        loginCall.email = this.username;
        loginCall.password = this.password;
        loginCall.addParam("apikey", ((BLModule) getModule()).getApiKey());
        loginCall.providerId = this.getModule().getIdentityProviderId();
        loginCall.execute();
    }

    /**
     * Values come from the user stored for the module's provider, not from the user argument,
     * which goes only to the dispatcher. externalId and username are sent only when a stored user
     * exists, providerId only when there is a module, and sourceType always. putObject takes the
     * value first and the key second, the reverse of putString.
     */
    public static void postExternalUserDetails(BLLoginActivity activity, AppUserModel user) {
        ServiceRequest serviceRequest = new ServiceRequest(new LoginCallbackDispatcher(activity, user, 1), 15, (byte) 0);
        AppUserModel userByProviderId = null;
        if (activity.getModule() != null && activity.getModule().getProviderIdAsString() != null) {
            userByProviderId = UserRepository.getUserByProviderId(activity.getModule().getProviderIdAsString());
        }

        if (userByProviderId != null) {
            serviceRequest.putString("externalId", userByProviderId.getMemberId());
        }

        if (activity.getModule() != null) {
            serviceRequest.putObject(activity.getModule().getIdentityProviderId(), "providerId");
        }

        if (userByProviderId != null) {
            serviceRequest.putString("username", userByProviderId.getUserName());
        }

        serviceRequest.putObject(activity.getSourceInfo().getSourceType(), "sourceType");
        serviceRequest.execute();
    }

    public static void startLoginActivity(Activity source, Module module, SourceInfo si) {
        Intent intent = new Intent(source, BLLoginActivity.class);
        intent.putExtra("Module_PARCEL_KEY", Parcels.wrap(BLModule.class, module));
        intent.putExtra("SourceInfo_PARCEL_KEY", Parcels.wrap(SourceInfo.class, si));
        // Uses request code 112. BLActivityScheduleList reloads on return only when the result
        // code is 5, because its other reload case needs request code 23.
        source.startActivityForResult(intent, 112);
    }
}
