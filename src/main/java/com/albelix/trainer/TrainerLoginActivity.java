/*
 * Staff login screen built on BaseLoginActivity. onCreate asks for the staff login config of the
 * current account, when one is set, before the base screen is created. setupLoginPage turns
 * loginSettings into a JSON settings object, using string resources for any missing text. It hands
 * the result to the views through a ToolbarController stored as sessionViewModel. doLogin sends
 * the entered username and password as an AccountRequest that reports back through a
 * LoginCallback.
 */
package com.albelix.trainer;

import android.os.Bundle;

import accounts.AccountRequest;
import callbacks.LoginCallback;
import app.config.AppConfig;
import app.dispatch2.ProviderCallback;
import app.login.BaseLoginActivity;
import app.clubs.ServiceRequest;

import com.albelix.abbeycroftleisure.R;
import com.albelix.module.LoginSettings;
import com.albelix.myfitapplib.App;
import com.albelix.myfitapplib.Preferences;
import com.albelix.v2.sessionDetail.viewmodel.ToolbarController;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.ComposeUtils;

public class TrainerLoginActivity extends BaseLoginActivity {

    /**
     * Holds custom login texts; setupLoginPage replaces any null or empty text with a string
     * resource.
     */
    public LoginSettings loginSettings = new LoginSettings();

    /**
     * status is unboxed, so it must not be null. When it is false, or loginSettings is null, only
     * the title and an empty buttons list are set.
     */
    public final void setupLoginPage(Boolean status) {
        JSONObject loginSettings = new JSONObject();
        if(status && this.loginSettings != null) {
            try {
                // Each of the four texts uses the custom value only when it is non-empty; for
                // example, a loginText of "" falls back to mf_staff_login_page_title.
                if(this.loginSettings.getLoginText() != null && !this.loginSettings.getLoginText().isEmpty()) {
                    loginSettings.put("loginText",this.loginSettings.getLoginText());
                } else {
                    loginSettings.put("loginText",getString(R.string.mf_staff_login_page_title));
                }
                if(this.loginSettings.getUserNameLabel() != null && !this.loginSettings.getUserNameLabel().isEmpty()) {
                    loginSettings.put("userNameLabel",this.loginSettings.getUserNameLabel());
                } else {
                    loginSettings.put("userNameLabel",getString(R.string.bl_username_hint));
                }
                if(this.loginSettings.getPasswordLabel() != null && !this.loginSettings.getPasswordLabel().isEmpty()) {
                    loginSettings.put("passwordLabel",this.loginSettings.getPasswordLabel());
                } else {
                    loginSettings.put("passwordLabel",getString(R.string.bl_password_hint));
                }
                if(this.loginSettings.getLoginButtonText() != null && !this.loginSettings.getLoginButtonText().isEmpty()) {
                    loginSettings.put("loginButtonText",this.loginSettings.getLoginButtonText());
                } else {
                    loginSettings.put("loginButtonText",getString(R.string.gs_activity_login_title));
                }
                // The buttons list is always sent empty, on both branches.
                loginSettings.put("buttons", new JSONArray());
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else {
            try {
                loginSettings.put("loginText",getString(R.string.mf_staff_login_page_title));
                loginSettings.put("buttons", new JSONArray());
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        ToolbarController handler = new ToolbarController(29);
        com.albelix.module.LoginSettings settings1 = new com.albelix.module.LoginSettings(loginSettings);
        handler.data = settings1;
        // sessionViewModel must be assigned before setupViews, which builds the views from these
        // settings.
        sessionViewModel = handler;
        setupViews();
    }

    @Override
    public final void doLogin() {

        // The result is delivered to this activity through a LoginCallback with role 21.
        AccountRequest request = new AccountRequest(new LoginCallback(this, 21));

        request.identifier = this.password;

        request.addParam("username", this.username);
        request.addParam("password", this.password);

        String accountId = AppConfig.getCurrentAccountId();

        // Like the trainer sign-in in CockpitWebViewActivity, the account id is added only when
        // one is set.
        if (accountId != null) {
            request.addParam("accountId", accountId);
        }

        request.send();

        showProgress();
    }

    @Override
    public final void onCreate(Bundle savedInstance) {
        this.checkStarted = true;
        String accountId = AppConfig.getCurrentAccountId();
        if(accountId != null) {
            // The config URL is the API base plus "/proxy/staffLogin/config/" plus the account id,
            // so account "42" gives base + "/proxy/staffLogin/config/42". The reply goes to a
            // ProviderCallback with role 0, and no request is made without an account.
            ServiceRequest serviceRequest = new ServiceRequest(new ProviderCallback(this,0),11, '\0');
            serviceRequest.url = ComposeUtils.concatStrings(Preferences.getApiBaseUrl(App.instance), "/proxy/staffLogin/config/", accountId);
            serviceRequest.execute();
            showProgress();
        }
        super.onCreate(savedInstance);
        getSupportActionBar().setTitle(getString(R.string.profile_staff_login));
    }
}
