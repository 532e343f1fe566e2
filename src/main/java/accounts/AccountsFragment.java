/*
 * Shows the user's linked accounts in a list and drives login to the external provider that owns
 * them. onViewCreated binds the list and buttons, then starts loginWithProvider and a
 * ServiceRequest. loginWithProvider may first load provider settings, then logs in through the
 * provider's own endpoint, and finally sends an AccountRequest carrying loginToken.
 * buildAccountItems needs accountsData set and reads userInfo; it refills the shared items list,
 * toggles the login, logout and delete controls, and sets the logout margin. The delete icon lives
 * in the hosting AccountsActivity, and a confirmed deletion comes back through onActivityResult
 * under request code 1080.
 */
package accounts;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import androidx.compose.foundation.text.PartnerTokenRetryCallback;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.albelix.accounts.AccountsActivity;
import com.albelix.v2.userProfile.view.DeleteAccountConfirmationActivity;
import com.albelix.module.BLModule;
import com.albelix.module.GSActivityModule;
import com.albelix.module.LegendModule;
import com.albelix.module.Module;
import com.albelix.trainer.model.Trainer;
import com.albelix.utils.BaseModuleFragment;
import com.albelix.utils.FlashMessage;
import com.albelix.utils.LoginFlowHandler;

import app.clubs.ActivityClickListener;
import app.clubs.ServiceRequest;
import app.playlist.SectionAdapter;
import app.config.AppConfig;
import app.user.AppUserModel;
import app.settings.AccountDeletionSettings;
import app.map.binder.ProviderSettingsRequest;
import app.legend.api.LoginRequest;
import app.clerk.LoginPresenter;
import app.ralrilix.GsRequest;
import app.ralrilix.GsTokenRequest;
import booking.api.LoginCall;
import app.auth2.ApiRequest;
import app.data.MultiTypeHolder;
import app.dispatch.DialogButtonListener;
import repository.UserRepository;

import java.util.ArrayList;

public class AccountsFragment extends BaseModuleFragment {

    public FlashMessage flashMessage;
    public RecyclerView recyclerView;

    /**
     * Row objects for the adapter; onViewCreated hands this same list instance to accountsAdapter,
     * so buildAccountItems clears and refills it in place.
     */
    public final ArrayList items = new ArrayList();
    public boolean loading = false;

    public Button logoutButton;
    public Button loginButton;
    /**
     * Must be non-null before buildAccountItems runs, because that method reads its identity and
     * accounts without checks.
     */
    public UserProfile accountsData = null;
    /**
     * Null, or deletionEnabled false, keeps the delete icon hidden and gives the logout button a
     * 16dip bottom margin.
     */
    public AccountDeletionSettings userInfo = null;
    public SectionAdapter accountsAdapter;
    /**
     * Saved in onCreateView so onActivityResult can show the progress wheel over it.
     */
    public ViewGroup parentContainer = null;
    /**
     * Empty means no provider token yet, which sends loginWithProvider into the per-provider login
     * branch; any non-empty value skips straight to the account request.
     */
    public String loginToken = "";
    /**
     * Null while an external user exists makes loginWithProvider fetch provider settings first;
     * the legend, gs and bl branches cast it to their module type.
     */
    public Module providerModule;


