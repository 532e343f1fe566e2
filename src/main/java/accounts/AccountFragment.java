/*
 * Shows the signed-in member's accounts, an optional staff account, and the login, logout and
 * delete controls in a RecyclerView list. onViewCreated wires up the list and buttons, runs
 * loadAccountState and requests the account deletion settings. loadAccountState first fetches the
 * provider's module, then performs the provider login while token is empty, and finally sends the
 * account request; the callback classes carry each result back. rebuildListItems turns
 * accountInfo, userInfo and the stored staff user into list rows and into button and menu
 * visibility. logoutComplete and onActivityResult finish the logout and the confirmed deletion.
 */
package accounts;

import android.content.Intent;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.albelix.abbeycroftleisure.R;
import com.albelix.v2.userProfile.view.DeleteAccountConfirmationActivity;
import com.albelix.home.MainActivity;
import com.albelix.module.BLModule;
import com.albelix.module.GSActivityModule;
import com.albelix.module.LegendModule;
import com.albelix.module.Module;
import com.albelix.trainer.model.Trainer;
import com.albelix.utils.BaseModuleFragment;
import com.albelix.utils.FlashMessage;
import com.albelix.utils.LoginFlowHandler;

import androidx.appcompat.app.AlertDialog;
import app.auth2.ApiRequest;
import app.map.binder.ProviderSettingsRequest;
import booking.api.LoginCall;
import app.data.MultiTypeHolder;
import app.clerk.LoginPresenter;
import app.clubs.ServiceRequest;
import app.config.AppConfig;
import app.dispatch.DialogButtonListener;
import app.ralrilix.GsRequest;
import app.ralrilix.GsTokenRequest;
import app.legend.api.LoginRequest;
import app.playlist.SectionAdapter;
import repository.UserRepository;
import app.settings.AccountDeletionSettings;
import app.user.AppUserModel;

import java.util.ArrayList;

public class AccountFragment extends BaseModuleFragment {

    /**
     * Null means the provider's module has not been fetched yet. loadAccountState checks this
     * first because its login branches cast it to the provider's module type.
     */
    public Module module;

    // presentation logic components
    public SectionAdapter adapter;
    public RecyclerView recyclerView;
    public Button logoutButton;
    public Button loginButton;
    public Menu menu;
    public FlashMessage flashMessage;

    /**
     * The parent passed to onCreateView, kept so the progress wheel can be shown over it during
     * logout and deletion.
     */
    public ViewGroup container = null;
    /**
     * Set by the logout click to block repeated logouts while one is in flight.
     */
    public boolean loginInProgress = false;

    // displayed data
    public UserProfile accountInfo = null;
    /**
     * Account deletion settings; while null, rebuildListItems keeps the delete menu item hidden.
     */
    public AccountDeletionSettings userInfo = null;

