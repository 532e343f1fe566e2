/*
 * Shows the user's profile and account rows in a list, driven by a view model's UI state and its
 * one-off events. onViewCreated finds the views, starts one collector for state and one for
 * events, both tied to the view lifecycle, and then asks the view model to refresh. State toggles
 * the host's progress wheel, the flash message, the list and the login button. Events become
 * dialogs, login flows, view-model calls or a launch of the deletion confirmation screen, whose
 * positive result returns through deleteConfirmLauncher. The adapter gets this fragment as its
 * callbacks, so row actions come back through handleAction.
 */
package com.albelix.v2.userProfile.view

import app.accounts.ConfirmAccountDeletion
import app.accounts.DefaultLogoutEvent
import app.accounts.DeleteConfirmation
import app.accounts.LogoutFailed
import app.accounts.ProfileLogoutEvent
import app.accounts.UnifiedLoginEvent
import android.app.Activity
import android.app.AlertDialog
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.albelix.abbeycroftleisure.R
import com.albelix.utils.BaseModuleFragment
import com.albelix.utils.FlashMessage
import com.albelix.utils.LoginFlowHandler
import com.albelix.v2.userProfile.UserProfileActivity
import com.albelix.v2.userProfile.vm.UserProfileViewModel
import com.albelix.v2.userProfile.vm.UserProfileViewModelContract
import com.albelix.v2.userProfile.vm.deleteAccount
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

class UserProfileFragment: BaseModuleFragment(), UserProfileCallbacks {
    /**
     * Extra keys for the Intent that starts DeleteAccountConfirmationActivity; that screen has to
     * read the same strings to get the texts.
     */
    companion object {
        const val kMessageKey = "confirm_message"
        const val kAckMessageKey = "confirm_ack_message"
        const val kDeleteButtonTitleKey = "delete_button_title"
    }

    /**
     * Typed as the contract but built as UserProfileViewModel by the factory from
     * UserProfileInitializer; deleteConfirmLauncher casts back to UserProfileViewModel to reach
     * deleteAccount and relies on this.
     */
    val viewModel: UserProfileViewModelContract by viewModels<UserProfileViewModel> {
        UserProfileInitializer(this, 0).invoke() as androidx.lifecycle.ViewModelProvider.Factory
    }
    lateinit var flashMessage: FlashMessage
    lateinit var adapter: AccountsAdapter
    lateinit var unifiedLoginButton: Button

    /**
     * Registered during construction, as the Activity Result API requires registration before the
     * fragment is started. Any result other than RESULT_OK, such as backing out of the screen,
     * leaves the account untouched.
     */
    private val deleteConfirmLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        if(result.resultCode != Activity.RESULT_OK)
            return@registerForActivityResult