    public final void setDeleteButtonVisible(Boolean visible) {

        // The icon is in the activity's layout, not this fragment's view; the method does nothing
        // when detached or when the icon is missing.
        AccountsActivity activity = (AccountsActivity) getActivity();
        if (activity != null) {
            ImageView deleteButton = (ImageView) activity.findViewById(com.albelix.abbeycroftleisure.R.id.deleteButton);
            if (deleteButton != null)
                deleteButton.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    public final void loginWithProvider() {

        // With no current user there is nothing to log in, and the method returns before showing
        // the progress wheel.
        final AppUserModel appUserModel = AppConfig.getInstance().getMfUser();
        if (appUserModel == null)
            return;

        final AppUserModel externalUser = UserRepository.getFirstExternalUserForCurrentAccount();
        AccountsActivity activity = (AccountsActivity) this.getActivity();
        activity.showProgressWheel();
        // The provider branches below need providerModule, so this request is sent instead and the
        // method returns without logging in.
        if ((externalUser != null) && (providerModule == null)) {
            String providerId = externalUser.getProviderId();

            ProviderSettingsRequest request = new ProviderSettingsRequest(providerId, new MainThreadCallback(AccountsFragment.this, 1));

            request.execute();
            return;
        }

        // Type strings are compared case-sensitively: "legend", "gs" and "bl" in lower case, "ES"
        // in upper case; any other type sends the account request with the still-empty token.
        if (externalUser != null && externalUser.getProviderType() != null && loginToken.isEmpty()) {
            if (externalUser.getProviderType().equals("legend")) {
                LegendModule legendModule = (LegendModule) this.providerModule;
                LoginRequest request = new LoginRequest(AppConfig.getInstance().getLegendOauthAccessTokenUrl(), new MainThreadCallback(AccountsFragment.this, 0));
                request.addBodyParam("username", externalUser.getUserName());
                request.addBodyParam("password", externalUser.getPassword());
                request.providerId = externalUser.getProviderId();
                request.execute();
            } else if (externalUser.getProviderType().equals("gs")) {
                // With Clerk enabled, the partner token comes from LoginPresenter and the GS token
                // request is skipped.
                if (Boolean.TRUE.equals(AppConfig.getInstance().isClerkEnabled())) {
                    LoginPresenter.partnerToken(externalUser.getProviderId(), new PartnerTokenRetryCallback(4, this, externalUser));
                    return;
                }
                GSActivityModule gsActivityModule = (GSActivityModule) providerModule;
                GsRequest request = new GsTokenRequest(new AccountsCallbacks(AccountsFragment.this, 1));
                request.providerId = externalUser.getProviderId();
                request.execute();
            } else if (externalUser.getProviderType().equals("bl")) {
                BLModule blModule = (BLModule) providerModule;
                // The login uses the module's base URL, identity provider id and API key header,
                // together with the stored user name and password.
                LoginCall loginCall = new LoginCall(blModule.getBaseUrl(), new AccountsActivityCallbacks(AccountsFragment.this, 2), 0);
                loginCall.method = 1;
                loginCall.email = externalUser.getUserName();
                loginCall.password = externalUser.getPassword();
                loginCall.providerId = blModule.getIdentityProviderId();
                loginCall.addHeader("apikey", blModule.getApiKey());
                loginCall.execute();
            } else if (externalUser.getProviderType().equals("ES")) {
                // ES accounts use a fixed token value, which the next call sends to the account request
                loginToken = "token";
                // The re-entry ends because loginToken is now non-empty, so it lands in the final
                // else and sends the account request with this token and the provider type.
                loginWithProvider();
            } else {
                ApiRequest apiRequest = new AccountRequest(appUserModel.getMemberId(), 0, new AccountsActivityCallbacks(AccountsFragment.this, 1));
                apiRequest.addParam("token", loginToken);
                apiRequest.addParam("providertype", UserRepository.getProviderName(externalUser));
                apiRequest.send();
            }
        } else {
            // Reached with no external user, with an external user that has no type, or with a
            // token already set; providertype is added only when an external user exists, and with
            // no external user the token sent may be empty.
            ApiRequest apiRequest = new AccountRequest(appUserModel.getMemberId(), 0, new AccountsActivityCallbacks(AccountsFragment.this, 1));
            apiRequest.addParam("token", loginToken);
            if (externalUser != null) {
                apiRequest.addParam("providertype", UserRepository.getProviderName(externalUser));
            }
            apiRequest.send();
        }
    }

    public final void onLogoutChoice(int which) {

        // Any choice other than 2 starts the "master.login" flow; 2 removes the trainer and
        // confirms the logout in a dialog.
        if (which != 2) {
            LoginFlowHandler loginFlowHandler = LoginFlowHandler.getInstance();
            loginFlowHandler.start(AccountsFragment.this.getActivity(), "master.login", null, null, new AccountsActivityCallbacks(AccountsFragment.this, 0));

        } else {

            Trainer.remove();
            // Rebuilt before the dialog so that the staff row, which depends on
            // Trainer.getTrainerFromLocalStore, is refreshed.
            buildAccountItems();
            hideProgressWheel();
            androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(getActivity());
            builder.setMessage(getString(com.albelix.abbeycroftleisure.R.string.mf_trainer_logout_success_message));
            builder.setTitle(getString(com.albelix.abbeycroftleisure.R.string.mf_trainer_logout_success_title));
            builder.setPositiveButton(com.albelix.abbeycroftleisure.R.string.GS_BOOKING_LOGOUT_MSG_OK_BTN, new DialogButtonListener(27));
            builder.create().show();

        }

    }

    public final void buildAccountItems() {

        // Rows are added in a fixed order: at most one leading group from the branch below, then
        // one row per member account, then an optional staff row; attempts holds the row kind
        // marked in the inline comments.
        items.clear();

        if (accountsData.identity != null) {
            RequestState state = new RequestState();
            state.attempts = 6; // identity
            state.source = accountsData;
            items.add(state);
        } else if (CommonUtils.getBooleanPreference("SHARED_PREFERENCE_APP_ENABLED_MASTER_IDENNTITY", false)) {
            RequestState state = new RequestState();
            state.attempts = 2;
            items.add(state);
        } else if (accountsData.accounts.size() == 0) {
            RequestState state = new RequestState();
            state.attempts = 5; // section header
            state.errorText = getString(com.albelix.abbeycroftleisure.R.string.SET_ACCOUNTS_SECTION_TITLE);
            items.add(state);

            state = new RequestState();
            state.attempts = 3;
            items.add(state);
        }

        for (AccountSummary account : accountsData.accounts) {

            RequestState state = new RequestState();
            state.attempts = 1; // member
            account.header = getActivity().getString(com.albelix.abbeycroftleisure.R.string.member_account);
            state.target = account;

            items.add(state);
        }

        // The staff row is appended whether or not member rows exist; for example, one account
        // plus a stored trainer yields two rows.
        AppUserModel trainer = Trainer.getTrainerFromLocalStore();
        if (trainer != null) {

            AccountSummary staff = new AccountSummary();
            staff.header = getActivity().getString(com.albelix.abbeycroftleisure.R.string.staff_account);
            staff.primary = trainer.getFullName();
            staff.secondary = trainer.getEmail();

            RequestState state = new RequestState();
            state.attempts = 4; // staff
            state.target = staff;

            items.add(state);
        }


        accountsAdapter.items = items;
        accountsAdapter.notifyDataSetChanged();
        // Hidden first so every rebuild starts with the icon off; it is shown again below only
        // when logged in with deletion enabled.
        setDeleteButtonVisible(false);
        if (accountsData.identity != null || accountsData.accounts.size() > 0) {

            logoutButton.setVisibility(View.VISIBLE);
            loginButton.setVisibility(View.GONE);

            ViewGroup.MarginLayoutParams margins = (ViewGroup.MarginLayoutParams) logoutButton.getLayoutParams();

            // Example at display density 2.0: deletion enabled keeps 4dip, giving an 8px bottom
            // margin; otherwise 16dip gives 32px.
            int dip = 4; //default value
            if (userInfo != null && userInfo.deletionEnabled) {
                setDeleteButtonVisible(true);
            } else {
                dip = 16;
            }


            Resources r = getResources();
            int px = (int) TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP,
                    dip,
                    r.getDisplayMetrics()
            );
            margins.bottomMargin = px;

        } else {

            // Nothing is logged in: the login button appears only under unified login, and
            // otherwise both buttons stay hidden.
            if (AppConfig.getInstance().isUnifiedLoginEnabled()) {

                logoutButton.setVisibility(View.GONE);
                loginButton.setVisibility(View.VISIBLE);
            } else {

                logoutButton.setVisibility(View.GONE);
                loginButton.setVisibility(View.GONE);
            }
        }

    }


    /**
     * Request code 1080 is the one onActivityResult matches, and the three extras carry the texts
     * passed to the confirmation screen.
     */
    public final void openDeleteConfirmation(String confireMessage, String ackMessage, String deleteBtnTitle) {
        Intent intent = new Intent(getActivity(), DeleteAccountConfirmationActivity.class);
        intent.putExtra("confirm_message", confireMessage);
        intent.putExtra("confirm_ack_message", ackMessage);
        intent.putExtra("delete_button_title", deleteBtnTitle);
        startActivityForResult(intent, 1080);
    }



    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        parentContainer = container;
        return inflater.inflate(com.albelix.abbeycroftleisure.R.layout.simple_list_frament, container, false);
    }

