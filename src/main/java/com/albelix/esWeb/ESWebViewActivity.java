/*
 * Extends the shared web view screen with a one-time member sync. Each onCreate checks the
 * "SyncESUserIdStatus" preference before trying the sync.
 */
package com.albelix.esWeb;

import android.os.Bundle;

import app.config.AppConfig;
import app.runnables.DispatchRunnable;
import app.user.AppUserModel;

import com.albelix.myfitapplib.ActivityWebView;

import provider.UserSyncCallback;
import repository.UserRepository;

/**
 * The web view screen used for ES provider modules; it behaves as {@link ActivityWebView}, and
 * once tells the server which of the provider's members the signed-in user is (DispatchRunnable
 * 24 sends it and sets SyncESUserIdStatus).
 */
public class ESWebViewActivity extends ActivityWebView {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (AppConfig.getInstance().getPreferences().getBoolean("SyncESUserIdStatus", false)) {
            return;
        }
        AppUserModel user = UserRepository.getUserByProviderId(getWebModule().getProviderIdAsString());
        // Without a stored user or member id nothing is sent and the flag stays unset here, so the
        // next open tries again.
        if (user != null && user.getMemberId() != null) {
            // A new thread keeps the request off the main thread that onCreate runs on.
            new Thread(new DispatchRunnable(new UserSyncCallback(this, user), 24)).start();
        }
    }
}
