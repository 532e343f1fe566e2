package com.albelix.v2.userProfile.vm

import android.util.Log
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.config.AppConfig
import com.albelix.module.Module
import accounts.CommonUtils
import accounts.DisplayInfo
import accounts.UserProfile
import app.settings.AccountDeletionSettings
import app.accounts.AccountRow
import app.accounts.AccountsState
import app.accounts.ActionsRow
import app.accounts.DeleteConfirmation
import app.accounts.MasterIdentityPromptRow
import app.accounts.MasterIdentityRow
import app.accounts.NoAccountsRow
import app.accounts.Row
import kl.UserProfileRepository
import app.accounts.repository.Result
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

class AccountDeleteViewModel(internal val repo: UserProfileRepository):UserProfileViewModelContract, ViewModel() {
    private var accountDeleteSetup: AccountDeletionSettings? = null
    internal var module: Module? = null
    private var profile: UserProfile? = null

    /**
     * Starts with no rows and loading false; refreshUiState fills it in once a profile is set.
     */
    private val _ui = MutableStateFlow(AccountsState(false, emptyList(), null, false, false, false, null, null, false))
    override val ui: StateFlow<AccountsState> = _ui.asStateFlow()

    /**
     * tryEmit never suspends, so up to 8 events can wait for a slow collector; beyond that,
     * tryEmit returns false and the event is dropped.
     */
    internal val _events = MutableSharedFlow<Any>(extraBufferCapacity = 8)
    override val events: SharedFlow<Any> = _events.asSharedFlow()
    internal var token:String="";
    @JvmField
    var profileLoaded:Boolean = false
    companion object {
        /** Static form of loadAccountDeleteSetup, as UserProfileSuspendContinuation resumes it. */
        @JvmStatic
        suspend fun loadAccountDeleteSetup(viewModel: AccountDeleteViewModel) = viewModel.loadAccountDeleteSetup()
    }

    /** The flash message's button (LoginClickListener other kinds): retries loading. */
    fun onActionClicked() {
        retry()
    }

    suspend fun loadAccountDeleteSetup(){
        try {
            // Any failure, including a missing account id, leaves the setup null, which hides
            // deletion.
            accountDeleteSetup = repo.getAccountDeleteSetup(AppConfig.getCurrentAccountId()!!)
        } catch (e: Exception) {
        }
    }


    fun refreshUiState() {
        // Without a profile nothing is shown, so setProfile must run first.
        val p = profile ?: return
        val accounts = p.accounts
        val identity = p.identity

        val rows = mutableListOf<Row>()
        var shownRows: List<Row> = rows
        val hasIdentity = identity != null
        val hasAccounts = (accounts?.size ?: 0) > 0
        // Deletion shows only when the setup explicitly enables it and the user has an account or
        // identity.
        val deleteFlag = accountDeleteSetup?.let { it.deletionEnabled == true } == true && (hasAccounts || hasIdentity)

        // If user has no accounts and no master identity, sync the profile first (won't show buttons)
        if (!hasAccounts && !hasIdentity && !profileLoaded && AppConfig.getInstance().isUnifiedLoginEnabled()) {

            viewModelScope.launch {
                // The sync result calls setProfile and then refreshUiState again. That second pass
                // takes the row-building branch because profileLoaded is already true, which stops
                // an endless sync loop.
                val account= app.accounts.repository.UserProfileRepository(repo)
                account.syncUserProfile(token).collect { result ->
                    r@ when (result) {
                        is Result.Success -> {
                            setProfile(result.data)
                            refreshUiState()
                        }
                        is Result.Error -> {
                            Log.e("AccountsViewModel", "Error: ${result.message}")
                            showError("Error", result.message)
                        }
                    }
                }
            }

            // This is set before the sync finishes, so at most one sync starts per view model,
            // even if the sync fails.
            profileLoaded = true
            // show loader and hide buttons while we wait for the sync result
            shownRows = emptyList() // empty to show loader in UI
        } else {
            // keep existing area rows
            accounts?.forEach { rows.add(AccountRow(it)) }

            // If no account for area and no master identity -> show No Accounts row
            if (!hasAccounts && !hasIdentity) {
                rows.add(NoAccountsRow)
            }

            // Master Identity rules:
            // - show master identity only if the loaded profile has a master identity and no area accounts
            // - show "identity prompt" only if the app has master identity (SHARED_PREFERENCE_APP_ENABLED_MASTER_IDENNTITY)
            //   enabled and profile does NOT have master identity
            if (identity != null && !hasAccounts) {
                rows.add(
                    MasterIdentityRow(
                        profile = DisplayInfo().apply {
                            initials = identity.initials
                            primary = identity.primary
                            secondary = identity.secondary
                        }
                    )
                )
            } else if (!hasIdentity && CommonUtils.getBooleanPreference("SHARED_PREFERENCE_APP_ENABLED_MASTER_IDENNTITY", false)) {
                // Show CTA/prompt only when both:
                // - user does NOT have the "unified login (master identity)"
                // - brand/app has master identity enabled (SHARED flag true)

                rows.add(MasterIdentityPromptRow)
            }

            // actions
            if (hasAccounts || hasIdentity) {
                rows.add(
                    ActionsRow(
                        true,
                        showDelete = deleteFlag
                    )
                )
            }
            // Set here too, so a later profile with no accounts never triggers a sync.
            profileLoaded = true
        }



        // hasLoginAccount gives the same result as hasAccounts || hasIdentity.
        val hasLoginAccount = (identity != null) || ((accounts?.size ?: 0) > 0)

        // delete button is handled by ActionsRow; but keep ui flag consistent:
        val showDeleteFlag = accountDeleteSetup?.deletionEnabled == true

        // copy keeps the current loading flag, so an in-flight logout spinner stays visible.
        val newState = _ui.value.copy(
            rows = shownRows, // empty rows => loader shown when fetch in progress
            profile = p,
            showLogoutButton = hasLoginAccount,
            showUnifiedLoginButton = if(!hasLoginAccount && AppConfig.getInstance().isUnifiedLoginEnabled()) true else false ,
            showDeleteButton = showDeleteFlag,
            errorTitle = null,
            errorDescription = null,
            canRetry = false
        )
        // Assigns only on change. StateFlow already ignores equal values, so this mainly makes the
        // intent explicit.
        if (newState != _ui.value) {
            _ui.value = newState
        }
    }