    /**
     * Creates views in the fragment and adds listeners to the buttons.
     *
     * @param view               The View returned by onCreateView.
     * @param savedInstanceState If the fragment is being re-created from
     *                           a previous saved state, this is the state.
     */
    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {

        flashMessage = (FlashMessage) view.findViewById(com.albelix.abbeycroftleisure.R.id.flash_message);

        recyclerView = (RecyclerView) view.findViewById(com.albelix.abbeycroftleisure.R.id.recycler_view);
        // Orientation 1 is LinearLayoutManager.VERTICAL, so the next line sets the same value
        // again.
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity(), 1, false);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        accountsAdapter = new SectionAdapter(11);
        accountsAdapter.host = this;
        // Sharing the list instance keeps later in-place changes visible to the adapter once
        // notifyDataSetChanged is called.
        accountsAdapter.items = items;
        recyclerView.setAdapter(accountsAdapter);

        logoutButton = (Button) view.findViewById(com.albelix.abbeycroftleisure.R.id.logout);
        loginButton = (Button) view.findViewById(com.albelix.abbeycroftleisure.R.id.login);

        logoutButton.setOnClickListener(new AccountsClickListener(AccountsFragment.this, 1));
        loginButton.setOnClickListener(new AccountsClickListener(AccountsFragment.this, 2));

