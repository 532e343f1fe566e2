/*
 * Lazily created singleton that links pending external logins to the app user, one at a time.
 * syncAccounts takes the first provider id from AppConfig's pending list, builds an account
 * request from that provider's stored user and sends it. The request's MultiCallback carries this
 * manager and the provider id. isSyncing stops a second request until it is cleared, so
 * syncAccounts can be called repeatedly and each call handles at most one provider.
 */
package com.albelix.utils;

import accounts.AccountRequest;

import app.config.AppConfig;
import app.user.AppUserModel;

import com.albelix.mfClass.MultiCallback;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

import repository.UserRepository;

/**
 * Links external logins that were made outside the app to the app's own user, one pending
 * provider at a time, like the splash does on start.
 */
public final class AccountSyncManager {

    public static AccountSyncManager instance;

    /** True while a link request is running; its callback clears it. */
    public boolean isSyncing;

    public static AccountSyncManager getInstance() {
        // Created on first call and kept in the public static field, which other code may read or
        // set directly.
        if (instance == null) {
            instance = new AccountSyncManager();
        }
        return instance;
    }

    /**
     * Sends the identity of the first pending external user to be added to the app's user; the
     * pending entry is removed once that succeeds. Does nothing while a request is running.
     */
    public void syncAccounts() {
        if (isSyncing) {
            return;
        }
        ArrayList<String> pending = AppConfig.getInstance().getPendingExternalUsers();
        if (pending.isEmpty()) {
            return;
        }
        String providerId = pending.get(0);
        AppUserModel externalUser = UserRepository.getUserByProviderId(providerId);
        if (externalUser == null) {
            // A provider with no stored user cannot be linked, so it is dropped from the list and
            // nothing is sent. The next call then moves to the following provider.
            AppConfig.getInstance().removePendingExternalUser(providerId);
            return;
        }
        // Set before the request is built and sent, so a call that arrives meanwhile returns at
        // the first check.
        isSyncing = true;
        AccountRequest request = new AccountRequest(externalUser.getToken(), new MultiCallback(18, this, providerId));
        AppUserModel mfUser = UserRepository.getMFUserForCurrentAccount();
        // Without an app user for the current account, the request carries only the external
        // identity and profile, with no id.
        if (mfUser != null) {
            request.addParam("id", mfUser.getMemberId());
        }
        try {
            JSONObject externalIdentity = new JSONObject();
            externalIdentity.put("id", externalUser.getMemberId());
            externalIdentity.put("providerId", externalUser.getProviderId());
            externalIdentity.put("type", 1);
            request.addParam("externalIdentity", externalIdentity);
            JSONObject profile = new JSONObject();
            profile.put("username", externalUser.getUserName());
            request.addParam("profile", profile);
        } catch (JSONException e) {
            // A JSON failure is only printed; the request is still sent with whatever params were
            // added before it.
            e.printStackTrace();
        }
        request.send();
    }
}