        // The confirmed deletion is sent (the user is then logged out), and the activity is finished
        // after a one-second pause rather than at once.
        lifecycleScope.launch {
            (viewModel as UserProfileViewModel).deleteAccount()
            finishActivityDelayed()
        }
    }

    /**
     * Only a positive button is set, so cancelling the dialog with back or an outside tap closes
     * it without calling onConfirm.
     */
    private fun showConfirmDialog(title: String, message: String, onConfirm: () -> Unit) {
        AlertDialog.Builder(requireContext()).apply {
            setTitle(title)
            setMessage(message)
            setPositiveButton(
                R.string.GS_BOOKING_LOGOUT_MSG_OK_BTN
            ) { _, _ ->
                onConfirm()
            }
        }.create().show()
    }

    /**
     * Numeric actions from the adapter: 1 opens the master login, 3 checks the email at once, 4
     * checks it only after the bottom sheet's callback runs, and any other value is ignored.
     */
    override fun handleAction(action: Int) {
        when(action) {
            1 -> openLogin("master.login")
            3 -> viewModel.checkEmail()
            4 ->
                DeleteAccountBottomSheet { keys ->
                    viewModel.checkEmail()
                }.run {
                    show(parentFragmentManager, tag)
                }
        }
    }

    /** A named action (LoginClickListener kind 0 passes "unified.login"): opens that login target. */
    fun handleAction(target: String) {
        openLogin(target)
    }

    /**
     * Passes a NavigationView that does nothing except in showMessage, which parses the message as
     * a URI and opens it with ACTION_VIEW; dialog, loading and keyboard requests from the login
     * flow are dropped.
     */
    fun openLogin(target: String) {
        LoginFlowHandler.getInstance().start(activity, target, null, null, object : com.albelix.utils.NavigationView { override fun showDialog(message: String, title: String) {}; override fun setLoading(value: Boolean) {}; override fun hideKeyboard() {}; override fun openUrl(url: String) {}; override fun setListener(listener: com.albelix.utils.PermissionResponse) {}; override fun showMessage(message: String) { Intent(Intent.ACTION_VIEW, android.net.Uri.parse(message)).let {
            startActivity(it)
            null
        }} })
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.account_list_fragment, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        flashMessage = view.findViewById(R.id.flash_message)
        val recyclerView = view.findViewById<RecyclerView>(R.id.recycler_view)
        recyclerView.layoutManager = LinearLayoutManager(requireContext())

        // Starts with no rows and a null profile; the state collector fills it through reloadData.
        adapter = AccountsAdapter(requireContext(), this, emptyList(), null)
        recyclerView.adapter = adapter

        unifiedLoginButton = view.findViewById(R.id.login)
        unifiedLoginButton.setOnClickListener { openLogin("unified.login") }

        // launchWhenStarted pauses collection while the view is below STARTED, and the scope ends
        // with the view, so the lateinit views set above are ready whenever this block runs.
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            // collectLatest cancels handling of a state if a newer one arrives first.
            viewModel.ui.collectLatest {
                // The safe cast means another host activity simply gets no progress wheel.
                val activity = activity as? UserProfileActivity

                if(it.loading)
                    activity?.showProgressWheel()
                else
                    activity?.hideProgressWheel()

                when {
                    // An error shows only when errorTitle is non-empty; a null description becomes
                    // an empty subtitle, and the retry button is set only when canRetry is true.
                    ! it.errorTitle.isNullOrEmpty() -> {
                        flashMessage.setTitleText(it.errorTitle)
                        flashMessage.setSubTitleText(it.errorDescription ?: "")

                        if(it.canRetry) {
                            flashMessage.setReTryButtonText(getString(R.string.re_try))
                            flashMessage.setOnButtonClickListener { viewModel.retry() }
                        }

                        flashMessage.show()
                    }
                    else -> flashMessage.hide(false)
                }

                val items = it.rows
                // The list is looked up again on the fragment's current view
                val listView = this@UserProfileFragment.view?.findViewById<RecyclerView>(R.id.recycler_view)
                when {
                    // An empty row list only hides the list; the adapter and the login button keep
                    // what they showed before.
                    items.isEmpty() -> listView?.visibility = View.GONE
                    else -> {
                        listView?.visibility = View.VISIBLE
                        // Rows whose rowType is 4 are dropped before display; for example, rows of
                        // types 1, 4 and 2 are shown as 1 and 2.
                        adapter.reloadData(items.filter { row -> row.rowType() != 4 }, it.profile)
                        // The login button's visibility is updated only when there are rows to
                        // show.
                        unifiedLoginButton.visibility = if(it.showUnifiedLoginButton)
                            View.VISIBLE
                        else
                            View.GONE
                    }
                }
            }
        }

        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            // Both logout events ask for confirmation before performLogout. LogoutFailed shows its
            // title and description with an OK that does nothing. DeleteConfirmation passes its
            // three texts to the confirmation screen through the launcher. ConfirmAccountDeletion
            // calls requestAccountDeletion with no dialog.
            viewModel.events.collectLatest { event ->
                when(event) {
                    is ProfileLogoutEvent -> showConfirmDialog(
                        title = getString(R.string.accounts_logout),
                        message = getString(R.string.account_delete_message),
                        onConfirm = viewModel::performLogout
                    )

                    is DefaultLogoutEvent -> showConfirmDialog(
                        title = getString(R.string.BOOKING_LOGOUT_MSG_TITLE),
                        message = getString(R.string.BOOKING_LOGOUT_MSG),
                        onConfirm = viewModel::performLogout
                    )

                    is LogoutFailed -> showConfirmDialog(
                        title = event.title,
                        message = event.description,
                        onConfirm = {}
                    )

                    is DeleteConfirmation -> Intent(requireContext(), DeleteAccountConfirmationActivity::class.java).run {
                        putExtra(kMessageKey, event.message)
                        putExtra(kAckMessageKey, event.acknowledgement)
                        putExtra(kDeleteButtonTitleKey, event.buttonTitle)

                        deleteConfirmLauncher.launch(this)
                    }

                    ConfirmAccountDeletion -> viewModel.requestAccountDeletion()
                    UnifiedLoginEvent -> openLogin("unified.login")
                }
            }
        }

        // Runs on every view creation, so a recreated view requests fresh data again; it runs
        // after both collectors are launched.
        viewModel.refresh()
    }
}
