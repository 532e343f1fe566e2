package com.albelix.utils;

import callback.BaseCallback;
import app.config.AppConfig;
import failure.ApiException;
import response.SubscriptionResponse;

public final class AppInstallationUpdateCallback extends BaseCallback {
    @Override
    public final void onFailure(final ApiException apiException) {

    }

    @Override
    public final void onResponse(final SubscriptionResponse response) {
        // On errors it returns early, so the flag stays true.
        if (response.hasErrors()) {
            return;
        }
        // The identity is fetched only when data came back and a user is signed in. The flag is
        // cleared on every response without errors.
        if(response.data != null && AppConfig.getInstance().getMfUser() != null){
            AppInstallationManager.fetchUserIdentity();
        }
        AppConfig.setNeedToUpdateInstallation(false);
    }
}