        // Both the provider login and the ServiceRequest for the current account id start each
        // time the view is created.
        loginWithProvider();
        AccountsCallbacks delegate = new AccountsCallbacks(AccountsFragment.this, 0);
        String accountId = AppConfig.getCurrentAccountId();
        ServiceRequest request = new ServiceRequest(delegate, accountId);
        request.execute();

        //Delete Account Icon start
        AccountsActivity accountsActivity = (AccountsActivity) getActivity();
        if (accountsActivity != null) {

            ImageView deleteButton = (ImageView) accountsActivity.findViewById(com.albelix.abbeycroftleisure.R.id.deleteButton);
            deleteButton.setOnClickListener(new ActivityClickListener(AccountsFragment.this, 6));

        }

    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a confirmed result from the 1080 request triggers deletion; a cancelled result or a
        // false "confirmed" extra does nothing.
        if (requestCode == 1080 && resultCode == Activity.RESULT_OK) {

            boolean confirmed = data.getBooleanExtra("confirmed", false);
            if (confirmed) {
                AppUserModel mfUser = AppConfig.getInstance().getMfUser();
                String memberId = mfUser.getMemberId();
                String providerId = mfUser.getProviderId();
                showProgressWheel(parentContainer);
                // Sends the deletion request with the current user's member and provider ids,
                // after showing the progress wheel in parentContainer.
                new AccountRequest(memberId, providerId, new MultiTypeHolder(this, providerId, memberId, 10)).send();
            }
        }
    }
}
