/*
 * Runs the GS login as a chain of requests. login starts it with the credentials. sendLoginEvent,
 * updateExternalProfile, syncProfile and finishLogin are the later steps, reached through the
 * replies' callbacks. The public fields, currentUser above all, carry state between those steps,
 * and the static methods take the activity explicitly so listener objects can start them.
 * loadGlobalInfo runs at creation with its own progress indicator.
 */
package com.albelix.gsActivity;

import android.content.Context;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;

import accounts.AccountRequest;
import app.activities.LoginButtonListener;
import app.activities.LoginCallbacks;
import app.activities.GsIdentityTokenCallbacks;
import app.booking2.ScheduleBaseActivity;
import app.clubs.ServiceRequest;
import app.config.AppConfig;
import app.login.EditorActionDispatcher;
import app.ralrilix.GsRequest;
import app.schedule2.ScheduleInfo;
import app.user.AppUserModel;

import com.albelix.abbeycroftleisure.R;
import com.albelix.myfitapplib.model.gs.GSGlobalInfo;
import com.albelix.utils.AnalyticsEventRecorder;
import com.albelix.utils.AppUtils;
import com.albelix.utils.EventSourceType;

import request.ApiError;
import request.BaseRequest;
import request.RequestCallback;
import response.BookingResponseHandler;
import response.LoginResponseHandler;

/**
 * Username and password login for a GS module. A validated login is followed by a token request,
 * the external profile update and the identity sync; the screen then closes with result 4.
 */
public class GSLoginActivity extends ScheduleBaseActivity {

    public static final int[] loginButtonIds = {R.id.gs_login_btn1, R.id.gs_login_btn2, R.id.gs_login_btn3, R.id.gs_login_btn4};
    public String username;
    public String password;
    public AppUserModel currentUser;
    /** Identity provider sent with the login log event; null means the module's own. */
    public Integer providerId;
    public GSGlobalInfo globalInfo;

    /**
     * Reads and checks both fields, then sends the login. An empty field gets the focus and a
     * message, and nothing is sent.
     */
    public static void login(GSLoginActivity activity) {
        EditText usernameView = activity.findViewById(R.id.gs_login_username);
        EditText passwordView = activity.findViewById(R.id.gs_login_password);
        // The username is trimmed, but the password is taken exactly as typed, so leading or
        // trailing spaces stay part of it.
        activity.username = usernameView.getText().toString().trim();
        activity.password = passwordView.getText().toString();
        // For example, a username of only spaces trims to length 0 and is refused here.
        if (activity.username.length() == 0) {
            usernameView.setError(activity.getString(R.string.gs_activity_login_username_mandatory_error));
            usernameView.requestFocus();
            return;
        }
        if (activity.password.length() == 0) {
            passwordView.setError(activity.getString(R.string.gs_activity_login_password_mandatory_error));
            passwordView.requestFocus();
            return;
        }
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(passwordView.getWindowToken(), 0);
        activity.showProgress();
        // Mode 0 LoginCallbacks is given the username. The credentials go out as the "user" and
        // "pw" headers.
        LoginResponseHandler request = new LoginResponseHandler(new LoginCallbacks(activity, activity.username, 0), 0);
        request.addHeader("user", activity.username);
        request.addHeader("pw", activity.password);
        // The request carries the module's provider id, as loadGlobalInfo's request does.
        request.providerId = activity.getModule().getProviderIdAsString();
        request.execute();
    }

    /**
     * Registers the logged-in member as an end-user identity of this provider. The reply goes to
     * GsIdentityTokenCallbacks, which syncs the profile and finishes the login.
     */
    public static void sendLoginEvent(GSLoginActivity activity) {
        ServiceRequest serviceRequest = new ServiceRequest(new GsIdentityTokenCallbacks(activity, 0), 15, (byte) 0);
        // Without currentUser, the request goes out without externalId and username.
        if (activity.currentUser != null) {
            serviceRequest.putString("externalId", activity.currentUser.getMemberId());
            serviceRequest.putString("username", activity.currentUser.getUserName());
        }
        if (activity.getModule() != null) {
            // putObject takes the value first and the key second, the reverse of putString.
            serviceRequest.putObject(activity.getModule().getIdentityProviderId(), "providerId");
        }
        serviceRequest.putObject(activity.getSourceInfo().getSourceType(), "sourceType");
        serviceRequest.execute();
    }

    public final AnalyticsEventRecorder createEventRecorder(GsRequest request) {
        // Public entry to the inherited buildRequestLog.
        return buildRequestLog(request);
    }

    /** Sends the GS token to the account service; the reply updates currentUser. */
    public final void updateExternalProfile(String jwtToken) {
        // Uses mode 1 of LoginCallbacks, given the token in place of a username.
        AccountRequest request = new AccountRequest(jwtToken, new LoginCallbacks(this, jwtToken, 1));
        request.execute();
    }

    public final void syncProfile(AppUserModel user) {
        // With a null user, no profile token is fetched.
        if (user != null) {
            fetchProfileToken();
        }
    }

    /** Logs the login and closes the screen with result 4, which callers treat as logged in. */
    public final void finishLogin(AppUserModel user, Integer identityProviderId, EventSourceType sourceType) {
        // Logging comes first. Then the progress is hidden and result 4 is set before finish, so
        // the caller's onActivityResult sees 4.
        logEvent(user, identityProviderId, sourceType);
        hideProgress();
        setResult(4);
        finish();
    }

    /** Loads the module's global info, which holds the labels and keyboards of the login fields. */
    public final void loadGlobalInfo() {
        // Each reply path hides the progress again on the UI thread.
        showProgress();
        BookingResponseHandler request = new BookingResponseHandler(new RequestCallback() {
            @Override
            public void onRequestSucceeded(BaseRequest baseRequest, Object result) {
                // The reply is handled inside runOnUiThread, so globalInfo is set and the view is
                // touched on the UI thread.
                runOnUiThread(() -> {
                    globalInfo = ((ScheduleInfo) result).globalInfo;
                    hideProgress();
                });
            }

            @Override
            public void onRequestFailed(BaseRequest baseRequest, ApiError error) {
                // A failed load leaves globalInfo as it was, which is null on a first load.
                runOnUiThread(() -> hideProgress());
            }
        }, 1);
        // the provider's session list answers with the global info the request asks for
        request.url = AppConfig.getInstance().getRalriLix() + "/api/session";
        // scopeIds is the module's first parameter.
        request.addParam("scopeIds", getModule().getParam1());
        request.addParam("globalInfo", "1");
        request.providerId = getModule().getProviderIdAsString();
        request.execute();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.base_login_view);
        AppUtils.configureActivity(this, true);
        setupToolbar();
        setTitle(getString(R.string.GS_LOGINVIEW_TITLE));
        findViewById(R.id.view_container).setVisibility(View.VISIBLE);
        Button loginButton = findViewById(R.id.gs_login_btn_login);
        loginButton.setOnClickListener(new LoginButtonListener(this, 1));
        EditText passwordView = findViewById(R.id.gs_login_password);
        passwordView.setOnEditorActionListener(new EditorActionDispatcher(this, 2));
        // Started on every create, including after recreation, so the labels load again.
        loadGlobalInfo();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // Finishing here sets no result, so the caller gets RESULT_CANCELED rather than 4.
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
