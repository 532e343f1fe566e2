/*
 * Builds the username and password login screen shared by concrete login activities, which supply
 * the sign-in itself in doLogin. onCreate inflates the layout, reads an optional "msg" extra into
 * message, then either builds the form with setupViews or only shows progress, depending on
 * checkStarted. setupViews fills the hints, button text, an optional title and the
 * identity-provider buttons from the LoginSettings in sessionViewModel.data, and wires the
 * password field's Done action to attemptLogin. attemptLogin checks the fields and stores them in
 * username and password before calling doLogin. clearAndFinish empties the fields and closes the
 * screen with result code 5.
 */
package app.login;

import app.saveable.LoginSettingsManager;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.clubs.ClubActionClickListener;
import app.config.AppConfig;
import app.dialogs.DialogActionListener;
import app.user.AppUserModel;

import com.albelix.abbeycroftleisure.R;
import com.albelix.login.LoginViewButton;
import com.albelix.module.LoginSettings;
import com.albelix.utils.AnalyticsEventRecorder;
import com.albelix.utils.AppUtils;
import app.map.binder.BaseActivity;
import com.albelix.v2.sessionDetail.viewmodel.ToolbarController;

import adapters.AdapterClickListener;

import repository.UserRepository;

import java.util.ArrayList;

public abstract class BaseLoginActivity extends BaseActivity
{
    /**
     * Slots that setupViews fills in order: the first configured provider button uses
     * gs_login_btn1, the second uses gs_login_btn2, and so on.
     */
    public static final int[] loginButtonIds = {R.id.gs_login_btn1, R.id.gs_login_btn2, R.id.gs_login_btn3, R.id.gs_login_btn4};
    /**
     * attemptLogin sets this from the field just before doLogin; the username is trimmed, while
     * the password is kept exactly as typed.
     */
    public String username=null;
    public String password=null;
    public Boolean lastCheck = false;
    /**
     * Taken from the "msg" intent extra; when it is non-empty, setupViews shows it in an alert
     * titled with the login string.
     */
    public String message;
    /**
     * While checkStarted is true and lastCheck is false, the form is not built and only the
     * progress indicator is shown.
     */
    public Boolean checkStarted = false;
    /**
     * Its data is cast to LoginSettings wherever it is read; when it or its data is null, the
     * screen uses the bundled default hints.
     */
    public ToolbarController sessionViewModel;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.base_login_view);
        AppUtils.configureActivity(this, true);
        setupToolbar();
        getSupportActionBar().setTitle(getString(R.string.GS_LOGINVIEW_TITLE));
        Bundle extras=getIntent().getExtras();
        if(extras != null) {
            message=extras.getString("msg");
        }
        // When a check is already running, the form is skipped and only progress is shown.
        if(!checkStarted) this.setupViews();
        else showProgress();
    }

    public final void setupViews() {
        // Same gate as in onCreate, but once lastCheck is true the form is built even though
        // checkStarted stays set.
        if(checkStarted && !lastCheck) showProgress();
        else {
            hideProgress();
            LinearLayout layout=(LinearLayout) findViewById(R.id.view_container);
            if(layout!=null)layout.setVisibility(View.VISIBLE);
            Button loginButton = findViewById(R.id.gs_login_btn_login);
            if(loginButton != null)loginButton.setOnClickListener(new AdapterClickListener(BaseLoginActivity.this, 1));

            EditText usernameView = null;
            try {
                usernameView = findViewById(R.id.gs_login_username);
            } catch (Exception ignored) {
            }

            // The default hint is set first so it stays in place when no settings exist; the
            // branches below may replace it.
            usernameView.setHint(getString(R.string.bl_username_hint));
            EditText passwordView = null;
            try {
                passwordView = findViewById(R.id.gs_login_password);
            } catch (Exception ignored) {
            }
            // Each label from the settings is used only when it is non-empty. For example, an
            // empty getLoginButtonText() gives the button the gs_activity_login_title string
            // instead.
            if(sessionViewModel!=null && sessionViewModel.data!=null) {
                String btnText= ((LoginSettings) sessionViewModel.data).getLoginButtonText();
                if (!btnText.isEmpty()) {
                    loginButton.setText(((LoginSettings) sessionViewModel.data).getLoginButtonText());
                } else {
                    loginButton.setText(getString(R.string.gs_activity_login_title));
                }
                String usernameLabel=((LoginSettings) sessionViewModel.data).getUserNameLabel();
                if(!usernameLabel.isEmpty()){
                    usernameView.setHint(usernameLabel);
                }else {
                    usernameView.setHint(getString(R.string.bl_username_hint));
                }
                String passwordLabel=((LoginSettings) sessionViewModel.data).getPasswordLabel();
                if(!passwordLabel.isEmpty()) {
                    passwordView.setHint(passwordLabel);
                }else {
                    passwordView.setHint(getString(R.string.bl_password_hint));
                }
            }
            else{
                usernameView.setHint(getString(R.string.bl_username_hint));
                passwordView.setHint(getString(R.string.bl_password_hint));
            }
            // Mode 0 makes the keyboard's Done action on the password field call attemptLogin for
            // this activity.
            passwordView.setOnEditorActionListener(new EditorActionDispatcher(this, 0));

            if (sessionViewModel != null) {
                if (sessionViewModel.data != null) {
                    // The LoginSettingsManager singleton only decides whether provider buttons
                    // appear; the buttons placed on screen come from sessionViewModel's settings.
                    boolean showIDPButtons = LoginSettingsManager.getInstance().buttons != null;
                    TextView titleView = findViewById(R.id.title_view);
                    // The title view is made visible only when the settings carry login text.
                    if (((LoginSettings) sessionViewModel.data).getLoginText() != null) {
                        titleView.setText(((LoginSettings) sessionViewModel.data).getLoginText());
                        titleView.setVisibility(View.VISIBLE);
                    }
                    if (showIDPButtons) {
                        ArrayList<LoginViewButton> arr = ((LoginSettings) sessionViewModel.data).buttons;
                        int idpButtonCount = 0;
                        // Each provider button takes the next id slot, shows its label, and is
                        // passed to a ClubActionClickListener with action 14.
                        for (LoginViewButton btn : arr) {
                            Button unpw_button = findViewById(loginButtonIds[idpButtonCount]);
                            unpw_button.setText(btn.getLabel());
                            unpw_button.setVisibility(View.VISIBLE);
                            unpw_button.setOnClickListener(new ClubActionClickListener(14, this, btn));
                            idpButtonCount++;
                        }
                    }
                }
            }
            // The alert appears on every setupViews pass while message stays non-empty.
            if (message != null && message.length() > 0) {
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                builder.setMessage(message).setTitle(R.string.login);
                builder.setPositiveButton(R.string.ok, new DialogActionListener(1));
                AlertDialog dialog = builder.create();
                dialog.show();
            }
            if (getModule() != null) {
                if (getModule().getIdentityProviderId() > 0) {
                    int identityProviderId = getModule().getIdentityProviderId();
                }
            }
        }
    }


    /**
     * Performs the sign-in with username and password. attemptLogin calls it only after both
     * fields pass the empty checks.
     */
    public abstract void doLogin();
    /**
     * Checks the username and then the password. On the first empty field it shows a toast at the
     * top, focuses that field and requests the soft keyboard, so doLogin is not reached. For
     * example, a username of "  bob " is stored as "bob", while a password of "  " is kept as
     * typed and counts as non-empty.
     */
    public static void attemptLogin(BaseLoginActivity loginActivity) {
        EditText usernameView = null;
        try {
            usernameView = loginActivity.findViewById(R.id.gs_login_username);
        } catch (Exception ignored){}

        loginActivity.username = usernameView.getText().toString().trim();

        InputMethodManager imm=(InputMethodManager) loginActivity.getSystemService(INPUT_METHOD_SERVICE);
        if( loginActivity.username== null || loginActivity.username.length()==0 ) {
            loginActivity.showMessage(R.string.gs_activity_login_username_mandatory_error, Gravity.TOP);

            usernameView.requestFocus();
            imm.showSoftInput(usernameView, InputMethodManager.SHOW_IMPLICIT);
        }
        else {
            EditText passwordView = null;
            try {
                passwordView = loginActivity.findViewById(R.id.gs_login_password);
            } catch (Exception ignored){}

            loginActivity.password = passwordView.getText().toString();
            if( loginActivity.password== null || loginActivity.password.length()==0 ) {
                loginActivity.showMessage(R.string.gs_activity_login_password_mandatory_error, Gravity.TOP);
                passwordView.requestFocus();
                imm.showSoftInput(passwordView, InputMethodManager.SHOW_IMPLICIT);
            }
            else {
                // The keyboard is hidden for both fields before the sign-in starts.
                imm.hideSoftInputFromWindow(usernameView.getWindowToken(), 0);
                imm.hideSoftInputFromWindow(passwordView.getWindowToken(), 0);
                loginActivity.doLogin();
                // Progress is shown only after doLogin returns, so the subclass's call starts
                // first.
                loginActivity.showProgress();
            }
        }
    }

    /** Shows the message as a short toast placed at the given gravity. */
    public final void showMessage(int resId, int gravity) {
        android.widget.Toast toast = android.widget.Toast.makeText(this, resId, android.widget.Toast.LENGTH_SHORT);
        toast.setGravity(gravity, 0, 0);
        toast.show();
    }

    /**
     * Builds this screen's analytics event. The module's provider id is added as
     * externalIdentityProvider, and when a stored user matches that provider id, its member id is
     * added as externalIdentityId.
     */
    @Override
    public final AnalyticsEventRecorder createEvent(){
        AnalyticsEventRecorder params=new AnalyticsEventRecorder();
        params.module = getModule();
        params.putHeadParam(getModule().getProviderIdAsString(), "externalIdentityProvider");
        params.putSourceParams(getSourceParams());
        AppUserModel user= UserRepository.getUserByProviderId(getModule().getProviderIdAsString());
        if(user!=null){
            params.putHeadParam(user.getMemberId(), "externalIdentityId");
        }
        return  params;
    }

    /**
     * Empties both fields, hides progress, sets result code 5 with an empty Intent and finishes.
     * The password field is cleared inside the same NullPointerException block as the username, so
     * it is left untouched if clearing the username throws.
     */
    public final void clearAndFinish() {
        EditText userEt = null, pwdEt = null;
        try {
            userEt = findViewById(R.id.gs_login_username);
        } catch (Exception ignored){}
        try{
            userEt.setText(null);
            try {
                pwdEt = findViewById(R.id.gs_login_password);
            } catch (Exception ignored){}
            pwdEt.setText(null);
        } catch (NullPointerException ignored){}
        try{
            hideProgress();
            setResult(5, new Intent());

            { //licence check
                // When the screen was started with LICENCE_CHECK_ACTION set to true, it publishes
                // true on AppConfig's eventSubject before finish.
                if (getIntent().getBooleanExtra("LICENCE_CHECK_ACTION", false)) {
                    AppConfig.getInstance().eventSubject.onNext(true);
                }
            }

            finish();
        } catch (NullPointerException e) {}
    }
}