    /**
     * Changes only the loading flag; rows and error fields stay as they are.
     */
    fun setLoading(show: Boolean) {
        _ui.value = _ui.value.copy(loading = show)
    }

    fun showError(title: String?, message: String?) {
        // Setting the error also turns on canRetry. The next refreshUiState clears all three
        // fields.
        _ui.value = _ui.value.copy(errorTitle = title, errorDescription = message, canRetry = true)
    }

    fun setModule(moduleObj: Module?) {
        this.module = moduleObj
    }

    fun setProfile(profile: UserProfile?) {
        this.profile = profile
    }

    fun setToken(newToken: String) {
        this.token = newToken
    }

    fun getToken(): String {
        return token
    }

    fun getRepo(): UserProfileRepository {
        return repo
    }

    fun getMutableEvents(): MutableSharedFlow<Any> {
        return _events
    }

    fun getMutableUi(): MutableStateFlow<AccountsState> {
        return _ui
    }

    fun getModule(): Module? {
        return module
    }

    override fun performLogout() {
        accountDeleteCheck(this, false)
    }

    /** After the account was deleted, logs it out; a deleted account ends with ProfileLogoutEvent. */
    fun performPostDeleteNavigation(isAccountDeleted: Boolean) {
        accountDeleteCheck(this, isAccountDeleted)
    }

    /**
     * Loads the deletion setup, then syncs the profile, which rebuilds the rows.
     */
    override fun refresh() {
        viewModelScope.launch {
            loadAccountDeleteSetup()
            syncUserProfile()
        }
    }

    override fun retry() {
        refresh()
    }

    override fun requestAccountDeletion() {
        viewModelScope.launch {
            // Passes false, so a successful call emits DefaultLogoutEvent rather than
            // ProfileLogoutEvent.
            accountDeleteCheck(this@AccountDeleteViewModel,false);
        }
    }

    override fun checkEmail() {
        emitAccountDeleteDialog()
    }

    fun emitAccountDeleteDialog() {
        val account = accountDeleteSetup
        if (account != null) {
            // The default message takes priority. Otherwise the selected language is used, falling
            // back to "en". If no message is found, or the setup is null, no dialog is emitted.
            val confirmationMessage = account.defaultConfirmationMessage ?: run {
                val currentLanguage = AppConfig.getInstance().getSelectedLanguage()
                val messages = account.confirmationMessage ?: return
                (messages[currentLanguage] ?: messages["en"]) as String?
            }

            confirmationMessage?.let { message ->
                val acknowledgementMsg = account.acknowledgementMessage ?: ""
                val buttonTitle = account.deleteButtonTitle ?: ""

                _events.tryEmit(
                    DeleteConfirmation(
                        message = message,
                        acknowledgement = acknowledgementMsg,
                        buttonTitle = buttonTitle
                    )
                )
            }

        }
    }
}