    /**
     * The same list instance the adapter holds as its items, so rebuildListItems clears and
     * refills it in place.
     */
    public final ArrayList listItems = new ArrayList();
    /**
     * Empty until a provider login has produced a token. While it is empty, loadAccountState keeps
     * running the provider branch, and its value is sent as the token parameter of the account
     * request.
     */
    public String token = "";

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.delete_account) {
            // The sheet gets an AccountClickListener in mode 0, so its button opens the deletion
            // confirmation.
            DeleteAccountBottomSheet dialog = new DeleteAccountBottomSheet(new AccountClickListener(this, 0));
            dialog.show(getChildFragmentManager(), dialog.getTag());
        }
        // Returning false lets normal menu processing continue, even for the delete item handled
        // here.
        return false;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
    }

    @Override
    public final View onCreateView(
            LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {

        setHasOptionsMenu(true);
        this.container = container;
        return inflater.inflate(
                R.layout.simple_list_frament, container, false);
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {

        flashMessage = view.findViewById(R.id.flash_message);
        recyclerView = view.findViewById(R.id.recycler_view);
        RecyclerView.LayoutManager recyclerViewLayoutManager = new LinearLayoutManager(getActivity());

        ((LinearLayoutManager) recyclerViewLayoutManager)
                .setOrientation(RecyclerView.VERTICAL);

        recyclerView.setLayoutManager(recyclerViewLayoutManager);
        getActivity();
        // The adapter's items field points at listItems, so later rebuilds only need
        // notifyDataSetChanged.
        adapter = new SectionAdapter(10);
        new ArrayList();
        adapter.host = this;
        adapter.items = listItems;
        recyclerView.setAdapter(adapter);

        // The buttons are looked up before any data arrives, because rebuildListItems changes
        // their visibility and margin.
        logoutButton = view.findViewById(R.id.logout);
        loginButton = view.findViewById(R.id.login);
        logoutButton.setOnClickListener(new AccountClickListener(this, 1));
        loginButton.setOnClickListener(new AccountClickListener(this, 2));
        loadAccountState();

        // Mode 0 makes AccountSyncCallbacks treat the reply as the deletion settings for the
        // current account id.
        AccountSyncCallbacks callback = new AccountSyncCallbacks(this, 0);
        String tenantID = AppConfig.getCurrentAccountId();
        ServiceRequest request = new ServiceRequest(callback, tenantID);
        request.execute();
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 1080 is the request code used by openDeleteConfirmation and -1 is RESULT_OK. Deletion
        // goes ahead only when the confirmation screen also returns confirmed as true.
        if (requestCode == 1080 && resultCode == -1 && data.getBooleanExtra("confirmed", false)) {
            AppUserModel user = AppConfig.getInstance().getUserProfile();
            String memberId = user.getMemberId();
            String providerId = user.getProviderId();
            showProgressWheel(container);
            // The member and provider ids go into the request and are also handed to the
            // MultiTypeHolder given to it.
            new AccountRequest(memberId, providerId,
                    new MultiTypeHolder(this, providerId, memberId, 9)).send();
        }
    }

    @Override
    public final void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        menu.clear();

        inflater.inflate(R.menu.account_menu, menu);
        showError(getString(R.string.SET_ACCOUNTS_SECTION_TITLE));

        // Stored so rebuildListItems can show or hide the delete item; until this runs, that
        // method skips the menu.
        this.menu = menu;
    }

    // opens the confirmation screen for deleting the account
    public final void openDeleteConfirmation(String message, String acknowledgementMessage,
            String buttonTitle) {
        Intent intent = new Intent(getActivity(), DeleteAccountConfirmationActivity.class);
        intent.putExtra("confirm_message", message);
        intent.putExtra("confirm_ack_message", acknowledgementMessage);
        intent.putExtra("delete_button_title", buttonTitle);
        startActivityForResult(intent, 1080);
    }

    // logout callback
    public final void logoutComplete(int result) {

        // Only result 2 removes the stored trainer, rebuilds the list and shows the logout success
        // alert. Any other value, such as 0 or 1, starts the master login instead.
        if(result==2) {
            Trainer.remove();
            rebuildListItems();
            hideProgressWheel();

            AlertDialog.Builder alert =
                    new AlertDialog.Builder(getActivity());

            String message = getString(
                    R.string.mf_trainer_logout_success_message);
            alert.setMessage(message);

            String title = getString(
                    R.string.mf_trainer_logout_success_title);
            alert.setTitle(title);

            alert.setPositiveButton(R.string.GS_BOOKING_LOGOUT_MSG_OK_BTN,
                    new DialogButtonListener(25));
            alert.create().show();
            return;
        }

        LoginFlowHandler loginHandler =
                LoginFlowHandler.getInstance();
        AccountCallbacks lCallbacks =
                new AccountCallbacks(this, 0);
        // AccountCallbacks in mode 0 reloads the account state once the login flow calls its
        // setListener.
        loginHandler.start(
                getActivity(), "master.login", null, null, lCallbacks);
    }

    // delegation logic
    public final void loadAccountState() {

        AppUserModel memberProfile;
        AppUserModel p;
        String accountId;
        String type;

        memberProfile = AppConfig.getInstance().getUserProfile();
        // When no user profile is stored, nothing is loaded and no progress wheel is shown.
        if(memberProfile==null) { return; }

        // The first external provider user of the current account decides which provider branch
        // runs; null skips all of them.
        p = UserRepository.getFirstExternalUserForCurrentAccount();

        ((MainActivity)getActivity()).showProgressWheel();

        // the provider's module is not loaded yet
        if(p!=null && module==null) {
            // Returns here, so this call sends no account request. The provider settings reply
            // goes to ProviderCallbacks in mode 1.
            accountId = p.getProviderId();
            ProviderSettingsRequest request = new ProviderSettingsRequest(
                    accountId, new ProviderCallbacks(this, 1));
            request.execute();
            return;
        }

        // Branches are matched by exact type string: "legend", "gs", "bl" and "ES". Any other
        // type, or a non-empty token, goes straight to the account request.
        if (p != null && p.getProviderType() != null && token.isEmpty()) {
            type = p.getProviderType();
            if (type.equals("legend")) {
                // the cast checks the configured module type
                LegendModule legendModule = (LegendModule) module;
                // The stored external user's username and password are sent to the legend token
                // URL; ProviderCallbacks in mode 0 receives the AppUserModel it returns.
                LoginRequest call = new LoginRequest(
                        AppConfig.getInstance().getLegendOauthAccessTokenUrl(),
                        new ProviderCallbacks(this, 0));
                call.addParameter("username", p.getUserName());
                call.addParameter("password", p.getPassword());
                call.providerId = p.getProviderId();
                call.execute();
                return;
            }
            if (type.equals("gs")) {
                // With clerk enabled, the partner token call replaces the GS token request, and
                // this call ends without sending an account request.
                if (Boolean.TRUE.equals(AppConfig.getInstance().isClerkEnabled())) {
                    // request a partner token for the provider
                    LoginPresenter.partnerToken(p.getProviderId(),
                        (success, error) -> {
                            // A null success means no partner token was obtained, so a dialog
                            // reports it and the member is not synced to the database.
                            hideProgressWheel();
                            if (success != null) {
                                MfUser.syncUserToDb(getActivity(), p.getMemberId());
                            } else {
                                showDialog(getString(R.string.SFL119_title), getString(R.string.SFL120_missing_token));
                            }
                        });
                    return;
                }
                // the cast checks the configured module type
                GSActivityModule gsModule = (GSActivityModule) module;
                // The reply goes to AccountSyncCallbacks in mode 1, which expects a GsTokenRequest
                // back.
                GsRequest gsTokenRequest = new GsTokenRequest(
                        new AccountSyncCallbacks(this, 1));
                gsTokenRequest.providerId = p.getProviderId();
                gsTokenRequest.execute();
                return;
            }
            if (type.equals("bl")) {
                BLModule blModule = (BLModule) module;
                // The BL login takes its base URL, identity provider id and api key from the
                // module, and the credentials from the external user.
                LoginCall call = new LoginCall(blModule.getBaseUrl(),
                        new AccountCallbacks(this, 2), 0);
                call.method = 1;
                call.email = p.getUserName();
                call.password = p.getPassword();
                call.providerId = blModule.getIdentityProviderId();
                call.addHeader("apikey", blModule.getApiKey());
                call.execute();
                return;
            }
            if (type.equals("ES")) {
                // ES needs no login call; setting the token stops the provider branch from running
                // again, and this call goes on to the account request.
                token = "token";
            }
        }

        // account request for the current member
        ApiRequest request = new AccountRequest(memberProfile.getMemberId(),
                0, new AccountCallbacks(this, 1));

        // Reached with no external user, with a token already set, or with type ES or an unlisted
        // type. The token is sent even when it is empty.
        request.addParameter("token", token);

        if (p != null) {
            request.addParameter("providertype", UserRepository.getProviderName(p));
        }
        request.send();
    }

    public final void rebuildListItems() {

        UserProfile p;
        ArrayList accounts;
        AccountListItem item;
        AccountSummary account;
        int i;
        int size;

        // accountInfo must be set before this runs, and the list is rebuilt from scratch each
        // time.
        listItems.clear();
        p = accountInfo;

        // The leading rows are chosen in this order: a type 6 profile row when an identity exists,
        // a type 2 row when master identity is enabled, or a type 5 title row plus a type 3 row
        // when there are no accounts.
        if(p.identity != null) {
            item = new AccountListItem();
            item.type = 6;
            item.profile = p;
            listItems.add(item);
        }
        else if(CommonUtils.getBooleanPreference("SHARED_PREFERENCE_APP_ENABLED_MASTER_IDENNTITY", false))
        {
            // master identity is enabled but not signed in yet
            item = new AccountListItem();
            item.type = 2;
            listItems.add(item);
        }
        else if(accountInfo.accounts.size()==0) {
            item = new AccountListItem();
            item.type = 5;
            item.title = getString(R.string.SET_ACCOUNTS_SECTION_TITLE);
            listItems.add(item);
            item = new AccountListItem();
            item.type = 3;
            listItems.add(item);
        }

        // Member accounts are always appended after the leading rows. Each one gets the member
        // header, which overwrites the header stored on the AccountSummary itself.
        accounts = accountInfo.accounts;
        size = accounts.size();
        for(i=0; i<size; i += 1) {
            account = (AccountSummary) accounts.get(i);
            item = new AccountListItem();
            item.type = 1;
            account.header = getActivity().getString(R.string.member_account);
            item.account = account;
            listItems.add(item);
        }

        // A stored trainer adds one more row, of type 4. For example, an identity, two accounts
        // and a trainer give rows 6, 1, 1, 4; no identity, the preference off, no accounts and no
        // trainer give 5, 3.
        AppUserModel staffUser = Trainer.getTrainerFromLocalStore();
        if(staffUser!=null) {

            account = new AccountSummary();
            account.header = getActivity().getString(R.string.staff_account);
            account.primary = staffUser.getFullName();
            account.secondary = staffUser.getEmail();

            item = new AccountListItem();
            item.type = 4;
            item.account = account;
            listItems.add(item);
        }

        try {
            adapter.items = listItems;
            adapter.notifyDataSetChanged();
        } catch (IndexOutOfBoundsException e) {
            // a failed refresh leaves the list as it was
        }

        if(menu!=null) {
            // The delete item is hidden first and shown again below only for a signed-in member
            // with deletion enabled.
            MenuItem accountMenu = menu.findItem(R.id.delete_account);

            if(accountMenu!=null) {
                accountMenu.setVisible(false);
            }
        }

        // Signed in means an identity or at least one account; in that case only the logout button
        // shows.
        if(accountInfo.identity!=null || accountInfo.accounts.size()>0) {

            logoutButton.setVisibility(View.VISIBLE);
            loginButton.setVisibility(View.GONE);

            // support configurable deletion
            ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams)logoutButton.getLayoutParams();
            // The logout button's bottom margin is 4 dp when the delete option is offered and 16
            // dp otherwise. applyDimension converts dp to pixels, so at a density of 2.0, 16 dp
            // gives 32 px.
            int marginDp = 4;
            if (userInfo != null && userInfo.deletionEnabled) {
                if (menu != null) {
                    MenuItem accountMenu = menu.findItem(R.id.delete_account);
                    if (accountMenu != null) {
                        accountMenu.setVisible(true);
                    }
                }
            } else {
                marginDp = 16;
            }
            int m = (int) TypedValue
                    .applyDimension(TypedValue.COMPLEX_UNIT_DIP, marginDp, getResources().getDisplayMetrics());
            params.bottomMargin = m;

        } else {
            // When signed out, the login button appears only if unified login is enabled;
            // otherwise neither button shows.
            if (AppConfig.getInstance().isUnifiedLoginEnabled()) {
                logoutButton.setVisibility(View.GONE);
                loginButton.setVisibility(View.VISIBLE);
            } else {
                logoutButton.setVisibility(View.GONE);
                loginButton.setVisibility(View.GONE);
            }
        }
    }

}
